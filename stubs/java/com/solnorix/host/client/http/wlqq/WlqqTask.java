// Stands in for the host app that loads this plug-in: its HTTP client.
package com.solnorix.host.client.http.wlqq;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

/**
 * 宿主的 HTTP 请求。{@link #execute()} 在后台线程把
 * {"method", "params", "pluginApplicationId", "pluginVersionCode"} 以 JSON POST 到 host + dispatchPath，
 * 结果回到主线程：{"status":"OK","content":..} 的 content 按 type 解析后 onSuccess；
 * {"status":"ERROR","errorCode":..,"errorMsg":..} 调 onError；无回答、非 200 或回答无法解析调 onFailure。
 * 参数 "file" 是本地文件路径（可带 file:// 前缀）时，改为上传 {"name": 文件名, "content": Base64 内容}。
 * 构造方法中的各开关与 extra 是真实客户端的请求选项，替身不使用。
 */
public class WlqqTask<T> {

    private static final int CONNECT_TIMEOUT_MILLIS = 5000;
    private static final int READ_TIMEOUT_MILLIS = 15000;

    private final String host;
    private final String method;
    private final Map<String, Object> params;
    private final String dispatchPath;
    private final Type type;
    private WlqqTaskListener<T> listener;

    public WlqqTask(String host, String hostName, String method, Map<String, Object> params,
                    boolean isPost, boolean withSession, boolean isDispatch, String dispatchPath,
                    boolean isEncrypted, boolean isCompressed, Object extra, Type type) {
        this.host = host;
        this.method = method;
        this.params = params;
        this.dispatchPath = dispatchPath;
        this.type = type;
    }

    public void setTaskListener(WlqqTaskListener<T> listener) {
        this.listener = listener;
    }

    public void execute() {
        new Thread(() -> new Handler(Looper.getMainLooper()).post(exchange()), "WlqqTask " + method).start();
    }

    public String getPluginApplicationId() {
        return null;
    }

    public String getPluginVersionName() {
        return null;
    }

    public int getPluginVersionCode() {
        return 0;
    }

    /**
     * 完成一次请求，返回要在主线程调用的回调
     */
    private Runnable exchange() {
        JsonObject reply;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host + dispatchPath).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
            connection.setReadTimeout(READ_TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(buildBody().toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return () -> listener.onFailure(WlqqTaskResult.Status.SERVER_ERROR, "HTTP " + code);
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                reply = JsonParser.parseReader(in).getAsJsonObject();
            }
            connection.disconnect();
        } catch (IOException e) {
            return () -> listener.onFailure(WlqqTaskResult.Status.NETWORK_ERROR, e.toString());
        } catch (RuntimeException e) {
            return () -> listener.onFailure(WlqqTaskResult.Status.PARSE_ERROR, e.toString());
        }
        try {
            if ("OK".equals(reply.get("status").getAsString())) {
                T result = new Gson().fromJson(reply.get("content"), type);
                return () -> listener.onSuccess(result);
            }
            String errorCode = reply.get("errorCode").getAsString();
            String errorMsg = reply.get("errorMsg").getAsString();
            return () -> listener.onError(errorCode, errorMsg);
        } catch (RuntimeException e) {
            return () -> listener.onFailure(WlqqTaskResult.Status.PARSE_ERROR, e.toString());
        }
    }

    private JsonObject buildBody() throws IOException {
        // 表单里的文字（EditText 的 Editable 等 CharSequence）按字符串发送
        JsonObject jsonParams = new JsonObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            jsonParams.add(entry.getKey(), new Gson().toJsonTree(value instanceof CharSequence ? value.toString() : value));
        }
        Object file = params.get("file");
        if (file instanceof String) {
            File local = new File(((String) file).replaceFirst("^file://", ""));
            if (local.isFile()) {
                JsonObject upload = new JsonObject();
                upload.addProperty("name", local.getName());
                upload.addProperty("content", Base64.getEncoder().encodeToString(Files.readAllBytes(local.toPath())));
                jsonParams.add("file", upload);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("method", method);
        body.add("params", jsonParams);
        body.addProperty("pluginApplicationId", getPluginApplicationId());
        body.addProperty("pluginVersionCode", getPluginVersionCode());
        return body;
    }
}
