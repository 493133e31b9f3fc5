/*
 * Singleton facade that reaches host-side services through CommunicationServiceManager lookups by
 * name. Environment queries call the configuration service directly, while online-config and
 * location queries go through callHostService and parse its JSON reply as ResultMockModel. Routing
 * uses either the typed RouterService or the string bridge. Image and region selection build JSON
 * parameter objects before handing off to the host. Failures are printed and turned into null,
 * false or a fallback payload rather than thrown; the only instance state is the log tag.
 */
package com.solnorix.plugin.admin.commons.osgi;

import android.app.Activity;
import android.text.TextUtils;

import com.solnorix.admin.commons.url.UrlUtils;
import com.solnorix.host.ConfigurationService;
import com.solnorix.host.HostService;
import com.solnorix.host.router.RouterService;
import com.solnorix.model.JsonParser;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.plugin.admin.commons.constant.SelectImageMode;
import com.solnorix.plugincommons.auth.ResultMockModel;
import com.solnorix.plugincommons.location.ResultLatLonModel;
import com.solnorix.utils.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginServices {

    /**
     * getInstance creates this on its first call and returns it afterwards; the synchronized
     * method keeps concurrent first calls from creating two.
     */
    private static PluginServices instance;
    private String tag = "admin_plugin_tag";

    public static synchronized PluginServices getInstance() {
        if (instance == null) {
            instance = new PluginServices();
        }
        return instance;
    }

    /**
     * Asks the configuration service for getPluginWalletEnv. A missing service is turned into an
     * exception so it lands in the same catch as a failing call, and both give null.
     */
    @Deprecated
    public ConfigurationService.PluginWalletEnv getPluginWalletEnv() {
        ConfigurationService.PluginWalletEnv result = null;
        try {
            IService service = CommunicationServiceManager.getService("com.solnorix.host.ConfigurationService");
            if (service != null) {
                result = (ConfigurationService.PluginWalletEnv) service.call("getPluginWalletEnv");
            } else {
                throw new Exception("service is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup pattern, calling getHostEnv; a reply of another type raises ClassCastException,
     * which is also caught and gives null.
     */
    public ConfigurationService.PluginWalletEnv getHostEnv() {
        ConfigurationService.PluginWalletEnv result = null;
        try {
            IService service = CommunicationServiceManager.getService("com.solnorix.host.ConfigurationService");
            if (service != null) {
                result = (ConfigurationService.PluginWalletEnv) service.call("getHostEnv");
            } else {
                throw new Exception("service is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isShQaEnv() {
        boolean result = false;
        try {
            IService service = CommunicationServiceManager.getService("com.solnorix.host.ConfigurationService");
            if (service != null) {
                // The cast unboxes the reply, so a null reply throws NullPointerException and the
                // catch returns false.
                result = (boolean) service.call("isShQaEnv");
            } else {
                throw new Exception("service is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends {"key":key,"default":defaultValue} with type 0 and returns the data field of the
     * reply. For example, a reply {"status":0,"data":"on"} yields "on", and {"status":1,...}
     * yields null.
     */
    public String getOnlineConfig(String key, String defaultValue) {
        Logger.debug(tag, "===============getOnlineConfig===============");
        String result = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            jsonObject.put("default", defaultValue);
            // On failure callHostService returns a status -1 payload, which the status check below
            // turns into null.
            result = callHostService("UmengOnlineConfigService",
                    0, jsonObject.toString());

            ResultMockModel model = JsonParser.getParser().fromJson(result, ResultMockModel.class);
            // Only status 0 counts as success; any other status or a null reply gives null.
            if (model != null && model.getStatus() == 0) {
                result = model.getData();
            } else {
                result = null;
            }
        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Registers one route as a single-entry JSON object mapping routeReg to activityClassName. If
     * the put fails, the empty object is still passed to register.
     */
    public void registerRoute(String routeReg, String activityClassName) {
        RouterService service = CommunicationServiceManager.getService("RouterService", RouterService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(routeReg, activityClassName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.register(jsonObject.toString(), null);
    }

    /**
     * Goes through the string bridge with type 0 and ignores the reply; a null or empty route
     * sends nothing.
     */
    public void openRoute(String route) {
        if (!TextUtils.isEmpty(route)) {
            callHostService("RouterService", 0, route);
        }
    }

    /**
     * Hands the activity and requestCode to RouterService.openForResult; there is no empty check
     * on the route here, unlike openRoute.
     */
    public void openRouteForResult(Activity activity, String route, int requestCode) {
        RouterService service = CommunicationServiceManager.getService("RouterService", RouterService.class);
        service.openForResult(activity, route, requestCode);
    }

    /**
     * Opens the route with the given activity as context and no request code.
     */
    public void openRouteFrom(Activity activity, String route) {
        RouterService routerService = CommunicationServiceManager.getService(
                "RouterService", RouterService.class);
        routerService.open(activity, route);
    }

    /**
     * Calls LocationService with type 0 and empty params, then parses twice: the reply into
     * ResultMockModel, and its data string into ResultLatLonModel. The status is not checked here,
     * so a status -1 fallback reply still reaches the second parse.
     */
    public ResultLatLonModel getLatLon() {
        Logger.debug(tag, "===============getLatLon===============");
        String result = callHostService("LocationService", 0, "");
        Logger.debug(tag, "===============getLatLon===============result:" + result);
        ResultMockModel model = JsonParser.getParser().fromJson(result, ResultMockModel.class);
        // A null reply parses to no model, which gives no location, as in getOnlineConfig.
        if (model == null) {
            return null;
        }
        return JsonParser.getParser().fromJson(model.getData(), ResultLatLonModel.class);
    }

    /**
     * Delegates with aspect -1 and -1, which the positive check in selectImageWithAspect keeps out
     * of the request.
     */
    public void selectImage(Activity activity, SelectImageMode mode, boolean clearCache,
                            String businessDir, String fileName, HostService.Callback callback) {
        selectImageWithAspect(activity, mode, clearCache, businessDir, fileName, -1, -1, callback);
    }

    public void selectImageWithAspect(Activity activity, SelectImageMode mode, boolean clearCache,
                            String businessDir, String fileName, int aspectX, int aspectY, HostService.Callback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("select_mode", mode.getMode());
            jsonObject.put("clear_cache", clearCache);
            jsonObject.put("business_dir", businessDir);
            jsonObject.put("file_name", fileName);
            // Both sides must be positive: 4 and 3 add aspectX 4 and aspectY 3, while 4 and 0 add
            // neither.
            if (aspectX > 0 && aspectY > 0) {
                jsonObject.put("aspectX", aspectX);
                jsonObject.put("aspectY", aspectY);
            }
            IService service = CommunicationServiceManager.getService("SelectImageService");
            // The result reaches the caller through the host callback, not a return value.
            service.call("selectImage", activity, jsonObject.toString(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the three flags as JSON, puts them under "params" next to action select_region,
     * appends both to the plugin_service route and opens it for a result with requestCode.
     */
    public void selectRegion(Activity activity, boolean includeProvince,
                             boolean includeCity, boolean onlyCity, int requestCode) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("include_province", includeProvince);
            paramsJson.put("include_city", includeCity);
            paramsJson.put("only_city", onlyCity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "select_region");
        params.put("params", paramsJson.toString());
        String routeUrl = UrlUtils.appendParams("wlqq://activity/plugin_service", params);
        openRouteForResult(activity, routeUrl, requestCode);
    }

    /**
     * The single string bridge: looks up hostService and calls hostServiceMethod with the service
     * name, a type code, the params string and a trailing null. A missing service or a thrown call
     * returns a fixed payload with status -1, msg RemoteException and empty data, which
     * getOnlineConfig's status check turns into null.
     */
    public String callHostService(String serviceName, int type, String params) {
        String ret;
        try {
            IService service = CommunicationServiceManager.getService("hostService");
            if (service != null) {
                // A non-string reply throws ClassCastException and also yields the fallback
                // payload.
                ret = (String) service.call("hostServiceMethod", serviceName, type, params, null);
            } else {
                throw new Exception("service is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = "{\"status\":-1,\"msg\":\"RemoteException\",\"data\":\"\"}";
        }
        return ret;
    }
}
