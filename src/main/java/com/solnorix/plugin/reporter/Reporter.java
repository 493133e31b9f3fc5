/*
 * Sends tracking events from a plug-in to the host. Tracker builds a JSON payload of module name,
 * alias, class tag and a values map, and always adds the plug-in version under pvn. It then passes
 * the payload to the host's TrackService through callHostService, with action 1 for tag-only
 * events and 2 for events with values. pvn is read from static state at send time, so
 * setPluginVersion should run before the first event.
 */
package com.solnorix.plugin.reporter;

import android.text.TextUtils;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点、上报Tracker模块
 */

public final class Reporter {

    /**
     * Sent as "pvn" with every event; the plug-in's application hands it on when it starts.
     */
    private static String pluginVersion;

    /**
     * Each call replaces the version for all later events.
     */
    public static void setPluginVersion(String version) {
        pluginVersion = version;
    }

    /**
     * 通知宿主端上报事件
     */
    private static String callHostService(String serviceName, int action, String params) {
        // Looks up hostService and calls hostServiceMethod. On a missing service or failure it
        // returns a status -1 payload, which both trackers ignore, so a failed report shows only
        // as a printed stack trace.
        String ret;
        try {
            IService service = CommunicationServiceManager.getService("hostService");
            if (service != null) {
                ret = (String) service.call("hostServiceMethod", serviceName, action, params, null);
            } else {
                throw new Exception("service is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = "{\"status\":-1,\"msg\":\"RemoteException\",\"data\":\"\"}";
        }
        return ret;
    }

    public static class Tracker {

        /**
         * 记录标签数据
         *
         * @param pluginName  模块名
         * @param pluginAlias 模块别名
         * @param trackerTag  Activity/Fragment标签
         */
        public static void track(String pluginName, String pluginAlias, String trackerTag) {
            // buildPayload returns null only when JSON building fails; the event is then dropped
            // rather than sent.
            String params = buildPayload(pluginName, pluginAlias, trackerTag, null);
            if (!TextUtils.isEmpty(params)) {
                // Action 1 marks a tag-only event; values still carries pvn.
                callHostService("TrackService", 1, params);
            }
        }

        /**
         * 记录标签数据和KV数据
         *
         * @param pluginName  模块名
         * @param pluginAlias 模块别名
         * @param trackerTag  自定义标签
         * @param map         KV数据
         */
        public static void trackWithValues(String pluginName,
                                           String pluginAlias, String trackerTag, HashMap<String, String> map) {
            String params = buildPayload(pluginName, pluginAlias, trackerTag, map);
            if (!TextUtils.isEmpty(params)) {
                // Action 2 marks an event with caller-supplied values.
                callHostService("TrackService", 2, params);
            }
        }

        private static String buildPayload(
                String pluginName, String pluginAlias, String trackerTag, HashMap<String, String> map) {
            String params = null;
            if (map == null) {
                // 即使不传map也要记录插件版本号
                map = new HashMap<String, String>();
            }
            // The caller's map is changed in place: pvn is added to it and overwrites any pvn the
            // caller set.
            map.put("pvn", pluginVersion);

            try {
                JSONObject jo = new JSONObject();
                jo.put("moduleName", pluginName);
                jo.put("alias", pluginAlias);
                jo.put("className", trackerTag);
                JSONObject mapJson = new JSONObject();
                // The map always holds at least pvn here.
                if (!CollectionUtils.isEmpty(map)) {
                    // Example: tag "Home" with {"k":"v"} gives
                    // {"moduleName":...,"alias":...,"className":"Home","values":{"k":"v","pvn":version}}.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        mapJson.put(entry.getKey(), entry.getValue());
                    }
                }
                // values is always present, even for tag-only events.
                jo.put("values", mapJson);
                params = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return params;
        }
    }


}
