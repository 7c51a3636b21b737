// Stand-in for the app's backend: one request as a handler sees it: the {name} segments of its path,
// its parameters (the query, and for a form POST the form), its JSON body and the signed-in user.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Request {

    private static final Gson GSON = new Gson();

    private final Map<String, String> pathParams;
    private final Map<String, String> params = new HashMap<>();
    private final String body;
    private final Store.User user;

    Request(HttpExchange exchange, Map<String, String> pathParams, Store.User user) throws IOException {
        this.pathParams = pathParams;
        this.user = user;
        body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        parse(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        }
    }

    private void parse(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /**
     * The path segment the route's pattern names {name}.
     */
    String path(String name) {
        return pathParams.get(name);
    }

    /**
     * A query or form parameter; null when absent.
     */
    String param(String name) {
        return params.get(name);
    }

    /**
     * The JSON body read into the type.
     */
    <T> T json(Class<T> type) {
        return GSON.fromJson(body, type);
    }

    /**
     * The user the request's token names; null on the paths open without sign-in.
     */
    Store.User user() {
        return user;
    }
}
