/*
 * Collects the figures for one fuel order: station, consume and order ids, the amount spent,
 * savings from station discount and vouchers, selected vouchers and goods, and company and staff
 * spending details. Accessors only store and return values. saveMoney is its own field, and no
 * method sums it from stationSave, voucherSave and voucherDiscountSave, so whoever fills the
 * object must keep them in step. Field declarations are spread between accessors through the whole
 * class, which Java allows, so check the entire class before adding or renaming a field.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class SetOilGun implements Serializable {
	private String status;
	private String consumeId;
	private String stationName;
	/**
	 * Money values are doubles, so amounts such as 0.1 are binary approximations; each is 0.0 when
	 * unset.
	 */
	private double consumeMoney;
	private double voucherSave;//抵用券
	private double stationSave;//折扣节省的钱
	private double voucherDiscountSave;//折扣券折扣的钱

	/**
	 * Not derived from the three savings above; it is set on its own.
	 */
	private double saveMoney;//节省的钱
	private String phone;
	private List<Goods> gasCommodityList;
	private String orderId;
	private double balanceAbleMoney;
	/**
	 * Stored as given; no method applies it to consumeMoney or checks its range.
	 */
	private double discountRatio;

	public double getStationSave() {
		return stationSave;
	}

	public void setStationSave(double stationSave) {
		this.stationSave = stationSave;
	}

	public double getVoucherSave() {
		return voucherSave;
	}

	public void setVoucherSave(double voucherSave) {
		this.voucherSave = voucherSave;
	}

	public double getVoucherDiscountSave() {
		return voucherDiscountSave;
	}

	public void setVoucherDiscountSave(double voucherDiscountSave) {
		this.voucherDiscountSave = voucherDiscountSave;
	}

	public double getSaveMoney() {
		return saveMoney;
	}

	public void setSaveMoney(double saveMoney) {
		this.saveMoney = saveMoney;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getConsumeMoney() {
		return consumeMoney;
	}

	public void setConsumeMoney(double consumeMoney) {
		this.consumeMoney = consumeMoney;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Reads score, which is declared further down next to type; where a field sits in the class
	 * does not limit which methods may use it.
	 */
	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getConsumeId() {
		return consumeId;
	}

	public void setConsumeId(String consumeId) {
		this.consumeId = consumeId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * score is a double here, while ScanRefuel keeps its score as a float.
	 */
	private double score;
	private String type;

	public String getOilType() {
		return oilType;
	}

	public void setOilType(String oilType) {
		this.oilType = oilType;
	}

	private String oilType;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	private String stationLogo;//加油站图片
	private String stationId;
	/**
	 * A single String rather than a list; nothing here splits it or checks it against voucherList,
	 * so the two hold whatever each setter was given.
	 */
	private String selectVoucherIds;
	private List<UserVoucher> voucherList;
	private String staffName;
	private String departmentName;
	private String companyName;
	private String companyLogo;
	/**
	 * Held alongside balanceAbleMoney, with no check between them or against consumeMoney.
	 */
	private double limitMonthMoney;


	public String getStationLogo() {
		return stationLogo;
	}

	public void setStationLogo(String stationLogo) {
		this.stationLogo = stationLogo;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getSelectVoucherIds() {
		return selectVoucherIds;
	}

	public void setSelectVoucherIds(String selectVoucherIds) {
		this.selectVoucherIds = selectVoucherIds;
	}

	public List<UserVoucher> getVoucherList() {
		return voucherList;
	}

	public void setVoucherList(List<UserVoucher> voucherList) {
		this.voucherList = voucherList;
	}

	public double getBalanceAbleMoney() {
		return balanceAbleMoney;
	}

	public void setBalanceAbleMoney(double balanceAbleMoney) {
		this.balanceAbleMoney = balanceAbleMoney;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public double getLimitMonthMoney() {
		return limitMonthMoney;
	}

	public void setLimitMonthMoney(double limitMonthMoney) {
		this.limitMonthMoney = limitMonthMoney;
	}

	public double getDiscountRatio() {
		return discountRatio;
	}

	public void setDiscountRatio(double discountRatio) {
		this.discountRatio = discountRatio;
	}

	public List<Goods> getGasCommodityList() {
		return gasCommodityList;
	}

	public void setGasCommodityList(List<Goods> gasCommodityList) {
		this.gasCommodityList = gasCommodityList;
	}


}
