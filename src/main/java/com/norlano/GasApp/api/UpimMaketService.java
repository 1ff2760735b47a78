/*
 * Declares the Retrofit calls behind the market screens, covering ads, categories, item lists and
 * detail, the cart, redemption, period listings and records, shares and reports, and the user's
 * address. Calls that only read are GETs whose arguments become URL query parameters. Calls that
 * submit data are form-encoded POSTs with their arguments in the body. Each method returns an
 * RxJava Observable of BaseModel wrapping the payload type named in its signature. The paged calls
 * take pageSize and pageNo as plain ints, and the server decides how to interpret them.
 */
package com.norlano.GasApp.api;

import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.ButCalculate;
import com.norlano.GasApp.bean.BuyPeriodJoinPm;
import com.norlano.GasApp.bean.CommodityDetail;
import com.norlano.GasApp.bean.CommodityType;
import com.norlano.GasApp.bean.FindCarCommodity;
import com.norlano.GasApp.bean.MarketIndexAd;
import com.norlano.GasApp.bean.PMSharePost;
import com.norlano.GasApp.bean.PayParam;
import com.norlano.GasApp.bean.PeriodDetail;
import com.norlano.GasApp.bean.PeriodPurchase;
import com.norlano.GasApp.bean.PmCommodity;
import com.norlano.GasApp.bean.PostDetial;
import com.norlano.GasApp.bean.UpMarket;
import com.norlano.GasApp.bean.UpMarketCommodityPm;
import com.norlano.GasApp.bean.UpimRecord;
import com.norlano.GasApp.bean.UpmarketAnnouncedPm;
import com.norlano.GasApp.bean.UpmarketFindAll;
import com.norlano.GasApp.bean.UserAddress;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * ads is the only method here with a static header, and the annotation sends sig: false on that
 * request alone. commodityItem and findCommodity both issue GET /api/market/item with the same two
 * query parameters. They differ only in the type the converter parses the body into: String for
 * commodityItem and CommodityDetail for findCommodity. The Java parameter names are not sent. For
 * example, useId and PageSize travel as userId and pageSize, and cart's itemId travels as itemIds,
 * because only the annotation values reach the wire.
 */
public interface UpimMaketService {

    //活动首页banner
    @Headers("sig:false")
    @GET("/api/market/ads")
    Observable<BaseModel<List<MarketIndexAd>>> ads();

    //购物车
    @GET("/api/market/cart")
    Observable<BaseModel<FindCarCommodity>> cart(@Query("userId") String useId, @Query("itemIds") String itemId);

    //活动首页商品类别
    @GET("/api/market/categories")
    Observable<BaseModel<List<CommodityType>>> categories(@Query("userId") String userId);

    //商品列表分类查询
    @GET("/api/market/category/search")
    Observable<BaseModel<UpMarketCommodityPm>> categoryList(@Query("userId") String userId, @Query("typeId") String typeId,
                                                            @Query("pageSize") int PageSize, @Query("pageNo") int pageNo);

    //抢购
    @GET("/api/market/item")
    Observable<BaseModel<String>> commodityItem(@Query("userId") String userId, @Query("itemId") String itemId);

    //兑换
    @FormUrlEncoded
    @POST("/api/market/redeem")
    Observable<BaseModel<String>> exchangeCommodity(@Field("userId") String userId, @Field("itemId") String itemId);

    //油币商品详情
    @GET("/api/market/item")
    Observable<BaseModel<CommodityDetail>> findCommodity(@Query("userId") String userId, @Query("itemId") String itemId);


    //购买商品列表查询
    @GET("/api/market/itemAll")
    Observable<BaseModel<PmCommodity>> findPageAllCommodity(@Query("userId") String userId, @Query("pageSize") int pageSize,
                                                            @Query("pageNo") int pageNo);

    //我的营销活动
    @GET("/api/market")
    Observable<BaseModel<UpMarket>> market(@Query("userId") String userId, @Query("type") String type,
                                           @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //最新揭晓
    @GET("/api/market/period/announce")
    Observable<BaseModel<UpmarketFindAll>> periodAnnounce(@Query("userId") String userId, @Query("pageSize") int pageSize,
                                                          @Query("pageNo") int pageNo);

    //活动详情页面
    @GET("/api/market/period/calculation")
    Observable<BaseModel<ButCalculate>> periodCalculation(@Query("userId") String userId, @Query("itemId") String itemId);

    //活动历史记录分页查询
    @GET("/api/market/period/events")
    Observable<BaseModel<UpmarketAnnouncedPm>> periodEvents(@Query("userId") String userId, @Query("itemId") String itemId,
                                                            @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //商品详情
    @GET("/api/market/period/item")
    Observable<BaseModel<PeriodDetail>> periodItem(@Query("userId") String userId, @Query("itemId") String itemId);

    //活动最新期数，参加记录，晒单分享
    @GET("/api/market/period/latest")
    Observable<BaseModel<PeriodDetail>> periodLatest(@Query("userId") String userId, @Query("itemId") String itemId);

    /**
     * Fetches a list of PeriodPurchase entries for one item, sending userId and itemId as query
     * parameters. In shareList below, the map's entries are appended after the fixed parameters,
     * so a map with one entry x=1 produces ...&pageNo=1&x=1. Retrofit throws while building the
     * request if that map, or any key or value in it, is null. updateAddress and redeem follow the
     * same pattern with form fields instead. In redeem, payType is sent as its decimal text and
     * num is sent exactly as the caller passes it.
     */
    @GET("/api/market/period/number")
    Observable<BaseModel<List<PeriodPurchase>>> periodNumber(@Query("userId") String userId, @Query("itemId") String itemId);

    //摇一摇商品参与人员
    @GET("/api/market/period/participants")
    Observable<BaseModel<BuyPeriodJoinPm>> periodParticipants(@Query("userId") String userId, @Query("itemId") String itemId,
                                                              @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //摇一摇充值记录
    @GET("/api/market/period/records")
    Observable<BaseModel<UpimRecord>> periodRecords(@Query("userId") String userId, @Query("type") int type,
                                                    @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //分享
    @FormUrlEncoded
    @POST("/api/market/share/do")
    Observable<BaseModel<String>> postShare(@Field("userId") String userId, @Field("periodId") String periodId, @Field("title") String title,
                                            @Field("content") String content, @Field("photo") String photo);
    //晒单举报
    @FormUrlEncoded
    @POST("/api/market/share/report")
    Observable<BaseModel<String>> postReport(@Field("userId") String userId, @Field("shareId") String shareId);

    //晒单详情
    @GET("/api/market/share")
    Observable<BaseModel<PostDetial>> shareDetail(@Query("userId") String userId, @Query("shareId") String shareId);

    //晒单列表
    @GET("/api/market/share/list")
    Observable<BaseModel<PMSharePost>> shareList(@Query("userId") String userId, @Query("pageSize") int pageSize,
                                                 @Query("pageNo") int pageNo, @QueryMap Map<String, String> map);

    //修改用户地址
    @FormUrlEncoded
    @POST("/api/user/address/update")
    Observable<BaseModel<String>> updateAddress(@Field("userId") String userId, @FieldMap Map<String, String> param);

    //获取用户地址
    @GET("/api/user/address")
    Observable<BaseModel<UserAddress>> address(@Query("userId") String userId);

    //商品抵扣
    @FormUrlEncoded
    @POST("/api/market/crowdfunding/redeem")
    Observable<BaseModel<PayParam>> redeem(@Field("userId") String userId, @Field("itemIds") String itemIds,
                                           @Field("num") String num,@Field("payType") int payType);


}
