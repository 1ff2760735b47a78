/*
 * Shows one gas station's details. onCreate binds the views, reads the station id and an origin
 * flag from the launching intent, and requests the detail from the server; the success callback
 * stores it in detail, and initContent fills every section from that object. The favourite toggle,
 * navigation, the comment and voucher sheets and WeChat sharing all read detail or fields copied
 * from it, so they only have real data after a load has succeeded. The two inner holder classes
 * render the pages of the photo banner and of the goods banner, which shows four goods per page;
 * tapping a goods item opens a dialog.
 */
package com.norlano.GasApp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.navi.model.NaviLatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity;
import com.norlano.GasApp.adapter.GasStationHorizonAdapter;
import com.norlano.GasApp.adapter.StationActivityAdapter;
import com.norlano.GasApp.adapter.StationCommentAdapter;
import com.norlano.GasApp.adapter.StationVoucherAdapter;
import com.norlano.GasApp.api.StationService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.OilPrice;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.StationDetial;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.example.boshenggasstationapp.wxapi.Util;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Relies on the base activity for ToastStr, openActivity, the loading dialog and bindUntilEvent,
 * which are used throughout.
 */
public class GasStationDetailActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;//标题
    @Bind(R.id.gastation_loading)
    LoadingLayout loadLayout;//加载页面
    //轮播
    @Bind(R.id.gasstation_convenientBanner)
    ConvenientBanner banner;
    @Bind(R.id.gasstation_name) TextView gasstation_name;//加油站名称
    @Bind(R.id.gasstation_ratingbar)RatingBar gasstation_ratingbar;//评分框
    @Bind(R.id.gasstation_tuangou)LinearLayout gasstation_tuangou;//设施
    @Bind(R.id.gasstation_cesuo)LinearLayout gasstation_cesuo;
    @Bind(R.id.gasstation_gouwu)LinearLayout gasstation_gouwu;
    @Bind(R.id.gasstation_xiche)LinearLayout gasstation_xiche;
    @Bind(R.id.station_vip)Button station_vip;//vip按钮
    @Bind(R.id.gasstaion_location)TextView gasstaion_location;//定位

    @Bind(R.id.gasstation_tips_layout)LinearLayout gasstation_tips_layout;
    @Bind(R.id.gasstation_tips_title)TextView gasstation_tips_title;
    @Bind(R.id.gasstation_tips_content)TextView gasstation_tips_content;


    @Bind(R.id.gasstation_activity_layout)LinearLayout gasstation_activity_layout;//活动
    @Bind(R.id.gasstation_activity_list)UnscrollListView activityList;//活动列表


    @Bind(R.id.gasstation_comment_tv)TextView gasstation_comment_tv;//评论
    @Bind(R.id.gasstation_voucher_tv)TextView gasstation_voucher_tv;//劵
    @Bind(R.id.gasstation_goods_layout)LinearLayout goodsLayout;
    @Bind(R.id.gasstation_goodsBanner)ConvenientBanner goodsBaner;//商品轮播
    @Bind(R.id.gasstation_horlv)RecyclerView horlv;//车用油
    @Bind(R.id.gasstation_score)TextView gasstation_score;//评分

    @Bind(R.id.gasstation_oilprice_lable)LinearLayout gasstation_oilprice_lable;//车油标签


    /**
     * Image paths split from the detail's picture field; null until initContent runs, after which
     * it holds at least one entry.
     */
    private List<String> networkImages;//油站轮播图片
    /**
     * Goods grouped into pages of up to four items for the goods banner; rebuilt on every
     * initContent.
     */
    private List<List<Goods>> goodsList;
    /**
     * The page being filled during grouping in initContent; it is meaningful only inside that
     * loop.
     */
    private List<Goods> goodsTemp;
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    /**
     * Latest non-null server response. It stays null until the first successful load, which is why
     * the click handlers check it before use.
     */
    private StationDetial detail;
    /**
     * Copied from detail in initContent and used as the navigation end point; both stay 0.0 until
     * a detail has loaded.
     */
    private double desLat,desLng;//目的地经纬度
    private IWXAPI wxApi;//微信分享
    private BottomView bView,bvShare;
    private Intent intent;


    /**
     * mapid and stationName are copied from detail and feed only the share message. isFromVip is
     * overwritten from the intent in onCreate and is null when that extra is absent, which the
     * "1".equals test in initContent tolerates.
     */
    private String str_stationId,isFromVip = "0",mapid = "",stationName = "";//加油站详情里携带过来的参数

    //导航
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();//起点
    /**
     * Reused for every navigation request: doOnClick clears both lists and adds one point to each
     * before passing them on.
     */
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();//终点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasstationdetail);
        // Binding must follow setContentView, because the binder looks up each required view in
        // the inflated layout.
        ButterKnife.bind(this);
        // Set up before the load starts, so back and share already respond while the page is still
        // loading.
        setTitleBar();

        // getExtras assumes the launcher passed extras. stationId is sent to the server as text
        // and is also used by both favourite requests.
        Bundle bundle = getIntent().getExtras();
        str_stationId = bundle.getString("stationId");
        isFromVip = bundle.getString("isFromVip");//从vip界面跳过来的标志
        getStationDetail();

        //加载页面重试的点击事件
        loadLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole request; a successful result overwrites detail and runs
                // initContent again.
                getStationDetail();
            }
        });
    }


    /**
     * 标题栏初始化
     */
    public void setTitleBar(){
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GasStationDetailActivity.this.finish();
            }
        });
        selfTitleBar.setLeftTvText("油站详情");
        selfTitleBar.setRightImg2Src(R.drawable.share);//分享图片
        selfTitleBar.doRightImg2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
        selfTitleBar.setRightImg1Src(R.drawable.collect_false);//收藏图片
        selfTitleBar.doRightImg1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows the store flag: 1 means the station is already a favourite, so
                // a tap removes it; any other value, or no detail yet, sends the add request.
                if(detail != null && detail.getStore() == 1)
                    LoveCancelStation();//收藏过的加油站点击取消收藏
                else
                    LoveStation();
            }
        });

    }

    //分享
    public void doShare() {
        // A new bottom sheet is created on every tap. Each share button dismisses it first, then
        // passes 0 for a chat share or 1 for a moments share to wechatShare.
        bvShare = new BottomView(GasStationDetailActivity.this,R.style.BottomViewTheme_Defalut, R.layout.bv_share_layout);
        bvShare.setAnimation(R.style.BottomToTopAnim);
        bvShare.showBottomView(true,1.0);
        bvShare.getView().findViewById(R.id.upin_share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bvShare.dismissBottomView();
            }
        });
        // 分享到好友
        bvShare.getView().findViewById(R.id.upin_share_wechart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bvShare.dismissBottomView();
                wechatShare(0);
            }
        });
        // 分享到朋友圈
        bvShare.getView().findViewById(R.id.upin_share_wecmoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bvShare.dismissBottomView();
                wechatShare(1);
            }
        });
    }

    private void wechatShare(int flag) {
        // The API object is created and registered anew on each share rather than once per
        // activity.
        wxApi = WXAPIFactory.createWXAPI(GasStationDetailActivity.this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the client installed, only a toast is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastStr("未安装微信客户端，请先下载安装");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            // The link carries mapid, which stays empty until a detail has loaded.
            webpage.webpageUrl = "http://share.station-portal.example/action/wx_findStationDetail?id=" + mapid;
            WXMediaMessage msg = new WXMediaMessage(webpage);

            // Title and description swap between the two targets: a chat share uses the slogan as
            // the title and the station sentence as the description, while a moments share does
            // the reverse.
            if (flag == 0) {
                msg.title = "每一公里，油其关心";
                msg.description = "<"+stationName+">能在网上加油啦，赶快下载<畅行宝>app尝试一下吧！省钱又省心哦！";
            }else {
                msg.description = "每一公里，油其关心";
                msg.title = "<"+stationName+">能在网上加油啦，赶快下载<畅行宝>app尝试一下吧！省钱又省心哦！";
            }
            // A failed thumbnail conversion shows only a toast; the request is still built and
            // sent without a thumbnail.
            try {
                msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.logo_share), true);
            } catch (Exception e) {
                e.printStackTrace();
                ToastStr("处理分享图片失败");
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // flag 0 maps to the chat scene; any other value, including 1, maps to the timeline
            // scene.
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;// 好友或朋友圈
            wxApi.sendReq(req);
        }
    }

    /**
     * 生成微信请求的transaction标识
     */
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so "webpage" becomes "webpage"
        // followed by the millisecond digits and each request gets a different label; a null type
        // yields the time alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //qq分享回调
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    //分享的回调
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ToastStr("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastStr("分享错误 " + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastStr("分享取消");
        }
    };





    /**
     * 获取加油站详情
     */
    public void getStationDetail(){
        // Sends the user id saved in Hawk (empty if none), the station id and the last saved
        // position (0.0 when none was saved). The request is cancelled when the activity is
        // destroyed, runs on the schedulers from RxUtil, and is mapped through ServerResponseFunc
        // to a StationDetial before the subscriber sees it.
        BaseApi.getRetrofit(StationService.class).stationInfo(Hawk.get("id",""),""+str_stationId,
                Hawk.get("myLng",0.0), Hawk.get("myLat",0.0))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<StationDetial>normalSchedulers()).map(new ServerResponseFunc<StationDetial>())
                .subscribe(new RxSubscribe<StationDetial>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading state covers the page until success or failure replaces it.
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(StationDetial stationDetial) {
                        super.onSuccess(stationDetial);
                        // A null body counts as an empty result rather than a failure: a message
                        // is shown and detail keeps its previous value.
                        if(stationDetial != null) {
                            loadLayout.showContent();
                            // detail must be set before initContent, which reads only from this
                            // field.
                            detail = stationDetial;
                            initContent();
                        }else{
                            loadLayout.showState("暂无油站数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The concatenation turns a null message into the text "null" instead of
                        // throwing.
                        loadLayout.showState("" + message);
                    }


                });
    }


    /**
     * 内容初始化
     */
    public void initContent(){
        // Copies coordinates, map id and name into fields so that navigation and sharing can use
        // them without reading detail.
        desLat  = detail.getLatitude();
        desLng = detail.getLongitude();
        mapid = detail.getMapId();
        stationName  = detail.getStationName();

        // Sets the favourite icon from the server state, since the title bar starts with the empty
        // icon.
        if(detail.getStore() == 1)
            selfTitleBar.setRightImg1Src(R.drawable.collect_true);
        else
            selfTitleBar.setRightImg1Src(R.drawable.collect_false);


        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        // The picture field is one string of paths separated by "|", so "a.jpg|b.jpg" becomes two
        // banner pages; the pipe is escaped because split takes a regular expression.
        if(StringFnUtils.isNotEmpty(detail.getDetailPic()))
            networkImages = Arrays.asList(detail.getDetailPic().split("\\|"));

        // With no pictures, one empty path is added so the banner still has a page; the holder's
        // placeholder and error image is the default station drawable.
        if (networkImages == null) {
            networkImages = new ArrayList<String>();
            networkImages.add("");
        }

        //设置大轮播
        banner.setPages(new CBViewHolderCreator<GasStationHolderView>() {
                            @Override
                            public GasStationHolderView createHolder() {
                                return new GasStationHolderView();
                            }
                        }, networkImages)
                //设置两个点图片作为翻页指示器，不设置则没有指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        //0：未合作，1：正常合作，2：暂停营业，3：即将开通
        if(detail.getCooperate() == 0 || "1".equals(isFromVip)) {
            station_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else{
            if(detail.getCooperate() == 1){//合作的
                station_vip.setText("付油款");
                // The action is chosen once per load from the distance in detail, so it changes
                // only when the detail is fetched again; a distance of exactly 500 takes the
                // refuel-screen branch.
                if(detail.getDistance() > 500) {
                    station_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //距离大于500时扫码加油
                            if ("1".equals(Hawk.get("functionSwcith_QRCode", ""))){
                                startActivity(new Intent(getApplicationContext(),QRCaptureActivity.class));
                            } else {
                                ToastStr("该功能正在开发中，暂时无法使用~");
                            }

                        }
                    });
                }else//否则跳转加油界面
                {
                    station_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(AddGasActivity.class);
                        }
                    });
                }

            }else if(detail.getCooperate() == 2 || detail.getCooperate() == 3){//暂停营业,即将开放
                // Paused (2) and soon-to-open (3) stations both get the same disabled label and
                // grey background; no listener is set in this branch, so taps do nothing.
                station_vip.setClickable(false);
                station_vip.setText("暂停营业");
                station_vip.setBackgroundResource(R.drawable.code_resend_unselect);

                // The notice block appears only when the description is non-empty, and its title
                // names which of the two states applies.
                if(StringFnUtils.isNotEmpty(detail.getDescription()))//有描述时显示说明
                {
                    gasstation_tips_layout.setVisibility(View.VISIBLE);
                    if(detail.getCooperate() == 2)
                        gasstation_tips_title.setText("暂停开放说明");
                    else if(detail.getCooperate() == 3)
                        gasstation_tips_title.setText("即将开放说明");
                    gasstation_tips_content.setText(""+detail.getDescription());
                }
            }

        }
        gasstation_name.setText(""+detail.getStationName());
        gasstation_ratingbar.setRating(detail.getScore());
        gasstation_score.setText(""+detail.getScore());

        // Facility entries are only ever hidden here: a false group-buy flag or a 0 service flag
        // removes the matching entry.
        if(!detail.isGroupbuy())
            gasstation_tuangou.setVisibility(View.GONE);
        if(detail.getHasCarWashService() == 0)
            gasstation_xiche.setVisibility(View.GONE);
        if(detail.getHasShopping() == 0)
            gasstation_gouwu.setVisibility(View.GONE);
        if(detail.getHasToilet() == 0)
            gasstation_cesuo.setVisibility(View.GONE);

        gasstaion_location.setText(""+detail.getLocation());

        //车油标签初始化
        if(detail.getListPrice() == null)
        {
            horlv.setVisibility(View.GONE);
            gasstation_oilprice_lable.setVisibility(View.GONE);
        }else if(detail.getListPrice().size() == 0)
        {
            horlv.setVisibility(View.GONE);
            gasstation_oilprice_lable.setVisibility(View.GONE);
        }else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horlv.setLayoutManager(linearLayoutManager);
            List<OilPrice> priceList = new ArrayList<>();
            List<OilPrice> priceNes = new ArrayList<>();
            // Builds three placeholder prices with oil types "2", "3" and "4", used to pad short
            // lists so the row shows three types.
            for(int i = 0;i < 3;i++){
                OilPrice price = new OilPrice();
                price.setOilType(""+(i+2));
                priceNes.add(price);
            }

            if(detail.getListPrice() == null && detail.getListPrice().size() == 0)
                priceList.addAll(priceNes);
            else if(detail.getListPrice().size() == 1){
                priceList = detail.getListPrice();
                if("2".equals(detail.getListPrice().get(0).getOilType())){
                    priceList.add(priceNes.get(1));
                    priceList.add(priceNes.get(2));
                }else if("3".equals(detail.getListPrice().get(0).getOilType())){
                    priceList.add(priceNes.get(0));
                    priceList.add(priceNes.get(2));
                }else if("4".equals(detail.getListPrice().get(0).getOilType())){
                    priceList.add(priceNes.get(0));
                    priceList.add(priceNes.get(1));
                }else{
                    priceList.add(priceNes.get(0));
                    priceList.add(priceNes.get(1));
                }
            }else if(detail.getListPrice().size() == 2){
                priceList = detail.getListPrice();
                if(!priceNes.get(0).getOilType().equals(priceList.get(0).getOilType())
                        && !priceNes.get(0).getOilType().equals(priceList.get(1).getOilType())){
                    priceList.add(priceNes.get(0));
                }
                else if(!priceNes.get(1).getOilType().equals(priceList.get(0).getOilType())
                        && !priceNes.get(1).getOilType().equals(priceList.get(1).getOilType()))
                    priceList.add(priceNes.get(1));
                else if(!priceNes.get(2).getOilType().equals(priceList.get(0).getOilType())
                        && !priceNes.get(2).getOilType().equals(priceList.get(1).getOilType()))
                    priceList.add(priceNes.get(2));
            }else if(detail.getListPrice().size() > 2){
                // Three or more prices are shown as received.
                priceList = detail.getListPrice();
            }

            horlv.setAdapter(new GasStationHorizonAdapter(priceList,GasStationDetailActivity.this,1.0));
        }

        //活动展示
        if(detail.getListActivity() != null && detail.getListActivity().size() > 0){
            gasstation_activity_layout.setVisibility(View.VISIBLE);
            activityList.setAdapter(new StationActivityAdapter(detail.getListActivity()));
        }else{
            gasstation_activity_layout.setVisibility(View.GONE);
        }

        //商品展示，每页4个
        if(detail.getListStationCommodity() != null && detail.getListStationCommodity().size() > 0) {
            goodsLayout.setVisibility(View.VISIBLE);
            goodsList = new ArrayList<>();
            // loop is the page count, the size divided by 4 and rounded up: 8 goods give 8 / 4 = 2
            // pages, 10 goods give 10 / 4 + 1 = 3.
            int loop;
            if(detail.getListStationCommodity().size() % 4 == 0)
                loop = detail.getListStationCommodity().size()  / 4;
            else
                loop = detail.getListStationCommodity().size()  / 4 + 1;
            for(int i = 0;i < loop;i ++) {
                goodsTemp = new ArrayList<>();
                // Each page takes up to four consecutive items starting at index i * 4; the bounds
                // checks leave the last page short, so with 10 goods the third page holds items 8
                // and 9 only.
                if(i * 4 < detail.getListStationCommodity().size())
                    goodsTemp.add(detail.getListStationCommodity().get(i * 4));
                if(i * 4 + 1< detail.getListStationCommodity().size())
                    goodsTemp.add(detail.getListStationCommodity().get(i * 4 + 1));
                if(i * 4 + 2< detail.getListStationCommodity().size())
                    goodsTemp.add(detail.getListStationCommodity().get(i * 4 + 2));
                if(i * 4 + 3< detail.getListStationCommodity().size())
                    goodsTemp.add(detail.getListStationCommodity().get(i * 4 + 3));
                goodsList.add(goodsTemp);

            }

            //设置商品轮播
            goodsBaner.setPages(new CBViewHolderCreator<GasStationGoodsHolderView>() {
                                    @Override
                                    public GasStationGoodsHolderView createHolder() {
                                        return new GasStationGoodsHolderView();
                                    }
                                }, goodsList)
                    //设置两个点图片作为翻页指示器，不设置则没有指示器
                    .setPageIndicator(new int[]{R.drawable.good_indicator_unfocus, R.drawable.good_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }else
            goodsLayout.setVisibility(View.GONE);//隐藏商品

        // A count is shown whenever the list is non-null, even if it is empty, and it comes from
        // the total-count field rather than the list size; totals above 10000 show as 9999+.
        if(detail.getListComment() != null){//评论
            if(detail.getCommentAllNum() > 10000)
                gasstation_comment_tv.setText("评论(9999+)");
            else
                gasstation_comment_tv.setText("评论("+detail.getCommentAllNum()+")");
        }else{
            gasstation_comment_tv.setText("评论");
        }

        // The group-buy label counts the entries in the voucher list itself.
        if(detail.getListVoucher() != null && detail.getListVoucher().size() > 0){//代金券
            gasstation_voucher_tv.setText("团购("+detail.getListVoucher().size()+")");
        }else{
            gasstation_voucher_tv.setText("团购");
        }

    }

    /**
     * Builds a new bottom-animated dialog on each tap, showing image, name, sale price, the
     * struck-through original price and the number sold. The builder keeps the content view, so
     * its children are looked up through the builder after create.
     */
    public void showGoodsDialog(Goods item){
        builder = new BaseDialog.Builder(GasStationDetailActivity.this)
                .setContentView(R.layout.dlg_stagoods_layout)
                .setTouchCancle(true)
                .setCancelable(true)
                .setAnimationStyle(R.style.BottomToTopAnim);

        mDialog = builder.create();

        ImageView img = (ImageView) builder.getContentView().findViewById(R.id.stag_img);
        // The photo path is appended to the shared image base URL; the default goods icon shows
        // while loading and on error.
        Glide.with(getApplicationContext()).load(BaseUrl.url_img + item.getPhoto())
                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                .into(img);
        ((TextView) builder.getContentView().findViewById(R.id.stag_tilte)).setText(""+item.getName());
        ((TextView) builder.getContentView().findViewById(R.id.stag_realm)).setText("￥"+item.getSaleMoney());
        TextView tv = (TextView) builder.getContentView().findViewById(R.id.stag_originm);
        tv.getPaint().setAntiAlias(true);
        // OR-ing the strike-through flag into the existing paint flags keeps antialiasing and the
        // other flags set.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText("(￥"+item.getMoney()+")");
        ((TextView) builder.getContentView().findViewById(R.id.stag_buyc)).setText("已有"+item.getSoldNumber()+"人购买");

        mDialog.show();
    }

    /**
     * Single handler for the three views the binder wires; the annotation and the binder list the
     * same three ids.
     */
    @OnClick({R.id.gasstation_navi,R.id.gasstation_comment_layout,R.id.gasstation_voucher_layout})
    public void doOnClick(View v){
        switch (v.getId())
        {
            case R.id.gasstation_navi:
                // Navigation needs a position from StaticUser; a zero latitude or longitude is
                // treated as having no fix and stops with a toast.
                if(StaticUser.myLat == 0.0 || StaticUser.myLng == 0.0) {
                    ToastStr("定位错误");
                    return;
                }
                NaviLatLng mNaviStart = new NaviLatLng(StaticUser.myLat,StaticUser.myLng);
                // The destination comes from the fields set in initContent, so before a load it is
                // 0.0, 0.0.
                NaviLatLng mNaviEnd = new NaviLatLng(desLat,desLng);
                // Both lists are cleared first so each request carries exactly one start point and
                // one end point.
                mStartPoints.clear();
                mStartPoints.add(mNaviStart);
                mEndPoints.clear();
                mEndPoints.add(mNaviEnd);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("StartNvi",mStartPoints);
                bundle.putParcelableArrayList("EndNvi",mEndPoints);
                openActivity(SimpleNaviActivity.class,bundle);
                break;
            case R.id.gasstation_comment_layout:
                showComment();
                break;
            case R.id.gasstation_voucher_layout:
                showGroupVoucher();
                break;
        }
    }

    /**
     * 显示评论底部弹窗
     */
    public void showComment(){
        // A new sheet is created per call and stored in bView, the same field showGroupVoucher
        // uses, so the close button dismisses whichever sheet was opened last.
        bView = new BottomView(GasStationDetailActivity.this, R.style.BottomViewTheme_Defalut, R.layout.layout_bottom_comment);
        bView.setAnimation(R.style.BottomToTopAnim);
        bView.showBottomView(true,1.0,0.5);

        ImageView cmClose = (ImageView) bView.getView().findViewById(R.id.lbottom_cmclose);
        cmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bView.dismissBottomView();
            }
        });
        LinearLayout cmNomore = (LinearLayout) bView.getView().findViewById(R.id.lbottom_cmnomore);
        ListView cmLv = (ListView) bView.getView().findViewById(R.id.lbottom_cmlv);

        // With no detail or no comments, the list is hidden and the empty-state layout is shown.
        if(detail != null && detail.getListComment() != null && detail.getListComment().size() > 0) {
            StationCommentAdapter adapter = new StationCommentAdapter(getApplicationContext(), detail.getListComment());
            cmLv.setAdapter(adapter);
        }else {
            cmLv.setVisibility(View.GONE);
            cmNomore.setVisibility(View.VISIBLE);
        }
        TextView cmBtn = (TextView) bView.getView().findViewById(R.id.lbottom_btn_comment);
        cmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a load the full-comments button does nothing; afterwards it opens the
                // comments screen for this station and closes the sheet.
                if(detail == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("stationId",""+detail.getStationId());
                openActivity(AllCommentActivity.class,bundle);
                bView.dismissBottomView();
            }
        });
    }

    public void showGroupVoucher(){
        bView = new BottomView(GasStationDetailActivity.this, R.style.BottomViewTheme_Defalut, R.layout.layout_bottom_voucher);
        bView.setAnimation(R.style.BottomToTopAnim);
        bView.showBottomView(true,1.0,0.5);
        ImageView vhClose = (ImageView) bView.getView().findViewById(R.id.lbottom_vhclose);
        vhClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bView.dismissBottomView();
            }
        });
        LinearLayout vhNomore = (LinearLayout) bView.getView().findViewById(R.id.lbottom_vhnomore);
        ListView vhLv = (ListView) bView.getView().findViewById(R.id.lbottom_vhlv);
        //团购、优惠券加载
        if(detail != null && detail.getListVoucher() != null && detail.getListVoucher().size() > 0) {
            StationVoucherAdapter vhAdapter = new StationVoucherAdapter(detail.getListVoucher());
            vhLv.setAdapter(vhAdapter);
            vhLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes detail's voucher list directly, matching the order given to
                    // the adapter.
                    String oilType = StringFnUtils.getOilType(detail.getListVoucher().get(position).getOilType());
                    String oilUnit = StringFnUtils.getOilUnit(detail.getListVoucher().get(position).getOilType());
                    String couponMsg = oilType + "优惠" + detail.getListVoucher().get(position).getPrice() + oilUnit;
                    intent = new Intent(getApplicationContext(),CommonVoucherDetailActivity.class);
                    intent.putExtra("voucherId",detail.getListVoucher().get(position).getId());
                    intent.putExtra("couponMsg",couponMsg);
                    openActivity(intent);
                    bView.dismissBottomView();
                }
            });
        }else{
            vhLv.setVisibility(View.GONE);
            vhNomore.setVisibility(View.VISIBLE);
        }
    }


    //油站图片轮播布局
    public class GasStationHolderView implements Holder<String> {
        /**
         * Kept from createView so UpdateUI can load into it; UpdateUI relies on createView having
         * run first for this holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //铺满 ImageView.ScaleType.FIT_XY,
            //拉入适当范围 ImageView.ScaleType.CENTER_CROP
            imageView = new ImageView(context);
            // Center-crop fills the banner frame and trims the overflow instead of stretching the
            // image.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(BaseUrl.url_img + data)
                    .placeholder(R.drawable.default_gasstation).error(R.drawable.default_gasstation)
                    .into(imageView);
        }
    }

    //商品轮播布局
    public class GasStationGoodsHolderView implements Holder<List<Goods>> {
        /**
         * Fills one page of up to four slots; the line views are the separators for slots 2 to 4.
         */
        private ImageView img1,img2,img3,img4;
        private View line2,line3,line4;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_banner,null);
            img1 = (ImageView) view.findViewById(R.id.goods_banner_img1);
            img2 = (ImageView) view.findViewById(R.id.goods_banner_img2);
            line2 = view.findViewById(R.id.goods_banner_line2);
            img3 = (ImageView) view.findViewById(R.id.goods_banner_img3);
            line3 = view.findViewById(R.id.goods_banner_line3);
            img4 = (ImageView) view.findViewById(R.id.goods_banner_img4);
            line4 = view.findViewById(R.id.goods_banner_line4);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, final List<Goods> data) {
            if(data != null && data.size() > 0){
                switch (data.size()){
                    case 1:
                        Glide.with(context).load(BaseUrl.url_img + data.get(0).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img1);
                        line2.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        line4.setVisibility(View.GONE);
                        break;
                    case 2:
                        Glide.with(context).load(BaseUrl.url_img + data.get(0).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img1);
                        Glide.with(context).load(BaseUrl.url_img + data.get(1).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img2);
                        line3.setVisibility(View.GONE);
                        line4.setVisibility(View.GONE);
                        break;
                    case 3:
                        Glide.with(context).load(BaseUrl.url_img + data.get(0).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img1);
                        Glide.with(context).load(BaseUrl.url_img + data.get(1).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img2);
                        Glide.with(context).load(BaseUrl.url_img + data.get(2).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img3);
                        line4.setVisibility(View.GONE);
                        break;
                    case 4:
                        Glide.with(context).load(BaseUrl.url_img + data.get(0).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img1);
                        Glide.with(context).load(BaseUrl.url_img + data.get(1).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img2);
                        Glide.with(context).load(BaseUrl.url_img + data.get(2).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img3);
                        Glide.with(context).load(BaseUrl.url_img + data.get(3).getPhoto())
                                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                                .into(img4);
                        break;
                }
                // Listeners are set on all four slots, and each checks the page size first, so
                // tapping an empty slot does nothing.
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.size() > 0){
                            showGoodsDialog(data.get(0));
                        }
                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.size() > 1){
                            showGoodsDialog(data.get(1));
                        }
                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.size() > 2){
                            showGoodsDialog(data.get(2));
                        }
                    }
                });
                img4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.size() > 3){
                            showGoodsDialog(data.get(3));
                        }
                    }
                });

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Automatic scrolling of the photo banner stops while the screen is hidden.
        banner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume with a 5000 ms interval; the goods banner is never started
        // here.
        banner.startTurning(5000);
    }


    /**
     * 收藏油站
     */
    public void LoveStation(){
        // Sends the stored user id and the station id. The loading dialog opens in onStart and
        // closes in onFinish.
        BaseApi.getRetrofit(StationService.class).LoveStation(Hawk.get("id",""),str_stationId)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<String>normalSchedulers()).map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("收藏油站");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Success switches both the icon and detail's store flag, so the next tap
                        // on the icon sends the cancel request.
                        selfTitleBar.setRightImg1Src(R.drawable.collect_true);
                        ToastStr("收藏成功");
                        if(detail != null)
                            detail.setStore(1);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                });
    }

    /**
     * 取消收藏油站
     */
    public void LoveCancelStation(){
        // Success resets the icon and sets the store flag to 0, so the next tap sends the add
        // request again; a failure only shows the server message.
        BaseApi.getRetrofit(StationService.class).LoveCancelStation(Hawk.get("id",""),str_stationId)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<String>normalSchedulers()).map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("取消收藏");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        selfTitleBar.setRightImg1Src(R.drawable.collect_false);
                        if(detail != null)
                            detail.setStore(0);
                        ToastStr("取消收藏成功");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                });
    }
}
