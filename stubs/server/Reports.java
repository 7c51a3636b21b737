// Stand-in for the app's backend: the report paths: the project and report target pickers, a
// broker's own customers, reporting customers to a project, entering and editing a customer with its
// purchase demand, and the business statistics computed from the stored reports and viewings.
package server;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import static server.ApiServer.map;

final class Reports {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    /**
     * A company that takes reports: its notice, and whether its reports wait for its audit.
     */
    static class Target {
        long deptId;
        String notice;
        boolean audit;
    }

    static class Relation {
        long buildingId;
        List<Long> deptIds;
    }

    /**
     * A customer as the app reads it (customerInfo), with the broker who entered it (createBy) and
     * that broker's store; customerDemand its purchase demands as the app sent them.
     */
    static class Customer {
        long id;
        String num;
        String name;
        String phone;
        int gender;
        boolean hiddenPhone;
        String will;
        String houseProperty;
        String loans;
        String createBy;
        String createTime;
        String updateTime;
        transient long storeId;
        transient List<JsonObject> customerDemand = new ArrayList<>();
    }

    /**
     * A customer reported to a project; status its audit (0 waiting, 1 valid, 2 invalid).
     */
    static class Report {
        long id;
        String num;
        long customerId;
        long brokerId;
        long storeId;
        long buildingId;
        String buildingName;
        long targetCompanyId;
        String arriveTime;
        String remark;
        String reportTime;
        int status;
    }

    private record CustomerEntry(Customer customerInfo, List<JsonObject> customerDemand) {
    }

    private record BuildReport(String arriveTime, long buildingId, long targetCompanyId, String remark) {
    }

    private record ReportCustomer(String name, String phone, int gender, String id) {
    }

    private record ReportRequest(List<BuildReport> buildReportList, List<ReportCustomer> customerList) {
    }

    private record Range(String range, String startTime, String endTime) {
    }

