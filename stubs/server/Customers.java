// Stand-in for the app's backend: the customers tab: a broker's own customers (a boss's: those of
// the company's stores) filtered, sorted and paged; the brokers of the company; a customer's
// detail with its demands.
package server;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import static server.ApiServer.map;

final class Customers {

    private static final int BOSS_ROLE = 100;

    private Customers() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("GET", "/v1/customer/list", request -> {
            Predicate<Reports.Customer> filter = customer -> visible(store, request.user(), customer);
            String will = request.param("will");
            if (!blank(will)) {
                filter = filter.and(customer -> will.equals(customer.will));
            }
            String createBy = request.param("createBy");
            if (!blank(createBy)) {
                filter = filter.and(customer -> createBy.equals(customer.createBy));
            }
            String dealStatus = request.param("dealStatus");
            if (!blank(dealStatus)) {
                // 1 dealt, 2 not yet.
                filter = filter.and(customer -> dealt(store, customer) == dealStatus.equals("1"));
            }
            String search = request.param("search");
            if (!blank(search)) {
                filter = filter.and(customer -> customer.name.contains(search) || customer.phone.contains(search));
            }
            Comparator<Reports.Customer> order = Comparator.comparing((Reports.Customer customer) -> customer.createTime)
                    .thenComparingLong(customer -> customer.id).reversed();
            if ("1".equals(request.param("sort"))) {
                order = Comparator.comparing((Reports.Customer customer) -> lastFollow(store, customer),
                        Comparator.nullsFirst(Comparator.<String>naturalOrder())).reversed().thenComparing(order);
            } else if ("2".equals(request.param("sort"))) {
                order = Comparator.comparing((Reports.Customer customer) -> Integer.parseInt(customer.will)).reversed().thenComparing(order);
            }
            return map("data", Reports.page(store.customers.stream().filter(filter).sorted(order).toList(), request));
        });
        server.route("GET", "/v1/user/dept/{deptId}", request -> {
            long companyId = companyId(store, Long.parseLong(request.path("deptId")));
            return store.users.stream().filter(user -> user.deptId != null && store.dept(user.deptId).parentId == companyId)
                    .map(user -> map("userId", user.userId, "nickName", user.nickName)).toList();
        });
        server.route("GET", "/v1/customer/customer_demand/{id}", request -> {
            Reports.Customer customer = visible(store, request.user(), request.path("id"));
            return map("customerInfo", customer, "customerDemand", customer.customerDemand);
        });
    }

    /**
     * The customer with the id when the user may see it: the broker's own, or for a boss one of
     * the company's stores.
     */
    static Reports.Customer visible(Store store, Store.User user, String id) {
        Reports.Customer customer = Reports.customer(store, Long.parseLong(id));
        if (customer == null || !visible(store, user, customer)) {
            throw new ApiError(500, "客户不存在");
        }
        return customer;
    }

    private static boolean visible(Store store, Store.User user, Reports.Customer customer) {
        if (customer.createBy.equals(String.valueOf(user.userId))) {
            return true;
        }
        return user.roles.stream().anyMatch(role -> role.roleId == BOSS_ROLE)
                && store.dept(customer.storeId).parentId == companyId(store, user.deptId);
    }

    private static long companyId(Store store, long deptId) {
        Store.Dept dept = store.dept(deptId);
        return dept.parentId == 0 ? dept.deptId : dept.parentId;
    }

    private static boolean dealt(Store store, Reports.Customer customer) {
        String id = String.valueOf(customer.id);
        return store.deals.stream().anyMatch(deal -> deal.customerId.equals(id) && deal.status != 2);
    }

    private static String lastFollow(Store store, Reports.Customer customer) {
        return store.follows.stream().filter(follow -> follow.customerId == customer.id).map(follow -> follow.createTime)
                .max(Comparator.naturalOrder()).orElse(null);
    }

    private static boolean blank(String value) {
        return value == null || value.isEmpty() || value.equals("0");
    }
}
