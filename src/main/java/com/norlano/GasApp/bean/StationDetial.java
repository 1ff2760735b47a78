/*
 * Holds the full detail of one station: identity, company, address and description, facility
 * markers, prices, score and comment count, position and distance, plus its vouchers, activities,
 * comments and goods. Each member is a plain field with a getter and setter. List setters keep the
 * caller's reference instead of copying it. Several lists are declared beside their accessors in
 * the middle of the class. Compared with ScanRefuel, distance is a long and group-buy is a boolean
 * here, so moving values between the two needs explicit conversion.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class StationDetial implements Serializable {
    private String stationId;
    private String companyId;
    private String stationName;
    private String logo;
    private String location;
    private String description;
    /**
     * cooperate and store are ints whose values this class does not define; both default to 0.
     */
    private int cooperate;
    private int hasShopping;
    private int hasToilet;
    private int hasCarWashService;
    private List<OilPrice> listPrice;
    /**
     * The float score and the int commentAllNum are stored independently; nothing here derives one
     * from the other.
     */
    private float score;
    private int commentAllNum;
    private String mapId;
    private String detailPic;
    private int store;
    /**
     * A primitive long: it defaults to 0 when unset and cannot hold a fraction, unlike the Double
     * distance in ScanRefuel.
     */
    private long distance;
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * Under JavaBeans naming, isGroupbuy() and setGroupbuy form a boolean property named groupbuy,
     * while the field itself is named isGroupbuy.
     */
    private boolean isGroupbuy;

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public boolean isGroupbuy() {
        return isGroupbuy;
    }

    public void setGroupbuy(boolean groupbuy) {
        // Assigns the field directly; no "this." is needed because the parameter name groupbuy
        // differs from the field name.
        isGroupbuy = groupbuy;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getHasShopping() {
        return hasShopping;
    }

    public void setHasShopping(int hasShopping) {
        this.hasShopping = hasShopping;
    }

    public int getHasToilet() {
        return hasToilet;
    }

    public void setHasToilet(int hasToilet) {
        this.hasToilet = hasToilet;
    }

    public int getCommentAllNum() {
        return commentAllNum;
    }

    public void setCommentAllNum(int commentAllNum) {
        this.commentAllNum = commentAllNum;
    }

    public int getHasCarWashService() {
        return hasCarWashService;
    }

    public void setHasCarWashService(int hasCarWashService) {
        this.hasCarWashService = hasCarWashService;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<StationVoucher> getListVoucher() {
        return listVoucher;
    }

    public void setListVoucher(List<StationVoucher> listVoucher) {
        this.listVoucher = listVoucher;
    }

    /**
     * Declared after its accessors; it and the lists further down stay null until set.
     */
    private List<StationVoucher> listVoucher;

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


    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public List<StationActivity> getListActivity() {
        return listActivity;
    }

    public void setListActivity(List<StationActivity> listActivity) {
        this.listActivity = listActivity;
    }

    public List<GasStationComment> getListComment() {
        return listComment;
    }

    public void setListComment(List<GasStationComment> listComment) {
        this.listComment = listComment;
    }

    public List<Goods> getListStationCommodity() {
        return listStationCommodity;
    }

    public void setListStationCommodity(List<Goods> listStationCommodity) {
        this.listStationCommodity = listStationCommodity;
    }

    private List<StationActivity> listActivity;
    private List<GasStationComment> listComment;
    private List<Goods> listStationCommodity;

    public int getCooperate() {
        return cooperate;
    }

    public void setCooperate(int cooperate) {
        this.cooperate = cooperate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
