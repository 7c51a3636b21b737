// Stand-in for the app's backend: the work on reported customers: a customer's report records,
// viewings (near the project only), deals, follow-ups with their voice notes, and the work log per
// project. A report record shows the stage it reached: its deal, else its latest viewing, else the
// report itself, each with its own audit status.
package server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.ApiServer.map;

final class Works {

    private static final double EARTH_RADIUS_METRES = 6371000;
    /**
     * How far from its project a viewing may be recorded.
     */
    private static final double VIEWING_METRES = 1000;

    /**
     * A viewing of a reported customer; isRepeat 1 for a second look; status its audit (0 waiting,
     * 1 valid, 2 invalid).
     */
    static class Inspect {
        long id;
        long reportId;
        long customerId;
        long brokerId;
        long storeId;
        int isRepeat;
        String remark;
        List<String> inspectPictures;
        double latitude;
        double longitude;
        String inspectTime;
        int status;
    }

    /**
     * A photo of a deal: category 1 subscription, 2 customer's ID, 3 payment, 4 viewing
     * confirmation.
     */
    record Source(int category, String url) {
    }

    /**
     * A deal as the app sends it (dealSourceList its photos), with its report, broker, store and
     * status (0 waiting, 1 valid, 2 invalid).
     */
    static class Deal {
        long id;
        long reportId;
        long brokerId;
        long storeId;
        String customerId;
        String buildingName;
        String buildingInfoId;
        String buildingInfoName;
        String cell;
        String floorNumber;
        Double builtArea;
        String idCard;
        String subscriptionAmount;
        String subscriptionTime;
        String workLogId;
        List<Source> dealSourceList;
        String createTime;
        int status;
    }

    /**
     * A voice note: its length in seconds and where it was uploaded.
     */
    record Voice(int drution, String url) {
    }

    static class Follow {
        long id;
        long customerId;
        long brokerId;
        int type;
        String note;
        List<Voice> voices;
        String createTime;
    }

    private record Viewing(int isRepeat, String remark, List<String> inspectPictures, double latitude, double longitude, String id) {
    }

