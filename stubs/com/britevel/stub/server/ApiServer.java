// Stand-in for the app's API server (config service, open API and store API): a small HTTP server
// on 127.0.0.1 that answers the app's own request/response envelope from in-memory state.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * API server stand-in.
 * <ul>
 * <li>{@code GET /api/config/item?key=app_start_config} answers {@code {"status":"1","value":"<config json>"}}, the
 * config of the seed with every {@code {base}} replaced by this server's base URL;</li>
 * <li>any other POST carries {@code {"REQUEST":{"HRT_ATTRS":{Api_ID,...},"REQUEST_DATA":{...}}}} (or plain JSON / form
 * parameters) and is dispatched by {@code Api_ID}, then by {@code REQUEST_DATA.method}, then by the last path
 * segment; the reply is {@code {"RESPONSE":{"RETURN_CODE","RETURN_DESC","RETURN_STAMP","RETURN_DATA"}}}, or the same
 * fields without the RESPONSE wrapper for the actions whose response class reads RETURN_DATA itself.</li>
 * </ul>
 * Each feature registers its actions with {@link #on(Action, String...)}; the state lives in {@link ServerState}.
 */
public final class ApiServer {

    public static final String SUCCESS = "S000A000";
    public static final String LOGIN_EXPIRED = "E1B00002";
    public static final String BAD_PARAM = "E0000001";
    public static final String UNKNOWN_ACTION = "E0000404";
    public static final String SERVER_ERROR = "E0000500";

    /** One action: reads or changes the state and returns the reply. */
    public interface Action {
        Reply handle(Call call);
    }

    /** An error answer: a handler throws it and the client gets RETURN_CODE/RETURN_DESC. */
    public static final class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** One incoming call: the action name, its parameters (REQUEST_DATA) and the common attributes. */
    public static final class Call {
        public final String action;
        public final JSONObject params;
        public final JSONObject attrs;
        final ServerState state;

        Call(String action, JSONObject params, JSONObject attrs, ServerState state) {
            this.action = action;
            this.params = params;
            this.attrs = attrs;
            this.state = state;
        }

        public String param(String key) {
            return params.getString(key);
        }

        /** The parameter, or ApiError BAD_PARAM when it is missing or blank. */
        public String required(String key) {
            String value = params.getString(key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(BAD_PARAM, "缺少参数: " + key);
            }
            return value.trim();
        }

        /** The member of the call's token, or ApiError LOGIN_EXPIRED when the token is missing, unknown or expired. */
        public JSONObject member() {
            JSONObject member = state.memberOfToken(params.getString("token"));
            if (member == null) {
                throw new ApiError(LOGIN_EXPIRED, "用户登录状态过期，请重新登录");
            }
            return member;
        }
    }

    /** A reply; {@code flat} leaves out the RESPONSE wrapper. */
    public static final class Reply {
        final String code;
        final String desc;
        final Object data;
        boolean flat;
        String token;

        Reply(String code, String desc, Object data) {
            this.code = code;
            this.desc = desc;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply(SUCCESS, "成功", data);
        }

        public static Reply error(String code, String desc) {
            return new Reply(code, desc, null);
        }

        /** A body sent as it is, without RETURN_* fields (the wallet module reads {"status","errorCode","errorMsg"}). */
        public static Reply raw(JSONObject body) {
            Reply reply = new Reply(SUCCESS, null, body);
            reply.raw = true;
            return reply;
        }

        boolean raw;

        /** Sends the fields at the top level of the body (for response classes bound to RETURN_DATA). */
        public Reply flat() {
            flat = true;
            return this;
        }

        /** Also sends the member token as the {@code token} response header. */
        public Reply withToken(String token) {
            this.token = token;
            return this;
        }

        String toJson() {
            if (raw) {
                return ((JSONObject) data).toJSONString();
            }
            JSONObject body = new JSONObject(true);
            body.put("RETURN_CODE", code);
            body.put("RETURN_DESC", desc == null ? "" : desc);
            body.put("RETURN_STAMP", String.valueOf(System.currentTimeMillis()));
            if (data != null) {
                body.put("RETURN_DATA", data);
            }
            if (flat) {
                return body.toJSONString();
            }
            JSONObject wrapped = new JSONObject(true);
            wrapped.put("RESPONSE", body);
            return wrapped.toJSONString();
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final ServerState state;
    private final Map<String, Action> actions = new HashMap<String, Action>();
    /** Files answered to GET by path (offline pack, APK, patches, wallet pages); see {@link #serveFile}. */
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();

    /** Starts on the port of the system property {@code hrt.api.port} (0, any free port, when unset). */
    public ApiServer() throws IOException {
        this(Integer.getInteger("hrt.api.port", 0));
    }

    /** Starts on 127.0.0.1:port (0 = any free port), with the state seeded from seed.json. */
    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        state = new ServerState(ServerState.loadSeed(), "http://127.0.0.1:" + http.getAddress().getPort());
        new MemberActions(state).register(this);
        new MiscActions(state).register(this);
        new WebPayActions(state).register(this);
        new OrderActions(state).register(this);
        new HomeActions(state).register(this);
        new LoginActions(state).register(this);
        new AddressActions(state).register(this);
        new CouponCardPointActions(state).register(this);
        new PersonalActions(state).register(this);
        new MessageActions(state).register(this);
        new ProductActions(state).register(this);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Registers an action under each of its names (Api_ID, REQUEST_DATA.method or last path segment). */
    public void on(Action action, String... names) {
        for (String name : names) {
            actions.put(name, action);
        }
    }

    /** Serves the bytes to GET on the path (with "Range: bytes=N-" answered 206 from byte N). */
    public void serveFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return state.base;
    }

    public ServerState getState() {
        return state;
    }

    /** The SMS code last issued to the mobile, or null. */
    public String getSmsCode(String mobile) {
        return state.smsCode(mobile);
    }

    /** The SMS code issued last to any mobile, or null. */
    public String getLastSmsCode() {
        return state.lastSmsCode();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = readBody(exchange.getRequestBody());
            if (path.endsWith("/api/config/item")) {
                JSONObject params = parseParams(query, body);
                send(exchange, 200, startConfig(params.getString("key")), null);
                return;
            }
            if ("GET".equalsIgnoreCase(exchange.getRequestMethod()) && files.containsKey(path)) {
                sendFile(exchange, files.get(path));
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 404, "{\"error\":\"not found\"}", null);
                return;
            }
            Reply reply = dispatch(path, query, body);
            send(exchange, 200, reply.toJson(), reply.token);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, Reply.error(SERVER_ERROR, String.valueOf(e)).toJson(), null);
        } finally {
            exchange.close();
        }
    }

    /** The start config reply; only the key app_start_config is known. */
    private String startConfig(String key) {
        JSONObject reply = new JSONObject(true);
        if ("app_start_config".equals(key)) {
            reply.put("status", "1");
            reply.put("value", state.startConfig().toJSONString());
        } else {
            reply.put("status", "0");
            reply.put("value", "");
        }
        return reply.toJSONString();
    }

    /** Finds the action of one POST and runs it. */
    Reply dispatch(String path, String query, String body) {
        JSONObject attrs = new JSONObject();
        JSONObject params;
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            JSONObject json = JSON.parseObject(trimmed);
            JSONObject request = json.getJSONObject("REQUEST");
            if (request != null) {
                attrs = request.getJSONObject("HRT_ATTRS") != null ? request.getJSONObject("HRT_ATTRS") : attrs;
                params = request.getJSONObject("REQUEST_DATA") != null ? request.getJSONObject("REQUEST_DATA") : new JSONObject();
            } else {
                params = json;
            }
            params.putAll(parseParams(query, ""));
        } else if (trimmed.startsWith("--")) {
            params = parseMultipart(body);
            params.putAll(parseParams(query, ""));
        } else {
            params = parseParams(query, body);
        }
        String name = attrs.getString("Api_ID");
        Action action = name == null ? null : actions.get(name);
        if (action == null && params.getString("method") != null) {
            name = params.getString("method");
            action = actions.get(name);
        }
        if (action == null) {
            String last = path.substring(path.lastIndexOf('/') + 1);
            if (actions.containsKey(last)) {
                name = last;
                action = actions.get(last);
            }
        }
        if (action == null) {
            return Reply.error(UNKNOWN_ACTION, "未知接口: " + (name == null ? path : name));
        }
        try {
            synchronized (state) {
                return action.handle(new Call(name, params, attrs, state));
            }
        } catch (ApiError e) {
            return Reply.error(e.code, e.getMessage());
        }
    }

    /**
     * Fields of a multipart/form-data body (the boundary is its first line): a text part under its name, a file part
     * as {"fileName","size"} (size in characters of the body as read, enough to tell an empty file).
     */
    static JSONObject parseMultipart(String body) {
        JSONObject params = new JSONObject();
        String boundary = body.substring(0, body.indexOf("\r\n") < 0 ? body.length() : body.indexOf("\r\n")).trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"\\s*([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                JSONObject f = new JSONObject(true);
                f.put("fileName", file.group(1));
                f.put("size", content.length());
                params.put(name.group(1), f);
            } else {
                params.put(name.group(1), content);
            }
        }
        return params;
    }

    /** Query string and form body parameters. */
    private static JSONObject parseParams(String query, String form) {
        JSONObject params = new JSONObject();
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    params.put(part.substring(0, eq), part.substring(eq + 1));
                }
            }
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void sendFile(HttpExchange exchange, byte[] bytes) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.trim().startsWith("bytes=") && range.trim().endsWith("-")) {
            try {
                from = Integer.parseInt(range.trim().substring(6, range.trim().length() - 1));
            } catch (NumberFormatException e) {
                from = 0;
            }
        }
        if (from < 0 || from > bytes.length) {
            exchange.sendResponseHeaders(416, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes, from, bytes.length - from);
        out.close();
    }

    private static void send(HttpExchange exchange, int status, String json, String token) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        if (token != null) {
            exchange.getResponseHeaders().set("token", token);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
