/*
 * Backend stand-in (see BackendServer): version check, dictionaries, areas, platform contacts,
 * start-up statistics and file uploads (notices: see Messages).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AppInfo {
    private AppInfo() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("app/version/checkVersion", call -> version(store, call.need("version")));
        server.route("app/statistics/times/startup", call -> count(store, "startup"));
        server.route("app/statistics/channel/save", call -> count(store, "channel:" + call.param("channelNo")));
        server.route("dict/getDict", call -> dicts(store, call.need("dictType")));
        server.route("dict/getJobDict", call -> dicts(store, call.need("dictType")));
        server.route("dict/zone/getDict", call -> store.seed("zoneDict"));
        server.route("platformInfo/getInfo", call -> store.seed("platformInfo"));
        server.route("push/addThird", call -> {
            // the push alias under which the push service reaches this account
            call.account();
            store.pushAliases.put(call.need("userId"), call.need("thirdId"));
            return null;
        });
        server.route("commons/ctrl-http/uploadFile", call -> {
            call.account();
            if (call.files.isEmpty()) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "no file");
            }
            Map.Entry<String, byte[]> file = call.files.entrySet().iterator().next();
            String path = "upload/" + file.getKey() + "/" + UUID.randomUUID() + ".png";
            store.files.put(path, file.getValue());
            Map<String, String> data = new LinkedHashMap<>();
            data.put("uri", path);
            return data;
        });
    }

    /**
     * The version held in seed.json, or as set by a test: an update is offered when the client is
     * older than the latest version, and forced when it is older than the oldest one still allowed.
     */
    private static JsonObject version(Store store, String clientVersion) {
        JsonObject held = store.seed("version").getAsJsonObject();
        JsonObject data = held.deepCopy();
        data.addProperty("needConfirm", compare(clientVersion, held.get("lastVersion").getAsString()) < 0);
        data.addProperty("curVerEnable", compare(clientVersion, held.get("minVersion").getAsString()) < 0);
        return data;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static Object count(Store store, String what) {
        store.statistics.merge(what, 1, Integer::sum);
        return null;
    }

    /** dictType names one type or several joined by '|' (some callers send it url-encoded once more). */
    private static JsonObject dicts(Store store, String dictType) throws BackendServer.ApiError {
        String types = dictType;
        try {
            while (types.contains("%")) {
                types = URLDecoder.decode(types, "UTF-8");
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        JsonObject all = store.seed("dicts").getAsJsonObject();
        JsonObject data = new JsonObject();
        for (String type : types.split("\\|")) {
            JsonElement list = all.get(type);
            if (list == null) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "unknown dictType " + type);
            }
            data.add(type, list);
        }
        return data;
    }
}
