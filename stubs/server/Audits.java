// Stand-in for the app's backend: the audit paths: what the brokers of the signed-in user's stores
// submitted (reports, viewings), listed pending or reviewed with a time range and store filter, one
// item's details with its photos, and the decision, which sets the status stored on the item.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

import static server.ApiServer.map;

final class Audits {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    /**
     * One submitted item as the audit pages read it: its kind (1 report, 2 viewing, 3 deal), its
     * report, the time it was submitted, its photos by the detail's field names, its audit status
     * and how a decision sets it.
     */
    private record Audit(long id, int auditType, Reports.Report report, String createTime, String inspectTime,
                         String remark, Map<String, Object> pictures, int status, IntConsumer decide) {
    }

    private Audits() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("GET", "/v1/work/audit", request -> {
            boolean pending = "0".equals(request.param("status"));
            String beginTime = request.param("beginTime");
            String endTime = request.param("endTime");
            String deptId = request.param("deptId");
            List<Audit> found = audits(store, request.user()).stream()
                    .filter(audit -> (audit.status() == 0) == pending)
                    .filter(audit -> deptId == null || deptId.isEmpty() || String.valueOf(audit.report().storeId).equals(deptId))
                    .filter(audit -> beginTime == null || beginTime.isEmpty() || !day(audit.createTime()).isBefore(LocalDate.parse(beginTime, DAY)))
                    .filter(audit -> endTime == null || endTime.isEmpty() || !day(audit.createTime()).isAfter(LocalDate.parse(endTime, DAY)))
                    .sorted(Comparator.comparing(Audit::createTime).thenComparingLong(Audit::id).reversed()).toList();
            return map("data", Reports.page(found, request).stream().map(audit -> {
                Reports.Customer customer = Reports.customer(store, audit.report().customerId);
                return map("id", String.valueOf(audit.id()), "will", will(customer), "auditType", audit.auditType(),
                        "status", audit.status(), "customerName", customer.name, "customerPhone", customer.phone,
                        "reportBroker", store.user(audit.report().brokerId).nickName, "inspectTime", audit.inspectTime(),
                        "buildingName", audit.report().buildingName, "createTime", audit.createTime());
            }).toList());
        });
        server.route("GET", "/v1/work/audit/{id}", request -> {
            Audit audit = audit(store, request.user(), request.path("id"));
            Reports.Customer customer = Reports.customer(store, audit.report().customerId);
            Map<String, Object> detail = map("auditId", String.valueOf(audit.id()), "auditType", audit.auditType(),
                    "auditUrl", store.auditUrls.get(audit.id()), "buildingName", audit.report().buildingName,
                    "inspectTime", audit.inspectTime(), "name", customer.name, "phone", customer.phone,
                    "reportBroker", store.user(audit.report().brokerId).nickName, "reportTime", audit.report().reportTime,
                    "status", audit.status(), "will", will(customer), "remark", audit.remark());
            detail.putAll(audit.pictures());
            return detail;
        });
        server.route("PUT", "/v1/work/check", request -> {
            int status = Integer.parseInt(request.param("status"));
            synchronized (store) {
                Audit audit = audit(store, request.user(), request.param("id"));
                if (audit.status() != 0) {
                    throw new ApiError(500, "该记录已审核");
                }
                String qrCode = request.param("qrCode");
                if (qrCode != null && !qrCode.isEmpty()) {
                    store.auditUrls.put(audit.id(), qrCode);
                }
                audit.decide().accept(status);
            }
            return null;
        });
    }

    /**
     * The items submitted by the brokers of the user's stores: a company's user audits all its
     * stores, a store's user their own store.
     */
    private static List<Audit> audits(Store store, Store.User user) {
        Store.Dept dept = store.dept(user.deptId);
        if (dept == null) {
            return List.of();
        }
        List<Long> stores = dept.parentId != 0 ? List.of(dept.deptId)
                : store.depts.stream().filter(each -> each.parentId == dept.deptId).map(each -> each.deptId).toList();
        List<Audit> audits = new ArrayList<>();
        store.reports.forEach(report -> audits.add(new Audit(report.id, 1, report, report.reportTime, null, report.remark,
                Map.of(), report.status, status -> report.status = status)));
        store.inspects.forEach(inspect -> audits.add(new Audit(inspect.id, 2, report(store, inspect.reportId),
                inspect.inspectTime, inspect.inspectTime, inspect.remark, Map.of("inspectPicture", inspect.inspectPictures),
                inspect.status, status -> inspect.status = status)));
        store.deals.forEach(deal -> audits.add(new Audit(deal.id, 3, report(store, deal.reportId), deal.createTime, null, null,
                Map.of("subscribePicture", pictures(deal, 1), "customerPicture", pictures(deal, 2),
                        "payPicture", pictures(deal, 3), "inspectSurePicture", pictures(deal, 4)),
                deal.status, status -> deal.status = status)));
        return audits.stream().filter(audit -> stores.contains(audit.report().storeId)).toList();
    }

    private static Audit audit(Store store, Store.User user, String id) {
        return audits(store, user).stream().filter(audit -> String.valueOf(audit.id()).equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(500, "审核记录不存在"));
    }

    /**
     * The deal's photos of one group (category 1 subscription, 2 customer, 3 payment, 4 viewing).
     */
    private static List<String> pictures(Works.Deal deal, int category) {
        return deal.dealSourceList.stream().filter(source -> source.category() == category).map(Works.Source::url).toList();
    }

    private static Reports.Report report(Store store, long id) {
        return store.reports.stream().filter(report -> report.id == id).findFirst().orElse(null);
    }

    private static int will(Reports.Customer customer) {
        return customer.will == null || customer.will.isEmpty() ? 0 : Integer.parseInt(customer.will);
    }

    private static LocalDate day(String time) {
        return LocalDateTime.parse(time, Reports.TIME).toLocalDate();
    }
}
