// Stands in for the host app that loads this plug-in: its router.
package com.solnorix.host.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宿主的路由（服务名 "RouterService"）。插件注册的路由名打开它指定的插件界面（"包名/类名"）；
 * 其他路由（如 "wlqq://activity/map_nav?..."）是宿主自己的界面，以 ACTION_VIEW 加路由 Uri 的
 * Intent 启动，查询参数留在 Uri 里，由应答该界面的一方（测试或示例）回传结果。
 */
public class RouterService {

    /**
     * 路由名 -> "包名/类名"
     */
    private final Map<String, String> routes = new ConcurrentHashMap<>();

    /**
     * @param json  {"路由名": "包名/类名", ...}
     * @param extra 插件传 null，替身不使用
     */
    public void register(String json, Object extra) {
        try {
            JSONObject routeJson = new JSONObject(json);
            for (Iterator<String> names = routeJson.keys(); names.hasNext(); ) {
                String name = names.next();
                routes.put(name, routeJson.getString(name));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    /**
     * 从 context 打开路由；context 不是 Activity 时以新任务启动
     */
    public void open(Context context, String route) {
        start(context, route, -1);
    }

    public void openForResult(Activity activity, String route, int requestCode) {
        start(activity, route, requestCode);
    }

    private void start(Context from, String route, int requestCode) {
        Intent intent;
        String target = routes.get(route);
        if (target != null) {
            int slash = target.indexOf('/');
            intent = new Intent().setClassName(target.substring(0, slash), target.substring(slash + 1));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        }
        if (from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
    }
}
