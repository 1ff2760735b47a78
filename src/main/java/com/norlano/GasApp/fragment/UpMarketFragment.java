/*
 * Shows the market screen: a two-column RecyclerView grid whose first row is a header and whose
 * last row is a footer. The header holds a banner, shortcut rows, up to three announcement slots
 * and four sort tabs; the rows between are commodity cards. Commodity pages come from
 * UpimMaketService.market with the selected type and page number. The results, the Hawk cache and
 * the adapter all share the single list field, so the grid changes by clearing or appending that
 * list and calling notifyDataSetChanged. Tapping a card's cart icon writes to a local DbUtils
 * table and plays a flying-icon animation; when the animation ends, the rows are recounted for the
 * cart badge. Announcement countdowns run on CountDownTimers, which handleWinItem and
 * onDestroyView cancel.
 */
package com.norlano.GasApp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.activity.MyShareCodeActivity;
import com.norlano.GasApp.activity.OilConsumptionActivity;
import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.activity.chaweizhang.ChaWeiZhangActivity;
import com.norlano.GasApp.activity.upmarket.FirstinMarketActivity;
import com.norlano.GasApp.activity.upmarket.PostListActivity;
import com.norlano.GasApp.activity.upmarket.UmarketActivity;
import com.norlano.GasApp.activity.upmarket.UmarketDetailActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCartActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketFindAllActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketRecordActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketTypeActivity;
import com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.Announce;
import com.norlano.GasApp.bean.MarketIndexAd;
import com.norlano.GasApp.bean.UpMarket;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.event.UpimMarketRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.MapPackageUtils;
import com.norlano.GasApp.utils.PopTipsUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.utils.TimeCountUtils;
import com.norlano.GasApp.view.BadgeView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.SpringProgressView;
import com.norlano.GasApp.view.TipsPopWindow;
import com.norlano.GasApp.view.wheelview.ScreenInfo;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.db.sqlite.WhereBuilder;
import com.norlano.GasApp.xutils.exception.DbException;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.FragmentEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lifecycle order: initAfter binds views and calls doInitView, which builds the grid and banner
 * from cached data before any network result arrives. onResume and onPause start and stop the
 * banner and refresh the badge. onDestroyView removes the tip popup and cancels the timers.
 */
public class UpMarketFragment extends BaseFragment {
    @Bind(R.id.frgtry_layout)
    LinearLayout frgtryLayout;

    /**
     * Bound to the swipe_target id inside the SwipeToLoadLayout, which drives pull-to-refresh and
     * load-more on this grid.
     */
    @Bind(R.id.swipe_target)
    RecyclerView marketGrid;
    @Bind(R.id.frgtry_shopcart)
    ImageView shop_cart;
    /**
     * Switches between loading, error and content states; its retry button repeats the current
     * page through getCommodityIndex(false, true).
     */
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Its visibility is set by the scroll listener in initGrid, and a failed load hides it again.
     */
    @Bind(R.id.back_to_top)
    ImageView backToTop;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Local cart store with one UpMarketCommodity row per commodityPeriodId, holding the quantity
     * in num.
     */
    private DbUtils db;
    /**
     * Holds the number of cart rows, not the sum of their num values. Adding the same period three
     * times gives one row with num 3, so the badge shows 1.
     */
    private long cartCount = 0;
    private BadgeView badgeView;
    /**
     * Static, so every instance of this fragment shares it. tipsTask dismisses any popup still
     * showing before creating a new one, and onDestroyView dismisses it too.
     */
    public static TipsPopWindow tipsPopWindow;
    private Runnable tipsTask;
    private UpMarketAdapter upMarketAdapter;
    private GridLayoutManager lm;
    private ConvenientBanner banner;
    /**
     * Page asked for by the last getCommodityIndex call. A refresh resets it to 1, a load-more
     * increments it before the request, and a retry reuses it.
     */
    private int currentPage = 1;//当前页码
    /**
     * The same list object stays bound to the banner. getIndexAds clears and refills it in place,
     * so banner.notifyDataSetChanged sees the new data.
     */
    private List<MarketIndexAd> AdList; //图片列表
    private Intent intent;
    private Bundle bundle;
    private ViewGroup anim_mask_layout;
    private ImageView buyImg; //商品图片

    /**
     * The adapter holds this same object as its mlist, so edits here are what the grid shows.
     * initGrid seeds it from the UMarketGoods cache.
     */
    private List<UpMarketCommodity> list;
    private ImageView announce1_image;
    private TextView announce1_name;
    private LinearLayout announce1_ll;
    private ImageView announce2_image;
    private TextView announce2_name;
    private LinearLayout announce2_ll;
    private ImageView announce3_image;
    private TextView announce3_name;
    private LinearLayout announce3_ll;
    private TextView count1_time;
    private TextView count2_time;
    private TextView count3_time;
    private TextView announce1_rst;
    private TextView announce2_rst;
    private TextView announce3_rst;
    /**
     * Announcement entries from the latest response. handleWinItem draws only indices 0 to 2.
     */
    private List<Announce> listAnnounce;
    private TextView jindu;
    private TextView zuixin;
    private TextView jifen;
    private TextView renqi;
    private LinearLayout announce_ll;
    /**
     * Type value sent as the second argument of market(). The four tab handlers set it to 1
     * through 4, and only type 1's first page is written to the cache.
     */
    private String str_type = "1";

