package merchantserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the merchant server the plug-in talks to (the uroute host). It serves the host
 * client's dispatch path: POST /v2.0/mobile/dispatch.do with {"method": path, "params": {...}},
 * replying {"status":"OK","content":...} or {"status":"ERROR","errorCode":..,"errorMsg":..}.
 * Stores live in memory, seeded from /merchantserver/stores.json; store types come from
 * /merchantserver/store-types.json. Uploaded files are kept in memory and served at /files/name,
 * next to the seed photos under /merchantserver/files/.
 */
public class MerchantServer {
    private static final String DISPATCH_PATH = "/v2.0/mobile/dispatch.do";
    /** Distance sent for every store when the caller gave no position (距离未知 on the list). */
    private static final double UNKNOWN_DISTANCE = 999999999;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Names shown in the "不能为空" message of each required save parameter. */
    private static final String[][] REQUIRED = {{"name", "商户名称"}, {"type", "商户类型"},
            {"workingHours", "营业时间"}, {"description", "商户描述"}, {"contacts", "联系人"},
            {"tels", "联系电话"}, {"provinceId", "所在区域"}, {"cityId", "所在区域"}, {"regionId", "所在区域"},
            {"address", "详细地址"}, {"lat", "商户位置"}, {"lon", "商户位置"}, {"licenseNo", "营业执照号"},
            {"licenseImgs", "营业执照照片"}, {"storeImgs", "门店照片"}};

    /**
     * One store as the server keeps it; the list row, detail and echo replies are derived from it.
     * Image URLs starting with "/" are on this server and are answered with its base URL in front.
     */
    static class Store {
        long id;
        String name, type, address, contacts, tels, workingHours, description, licenseNo;
        List<String> bizTagIds = new ArrayList<>();
        long provinceId, cityId, regionId;
        double lat, lon;
        List<String> licenseImgs = new ArrayList<>(), storeImgs = new ArrayList<>();
        String channel, status, authStatus, authStatusDesc;
        Map<String, String> extra = new LinkedHashMap<>();
    }

    /** An error reply: code and the (Chinese) message the plug-in shows. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final JsonArray types;
    private final Map<Long, Store> stores = new LinkedHashMap<>();
    /** Ids of the stores saved through insert-or-update, last saved first. */
    private final List<Long> savedIds = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> lastParams = new HashMap<>();
    private long nextId;

