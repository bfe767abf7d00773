// Stands in for the app's API server (http/service/RequestService): JDK HttpServer on 127.0.0.1, BaseResult JSON built
// by fastjson from the app's bean classes, each answer computed from the request and the store (ApiStore).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.welrenor.spcharedittool.bean.UpImageBean;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.PageResult;

/**
 * A routing table of "METHOD path" (a {name} segment matches anything) to small handlers, registered by area
 * (HomeApi, UserApi, ForumApi, DiscoverApi, ChatApi). Every answer is HTTP 200 with a BaseResult: code 200 and the
 * data, or a failure code and a message (401 when a user is needed and the request carries no valid token).
 * Uploaded images and the seed's images are served back at /bucket/relativePath.
 */
public class ApiStubServer implements Closeable {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed request: its code and message go into the BaseResult. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    private record Route(String method, String[] parts, Handler handler) {
    }

    public final ApiStore store;
    /** The IM stand-in that room messages of the API (shares, red envelopes) go through; null when the API runs alone. */
    ImStubServer im;
    final HomeApi home;
    final UserApi user;
    final ForumApi forum;
    final DiscoverApi discover;
    final ChatApi chat;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    /** @param port 0 = a free port, see {@link #getPort()} */
    public ApiStubServer(int port, ApiStore store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        post("common/image/upload", this::upload);
        home = new HomeApi(this);
        user = new UserApi(this);
        forum = new ForumApi(this);
        discover = new DiscoverApi(this);
        chat = new ChatApi(this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the needful domain. */
    public String base() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The code of the captcha handed out last (for tests that type it). */
    public String lastCaptchaCode() {
        return user.lastCode;
    }

    void get(String path, Handler handler) {
        routes.add(new Route("GET", path.split("/"), handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path.split("/"), handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String type = "application/json; charset=utf-8";
        byte[] out;
        int code = 200;
        String who = "";
        try {
            Req r = new Req(this, ex, path);
            who = r.user == null ? "" : " (user " + r.uid() + ")";
            byte[] file = "GET".equals(r.method) ? store.file(path) : null;
            if (file != null) {
                out = file;
                type = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
            } else {
                Handler handler = match(r);
                if (handler == null) {
                    throw new Fail(404, "没有这个接口: " + r.method + " " + path);
                }
                Object data;
                synchronized (store) {
                    data = handler.handle(r);
                }
                out = result(200, "success", data, r.extra);
            }
        } catch (Fail f) {
            code = f.code;
            out = result(f.code, f.getMessage(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = result(500, String.valueOf(e), null, null);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + who + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The route with the most literal segments among those that match; fills the request's path variables. */
    private Handler match(Req r) {
        String[] parts = r.path.split("/");
        Route best = null;
        int bestScore = -1;
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.parts.length != parts.length) {
                continue;
            }
            int score = 0;
            for (int i = 0; i < parts.length && score >= 0; i++) {
                if (route.parts[i].equals(parts[i])) {
                    score++;
                } else if (!route.parts[i].startsWith("{")) {
                    score = -1;
                }
            }
            if (score > bestScore) {
                best = route;
                bestScore = score;
            }
        }
        if (best != null) {
            for (int i = 0; i < parts.length; i++) {
                if (best.parts[i].startsWith("{")) {
                    r.vars.put(best.parts[i].substring(1, best.parts[i].length() - 1), parts[i]);
                }
            }
        }
        return best == null ? null : best.handler;
    }

    private static byte[] result(int code, String msg, Object data, Object extra) {
        BaseResult<Object> result = new BaseResult<>();
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        result.setExtra(extra);
        return JSON.toJSONBytes(result, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** Keeps the bytes of the multipart field "file" and answers where they are served. */
    private Object upload(Req r) {
        Part file = r.parts.get("file");
        if (file == null) {
            throw fail("没有文件");
        }
        String name = file.filename == null ? "" : file.filename;
        String relativePath = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + UUID.randomUUID()
                + (name.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
        store.files.put("upload/" + relativePath, file.bytes);
        UpImageBean bean = new UpImageBean();
        bean.setBucket("upload");
        bean.setRelativePath(relativePath);
        return bean;
    }

    // ---- helpers shared by the areas

    /** A store record (or any JSON) read as one of the app's beans, so only the names the app knows go out. */
    static <T> T as(Object record, Class<T> type) {
        return JSON.parseObject(JSON.toJSONString(record), type);
    }

    static <T> List<T> as(List<?> records, Class<T> type) {
        return JSON.parseArray(JSON.toJSONString(records), type);
    }

    /** JSON text of a bean built from the record (for the String rows and message bodies the app parses itself). */
    static String text(Object record, Class<?> type) {
        return JSON.toJSONString(as(record, type), SerializerFeature.DisableCircularReferenceDetect);
    }

    /** One page of the list, by the request's page (from 1) and size (all when none is sent). */
    static <T> PageResult<T> page(List<T> all, Req r) {
        int size = r.num("size", 0);
        if (size <= 0) {
            size = Math.max(1, all.size());
        }
        int page = Math.max(1, r.num("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        PageResult<T> result = new PageResult<>();
        result.setList(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        result.setPage(page);
        result.setTotalPage((all.size() + size - 1) / size);
        return result;
    }

    static void log(String line) {
        System.out.println("[api-stub] " + line);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    record Part(String filename, byte[] bytes) {
    }

    /** One request: query, path variables, JSON/form body or multipart parts, and the user of its token header. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        final JSONObject body;
        final JSONObject user;
        /** BaseResult.extra of the answer. */
        Object extra;

        Req(ApiStubServer api, HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            form(ex.getRequestURI().getRawQuery(), query);
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JSONObject json = null;
            if (type.startsWith("multipart/")) {
                multipart(bytes, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type.contains("x-www-form-urlencoded")) {
                form(new String(bytes, StandardCharsets.UTF_8), query);
            } else if (bytes.length > 0 && new String(bytes, StandardCharsets.UTF_8).trim().startsWith("{")) {
                json = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
            }
            body = json == null ? new JSONObject() : json;
            user = api.store.userOfToken(ex.getRequestHeaders().getFirst("token"));
        }

        private static void form(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] bytes, String boundary) {
            String all = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = chunk.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = chunk.substring(0, head);
                String name = headers.replaceFirst("(?s).*?[;\\s]name=\"([^\"]*)\".*", "$1");
                String filename = headers.contains("filename=") ? headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
                String content = chunk.substring(head + 4, chunk.endsWith("\r\n") ? chunk.length() - 2 : chunk.length());
                if (filename == null) {
                    query.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    parts.put(name, new Part(filename, content.getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
        }

        /** A parameter from the path, the query (or form) or the JSON body; null when absent. */
        String str(String key) {
            String value = vars.containsKey(key) ? vars.get(key) : query.get(key);
            return value != null ? value : body.getString(key);
        }

        String str(String key, String def) {
            String value = str(key);
            return value == null ? def : value;
        }

        int num(String key, int def) {
            String value = str(key);
            try {
                return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String key) {
            String value = str(key);
            try {
                return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean bool(String key) {
            return Boolean.parseBoolean(str(key));
        }

        /** The signed-in user, or a failure for requests that need one. */
        JSONObject user() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        /** The signed-in user's id, 0 when none. */
        long uid() {
            return user == null ? 0 : user.getLongValue("uid");
        }
    }
}
