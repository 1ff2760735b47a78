/*
 * Holds one user's account, profile, spending totals and preference data as a mutable object with
 * a public getter and setter for every field and no other logic, so each value is only what
 * callers put in. Implementing Serializable lets an instance be written and read with Java
 * serialization; every field here is a String, int or double. Nothing is validated or derived:
 * setters store arguments as given, unset numbers read as 0 and unset strings read as null.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 用户信息实体
 */
public class User implements Serializable {
    private String id;//用户ID
    private String username;//用户名
    private String password;//密码
    private String realname;//昵称
    /**
     * The three time fields are plain strings, so their format is whatever the caller supplied; no
     * parsing or ordering happens in this class.
     */
    private String regTime;//注册时间
    private String bindTime;//第一次绑定时间
    private String loginTime;//上次登录时间
    private String headURL;//头像
    private String carnum;//绑定车辆
    private String openID;//绑定微信OpenId
    private String unionID;//微信开放身份ID
    /**
     * An int defaulting to 0, so a User whose registration type is never set reads as a
     * phone-number registration under the codes listed here.
     */
    private int regType;//注册方式 1微信注册，0手机号注册
    /**
     * Running totals are stored, not computed: nothing here adds a purchase to consumeMoney or
     * increments consumenum, so callers must keep these fields in step themselves.
     */
    private double consumeMoney;//累计消费
    private double saveMoney;//累计节省
    private double payMoney;//累计充值
    private int consumenum;//累计加油次数
    private String oiltype;//加油偏好
    private int integral;//赢云币
    private double balance;//优惠券
    private String nickname;
    private int focus;//关注
    private String invitedCode;
    private String invitationCode;
    private String gender;//性别
    private String signature;//个性签名
    private String payPass;
    private String phone;
    /**
     * usePass is an int with no codes defined here; it starts at 0 and the setter accepts any
     * value.
     */
    private int usePass;
    /**
     * Unlike the other money fields this one is an int, so it holds only whole amounts and a
     * fractional amount such as 12.5 cannot be stored.
     */
    private int voucherDiscountMoney;
    private String invoiceTitle;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayPass() {
        return payPass;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    public int getUsePass() {
        return usePass;
    }

    public void setUsePass(int usePass) {
        this.usePass = usePass;
    }

    public int getVoucherDiscountMoney() {
        return voucherDiscountMoney;
    }

    public void setVoucherDiscountMoney(int voucherDiscountMoney) {
        this.voucherDiscountMoney = voucherDiscountMoney;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * The explicit 0 matches the default an int field gets anyway, so a new User reports no
     * messages until setMessageCount is called; the field's position after the methods has no
     * effect on when it is initialized.
     */
    private int messageCount=0;


    public String getInvitedCode() {
        return invitedCode;
    }

    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getHeadURL() {
        return headURL;
    }

    public void setHeadURL(String headURL) {
        this.headURL = headURL;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public int getRegType() {
        return regType;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public double getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(double saveMoney) {
        this.saveMoney = saveMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getConsumenum() {
        return consumenum;
    }

    public void setConsumenum(int consumenum) {
        this.consumenum = consumenum;
    }

    public String getOiltype() {
        return oiltype;
    }

    public void setOiltype(String oiltype) {
        this.oiltype = oiltype;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }
    /**
     * city, ageType and job are declared among the methods rather than with the other fields but
     * behave the same way: each is null until its setter runs.
     */
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    private String ageType;//年龄段
    private String job;//职业
    /**
     * Because an unset int is 0, a freshly built User reports the "not filled in" account type
     * until setAccountType is called with 1, 2 or 3; values outside 0 to 3 are accepted without
     * complaint.
     */
    private int accountType;//账户类型，0为未填写，1为普通账号，2为优质账号，3为优质车主

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
