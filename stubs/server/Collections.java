// Stand-in for the app's backend: the signed-in user's collection (the buildings collected through
// the toggle in Buildings), newest first, a page at a time, each building with its card's summary.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ApiServer.map;

final class Collections {

    private Collections() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("GET", "/v1/collect/building/list", request -> {
            List<Long> newestFirst = new ArrayList<>();
            store.collections(request.user()).forEach(id -> newestFirst.add(0, id));
            return map("data", request.page(newestFirst).stream()
                    .map(id -> card(store, store.building(id))).toList());
        });
    }

    /**
     * The building's name, alias, price and tags, its kind (propertyType: the house type, 1 housing),
     * area, and the ranges of its floor plans' bedrooms and areas.
     */
    private static Map<String, Object> card(Store store, Store.Building building) {
        return map("id", building.id, "name", building.name, "alias", building.alias,
                "unitPrice", building.unitPrice, "tagIds", building.tagIds, "propertyType", building.houseType,
                "belongRegionName", store.regionPath(building.regionId).get(2).extName,
                "minRoom", building.rooms.stream().mapToInt(room -> room.roomCount).min().orElseThrow(),
                "maxRoom", building.rooms.stream().mapToInt(room -> room.roomCount).max().orElseThrow(),
                "minArea", building.rooms.stream().mapToInt(room -> room.area).min().orElseThrow(),
                "maxArea", building.rooms.stream().mapToInt(room -> room.area).max().orElseThrow());
    }
}
