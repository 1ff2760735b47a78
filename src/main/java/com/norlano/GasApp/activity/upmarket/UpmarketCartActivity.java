/*
 * Shows a shopping cart held in a local DbUtils table of UpMarketCommodity rows, checks it against
 * server details for each period, and lets the user change counts, mark and delete items, or go to
 * checkout. onCreate loads the list, and getCarCommodityDetail sends its period ids, trims and
 * caps the items against the reply, rewrites the table and sorts both lists. The activity's list
 * is the same object every CartAdapter edits, and the adapter reads detailList by row position, so
 * the sort is what pairs rows with details. Switching between normal and edit mode replaces the
 * adapter. Count edits are written to the table and recompute the totals.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Context;
import android.content.Intent;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.FindCarCommodity;
import com.norlano.GasApp.bean.FindCarCommodityDetail;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.db.sqlite.WhereBuilder;
import com.norlano.GasApp.xutils.exception.DbException;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpmarketCartActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    /**
     * Created in onCreate. Every cart read and write goes through it.
     */
    DbUtils db;
    /**
     * True while the title bar shows the edit layout. clickDelCommit sets it back to false.
     */
    boolean isEdit_actionbar = false;
    CartAdapter adapter;
    /**
     * Set by findAll in onCreate. The same object is handed to each CartAdapter, so removals and
     * count changes made on either side show on both.
     */
    List<UpMarketCommodity> list;
    /**
     * Replaced on each successful reply. If the reply is null it keeps its old value.
     */
    List<FindCarCommodityDetail> detailList = new ArrayList<>();
    @Bind(R.id.upmarketcart_delcart)
    CheckBox upmarketcart_delcart;
    @Bind(R.id.swipe_target)
    ListView cartLv;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.upmarket_commit_ll)
    LinearLayout upmarket_commit_ll;
    @Bind(R.id.upmarket_edit_ll)
    LinearLayout upmarket_edit_ll;
    @Bind(R.id.upmarketcart_tv_xuanze)
    TextView upmarketcart_tv_xuanze;
    @Bind(R.id.upmarketcart_tv_xuanzecount)
    TextView upmarketcart_tv_xuanzecount;
    @Bind(R.id.upmarketcart_money)
    TextView upmarketcart_money;
    @Bind(R.id.upmarketcart_empty)
    LinearLayout upmarketcart_empty;
    @Bind(R.id.upmarketcart_money_count)
    TextView upmarketcart_money_count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarketcart);
        // Must follow setContentView, because it looks up views in the inflated layout. Must
        // precede setTitleBar, which uses selfTitleBar.
        ButterKnife.bind(this);
        AppStackUtils.getInstance().addActivity(this);
        db = DbUtils.create(this);

        setTitleBar();

        try {
            list = db.findAll(UpMarketCommodity.class);
            // Makes the same visibility changes as showEmptyCart.
            if (db.count(UpMarketCommodity.class) == 0){
                selfTitleBar.setRightTvGone();
                swipeToLoadLayout.setVisibility(View.GONE);
                upmarket_commit_ll.setVisibility(View.GONE);
                upmarket_edit_ll.setVisibility(View.GONE);
                upmarketcart_empty.setVisibility(View.VISIBLE);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        swipeToLoadLayout.setOnRefreshListener(() -> getCarCommodityDetail());
        if (list != null && list.size() > 0) {
            // Posted 100 ms later on the layout's UI thread. No adapter is set in onCreate, so
            // stored items appear only once a reply takes the matching-size branch.
            swipeToLoadLayout.postDelayed(() -> getCarCommodityDetail(), 100);
        }
        // isEdit and isAllSel are fixed per adapter, so toggling select-all builds a new edit-mode
        // adapter. Its constructor then marks or unmarks every item.
        upmarketcart_delcart.setOnClickListener(v -> {
            // A CheckBox toggles before its click listener runs, so isChecked already holds the
            // new state.
            if (upmarketcart_delcart.isChecked()) {
                adapter = new CartAdapter(list, UpmarketCartActivity.this, true, true);
                cartLv.setAdapter(adapter);
            } else {
                adapter = new CartAdapter(list, UpmarketCartActivity.this, true, false);
                cartLv.setAdapter(adapter);
            }
        });
    }


    /**
     * Each press of the right title text builds a fresh adapter. Its isAllSel of false clears
     * isDel on every item in memory, so marks never carry over between modes.
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("购物车");
        selfTitleBar.setRightTvText("编辑");


        selfTitleBar.doRightTvClick(v -> {
            if (!isEdit_actionbar) {  //不在编辑状态点击编辑切换为编辑状态
                // Enters edit mode: rows get delete checkboxes, and the delete bar replaces the
                // commit bar.
                adapter = new CartAdapter(list, UpmarketCartActivity.this, true, false);
                cartLv.setAdapter(adapter);
                isEdit_actionbar = true;
                selfTitleBar.setRightTvText("取消");
                upmarket_commit_ll.setVisibility(View.GONE);
                upmarket_edit_ll.setVisibility(View.VISIBLE);

            } else {
                // Leaves edit mode: rows show no checkbox, and the commit bar returns.
                adapter = new CartAdapter(list, UpmarketCartActivity.this, false, false);
                cartLv.setAdapter(adapter);
                isEdit_actionbar = false;
                selfTitleBar.setRightTvText("编辑");
                upmarket_commit_ll.setVisibility(View.VISIBLE);
                upmarket_edit_ll.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 初始化总钱数和U瓶数的TextView
     */
    final void initMoneyView() {
        // Sums num × base money and num × base score over all items. For example, num 2 at money
        // 10 plus num 3 at score 5 gives money 20 and u_pim 15.
        int money = 0;
        int u_pim = 0;
        for (int i = 0; i < list.size(); i++) {
            int changemoney = list.get(i).getBaseChangeMoney();
            money += list.get(i).getNum() * changemoney;

            int changescore = list.get(i).getBaseChangeScore();
            u_pim += list.get(i).getNum() * changescore;
        }
        // Shows how many items there are, not the sum of their nums. Counts 2 and 3 show as 2.
        upmarketcart_money_count.setText(list.size() + "");
        upmarketcart_money.setText("￥" + money + "   U瓶" + u_pim);
    }

    @OnClick(R.id.upmarketcart_empty_btn)
    public void click_upmarketcart_empty_btn(View view) {
        // Hands off to AppStackUtils, which onCreate registered this activity with.
        AppStackUtils.getInstance().KillOtherActivity(MainActivity.class);
    }

    /**
     * 删除商品点击事件
     */
    @OnClick(R.id.upmarketcart_delete_commit)
    public void clickDelCommit(View view) {
        // Walks backwards so each removal does not shift an element that has not been checked yet.
        // Going forward over [A marked, B marked], removing A moves B to index 0 and the loop
        // skips it.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getIsDel()) {
                list.remove(i);
            }
        }
        try {
            // Replaces the whole table with the remaining list, so the stored rows match memory.
            // The items left all have isDel false.
            db.deleteAll(UpMarketCommodity.class);
            db.saveAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
        initMoneyView();

        // Returns to normal mode the same way the cancel branch of the title toggle does.
        adapter = new CartAdapter(list, UpmarketCartActivity.this, false, false);
        cartLv.setAdapter(adapter);
        isEdit_actionbar = false;
        selfTitleBar.setRightTvText("编辑");
        upmarket_commit_ll.setVisibility(View.VISIBLE);
        upmarket_edit_ll.setVisibility(View.GONE);

        //购物车商品全部删除后显示空购物车界面
        if (list.size()==0){
            showEmptyCart();
        }


    }

    private void showEmptyCart() {
        selfTitleBar.setRightTvGone();
        swipeToLoadLayout.setVisibility(View.GONE);
        upmarket_commit_ll.setVisibility(View.GONE);
        upmarket_edit_ll.setVisibility(View.GONE);
        upmarketcart_empty.setVisibility(View.VISIBLE);
    }


    /**
     * 结算点击事件
     */
    @OnClick(R.id.upmarketcart_commit)
    public void clickCommit(View view) {
        // The cast succeeds only if the list's runtime class implements Serializable. Otherwise it
        // throws ClassCastException. Each item's num and isDel go along with it.
        Intent intent = new Intent(UpmarketCartActivity.this, UpmarketBuyActivity.class);
        intent.putExtra("list", (Serializable) list);
        openActivity(intent);
    }


    /**
     * 查询购物车
     */
    public void getCarCommodityDetail() {
        // Joins period ids with commas and drops the trailing one, so "11" and "12" become
        // "11,12". An empty list sends "".
        String str_commodityPeriodIds = "";
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                str_commodityPeriodIds += list.get(i).getCommodityPeriodId() + ",";
            }
            str_commodityPeriodIds = str_commodityPeriodIds.substring(0, str_commodityPeriodIds.length() - 1);
        }
        // The user id comes from Hawk under "id", with "" as the default. bindUntilEvent(DESTROY)
        // stops delivery once the activity is destroyed.
        BaseApi.getRetrofit(UpimMaketService.class).cart(
                Hawk.get("id", ""),
                str_commodityPeriodIds)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<FindCarCommodity>())
                .subscribe(new RxSubscribe<FindCarCommodity>(getApplicationContext()) {
                    @Override
                    public void onSuccess(FindCarCommodity findCarCommodity) {
                        super.onSuccess(findCarCommodity);

                        if (findCarCommodity != null) {
                            detailList = findCarCommodity.getList();
                        }
                        if (detailList != null) {
                            // Items are reconciled only when the server returns exactly one detail
                            // per local item. For example, 3 local items with 2 details clears the
                            // whole cart from both the table and memory.
                            if (detailList.size() > 0 && detailList.size() == list.size()) {
                                // Backwards for safe removal by index. An item whose period id has
                                // no matching detail leaves j equal to the size and is dropped.
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    String str_peroidId = list.get(i).getCommodityPeriodId();
                                    int j = 0;
                                    for (j = 0; j < detailList.size(); j++) {
                                        if (str_peroidId.equals(detailList.get(j).getCommodityPeriodId())) {
                                            break;
                                        }
                                    }
                                    if (j == detailList.size()) {
                                        list.remove(i);
                                        continue;
                                    }
                                    // Remaining = total minus joined. Total 100 with 95 joined
                                    // leaves 5, so a num of 8 becomes 5. At 0 the item and its
                                    // detail are both removed, keeping the two lists the same
                                    // length.
                                    int leftTimes = detailList.get(j).getTotalTimes() -
                                            detailList.get(j).getTotalJoinTimes();
                                    if (list.get(i).getNum() > leftTimes) {
                                        list.get(i).setNum(leftTimes);
                                    }
                                    if (leftTimes == 0) {
                                        list.remove(i);
                                        detailList.remove(j);
                                    }
                                }

                                try {
                                    db.deleteAll(UpMarketCommodity.class);
                                    db.saveAll(list);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                // The fresh adapter starts in normal mode over the reconciled
                                // list.
                                adapter = new CartAdapter(list, UpmarketCartActivity.this, false, false);
                                cartLv.setAdapter(adapter);
                            } else {
                                try {
                                    db.deleteAll(UpMarketCommodity.class);
                                    list.clear();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                db.deleteAll(UpMarketCommodity.class);
                                list.clear();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        //排序
                        Collections.sort(list, (first, second) -> first.getCommodityPeriodId().compareTo(second.getCommodityPeriodId()));
                        if (detailList != null) {
                            Collections.sort(detailList, (first, second) -> first.getCommodityPeriodId().compareTo(second.getCommodityPeriodId()));
                        }
                        // Runs after the sort, since the adapter holds this same list object.
                        initMoneyView();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (list.size() == 0) {
                            showEmptyCart();
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        super.onFailure(i, msg);
                        ToastStr(msg + "");
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish is where the pull-to-refresh indicator is stopped.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * 结束刷新
     */
    public void handleRefreshLoad() {
        // Clears both indicators, each only if it is active.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * An inner class, so it reads the activity's detailList, db and footer TextViews directly. The
     * constructor writes isAllSel into every item's isDel and sets the select-all label.
     */
    class CartAdapter extends BaseAdapter {
        List<UpMarketCommodity> list;
        Context context;
        LayoutInflater layoutInflater;
        boolean isEdit;
        boolean isAllSel;
        /**
         * One value shared by all rows. Each getView, each text change and each add click
         * overwrites it, and the add button caps against its own row's value when it has one.
         */
        int leftTiems = 0;

        public CartAdapter(List<UpMarketCommodity> list, Context context, boolean isEdit, boolean isAllSel) {
            this.list = list;
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.isEdit = isEdit;
            this.isAllSel = isAllSel;
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setIsDel(isAllSel);
                }
            }
            if (isAllSel) {
                upmarketcart_tv_xuanze.setText("取消全选");
            } else {
                upmarketcart_tv_xuanze.setText("全部选择");
                // The count label is reset only here. When isAllSel is true, each row's
                // setChecked(true) in getView fires its checkbox listener, and that listener
                // updates the label.
                upmarketcart_tv_xuanzecount.setText("共选择0件奖品");
            }
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row gets
            // fresh listeners and no recycled watcher acts on another row's item.
            convertView = layoutInflater.inflate(R.layout.item_upmarketcart, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.item_upmarketcart_photo);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_upmarketcart_name);
            viewHolder.codition = (TextView) convertView.findViewById(R.id.item_upmarketcart_codition);
            viewHolder.add = (Button) convertView.findViewById(R.id.item_upmarketcart_add);
            viewHolder.minus = (Button) convertView.findViewById(R.id.item_upmarketcart_minus);
            viewHolder.count = (EditText) convertView.findViewById(R.id.item_upmarketcart_count);
            viewHolder.delbtn_ll = (LinearLayout) convertView.findViewById(R.id.item_upmarketcart_delbtn_ll);
            viewHolder.delbtn = (CheckBox) convertView.findViewById(R.id.item_upmarketcart_delbtn);
            viewHolder.upmarketcart_showtype = (Button) convertView.findViewById(R.id.upmarketcart_showtype);

            // A nonzero base money gets the cash label. Otherwise a nonzero base score gets the
            // other label and background. If both are zero, the layout's defaults stay.
            if (list.get(position).getBaseChangeMoney() != 0){
                viewHolder.upmarketcart_showtype.setText("现金");
            }else if (list.get(position).getBaseChangeScore() != 0){
                viewHolder.upmarketcart_showtype.setText("U瓶");
                viewHolder.upmarketcart_showtype.setBackgroundResource(R.drawable.upmarket_showtype_money);
            }

            Glide.with(parent.getContext())
                    .load(BaseUrl.url_img + list.get(position).getPhoto())
                    .into(viewHolder.photo);
            viewHolder.name.setText(list.get(position).getCommodityName());
            viewHolder.count.setText(list.get(position).getNum() + "");

            // The detail is picked by row position. Before the first successful reply detailList
            // is empty, so no condition text is shown.
            if (detailList != null && position < detailList.size()) {
                leftTiems = detailList.get(position).getTotalTimes() -
                        detailList.get(position).getTotalJoinTimes();
                viewHolder.codition.setText("总需：" + detailList.get(position).getTotalTimes() + "人次" +
                        "    剩余：" + leftTiems + "人次");
            }


            if (isEdit) {
                viewHolder.delbtn_ll.setVisibility(View.VISIBLE);
            } else {
                viewHolder.delbtn_ll.setVisibility(View.GONE);
            }
            viewHolder.add.setOnClickListener(v -> {
                // Adds 1 to the shown count and caps it at the remaining number. Count 5 with 5
                // left gives 6, which is set back to 5 with a toast. setText then fires
                // afterTextChanged, which saves the value.
                int _add_count = Integer.parseInt(viewHolder.count.getText().toString()) + 1;
                if (detailList != null && position < detailList.size()) {
                    leftTiems = detailList.get(position).getTotalTimes() -
                            detailList.get(position).getTotalJoinTimes();
                }


                if (_add_count > leftTiems) {
                    _add_count = leftTiems;
                    ToastStr("本期仅剩" + leftTiems + "人次可参与，已自动为您调整");
                }
                viewHolder.count.setText(_add_count + "");
            });
            viewHolder.minus.setOnClickListener(v -> {
                // Count 1 gives 0, which is reset to 1 with a toast, so the floor is 1.
                int _minus_count = Integer.parseInt(viewHolder.count.getText().toString()) - 1;
                if (_minus_count == 0) {
                    ToastStr("商品数量不能小于1个");
                    _minus_count = 1;
                }
                viewHolder.count.setText(_minus_count + "");
            });

            viewHolder.count.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is skipped in both the in-memory item and the row found by period
                    // id, so clearing the field keeps the last saved num.
                    String selectPeriodId = list.get(position).getCommodityPeriodId();
                    if (!viewHolder.count.getText().toString().equals("")){
                        list.get(position).setNum(Integer.parseInt(viewHolder.count.getText().toString()));
                    }

                    try {
                        UpMarketCommodity Bean_upmarketCommodity = db.findFirst(Selector.from(UpMarketCommodity.class)
                                .where("commodityPeriodId", "=", selectPeriodId));

                        //输入为空时不更新数据库中的数量
                        if (!viewHolder.count.getText().toString().equals("")){
                            Bean_upmarketCommodity.setNum(Integer.parseInt(viewHolder.count.getText().toString()));
                            db.update(Bean_upmarketCommodity, WhereBuilder.b("commodityPeriodId",
                                                    "=", selectPeriodId)
                                    , "num");
                        }

                    } catch (DbException e) {
                        e.printStackTrace();
                    }


                    // A value above the remaining number is replaced by it. That setText re-enters
                    // afterTextChanged once more and saves the capped value. Typing 9 with 5 left
                    // saves 9, then 5.
                    if (detailList != null && position < detailList.size()) {
                        leftTiems = detailList.get(position).getTotalTimes() -
                                detailList.get(position).getTotalJoinTimes();
                        if ((!viewHolder.count.getText().toString().equals("")) && ((Integer.parseInt(viewHolder.count.getText().toString().trim()) > leftTiems))) {
                            ToastStr("本期仅剩" + leftTiems + "人次可参与，已自动为您调整");
                            viewHolder.count.setText(leftTiems + "");
                        }
                    }

                    // Totals are recomputed on every text change, including those made by add,
                    // minus and the cap.
                    initMoneyView();

                }
            });


            //CheckBox事件处理
            viewHolder.delbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Updates this item's isDel, keeps the select-all box in step, writes isDel for
                // all items, then recounts the marks.
                int SelCount = 0;
                if (isChecked) {
                    list.get(position).setIsDel(true);
                    //全部选中时勾选全选框
                    int j = 0;
                    // j reaches the size only when every item is marked. setChecked on the
                    // select-all box does not fire its click listener, so the adapter is not
                    // rebuilt.
                    for (j = 0; j < list.size(); j++) {
                        if (!(list.get(j).getIsDel())) {
                            break;
                        }
                    }
                    if (j >= list.size()) {
                        upmarketcart_delcart.setChecked(true);
                    }

                    try {
                        db.updateAll(list, "isDel");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {

                    list.get(position).setIsDel(false);
                    //有未选中的商品时取消全选框
                    for (int j = 0; j < list.size(); j++) {
                        if (!(list.get(j).getIsDel())) {
                            upmarketcart_delcart.setChecked(false);
                        }
                    }

                    try {
                        db.updateAll(list, "isDel");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

                // With 3 items and 2 marked, the count label shows 2 and the select label keeps
                // its select-all text.
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getIsDel()) {
                        SelCount++;
                    }
                }

                upmarketcart_tv_xuanzecount.setText("共选择" + SelCount + "件奖品");
                if (SelCount == list.size()) {
                    upmarketcart_tv_xuanze.setText("取消全选");
                } else {
                    upmarketcart_tv_xuanze.setText("全部选择");
                }

            });

            // The listener is already attached, so setChecked runs it whenever the state changes.
            // Each row shows its own item's isDel, which the constructor set to isAllSel.
            viewHolder.delbtn.setChecked(list.get(position).getIsDel());


            return convertView;
        }

        /**
         * Built anew in each getView and never stored as a tag. It only holds the row's views for
         * the listeners made in that call.
         */
        class ViewHolder {
            public ImageView photo;
            public TextView name;
            public TextView codition;
            public Button add;
            public Button minus;
            public EditText count;
            public LinearLayout delbtn_ll;
            public CheckBox delbtn;
            public Button upmarketcart_showtype;//兑换方式
        }
    }


}
