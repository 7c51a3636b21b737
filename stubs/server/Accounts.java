// Stand-in for the app's backend: the account paths (sign-in, register, password reset, all open
// without sign-in) and the two that the app calls right after sign-in (the user and the dictionaries).
package server;

import java.util.List;

import static server.ApiServer.map;

final class Accounts {

    private static final String REGISTER = "register";
    private static final String FORGET = "forget";

    private record Login(String username, String password) {
    }

    private record Register(String phone, String password, String confirmPassword) {
    }

    private Accounts() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.open("POST", "/v1/login", request -> {
            Login login = request.json(Login.class);
            Store.User user = store.userByPhone(login.username());
            if (user == null || !user.password.equals(login.password())) {
                throw new ApiError(500, "用户不存在或密码错误");
            }
            return map("token", store.signIn(user), "mysyster", map("userId", user.userId, "avatar", user.avatar,
                    "phonenumber", user.phonenumber, "roles", user.roles,
                    "dept", user.deptId == null ? null : map("deptId", user.deptId)));
        });
        server.open("POST", "/v1/send_msg_code", request -> {
            store.sendSmsCode(request.param("phoneNumber"));
            return null;
        });
        server.open("POST", "/v1/check/code", request -> {
            store.checkSmsCode(REGISTER, request.param("phoneNumber"), request.param("code"));
            return null;
        });
        server.open("POST", "/v1/register", request -> {
            Register register = request.json(Register.class);
            if (store.userByPhone(register.phone()) != null) {
                throw new ApiError(500, "该手机号已注册");
            }
            if (!register.password().equals(register.confirmPassword())) {
                throw new ApiError(500, "两次输入的密码不一致");
            }
            store.useVerified(REGISTER, register.phone());
            Store.User user = new Store.User();
            user.userId = store.users.stream().mapToLong(existing -> existing.userId).max().orElse(0) + 1;
            user.nickName = register.phone();
            user.phonenumber = register.phone();
            user.password = register.password();
            user.proveStatus = "0";
            user.roles = List.of(store.newUserRole);
            store.users.add(user);
            return null;
        });
        server.open("POST", "/v1/send_msg_code_forget", request -> {
            registeredUser(store, request.param("phoneNumber"));
            store.sendSmsCode(request.param("phoneNumber"));
            return null;
        });
        server.open("POST", "/v1/check/forget/code", request -> {
            store.checkSmsCode(FORGET, request.param("phoneNumber"), request.param("code"));
            return null;
        });
        server.open("PUT", "/v1/updatePwd", request -> {
            Store.User user = registeredUser(store, request.param("userName"));
            if (!request.param("newPassword").equals(request.param("confirmPassword"))) {
                throw new ApiError(500, "两次输入的密码不一致");
            }
            store.useVerified(FORGET, user.phonenumber);
            user.password = request.param("newPassword");
            return null;
        });
        server.route("GET", "/v1/user/{userId}", request -> {
            Store.User user = store.user(Long.parseLong(request.path("userId")));
            if (user == null) {
                throw new ApiError(500, "用户不存在");
            }
            // A user not yet in a company has no dept.
            Store.Dept dept = store.dept(user.deptId);
            return map("nickName", user.nickName, "avatar", user.avatar, "phonenumber", user.phonenumber,
                    "proveStatus", user.proveStatus, "deptId", user.deptId,
                    "dept", dept == null ? null : map("deptName", dept.deptName));
        });
        server.route("GET", "/v1/dict/base", request -> store.dicts);
    }

    private static Store.User registeredUser(Store store, String phone) {
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            throw new ApiError(500, "该手机号未注册");
        }
        return user;
    }
}
