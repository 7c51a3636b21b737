// Stand-in for the app's backend: the building paths: the region tree, the building list with its
// filters, sorting and paging, the map's region counts and building markers, a building's detail,
// floors, news and nearby buildings, and the user's collection toggle.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import static server.ApiServer.map;

final class Buildings {

    private static final double EARTH_RADIUS_METRES = 6371000;
    /**
     * The news items a building's detail shows.
     */
    private static final int DETAIL_DYNAMICS = 3;
    private static final int NEARBY_METRES = 3000;

    private record RegionQuery(String regionId) {
    }

    private Buildings() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("GET", "/v1/region/options", request -> store.regions);
        server.route("POST", "/v1/region/building/count", request -> {
            Map<Long, List<Store.Building>> byArea = new LinkedHashMap<>();
            for (Store.Building building : inRegion(store, request.json(RegionQuery.class).regionId())) {
                byArea.computeIfAbsent(store.regionPath(building.regionId).get(2).extId, id -> new ArrayList<>()).add(building);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            byArea.forEach((areaId, buildings) -> groups.add(map("regionId", areaId,
                    "regionName", store.regionPath(areaId).get(2).extName, "buildingCount", buildings.size(),
                    "latitude", buildings.stream().mapToDouble(building -> building.latitude).average().orElseThrow(),
                    "longitude", buildings.stream().mapToDouble(building -> building.longitude).average().orElseThrow())));
            return groups;
        });
        server.route("POST", "/v1/region/building", request -> inRegion(store, request.json(RegionQuery.class).regionId())
                .stream().map(building -> map("buildingId", building.id, "buildingName", building.name,
                        "latitude", building.latitude, "longitude", building.longitude)).toList());
        server.route("GET", "/v1/building/list", request -> list(store, request));
        server.route("GET", "/v1/building/dynamic/list", request -> {
            List<Store.Dynamic> dynamics = dynamics(store, Long.parseLong(request.param("buildId")));
            return map("data", request.page(dynamics));
        });
        server.route("GET", "/v1/building/dynamic/{id}", request -> store.dynamics.stream()
                .filter(dynamic -> dynamic.id == Long.parseLong(request.path("id"))).findFirst()
                .orElseThrow(() -> new ApiError(500, "动态不存在")));
        server.route("GET", "/v1/building/info/{buildingId}", request -> {
            Store.Building building = building(store, request.path("buildingId"));
            return orEmpty(building.floors).stream().map(floor -> map("id", floor.id, "floorName", floor.floorName,
                    "openingTime", floor.openingTime, "endTime", floor.endTime, "cell", floor.cell,
                    "height", floor.height, "households", floor.households, "preSaleNo", floor.preSaleNo,
                    "preSaleUrl", floor.preSaleUrl, "roomInfoList", orEmpty(building.rooms).stream()
                            .filter(room -> floor.rooms.contains(room.title)).toList())).toList();
        });
        server.route("GET", "/v1/building/nearby/{id}", request -> {
            Store.Building building = building(store, request.path("id"));
            return store.buildings.stream().filter(other -> other != building
                            && distance(building.latitude, building.longitude, other) <= NEARBY_METRES)
                    .sorted(Comparator.comparingDouble(other -> distance(building.latitude, building.longitude, other)))
                    .map(other -> map("id", other.id, "name", other.name, "unitPrice", other.unitPrice)).toList();
        });
        server.route("GET", "/v1/building/{id}", request -> detail(store, building(store, request.path("id")), request.user()));
        server.route("POST", "/v1/collect/building", request -> {
            long id = building(store, request.param("buildingId")).id;
            Set<Long> collected = store.collections(request.user());
            if (!collected.remove(id)) {
                collected.add(id);
            }
            return null;
        });
    }

    private static Store.Building building(Store store, String id) {
        Store.Building building = store.building(Long.parseLong(id));
        if (building == null) {
            throw new ApiError(500, "楼盘不存在");
        }
        return building;
    }

    /**
     * The buildings in the region with the id (any level), or all for a blank id.
     */
    private static List<Store.Building> inRegion(Store store, String regionId) {
        return store.buildings.stream().filter(building -> blank(regionId)
                || store.regionPath(building.regionId).stream().anyMatch(region -> String.valueOf(region.extId).equals(regionId))).toList();
    }

    /**
     * The region names from the province down to the building's street, run together.
     */
    private static String regionName(Store store, Store.Building building) {
        return store.regionPath(building.regionId).stream().map(region -> region.extName).collect(Collectors.joining());
    }

