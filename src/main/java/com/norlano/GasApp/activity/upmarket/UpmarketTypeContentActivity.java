/*
 * Shows one category's commodities in a paged, pull-to-refresh list and lets the user drop items
 * into a cart kept in a local database. onCreate wires the widgets, builds the adapter over the
 * shared commodityList and requests page one. getCommodityPageByType keeps track of currentPage,
 * fetches 20 items per page, and clears or appends to that list before notifying the adapter.
 * Tapping a row's add button flies a ball from the button to the title bar's cart icon and saves
 * or increments the commodity's database row. When the animation ends, and on every resume, the
 * cart badge is recounted from the database.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.bean.UpMarketCommodityPm;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.BadgeView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.SpringProgressView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.db.sqlite.WhereBuilder;
import com.norlano.GasApp.xutils.exception.DbException;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class UpmarketTypeContentActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView listView;

    /**
     * Badge drawn over the cart icon. It is created in setTitleBar, so onResume relies on
     * setTitleBar having run in onCreate.
     */
    private BadgeView badgeView;
    private ImageView shop_cart;                    //购物车图标
    private ViewGroup anim_mask_layout;             //放置小球的容器
    private ImageView buyImg;                       //小球

    private DbUtils db;
    /**
     * Filled from db.count over the cart table. Repeat adds of one commodity raise num instead of
     * saving another entry, so the badge tracks distinct commodities rather than units.
     */
    private long cartCount = 0;                     //购物车数量
    /**
     * The adapter holds this same list object, so clearing or appending here and then calling
     * notifyDataSetChanged is what refreshes the rows.
     */
    private List<UpMarketCommodity> commodityList;
    private TypeContentAdapter adapter;
    /**
     * One-based page of the latest request: reset to 1 on refresh, raised by one before a
     * load-more, and left unchanged by a retry.
     */
    private int currentPage=1;
    private String str_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarkettypecontent);
        ButterKnife.bind(this);
        str_id = this.getIntent().getStringExtra("id");
        setTitleBar();
        db = DbUtils.create(this);
        // Pull-to-refresh resets to page 1 without the full-screen loading state, because the
        // swipe header already shows progress.
        swipeToLoadLayout.setOnRefreshListener(() -> getCommodityPageByType(true,false));
        /*加载更多*/
        swipeToLoadLayout.setOnLoadMoreListener(() -> getCommodityPageByType(false,false));

        // Retry re-requests the current page and clears the list only when that page is 1. A
        // failed page 3, for example, is fetched again and appended after pages 1 and 2.
        loadLayout.setOnRetryClickListener(view -> getCommodityPageByType(currentPage == 1,true));
        initLv();
        // The first load counts as both refresh and retry, so page 1 is requested and the loading
        // state is shown.
        getCommodityPageByType(true,true);
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());           //左击事件
        selfTitleBar.setLeftTvText("商品列表");                //设置text
        selfTitleBar.setRightImg2Src(R.drawable.upmarket_cartall);
        selfTitleBar.doRightImg2Click(v->{                   //购物车图片点击跳转购物车页面
            openActivity(UpmarketCartActivity.class);
        });

        shop_cart = selfTitleBar.getRightImg2();
        badgeView = new BadgeView(UpmarketTypeContentActivity.this, shop_cart);
    }

    public void initLv(){
        commodityList = new ArrayList<>();
        adapter = new TypeContentAdapter(commodityList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent=new Intent(getApplicationContext(),UpmarketCommodityActivity.class);
            intent.putExtra("commodityPeriodId",commodityList.get(position).getCommodityPeriodId());
            openActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //购物车数量
        try {
            // On DbException the previous cartCount is kept, so the badge shows the last known
            // value.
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

    //动画
    private ViewGroup createAnimLayout() {
        // A full-window transparent layer on the decor view lets the ball move above every other
        // view on screen. Each call adds a new layer, which onAnimationEnd removes again.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    private void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        final ViewGroup maskLayout = anim_mask_layout;
        anim_mask_layout.addView(v);
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];
        shop_cart.getLocationInWindow(end_location);

        int width = shop_cart.getWidth();
        int height = shop_cart.getHeight();
        // The target is the centre of the cart icon, in window coordinates.
        end_location[0] = end_location[0] + width / 2;
        end_location[1] = end_location[1] + height / 2;

        // Offsets from start to end: a button centred at (100, 500) and a cart icon at (600, 40)
        // sized 80 by 80 give an end of (640, 80), so endX is 540 and endY is -420.
        int endX = end_location[0] - start_location[0];
        int endY = end_location[1] - start_location[1];

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        // Linear motion on x combined with accelerating motion on y bends the path into a curve
        // instead of a straight line.
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        // false keeps each child's own interpolator instead of one shared by the set; the 800 ms
        // duration applies to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation){
                v.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation){
                v.setVisibility(View.GONE);
                // Removing the layer is posted rather than done inside the animation callback,
                // which leaves the view tree change to a later pass of the main loop.
                maskLayout.post(() -> ((ViewGroup) getWindow().getDecorView()).removeView(maskLayout));
                //购物车数量
                try {
                    // The cart row was already written synchronously in the click handler right
                    // after setAnim returned, so this recount includes the item just added.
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

    /*
           分类的商品列表
            @param isRefresh true=刷新 false=加载更多
            @param reTry true=重新加载当前页
        */
    public void getCommodityPageByType(boolean isRefresh,boolean reTry){
        if (!reTry) {
            if (isRefresh) {
                currentPage = 1;
            } else {
                currentPage = currentPage + 1;
            }
        }
        // Requests one page of 20 items, using the value stored under "id" in Hawk (empty string
        // when absent) and the category str_id. The subscription is tied to the activity and ends
        // on DESTROY.
        BaseApi.getRetrofit(UpimMaketService.class)
                .categoryList(
                        Hawk.<String>get("id",""),
                        str_id,
                        20,
                        currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<UpMarketCommodityPm>normalSchedulers())
                .map(new ServerResponseFunc<UpMarketCommodityPm>())
                .subscribe(new RxSubscribe<UpMarketCommodityPm>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the initial load and the retry button show the loading state;
                        // swipe-triggered loads rely on the swipe indicator.
                        if (reTry) {
                            loadLayout.showLoading();
                        }
                    }
                    @Override
                    public void onSuccess(UpMarketCommodityPm upMarketCommodityPm) {
                        super.onSuccess(upMarketCommodityPm);
                        // A refresh replaces the list, but the clear happens only on success, so a
                        // failed refresh keeps the old rows in the list.
                        if (isRefresh) {
                            commodityList.clear();
                        }
                        if (upMarketCommodityPm != null) {
                            // Pages past the last one add nothing. With totalPages 3, a load-more
                            // from page 3 asks for page 4 and only shows the no-more toast. With
                            // totalPages 0 neither branch adds or toasts, and the empty list then
                            // shows the no-such-commodity state.
                            if (currentPage <= upMarketCommodityPm.getTotalPages()) {
                                if (upMarketCommodityPm.getData() != null) {
                                    commodityList.addAll(upMarketCommodityPm.getData());
                                }
                            } else {
                                if (upMarketCommodityPm.getTotalPages() > 0) {
                                    ToastStr("暂无更多商品");
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Content or the empty state is chosen from the whole list, not from this
                        // page, so an empty later page still shows the earlier rows.
                        if (commodityList.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无此类商品");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg){
                        super.onFailure(code, msg);
                        loadLayout.showState("" + msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        handleRefreshLoad();
                    }
                });
    }
    //处理刷新与加载
    public void handleRefreshLoad(){
        // Both indicators are checked because this one method ends refresh, load-more and
        // button-triggered requests alike.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    //按分类获取商品列表数据适配器
    class TypeContentAdapter extends BaseAdapter{
        List<UpMarketCommodity> list;
        ViewHolder viewHolder;

        public TypeContentAdapter(List<UpMarketCommodity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated and get a holder stored in their tag; recycled rows reuse the
            // holder stored there.
            if (convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarkettypecontent, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.item_upmarkettypecontent_name.setText(list.get(position).getCommodityName());
            viewHolder.item_upmarkettypecontent_zongxu.setText("总需" + list.get(position).getTotalTimes());
            // Remaining equals total minus joined; with 200 total and 50 joined, the row shows 150
            // remaining.
            int shengyu = list.get(position).getTotalTimes()-list.get(position).getTotalJoinTimes();
            viewHolder.item_upmarkettypecontent_shengyu.setText("剩余" + shengyu);
            // Multiplying before dividing keeps the integer percentage: 50 * 100 / 200 gives 25,
            // while dividing 50 / 200 first would give 0. Fractions are truncated, so 199 of 200
            // shows 99.
            int draw = list.get(position).getTotalJoinTimes()*100/list.get(position).getTotalTimes();
            viewHolder.item_upmarkettypecontent_progressview.setMaxCount(100);
            viewHolder.item_upmarkettypecontent_progressview.setCurrentCount(draw);

            // The image URL is the photo path appended to BaseUrl.url_img; the default icon shows
            // while loading and on error.
            Glide.with(parent.getContext())
                    .load(BaseUrl.url_img+list.get(position).getPhoto())
                    .placeholder(R.drawable.goods_default_icon)
                    .error(R.drawable.goods_default_icon)
                    .into(viewHolder.item_upmarkettypecontent_photo);
            // The listener is replaced on every getView, so a recycled row's button always acts on
            // the position it currently shows.
            viewHolder.item_upmarkettypecontent_addcart.setOnClickListener(v -> {
                int[] start_location = new int[2];
                v.getLocationInWindow(start_location);//获取点击View坐标
                // The start point is the button's centre in window coordinates, matching the
                // cart-centre end point computed in setAnim.
                start_location[0] = start_location[0] + v.getWidth()/2;
                start_location[1] = start_location[1] + v.getHeight()/2;
                buyImg = new ImageView(UpmarketTypeContentActivity.this);//buyImg是动画的图片，一个小球
                buyImg.setImageResource(R.drawable.sign);//设置buyImg的图片
                setAnim(buyImg, start_location);//开始执行动画

                final String selectPeriodId = list.get(position).getCommodityPeriodId();
                try {
                    // The cart keeps one row per commodityPeriodId: the first add saves the list
                    // item with num 1, and later adds raise num, for example from 2 to 3.
                    UpMarketCommodity upMarketCommodity = db.findFirst(Selector.from(UpMarketCommodity.class).where("commodityPeriodId", "=", selectPeriodId));
                    if (upMarketCommodity == null) {
                        UpMarketCommodity commodity = list.get(position);
                        commodity.setNum(1);
                        db.save(commodity);
                    } else {
                        int i = upMarketCommodity.getNum();
                        i++;
                        upMarketCommodity.setNum(i);
                        // Only the num column is written, for the row with this commodityPeriodId.
                        db.update(upMarketCommodity,WhereBuilder.b("commodityPeriodId", "=", selectPeriodId),"num");
                    }
                } catch (DbException e) {
                    // A failed write leaves the cart unchanged, while the animation, already
                    // started above, still runs.
                    e.printStackTrace();
                }
            });
            return convertView;
        }

        class ViewHolder{
            @Bind(R.id.item_upmarkettypecontent_photo)
            ImageView item_upmarkettypecontent_photo;
            @Bind(R.id.item_upmarkettypecontent_name)
            TextView item_upmarkettypecontent_name;
            @Bind(R.id.item_upmarkettypecontent_zongxu)
            TextView item_upmarkettypecontent_zongxu;
            @Bind(R.id.item_upmarkettypecontent_shengyu)
            TextView item_upmarkettypecontent_shengyu;
            @Bind(R.id.item_upmarkettypecontent_addcart)
            Button item_upmarkettypecontent_addcart;
            @Bind(R.id.item_upmarkettypecontent_progressview)
            SpringProgressView item_upmarkettypecontent_progressview;

            public ViewHolder(View v){
                ButterKnife.bind(this, v);
            }
        }
    }

}
