/*
 * Holds the phone number, the password and its repetition for a new account. Nothing here compares
 * password with confirmPassword or checks the phone number's form, so those rules sit with the
 * caller or the server.
 */
package com.privevan.yc.core.http.params;

/**
 * Body of a registration.
 */
public class RegisterParams {
    private String phone;
    private String password;
    private String confirmPassword;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
