/*
 * Shows one station's shopping cart: goods stored locally for the intent's stationId are loaded,
 * checked against server stock and listed. The activity's list is the same object the
 * ShopCartAdapter reads, so deletions, stock adjustments and quantity edits on either side appear
 * after notifyDataSetChanged. Quantity edits are written to the database as they happen, and a
 * successful stock check replaces the station's stored rows with the adjusted list. Edit mode,
 * toggled from the title bar, shows per-row checkboxes and a delete bar, and a header checkbox
 * marks or clears them all.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.api.NonoilService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.GoodsStock;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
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

import java.util.Iterator;
import java.util.List;

/**
 * 购物车界面
 */
public class GoodsCartActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.gd_loadlayout)
    LoadingLayout loadLayout;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView gdLv;

    @Bind(R.id.gdcart_tv_xuanzecount)
    TextView gdcart_tv_xuanzecount;
    @Bind(R.id.gdcart_tv_xuanze)
    TextView gdcart_tv_xuanze;
    @Bind(R.id.gdcart_money)
    TextView gdcart_money;
    @Bind(R.id.gdcart_empty)
    LinearLayout gdcart_empty;
    @Bind(R.id.gdcart_money_count)
    TextView gdcart_money_count;
    @Bind(R.id.gd_commit_ll)
    LinearLayout gd_commit_ll;
    @Bind(R.id.gd_edit_ll)
    LinearLayout gd_edit_ll;
    @Bind(R.id.gdcart_delcart)
    CheckBox gdcart_delcart;

    /**
     * Compared as text against the stored stationId column in every query and delete on this
     * screen.
     */
    private String stationId;
    private DbUtils db;
    /**
     * Holds the cart goods for this station and is the very instance the adapter renders. It stays
     * null if the first query throws.
     */
    private List<Goods> list;

    /**
     * Comma-separated ids of the cart goods, sent to the stock service; it is built once in
     * onCreate.
     */
    private String commodityIds="";
    private ShopCartAdapter scAdapter;
    /**
     * True while the title bar is in edit mode; it flips on each tap of the right-hand text.
     */
    private boolean isEdit_actionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodscart);
        ButterKnife.bind(this);
        setTitleBar();
        stationId = getIntent().getStringExtra("stationId");
        db = DbUtils.create(this);
        // A DbException leaves list null, and the check below then treats the cart as empty.
        try {
            list = db.findAll(Selector.from(Goods.class).where("stationId", "=", "" + stationId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Pull-to-refresh repeats the stock check with firstIn false, so only the swipe spinner
        // shows, not the full loading view.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGoodsList(false);
            }
        });
        // If goods are stored, the id list is built and stock is requested. Otherwise the empty
        // state shows, the Edit action is hidden and no request is made.
        if(list != null && list.size()>0){
            for(Goods gd : list){
                // Each id gets a trailing comma and the last one is trimmed: ids 3 and 7 give
                // "3,7," and then "3,7".
                commodityIds += gd.getId() + ",";
            }
            if(StringFnUtils.isNotEmpty(commodityIds)){
                commodityIds = commodityIds.substring(0,commodityIds.length()-1);
            }
            getGoodsList(true);
        }else{
            selfTitleBar.setRightTvGone();
            gdcart_empty.setVisibility(View.VISIBLE);
        }
        // Checking the header box marks every item and updates both labels. Unchecking it clears
        // every mark only while cancleCheckAll is true, so refreshCheckView can uncheck the header
        // without wiping the other marks.
        gdcart_delcart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(list != null && list.size()>0){
                    if(isChecked){
                        gdcart_tv_xuanze.setText("取消全选");
                        gdcart_tv_xuanzecount.setText("共选中" + list.size() + "件商品");
                        for(int i=0;i<list.size();i++){
                            list.get(i).setCheck(1);
                        }
                        scAdapter.notifyDataSetChanged();
                    }else{
                        if(cancleCheckAll){
                            gdcart_tv_xuanze.setText("全部选择");
                            gdcart_tv_xuanzecount.setText("共选中0件商品");
                            for(int i=0;i<list.size();i++){
                                list.get(i).setCheck(0);
                            }
                            scAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // A user tap sets cancleCheckAll back to true. refreshCheckView also restores it after its
        // own programmatic uncheck.
        gdcart_delcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleCheckAll = true;
            }
        });
    }

    /**
     * The back arrow closes the screen and the right-hand text toggles edit mode.
     */
    public void setTitleBar(){
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("购物车");
        selfTitleBar.setRightTvText("编辑");
        selfTitleBar.doRightTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode swaps the commit bar for the delete bar and tells the adapter
                // to show row checkboxes. The adapter is null until stock first loads, and in that
                // case only the bars change.
                if(!isEdit_actionbar){
                    isEdit_actionbar = true;
                    selfTitleBar.setRightTvText("取消");
                    gd_commit_ll.setVisibility(View.GONE);
                    gd_edit_ll.setVisibility(View.VISIBLE);
                    if(scAdapter != null) {
                        scAdapter.setEditAble(true);
                        scAdapter.notifyDataSetChanged();
                    }
                }else{
                    isEdit_actionbar = false;
                    selfTitleBar.setRightTvText("编辑");
                    gd_commit_ll.setVisibility(View.VISIBLE);
                    gd_edit_ll.setVisibility(View.GONE);
                    if(scAdapter != null) {
                        scAdapter.setEditAble(false);
                        scAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @OnClick({R.id.gdcart_delete_commit, R.id.gdcart_commit, R.id.gdcart_empty_btn})
    public void doOnClick(View v) {
        // One handler serves the three bound buttons, chosen by view id.
        switch (v.getId()) {
            case R.id.gdcart_delete_commit://删除
                // Every checked item is deleted by id, then this station's rows are reloaded from
                // the database. Unchecked items keep the quantities that edits already saved.
                if(list != null && list.size() >0){
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getCheck() == 1){
                            try {
                                db.delete(Goods.class, WhereBuilder.b("id", "=", list.get(i).getId()));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Clearing and refilling keeps the instance the adapter holds; assigning a new
                    // list would leave the adapter rendering the old one.
                    list.clear();
                    try {
                        List<Goods> tempList = db.findAll(Selector.from(Goods.class).where("stationId", "=", "" + stationId));
                        if (tempList != null) {
                            list.addAll(tempList);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // If nothing is left, the empty state shows and the Edit action is hidden.
                    if(list.size() == 0){
                        if(scAdapter != null) {
                            scAdapter.notifyDataSetChanged();
                        }
                        selfTitleBar.setRightTvGone();
                        gdcart_empty.setVisibility(View.VISIBLE);
                    }else{
                        scAdapter.notifyDataSetChanged();
                    }
                    refreshMoneyView();
                }
                break;
            case R.id.gdcart_commit:
                // Commit asks AppStackUtils to close both the goods-buying screen and this cart;
                // the cart-empty button closes only this cart.
                AppStackUtils.getInstance().killActivity(BuyGoodsActivity.class);
                AppStackUtils.getInstance().killActivity(GoodsCartActivity.class);
                break;
            case R.id.gdcart_empty_btn:
                AppStackUtils.getInstance().killActivity(GoodsCartActivity.class);
                break;
        }
    }

    /**
     * 获取商品列表
     */
    public void getGoodsList(final boolean firstIn) {
        // Requests current stock for the ids in commodityIds, with the user id read from Hawk
        // under key "id" (empty if absent). The subscription ends when the activity is destroyed.
        // firstIn selects the progress UI: the loading layout on first entry, the swipe indicator
        // on refresh.
        BaseApi.getRetrofit(NonoilService.class).stock(
                Hawk.<String>get("id", ""), commodityIds)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<List<GoodsStock>>())
                .subscribe(new RxSubscribe<List<GoodsStock>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (firstIn) {
                            loadLayout.showLoading();
                        }
                    }
                    @Override
                    public void onSuccess(List<GoodsStock> goodsStocks) {
                        super.onSuccess(goodsStocks);
                        if(goodsStocks != null && goodsStocks.size()>0){
                            //做数据匹配
                            List<GoodsStock> tempList = goodsStocks;
                            // For each stock entry, cart goods with the same id take that stock,
                            // and a quantity above it is lowered to it. For example, num 5 with
                            // stock 2 becomes 2, and stock 0 makes num 0 so the next loop drops
                            // the item. Goods absent from the response keep their old values.
                            for(int i=0;i<tempList.size();i++){
                                for(int j=0;j<list.size();j++){
                                    if(list.get(j).getId().equals(tempList.get(i).getId())){
                                        if(list.get(j).getNum()>tempList.get(i).getStock()){
                                            list.get(j).setNum(tempList.get(i).getStock());
                                        }
                                        list.get(j).setStock(tempList.get(i).getStock());
                                    }
                                }
                            }

                            /**
                             *可能出现全部卖完的情况
                             */
                            Iterator<Goods> iter = list.iterator();
                            while(iter.hasNext()){
                                Goods gd = iter.next();
                                if(gd.getNum() == 0){
                                    iter.remove();
                                }
                            }

                            //重新保存一次,清除本站记录
                            clearShopCart();

                            // Because the station's rows were just deleted, saving the adjusted
                            // list makes the stored cart match it, without the dropped items.
                            try {
                                db.saveAll(list);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            // The adapter is created on the first successful load over the shared
                            // list; later loads only notify it.
                            if(scAdapter == null){
                                scAdapter = new ShopCartAdapter(list);
                                gdLv.setAdapter(scAdapter);
                            }else{
                                scAdapter.notifyDataSetChanged();
                            }
                            refreshMoneyView();
                        }else{
                            // A null or empty response empties this station's stored cart and shows
                            // the empty state.
                            clearShopCart();
                            selfTitleBar.setRightTvGone();
                            gdcart_empty.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Failure is treated like an empty cart: the message is shown and the
                        // empty state is displayed; stored items are kept.
                        ToastStr("" + msg);
                        selfTitleBar.setRightTvGone();
                        gdcart_empty.setVisibility(View.VISIBLE);
                    }

                    // Ends whichever progress UI was active, the loading layout or the swipe
                    // indicators.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (firstIn) {
                            loadLayout.showContent();
                        } else {
                            handleRefreshLoad();
                        }
                    }
                });
    }

    /**
     * Stops the refresh and load-more indicators if they are running and does nothing when neither
     * is active.
     */
    public void handleRefreshLoad(){
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Deletes only the stored rows whose stationId matches this station, leaving other stations'
     * carts; a failure is only printed.
     */
    public void clearShopCart(){
        //清除本站记录
        try {
            db.delete(Goods.class, WhereBuilder.b("stationId", "=", "" + stationId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The total is the sum of sale price times quantity: 12.5×2 plus 3×1 gives 28.0, formatted by
     * DoubleUtils.getTwoPoint after "￥". The count shown is the number of distinct goods, not the
     * sum of quantities.
     */
    private void refreshMoneyView(){
        double money = 0.00;
        for(int i=0;i<list.size();i++){
            money += (list.get(i).getSaleMoney() * list.get(i).getNum());
        }
        //共 商品  件，实付￥
        gdcart_money_count.setText("" + list.size());
        gdcart_money.setText("￥" + DoubleUtils.getTwoPoint(money));
    }

    /**
     * While false, the header box's uncheck handler leaves item marks alone. refreshCheckView sets
     * it false only around its own setChecked(false).
     */
    private boolean cancleCheckAll = true;
    /**
     * 刷新check列表
     */
    private void refreshCheckView(){
        // Counts marked items and syncs the header. If all items are marked the header is checked;
        // otherwise it is unchecked without clearing any marks, so with 3 items and 2 marked it
        // shows 2 and both marks remain. An empty list gives equal counts and a checked header,
        // which the header listener ignores.
        int checkCount = 0;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getCheck() != 0){
                checkCount += 1;
            }
        }
        gdcart_tv_xuanzecount.setText("共选中" + checkCount + "件商品");
        if(list.size() == checkCount){
           gdcart_tv_xuanze.setText("取消全选");
            gdcart_delcart.setChecked(true);
        }else{
            cancleCheckAll = false;
            gdcart_tv_xuanze.setText("全部选中");
            gdcart_delcart.setChecked(false);
            cancleCheckAll = true;
        }
    }

    /**
     * Reuses row views through ShopCartViewHolder tags. Each getView call rebinds every listener
     * on the row, each capturing the current position.
     */
    public class ShopCartAdapter extends BaseAdapter {

        private List<Goods> goodsList;
        /**
         * These are scratch fields, overwritten on each getView; the listeners keep the holder and
         * position handed to them instead.
         */
        private Goods goods;
        private ShopCartViewHolder holder;

        public ShopCartAdapter(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Controls whether rows show their selection checkbox container; the title bar toggle sets
         * it before notifying.
         */
        private boolean isEdit;

        //区分编辑完成状态
        public void setEditAble(boolean isEdit) {
            this.isEdit = isEdit;
        }

        @Override
        public int getCount() {
            // The count follows the shared list, so a cleared list renders 0 rows.
            return goodsList != null ? goodsList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A holder is inflated and tagged only for new rows; a reused row gets its holder back
            // from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodscart_layout, parent, false);
                holder = new ShopCartViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ShopCartViewHolder) convertView.getTag();
            }
            goods = goodsList.get(position);
            if (isEdit) {
                holder.delbtn_ll.setVisibility(View.VISIBLE);
            } else {
                holder.delbtn_ll.setVisibility(View.GONE);
            }
            Glide.with(parent.getContext()).load(BaseUrl.url_img + goods.getPhoto())
                    .error(R.drawable.goods_default_icon)
                    .placeholder(R.drawable.goods_default_icon)
                    .into(holder.photo);
            holder.name.setText("" + goods.getName());
            holder.codition.setText("￥" + DoubleUtils.getTwoPoint(goods.getSaleMoney()));
            // The watcher from the row's previous binding is removed before setText. Otherwise,
            // setting this item's count would run the old watcher and save the value under the
            // previous position.
            if(holder.watcher != null){
                holder.count.removeTextChangedListener(holder.watcher);
            }
            // The shown count is at most the stock: num 4 with stock 3 shows 3. The new watcher is
            // not attached yet, so this does not save.
            if(goods.getNum()>goods.getStock()){
                holder.count.setText(""+goods.getStock());
            }else{
                holder.count.setText("" + goods.getNum());
            }

            // Plus reads the shown count, adds 1 and caps it at stock. Setting the text runs the
            // watcher, which stores the new value.
            holder.add.setOnClickListener(new MyClickListener(holder,position) {
                @Override
                void click(ShopCartViewHolder holder,View v, int position) {
                    int count = Integer.parseInt(holder.count.getText().toString()) + 1;
                    if(count> goodsList.get(position).getStock()){
                        count = goodsList.get(position).getStock();
                        ToastStr("该商品只剩库存"+count+"件，已自动为您调整");
                    }
                    holder.count.setText("" + count);
                }
            });
            // Minus never goes below 1: from 1 it shows a warning and stays at 1.
            holder.minus.setOnClickListener(new MyClickListener(holder,position) {
                @Override
                void click(ShopCartViewHolder holder,View v, int position) {
                    int count = Integer.parseInt(holder.count.getText().toString()) - 1;
                    if (count <= 0) {
                        count = 1;
                        ToastStr("商品数量不能小于1件");
                    }
                    holder.count.setText("" + count);
                }
            });
            // The watcher is kept on the holder so the next rebind can remove it. Empty or
            // unparsable text becomes 1, and a value above stock is replaced by the stock; the
            // replacement re-enters this watcher, which then saves it. Only an accepted value
            // updates num, the database's num column and the totals.
            holder.count.addTextChangedListener(holder.watcher = new MyTextWather(holder,position) {
                @Override
                void afterTextChanged(ShopCartViewHolder holder,Editable s, final int position) {
                    if (StringFnUtils.isNotEmpty(s.toString())) {
                        try {
                            int count = Integer.parseInt(s.toString());
                            if(count> goodsList.get(position).getStock()){
                                count = goodsList.get(position).getStock();
                                ToastStr("该商品只剩库存"+count+"件，已自动为您调整");
                                holder.count.setText(""+count);
                            }else{
                                goodsList.get(position).setNum(count);
                                //保存商品数量
                                try {
                                    db.update(goodsList.get(position), WhereBuilder.b("id", "=",
                                            goodsList.get(position).getId()), "num");
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                refreshMoneyView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastStr("商品数量非法，已为你自动调整为1件");
                            holder.count.setText("1");
                        }
                    } else {
                        ToastStr("商品数量不能空，已为你自动调整为1件");
                        holder.count.setText("1");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
            //显示当前状态
            holder.delbtn.setOnCheckedChangeListener(null);
            // The listener was detached just above, so restoring this item's state on a reused row
            // does not fire a listener bound to another position.
            if(goods.getCheck() == 0){
                holder.delbtn.setChecked(false);
            }else{
                holder.delbtn.setChecked(true);
            }
            // A user toggle marks or unmarks the item at this position and refreshes the selection
            // count and the header box.
            holder.delbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        goodsList.get(position).setCheck(1);
                    }else{
                        goodsList.get(position).setCheck(0);
                    }
                    refreshCheckView();
                }
            });
            return convertView;
        }

        /**
         * Keeps the holder and position given at bind time and passes them to click, so each row's
         * button acts on the item it was bound with.
         */
        abstract class MyClickListener implements View.OnClickListener{
            private int position;
            private ShopCartViewHolder holder;
            public MyClickListener(ShopCartViewHolder holder,int pos){
                this.position = pos;
                this.holder = holder;
            }
            @Override
            public void onClick(View v) {
                click(holder,v,position);
            }
            abstract void click(ShopCartViewHolder holder,View v, int position);
        }

        /**
         * Forwards only afterTextChanged, with the bound holder and position; subclasses implement
         * the other two TextWatcher methods.
         */
        abstract class MyTextWather implements TextWatcher{
            private int position;
            private ShopCartViewHolder holder;
            public MyTextWather(ShopCartViewHolder holder,int pos){
                this.position = pos;
                this.holder = holder;
            }
            @Override

            public void afterTextChanged(Editable s) {
                afterTextChanged(holder,s,position);
            }
            abstract void afterTextChanged(ShopCartViewHolder holder,Editable s, final int position);
        }

        /**
         * Holds one row's views, bound in the constructor. watcher is the TextWatcher currently on
         * count, or null before the row's first bind.
         */
        class ShopCartViewHolder {
            @Bind(R.id.item_gdcart_photo)
            ImageView photo;
            @Bind(R.id.item_gdcart_name)
            TextView name;
            @Bind(R.id.item_gdcart_codition)
            TextView codition;
            @Bind(R.id.item_gdcart_add)
            Button add;
            @Bind(R.id.item_gdcart_minus)
            Button minus;
            @Bind(R.id.item_gdcart_count)
            EditText count;
            @Bind(R.id.item_gdcart_delbtn_ll)
            LinearLayout delbtn_ll;
            @Bind(R.id.item_gdcart_delbtn)
            CheckBox delbtn;
            TextWatcher watcher;

            public ShopCartViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
