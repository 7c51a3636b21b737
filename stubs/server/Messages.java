// Stand-in for the app's backend: the message paths: the signed-in user's messages of one channel
// (sendType), newest first, a page at a time.
package server;

import java.util.Comparator;

import static server.ApiServer.map;

final class Messages {

    private Messages() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("GET", "/v1/message/page", request -> {
            return map("records", request.page(store.messages.stream()
                    .filter(message -> message.userId == request.user().userId && message.sendType.equals(request.param("sendType")))
                    .sorted(Comparator.comparing((Store.Message message) -> message.createTime).reversed())
                    .toList()).stream()
                    .map(message -> map("title", message.title, "content", message.content,
                            "createTime", message.createTime, "businessId", message.businessId))
                    .toList());
        });
    }
}
