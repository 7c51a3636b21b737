// Stand-in for the app's backend: the company and store paths (the signed-in user's company, its
// stores with their staff counts, and one store's details with its staff), from the depts, their
// deptInfos (status and ycCompany) and the users of the data file.
package server;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import static server.ApiServer.map;

final class Depts {

    private Depts() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("GET", "/v1/dept/dept_by_login", request -> info(store, company(store, request.user())));
        server.route("GET", "/v1/dept/store_list_by_login", request -> {
            Store.Dept dept = store.dept(request.user().deptId);
            if (dept == null) {
                return List.of();
            }
            // A company's user sees all its stores, a store's user their own store.
            List<Store.Dept> stores = dept.parentId != 0 ? List.of(dept)
                    : store.depts.stream().filter(each -> each.parentId == dept.deptId).toList();
            return stores.stream().map(each -> info(store, each)).toList();
        });
        server.route("GET", "/v1/dept/dept_details/{deptId}", request -> {
            Store.Dept dept = store.dept(Long.parseLong(request.path("deptId")));
            if (dept == null) {
                throw new ApiError(500, "部门不存在");
            }
            Map<String, Object> details = info(store, dept);
            details.put("sysUserList", staff(store, dept).stream().map(user -> map("nickName", user.nickName,
                    "phonenumber", user.phonenumber, "avatar", user.avatar)).toList());
            return details;
        });
    }

    /**
     * The company of the user: their dept, or its parent when that is a store.
     */
    private static Store.Dept company(Store store, Store.User user) {
        Store.Dept dept = store.dept(user.deptId);
        if (dept == null) {
            throw new ApiError(500, "您还未加入公司");
        }
        return dept.parentId == 0 ? dept : store.dept(dept.parentId);
    }

    private static List<Store.User> staff(Store store, Store.Dept dept) {
        return store.users.stream().filter(user -> Objects.equals(user.deptId, dept.deptId)).toList();
    }

    private static Map<String, Object> info(Store store, Store.Dept dept) {
        Store.DeptInfo info = store.deptInfo(dept.deptId);
        return map("deptId", dept.deptId, "deptName", dept.deptName, "status", info == null ? null : info.status,
                "sysUserCount", staff(store, dept).size(), "ycCompany", info == null ? null : info.ycCompany);
    }
}
