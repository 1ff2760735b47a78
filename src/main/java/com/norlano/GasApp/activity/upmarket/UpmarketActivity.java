/*
 * Shows a paged, sortable grid of market items beneath a header that holds an ad carousel, up to
 * three announcement slots with countdowns, and shortcut links. onCreate binds the views, builds
 * the header and adapter in initGrid, requests the ads and sets the swipe layout refreshing, which
 * leads to the first page request. getCommodityIndex fills the shared list for the current sort
 * key and passes announcements to handleWinItem, which runs three CountDownTimer subclasses.
 * Tapping an item's cart icon saves it in the local DbUtils table and flies an image to the
 * title-bar cart; the badge then shows the table's row count.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.norlano.GasApp.activity.MyShareCodeActivity;
import com.norlano.GasApp.activity.OilConsumptionActivity;
import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.activity.chaweizhang.ChaWeiZhangActivity;
import com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.Announce;
import com.norlano.GasApp.bean.MarketIndexAd;
import com.norlano.GasApp.bean.UpMarket;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.MapPackageUtils;
import com.norlano.GasApp.utils.PopTipsUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.utils.TimeCountUtils;
import com.norlano.GasApp.view.BadgeView;
import com.norlano.GasApp.view.HeaderGridView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.SpringProgressView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.wheelview.ScreenInfo;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.db.sqlite.WhereBuilder;
import com.norlano.GasApp.xutils.exception.DbException;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpmarketActivity extends BaseActivity {
    /**
     * These four fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipe_target)
    HeaderGridView marketGrid;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Header views, looked up in initGrid. The numbered sets 1, 2 and 3 each form one announcement
     * slot, filled by handleWinItem from listAnnounce indexes 0, 1 and 2.
     */
    private LinearLayout announce_ll, announce1_ll, announce2_ll, announce3_ll;
    private ImageView announce1_image, announce2_image, announce3_image;
    private TextView count1_time, count2_time, count3_time;
    private TextView announce1_name, announce2_name, announce3_name;
    private TextView announce1_rst, announce2_rst, announce3_rst;
    /**
     * Sort tabs in the header. A tap on any of them restyles all four and changes str_type.
     */
    private TextView renqi, zuixin, jindu, jifen;
    /**
     * bundle and intent are scratch fields that each navigation handler overwrites before opening
     * a screen.
     */
    private Bundle bundle;
    private Intent intent;
    private ConvenientBanner banner;
    private UpMarketAdapter upMarketAdapter;
    /**
     * The same list object is handed to the adapter, so appends here appear after
     * notifyDataSetChanged. It is cleared on a successful refresh and extended on load more.
     */
    private List<UpMarketCommodity> list;
    /**
     * Only the first three entries are displayed. Load-more pages append to it without clearing,
     * so later entries past index 2 are never shown.
     */
    private List<Announce> listAnnounce;
    /**
     * Null until the ads request succeeds. onItemClick indexes into it with the carousel page
     * position.
     */
    private List<MarketIndexAd> AdList;
    /**
     * One-based page number sent with each list request; getCommodityIndex decides when it resets,
     * advances or stays.
     */
    private int currentPage = 1;//当前页数
    /**
     * Timers are kept in fields so that handleWinItem and onDestroy can cancel them.
     */
    private MyCount1 count1;
    private MyCount2 count2;
    private MyCount3 count3;
    private ImageView shop_cart;
    /**
     * Row count of the local cart table. It is refreshed in onResume and at the end of each fly
     * animation.
     */
    private long cartCount = 0;
    private BadgeView badgeView;
    /**
     * Created in onCreate. It is used by the adapter's cart taps and by both badge recounts.
     */
    private DbUtils db;
    /**
     * Changed only by the four sort tabs, each of which then reloads from page 1.
     */
    private String str_type = "1";//1按人气 2按最新 3按进度 4兑换积分
    /**
     * Points at the newest overlay created by setAnim; each call replaces it.
     */
    private ViewGroup anim_mask_layout;//动画层
    private ImageView buyImg;//用于记录商品添加动画的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarket);
        AppStackUtils.getInstance().addActivity(this);
        // Must run before setTitleBar and the listener setup below, because both use the bound
        // fields.
        ButterKnife.bind(this);
        setTitleBar();
        // The handle must exist before onResume counts rows and before any cart tap writes to it.
        db = DbUtils.create(this);
        //刷新加载
        swipeToLoadLayout.setOnRefreshListener(() -> {
            // A pull-down requests page 1. The lists are cleared only when that request succeeds.
            getCommodityIndex(true, false);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            // Load more advances currentPage before requesting.
            getCommodityIndex(false, false);
        });
        loadLayout.setOnRetryClickListener(view -> {
            // Retry keeps currentPage. Passing currentPage == 1 as refresh means a failed first
            // page clears the lists once it succeeds, while a failed later page is appended.
            getCommodityIndex(currentPage == 1, true);
        });
        // initGrid creates list, listAnnounce and the adapter, which the success callback writes
        // into, so it must run before any request returns.
        initGrid();
        // Ads load independently of the item list; the banner gets its pages only when this
        // response arrives.
        getIndexAds();//获取广告栏轮播图
        // Posted with a 100 ms delay so it runs after onCreate returns. Setting the layout
        // refreshing hands control to the refresh listener registered above, which requests page
        // 1.
        marketGrid.postDelayed(() -> {
            swipeToLoadLayout.setRefreshing(true);
        }, 100);
        // Opens the intro screen whenever the stored value is missing or 0; nothing in this class
        // changes it.
        if (Hawk.get("FirstMarketIn", 0) == 0) {
            openActivity(FirstinMarketActivity.class);
        }

        // Shown only when PopTipsUtils has non-empty text for key 7. onDestroy dismisses it
        // through dissmissTips.
        if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(7))) {
            selfTitleBar.showTipsPop(this, PopTipsUtils.getTips(7), true, 0);
        }

    }

    //初始化标题栏
    public void setTitleBar() {
        //返回
        selfTitleBar.doLeftBack(v -> {
            finish();
        });
        selfTitleBar.setLeftTvText("优品夺宝");
        selfTitleBar.setRightImg2Src(R.drawable.upmarket_cartall);
        selfTitleBar.doRightImg2Click(v -> {
            openActivity(UpmarketCartActivity.class);
        });
        // The cart icon is both the badge's anchor and the end point of the fly animation in
        // setAnim, so setTitleBar must run before any cart tap.
        shop_cart = selfTitleBar.getRightImg2();
        badgeView = new BadgeView(this, shop_cart);
    }

    //初始化gridview header
    public void initGrid() {
        // Inflated without a parent, so the root attributes of these layouts are not applied until
        // the grid adds them as header and footer.
        View headerView = getLayoutInflater().inflate(R.layout.upim_market_header, null);
        View footerView = getLayoutInflater().inflate(R.layout.upim_market_footer, null);
        banner = (ConvenientBanner) headerView.findViewById(R.id.upmarket_convenientBanner);

        //往期中奖
        announce_ll = (LinearLayout) headerView.findViewById(R.id.upmarket_announce_ll);
        // handleWinItem only ever makes these slots visible, so their starting visibility comes
        // from the header layout.
        announce1_ll = (LinearLayout) headerView.findViewById(R.id.upmarket_announce1_ll);
        announce2_ll = (LinearLayout) headerView.findViewById(R.id.upmarket_announce2_ll);
        announce3_ll = (LinearLayout) headerView.findViewById(R.id.upmarket_announce3_ll);
        announce1_image = (ImageView) headerView.findViewById(R.id.upmarket_announce1_image);
        announce2_image = (ImageView) headerView.findViewById(R.id.upmarket_announce2_image);
        announce3_image = (ImageView) headerView.findViewById(R.id.upmarket_announce3_image);
        announce1_name = (TextView) headerView.findViewById(R.id.upmarket_announce1_name);
        announce2_name = (TextView) headerView.findViewById(R.id.upmarket_announce2_name);
        announce3_name = (TextView) headerView.findViewById(R.id.upmarket_announce3_name);
        announce1_rst = (TextView) headerView.findViewById(R.id.upmarket_announce1_rst);
        announce2_rst = (TextView) headerView.findViewById(R.id.upmarket_announce2_rst);
        announce3_rst = (TextView) headerView.findViewById(R.id.upmarket_announce3_rst);
        count1_time = (TextView) headerView.findViewById(R.id.upmarket_count1_time);
        count2_time = (TextView) headerView.findViewById(R.id.upmarket_count2_time);
        count3_time = (TextView) headerView.findViewById(R.id.upmarket_count3_time);
        //商品列表排序方式
        renqi = (TextView) headerView.findViewById(R.id.upmarket_lable_renqi);
        zuixin = (TextView) headerView.findViewById(R.id.upmarket_lable_zuixin);
        jindu = (TextView) headerView.findViewById(R.id.upmarket_lable_jindu);
        jifen = (TextView) headerView.findViewById(R.id.upmarket_lable_jifen);

        //分类
        headerView.findViewById(R.id.upmarket_fenlei).setOnClickListener(v -> {
            openActivity(UpmarketTypeActivity.class);
        });
        //夺宝记录
        headerView.findViewById(R.id.upmarket_duobaojilu).setOnClickListener(v -> {
            // The extra "From" carries this class's name as a string.
            intent = new Intent(getApplicationContext(), UpmarketRecordActivity.class);
            intent.putExtra("From", "UpmarketActivity");
            openActivity(intent);
        });
        //晒单
        headerView.findViewById(R.id.upmarket_shaidan).setOnClickListener(v -> {
            openActivity(PostListActivity.class);
        });
        //常见问题
        headerView.findViewById(R.id.upmarket_changjianwenti).setOnClickListener(v -> {
            bundle = new Bundle();
            bundle.putString("title", "常见问题");
            // The page address is BaseUrl.url_img followed by a fixed file name.
            bundle.putString("url", BaseUrl.url_img + "/scoreExchangeHelpAndroid.html");
            openActivity(WebActivity.class, bundle);
        });
        //查看全部往期
        headerView.findViewById(R.id.upmarket_findall_ll).setOnClickListener(v -> {
            openActivity(UpmarketFindAllActivity.class);
        });

        // Each of the four tab handlers gives its own tab the pager background and highlight
        // colour and resets the other three to a white background with grey text. It then sets its
        // sort key and reloads page 1 behind a loading dialog, which onFinish in getCommodityIndex
        // dismisses.
        renqi.setOnClickListener(v -> {
            renqi.setBackgroundResource(R.drawable.bg_upmarket_pager);
            renqi.setTextColor(Color.parseColor("#ff9e05"));
            zuixin.setBackgroundColor(Color.parseColor("#ffffff"));
            zuixin.setTextColor(Color.parseColor("#444444"));
            jindu.setBackgroundColor(Color.parseColor("#ffffff"));
            jindu.setTextColor(Color.parseColor("#444444"));
            jifen.setBackgroundColor(Color.parseColor("#ffffff"));
            jifen.setTextColor(Color.parseColor("#444444"));
            str_type = "1";
            // getCommodityIndex(true, false) also sets page 1, so this reset repeats that one.
            currentPage = 1;
            showLoadingDialog("加载中");
            getCommodityIndex(true, false);
        });
        zuixin.setOnClickListener(v -> {
            zuixin.setBackgroundResource(R.drawable.bg_upmarket_pager);
            zuixin.setTextColor(Color.parseColor("#ff9e05"));
            renqi.setBackgroundColor(Color.parseColor("#ffffff"));
            renqi.setTextColor(Color.parseColor("#444444"));
            jindu.setBackgroundColor(Color.parseColor("#ffffff"));
            jindu.setTextColor(Color.parseColor("#444444"));
            jifen.setBackgroundColor(Color.parseColor("#ffffff"));
            jifen.setTextColor(Color.parseColor("#444444"));
            str_type = "2";
            currentPage = 1;
            showLoadingDialog("加载中");
            getCommodityIndex(true, false);
        });
        jindu.setOnClickListener(v -> {
            jindu.setBackgroundResource(R.drawable.bg_upmarket_pager);
            jindu.setTextColor(Color.parseColor("#ff9e05"));
            renqi.setBackgroundColor(Color.parseColor("#ffffff"));
            renqi.setTextColor(Color.parseColor("#444444"));
            zuixin.setBackgroundColor(Color.parseColor("#ffffff"));
            zuixin.setTextColor(Color.parseColor("#444444"));
            jifen.setBackgroundColor(Color.parseColor("#ffffff"));
            jifen.setTextColor(Color.parseColor("#444444"));
            str_type = "3";
            currentPage = 1;
            showLoadingDialog("加载中");
            getCommodityIndex(true, false);
        });
        jifen.setOnClickListener(v -> {
            jifen.setBackgroundResource(R.drawable.bg_upmarket_pager);
            jifen.setTextColor(Color.parseColor("#ff9e05"));
            renqi.setBackgroundColor(Color.parseColor("#ffffff"));
            renqi.setTextColor(Color.parseColor("#444444"));
            zuixin.setBackgroundColor(Color.parseColor("#ffffff"));
            zuixin.setTextColor(Color.parseColor("#444444"));
            jindu.setBackgroundColor(Color.parseColor("#ffffff"));
            jindu.setTextColor(Color.parseColor("#444444"));
            str_type = "4";
            currentPage = 1;
            showLoadingDialog("加载中");
            getCommodityIndex(true, false);
        });

        // Must exist before the first success callback, which clears and fills it.
        listAnnounce = new ArrayList<>();
        marketGrid.addHeaderView(headerView);
        marketGrid.addFooterView(footerView);
        list = new ArrayList<>();
        // The adapter holds this list by reference, so no copy is made when pages are appended.
        upMarketAdapter = new UpMarketAdapter(list, getApplicationContext());
        marketGrid.setAdapter(upMarketAdapter);
        marketGrid.setOnItemClickListener((parent, view, position, id) -> {
            // An item whose crowdfund flag is 1 opens the period screen keyed by
            // commodityPeriodId; any other value opens the detail screen keyed by commodityId. The
            // click position is used directly as the index into list.
            if (list.get(position).getIsCrowdfund() == 1) {
                intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                intent.putExtra("commodityPeriodId", list.get(position).getCommodityPeriodId());
                openActivity(intent);
            } else {
                intent = new Intent(getApplicationContext(), UmarketDetailActivity.class);
                intent.putExtra("id", list.get(position).getCommodityId());
                openActivity(intent);
            }
        });
    }

    //轮播图
    public void initImageAd() {
        // Called only once AdList is non-null. Each page is drawn by a NetworkImageHolderView, and
        // a tap passes the page index to onItemClick.
        banner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, AdList)
                //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener((position) -> {
                    onItemClick(position);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns a page every 5000 ms until onPause stops it.
        banner.startTurning(5000);
        try {
            // db.count counts rows, not the num column. Adding the same period twice leaves one
            // row with num 2, so the badge shows 1. If counting fails, cartCount keeps its
            // previous value.
            cartCount = db.count(UpMarketCommodity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cartCount == 0) {
            badgeView.hide();
        } else {
            badgeView.setText("" + cartCount);
            badgeView.setTextSize(10);
            badgeView.setBadgePosition(2);
            badgeView.show();
        }

    }

    //停止翻页
    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    //跳转
    public void onItemClick(int position) {
        // operateType picks the target screen. For types 2 and 7, operateParams is turned into a
        // map by MapPackageUtils.packageMap and read by key. Types 0, 2 and 7 do nothing when
        // their value is empty, and types not listed are ignored.
        switch (AdList.get(position).getOperateType()) {
            case 0:
                if (!TextUtils.isEmpty(AdList.get(position).getUrl())) {
                    bundle = new Bundle();
                    bundle.putString("title", "推广消息");
                    bundle.putString("url", "" + AdList.get(position).getUrl());
                    openActivity(WebActivity.class, bundle);
                }
                break;
            case 1:
                // Opens another instance of this same screen on top of the current one.
                openActivity(UpmarketActivity.class);
                break;
            case 2:
                // packageMap is called twice here, once for the emptiness test and once for the
                // value; the "" prefix turns the value into a String.
                if (!TextUtils.isEmpty(MapPackageUtils.packageMap(AdList.get(position).getOperateParams()).get("commodityPeriodId"))) {
                    bundle = new Bundle();
                    bundle.putString("commodityPeriodId", "" + MapPackageUtils.packageMap(AdList.get(position).getOperateParams()).get("commodityPeriodId"));
                    openActivity(UpmarketCommodityActivity.class, bundle);
                }
                break;
            case 3:
                openActivity(UmarketActivity.class);
                break;
            case 4:
                openActivity(ChaWeiZhangActivity.class);
                break;
            case 5:
                openActivity(OilConsumptionActivity.class);
                break;
            case 6:
                openActivity(MyShareCodeActivity.class);
                break;
            case 7:
                if (!TextUtils.isEmpty(MapPackageUtils.packageMap(AdList.get(position).getOperateParams()).get("voucherId"))) {
                    bundle = new Bundle();
                    bundle.putString("voucherId", "" + MapPackageUtils.packageMap(AdList.get(position).getOperateParams()).get("voucherId"));
                    openActivity(CommonVoucherDetailActivity.class, bundle);
                }
                break;
            default:
                break;
        }


    }

    /**
     * Grid adapter over the activity's list. It reuses row views through a ViewHolder kept in each
     * row's tag, and shows one of two row blocks depending on the item's crowdfund flag.
     */
    class UpMarketAdapter extends BaseAdapter {
        private List<UpMarketCommodity> mlist;
        /**
         * One holder field is reassigned on every getView call. The click lambdas capture mlist
         * and position, not this field.
         */
        private ViewHolder viewHolder;
        private Context context;
        private ScreenInfo screenInfo;

        public UpMarketAdapter(List<UpMarketCommodity> list, Context context) {
            this.mlist = list;
            this.context = context;
            // Built from the activity; its width sets the tile height of rows that are not
            // crowdfund items.
            screenInfo = new ScreenInfo(UpmarketActivity.this);
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid rather than an exception.
            return mlist != null ? mlist.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its holder attached through setTag. A recycled row returns
            // its holder through getTag, so the view lookups in ViewHolder run only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarket, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //判断类型
            if (mlist.get(position).getIsCrowdfund() == 1) {//夺宝
                viewHolder.marketLayout.setVisibility(View.VISIBLE);
                viewHolder.notcrowdfundLayout.setVisibility(View.GONE);
                Glide.with(context).load(BaseUrl.url_img + mlist.get(position).getPhoto()).into(viewHolder.image);
                viewHolder.name.setText(mlist.get(position).getCommodityName());
                viewHolder.zongxu.setText("总需：" + mlist.get(position).getTotalTimes());
                viewHolder.yicanyu.setText(mlist.get(position).getTotalJoinTimes() + "已参与");
                // The remaining count is the total minus the joined count; for example, 200 total
                // and 37 joined gives 163.
                int int_shengyu = mlist.get(position).getTotalTimes() - mlist.get(position).getTotalJoinTimes();
                viewHolder.shengyu.setText("剩余" + int_shengyu);
                //类型
                if (mlist.get(position).getBaseChangeMoney() != 0) {
                    viewHolder.upmarket_showtype.setText("现金");
                    viewHolder.upmarket_showtype.setBackgroundResource(R.drawable.upmarket_showtype);
                } else if (mlist.get(position).getBaseChangeScore() != 0) {
                    viewHolder.upmarket_showtype.setText("U瓶");
                    viewHolder.upmarket_showtype.setBackgroundResource(R.drawable.upmarket_showtype_money);
                }
                // Integer percentage on a 0–100 scale. For 37 joined of 200, 37 × 100 = 3700, and
                // 3700 / 200 = 18 after truncation.
                viewHolder.progressView.setMaxCount(100);
                int i = mlist.get(position).getTotalJoinTimes() * 100;
                i = i / mlist.get(position).getTotalTimes();
                viewHolder.progressView.setCurrentCount(i);
                // A new listener replaces the old one on every bind, so a recycled row acts on its
                // current position.
                viewHolder.cart.setOnClickListener(v -> {
                    //起始位置
                    int[] start_location = new int[2];
                    //getLocationInWindow获取当前控件在屏幕的位置，并存到指定数组
                    v.getLocationInWindow(start_location);
                    // The start point is the centre of the cart icon in window coordinates.
                    start_location[0] += v.getWidth() / 2;
                    start_location[1] += v.getHeight() / 2;
                    buyImg = new ImageView(UpmarketActivity.this);
                    buyImg.setImageResource(R.drawable.sign);// 设置buyImg的图片
                    // setAnim returns at once, and the database write below finishes in this same
                    // click. By the time the animation ends and recounts, the new row is already
                    // counted.
                    setAnim(buyImg, start_location);
                    String selectPeriodId = mlist.get(position).getCommodityPeriodId();
                    try {
                        // Looks for an existing cart row with the same period id.
                        UpMarketCommodity bean = db.findFirst(Selector.from(UpMarketCommodity.class).
                                where("commodityPeriodId", "=", selectPeriodId));
                        if (bean == null) {
                            // The list's own object is saved, so its in-memory num also becomes 1.
                            UpMarketCommodity bean1 = mlist.get(position);
                            bean1.setNum(1);
                            db.save(bean1);
                        } else {
                            int num = bean.getNum();
                            num = num + 1;
                            bean.setNum(num);
                            // Only the num column is written; for example, a stored 2 becomes 3.
                            db.update(bean, WhereBuilder.b("commodityPeriodId", "=", selectPeriodId), "num");
                        }
                    } catch (DbException e) {
                        // A database failure is only printed; the fly animation has already
                        // started.
                        e.printStackTrace();
                    }
                });
            } else {//不是夺宝
                viewHolder.marketLayout.setVisibility(View.GONE);
                viewHolder.notcrowdfundLayout.setVisibility(View.VISIBLE);
                // The tile height is half the ScreenInfo width minus 40, with 20-pixel margins on
                // every side; a width of 1080 gives 500.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenInfo.getWidth() / 2 - 40);
                p.setMargins(20, 20, 20, 20);
                viewHolder.notcrowdfund_ll.setLayoutParams(p);
                viewHolder.notcrowdfund_name.setText(mlist.get(position).getCommodityName());
                viewHolder.notcrowdfund_value.setText("" + mlist.get(position).getIntegral());
                viewHolder.notcrowdfund_money_num.setText("" + mlist.get(position).getValue());
                viewHolder.notcrowdfund_money_label.setText("元");
                // Type "2" shows only the photo, sized with the same params. Any other type shows
                // the text block and hides the photo.
                if (mlist.get(position).getCommodityType().equals("2")) {
                    viewHolder.notcrowdfund_image.setLayoutParams(p);
                    viewHolder.notcrowdfund_image.setVisibility(View.VISIBLE);
                    viewHolder.notcrowdfund_ll.setVisibility(View.GONE);
                    Glide.with(parent.getContext()).load(BaseUrl.url_img + mlist.get(position).getPhoto()).into(viewHolder.notcrowdfund_image);
                } else {
                    viewHolder.notcrowdfund_image.setVisibility(View.GONE);
                    viewHolder.notcrowdfund_ll.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        /**
         * Holder fields are filled by ButterKnife.bind(this, v) in the constructor, one set per
         * inflated row.
         */
        class ViewHolder {
            @Bind(R.id.umarket_layout)
            LinearLayout marketLayout;
            @Bind(R.id.upmarket_image)
            ImageView image;
            @Bind(R.id.upmarket_name)
            TextView name;
            @Bind(R.id.upmarket_zongxu)
            TextView zongxu;
            @Bind(R.id.upmarket_yicanyu)
            TextView yicanyu;
            @Bind(R.id.upmarket_shengyu)
            TextView shengyu;
            @Bind(R.id.upmarket_cart)
            ImageView cart;
            @Bind(R.id.upmarket_showtype)
            Button upmarket_showtype;
            @Bind(R.id.upmarket_progress_view)
            SpringProgressView progressView;
            @Bind(R.id.notcrowdfund_layout)
            LinearLayout notcrowdfundLayout;
            @Bind(R.id.item_upmarket_notcrowdfund_ll)
            LinearLayout notcrowdfund_ll;
            @Bind(R.id.item_upmarket_notcrowdfund_money_num)
            TextView notcrowdfund_money_num;
            @Bind(R.id.item_upmarket_notcrowdfund_money_label)
            TextView notcrowdfund_money_label;
            @Bind(R.id.item_upmarket_notcrowdfund_name)
            TextView notcrowdfund_name;
            @Bind(R.id.item_upmarket_notcrowdfund_value)
            TextView notcrowdfund_value;
            @Bind(R.id.item_upmarket_notcrowdfund_image)
            ImageView notcrowdfund_image;

            /**
             * v must be the inflated item_upmarket row, since every bound id is looked up under
             * it.
             */
            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    //获取动画层
    private ViewGroup createAnimLayout() {
        // Adds a new transparent, full-size LinearLayout to the window's decor view on each call,
        // so the flying image can travel over all content. setAnim's end handler removes it again.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    //设置view在动画层中的位置
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        // Gives the view margins equal to the location, so its top-left corner lands at that point
        // inside the overlay. The view is already a child of a LinearLayout overlay, so these
        // params apply.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    //设置动画
    private void setAnim(final View v, int[] start_location) {
        // Each call builds its own overlay. The field then points at the newest one, while
        // animLayer keeps this call's overlay, so overlapping taps each remove their own.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final ViewGroup animLayer = anim_mask_layout;
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];// 存储动画结束位置的X、Y坐标
        // The end point is the centre of the title-bar cart icon.
        shop_cart.getLocationInWindow(end_location);
        //小球动画
        int width = shop_cart.getWidth();
        int height = shop_cart.getHeight();
        end_location[0] = end_location[0] + width / 2;
        end_location[1] = end_location[1] + height / 2;
        // Displacement is end minus start. With a start of (100, 800) and a cart centre of (650,
        // 60), endX is 550 and endY is −740.
        int endX = end_location[0] - start_location[0];// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标
        // X moves at a constant rate while Y accelerates, so the image follows a curve instead of
        // a straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(
                0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(
                0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Passing false keeps each child's own interpolator. The set's 800 ms duration applies to
        // both children.
        AnimationSet set = new AnimationSet(false);
        // With fill-after off on the set, the image does not stay at the end point; onAnimationEnd
        // hides it in any case.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        // The listener is attached right after startAnimation. The animation begins on a later
        // frame, so the start callback still fires.
        view.startAnimation(set);

        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
                // The removal is posted, so the overlay leaves the decor view after this callback
                // returns rather than during it.
                getWindow().getDecorView().post(() -> ((ViewGroup) getWindow().getDecorView()).removeView(animLayer));
                try {
                    // Same recount as onResume, so the badge reflects the row saved by this tap.
                    cartCount = db.count(UpMarketCommodity.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (cartCount == 0) {
                    badgeView.hide();
                } else {
                    badgeView.setText("" + cartCount);
                    badgeView.setTextSize(10);
                    badgeView.setBadgePosition(2);
                    badgeView.show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    //获取夺宝列表
    public void getCommodityIndex(boolean refresh, boolean retry) {

        // Page rules: retry keeps currentPage, refresh sets it to 1, and load more increments it
        // before the request, so page 2 becomes 3. A failed request leaves currentPage advanced,
        // and the retry button resends that same page.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        // Sends the stored user id (empty when absent), the sort key, a page size of 20 and the
        // page number. bindUntilEvent drops the subscription when the activity is destroyed.
        BaseApi.getRetrofit(UpimMaketService.class).market(Hawk.get("id", ""), str_type, 20, currentPage)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<UpMarket>())
                .subscribe(new RxSubscribe<UpMarket>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The full-screen loading view is used only for retries; the other paths
                        // show the swipe indicator or the loading dialog.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(UpMarket upMarket) {
                        super.onSuccess(upMarket);
                        // Clearing happens only on success, so a failed refresh leaves the
                        // previous items on screen.
                        if (refresh) {
                            list.clear();
                            listAnnounce.clear();
                        }
                        if (upMarket != null) {
                            // handleWinItem runs for every non-null announcement list, including
                            // load-more pages, which append; only indexes 0 to 2 reach the slots.
                            if (upMarket.getAnnounceList() != null) {
                                listAnnounce.addAll(upMarket.getAnnounceList());
                                handleWinItem(upMarket.getServerTime());
                            }
                            if (upMarket.getPm() != null) {
                                // When the page passes totalPages, for example totalPages 2 and
                                // currentPage 3, nothing is added and a toast appears if
                                // totalPages is above 0. currentPage stays at 3, so the next load
                                // more asks for page 4.
                                if (currentPage <= upMarket.getPm().getTotalPages()) {
                                    if (upMarket.getPm().getData() != null) {
                                        list.addAll(upMarket.getPm().getData());
                                    }
                                } else {
                                    if (upMarket.getPm().getTotalPages() > 0) {
                                        ToastStr("已无更多商品");
                                    }
                                }
                            }
                        }
                        // Runs on every success, even when nothing was added, and moves the
                        // loading layout back to its content.
                        upMarketAdapter.notifyDataSetChanged();
                        loadLayout.showContent();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The server message is shown as the loading layout's state, where the
                        // retry listener set in onCreate applies.
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        // This is where the sort tabs' loading dialog and both swipe indicators
                        // are stopped.
                        super.onFinish();
                        dismissLoadingDialog();
                        handleRefreshLoad();
                    }
                });
    }

    //处理往期中奖信息以及倒计时
    public void handleWinItem(long serverTime) {
        // Old timers are cancelled first, so a countdown from an earlier response cannot keep
        // writing into the slot views after a reload.
        if (count1 != null) {
            count1.cancel();
            count1 = null;
        }
        if (count2 != null) {
            count2.cancel();
            count2 = null;
        }
        if (count3 != null) {
            count3.cancel();
            count3 = null;
        }
        String str_yonghu;
        Date end;
        SpannableStringBuilder style_yonghu;
        // The container is shown when there is at least one entry and is never hidden here, so an
        // empty response after earlier data leaves the old slots displayed.
        if (listAnnounce.size() > 0) {
            announce_ll.setVisibility(View.VISIBLE);
        }
        // Indexes above 2 match no branch and are skipped.
        for (int i = 0; i < listAnnounce.size(); i++) {
            if (i == 0) {
                announce1_ll.setVisibility(View.VISIBLE);
                // The listener reads listAnnounce.get(0) when tapped, so it follows whatever the
                // list's first entry is at that moment.
                announce1_ll.setOnClickListener(v -> {
                    intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                    intent.putExtra("commodityPeriodId", listAnnounce.get(0).getCommodityPeriodId());
                    openActivity(intent);
                });
                Glide.with(getApplicationContext()).load(BaseUrl.url_img + listAnnounce.get(0).getCommodityPhoto()).into(announce1_image);
                announce1_name.setText("" + listAnnounce.get(0).getCommodityName());
                // Status 3 shows the winner line and status 2 a countdown. Any other status leaves
                // the slot's text views as they were.
                if (listAnnounce.get(0).getPeriodStatus() == 3) {
                    count1_time.setVisibility(View.GONE);
                    announce1_rst.setVisibility(View.VISIBLE);
                    str_yonghu = "获奖用户:" + listAnnounce.get(0).getUserRewardNickName();
                    style_yonghu = new SpannableStringBuilder(str_yonghu);
                    // The prefix is five characters, so the span from 5 to the end colours only
                    // the nickname; with the nickname "abc" it covers indexes 5 to 8.
                    style_yonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 5, str_yonghu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    announce1_rst.setText(style_yonghu);
                } else if (listAnnounce.get(0).getPeriodStatus() == 2) {
                    announce1_rst.setVisibility(View.GONE);
                    count1_time.setVisibility(View.VISIBLE);
                    // The time is parsed in the device's default time zone and compared with
                    // serverTime as epoch milliseconds. An end 5000 ms after serverTime starts a
                    // 5000 ms timer that ticks every 10 ms.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); //时间格式
                    try {
                        end = sdf.parse(listAnnounce.get(0).getAnnouncedTime());
                        if (end.getTime() - serverTime > 0) {
                            count1 = new MyCount1(end.getTime() - serverTime, 10);
                            count1.start();
                        } else {
                            announce1_rst.setVisibility(View.VISIBLE);
                            count1_time.setVisibility(View.GONE);
                            announce1_rst.setText("揭晓倒计时：正在揭晓...");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        announce1_rst.setVisibility(View.VISIBLE);
                        count1_time.setVisibility(View.GONE);
                        announce1_rst.setText("揭晓倒计时：正在揭晓...");
                    }
                }
            } else if (i == 1) {
                // Slot 2 follows the same steps as slot 1, using index 1, the announce2 and count2
                // views and MyCount2.
                announce2_ll.setVisibility(View.VISIBLE);
                announce2_ll.setOnClickListener(v -> {
                    intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                    intent.putExtra("commodityPeriodId", listAnnounce.get(1).getCommodityPeriodId());
                    openActivity(intent);
                });
                Glide.with(getApplicationContext()).load(BaseUrl.url_img + listAnnounce.get(1).getCommodityPhoto()).into(announce2_image);
                announce2_name.setText("" + listAnnounce.get(1).getCommodityName());
                if (listAnnounce.get(1).getPeriodStatus() == 3) {
                    count2_time.setVisibility(View.GONE);
                    announce2_rst.setVisibility(View.VISIBLE);
                    str_yonghu = "获奖用户:" + listAnnounce.get(1).getUserRewardNickName();
                    style_yonghu = new SpannableStringBuilder(str_yonghu);
                    style_yonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 5, str_yonghu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    announce2_rst.setText(style_yonghu);
                } else if (listAnnounce.get(1).getPeriodStatus() == 2) {
                    announce2_rst.setVisibility(View.GONE);
                    count2_time.setVisibility(View.VISIBLE);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); //时间格式
                    try {
                        end = sdf.parse(listAnnounce.get(1).getAnnouncedTime());
                        if (end.getTime() - serverTime > 0) {
                            count2 = new MyCount2(end.getTime() - serverTime, 10);
                            count2.start();
                        } else {
                            announce2_rst.setVisibility(View.VISIBLE);
                            count2_time.setVisibility(View.GONE);
                            announce2_rst.setText("揭晓倒计时：正在揭晓...");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        announce2_rst.setVisibility(View.VISIBLE);
                        count2_time.setVisibility(View.GONE);
                        announce2_rst.setText("揭晓倒计时：正在揭晓...");
                    }
                }
            } else if (i == 2) {
                // Slot 3 follows the same steps, using index 2, the announce3 and count3 views and
                // MyCount3.
                announce3_ll.setVisibility(View.VISIBLE);
                announce3_ll.setOnClickListener(v -> {
                    intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                    intent.putExtra("commodityPeriodId", listAnnounce.get(2).getCommodityPeriodId());
                    openActivity(intent);
                });
                Glide.with(getApplicationContext()).load(BaseUrl.url_img + listAnnounce.get(2).getCommodityPhoto()).into(announce3_image);
                announce3_name.setText("" + listAnnounce.get(2).getCommodityName());
                if (listAnnounce.get(2).getPeriodStatus() == 3) {
                    count3_time.setVisibility(View.GONE);
                    announce3_rst.setVisibility(View.VISIBLE);
                    str_yonghu = "获奖用户:" + listAnnounce.get(2).getUserRewardNickName();
                    style_yonghu = new SpannableStringBuilder(str_yonghu);
                    style_yonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 5, str_yonghu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    announce3_rst.setText(style_yonghu);
                } else if (listAnnounce.get(2).getPeriodStatus() == 2) {
                    announce3_rst.setVisibility(View.GONE);
                    count3_time.setVisibility(View.VISIBLE);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); //时间格式
                    try {
                        end = sdf.parse(listAnnounce.get(2).getAnnouncedTime());
                        if (end.getTime() - serverTime > 0) {
                            count3 = new MyCount3(end.getTime() - serverTime, 10);
                            count3.start();
                        } else {
                            announce3_rst.setVisibility(View.VISIBLE);
                            count3_time.setVisibility(View.GONE);
                            announce3_rst.setText("揭晓倒计时：正在揭晓...");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        announce3_rst.setVisibility(View.VISIBLE);
                        count3_time.setVisibility(View.GONE);
                        announce3_rst.setText("揭晓倒计时：正在揭晓...");
                    }
                }
            }
        }
    }

    public void handleRefreshLoad() {
        // Stops whichever indicator is active; when neither check is true, nothing changes.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    //获取优品夺宝广告栏
    public void getIndexAds() {
        BaseApi.getRetrofit(UpimMaketService.class).ads()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<List<MarketIndexAd>>())
                .subscribe(new RxSubscribe<List<MarketIndexAd>>(getApplicationContext()) {
                    @Override
                    public void onSuccess(List<MarketIndexAd> marketIndexAds) {
                        super.onSuccess(marketIndexAds);
                        // A null list skips initImageAd, so the banner never receives pages.
                        AdList = marketIndexAds;
                        if (AdList != null) {
                            initImageAd();//初始化轮播图
                        }
                    }
                });
    }

    /**
     * Carousel page holder. createView makes one ImageView stretched to fill the page, and
     * UpdateUI loads the ad photo into it, showing the placeholder while loading and on error.
     */
    public class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<MarketIndexAd> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, MarketIndexAd data) {
            Glide.with(context).load(BaseUrl.url_img + data.getPhoto()).
                    error(R.drawable.placeholder).
                    placeholder(R.drawable.placeholder).
                    into(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        // The tip pop-up is dismissed and the timers cancelled before the superclass call. A
        // running CountDownTimer would otherwise keep posting ticks that update views of this
        // destroyed activity.
        selfTitleBar.dissmissTips();
        if (count1 != null) {
            count1.cancel();
            count1 = null;
        }
        if (count2 != null) {
            count2.cancel();
            count2 = null;
        }
        if (count3 != null) {
            count3.cancel();
            count3 = null;
        }
        super.onDestroy();
    }

    //倒计时相关
    class MyCount1 extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * At zero, slot 1 swaps its countdown text for the fixed result text.
         */
        @Override
        public void onFinish() {
            count1_time.setVisibility(View.GONE);
            announce1_rst.setVisibility(View.VISIBLE);
            announce1_rst.setText("揭晓倒计时：正在揭晓...");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick rewrites the remaining time as formatted by TimeCountUtils; handleWinItem
            // starts this timer with a 10 ms interval.
            count1_time.setText("" + TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished));
        }
    }

    /**
     * Same behaviour as MyCount1, driving slot 2's count2_time and announce2_rst.
     */
    class MyCount2 extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            count2_time.setVisibility(View.GONE);
            announce2_rst.setVisibility(View.VISIBLE);
            announce2_rst.setText("揭晓倒计时：正在揭晓...");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            count2_time.setText("" + TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished));
        }
    }

    /**
     * Same behaviour as MyCount1, driving slot 3's count3_time and announce3_rst.
     */
    class MyCount3 extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount3(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            count3_time.setVisibility(View.GONE);
            announce3_rst.setVisibility(View.VISIBLE);
            announce3_rst.setText("揭晓倒计时：正在揭晓...");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            count3_time.setText("" + TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished));
        }
    }
}
