// Stand-in for the app's backend: file uploads (the OSS upload path). The files are kept in the
// store's memory and served back, without sign-in, at the fileUrl the upload answers (a path on
// this server).
package server;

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
        server.serve("/" + PREFIX, exchange -> {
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
        });
    }
}
