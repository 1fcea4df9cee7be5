/*
 * Backend stand-in: the app's API server is not to be had here, so this small HTTP server does its
 * work in memory (accounts and SMS codes, tokens, company profile, dictionaries, version check,
 * notices, uploads ...). Tests and the run command start it in-process on 127.0.0.1 at a free port;
 * the app is pointed at it by the system property "backend.host" (see AppSettings and the README).
 * Every reply has the shape the app's ApiBean reads: {"code": int, "message": String, "data": ...}.
 * Seed data (dictionaries, areas, version) comes from seed.json beside this file.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Success; a failed rule; an unknown or expired token (the app logs out); no such account or profile. */
    public static final int OK = 0, FAILED = 1, TOKEN_INVALID = 10004, NOT_FOUND = 10101;
    /** A banned account (the app logs out with the violation notice). */
    public static final int BANNED = 10005;

    /** One endpoint: returns the reply's data, or throws {@link ApiError} for a reply with another code. */
    public interface Endpoint {
        Object handle(Call call) throws ApiError;
    }

    public static class ApiError extends Exception {
        final int code;
        /** The reply's data beside the code, e.g. the tries left after a wrong pay password. */
        final Object data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its parameters from the query, a url-encoded form or multipart text parts. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        final Store store;

        Call(String path, Store store) {
            this.path = path;
            this.store = store;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** A required parameter: blank gives a FAILED reply that names it. */
        public String need(String name) throws ApiError {
            return BackendServer.need(params, name);
        }

        /** A whole-number parameter; missing or not a whole number gives otherwise. */
        public int number(String name, int otherwise) {
            return BackendServer.number(params.get(name), otherwise);
        }

        /** A page of the rows by the required parameters pageIndex and pageSize (see {@link BackendServer#page}). */
        public Map<String, Object> page(List<Map<String, Object>> rows) throws ApiError {
            return BackendServer.page(rows, Integer.parseInt(need("pageIndex")), Integer.parseInt(need("pageSize")));
        }

        public String token() {
            String token = params.get("token");
            return token != null && !token.isEmpty() ? token : headers.getOrDefault("token", "");
        }

        /** The signed-in account; an unknown token gives TOKEN_INVALID, a banned account BANNED. */
        public Store.Account account() throws ApiError {
            Store.Account account = store.tokens.get(token());
            if (account == null) {
                throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            if (account.banned) {
                throw new ApiError(BANNED, "账号存在违规操作");
            }
            return account;
        }
    }

    public final Store store;
    /** Every call received, newest last. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Web pages built from a stored record on each call, by their path before the record's id. */
    private final Map<String, java.util.function.Function<String, byte[]>> pages = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private HttpServer http;
    private ExecutorService pool;

    public BackendServer() {
        store = new Store();
        Accounts.register(this);
        AppInfo.register(this);
        Company.register(this);
        Jobs.register(this);
        Wallet.register(this);
        Help.register(this);
        Talent.register(this);
        OnlineTasks.register(this);
        Im.register(this);
        Messages.register(this);
        Staff.register(this);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Serves path/ID as the HTML page that the function builds from the record ID (null: no such record, 404). */
    public void page(String path, java.util.function.Function<String, byte[]> page) {
        pages.put(path, page);
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        return this;
    }

    /** The address to give the app, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] file = store.files.get(path);
            if (file != null) {
                reply(exchange, 200, "application/octet-stream", file);
                return;
            }
            java.util.function.Function<String, byte[]> page = pages.get(path.replaceAll("/[^/]*$", ""));
            if (page != null) {
                byte[] html;
                synchronized (store) {
                    html = page.apply(path.replaceAll(".*/", ""));
                }
                reply(exchange, html == null ? 404 : 200, "text/html;charset=utf-8",
                        html == null ? ("no page " + path).getBytes(StandardCharsets.UTF_8) : html);
                return;
            }
            Call call = new Call(path, store);
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
            readBody(exchange, call);
            calls.add(call);
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                reply(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = new JsonObject();
            Object data;
            synchronized (store) {
                try {
                    data = endpoint.handle(call);
                    body.addProperty("code", OK);
                    body.addProperty("message", "成功");
                } catch (ApiError e) {
                    data = e.data;
                    body.addProperty("code", e.code);
                    body.addProperty("message", e.getMessage());
                }
            }
            body.add("data", gson.toJsonTree(data));
            reply(exchange, 200, "application/json;charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void readBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = call.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type.startsWith("multipart/")) {
            Multipart.parse(body, type, call.params, call.files);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A required parameter of the given ones: blank gives a FAILED reply that names it. */
    static String need(Map<String, String> params, String name) throws ApiError {
        String value = params.getOrDefault(name, "").trim();
        if (value.isEmpty()) {
            throw new ApiError(FAILED, name + " is required");
        }
        return value;
    }

    /** A whole number held as a number or as text (a parameter, a record's field); anything else gives otherwise. */
    static int number(Object value, int otherwise) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A page as BasePageBean reads it: page = the number of pages, size = the rows in this page. */
    static Map<String, Object> page(List<Map<String, Object>> all, int pageIndex, int pageSize) {
        int index = Math.max(1, pageIndex), size = Math.max(1, pageSize);
        int from = Math.min(all.size(), (index - 1) * size);
        List<Map<String, Object>> rows = all.subList(from, Math.min(all.size(), from + size));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("page", Math.max(1, (all.size() + size - 1) / size));
        page.put("size", rows.size());
        page.put("count", all.size());
        page.put("list", new ArrayList<>(rows));
        return page;
    }

    /** A JSON array of objects sent as text (a form field, a record's field), or null when it is none. */
    static List<Map<String, Object>> records(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The time now as the app's beans read it (yyyy-MM-dd HH:mm:ss). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today's date (yyyy-MM-dd). */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Starts the stand-in on the given port (default: a free one) and prints its address. */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
