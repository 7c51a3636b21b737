// Stand-in for the app's backend (BuildConfig.BASE_URL): a small HTTP server on 127.0.0.1 that
// answers the paths the app calls from its Store, each in the envelope {code, msg, data} that the
// XHttp stand-in unwraps (code 200 on success). Paths are routes: a method and a pattern whose {name}
// segments match any segment, handled by a Handler that returns the data or throws an ApiError.
// Routes need the token from sign-in (Authorization: Bearer <token>); an unknown token is answered
// with code 401. Open routes (sign-in, register, password reset) need none.
// Run: mvn -q compile exec:java -Dexec.mainClass=server.ApiServer (it serves on port 8090).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    interface Handler {
        /**
         * The answer's data (null for none).
         */
        Object handle(Request request);
    }

    private record Route(String method, String[] segments, boolean open, Handler handler) {

        /**
         * The {name} segments of the path, or null when the route does not serve it.
         */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || segments.length != path.length) {
                return null;
            }
            Map<String, String> pathParams = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{")) {
                    pathParams.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return pathParams;
        }
    }

    private static final Gson GSON = new Gson();

    final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(Store store, HttpServer http) {
        this.store = store;
        this.http = http;
        Accounts.register(this);
        Depts.register(this);
        Messages.register(this);
        Users.register(this);
        Files.register(this);
        // Before Buildings: its /v1/building/{id} would take /v1/building/options.
        Reports.register(this);
        Customers.register(this);
        Works.register(this);
        Buildings.register(this);
        Collections.register(this);
        Audits.register(this);
    }

    /**
     * Starts a server with a fresh store on the port (0: any free one).
     */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(Store.load(), http);
        http.createContext("/", server::answer);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API stand-in at " + server.url() + " (run the app with -Dyc.base.url=" + server.url() + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The base URL to give the app, e.g. http://127.0.0.1:8090/.
     */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The last SMS code sent to the phone, as printed on the console.
     */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /**
     * A route that needs a signed-in user.
     */
    void route(String method, String pattern, Handler handler) {
        add(new Route(method, pattern.split("/"), false, handler));
    }

    /**
     * A route open without sign-in.
     */
    void open(String method, String pattern, Handler handler) {
        add(new Route(method, pattern.split("/"), true, handler));
    }

    /**
     * Routes with fewer {name} segments come first, so /v1/x/options wins over /v1/x/{id}.
     */
    private void add(Route route) {
        routes.add(route);
        routes.sort(Comparator.comparingLong(r -> Arrays.stream(r.segments()).filter(segment -> segment.startsWith("{")).count()));
    }

    /**
     * Answers the paths under the prefix with the handler as they are, without the envelope and
     * without sign-in (files served back).
     */
    void serve(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /**
     * A JSON object of the keys and values given in turn; null values are left out.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope;
        try {
            envelope = map("code", 200, "msg", "操作成功", "data", dispatch(exchange));
        } catch (ApiError e) {
            envelope = map("code", e.code, "msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope = map("code", 500, "msg", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Store.User user = authorization == null ? null : store.userByToken(authorization.replaceFirst("^Bearer ", ""));
        for (Route route : routes) {
            Map<String, String> pathParams = route.match(method, path.split("/"));
            if (pathParams == null) {
                continue;
            }
            if (!route.open() && user == null) {
                throw new ApiError(401, "登录状态已过期，请重新登录");
            }
            return route.handler().handle(new Request(exchange, pathParams, user));
        }
        // Like the sign-in check of a real backend, which comes before its routing.
        if (user == null) {
            throw new ApiError(401, "登录状态已过期，请重新登录");
        }
        throw new ApiError(404, "没有这个接口：" + method + " " + path);
    }
}
