/*
 * Keeps process-wide state in static fields, so any code can read and change the current user,
 * location, login flags and keys without passing an object around; it also offers a money-format
 * check.
 */
package com.norlano.GasApp.bean;

public class StaticUser {
    /**
     * Starts as a fresh User, so getStaticUser returns null only after setStaticUser has been
     * given null.
     */
    public static User staticUser = new User();
    public static String myMoney = "";
    public static double myLat;
    public static double myLng;
    public static Boolean isLogin = false;
    public static Boolean isRegist = false;
    public static Boolean isFromPswSet = false;
    public static String buyWay= "";
    public static String newKey;
    public static String newTableId;
    public static String consumeId;
    public static String newPrivateKey;

    public static User getStaticUser() {
        return staticUser;
    }

    public static void setStaticUser(User staticUser) {
        StaticUser.staticUser = staticUser;
    }

    public static boolean isNumber(String str) {
        // Accepts a positive number with no leading zero and up to two decimals, or a 0.x form:
        // "12.5" and "0.05" pass, while "0", "012" and "1.234" fail; a null str throws
        // NullPointerException.
        String reg = "^(([1-9]\\d*)(\\.\\d{1,2})?)$|(0\\.0?([1-9]\\d?))$";
        return str.matches(reg);
    }
}
