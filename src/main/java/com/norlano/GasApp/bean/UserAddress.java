/*
 * A delivery address as five strings (consignee, phone, zip code, area and detail address), each
 * with a plain getter and setter and no format checks, so every value is kept exactly as set.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class UserAddress implements Serializable {
    private String consignee;
    private String phone;
    /**
     * zipCode is a String rather than a number, so leading zeros survive and an empty value is
     * possible.
     */
    private String zipCode;
    private String area;
    private String detailAddress;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
