/*
 * Holds one station's data together with the current user's cars and invoices in a single
 * Serializable object: station identity, oil guns and prices, discount and spending thresholds,
 * facility markers, position and score. Every member is a plain field with a getter and setter. No
 * method computes, validates or links one field to another, so the code that fills the object
 * decides whether the values agree. Java serialization of an instance also needs every non-null
 * list element to be serializable.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class ScanRefuel implements Serializable {
	private String stationName;//加油站名称
	private String stationId;//加油站Id
	private String stationLogo;//加油站图片
	/**
	 * The setter keeps the caller's list reference without copying it, so later changes to that
	 * list show through the getter.
	 */
	private List<OilGun> gunList;
	/**
	 * Has the same element type as listPrice further down, but the two are separate fields, and
	 * setting one leaves the other unchanged.
	 */
	private List<OilPrice> oilPriceList;
	private List<UserCar> usercarList;//用户车辆列表
	private List<Invoice> userInvoiceList;//用户发票列表

	private String stationDiscount;// 折扣
	/**
	 * A boxed Double, unlike the primitive fields: it stays null until set, and unboxing a null
	 * into a double throws NullPointerException.
	 */
	private Double distance;
	/**
	 * Both thresholds are whole ints, so fractional amounts can't be stored, and they are 0 when
	 * never set.
	 */
	private int minConsume;//最小消费额度
	private int minDiscountConsume;//最小折扣消费额度

	/*
	加油站属性
	 */
	private String isUseInvoice;// 是否使用发票
	private double latitude;//纬度
	private double longitude;//经度
	private List<OilPrice> listPrice;
	private String detailPic;
	private String noticeInfo;
	/**
	 * The facility markers are ints that default to 0; this class assigns no meaning to any value,
	 * so readers and writers must agree on the codes.
	 */
	private int hasToilet;
	private int isGroupbuy;
	private int hasCarWashService;
	private String location;//加油站地址
	private int hasShopping;//是否有购物
	/**
	 * A float, unlike the double coordinates, so a score keeps only about seven significant
	 * digits.
	 */
	private float score;

	public int  getHasToilet() {
		return hasToilet;
	}

	public void setHasToilet(int hasToilet) {
		this.hasToilet = hasToilet;
	}

	public int getIsGroupbuy() {
		return isGroupbuy;
	}

	public void setIsGroupbuy(int isGroupbuy) {
		this.isGroupbuy = isGroupbuy;
	}

	public int getHasCarWashService() {
		return hasCarWashService;
	}

	public void setHasCarWashService(int hasCarWashService) {
		this.hasCarWashService = hasCarWashService;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<OilPrice> getListPrice() {
		return listPrice;
	}

	public void setListPrice(List<OilPrice> listPrice) {
		this.listPrice = listPrice;
	}

	public String getDetailPic() {
		return detailPic;
	}

	public void setDetailPic(String detailPic) {
		this.detailPic = detailPic;
	}

	public String getNoticeInfo() {
		return noticeInfo;
	}

	public void setNoticeInfo(String noticeInfo) {
		this.noticeInfo = noticeInfo;
	}

	public int getMinConsume() {
		return minConsume;
	}

	public void setMinConsume(int minConsume) {
		this.minConsume = minConsume;
	}

	public int getMinDiscountConsume() {
		return minDiscountConsume;
	}

	public void setMinDiscountConsume(int minDiscountConsume) {
		this.minDiscountConsume = minDiscountConsume;
	}

	public String getIsUseInvoice() {
		return isUseInvoice;
	}

	public void setIsUseInvoice(String isUseInvoice) {
		this.isUseInvoice = isUseInvoice;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getStationLogo() {
		return stationLogo;
	}

	public void setStationLogo(String stationLogo) {
		this.stationLogo = stationLogo;
	}

	public List<OilGun> getGunList() {
		return gunList;
	}

	public void setGunList(List<OilGun> gunList) {
		this.gunList = gunList;
	}

	public List<UserCar> getUsercarList() {
		return usercarList;
	}

	public void setUsercarList(List<UserCar> usercarList) {
		this.usercarList = usercarList;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public List<OilPrice> getOilPriceList() {
		return oilPriceList;
	}

	public void setOilPriceList(List<OilPrice> oilPriceList) {
		this.oilPriceList = oilPriceList;
	}

	public String getStationDiscount() {
		return stationDiscount;
	}

	public void setStationDiscount(String stationDiscount) {
		this.stationDiscount = stationDiscount;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public List<Invoice> getUserInvoiceList() {
		return userInvoiceList;
	}

	public void setUserInvoiceList(List<Invoice> userInvoiceList) {
		this.userInvoiceList = userInvoiceList;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getHasShopping() {
		return hasShopping;
	}

	public void setHasShopping(int hasShopping) {
		this.hasShopping = hasShopping;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