    private Works() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("GET", "/v1/work/report/{id}", request -> {
            Reports.Customer customer = Customers.visible(store, request.user(), request.path("id"));
            return reports(store, customer.id).stream().sorted(Comparator.comparing((Reports.Report report) -> report.reportTime).reversed())
                    .map(report -> {
                        Deal deal = deal(store, report.id);
                        Inspect inspect = lastInspect(store, report.id);
                        return map("id", report.id, "num", report.num, "buildingId", report.buildingId,
                                "buildingName", report.buildingName, "reportTime", report.reportTime,
                                "inspectTime", inspect == null ? null : inspect.inspectTime,
                                "auditType", deal != null ? 3 : inspect != null ? 2 : 1,
                                "status", deal != null ? deal.status : inspect != null ? inspect.status : report.status);
                    }).toList();
        });
        server.route("POST", "/v1/inspect", request -> {
            Viewing viewing = request.json(Viewing.class);
            synchronized (store) {
                Reports.Report report = ownReport(store, request.user(), viewing.id());
                Inspect last = lastInspect(store, report.id);
                if (deal(store, report.id) != null || (last != null ? last.status : report.status) != 1) {
                    throw new ApiError(500, "当前状态不能录带看");
                }
                Store.Building building = store.building(report.buildingId);
                if (distance(viewing.latitude(), viewing.longitude(), building) > VIEWING_METRES) {
                    throw new ApiError(500, "不在" + building.name + "附近，不能定位带看");
                }
                Inspect inspect = new Inspect();
                inspect.id = store.nextId();
                inspect.reportId = report.id;
                inspect.customerId = report.customerId;
                inspect.brokerId = report.brokerId;
                inspect.storeId = report.storeId;
                inspect.isRepeat = viewing.isRepeat();
                inspect.remark = viewing.remark();
                inspect.inspectPictures = viewing.inspectPictures() == null ? List.of() : viewing.inspectPictures();
                inspect.latitude = viewing.latitude();
                inspect.longitude = viewing.longitude();
                inspect.inspectTime = LocalDateTime.now().format(Reports.TIME);
                inspect.status = Reports.target(store, report.targetCompanyId).audit ? 0 : 1;
                store.inspects.add(inspect);
            }
            return null;
        });
        server.route("POST", "/v1/deal/save", request -> {
            Deal deal = request.json(Deal.class);
            synchronized (store) {
                Reports.Report report = ownReport(store, request.user(), deal.workLogId);
                Inspect last = lastInspect(store, report.id);
                if (deal(store, report.id) != null || last == null || last.status != 1) {
                    throw new ApiError(500, "当前状态不能录成交");
                }
                deal.id = store.nextId();
                deal.reportId = report.id;
                deal.brokerId = report.brokerId;
                deal.storeId = report.storeId;
                deal.customerId = String.valueOf(report.customerId);
                deal.createTime = LocalDateTime.now().format(Reports.TIME);
                deal.status = Reports.target(store, report.targetCompanyId).audit ? 0 : 1;
                store.deals.add(deal);
            }
            return null;
        });
        server.route("GET", "/v1/deal/detail/{id}", request -> {
            Deal deal = store.deals.stream().filter(each -> String.valueOf(each.id).equals(request.path("id"))).findFirst()
                    .orElseThrow(() -> new ApiError(500, "成交不存在"));
            Reports.Customer customer = Customers.visible(store, request.user(), deal.customerId);
            return map("customer", map("num", customer.num, "name", customer.name, "phone", customer.phone),
                    "idCard", deal.idCard, "buildingName", deal.buildingName, "buildingInfoName", deal.buildingInfoName,
                    "cell", deal.cell, "floorNumber", deal.floorNumber, "builtArea", deal.builtArea,
                    "subscriptionAmount", deal.subscriptionAmount, "subscriptionTime", deal.subscriptionTime,
                    "sourceList", deal.dealSourceList);
        });
        server.route("POST", "/v1/customer/follow/customer_follow", request -> {
            Follow follow = request.json(Follow.class);
            Reports.Customer customer = Customers.visible(store, request.user(), String.valueOf(follow.customerId));
            follow.id = store.nextId();
            follow.brokerId = request.user().userId;
            follow.voices = follow.voices == null ? List.of() : follow.voices;
            follow.createTime = LocalDateTime.now().format(Reports.TIME);
            customer.updateTime = follow.createTime;
            synchronized (store) {
                store.follows.add(follow);
            }
            return null;
        });
        server.route("GET", "/v1/customer/follow/{id}", request -> {
            Reports.Customer customer = Customers.visible(store, request.user(), request.path("id"));
            return Reports.page(store.follows.stream().filter(follow -> follow.customerId == customer.id)
                    .sorted(Comparator.comparing((Follow follow) -> follow.createTime).reversed()).toList(), request);
        });
        server.route("GET", "/v1/work/log/{id}", request -> {
            Reports.Customer customer = Customers.visible(store, request.user(), request.path("id"));
            Map<String, List<Map<String, Object>>> works = new LinkedHashMap<>();
            Map<String, List<Object>> employees = new LinkedHashMap<>();
            for (Reports.Report report : reports(store, customer.id)) {
                List<Map<String, Object>> building = works.computeIfAbsent(report.buildingName, name -> new ArrayList<>());
                Store.User broker = store.user(report.brokerId);
                List<Object> staff = employees.computeIfAbsent(report.buildingName, name -> new ArrayList<>());
                if (staff.stream().noneMatch(each -> ((Map<?, ?>) each).get("userId").equals(broker.userId))) {
                    staff.add(map("userId", broker.userId, "avatar", broker.avatar));
                }
                building.add(work(customer, broker, report.id, report.reportTime, 1, report.status, report.remark,
                        report.reportTime, report.arriveTime, List.of(), List.of()));
                for (Inspect inspect : store.inspects.stream().filter(inspect -> inspect.reportId == report.id).toList()) {
                    building.add(work(customer, broker, inspect.id, inspect.inspectTime, 2, inspect.status, inspect.remark,
                            report.reportTime, inspect.inspectTime, inspect.inspectPictures, List.of()));
                }
                Deal deal = deal(store, report.id);
                if (deal != null) {
                    building.add(work(customer, broker, deal.id, deal.createTime, 3, deal.status, null,
                            report.reportTime, null, List.of(), deal.dealSourceList));
                }
            }
            List<Map<String, Object>> log = new ArrayList<>();
            works.forEach((buildingName, list) -> log.add(map("buildingName", buildingName,
                    "works", list.stream().sorted(Comparator.comparing((Map<String, Object> work) -> (String) work.get("auditTime")).reversed()).toList(),
                    "buildingEmployeeList", employees.get(buildingName))));
            return log;
        });
    }

    private static Map<String, Object> work(Reports.Customer customer, Store.User broker, long auditId, String auditTime,
                                            int auditType, int status, String remark, String reportTime, String inspectTime,
                                            List<String> inspectPicture, List<Source> sources) {
        Map<String, Object> work = map("auditId", String.valueOf(auditId), "auditTime", auditTime, "auditType", auditType,
                "status", status, "name", customer.name, "phone", customer.phone, "remark", remark,
                "reportBroker", broker.nickName, "reportTime", reportTime, "inspectTime", inspectTime,
                "inspectPicture", inspectPicture);
        String[] groups = {"subscribePicture", "customerPicture", "payPicture", "inspectSurePicture"};
        for (int category = 1; category <= groups.length; category++) {
            int wanted = category;
            work.put(groups[category - 1], sources.stream().filter(source -> source.category() == wanted).map(Source::url).toList());
        }
        return work;
    }

    private static List<Reports.Report> reports(Store store, long customerId) {
        return store.reports.stream().filter(report -> report.customerId == customerId).toList();
    }

    private static Reports.Report ownReport(Store store, Store.User user, String num) {
        return store.reports.stream().filter(report -> report.num.equals(num) && report.brokerId == user.userId).findFirst()
                .orElseThrow(() -> new ApiError(500, "报备不存在"));
    }

    private static Inspect lastInspect(Store store, long reportId) {
        return store.inspects.stream().filter(inspect -> inspect.reportId == reportId).reduce((first, second) -> second).orElse(null);
    }

    private static Deal deal(Store store, long reportId) {
        return store.deals.stream().filter(deal -> deal.reportId == reportId).findFirst().orElse(null);
    }

    private static double distance(double latitude, double longitude, Store.Building building) {
        double dLat = Math.toRadians(building.latitude - latitude);
        double dLng = Math.toRadians(building.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(building.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }
}
