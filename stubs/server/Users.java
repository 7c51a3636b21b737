// Stand-in for the app's backend: the paths that change a user's standing: joining a store (or the
// company) whose QR code the user scanned, and real-name verification, which the identity register
// of the data file answers (the face image is not compared: there is no face service here).
// Also the signed-in user's avatar: the path of a file uploaded before.
package server;

final class Users {

    private Users() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("POST", "/v1/user/join/{companyId}/{userId}", request -> {
            Store.Dept dept = store.dept(Long.parseLong(request.path("companyId")));
            if (dept == null) {
                throw new ApiError(500, "门店不存在");
            }
            Store.User user = store.user(Long.parseLong(request.path("userId")));
            if (user == null) {
                throw new ApiError(500, "用户不存在");
            }
            user.deptId = dept.deptId;
            return null;
        });
        server.route("POST", "/v1/real/person/verify", request -> {
            if (store.identities.stream().noneMatch(identity -> identity.name.equals(request.param("name"))
                    && identity.idCard.equalsIgnoreCase(request.param("idCard")))) {
                throw new ApiError(500, "姓名与身份证号不一致");
            }
            request.user().proveStatus = "1";
            return null;
        });
        server.route("PUT", "/v1/user/avatar", request -> {
            request.user().avatar = request.param("avatar");
            return null;
        });
    }
}