    private Reports() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("GET", "/v1/building/options", request -> {
            String name = request.param("name");
            List<Store.Building> found = store.buildings.stream()
                    .filter(building -> name == null || building.name.contains(name)).toList();
            return page(found, request).stream().map(building -> map("id", building.id, "name", building.name,
                    "extName", store.regionPath(building.regionId).get(2).extName,
                    "lookValidityTime", building.lookValidityTime)).toList();
        });
        server.route("GET", "/v1/company/relation/{id}", request -> {
            long buildingId = Long.parseLong(request.path("id"));
            List<Long> deptIds = store.reportRelations.stream().filter(relation -> relation.buildingId == buildingId)
                    .findFirst().map(relation -> relation.deptIds).orElse(List.of());
            return page(deptIds, request).stream().map(deptId -> map("deptId", deptId,
                    "deptName", store.dept(deptId).deptName)).toList();
        });
        server.route("GET", "/v1/customer/report/relation", request -> target(store, Long.parseLong(request.param("targetCompanyId"))).notice);
        server.route("GET", "/v1/customer/self", request -> {
            String searchValue = request.param("searchValue");
            return own(store, request.user()).stream().filter(customer -> searchValue == null
                    || customer.name.contains(searchValue) || customer.phone.contains(searchValue)).toList();
        });
        server.route("POST", "/v1/customer/report/customer_report", request -> {
            report(store, request.user(), request.json(ReportRequest.class));
            return null;
        });
        server.route("POST", "/v1/customer/customer_demand", request -> {
            CustomerEntry entry = request.json(CustomerEntry.class);
            Customer customer = entry.customerInfo();
            synchronized (store) {
                enter(store, request.user(), customer);
            }
            customer.customerDemand = entry.customerDemand() == null ? new ArrayList<>() : entry.customerDemand();
            return null;
        });
        server.route("PUT", "/v1/customer/customer_demand", request -> {
            CustomerEntry entry = request.json(CustomerEntry.class);
            Customer customer = ownCustomer(store, request.user(), entry.customerInfo().id);
            Customer edited = entry.customerInfo();
            customer.name = edited.name;
            customer.phone = edited.phone;
            customer.gender = edited.gender;
            customer.will = edited.will;
            customer.houseProperty = edited.houseProperty;
            customer.loans = edited.loans;
            customer.updateTime = LocalDateTime.now().format(TIME);
            customer.customerDemand = entry.customerDemand() == null ? new ArrayList<>() : entry.customerDemand();
            return null;
        });
        server.route("POST", "/v1/management/customer", request -> {
            Range range = request.json(Range.class);
            LocalDateTime from = LocalDate.parse(range.startTime(), DAY).atStartOfDay();
            LocalDateTime to = LocalDate.parse(range.endTime(), DAY).plusDays(1).atStartOfDay();
            List<Map<String, Object>> rows = new ArrayList<>();
            groups(store, request.user(), range.range()).forEach((region, member) -> {
                List<Long> reported = store.reports.stream().filter(report -> member.test(report.brokerId, report.storeId)
                        && within(report.reportTime, from, to)).map(report -> report.customerId).distinct().toList();
                rows.add(map("region", region, "upCustomerCount", String.valueOf(reported.size()),
                        "firstLook3Rate", rate(reported.stream().filter(id -> firstLookWithin(store, id, 3)).count(), reported.size()),
                        "firstLook7Rate", rate(reported.stream().filter(id -> firstLookWithin(store, id, 7)).count(), reported.size())));
            });
            return rows;
        });
        server.route("POST", "/v1/management/look", request -> {
            Range range = request.json(Range.class);
            LocalDateTime from = LocalDate.parse(range.startTime(), DAY).atStartOfDay();
            LocalDateTime to = LocalDate.parse(range.endTime(), DAY).plusDays(1).atStartOfDay();
            List<Map<String, Object>> rows = new ArrayList<>();
            groups(store, request.user(), range.range()).forEach((region, member) -> {
                List<Works.Inspect> looks = store.inspects.stream().filter(inspect -> member.test(inspect.brokerId, inspect.storeId)
                        && within(inspect.inspectTime, from, to)).toList();
                long again = looks.stream().filter(inspect -> inspect.isRepeat == 1).count();
                rows.add(map("region", region, "lookCount", String.valueOf(looks.size()),
                        "take2LookCount", String.valueOf(again), "take2LookRate", rate(again, looks.size())));
            });
            return rows;
        });
        server.route("POST", "/v1/management/look/{type}", request -> {
            Map<String, BiLongPredicate> groups = groups(store, request.user(), "1");
            BiLongPredicate company = (brokerId, storeId) -> groups.values().stream().anyMatch(member -> member.test(brokerId, storeId));
            LocalDateTime[] period = period(Integer.parseInt(request.path("type")));
            long count = looks(store, company, period[1], period[2]);
            long before = looks(store, company, period[0], period[1]);
            long reported = store.reports.stream().filter(report -> company.test(report.brokerId, report.storeId)
                    && within(report.reportTime, period[1], period[2])).count();
            long reportedBefore = store.reports.stream().filter(report -> company.test(report.brokerId, report.storeId)
                    && within(report.reportTime, period[0], period[1])).count();
            double div = reported == 0 ? 0 : (double) count / reported;
            double divBefore = reportedBefore == 0 ? 0 : (double) before / reportedBefore;
            return map("inspectCount", String.valueOf(count), "isRiseCount", String.valueOf(Long.signum(count - before)),
                    "inspectDiv", rate(count, reported), "isRiseDiv", String.valueOf((int) Math.signum(div - divBefore)));
        });
    }

    interface BiLongPredicate {
        boolean test(long brokerId, long storeId);
    }

    static Target target(Store store, long deptId) {
        return store.reportTargets.stream().filter(target -> target.deptId == deptId).findFirst()
                .orElseThrow(() -> new ApiError(500, "报备对象不存在"));
    }

    /**
     * The page the request's pageNum and pageSize ask for.
     */
    static <T> List<T> page(List<T> all, Request request) {
        int size = Integer.parseInt(request.param("pageSize"));
        int from = (Integer.parseInt(request.param("pageNum")) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    static List<Customer> own(Store store, Store.User user) {
        String userId = String.valueOf(user.userId);
        return store.customers.stream().filter(customer -> customer.createBy.equals(userId)).toList();
    }

    static Customer ownCustomer(Store store, Store.User user, long id) {
        return own(store, user).stream().filter(customer -> customer.id == id).findFirst()
                .orElseThrow(() -> new ApiError(500, "客户不存在"));
    }

    /**
     * Adds a new customer to the user's customers.
     */
    private static void enter(Store store, Store.User user, Customer customer) {
        customer.id = store.nextId();
        customer.num = String.format("KY%06d", customer.id);
        customer.hiddenPhone = customer.phone.contains("*");
        customer.createBy = String.valueOf(user.userId);
        customer.storeId = user.deptId;
        customer.createTime = LocalDateTime.now().format(TIME);
        store.customers.add(customer);
    }

    /**
     * Reports every customer to every project of the request: a customer with an id is one of the
     * broker's own, one without is added to them. A full phone already reported to the project
     * and not found invalid within the project's validity days is refused, and then nothing is
     * stored.
     */
    private static synchronized void report(Store store, Store.User user, ReportRequest request) {
        LocalDateTime now = LocalDateTime.now();
        for (BuildReport build : request.buildReportList()) {
            Store.Building building = store.building(build.buildingId());
            if (building == null || store.reportRelations.stream().noneMatch(relation -> relation.buildingId == build.buildingId()
                    && relation.deptIds.contains(build.targetCompanyId()))) {
                throw new ApiError(500, "报备对象不存在");
            }
            for (ReportCustomer reported : request.customerList()) {
                boolean taken = !reported.phone().contains("*") && store.reports.stream().anyMatch(report ->
                        report.buildingId == building.id && report.status != 2
                                && LocalDateTime.parse(report.reportTime, TIME).plusDays(building.validityTime).isAfter(now)
                                && Objects.equals(customer(store, report.customerId).phone, reported.phone()));
                if (taken) {
                    throw new ApiError(500, "客户" + reported.name() + "已在" + building.name + "的报备有效期内");
                }
            }
        }
        List<Customer> customers = new ArrayList<>();
        for (ReportCustomer reported : request.customerList()) {
            if (reported.id() == null || reported.id().isEmpty()) {
                Customer customer = new Customer();
                customer.name = reported.name();
                customer.phone = reported.phone();
                customer.gender = reported.gender();
                customer.will = "0";
                enter(store, user, customer);
                customers.add(customer);
            } else {
                customers.add(ownCustomer(store, user, Long.parseLong(reported.id())));
            }
        }
        for (BuildReport build : request.buildReportList()) {
            for (Customer customer : customers) {
                Report report = new Report();
                report.id = store.nextId();
                report.num = String.format("BB%06d", report.id);
                report.customerId = customer.id;
                report.brokerId = user.userId;
                report.storeId = user.deptId;
                report.buildingId = build.buildingId();
                report.buildingName = store.building(build.buildingId()).name;
                report.targetCompanyId = build.targetCompanyId();
                report.arriveTime = build.arriveTime();
                report.remark = build.remark();
                report.reportTime = now.format(TIME);
                report.status = target(store, build.targetCompanyId()).audit ? 0 : 1;
                store.reports.add(report);
            }
        }
    }

    static Customer customer(Store store, long id) {
        return store.customers.stream().filter(customer -> customer.id == id).findFirst().orElse(null);
    }

    /**
     * The rows of the statistics for the user's company by their name: its stores (range "1") or
     * the brokers of its stores (range "2"), each as a test of a broker and store.
     */
    private static Map<String, BiLongPredicate> groups(Store store, Store.User user, String range) {
        Store.Dept dept = store.dept(user.deptId);
        long companyId = dept.parentId == 0 ? dept.deptId : dept.parentId;
        List<Store.Dept> stores = store.depts.stream().filter(each -> each.parentId == companyId).toList();
        Map<String, BiLongPredicate> groups = new LinkedHashMap<>();
        if ("2".equals(range)) {
            for (Store.User broker : store.users) {
                if (stores.stream().anyMatch(each -> Objects.equals(each.deptId, broker.deptId))) {
                    groups.put(broker.nickName, (brokerId, storeId) -> brokerId == broker.userId);
                }
            }
        } else {
            for (Store.Dept each : stores) {
                groups.put(each.deptName, (brokerId, storeId) -> storeId == each.deptId);
            }
        }
        return groups;
    }

    private static boolean within(String time, LocalDateTime from, LocalDateTime to) {
        LocalDateTime at = LocalDateTime.parse(time, TIME);
        return !at.isBefore(from) && at.isBefore(to);
    }

    /**
     * Whether the customer's first viewing came within the days of its first report.
     */
    private static boolean firstLookWithin(Store store, long customerId, int days) {
        Function<List<String>, LocalDateTime> first = times -> times.stream().map(time -> LocalDateTime.parse(time, TIME))
                .min(LocalDateTime::compareTo).orElse(null);
        LocalDateTime reported = first.apply(store.reports.stream().filter(report -> report.customerId == customerId)
                .map(report -> report.reportTime).toList());
        LocalDateTime looked = first.apply(store.inspects.stream().filter(inspect -> inspect.customerId == customerId)
                .map(inspect -> inspect.inspectTime).toList());
        return looked != null && !looked.isAfter(reported.plusDays(days));
    }

    private static long looks(Store store, BiLongPredicate member, LocalDateTime from, LocalDateTime to) {
        Predicate<Works.Inspect> in = inspect -> member.test(inspect.brokerId, inspect.storeId) && within(inspect.inspectTime, from, to);
        return store.inspects.stream().filter(in).count();
    }

    private static String rate(long part, long whole) {
        return whole == 0 ? "0%" : Math.round(100.0 * part / whole) + "%";
    }

    /**
     * The start of the period before, and the start and end of the period: 0 yesterday, 1 this
     * week, 2 last week, 3 this month, 4 last month.
     */
    private static LocalDateTime[] period(int type) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate month = today.withDayOfMonth(1);
        return switch (type) {
            case 0 -> days(today.minusDays(2), today.minusDays(1), today);
            case 1 -> days(monday.minusWeeks(1), monday, monday.plusWeeks(1));
            case 2 -> days(monday.minusWeeks(2), monday.minusWeeks(1), monday);
            case 3 -> days(month.minusMonths(1), month, month.plusMonths(1));
            case 4 -> days(month.minusMonths(2), month.minusMonths(1), month);
            default -> throw new ApiError(500, "统计周期不存在");
        };
    }

    private static LocalDateTime[] days(LocalDate before, LocalDate from, LocalDate to) {
        return new LocalDateTime[]{before.atStartOfDay(), from.atStartOfDay(), to.atStartOfDay()};
    }
}