    /**
     * Takes no arguments; the fragment gets its starting data from Hawk and the network.
     */
    public static UpMarketFragment newInstance() {
        UpMarketFragment instance = new UpMarketFragment();
        return instance;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_upmarket;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // Grows the header by the status bar height and pads its top by the same amount, so its
        // content sits below the bar. For example, a 48 px header with a 24 px bar becomes 72 px
        // tall with 24 px of top padding. The cast means the host must be MainActivity.
        LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) frgtryLayout.getLayoutParams();
        int height = layoutP.height;
        layoutP.height = (height + ((MainActivity) getActivity()).statusHeight);
        frgtryLayout.setLayoutParams(layoutP);
        frgtryLayout.setPadding(0, ((MainActivity) getActivity()).statusHeight, 0, 0);

        // Called after ButterKnife.bind because doInitView uses the bound grid, cart icon and
        // swipe layout.
        doInitView();
    }

    /**
     * 初始化参数
     */
    public void doInitView() {
        // Both the store and the badge are used by onResume and at the end of the add-to-cart
        // animation.
        db = DbUtils.create(getApplicationContext());
        badgeView = new BadgeView(getActivity(), shop_cart);

        // Pull-down reloads page 1 and pull-up asks for the next page. The error screen's retry
        // repeats the current page without moving currentPage.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            getCommodityIndex(true, false);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            getCommodityIndex(false, false);
        });
        loadLayout.setOnRetryClickListener(view -> {
            getCommodityIndex(false, true);
        });

        // initGrid runs first because it creates the banner and fills AdList, and the ad callback
        // in getIndexAds uses both.
        initGrid();
        getIndexAds();
        // Turns on the refresh indicator 100 ms later through the grid's message queue rather than
        // at once.
        marketGrid.postDelayed(() -> {
            swipeToLoadLayout.setRefreshing(true);
        }, 100);

     /*新手引导*/
        if (Hawk.get("FirstMarketIn", 0) == 0) {
            openActivity(FirstinMarketActivity.class);
        }
        // Runs once, one second after setup. It does nothing when getTips(7) is empty; otherwise
        // it replaces any open tip popup with a new one dropped below the header.
        tipsTask = () -> {
            if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(7))) {
                if (tipsPopWindow != null && tipsPopWindow.isShowing()) {
                    tipsPopWindow.dismiss();
                }
                tipsPopWindow = new TipsPopWindow(getActivity(), PopTipsUtils.getTips(7), true);
                tipsPopWindow.showAsDropDown(frgtryLayout);
            }
        };
        marketGrid.postDelayed(tipsTask, 1000);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.frgtry_cartlayout, R.id.back_to_top})
    public void doOnclick(View v) {
        // The cart row opens the cart screen. Back-to-top scrolls smoothly to adapter position 0,
        // which is the header.
        switch (v.getId()) {
            case R.id.frgtry_cartlayout:  //购物车
                openActivity(UpmarketCartActivity.class);
                break;
            case R.id.back_to_top: //回到顶部
                marketGrid.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Any posted UpimMarketRefreshEvent reloads page 1 of the current type, just like a pull-down.
     */
    @Subscribe
    public void doRefreshEvent(UpimMarketRefreshEvent event) {
        getCommodityIndex(true, false);
    }

    /**
     * 初始化gridview
     */
    public void initGrid() {
        // Inflated with no parent. The adapter reuses these exact views for position 0 and for the
        // last position.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.upim_market_header, null); //头部
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.upim_market_footer, null);  //尾部
        banner = (ConvenientBanner) headerView.findViewById(R.id.upmarket_convenientBanner);
        announce_ll = (LinearLayout) headerView.findViewById(R.id.upmarket_announce_ll);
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
        renqi = (TextView) headerView.findViewById(R.id.upmarket_lable_renqi);
        zuixin = (TextView) headerView.findViewById(R.id.upmarket_lable_zuixin);
        jindu = (TextView) headerView.findViewById(R.id.upmarket_lable_jindu);
        jifen = (TextView) headerView.findViewById(R.id.upmarket_lable_jifen);
        //u市场分类
        headerView.findViewById(R.id.upmarket_fenlei).setOnClickListener(view -> {
            openActivity(UpmarketTypeActivity.class);
        });
        //夺宝记录
        headerView.findViewById(R.id.upmarket_duobaojilu).setOnClickListener(view -> {
            intent = new Intent(getApplicationContext(), UpmarketRecordActivity.class);
            intent.putExtra("From", "UpmarketActivity");
            openActivity(intent);
        });
        //晒单
        headerView.findViewById(R.id.upmarket_shaidan).setOnClickListener(view -> {
            openActivity(PostListActivity.class);
        });
        //常见问题
        headerView.findViewById(R.id.upmarket_changjianwenti).setOnClickListener(view -> {
            // Builds the help page URL from the BaseUrl.url_img host plus a fixed page name, and
            // opens it in WebActivity with a fixed title.
            bundle = new Bundle();
            bundle.putString("title", "常见问题");
            bundle.putString("url", BaseUrl.url_img + "/scoreExchangeHelpAndroid.html");
            openActivity(WebActivity.class, bundle);
        });
        //查看所有
        headerView.findViewById(R.id.upmarket_findall_ll).setOnClickListener(view -> {
            openActivity(UpmarketFindAllActivity.class);
        });
        // Each of the four tab handlers highlights its own tab, resets the other three to a white
        // background with grey text, sets str_type, and reloads page 1 behind a loading dialog.
        // The handlers below differ only in which tab they highlight and which type they set.
        renqi.setOnClickListener(view -> {
            renqi.setBackgroundResource(R.drawable.bg_upmarket_pager);
            renqi.setTextColor(Color.parseColor("#ff9e05"));
            zuixin.setBackgroundColor(Color.parseColor("#ffffff"));
            zuixin.setTextColor(Color.parseColor("#444444"));
            jindu.setBackgroundColor(Color.parseColor("#ffffff"));
            jindu.setTextColor(Color.parseColor("#444444"));
            jifen.setBackgroundColor(Color.parseColor("#ffffff"));
            jifen.setTextColor(Color.parseColor("#444444"));
            str_type = "1";
            currentPage = 1;
            showLoadingDialog("加载中");
            getCommodityIndex(true, false);
        });

        zuixin.setOnClickListener(view -> {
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
        jindu.setOnClickListener(view -> {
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
        jifen.setOnClickListener(view -> {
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

        listAnnounce = new ArrayList<>();

        // Cached ads and goods are shown first, so the header and grid have content while the
        // requests run. A null cache value becomes an empty list, so later clear and addAll calls
        // have a list to work on.
        AdList = Hawk.get("UMarketAds", new ArrayList());

        if (AdList == null) {
            AdList = new ArrayList<>();
        }
        initImageAd(); //初始化首页banner

        list = Hawk.get("UMarketGoods", new ArrayList());

        if (list == null) {
            list = new ArrayList<>();
        }
        // The adapter gets this same list object, so any change made through list appears after
        // notifyDataSetChanged.
        upMarketAdapter = new UpMarketAdapter(getApplicationContext(), list, headerView, footerView);
        lm = new GridLayoutManager(getActivity(), 2);
        // Header and footer span both columns, and each card takes one. With 20 items the adapter
        // has 22 positions: 0 is the header, 1 to 20 are cards and 21 is the footer.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return upMarketAdapter.isHeader(position) ? lm.getSpanCount() :
                        upMarketAdapter.isFooter(position) ? lm.getSpanCount() : 1;
            }
        });
        marketGrid.setLayoutManager(lm);
        // Cards get a 1 px gap left and right and a 2 px gap top and bottom. Header and footer get
        // no gap, so they fill the width.
        marketGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int postion = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                if (upMarketAdapter.isHeader(postion) || upMarketAdapter.isFooter(postion)) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(1, 2, 1, 2);
                }
            }
        });
        marketGrid.setAdapter(upMarketAdapter);
        marketGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running sum of the vertical scroll deltas since this listener was attached. Past 550
            // the back-to-top button shows. For example, three scrolls of 200 reach 600 and show
            // it; scrolling back 100 to 500 hides it again.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy > 550) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 初始化首页滚动图
     */
    public void initImageAd() {
        // Binds AdList to the banner with one NetworkImageHolderView per page and two-state page
        // dots aligned right. Taps go to onItemClick with the page index.
        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, AdList).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(position -> {
                    onItemClick(position);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked for null because banner is only set in initGrid. When it exists, auto-paging
        // runs every 5000 ms.
        if (banner != null) {
            banner.startTurning(5000);
        }
        // Re-reads the badge count on every resume, so changes made to the cart table elsewhere
        // show up. On a DbException the previous count stays.
        try {
            cartCount = db.count(UpMarketCommodity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A count of zero hides the badge. Otherwise the badge shows the row count at text size 10
        // in badge position 2.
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
    public void onPause() {
        super.onPause();
        // Stops auto-paging while paused; onResume starts it again.
        if (banner != null) {
            banner.stopTurning();
        }
    }

    /**
     * 点击广告回调
     */
    public void onItemClick(int position) {
        // Picks the action by the ad's operateType. Types 0, 2 and 7 open their screen only when
        // the needed value is non-empty, and any type outside 0 to 7 does nothing.
        switch (AdList.get(position).getOperateType()) {

            case 0: //链接
                if (!TextUtils.isEmpty(AdList.get(position).getUrl())) {
                    bundle = new Bundle();
                    bundle.putString("title", "推广消息");
                    bundle.putString("url", AdList.get(position).getUrl() + "");
                    openActivity(WebActivity.class, bundle);
                }
                break;
            case 1: //u市场首页
                openActivity(UpmarketActivity.class);
                break;
            case 2: //夺宝商品
                // MapPackageUtils builds a map from operateParams, and it is built twice: once for
                // the empty check and once to read the commodityPeriodId extra.
                if (!TextUtils.isEmpty(MapPackageUtils.packageMap(AdList.get(position).getOperateParams()).get("commodityPeriodId"))) {
                    bundle = new Bundle();
                    bundle.putString("commodityPeriodId", MapPackageUtils.packageMap(AdList.get(position).getOperateParams()).get("commodityPeriodId") + "");
                    openActivity(UpmarketCommodityActivity.class, bundle);
                }
                break;
            case 3:
                openActivity(UmarketActivity.class);
                break;
            case 4: //查违章
                openActivity(ChaWeiZhangActivity.class);
                break;
            case 5: //油耗
                openActivity(OilConsumptionActivity.class);
                break;
            case 6: //分享二维码
                openActivity(MyShareCodeActivity.class);
                break;
            case 7: //代金券详情
                if (!TextUtils.isEmpty(MapPackageUtils.packageMap(AdList.get(position).getOperateParams()).get("voucherId"))) {
                    bundle = new Bundle();
                    bundle.putString("voucherId", MapPackageUtils.packageMap(AdList.get(position).getOperateParams()).get("voucherId") + "");
                    openActivity(CommonVoucherDetailActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 创建加入购物车之后的动画效果
     */
    private ViewGroup createAnimLayout() {
        // Adds a new full-screen transparent LinearLayout as the last child of the window's decor
        // view, so the flying icon is drawn above the other views. Each call adds a fresh layer,
        // which the animation's end removes.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places the view in the layer by turning its window coordinates into margins. For example, a
     * location of (200, 900) becomes leftMargin 200 and topMargin 900. It returns the same view it
     * was given.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {

        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * Flies v from start_location to the center of the cart icon in 800 ms. When the flight ends
     * it removes the layer and refreshes the badge from the database.
     */
    private void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];//这是用来存储动画结束位置的X、Y坐标
        // The end point is the cart icon's center in window coordinates, matching the window-based
        // start point, so the difference is a plain offset. For example, an icon at (600, 100)
        // sized 80x60 gives (640, 130). From a start of (200, 900), the icon then travels endX 440
        // and endY -770.
        shop_cart.getLocationInWindow(end_location);//shop_cart是那个购物车
        int width = shop_cart.getWidth();
        int height = shop_cart.getHeight();
        end_location[0] += width / 2;
        end_location[1] += height / 2;

        //计算位移
        int endX = end_location[0] - start_location[0];// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];//动画位移的y坐标

        // X moves at a constant speed while Y speeds up. AnimationSet(false) lets each child keep
        // its own interpolator, so together they trace a curve rather than a straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);


        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        // The set does not keep its final transform; onAnimationEnd hides the view and removes its
        // layer instead.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
                // Removal is posted to the root view, so it runs after this callback returns
                // rather than changing the view tree inside it.
                ViewGroup layer = (ViewGroup) v.getParent();
                if (layer != null && layer.getParent() instanceof ViewGroup) {
                    ViewGroup root = (ViewGroup) layer.getParent();
                    root.post(() -> root.removeView(layer));
                }
                try {
                    // Recounts the cart rows only when the flight ends, so the badge changes as
                    // the icon arrives. The click handler has already written the row by then.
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
        });

    }


    /**
     * Countdown for announcement slot 1. Each tick writes the remaining time, formatted by
     * TimeCountUtils, into count1_time; on finish, that view is hidden and announce1_rst shows a
     * fixed message. MyCount2 and MyCount3 do the same for slots 2 and 3.
     */
    class MyCount1 extends CountDownTimer {
        public MyCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            count1_time.setVisibility(View.GONE);
            announce1_rst.setVisibility(View.VISIBLE);
            announce1_rst.setText("揭晓倒计时：正在揭晓...");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            count1_time.setText(TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished) + "");
        }
    }

    class MyCount2 extends CountDownTimer {
        public MyCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            count2_time.setVisibility(View.GONE);
            announce2_rst.setVisibility(View.VISIBLE);
            announce2_rst.setText("揭晓倒计时：正在揭晓...");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            count2_time.setText(TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished) + "");
        }
    }

    class MyCount3 extends CountDownTimer {
        public MyCount3(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            count3_time.setVisibility(View.GONE);
            announce3_rst.setVisibility(View.VISIBLE);
            announce3_rst.setText("揭晓倒计时：正在揭晓...");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            count3_time.setText(TimeCountUtils.getTimeTFromOrderDes(millisUntilFinished) + "");
        }
    }

    /**
     * Banner page holder for ConvenientBanner. createView inflates the page layout once per holder
     * and keeps its ImageView, and UpdateUI loads the ad photo into that view.
     */
    public class NetworkImageHolderView implements Holder<MarketIndexAd> {
        private View viewAd;
        private ImageView adImg;


        @Override
        public View createView(Context context) {
            viewAd = LayoutInflater.from(getApplicationContext()).inflate(R.layout.upim_ad_layout, null);
            adImg = (ImageView) viewAd.findViewById(R.id.upim_ad_img);
            return viewAd;
        }

        @Override
        public void UpdateUI(Context context, int position, MarketIndexAd data) {
            // The photo path is appended to BaseUrl.url_img. The placeholder shows while loading
            // and on failure, and dontAnimate turns off Glide's transition between them.
            Glide.with(context).load(BaseUrl.url_img + data.getPhoto())
                    .error(R.drawable.placeholder).placeholder(R.drawable.placeholder).dontAnimate()
                    .into(adImg);
        }
    }

    /**
     * Adapter positions are shifted by one because of the header: card position p shows
     * mlist.get(p - 1), and the footer sits at mlist.size() + 1.
     */
    class UpMarketAdapter extends RecyclerView.Adapter {
        private static final int ITEM_VIEW_TYPE_HEADER = 0;
        private static final int ITEM_VIEW_TYPE_ITEM = 1;
        private static final int ITEM_VIEW_TYPE_FOOTER = 2;

        private List<UpMarketCommodity> mlist;
        private Context context;
        private View headerView;
        private View footerView;
        /**
         * Holds the holder most recently bound. onBindViewHolder assigns it before using it, so it
         * only means something within one bind call.
         */
        private ViewHolder viewHolder;
        private ScreenInfo screenInfo;


        public UpMarketAdapter(Context context, List<UpMarketCommodity> list, View header, View footer) {
            //若显示头部和尾部，则itemCount为长度+2
            mlist = list;
            this.context = context;
            headerView = header;
            footerView = footer;
            // screenInfo supplies the screen width used to size the plain cards.
            screenInfo = new ScreenInfo(getActivity());
        }

        @Override
        public int getItemCount() {
            // Two extra positions hold the header and footer; with a null list only those two
            // exist.
            return (mlist != null) ? mlist.size() + 2 : 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isHeader(position) ? ITEM_VIEW_TYPE_HEADER :
                    isFooter(position) ? ITEM_VIEW_TYPE_FOOTER : ITEM_VIEW_TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case ITEM_VIEW_TYPE_HEADER:
                    holder = new HeaderHolder(headerView);
                    break;
                case ITEM_VIEW_TYPE_FOOTER:
                    holder = new FootHolder(footerView);
                    break;
                default:
                    // Only card holders inflate a new layout; header and footer holders wrap the
                    // views passed to the constructor.
                    holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarket, parent, false));
                    break;
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer need no binding here, because initGrid and handleWinItem fill them
            // directly.
            if (isHeader(position) || isFooter(position)) {
                return;
            } else {
                viewHolder = (ViewHolder) holder;
                // When isCrowdfund is 1, the crowdfund card shows, with photo, totals, progress
                // and cart icon. Any other value shows the plain card.
                if (mlist.get(position - 1).getIsCrowdfund() == 1) {
                    viewHolder.marketLayout.setVisibility(View.VISIBLE);
                    viewHolder.notcrowdfundLayout.setVisibility(View.GONE);
                    Glide.with(context).load(BaseUrl.url_img + mlist.get(position - 1).getPhoto())
                            .into(viewHolder.image);
                    viewHolder.name.setText(mlist.get(position - 1).getCommodityName());
                    viewHolder.zongxu.setText("总需：" + mlist.get(position - 1).getTotalTimes());
                    viewHolder.yicanyu.setText(mlist.get(position - 1).getTotalJoinTimes() + "已参与");
                    // Remaining is the total minus the joined count. For example, 150 total and 37
                    // joined shows a remaining count of 113.
                    int int_shengyu = mlist.get(position - 1).getTotalTimes() - mlist.get(position - 1).getTotalJoinTimes();
                    viewHolder.shengyu.setText("剩余" + int_shengyu);
                    // A non-zero cash amount takes priority over a non-zero score. If both are
                    // zero, neither branch runs and this bind leaves the label as it was.
                    if (mlist.get(position - 1).getBaseChangeMoney() != 0) {
                        viewHolder.upmarket_showtype.setText("现金");
                        viewHolder.upmarket_showtype.setBackgroundResource(R.drawable.upmarket_showtype);
                    } else if (mlist.get(position - 1).getBaseChangeScore() != 0) {
                        viewHolder.upmarket_showtype.setText("U瓶");
                        viewHolder.upmarket_showtype.setBackgroundResource(R.drawable.upmarket_showtype_money);
                    }
                    viewHolder.progressView.setMaxCount(100f);
                    // Progress is an integer percent, with the fraction dropped. For example, 37
                    // joined of 150 gives 3700 / 150 = 24 on a scale of 100.
                    int i = mlist.get(position - 1).getTotalJoinTimes() * 100 / mlist.get(position - 1).getTotalTimes();
                    viewHolder.progressView.setCurrentCount(i);
                    // Cart tap: starts the fly-to-cart animation from the tapped icon's center,
                    // then adds one unit of this period to the local cart. The lambda keeps the
                    // position from this bind.
                    viewHolder.cart.setOnClickListener(view -> {
                        int[] start_location = new int[2];//获取购物的位置
                        view.getLocationInWindow(start_location);
                        start_location[0] += view.getWidth() / 2;
                        start_location[1] += view.getHeight() / 2;
                        buyImg = new ImageView(getActivity());
                        buyImg.setImageResource(R.drawable.sign);
                        setAnim(buyImg, start_location);

                        final String selectPeriodId = mlist.get(position - 1).getCommodityPeriodId();

                        try {
                            // Looks up a cart row by commodityPeriodId. If there is none, the
                            // list's own item object gets num 1 and is saved. Otherwise only the
                            // num column of that row is updated to num + 1. A DbException is
                            // printed.
                            UpMarketCommodity bean = db.findFirst(Selector.from(UpMarketCommodity.class).where("commodityPeriodId", "=", selectPeriodId));
                            if (bean == null) {
                                UpMarketCommodity beans = mlist.get(position - 1);
                                beans.setNum(1);
                                db.save(beans);
                            } else {
                                int num = bean.getNum() + 1;
                                bean.setNum(num);
                                db.update(bean, WhereBuilder.b("commodityPeriodId", "=", selectPeriodId), "num");
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    viewHolder.marketLayout.setVisibility(View.GONE);
                    viewHolder.notcrowdfundLayout.setVisibility(View.VISIBLE);
                    // The plain card box is full width and half the screen width minus 40 tall,
                    // with 20 margins. For example, a 1080 px wide screen gives a 500 px tall box.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, (screenInfo.getWidth() / 2) - 40);
                    p.setMargins(20, 20, 20, 20);
                    viewHolder.notcrowdfund_ll.setLayoutParams(p);
                    viewHolder.notcrowdfund_name.setText(mlist.get(position - 1).getCommodityName());
                    viewHolder.notcrowdfund_value.setText(mlist.get(position - 1).getIntegral() + "");
                    viewHolder.notcrowdfund_money_num.setText(mlist.get(position - 1).getValue() + "");
                    viewHolder.notcrowdfund_money_label.setText("元");
                    // commodityType "2" shows only the photo at the box size. Other types show the
                    // text box with name, integral and value.
                    if (mlist.get(position - 1).getCommodityType().equals("2")) {
                        viewHolder.notcrowdfund_image.setLayoutParams(p);
                        viewHolder.notcrowdfund_image.setVisibility(View.VISIBLE);
                        viewHolder.notcrowdfund_ll.setVisibility(View.GONE);
                        Glide.with(context).load(BaseUrl.url_img + mlist.get(position - 1).getPhoto())
                                .into(viewHolder.notcrowdfund_image);
                    } else {
                        viewHolder.notcrowdfund_image.setVisibility(View.GONE);
                        viewHolder.notcrowdfund_ll.setVisibility(View.VISIBLE);
                    }
                }
                // A card tap routes by isCrowdfund. Crowdfund items open the period screen with
                // commodityPeriodId; others open the detail screen with the commodity id. Here
                // list is the same object as mlist.
                viewHolder.umarketClick.setOnClickListener(view -> {
                    if (list.get(position - 1).getIsCrowdfund() == 1) {
                        intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                        intent.putExtra("commodityPeriodId", list.get(position - 1).getCommodityPeriodId());
                        openActivity(intent);
                    } else {
                        intent = new Intent(getApplicationContext(), UmarketDetailActivity.class);
                        intent.putExtra("id", list.get(position - 1).getCommodityId());
                        openActivity(intent);
                    }
                });

            }
        }

        class ViewHolder extends RecyclerView.ViewHolder { //普通子项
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
            @Bind(R.id.upmarket_progress_view)
            SpringProgressView progressView;
            @Bind(R.id.upmarket_cart)
            ImageView cart;
            @Bind(R.id.umarket_click)
            LinearLayout umarketClick;
            @Bind(R.id.upmarket_showtype)
            Button upmarket_showtype;
            @Bind(R.id.umarket_layout)
            LinearLayout marketLayout;
            @Bind(R.id.notcrowdfund_layout)
            LinearLayout notcrowdfundLayout;

            @Bind(R.id.item_upmarket_notcrowdfund_ll)
            LinearLayout notcrowdfund_ll;
            @Bind(R.id.item_upmarket_notcrowdfund_image)
            ImageView notcrowdfund_image;
            @Bind(R.id.item_upmarket_notcrowdfund_name)
            TextView notcrowdfund_name;
            @Bind(R.id.item_upmarket_notcrowdfund_value)
            TextView notcrowdfund_value;
            @Bind(R.id.item_upmarket_notcrowdfund_money_num)
            TextView notcrowdfund_money_num;
            @Bind(R.id.item_upmarket_notcrowdfund_money_label)
            TextView notcrowdfund_money_label;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }

        class FootHolder extends RecyclerView.ViewHolder {
            public FootHolder(View itemView) {
                super(itemView);
            }
        }

        class HeaderHolder extends RecyclerView.ViewHolder {
            public HeaderHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * The span lookup, the item decoration and getItemViewType all decide header and footer
         * through these two methods.
         */
        public boolean isHeader(int position) {
            return position == 0;
        }

        public boolean isFooter(int position) {
            return position == (mlist.size() + 1);
        }//最后一个item设置为footerView
    }

    /**
     * 加载商品
     */
    public void getCommodityIndex(boolean refresh, boolean retry) {
        // A retry keeps currentPage, so the failed page is asked for again. Otherwise a refresh
        // resets it to 1, and a load-more moves to the next page before the request.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        // Sends the stored user id (an empty string if none), the current type, a page size of 20
        // and the page number. bindUntilEvent ends the subscription when the fragment reaches
        // DESTROY.
        BaseApi.getRetrofit(UpimMaketService.class)
                .market(Hawk.get("id", ""), str_type, 20, currentPage)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<UpMarket>())
                .subscribe(new RxSubscribe<UpMarket>(getActivity()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only a retry from the error screen puts the loading layout in its
                        // loading state. Refresh and load-more show the swipe indicators or the
                        // dialog instead.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(UpMarket upMarket) {
                        super.onSuccess(upMarket);
                        // A refresh, or a retry while on page 1, drops the existing data. A retry
                        // of a later page and every load-more append instead.
                        if (refresh || (retry && currentPage == 1)) {
                            list.clear();
                            listAnnounce.clear();
                        }
                        if (upMarket != null) {
                            // The announcements are drawn using the server time from the same
                            // response, so countdowns are measured against the server clock rather
                            // than the device's.
                            if (upMarket.getAnnounceList() != null) {
                                listAnnounce.addAll(upMarket.getAnnounceList());
                                handleWinItem(upMarket.getServerTime());
                            }
                            if (upMarket.getPm() != null) {
                                // Items are appended only while currentPage is within totalPages.
                                // Past the end a toast shows, unless totalPages is 0, in which
                                // case nothing shows. For example, totalPages 3 with currentPage 4
                                // gives the toast and no new items.
                                if (currentPage <= upMarket.getPm().getTotalPages()) {
                                    if (upMarket.getPm().getData() != null) {
                                        list.addAll(upMarket.getPm().getData());
                                        // Only a refresh with type 1 updates the UMarketGoods
                                        // cache, and only with that first page's items, which
                                        // initGrid shows on the next start.
                                        if (refresh && "1".equals(str_type)) {
                                            Hawk.put("UMarketGoods", upMarket.getPm().getData());
                                        }
                                    }
                                } else {
                                    if (upMarket.getPm().getTotalPages() > 0) {
                                        ToastStr("已无更多商品");
                                    }
                                }
                            }
                        }
                        // Notifies even when nothing was added, so the list a refresh has cleared
                        // shows up empty.
                        upMarketAdapter.notifyDataSetChanged();
                        loadLayout.showContent();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Shows the server message on the loading layout; its retry button calls
                        // getCommodityIndex(false, true).
                        loadLayout.showState("" + message);
                        backToTop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog shown by the tab handlers and stops whichever
                        // swipe indicator is running.
                        super.onFinish();
                        //隐藏加载对话框
                        dismissLoadingDialog();
                        //隐藏上拉下拉
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Live timers for the three announcement slots; a slot's field is null when that slot has no
     * countdown running.
     */
    private MyCount1 count1;
    private MyCount2 count2;
    private MyCount3 count3;

    /**
     * 处理揭晓信息
     */
    public void handleWinItem(long serverTime) {
        // Cancels any earlier timers first, so a refresh never leaves two timers writing into the
        // same slot.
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
        // The announcement area is made visible here, and only when at least one entry arrived.
        if (listAnnounce.size() > 0) {
            announce_ll.setVisibility(View.VISIBLE);
        }
        // The loop index picks one of three fixed slots, and entries past index 2 are skipped.
        for (int i = 0; i < listAnnounce.size(); i++) {
            if (i == 0) { //第一个揭晓视图
                announce1_ll.setVisibility(View.VISIBLE);
                // The click reads listAnnounce.get(0) when tapped, not when set up, so it opens
                // whatever entry is first at that moment.
                announce1_ll.setOnClickListener(view -> {
                    intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                    intent.putExtra("commodityPeriodId", listAnnounce.get(0).getCommodityPeriodId());
                    openActivity(intent);
                });
                Glide.with(getApplicationContext()).load(BaseUrl.url_img + listAnnounce.get(0).getCommodityPhoto()).into(announce1_image);
                announce1_name.setText(listAnnounce.get(0).getCommodityName() + "");
                // Status 3 shows the winner text and status 2 starts a countdown. Any other status
                // only updates the photo and name and leaves the result and countdown views as
                // they were.
                if (listAnnounce.get(0).getPeriodStatus() == 3) {
                    count1_time.setVisibility(View.GONE);
                    announce1_rst.setVisibility(View.VISIBLE);
                    String str_yonghu = "获奖用户:" + listAnnounce.get(0).getUserRewardNickName();
                    SpannableStringBuilder style_yonghu = new SpannableStringBuilder(str_yonghu);
                    // The color span starts at index 5, right after the five-character prefix, so
                    // only the nickname is colored.
                    style_yonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 5, str_yonghu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    announce1_rst.setText(style_yonghu);
                } else if (listAnnounce.get(0).getPeriodStatus() == 2) {
                    announce1_rst.setVisibility(View.GONE);
                    count1_time.setVisibility(View.VISIBLE);
                    // The announced time must match yyyy-MM-dd HH:mm:ss.SSS; a parse failure falls
                    // back to the fixed message.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    try {
                        Date end = sdf.parse(listAnnounce.get(0).getAnnouncedTime());
                        // Time left is the announced time minus the server time. For example,
                        // 90000 ms left starts a timer that ticks every 10 ms. Zero or less skips
                        // the timer and shows the fixed message at once.
                        if ((end.getTime() - serverTime) > 0) {
                            count1 = new MyCount1(end.getTime() - serverTime, 10L);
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
            } else if (i == 1) {//第二个揭晓视图
                // Slots 2 and 3 repeat slot 1's logic with their own views, timer and list index.
                announce2_ll.setVisibility(View.VISIBLE);
                announce2_ll.setOnClickListener(view -> {
                    intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                    intent.putExtra("commodityPeriodId", listAnnounce.get(1).getCommodityPeriodId());
                    openActivity(intent);
                });
                Glide.with(getApplicationContext()).load(BaseUrl.url_img + listAnnounce.get(1).getCommodityPhoto()).into(announce2_image);
                announce2_name.setText(listAnnounce.get(1).getCommodityName() + "");
                if (listAnnounce.get(1).getPeriodStatus() == 3) {
                    count2_time.setVisibility(View.GONE);
                    announce2_rst.setVisibility(View.VISIBLE);
                    String str_yonghu = "获奖用户:" + listAnnounce.get(1).getUserRewardNickName();
                    SpannableStringBuilder style_yonghu = new SpannableStringBuilder(str_yonghu);
                    style_yonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 5, str_yonghu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    announce2_rst.setText(style_yonghu);
                } else if (listAnnounce.get(1).getPeriodStatus() == 2) {
                    announce2_rst.setVisibility(View.GONE);
                    count2_time.setVisibility(View.VISIBLE);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    try {
                        Date end = sdf.parse(listAnnounce.get(1).getAnnouncedTime());
                        if ((end.getTime() - serverTime) > 0) {
                            count2 = new MyCount2(end.getTime() - serverTime, 10L);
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
                announce3_ll.setVisibility(View.VISIBLE);
                announce3_ll.setOnClickListener(view -> {
                    intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                    intent.putExtra("commodityPeriodId", listAnnounce.get(2).getCommodityPeriodId());
                    openActivity(intent);
                });
                Glide.with(getApplicationContext()).load(BaseUrl.url_img + listAnnounce.get(2).getCommodityPhoto()).into(announce3_image);
                announce3_name.setText(listAnnounce.get(2).getCommodityName() + "");
                if (listAnnounce.get(2).getPeriodStatus() == 3) {
                    count3_time.setVisibility(View.GONE);
                    announce3_rst.setVisibility(View.VISIBLE);
                    String str_yonghu = "获奖用户:" + listAnnounce.get(2).getUserRewardNickName();
                    SpannableStringBuilder style_yonghu = new SpannableStringBuilder(str_yonghu);
                    style_yonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 5, str_yonghu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    announce3_rst.setText(style_yonghu);
                } else if (listAnnounce.get(2).getPeriodStatus() == 2) {
                    announce3_rst.setVisibility(View.GONE);
                    count3_time.setVisibility(View.VISIBLE);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    try {
                        Date end = sdf.parse(listAnnounce.get(2).getAnnouncedTime());
                        if ((end.getTime() - serverTime) > 0) {
                            count3 = new MyCount3(end.getTime() - serverTime, 10L);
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

    /**
     * Turns off each swipe indicator only if it is running, and leaves the other one as it is.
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
     * 加载轮播广告
     */
    public void getIndexAds() {
        // Replaces AdList's contents in place with the server's ads, caches them under UMarketAds
        // for the next start, and tells the banner to redraw. The subscriber uses the application
        // context and ends at DESTROY.
        BaseApi.getRetrofit(UpimMaketService.class)
                .ads()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.<List<MarketIndexAd>>normalSchedulers())
                .map(new ServerResponseFunc<List<MarketIndexAd>>())
                .subscribe(new RxSubscribe<List<MarketIndexAd>>(getApplicationContext()) {
                    @Override
                    public void onSuccess(List<MarketIndexAd> marketIndexAds) {
                        super.onSuccess(marketIndexAds);
                        AdList.clear();
                        AdList.addAll(marketIndexAds);
                        Hawk.put("UMarketAds", AdList);
                        banner.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Removes the pending tip task so it can't open a popup for a view that is gone, and
        // closes any open tip. It also cancels all countdown timers so none keep writing to the
        // destroyed header views.
        marketGrid.removeCallbacks(tipsTask);
        if (tipsPopWindow != null && tipsPopWindow.isShowing()) {
            tipsPopWindow.dismiss();
        }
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
        super.onDestroyView();
    }
}
