/*
 * Shows one period of a commodity draw, identified by the commodityPeriodId intent extra.
 * getCommodityPeriod loads the period detail, and initView fills the image banner, the panel
 * matching the period status and the user's purchase numbers. findPeriodJoinPage loads the
 * participant timeline page by page into joinList, which JoinListAdapter renders with day headers.
 * The cart handlers store the loaded commodity in a local database table keyed by
 * commodityPeriodId and show the row count on a badge over the cart icon. upMarketCommodity and
 * periodDetail are set only once the detail has loaded, and the cart, detail and latest-period
 * actions rely on them.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.BuyPeriodJoin;
import com.norlano.GasApp.bean.BuyPeriodJoinPm;
import com.norlano.GasApp.bean.PeriodDetail;
import com.norlano.GasApp.bean.PeriodPurchase;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.utils.TimeCountUtils;
import com.norlano.GasApp.view.BadgeView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.SpringProgressView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.db.sqlite.WhereBuilder;
import com.norlano.GasApp.xutils.exception.DbException;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 商品详情
 */
public class UpmarketCommodityActivity extends BaseActivity {

    @Bind(R.id.upmarketcommodity_ll_benqi)
    LinearLayout upmarketcommodity_ll_benqi;//本期参与
    @Bind(R.id.upmarketcommodity_ll_xiayiqi)
    RelativeLayout upmarketcommodity_ll_xiayiqi;//下一期去参与
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.upmarketcommodity_convenientBanner)
    ConvenientBanner convenientBanner;

    @Bind(R.id.upmarketcommodity_status)
    TextView upmarketcommodity_status;
    @Bind(R.id.upmarketcommodity_name)
    TextView upmarketcommodity_name;
    @Bind(R.id.upmarketcommodity_commodityPeriodNumber)
    TextView upmarketcommodity_commodityPeriodNumber;
    @Bind(R.id.upmarketcommodity_progress_view)
    SpringProgressView upmarketcommodity_progress_view;//进度
    @Bind(R.id.upmarketcommodity_totalTimes)
    TextView upmarketcommodity_totalTimes;//总份数
    @Bind(R.id.upmarketcommodity_leftTimes)
    TextView upmarketcommodity_leftTimes;//剩余份数
    @Bind(R.id.upmarketcommodity_time)
    TextView upmarketcommodity_time;
    @Bind(R.id.upmarketcommodity_detail)
    RelativeLayout upmarketcommodity_detail;
    @Bind(R.id.upmarketcommodity_announced)
    RelativeLayout upmarketcommodity_announced;
    @Bind(R.id.upmarketcommodity_commentlistview)
    UnscrollListView upmarketcommodity_commentlistview;
    @Bind(R.id.upmarketcommodity_purchase)
    TextView upmarketcommodity_purchase;//您参与了
    @Bind(R.id.upmarketcommodity_purchase_num)
    TextView upmarketcommodity_purchase_num;//未参与 或次数
    @Bind(R.id.upmarketcommodity_purchase_lable)
    TextView upmarketcommodity_purchase_lable;//人次
    @Bind(R.id.upmarketcommodity_duobaohaoma)
    TextView upmarketcommodity_duobaohaoma;
    @Bind(R.id.upmarketcommodity_jinxingzhong_ll)
    LinearLayout upmarketcommodity_jinxingzhong_ll;//进行中
    @Bind(R.id.upmarketcommodity_yijiexiao_ll)
    LinearLayout upmarketcommodity_yijiexiao_ll;//已揭晓
    @Bind(R.id.upmarketcommodity_yijiexiao_yonghuid)
    TextView upmarketcommodity_yijiexiao_yonghuid;//用户ID
    @Bind(R.id.upmarketcommodity_yijiexiao_qihao)
    TextView upmarketcommodity_yijiexiao_qihao;//期号
    @Bind(R.id.upmarketcommodity_yijiexiao_benqicanyu)
    TextView upmarketcommodity_yijiexiao_benqicanyu;//本期参与
    @Bind(R.id.upmarketcommodity_yijiexiao_jiexiaoshijian)
    TextView upmarketcommodity_yijiexiao_jiexiaoshijian;//揭晓时间
    @Bind(R.id.upmarketcommodity_yijiexiao_huojiangzhe)
    TextView upmarketcommodity_yijiexiao_huojiangzhe;//获奖者
    @Bind(R.id.upmarketcommodity_dengdaijiexiao_ll)
    LinearLayout upmarketcommodity_dengdaijiexiao_ll;//等待揭晓
    @Bind(R.id.upmarketcommodity_dengdaijiexiao_qihao)
    TextView upmarketcommodity_dengdaijiexiao_qihao;//期号
    @Bind(R.id.upmarketcommodity_dengdaijiexiao_daojishi)
    TextView upmarketcommodity_dengdaijiexiao_daojishi;//倒计时
    @Bind(R.id.upmarketcommodity_cart)
    ImageView upmarketcommodity_cart;//购物车
    /**
     * This is the same list instance handed to JoinListAdapter in initLv. findPeriodJoinPage
     * changes it in place and then notifies the adapter, so it must not be replaced with a new
     * list.
     */
    private List<BuyPeriodJoin> joinList;
    /**
     * Holds the latest detail from getCommodityPeriod. It is null until the first successful load,
     * and the detail, announcement and latest-period click handlers read it later.
     */
    private PeriodDetail periodDetail;
    private JoinListAdapter adapter;
    private String[] images;//循环图片
    /**
     * Period id from the launching intent. The detail, participant and purchase-number requests
     * and the calculation screen all use it.
     */
    private String str_periodId = "";//当期期号ID
    /**
     * Last participant page requested; pages start at 1, and 0 means none has been requested yet.
     */
    private int currentPage = 0;//查询参与列表当前页码
    /**
     * Purchase numbers, each followed by two spaces, shown inline and in the numbers dialog.
     * initView appends to it, so the refresh handler empties it before reloading.
     */
    String str_code = "";//抢夺号码
    /**
     * Set from the loaded detail; lookPost checks it before opening the post list.
     */
    private String commodityId;//商品ID
    @Bind(R.id.upmarketcommodity_yijiexiao_head)
    ImageView upmarketcommodity_yijiexiao_head;//头像
    @Bind(R.id.upmarketcommodity_yijiexiao_xingyunhaoma)
    TextView upmarketcommodity_yijiexiao_xingyunhaoma;//幸运号码
    @Bind(R.id.upmarketcommodity_showtype)
    Button upmarketcommodity_showtype;//可兑换现金或者U瓶标识
    @Bind(R.id.upmarketcommodity_yijiexiao_ipaddress)
    TextView upmarketcommodity_yijiexiao_ipaddress;//ip地址等地理位置

    private BadgeView badgeView;
    private String str_newestCode = "";//最新期号ID
    /**
     * Countdown for the waiting-for-draw state. It is kept so a reload can cancel the old timer
     * before starting a new one, and so onDestroy can stop it.
     */
    private MyCount count;
    BaseDialog mDialog;
    BaseDialog.Builder builder;
    /**
     * Row template built from the loaded detail; the cart handlers save it with num 1 when no row
     * for its period exists yet.
     */
    private UpMarketCommodity upMarketCommodity;//存储本机的商品
    /**
     * Number of rows in the local cart table, shown on badgeView. The handlers here add a row only
     * for a period not yet stored, so this counts periods rather than summing num.
     */
    private long cartCount;
    private DbUtils db;

    /**
     * Order matters here. The layout must be set and bound before any field is used, and badgeView
     * attaches to the bound cart icon. The adapter must exist before results arrive, and
     * str_periodId must be read from the intent before the two requests that send it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarketcommodity);
        ButterKnife.bind(this);
        db = DbUtils.create(this);
        badgeView = new BadgeView(this, upmarketcommodity_cart);
        setTitleBar();
        convenientBanner.setFocusable(true);
        convenientBanner.setFocusableInTouchMode(true);
        convenientBanner.requestFocus();
        initLv();
        str_periodId = getIntent().getStringExtra("commodityPeriodId");
        // The initial load passes true to both calls: the detail request shows the loading
        // overlay, and the participant list starts at page 1.
        getCommodityPeriod(true);
        findPeriodJoinPage(true);
        // Pull-to-refresh reloads the detail without the loading overlay (false) and restarts the
        // participant list at page 1. Clearing str_code keeps initView from appending the reloaded
        // numbers to the old ones. Hiding all three status panels keeps a panel from the previous
        // status from staying visible.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            getCommodityPeriod(false);
            findPeriodJoinPage(true);
            str_code = "";
            //数据重置
            upmarketcommodity_yijiexiao_ll.setVisibility(View.GONE);
            upmarketcommodity_jinxingzhong_ll.setVisibility(View.GONE);
            upmarketcommodity_dengdaijiexiao_ll.setVisibility(View.GONE);
        });

        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            // Load-more only advances the page; opening and refreshing call findPeriodJoinPage(true).
            findPeriodJoinPage(false);
        });

        // Retry from the error state reloads only the detail, with the loading overlay; the
        // participant list is not requested again.
        loadLayout.setOnRetryClickListener(view -> {
            getCommodityPeriod(true);
        });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> {
            finish();
        });
        selfTitleBar.setLeftTvText("商品详情");
    }

    /**
     * Creates the list and adapter once. The adapter keeps a reference to joinList, so later
     * additions appear after notifyDataSetChanged.
     */
    public void initLv() {
        joinList = new ArrayList<>();
        adapter = new JoinListAdapter(joinList);
        upmarketcommodity_commentlistview.setAdapter(adapter);
    }

    //本期参与
    @OnClick(R.id.upmarketcommodity_ll_benqi_canyu)
    void click_upmarketcommodity_ll_benqi_canyu(View v) {
        // Takes part in the current period. It increments this period's count in the local cart
        // (or inserts it with num 1), refreshes the badge and opens the cart screen. It needs
        // upMarketCommodity, which exists only after the detail has loaded.
        String selectPeriodId = upMarketCommodity.getCommodityPeriodId();
        try {
            if (db == null) {
                db = DbUtils.create(this);
            }
            // Looks up the cart row by commodityPeriodId; this handler saves a new row only when
            // the lookup finds none.
            UpMarketCommodity bean = db.findFirst(Selector.from(UpMarketCommodity.class).where("commodityPeriodId", "=", selectPeriodId));
            if (bean == null) {
                bean = upMarketCommodity;
                bean.setNum(1);
                db.save(bean);
            } else {
                int num = bean.getNum();
                num += 1;
                bean.setNum(num);
                db.update(bean, WhereBuilder.b("commodityPeriodId", "=", selectPeriodId), "num");
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

        // cartCount is counted after the write, so the badge includes a row just saved. If
        // counting fails, cartCount keeps its previous value.
        try {
            cartCount = db.count(UpMarketCommodity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cartCount == 0) {
            badgeView.hide();
        } else {
            badgeView.setText(cartCount + "");
            badgeView.setTextSize(10);
            badgeView.setBadgePosition(2);
            badgeView.show();
        }

        // The cart opens whether or not the database write succeeded, because the catch only
        // prints the exception.
        openActivity(UpmarketCartActivity.class);
    }

    //加入购物车
    @OnClick(R.id.upmarketcommodity_ll_addcart)
    void click_upmarketcommodity_ll_addcart(View v) {
        // Adds this period to the local cart without leaving the screen, using the same
        // insert-or-increment as the take-part handler, then refreshes the badge.
        String selectPeriodId = upMarketCommodity.getCommodityPeriodId();
        try {
            UpMarketCommodity bean = db.findFirst(Selector.from(UpMarketCommodity.class).where("commodityPeriodId", "=", selectPeriodId));
            if (bean == null) {
                bean = upMarketCommodity;
                bean.setNum(1);
                db.save(bean);
            } else {
                int num = bean.getNum();
                num += 1;
                bean.setNum(num);
                db.update(bean, WhereBuilder.b("commodityPeriodId", "=", selectPeriodId), "num");
            }
            // The toast sits inside the try, so it appears only when the find and the save or
            // update did not throw.
            ToastStr("商品已成功加入购物车");
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            cartCount = db.count(UpMarketCommodity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (cartCount == 0) {
            badgeView.hide();
        } else {
            badgeView.setText(cartCount + "");
            badgeView.setTextSize(10);
            badgeView.setBadgePosition(2);
            badgeView.show();
        }
    }

    /**
     * Opens the post list for this commodity. commodityId is set only after the detail loads, so
     * before that the user gets a toast instead.
     */
    @OnClick(R.id.upmarketcommodity_post)
    public void lookPost(View v) {
        if (StringFnUtils.isNotEmpty(commodityId)) {
            Intent intent = new Intent(getApplicationContext(), PostListActivity.class);
            intent.putExtra("commodityId", commodityId);
            openActivity(intent);
        } else {
            ToastStr("未能获取商品ID");
        }
    }

    //查看购物车
    @OnClick(R.id.upmarketcommodity_cart)
    void click_upmarketcommodity_cart(View v) {
        openActivity(UpmarketCartActivity.class);
    }

    //前往最新一期
    @OnClick(R.id.upmarketcommodity_qianwang)
    void click_upmarketcommodity_qianwang(View v) {
        // The latest period is looked up on the server, and this screen is replaced only when one
        // is found.
        findCommodityLatesPeriod();
    }

    @OnClick(R.id.upmarketcommodity_yijiexiao_jisuanxiangqing)
    public void doCalculateDetial(View v) {
        Intent intent = new Intent(getApplicationContext(), CalculateDetialActivity.class);
        // Passes the period id from the intent, not a value from the loaded detail.
        intent.putExtra("commodityPeriodId", str_periodId);
        openActivity(intent);
    }


    /**
     * Loads the banner pages from images. It must run after initView has built images, because
     * Arrays.asList throws on a null array.
     */
    private void init() {
        List<String> networkImages = Arrays.asList(images);
        // Each page gets a new NetworkImageHolderView. The two indicator drawables are for
        // unselected and selected pages, aligned to the right.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)
                //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    @Override
    protected void onResume() {
        // Restarts banner auto-paging with a 5000 interval and recounts cart rows, so a change
        // made in the cart screen shows on the badge when the user returns.
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(5000);
        try {
            cartCount = db.count(UpMarketCommodity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cartCount == 0) {
            badgeView.hide();
        } else {
            badgeView.setText(cartCount + "");
            badgeView.setTextSize(10);
            badgeView.setBadgePosition(2);
            badgeView.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it no longer writes to this screen's text view after
        // destruction.
        if (count != null) count.cancel();
        super.onDestroy();
    }

    //获取当期详情
    public void getCommodityPeriod(boolean retry) {
        // Loads the period detail for str_periodId. retry true shows the loading overlay at start
        // (on open and on retry); refresh passes false and relies on the pull indicator. The
        // subscription is bound to DESTROY, and onFinish calls handleRefreshLoad.
        BaseApi.getRetrofit(UpimMaketService.class)
                .periodItem(Hawk.get("id", ""), str_periodId)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<PeriodDetail>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(PeriodDetail mDetail) {
                        super.onSuccess(mDetail);
                        // A null body shows an empty-data state instead of content.
                        if (mDetail != null) {
                            loadLayout.showContent();
                            // periodDetail must be assigned before initView, which reads it
                            // throughout.
                            periodDetail = mDetail;
                            initView();
                            commodityId = periodDetail.getCommodityId();
                            // A fresh UpMarketCommodity is built on every load, copying the fields
                            // the cart stores; num is left for the cart handlers to set.
                            upMarketCommodity = new UpMarketCommodity();
                            upMarketCommodity.setCommodityPeriodId(periodDetail.getCommodityPeriodId());
                            upMarketCommodity.setBaseChangeMoney(periodDetail.getBaseChangeMoney());
                            upMarketCommodity.setBaseChangeScore(periodDetail.getBaseChangeScore());
                            upMarketCommodity.setCommodityId(periodDetail.getCommodityId());
                            upMarketCommodity.setCommodityName(periodDetail.getCommodityName());
                            upMarketCommodity.setPhoto(periodDetail.getPhoto());
                            upMarketCommodity.setTotalJoinTimes(periodDetail.getTotalJoinTimes());
                            upMarketCommodity.setTotalTimes(periodDetail.getTotalTimes());
                            // Money takes precedence: when both values are non-zero the label
                            // shows cash. When both are zero, the button keeps its previous text
                            // and background.
                            if (periodDetail.getBaseChangeMoney() != 0) {
                                upmarketcommodity_showtype.setText("现金");
                            } else if (periodDetail.getBaseChangeScore() != 0) {
                                upmarketcommodity_showtype.setText("U瓶");
                                upmarketcommodity_showtype.setBackgroundResource(R.drawable.upmarket_showtype_money);
                            }
                        } else {
                            loadLayout.showState("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Fills the screen from periodDetail, but only when getPhoto is non-empty, since the whole
     * body sits inside that check. The status code picks the panel: 1 in progress, 2 waiting with
     * a countdown, 3 drawn with winner details. Status 4 only relabels the status, and 5 shows
     * waiting text without a countdown.
     */
    void initView() {
        //图片循环组件
        if (StringFnUtils.isNotEmpty(periodDetail.getPhoto())) {
            // The large-photo string is split on '|', and each part is prefixed with
            // BaseUrl.url_img. Example: 'a.jpg|b.jpg' gives two pages, url_img + 'a.jpg' and
            // url_img + 'b.jpg'.
            images = periodDetail.getLargePhoto().split("\\|");
            for (int i = 0; i < images.length; i++) {
                images[i] = BaseUrl.url_img + images[i];
            }
            // With one image, looping is turned off before the pages are set.
            if (images.length == 1) convenientBanner.setCanLoop(false);
            init();
            upmarketcommodity_name.setText(periodDetail.getCommodityName());
            if (periodDetail.getCommodityPeriodStaus() == 1) {
                //进行中
                upmarketcommodity_status.setText(" 进行中 ");
                upmarketcommodity_jinxingzhong_ll.setVisibility(View.VISIBLE);
                upmarketcommodity_yijiexiao_ll.setVisibility(View.GONE);
                upmarketcommodity_dengdaijiexiao_ll.setVisibility(View.GONE);
                upmarketcommodity_commodityPeriodNumber.setText("" + periodDetail.getCommodityPeriodNumber());
                upmarketcommodity_totalTimes.setText("总需" + periodDetail.getTotalTimes() + "人次");
                // Remaining count is total minus joined. Example: total 120 and joined 37 give
                // '剩余83'. The span starts at index 2, after the two-character prefix, so only '83'
                // is colored.
                int leftTimes = periodDetail.getTotalTimes() - periodDetail.getTotalJoinTimes();
                String str_shengyu = "剩余" + leftTimes;
                SpannableStringBuilder style_shengyu = new SpannableStringBuilder(str_shengyu);
                style_shengyu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 2, str_shengyu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                upmarketcommodity_leftTimes.setText(style_shengyu);
                // Integer percentage of joined over total, rounded down: 37 of 120 gives 3700 /
                // 120 = 30.
                int i = (periodDetail.getTotalJoinTimes() * 100) / periodDetail.getTotalTimes();
                upmarketcommodity_progress_view.setMaxCount(100);
                upmarketcommodity_progress_view.setCurrentCount(i);
                upmarketcommodity_time.setText("(" + periodDetail.getUpdateTime() + "开始)");
                upmarketcommodity_ll_xiayiqi.setVisibility(View.GONE);
            } else if (periodDetail.getCommodityPeriodStaus() == 2) {
                //等待揭晓
                upmarketcommodity_status.setText(" 等待揭晓 ");
                upmarketcommodity_yijiexiao_ll.setVisibility(View.GONE);
                upmarketcommodity_jinxingzhong_ll.setVisibility(View.GONE);
                upmarketcommodity_dengdaijiexiao_ll.setVisibility(View.VISIBLE);
                upmarketcommodity_dengdaijiexiao_qihao.setText("期号：" + periodDetail.getCommodityPeriodNumber());
                upmarketcommodity_time.setText("(" + periodDetail.getUpdateTime() + "开始)");
                //揭晓倒计时
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                // The announced time is parsed in millisecond format and compared with the server
                // time sent in the detail, not the device clock. Example: a gap of 90000 ms starts
                // a 90000 ms countdown ticking every 10 ms. A gap of 0 or less, or an unparseable
                // time, shows the announcing text at once.
                try {
                    Date end = sdf.parse(periodDetail.getAnnouncedTime());
                    if ((end.getTime() - periodDetail.getServerTime()) > 0) {
                        // Any earlier timer is cancelled first, so repeated loads do not leave two
                        // timers writing the same text view.
                        if (count != null) count.cancel();
                        count = new MyCount(end.getTime() - periodDetail.getServerTime(), 10);
                        count.start();
                    } else {
                        upmarketcommodity_dengdaijiexiao_daojishi.setText("揭晓倒计时：" + "正在揭晓...");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    upmarketcommodity_dengdaijiexiao_daojishi.setText("揭晓倒计时：" + "正在揭晓...");
                }
                // Waiting and drawn periods hide the take-part-in-this-period row.
                upmarketcommodity_ll_benqi.setVisibility(View.GONE);
            } else if (periodDetail.getCommodityPeriodStaus() == 3) {
                //已揭晓
                upmarketcommodity_status.setText(" 已揭晓 ");
                upmarketcommodity_jinxingzhong_ll.setVisibility(View.GONE);
                upmarketcommodity_dengdaijiexiao_ll.setVisibility(View.GONE);
                upmarketcommodity_yijiexiao_ll.setVisibility(View.VISIBLE);
                String str_address = "";
                LogUtils.d(periodDetail.getUserIpAddress());
                // The region is the text before the first '|' of the winner's IP field, wrapped in
                // parentheses. A value with no '|', or with '|' at position 0, leaves it empty.
                // Example: 'A|B' gives '(A)'.
                if (periodDetail.getUserIpAddress().indexOf("|") > 0) {
                    str_address = "(" + periodDetail.getUserIpAddress().split("\\|")[0] + ")";
                }
                //头像、所在地区、获奖者昵称、参与人次、中奖幸运号码、开奖时间、完整用户id
                //头像
                Glide.with(getApplicationContext())
                        .load(BaseUrl.url_img + periodDetail.getHeadUrl())
                        .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                        .error(R.drawable.round_griaffe_true)
                        .placeholder(R.drawable.round_griaffe_true)
                        .into(upmarketcommodity_yijiexiao_head);
                upmarketcommodity_yijiexiao_xingyunhaoma.setText("幸运号码：" + periodDetail.getWinNumber());
                SpannableStringBuilder style_huojiangzhe = new SpannableStringBuilder("获奖者：" + periodDetail.getNickName());
                // The span starts at 4, the length of the '获奖者：' prefix, so only the nickname
                // takes the primary color.
                style_huojiangzhe.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 4, ("获奖者：" + periodDetail.getNickName()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                upmarketcommodity_yijiexiao_huojiangzhe.setText(style_huojiangzhe);
                upmarketcommodity_yijiexiao_ipaddress.setText("" + str_address);
                upmarketcommodity_yijiexiao_yonghuid.setText("用户ID：" + periodDetail.getUserCode() + "  (唯一不变标识)");
                upmarketcommodity_yijiexiao_qihao.setText("期号：" + periodDetail.getCommodityPeriodNumber());
                upmarketcommodity_yijiexiao_benqicanyu.setText(periodDetail.getUserJoinTimes() + "");
                upmarketcommodity_yijiexiao_jiexiaoshijian.setText("揭晓时间：" + periodDetail.getAnnouncedTime());
                upmarketcommodity_time.setText("(" + periodDetail.getUpdateTime() + "开始)");
                upmarketcommodity_ll_benqi.setVisibility(View.GONE);
            } else if (periodDetail.getCommodityPeriodStaus() == 4) {
                //失效
                upmarketcommodity_status.setText(" 失效 ");
            } else if (periodDetail.getCommodityPeriodStaus() == 5) {
                // Status 5 sets the waiting label and period number but starts no countdown; the
                // time line shows the announcing text instead.
                upmarketcommodity_status.setText(" 等待揭晓 ");
                upmarketcommodity_yijiexiao_ll.setVisibility(View.GONE);
                upmarketcommodity_jinxingzhong_ll.setVisibility(View.GONE);
                upmarketcommodity_dengdaijiexiao_qihao.setText("期号：" + periodDetail.getCommodityPeriodNumber());
                upmarketcommodity_time.setText("正在揭晓...");
                upmarketcommodity_ll_benqi.setVisibility(View.GONE);
            }

            // These listeners are set on each load and read periodDetail when clicked, so they use
            // the latest loaded detail.
            upmarketcommodity_detail.setOnClickListener((v) -> {
                Intent intent = new Intent(getApplicationContext(), UpmarketCommodityWebActivity.class);
                intent.putExtra("content", periodDetail.getContent());
                openActivity(intent);
            });
            upmarketcommodity_announced.setOnClickListener((v) -> {
                Intent intent = new Intent(getApplicationContext(), UpmarketAnnouncedActivity.class);
                intent.putExtra("id", periodDetail.getCommodityId());
                openActivity(intent);
            });
            //夺宝号码
            if (periodDetail.getUserPurchaseCount() == 0) {
                // The purchase count decides how numbers are shown. 0 hides the count and numbers.
                // Up to 20 joins the numbers from the detail and opens them in a dialog on tap.
                // Above 20 shows the detail's numbers and fetches them again through
                // findCommodityPeriodNumber, which sets the tap handler.
                upmarketcommodity_purchase.setText("您没有参与本次夺宝");
                upmarketcommodity_purchase_num.setVisibility(View.GONE);
                upmarketcommodity_purchase_lable.setVisibility(View.GONE);
                upmarketcommodity_duobaohaoma.setVisibility(View.GONE);
            } else if (periodDetail.getUserPurchaseCount() <= 20) {
                for (int i = 0; i < periodDetail.getUserPurchaseList().size(); i++) {
                    // Each number is followed by two spaces. Example: numbers 1001 and 1002 give
                    // '1001  1002  '.
                    str_code += periodDetail.getUserPurchaseList().get(i).getNumber() + "  ";
                }
                upmarketcommodity_purchase.setText("您参与了：");
                upmarketcommodity_purchase_num.setText("" + periodDetail.getUserPurchaseCount());
                upmarketcommodity_purchase_lable.setText("人次");
                upmarketcommodity_duobaohaoma.setText("夺宝号码：" + str_code);
                // The dialog is rebuilt on every tap and shows the value of str_code at tap time.
                upmarketcommodity_duobaohaoma.setOnClickListener(view -> {
                    //弹出一个dialog来显示
                    builder = new BaseDialog.Builder(this)
                            .setContentView(R.layout.dlg_upmarketcommodity_layout)
                            .setHeightPercent(0.4);
                    TextView popupwindow_textview = (TextView) builder.getContentView().findViewById(R.id.popupwindow_textview);
                    popupwindow_textview.setText("" + str_code);
                    mDialog = builder.create();
                    mDialog.show();
                });
            } else {
                for (int i = 0; i < periodDetail.getUserPurchaseList().size(); i++) {
                    str_code += periodDetail.getUserPurchaseList().get(i).getNumber() + "  ";
                }
                upmarketcommodity_purchase.setText("您参与了：");
                upmarketcommodity_purchase_num.setText("" + periodDetail.getUserPurchaseCount());
                upmarketcommodity_purchase_lable.setText("人次");
                upmarketcommodity_duobaohaoma.setText("夺宝号码：" + str_code);
                // No tap handler is set here for counts above 20; one is attached when
                // findCommodityPeriodNumber succeeds.
                findCommodityPeriodNumber();
            }

        }
    }

    //参与用户时间轴
    public void findPeriodJoinPage(boolean refresh) {
        // Requests a page of 20 participants for str_periodId. refresh true restarts at page 1 and
        // replaces the list; false asks for the next page and appends. The page before the request
        // is saved, so a failure can undo the increment.
        int previousPage = currentPage;
        // Example: after pages 1 and 2 have loaded, load-more requests page 3, and a refresh
        // requests page 1 again.
        if (refresh) currentPage = 1;
        else currentPage++;
        BaseApi.getRetrofit(UpimMaketService.class)
                .periodParticipants(Hawk.get("id", ""), str_periodId, 20, currentPage)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<BuyPeriodJoinPm>(getApplicationContext()) {
                    @Override
                    public void onSuccess(BuyPeriodJoinPm buyPeriodJoinPm) {
                        super.onSuccess(buyPeriodJoinPm);
                        // The list is cleared only when a refresh response arrives. Old rows stay
                        // visible while the request is in flight, and a failed refresh keeps them.
                        if (refresh) {
                            joinList.clear();
                        }
                        if (buyPeriodJoinPm != null) {
                            // Rows are added only while the requested page is within totalPages.
                            // Example: with totalPages 3, a load-more reaching page 4 adds nothing
                            // and shows the no-more-data toast. With totalPages 0, no toast is
                            // shown.
                            if (currentPage <= buyPeriodJoinPm.getTotalPages()) {
                                //表示还有数据需要加载
                                if (buyPeriodJoinPm.getData() != null) {
                                    joinList.addAll(buyPeriodJoinPm.getData());
                                }
                            } else if (buyPeriodJoinPm.getTotalPages() > 0) {//表示已经到达最后一页
                                ToastStr("已无更多数据");
                            }
                        }
                        // notifyDataSetChanged runs even when nothing was added, so a cleared list
                        // also redraws as empty.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Restoring previousPage means the next load-more asks for the same page
                        // again.
                        currentPage = previousPage;
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Either this request or the detail request may finish first. Both call
                        // handleRefreshLoad, so the pull indicator stops when the first one
                        // finishes.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Stops whichever indicator is active; each check makes the call do nothing when neither
     * indicator is running.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Fetches the user's purchase numbers for str_periodId; it is used when the count exceeds 20.
     * On success it rebuilds str_code and only then attaches the dialog to the numbers text. The
     * inline text set by initView is not updated here.
     */
    public void findCommodityPeriodNumber() {
        BaseApi.getRetrofit(UpimMaketService.class)
                .periodNumber(Hawk.get("id", ""), str_periodId)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<List<PeriodPurchase>>(getApplicationContext()) {
                    @Override
                    public void onSuccess(List<PeriodPurchase> periodPurchases) {
                        super.onSuccess(periodPurchases);
                        if (periodPurchases != null) {
                            // str_code is emptied first, so this list replaces the numbers
                            // initView appended.
                            str_code = "";
                            for (int i = 0; i < periodPurchases.size(); i++) {
                                str_code += periodPurchases.get(i).getNumber() + "  ";
                            }
                            upmarketcommodity_duobaohaoma.setOnClickListener(view -> {
                                //弹出一个dialog来显示
                                builder = new BaseDialog.Builder(UpmarketCommodityActivity.this)
                                        .setContentView(R.layout.dlg_upmarketcommodity_layout)
                                        .setHeightPercent(0.4);
                                TextView popupwindow_textview = (TextView) builder.getContentView().findViewById(R.id.popupwindow_textview);
                                popupwindow_textview.setText("" + str_code);
                                mDialog = builder.create();
                                mDialog.show();
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }
                });
    }

    /**
     * 参与用户时间轴Adapter
     */
    class JoinListAdapter extends BaseAdapter {
        /**
         * Adapter over the shared joinList; getCount treats a null list as empty.
         */
        private List<BuyPeriodJoin> list;
        /**
         * Holds the holder of the row bound by the latest getView call; it is reassigned on each
         * call.
         */
        private ViewHolder viewHolder;

        JoinListAdapter(List<BuyPeriodJoin> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the participant; callers that need the row must
            // index the list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated and get a ViewHolder stored as their tag; recycled rows reuse
            // the tagged holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarketcommodity_joinlist, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Glide.with(getApplicationContext())
                    .load(BaseUrl.url_img + list.get(position).getHeadUrl())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .error(R.drawable.round_griaffe_true)
                    .placeholder(R.drawable.round_griaffe_true)
                    .into(viewHolder.item_upmarketcommodity_joinlist_head);
            // An IP field of the form 'A|B' shows as 'A IP:B'; a value without '|' after position
            // 0 is shown unchanged.
            if (list.get(position).getIpAddress().indexOf("|") > 0) {
                viewHolder.item_upmarketcommodity_joinlist_address.setText(list.get(position).getIpAddress().split("\\|")[0] + " IP:" + list.get(position).getIpAddress().split("\\|")[1]);
            } else {
                viewHolder.item_upmarketcommodity_joinlist_address.setText(list.get(position).getIpAddress());
            }
            viewHolder.item_upmarketcommodity_joinlist_name.setText(list.get(position).getNickName());
            viewHolder.item_upmarketcommodity_joinlist_times.setText("" + list.get(position).getPurchaseCount());
            // buyTime is split on a space: the part after it is shown as the time of day, and the
            // part before it as the day header text.
            viewHolder.item_upmarketcommodity_joinlist_hourtime.setText(list.get(position).getBuyTime().split(" ")[1]);
            viewHolder.item_upmarketcommodity_joinlist_daytime_tv.setText(" " + list.get(position).getBuyTime().split(" ")[0] + " ");
            // Day headers group rows by day. A header shows on the first row and whenever a row's
            // day part differs from the previous row's. Example: days D1, D1, D2 show headers on
            // rows 0 and 2 only.
            if (position == 0) {
                viewHolder.item_upmarketcommodity_joinlist_daytime.setVisibility(View.VISIBLE);
            } else {
                if (list.get(position - 1).getBuyTime().split(" ")[0].equals(list.get(position).getBuyTime().split(" ")[0])) {
                    viewHolder.item_upmarketcommodity_joinlist_daytime.setVisibility(View.GONE);
                } else {
                    viewHolder.item_upmarketcommodity_joinlist_daytime.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_upmarketcommodity_joinlist_name)
            TextView item_upmarketcommodity_joinlist_name;
            @Bind(R.id.item_upmarketcommodity_joinlist_times)
            TextView item_upmarketcommodity_joinlist_times;
            @Bind(R.id.item_upmarketcommodity_joinlist_address)
            TextView item_upmarketcommodity_joinlist_address;
            @Bind(R.id.item_upmarketcommodity_joinlist_hourtime)
            TextView item_upmarketcommodity_joinlist_hourtime;
            @Bind(R.id.item_upmarketcommodity_joinlist_daytime_tv)
            TextView item_upmarketcommodity_joinlist_daytime_tv;
            @Bind(R.id.item_upmarketcommodity_joinlist_head)
            ImageView item_upmarketcommodity_joinlist_head;
            @Bind(R.id.item_upmarketcommodity_joinlist_daytime)
            RelativeLayout item_upmarketcommodity_joinlist_daytime;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Countdown for the waiting state. Each tick rewrites the countdown text with the remaining
     * time formatted by TimeCountUtils, and finishing switches it to the announcing text.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            upmarketcommodity_dengdaijiexiao_daojishi.setText("揭晓倒计时：" + "正在揭晓...");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            upmarketcommodity_dengdaijiexiao_daojishi.setText("揭晓倒计时：" + TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished));
        }
    }

    //轮播图片
    public class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        /**
         * Banner page holder: createView makes one ImageView per page, and UpdateUI fills it with
         * the URL for that position.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The default icon is set before Glide starts, so a reused page shows it instead of
            // the previous image while loading.
            imageView.setImageResource(R.drawable.goods_default_icon);
            Glide.with(context).load(data).into(imageView);
        }
    }

    //前往最新一期
    public void findCommodityLatesPeriod() {
        // Asks the server for the newest period of this commodity; it needs periodDetail to have
        // loaded, for its commodity id. On success a new instance of this screen opens for the
        // returned period id and this one finishes. A null result only shows a toast.
        BaseApi.getRetrofit(UpimMaketService.class)
                .periodLatest(Hawk.get("id", ""), periodDetail.getCommodityId())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<PeriodDetail>(getApplicationContext()) {
                    @Override
                    public void onSuccess(PeriodDetail periodDetail) {
                        super.onSuccess(periodDetail);
                        // The onSuccess parameter shadows the periodDetail field, so the field
                        // keeps the current period's detail.
                        if (periodDetail != null) {
                            str_newestCode = periodDetail.getCommodityPeriodId();
                            Intent intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                            intent.putExtra("commodityPeriodId", str_newestCode);
                            openActivity(intent);
                            finish();
                        } else {
                            ToastStr("暂无最新一期数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }
                });

    }
}
