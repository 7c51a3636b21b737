// Stand-in for the app's backend: file uploads (the OSS upload path). The files are kept in the
// store's memory and served back, without sign-in, at the fileUrl the upload answers (a path on
// this server), as are the files of the data.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import static server.ApiServer.map;

final class Files {

    private static final String PREFIX = "oss/";

    private Files() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("POST", "/common/oss/upload", request -> request.files("multipartFiles").stream().map(file -> {
            String fileUrl = PREFIX + UUID.randomUUID() + "/" + file.filename();
            store.files.put("/" + fileUrl, file.content());
            return map("fileUrl", fileUrl);
        }).toList());
        server.serve("/" + PREFIX, exchange -> serveFile(store, exchange));
        server.serve("/files/", exchange -> serveFile(store, exchange));
    }

    private static void serveFile(Store store, HttpExchange exchange) throws IOException {
        byte[] content = store.files.get(exchange.getRequestURI().getPath());
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
        exchange.close();
    }
}
