/*
 * Lists one station's non-oil goods from the server, one page at a time, and keeps a cart in the
 * local database whose rows are tagged with the station id from the stationId extra. When the last
 * row shows, the scroll listener asks getGoods for the next page. The loading flag, set by
 * getGoods and cleared in its onFinish, stops a second request while one is pending. addToCart
 * writes to the cart and refreshCart reads it back to fill the count and total bar. refreshCart
 * also runs in onResume, so edits made in GoodsCartActivity appear on return.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlano.GasApp.api.NonoilService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.GoodsList;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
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

/**
 * 便利店：油站的非油商品，加入本地购物车（按 stationId 存）
 */
public class BuyGoodsActivity extends BaseActivity {

    private LoadingLayout loadLayout;
    private TextView buygoods_count, buygoods_money;
    private String stationId;
    private DbUtils db;
    private List<Goods> list;
    private GoodsAdapter adapter;
    /**
     * currentPage is the last page whose response had a non-null body. totalPages comes from the
     * server and caps paging.
     */
    private int currentPage, totalPages;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buygoods);
        TitleBarView selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("便利店");
        stationId = getIntent().getStringExtra("stationId");
        db = DbUtils.create(this);
        buygoods_count = (TextView) findViewById(R.id.buygoods_count);
        buygoods_money = (TextView) findViewById(R.id.buygoods_money);
        findViewById(R.id.buygoods_cart).setOnClickListener(v -> {
            Intent intent = new Intent(this, GoodsCartActivity.class);
            intent.putExtra("stationId", stationId);
            openActivity(intent);
        });
        loadLayout = (LoadingLayout) findViewById(R.id.buygoods_loading);
        // Retry reloads from page 1, and a successful page 1 replaces the whole list.
        loadLayout.setOnRetryClickListener(v -> getGoods(1));
        ListView goodsLv = (ListView) findViewById(R.id.buygoods_lv);
        list = new ArrayList<>();
        goodsLv.setAdapter(adapter = new GoodsAdapter());
        // 滑到底部时加载下一页
        goodsLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: rows 12 to 19 visible out of 20 gives 12 + 8 >= 20, so with currentPage
                // 1 and totalPages 3, page 2 is requested. The totalItemCount > 0 test skips the
                // empty list before the first page arrives.
                if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && currentPage < totalPages) {
                    getGoods(currentPage + 1);
                }
            }
        });
        getGoods(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 购物车页可能改了数量或删了商品
        refreshCart();
    }

    public void getGoods(int page) {
        loading = true;
        // Asks for 20 goods per page for the stored user id ("" when none is saved) and this
        // station. bindUntilEvent drops the result once the activity is destroyed.
        BaseApi.getRetrofit(NonoilService.class)
                .goods(Hawk.get("id", ""), stationId, 20, page)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<GoodsList>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first page switches the whole screen to the loading view; later
                        // pages load behind the visible rows.
                        if (page == 1) loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(GoodsList goodsList) {
                        super.onSuccess(goodsList);
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) list.clear();
                        if (goodsList != null) {
                            // A null body leaves currentPage and totalPages unchanged, so the same
                            // page is requested again on the next scroll to the bottom.
                            currentPage = page;
                            totalPages = goodsList.getTotalPages();
                            if (goodsList.getData() != null) list.addAll(goodsList.getData());
                        }
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无商品");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed first page shows the message with the retry view. A failed
                        // later page only shows a toast and keeps the rows already loaded.
                        if (page == 1) {
                            loadLayout.showState("" + msg);
                        } else {
                            ToastStr("" + msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loading = false;
                    }
                });
    }

    /**
     * 加入购物车：已有则数量加1（不超过库存），没有则存一条数量为1的记录
     */
    public void addToCart(Goods goods) {
        // An item with no stock is never written to the cart.
        if (goods.getStock() <= 0) {
            ToastStr("该商品已售罄");
            return;
        }
        try {
            // The stored row is looked up by goods id alone.
            Goods saved = db.findFirst(Selector.from(Goods.class).where("id", "=", goods.getId()));
            if (saved == null) {
                // A new row takes this station's id, which refreshCart filters on, and starts at
                // quantity 1.
                goods.setStationId(stationId);
                goods.setNum(1);
                db.save(goods);
            } else if (saved.getNum() >= goods.getStock()) {
                ToastStr("该商品只剩库存" + goods.getStock() + "件");
                return;
            } else {
                saved.setNum(saved.getNum() + 1);
                // Writes back only the num column of the row matched by id.
                db.update(saved, WhereBuilder.b("id", "=", saved.getId()), "num");
            }
            ToastStr("已加入购物车");
        } catch (DbException e) {
            e.printStackTrace();
        }
        refreshCart();
    }

    public void refreshCart() {
        // If the query throws, cart stays null, so the bar shows a count of 0 and a zero total.
        List<Goods> cart = null;
        try {
            cart = db.findAll(Selector.from(Goods.class).where("stationId", "=", "" + stationId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        double money = 0.00;
        int count = 0;
        if (cart != null) {
            // count is the number of cart rows, not the sum of quantities. Example: 2 of an item
            // at 5.5 and 1 at 3.0 give count 2 and money 5.5*2 + 3.0*1 = 14.0.
            count = cart.size();
            for (Goods gd : cart) {
                money += gd.getSaleMoney() * gd.getNum();
            }
        }
        buygoods_count.setText("购物车(" + count + ")");
        buygoods_money.setText("￥" + DoubleUtils.getTwoPoint(money));
    }

    /**
     * Rows reuse recycled views through a ViewHolder stored in each view's tag.
     */
    class GoodsAdapter extends BaseAdapter {
        private ViewHolder holder;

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
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buygoods, parent, false);
                holder = new ViewHolder();
                holder.photo = (ImageView) convertView.findViewById(R.id.item_buygoods_photo);
                holder.name = (TextView) convertView.findViewById(R.id.item_buygoods_name);
                holder.price = (TextView) convertView.findViewById(R.id.item_buygoods_price);
                holder.stock = (TextView) convertView.findViewById(R.id.item_buygoods_stock);
                holder.add = convertView.findViewById(R.id.item_buygoods_add);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Goods goods = list.get(position);
            // The photo value is appended to BaseUrl.url_img, and the default goods icon shows
            // both while loading and when loading fails.
            Glide.with(parent.getContext()).load(BaseUrl.url_img + goods.getPhoto())
                    .error(R.drawable.goods_default_icon)
                    .placeholder(R.drawable.goods_default_icon)
                    .into(holder.photo);
            holder.name.setText("" + goods.getName());
            holder.price.setText("￥" + DoubleUtils.getTwoPoint(goods.getSaleMoney()) + "  原价￥" + DoubleUtils.getTwoPoint(goods.getMoney()));
            holder.stock.setText("库存" + goods.getStock() + "件");
            // The listener is set again on every bind, because a recycled row would otherwise add
            // the goods it showed before.
            holder.add.setOnClickListener(v -> addToCart(goods));
            return convertView;
        }

        class ViewHolder {
            ImageView photo;
            TextView name, price, stock;
            View add;
        }
    }
}
