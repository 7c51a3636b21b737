/*
 * Holds what the server returns for a login: the token string and the user, with the user's roles
 * and department. Only the avatar has a setter. Every other value keeps what the object was built
 * with.
 */
package com.privevan.yc.core.http.entity;

import java.util.List;

/**
 * The login answer: the token and the signed-in user.
 */
public class TokenInfo {
    private String token;
    /**
     * The signed-in user. It is null if the answer carried no user object, because a reference
     * field starts as null.
     */
    private SysterUser mysyster;

    public String getToken() {
        return token;
    }

    public SysterUser getMysyster() {
        return mysyster;
    }

    /**
     * The user as stored after login. userId is numeric, so an id that went through an untyped
     * response (100.0) still reads as 100.
     */
    public static class SysterUser {
        private long userId;
        private String avatar;
        private String phonenumber;
        private List<Roles> roles;
        private Dept dept;

        public long getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * This is the only setter in the whole class, so the avatar is the one value that can
         * change after the object is built.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public List<Roles> getRoles() {
            return roles;
        }

        public Dept getDept() {
            return dept;
        }
    }

    /**
     * roleId 100 is the company boss.
     */
    public static class Roles {
        private int roleId;
        private String roleName;

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }
    }

    public static class Dept {
        /**
         * A boxed Long, so a missing department id stays null instead of becoming 0. Callers must
         * check it before unboxing.
         */
        private Long deptId;

        public Long getDeptId() {
            return deptId;
        }
    }
}