    private MerchantServer(int port) throws IOException {
        types = JsonParser.parseString(resource("store-types.json")).getAsJsonArray();
        List<Store> seeds = GSON.fromJson(resource("stores.json"), new TypeToken<List<Store>>() {
        }.getType());
        for (Store s : seeds) {
            stores.put(s.id, s);
            nextId = Math.max(nextId, s.id + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(DISPATCH_PATH, this::handleDispatch);
        server.createContext("/files/", this::handleFile);
        server.start();
    }

    /** Starts a server on the port (0 = a free one), seeded from the data files. */
    public static MerchantServer start(int port) {
        try {
            return new MerchantServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The store's internal record as JSON (field names as in stores.json), or null when unknown. */
    public synchronized JsonObject getStore(long id) {
        Store s = stores.get(id);
        return s == null ? null : GSON.toJsonTree(s).getAsJsonObject();
    }

    /** Ids of the stores saved through insert-or-update (what /search/my lists), last saved first. */
    public synchronized List<Long> getSavedStoreIds() {
        return new ArrayList<>(savedIds);
    }

    /** The params of the last request for the method path, or null when none came. */
    public synchronized JsonObject getLastParams(String method) {
        return lastParams.get(method);
    }

    public static void main(String[] args) throws Exception {
        MerchantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("merchant server on " + server.getBaseUrl() + DISPATCH_PATH);
        Thread.currentThread().join();
    }

    private void handleDispatch(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonObject body = JsonParser.parseString(new String(read(exchange.getRequestBody()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement params = body.get("params");
            JsonElement content = call(body.get("method").getAsString(),
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
            reply.addProperty("status", "OK");
            reply.add("content", content);
        } catch (ApiError e) {
            reply.addProperty("status", "ERROR");
            reply.addProperty("errorCode", e.code);
            reply.addProperty("errorMsg", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("status", "ERROR");
            reply.addProperty("errorCode", "BAD_REQUEST");
            reply.addProperty("errorMsg", "请求格式错误");
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null && !name.contains("/")) {
            InputStream in = MerchantServer.class.getResourceAsStream("/merchantserver/files/" + name);
            data = in == null ? null : read(in);
        }
        if (data == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            send(exchange, 200, type == null ? "application/octet-stream" : type, data);
        }
    }

    private synchronized JsonElement call(String method, JsonObject p) {
        lastParams.put(method, p);
        switch (method) {
            case "/umerchant/admin/store/search":
                return search(p, new ArrayList<>(stores.values()));
            case "/umerchant/admin/store/search/my":
                List<Store> mine = new ArrayList<>();
                for (Long id : savedIds) {
                    mine.add(stores.get(id));
                }
                return search(p, mine);
            case "/umerchant/store/get":
                return detail(find(p, "storeId"));
            case "/umerchant/admin/store/detail":
                return echo(find(p, "storeId"));
            case "/umerchant/admin/store/insert-or-update":
                save(p);
                return JsonNull.INSTANCE;
            case "/umerchant/admin/store/delete":
                Store s = find(p, p.has("storeId") ? "storeId" : "id");
                stores.remove(s.id);
                savedIds.remove(s.id);
                return JsonNull.INSTANCE;
            case "/umerchant/admin/store/type":
                return types;
            case "/umerchant/admin/file/upload":
                return new JsonPrimitive(upload(p));
            default:
                throw new ApiError("METHOD_NOT_FOUND", "接口不存在：" + method);
        }
    }

    /**
     * {stores: [MerchantInfo]}: distance in metres from lat/lon when both are sent (only stores within
     * "distance" then), nearest first; name is a substring filter; current (from 1) and size page.
     */
    private JsonObject search(JsonObject p, List<Store> list) {
        String name = str(p, "name");
        boolean located = str(p, "lat") != null && str(p, "lon") != null;
        List<JsonObject> rows = new ArrayList<>();
        for (Store s : list) {
            double distance = located ? Math.round(haversine(num(p, "lat"), num(p, "lon"), s.lat, s.lon))
                    : UNKNOWN_DISTANCE;
            if ((name == null || s.name.contains(name))
                    && (!located || str(p, "distance") == null || distance <= num(p, "distance"))) {
                rows.add(info(s, distance));
            }
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
        int size = str(p, "size") == null ? 20 : (int) num(p, "size");
        int current = str(p, "current") == null ? 1 : Math.max(1, (int) num(p, "current"));
        int from = Math.min((current - 1) * size, rows.size());
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(from + size, rows.size()))) {
            page.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("stores", page);
        return result;
    }

    private JsonObject info(Store s, double distance) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("name", s.name);
        o.addProperty("status", s.status);
        o.addProperty("authStatus", s.authStatus);
        o.addProperty("authStatusDesc", s.authStatusDesc);
        o.addProperty("thumbnail", s.storeImgs.isEmpty() ? null : url(s.storeImgs.get(0)));
        o.addProperty("address", s.address);
        o.addProperty("typeDesc", typeOf(s.type).get("desc").getAsString());
        o.addProperty("distance", (long) distance);
        o.add("bizTags", tagLabels(s));
        return o;
    }

    /** MerchantDetailBean: tels and contacts as lists, images grouped (store photos, then licence). */
    private JsonObject detail(Store s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(s.id));
        o.addProperty("type", s.type);
        o.addProperty("typeDesc", typeOf(s.type).get("desc").getAsString());
        o.addProperty("channel", s.channel);
        o.addProperty("name", s.name);
        o.addProperty("description", s.description);
        o.addProperty("lat", s.lat);
        o.addProperty("lon", s.lon);
        o.addProperty("address", s.address);
        o.add("tels", GSON.toJsonTree(Arrays.asList(s.tels.split(","))));
        JsonObject images = new JsonObject();
        images.add("store", urls(s.storeImgs, false));
        images.add("license", urls(s.licenseImgs, false));
        o.add("images", images);
        o.addProperty("workingHours", s.workingHours);
        o.add("contacts", GSON.toJsonTree(Arrays.asList(s.contacts.split(","))));
        o.addProperty("storeNo", String.valueOf(s.id));
        o.add("bizTags", tagLabels(s));
        return o;
    }

    /** MerchantEcho: the saved values as the submit form sent them; images as [{url}]. */
    private JsonObject echo(Store s) {
        JsonObject o = GSON.toJsonTree(s).getAsJsonObject();
        o.add("licenseImgList", urls(s.licenseImgs, true));
        o.add("storeImgList", urls(s.storeImgs, true));
        return o;
    }

    /** Insert (no id: a new id, channel ADMIN, 审核中) or update (id: the store keeps its id and state). */
    private void save(JsonObject p) {
        for (String[] required : REQUIRED) {
            if (str(p, required[0]) == null) {
                throw new ApiError("PARAM_MISSING", required[1] + "不能为空");
            }
        }
        Store old = str(p, "id") == null ? null : find(p, "id");
        Store s = new Store();
        s.type = str(p, "type");
        JsonObject type = typeOf(s.type);
        if (str(p, "bizTags") != null) {
            s.bizTagIds.addAll(Arrays.asList(str(p, "bizTags").split(",")));
        }
        JsonArray tags = type.has("tags") ? type.getAsJsonArray("tags") : new JsonArray();
        if (tags.size() > 0 && s.bizTagIds.isEmpty()) {
            throw new ApiError("PARAM_MISSING", "行业标签不能为空");
        }
        for (String tagId : s.bizTagIds) {
            if (tagLabel(tags, tagId) == null) {
                throw new ApiError("PARAM_INVALID", "行业标签不存在：" + tagId);
            }
        }
        s.licenseImgs = imageUrls(p, "licenseImgs", "营业执照照片");
        s.storeImgs = imageUrls(p, "storeImgs", "门店照片");
        s.name = str(p, "name");
        s.workingHours = str(p, "workingHours");
        s.description = str(p, "description");
        s.contacts = str(p, "contacts");
        s.tels = str(p, "tels");
        s.provinceId = (long) num(p, "provinceId");
        s.cityId = (long) num(p, "cityId");
        s.regionId = (long) num(p, "regionId");
        s.address = str(p, "address");
        s.lat = num(p, "lat");
        s.lon = num(p, "lon");
        s.licenseNo = str(p, "licenseNo");
        JsonElement extra = p.get("extra");
        if (str(p, "extra") != null) {
            s.extra = GSON.fromJson(extra.isJsonPrimitive() ? JsonParser.parseString(extra.getAsString()) : extra,
                    new TypeToken<LinkedHashMap<String, String>>() {
                    }.getType());
        }
        s.id = old == null ? nextId++ : old.id;
        s.channel = old == null ? "ADMIN" : old.channel;
        s.status = old == null ? "NORMAL" : old.status;
        s.authStatus = old == null ? "AUDITING" : old.authStatus;
        s.authStatusDesc = old == null ? "审核中" : old.authStatusDesc;
        stores.put(s.id, s);
        savedIds.remove(s.id);
        savedIds.add(0, s.id);
    }

    /** Saves {"name", "content": base64} and answers the URL it is served at. */
    private String upload(JsonObject p) {
        JsonElement file = p.get("file");
        if (file == null || !file.isJsonObject() || str(file.getAsJsonObject(), "content") == null) {
            throw new ApiError("PARAM_MISSING", "文件不能为空");
        }
        String original = str(file.getAsJsonObject(), "name");
        String name = (files.size() + 1) + "-" + (original == null ? "file" : original.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(name, Base64.getDecoder().decode(str(file.getAsJsonObject(), "content")));
        return getBaseUrl() + "/files/" + name;
    }

    /** The images param: a JSON list of ImageUploadBean (as text or as a list), each with its url. */
    private List<String> imageUrls(JsonObject p, String key, String label) {
        JsonElement e = p.get(key);
        JsonArray beans = (e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()) : e).getAsJsonArray();
        List<String> urls = new ArrayList<>();
        for (JsonElement bean : beans) {
            String url = bean.isJsonObject() ? str(bean.getAsJsonObject(), "url") : null;
            if (url == null) {
                throw new ApiError("PARAM_MISSING", label + "未上传");
            }
            urls.add(url);
        }
        if (urls.isEmpty()) {
            throw new ApiError("PARAM_MISSING", label + "不能为空");
        }
        return urls;
    }

    private JsonArray urls(List<String> urls, boolean asBeans) {
        JsonArray array = new JsonArray();
        for (String url : urls) {
            if (asBeans) {
                JsonObject bean = new JsonObject();
                bean.addProperty("url", url(url));
                array.add(bean);
            } else {
                array.add(url(url));
            }
        }
        return array;
    }

    private String url(String url) {
        return url.startsWith("/") ? getBaseUrl() + url : url;
    }

    private Store find(JsonObject p, String key) {
        String id = str(p, key);
        Store s = id == null ? null : stores.get((long) Double.parseDouble(id));
        if (s == null) {
            throw new ApiError("STORE_NOT_FOUND", "门店不存在");
        }
        return s;
    }

    private JsonObject typeOf(String code) {
        for (JsonElement type : types) {
            if (type.getAsJsonObject().get("code").getAsString().equals(code)) {
                return type.getAsJsonObject();
            }
        }
        throw new ApiError("PARAM_INVALID", "商户类型不存在：" + code);
    }

    private JsonArray tagLabels(Store s) {
        JsonObject type = typeOf(s.type);
        JsonArray labels = new JsonArray();
        for (String id : s.bizTagIds) {
            labels.add(type.has("tags") ? tagLabel(type.getAsJsonArray("tags"), id) : null);
        }
        return labels;
    }

    private static String tagLabel(JsonArray tags, String id) {
        for (JsonElement tag : tags) {
            if (tag.getAsJsonObject().get("id").getAsString().equals(id)) {
                return tag.getAsJsonObject().get("label").getAsString();
            }
        }
        return null;
    }

    /** A param as text (numbers as sent), null when absent or blank. */
    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String text = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return text.trim().isEmpty() ? null : text.trim();
    }

    private static double num(JsonObject p, String key) {
        try {
            return Double.parseDouble(str(p, key));
        } catch (NumberFormatException e) {
            throw new ApiError("PARAM_INVALID", "参数格式错误：" + key);
        }
    }

    private static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String resource(String name) throws IOException {
        InputStream in = MerchantServer.class.getResourceAsStream("/merchantserver/" + name);
        if (in == null) {
            throw new IOException("missing resource /merchantserver/" + name);
        }
        return new String(read(in), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
