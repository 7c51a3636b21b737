/*
 * Holds the username and password of one login attempt as plain strings. The class checks neither
 * value for emptiness or format, so callers must validate them before sending.
 */
package com.privevan.yc.core.http.params;

/**
 * Body of a password login.
 */
public class LoginParams {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
