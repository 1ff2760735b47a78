/*
 * Holds the user returned by login or registration together with a boolean isPassword flag.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 登录/注册结果
 */
public class BaseUserInfo implements Serializable {
    private User user;
    private boolean isPassword;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The getter adds "is" to the field name isPassword.
     */
    public boolean isIsPassword() {
        return isPassword;
    }

    public void setIsPassword(boolean isPassword) {
        this.isPassword = isPassword;
    }
}
