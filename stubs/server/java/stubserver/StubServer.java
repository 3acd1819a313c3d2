/*
 * Stand-in for the app's server, which can't be had here: a small JDK HTTP server whose state
 * lives in memory, seeded from circle-data.json beside it. Each area of the app registers the
 * requests it sends (POST /api/<method>, form parameters) and the pages it opens (/page/<name>);
 * every answer is computed from that state and the request.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One request's handler: returns the reply's body, or throws Fail. */
    public interface Api {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** A refused request: answered with its HTTP status and no body. */
    public static class Fail extends Exception {
        final int status;

        public Fail(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    /** The state, as read from the data file and changed by requests since. */
    public final JsonObject state;
    final Map<String, Api> apis = new HashMap<>();
    final Map<String, Api> pages = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/circle-data.json");
        state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        HomeApi.register(this);
        AccountApi.register(this);
        PostApi.register(this);
        ModuleApi.register(this);
    }

    public void api(String method, Api api) {
        apis.put(method, api);
    }

    /** A page at /page/name: the handler returns its HTML. */
    public void page(String name, Api api) {
        pages.put(name, api);
    }

    /** Starts on the loopback address; port 0 takes a free one. Returns "http://127.0.0.1:port". */
    public String start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The user whose token is given, or null. */
    public JsonObject user(String token) {
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (token != null && token.equals(u.getAsJsonObject().get("token").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The circle with the given srp_id or interest_id, or null. */
    public JsonObject circle(String srpIdOrInterestId) {
        for (JsonElement c : state.getAsJsonArray("circles")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("srp_id").getAsString().equals(srpIdOrInterestId)
                    || o.get("interest_id").getAsString().equals(srpIdOrInterestId)) {
                return o;
            }
        }
        return null;
    }

    /** The token's member record in the circle, or null. */
    static JsonObject member(JsonObject circle, String token) {
        JsonObject members = circle.getAsJsonObject("members");
        return token != null && members.has(token) ? members.getAsJsonObject(token) : null;
    }

    /** A new member record of the user, with that role. */
    static JsonObject newMember(JsonObject user, int role) {
        JsonObject m = new JsonObject();
        m.addProperty("role", role);
        m.add("nickname", user.get("nickname"));
        m.addProperty("is_bantalk", 0);
        m.addProperty("admin", false);
        return m;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            if (path.startsWith("/list/")) { // a tab's list page, by its nav url
                params.put("url", path);
                path = "/page/list";
            }
            int status = 200;
            byte[] reply = new byte[0];
            String type = "application/json; charset=UTF-8";
            try {
                synchronized (this) {
                    if (path.startsWith("/api/") && apis.containsKey(path.substring(5))) {
                        JsonObject out = new JsonObject();
                        out.addProperty("code", 200);
                        out.add("body", new Gson().toJsonTree(apis.get(path.substring(5)).handle(params)));
                        reply = out.toString().getBytes(StandardCharsets.UTF_8);
                    } else if (path.startsWith("/page/") && pages.containsKey(path.substring(6))) {
                        type = "text/html; charset=UTF-8";
                        reply = String.valueOf(pages.get(path.substring(6)).handle(params)).getBytes(StandardCharsets.UTF_8);
                    } else if (path.startsWith("/img/") && StubServer.class.getResource("/img/" + path.substring(5)) != null) {
                        type = "image/png";
                        reply = readAll(StubServer.class.getResourceAsStream("/img/" + path.substring(5)));
                    } else {
                        status = 404;
                    }
                }
            } catch (Fail f) {
                status = f.status;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(reply);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void parse(String query, Map<String, String> into) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server for the app: port from the first argument, 8080 by default. */
    public static void main(String[] args) throws Exception {
        String url = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + url);
    }
}
