// Stand-in for the app's backend: one request as a handler sees it: the {name} segments of its path,
// its parameters (the query, and for a form POST the form), its JSON body and the signed-in user.
// A multipart POST's files are read out of its body by the name of their form field.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Request {

    private static final Gson GSON = new Gson();
    private static final Pattern FORM_DATA = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"");

    /**
     * A file sent in a multipart form.
     */
    record UploadedFile(String filename, byte[] content) {
    }

    private final Map<String, String> pathParams;
    private final Map<String, String> params = new HashMap<>();
    private final byte[] bytes;
    private final String body;
    private final String contentType;
    private final Store.User user;

    Request(HttpExchange exchange, Map<String, String> pathParams, Store.User user) throws IOException {
        this.pathParams = pathParams;
        this.user = user;
        bytes = exchange.getRequestBody().readAllBytes();
        body = new String(bytes, UTF_8);
        parse(exchange.getRequestURI().getRawQuery());
        contentType = exchange.getRequestHeaders().getFirst("Content-Type");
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
     * The files of a multipart form sent under the field name, in order. The parts lie between
     * the lines "--boundary"; each has its headers, an empty line and the content.
     */
    List<UploadedFile> files(String name) {
        // Read as ISO-8859-1, one char per byte, so the char positions are the byte positions.
        String text = new String(bytes, ISO_8859_1);
        String delimiter = "\r\n--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        List<UploadedFile> files = new ArrayList<>();
        int start = ("\r\n" + text).indexOf(delimiter) - 2 + delimiter.length();
        while (text.startsWith("\r\n", start)) {
            int contentStart = text.indexOf("\r\n\r\n", start) + 4;
            int end = text.indexOf(delimiter, contentStart);
            Matcher formData = FORM_DATA.matcher(new String(bytes, start, contentStart - start, UTF_8));
            if (formData.find() && formData.group(1).equals(name)) {
                files.add(new UploadedFile(formData.group(2), Arrays.copyOfRange(bytes, contentStart, end)));
            }
            start = end + delimiter.length();
        }
        return files;
    }

    /**
     * The user the request's token names; null on the paths open without sign-in.
     */
    Store.User user() {
        return user;
    }

    /**
     * The page of the items that pageNum and pageSize ask for.
     */
    <T> List<T> page(List<T> items) {
        int pageNum = Integer.parseInt(param("pageNum"));
        int pageSize = Integer.parseInt(param("pageSize"));
        int from = Math.min(items.size(), (pageNum - 1) * pageSize);
        return items.subList(from, Math.min(items.size(), from + pageSize));
    }
}