    private static Map<String, Object> list(Store store, Request request) {
        Predicate<Store.Building> filter = building -> true;
        String name = request.param("name");
        if (!blank(name)) {
            filter = filter.and(building -> building.name.contains(name) || building.alias != null && building.alias.contains(name));
        }
        List<String> regionNames = values(request.param("regionNames"));
        if (regionNames != null) {
            filter = filter.and(building -> regionNames.stream().anyMatch(regionName(store, building)::startsWith));
        }
        List<String> roomCounts = values(request.param("roomCounts"));
        if (roomCounts != null) {
            filter = filter.and(building -> orEmpty(building.rooms).stream().anyMatch(room -> roomCounts.contains(String.valueOf(room.roomCount))));
        }
        List<String> areas = values(request.param("area"));
        if (areas != null) {
            filter = filter.and(building -> orEmpty(building.rooms).stream().anyMatch(room -> areas.stream().anyMatch(range -> inRange(room.area, range))));
        }
        filter = filter.and(between(request.param("totalPriceBegin"), request.param("totalPriceEnd"), building -> building.totalPrice));
        filter = filter.and(between(request.param("unitPriceBegin"), request.param("unitPriceEnd"), building -> building.unitPrice));
        filter = filter.and(oneOf(request.param("houseType"), building -> String.valueOf(building.houseType)));
        filter = filter.and(oneOf(request.param("deliveryType"), building -> building.deliveryType));
        filter = filter.and(oneOf(request.param("fitmentType"), building -> building.fitmentType));
        List<Store.Building> found = new ArrayList<>(store.buildings.stream().filter(filter).toList());

        String column = request.param("orderByColumn");
        Comparator<Store.Building> order = null;
        if ("unitPrice".equals(column)) {
            order = Comparator.comparingLong(building -> building.unitPrice);
        } else if ("totalPrice".equals(column)) {
            order = Comparator.comparingLong(building -> building.totalPrice);
        } else if ("distance".equals(column) && !blank(request.param("latitude")) && !blank(request.param("longitude"))) {
            double latitude = Double.parseDouble(request.param("latitude"));
            double longitude = Double.parseDouble(request.param("longitude"));
            order = Comparator.comparingDouble(building -> distance(latitude, longitude, building));
        }
        if (order != null) {
            found.sort("desc".equals(request.param("isAsc")) ? order.reversed() : order);
        }
        List<Map<String, Object>> records = request.page(found).stream().map(building -> map("id", building.id,
                "name", building.name, "alias", building.alias, "unitPrice", building.unitPrice,
                "houseType", building.houseType, "belongRegionName", belongRegionName(store, building),
                "areaAndCount", areaAndCount(building), "tagIds", building.tagIds)).toList();
        return map("total", found.size(), "records", records);
    }

    private static Map<String, Object> detail(Store store, Store.Building building, Store.User user) {
        Map<String, List<Store.Room>> roomsByCount = new TreeMap<>();
        for (Store.Room room : orEmpty(building.rooms)) {
            roomsByCount.computeIfAbsent(String.valueOf(room.roomCount), count -> new ArrayList<>()).add(room);
        }
        Map<String, Object> detail = map("id", building.id, "name", building.name, "alias", building.alias,
                "tagIds", building.tagIds, "unitPrice", building.unitPrice, "totalPrice", building.totalPrice,
                "houseType", building.houseType, "salesOffice", building.salesOffice, "salePhone", building.salePhone,
                "latitude", building.latitude, "longitude", building.longitude,
                "buildCooperation", building.buildCooperation, "validityTime", building.validityTime,
                "lookValidityTime", building.lookValidityTime, "preSaleNo", building.preSaleNo,
                "belongRegionName", belongRegionName(store, building), "areaAndCount", areaAndCount(building),
                "hasCollection", store.collections(user).contains(building.id));
        detail.put("buildingDynamicList", dynamics(store, building.id).stream().limit(DETAIL_DYNAMICS).toList());
        detail.put("buildingInfoList", orEmpty(building.floors));
        detail.put("sourceList", orEmpty(building.sourceList));
        detail.put("buildingRoomInfoList", roomsByCount);
        return detail;
    }

    /**
     * The building's news, newest first.
     */
    private static List<Store.Dynamic> dynamics(Store store, long buildingId) {
        return store.dynamics.stream().filter(dynamic -> dynamic.buildingId == buildingId)
                .sorted(Comparator.comparing((Store.Dynamic dynamic) -> dynamic.createTime).reversed()).toList();
    }

    private static String belongRegionName(Store store, Store.Building building) {
        return store.regionPath(building.regionId).get(2).extName;
    }

    /**
     * The floor plans' areas and count, e.g. "89-128㎡ 3个户型"; null without plans.
     */
    private static String areaAndCount(Store.Building building) {
        List<Store.Room> rooms = orEmpty(building.rooms);
        if (rooms.isEmpty()) {
            return null;
        }
        int min = rooms.stream().mapToInt(room -> room.area).min().orElseThrow();
        int max = rooms.stream().mapToInt(room -> room.area).max().orElseThrow();
        return (min == max ? min : min + "-" + max) + "㎡ " + rooms.size() + "个户型";
    }

    /**
     * Buildings whose value lies from begin to end; a blank bound is no bound.
     */
    private static Predicate<Store.Building> between(String begin, String end, ToLongFunction<Store.Building> value) {
        return building -> (blank(begin) || value.applyAsLong(building) >= Double.parseDouble(begin))
                && (blank(end) || value.applyAsLong(building) <= Double.parseDouble(end));
    }

    /**
     * Buildings whose code is one of the comma-separated codes; blank codes are no filter.
     */
    private static Predicate<Store.Building> oneOf(String codes, Function<Store.Building, String> code) {
        List<String> values = values(codes);
        return building -> values == null || values.contains(code.apply(building));
    }

    /**
     * A "begin-end" range holds the value.
     */
    private static boolean inRange(int value, String range) {
        String[] bounds = range.split("-");
        return value >= Double.parseDouble(bounds[0]) && value <= Double.parseDouble(bounds[1]);
    }

    /**
     * The comma-separated values, or null for a blank parameter.
     */
    private static List<String> values(String param) {
        return blank(param) ? null : Arrays.asList(param.split(","));
    }

    /**
     * The parameter is missing or empty.
     */
    private static boolean blank(String param) {
        return param == null || param.trim().isEmpty();
    }

    static <T> List<T> orEmpty(List<T> list) {
        return list == null ? List.of() : list;
    }

    /**
     * Great-circle (haversine) distance in metres from the point to the building.
     */
    private static double distance(double latitude, double longitude, Store.Building building) {
        double dLat = Math.toRadians(building.latitude - latitude);
        double dLng = Math.toRadians(building.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(building.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }
}
