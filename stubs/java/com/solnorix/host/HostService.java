// Stands in for the host app that loads this plug-in: its "hostService" entry.
package com.solnorix.host;

import android.content.Context;

import com.solnorix.host.router.RouterService;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;

import org.json.JSONObject;

/**
 * 宿主的通用服务入口（服务名 "hostService"）：call("hostServiceMethod", 服务名, type, params, null)，
 * 回答 {status, msg, data} 的 JSON，status 0 为成功。
 */
public class HostService implements IService {

    /**
     * 宿主异步回传结果，如选图后的文件路径
     */
    public interface Callback {
        void onData(String data);
    }

    private final Context context;

    public HostService(Context context) {
        this.context = context;
    }

    /**
     * 注册替身宿主的全部服务
     */
    public static void registerServices(Context context) {
        CommunicationServiceManager.registerService("com.solnorix.host.ConfigurationService", new ConfigurationService());
        CommunicationServiceManager.registerService("RouterService", new RouterService());
        CommunicationServiceManager.registerService("hostService", new HostService(context));
        CommunicationServiceManager.registerService("SelectImageService", new SelectImageService());
        CommunicationServiceManager.registerService("RegionService", new RegionService());
    }

    @Override
    public Object call(String method, Object... args) throws Exception {
        if (!"hostServiceMethod".equals(method)) {
            throw new UnsupportedOperationException(method);
        }
        JSONObject reply = new JSONObject();
        try {
            reply.put("data", serve((String) args[0], (Integer) args[1], (String) args[2]));
            reply.put("status", 0).put("msg", "");
        } catch (Exception e) {
            reply.put("status", -1).put("msg", String.valueOf(e.getMessage())).put("data", "");
        }
        return reply.toString();
    }

    private String serve(String serviceName, int type, String params) throws Exception {
        if ("UmengOnlineConfigService".equals(serviceName)) {
            // The config name comes under "key", the fallback value under "default".
            JSONObject json = new JSONObject(params);
            String value = HostSettings.onlineConfigs.get(json.getString("key"));
            return value != null ? value : json.getString("default");
        } else if ("LocationService".equals(serviceName)) {
            if (HostSettings.latitude == null || HostSettings.longitude == null) {
                throw new IllegalStateException("定位失败");
            }
            return new JSONObject().put("lat", HostSettings.latitude)
                    .put("lon", HostSettings.longitude).toString();
        } else if ("RouterService".equals(serviceName) && type == 0) {
            CommunicationServiceManager.getService("RouterService", RouterService.class).open(context, params);
            return "";
        } else if ("TrackService".equals(serviceName) && (type == 1 || type == 2)) {
            HostSettings.trackEvents.add(new HostSettings.TrackEvent(type, params));
            return "";
        }
        throw new UnsupportedOperationException(serviceName + " " + type);
    }
}
