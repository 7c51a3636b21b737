// Stand-in for the app's backend: the signed-in user's collection (the buildings collected through
// the toggle in Buildings), newest first, a page at a time, each building with its card's summary.
package server;

import java.util.ArrayList;
import java.util.IntSummaryStatistics;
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
     * area, and the ranges of its floor plans' bedrooms and areas (none without plans).
     */
    private static Map<String, Object> card(Store store, Store.Building building) {
        List<Store.Room> rooms = Buildings.orEmpty(building.rooms);
        IntSummaryStatistics roomCounts = rooms.stream().mapToInt(room -> room.roomCount).summaryStatistics();
        IntSummaryStatistics areas = rooms.stream().mapToInt(room -> room.area).summaryStatistics();
        boolean plans = !rooms.isEmpty();
        return map("id", building.id, "name", building.name, "alias", building.alias,
                "unitPrice", building.unitPrice, "tagIds", building.tagIds, "propertyType", building.houseType,
                "belongRegionName", store.regionPath(building.regionId).get(2).extName,
                "minRoom", plans ? roomCounts.getMin() : null, "maxRoom", plans ? roomCounts.getMax() : null,
                "minArea", plans ? areas.getMin() : null, "maxArea", plans ? areas.getMax() : null);
    }
}
