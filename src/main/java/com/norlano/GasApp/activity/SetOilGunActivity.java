/*
 * Runs the one-tap refuel screen. It fetches a station's data for a scanned id, fills in the
 * station details, and lets the user enter a gun number and amount on custom keypads. It then
 * submits an order whose response decides which payment screen opens. onCreate binds the views and
 * starts getScanToRefuel, and a successful fetch stores scanRefuel and calls initView, so gun
 * matching, the cart and order creation all need that fetch to have succeeded first. The commit
 * click validates the input and opens a confirmation dialog whose confirm button calls
 * GenConsumerOrder. That method is called again, with different flags, from its own
 * voucher-shortage dialog and from the company-payment dialog. The shop cart is read from the
 * local database in onResume and initView, and its rows (list) and total (noilMoney) feed both the
 * dialog and the order.
 */
package com.norlano.GasApp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.company.BanlancePayActivity;
import com.norlano.GasApp.activity.company.SignCompanyActivity;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.OilGun;
import com.norlano.GasApp.bean.ScanRefuel;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.PopTipsUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.key.KeyboardUtil;
import com.norlano.GasApp.view.key.KeyboardUtilOilgun;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.exception.DbException;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetOilGunActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.loading_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.gasstation_ratingbar)
    RatingBar gasstation_ratingbar;
    @Bind(R.id.gasstaion_location)
    TextView gasstaion_location;
    @Bind(R.id.setoilgun_setgun)
    EditText setoilgun_setgun;
    @Bind(R.id.setoilgun_oiltype)
    TextView setoilgun_oiltype;
    @Bind(R.id.setoilgun_setcarnum)
    TextView setoilgun_setcarnum;
    @Bind(R.id.setoilgun_price)
    EditText setoilgun_price;
    @Bind(R.id.setoilgun_scrollview)
    ScrollView setoilgun_scrollview;
    @Bind(R.id.setoilgun_name)
    TextView setoilgun_name;
    @Bind(R.id.setoilgun_distance)
    TextView setoilgun_distance;
    @Bind(R.id.setoilgun_setInvoice)
    TextView setoilgun_setInvoice;
    @Bind(R.id.setoilgun_set100)
    TextView setoilgun_set100;
    @Bind(R.id.setoilgun_set200)
    TextView setoilgun_set200;
    @Bind(R.id.setoilgun_set300)
    TextView setoilgun_set300;
    @Bind(R.id.setoilgun_rl_buygoods)
    LinearLayout setoilgun_rl_buygoods;
    @Bind(R.id.setoilgun_rl_shopcart)
    LinearLayout setoilgun_rl_shopcart;
    @Bind(R.id.setoilgun_noil_count)
    TextView setoilgun_noil_count;
    @Bind(R.id.setoilgun_noil_money)
    TextView setoilgun_noil_money;
    @Bind(R.id.setoilgun_logo)
    ImageView setoilgun_logo;
    @Bind(R.id.vip_rl_setinvoice_content)
    LinearLayout vip_rl_setinvoice_content;
    @Bind(R.id.vip_setInvoice)
    TextView vip_setInvoice;
    @Bind(R.id.vip_setinvoice_tag)
    ImageView vip_setinvoice_tag;
    @Bind(R.id.setoilgun_rl_setinvoice)
    LinearLayout setoilgun_rl_setinvoice;
    /**
     * Holds the dialog opened most recently. The button lambdas dismiss through this field when
     * clicked, so opening a new dialog changes which dialog they dismiss.
     */
    BaseDialog mDialog;
    /**
     * Station data from the last successful fetch. It stays null until then, which refreshShopCart
     * checks before reading the cart.
     */
    private ScanRefuel scanRefuel;
    /**
     * Scanned id taken from the "mapId" extra and sent with the user id when fetching the station.
     */
    private String str_mapId;
    /**
     * Local database that holds the cart's Goods rows, filtered by stationId.
     */
    private DbUtils db;
    /**
     * Cart total, summed as sale price times quantity by refreshShopCart. A value of 0 makes the
     * confirmation dialog hide its goods line.
     */
    double noilMoney = 0.00;
    /**
     * Builder of the dialog created last; its content view is used to find and fill that dialog's
     * widgets.
     */
    private BaseDialog.Builder builder;
    /* 金额数字键盘 */
    private KeyboardUtil keyboardUtil;
    /* 油枪号键盘 */
    private KeyboardUtilOilgun keyboardUtil_oilgun;
    /**
     * Cart rows for the current station from the last successful query. A non-empty list makes the
     * confirm path pass useCompany "1", which is when GenConsumerOrder adds cart ids and counts to
     * the order.
     */
    List<Goods> list;
    /**
     * Copied from scanRefuel in initView. It keys the cart query and is passed to the station,
     * shop and cart screens.
     */
    String stationId;
    /**
     * One shared Intent field that every navigation in this class overwrites before opening a
     * screen.
     */
    Intent intent;
    /**
     * Last order response from GenConsumerOrder; its type and status choose the next screen.
     */
    SetOilGun oilGun;
    /**
     * Set to 1 when the user answers "no" in the company dialog. The voucher-shortage retry sends
     * it as useCompany when the cart is empty and then resets it to 0.
     */
    int companyPayCancle = 0;//0 代表未取消

    /**
     * The soft input mode is set before super.onCreate and setContentView, so the window starts
     * with the system keyboard hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* 进入页面时始终隐藏软键盘 */
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setoilgun);
        ButterKnife.bind(this);
        db = DbUtils.create(this);
        // The request sends this id, so it has to be read before getScanToRefuel runs at the end
        // of onCreate.
        str_mapId = getIntent().getStringExtra("mapId");

        /* 禁止弹出键盘  金额 输入框 */
        setoilgun_price.setInputType(InputType.TYPE_NULL);
        /* 禁止弹出键盘  油枪号 输入框 */
        setoilgun_setgun.setInputType(InputType.TYPE_NULL);
        /* 发票默认未选中 */
        vip_setinvoice_tag.setTag("0");
        /* 绑定自定义键盘 */
        keyboardUtil = new KeyboardUtil(this, getApplicationContext(),
                setoilgun_price, setoilgun_scrollview);
        keyboardUtil_oilgun = new KeyboardUtilOilgun(this,
                getApplicationContext(), setoilgun_setgun, setoilgun_scrollview);
        setTitleBar();
        // Retry repeats the same fetch, and onStart of that request shows the loading state again.
        loadLayout.setOnRetryClickListener(v -> getScanToRefuel());
        getScanToRefuel();

        // Tapping the amount field hides the gun keypad if it is open and hides the system
        // keyboard. It then scrolls the form to the bottom and shows the amount keypad. Returning
        // false leaves the touch unconsumed, so the EditText still handles focus and the cursor.
        setoilgun_price.setOnTouchListener((v, event) -> {
            if (keyboardUtil_oilgun.getShown()) {
                keyboardUtil_oilgun.hideKeyboard();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            setoilgun_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            keyboardUtil.showKeyboard();
            return false;
        });
        // Same sequence for the gun number field with the two keypads swapped, so a touch on
        // either field leaves only that field's keypad shown.
        setoilgun_setgun.setOnTouchListener((v, event) -> {
            if (keyboardUtil.getShown()) {
                keyboardUtil.hideKeyboard();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            setoilgun_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            keyboardUtil_oilgun.showKeyboard();
            return false;
        });

    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("一键加油");
    }

    /**
     * Back closes an open keypad first, the amount keypad before the gun keypad. The activity
     * finishes only when neither keypad is showing.
     */
    @Override
    public void onBackPressed() {
        if (keyboardUtil.getShown()) {
            keyboardUtil.hideKeyboard();
        } else if (keyboardUtil_oilgun.getShown()) {
            keyboardUtil_oilgun.hideKeyboard();
        } else {
            finish();
        }
    }

    /**
     * 事件绑定
     *
     * @param v
     */
    @OnClick({R.id.setoilgun_set100, R.id.setoilgun_set200, R.id.setoilgun_set300, R.id.setoilgun_commit, R.id.setoilgun_rl_shopcart,
            R.id.setoilgun_rl_buygoods, R.id.setoilgun_station, R.id.setoilgun_rl_setcarnum, R.id.setoilgun_linearlayout, R.id.setoilgun_rl_setinvoice})
    public void doOnClick(View v) {
        // Dispatches on the clicked view's id; any id not listed falls to default and does
        // nothing.
        switch (v.getId()) {
            // A background tap hides the system keyboard and only the amount keypad, then scrolls
            // the form back to the top.
            case R.id.setoilgun_linearlayout:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                setoilgun_scrollview.fullScroll(ScrollView.FOCUS_UP);
                keyboardUtil.hideKeyboard();
                break;
            // Opens the station detail screen with the stationId copied in initView and the flag
            // "isFromVip" set to "1".
            case R.id.setoilgun_station:
                intent = new Intent(getApplicationContext(), GasStationDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("stationId", this.stationId);
                bundle.putString("isFromVip", "1");
                intent.putExtras(bundle);
                openActivity(intent);
                break;
            // Opens the plate picker with request code 2 and the current plate. onActivityResult
            // takes the chosen plate from result code 110.
            case R.id.setoilgun_rl_setcarnum://车牌号
                intent = new Intent(getApplicationContext(), MyCarNumActivity.class);
                intent.putExtra("CarNum", setoilgun_setcarnum.getText().toString());
                intent.putExtra("operrateType", 1);
                openActivity(intent, 2);
                break;

            // The tag on vip_setinvoice_tag stores the invoice choice as "0" or "1", and
            // GenConsumerOrder reads the same tag to decide whether to send invoiceTitle.
            // Switching it on shows the title row and pre-fills the user's saved title if there is
            // one.
            case R.id.setoilgun_rl_setinvoice://发票
                if ("0".equals(vip_setinvoice_tag.getTag())) {
                    vip_setinvoice_tag.setTag("1");
                    vip_setinvoice_tag.setImageResource(R.drawable.pay_type_select);
                    vip_rl_setinvoice_content.setVisibility(View.VISIBLE);
                    if (StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getInvoiceTitle())) {
                        vip_setInvoice.setText(StaticUser.getStaticUser().getInvoiceTitle());
                    }
                    // The row opens the invoice picker, also with request code 2, which answers
                    // with result code 120. Setting the listener again on each switch-on replaces
                    // the old one, and a GONE row receives no clicks while the choice is off.
                    vip_rl_setinvoice_content.setOnClickListener(v1 -> {
                        intent = new Intent(SetOilGunActivity.this, MyInvoiceActivity.class);
                        intent.putExtra("Invoice", "");
                        intent.putExtra("operrateType", 1);
                        SetOilGunActivity.this.openActivity(intent, 2);
                    });
                } else {
                    vip_setinvoice_tag.setTag("0");
                    vip_setinvoice_tag.setImageResource(R.drawable.pay_type_unslect);
                    vip_rl_setinvoice_content.setVisibility(View.GONE);
                }
                break;

            // The shop and cart screens are keyed by stationId. On return, onResume calls
            // refreshShopCart, so changes to the cart show up here.
            case R.id.setoilgun_rl_buygoods://便利店
                intent = new Intent(getApplicationContext(), BuyGoodsActivity.class);
                intent.putExtra("stationId", this.stationId);
                openActivity(intent);
                break;
            case R.id.setoilgun_rl_shopcart://购物车
                intent = new Intent(getApplicationContext(), GoodsCartActivity.class);
                intent.putExtra("stationId", this.stationId);
                openActivity(intent);
                break;
            // Each preset highlights itself, clears the other two, and writes its amount into the
            // price field that the commit checks read.
            case R.id.setoilgun_set100://100
                setoilgun_set100.setBackgroundResource(R.drawable.selmoney_true);
                setoilgun_set200.setBackgroundResource(R.drawable.selmoney_false);
                setoilgun_set300.setBackgroundResource(R.drawable.selmoney_false);
                setoilgun_price.setText("100");
                break;
            case R.id.setoilgun_set200://200
                setoilgun_set100.setBackgroundResource(R.drawable.selmoney_false);
                setoilgun_set200.setBackgroundResource(R.drawable.selmoney_true);
                setoilgun_set300.setBackgroundResource(R.drawable.selmoney_false);
                setoilgun_price.setText("200");
                break;
            case R.id.setoilgun_set300://300
                setoilgun_set100.setBackgroundResource(R.drawable.selmoney_false);
                setoilgun_set200.setBackgroundResource(R.drawable.selmoney_false);
                setoilgun_set300.setBackgroundResource(R.drawable.selmoney_true);
                setoilgun_price.setText("300");
                break;
            // The checks run in order and stop at the first failure: the gun watcher's no-match
            // text in the oil type label, an empty plate, an amount rejected by
            // StaticUser.isNumber, an empty amount, then an empty gun number. Passing them only
            // opens the confirmation dialog; the order is sent from that dialog's confirm button.
            case R.id.setoilgun_commit://确认消费
                String gunstatus = setoilgun_oiltype.getText().toString();
                if ("错误油枪号~".equals(gunstatus)) {
                    ToastStr("错误油枪号~");
                } else if (setoilgun_setcarnum.getText().toString().trim().equals("")) {
                    ToastStr("请添加车牌号");
                } else if (!StaticUser.isNumber(setoilgun_price.getText().toString().trim())) {
                    ToastStr("请正确填写支付金额");
                } else if (setoilgun_price.getText().toString().equals("")) {
                    ToastStr("请输入支付金额");
                } else if (setoilgun_setgun.getText().toString().equals("")) {
                    ToastStr("请输入油枪号");
                } else {
                    Double.parseDouble(setoilgun_price.getText().toString().trim());
                    // Passes the station name, the oil type label text and the trimmed amount to
                    // the dialog, for display only.
                    initPopWindow(setoilgun_name.getText().toString(), setoilgun_oiltype.getText().toString(),
                            setoilgun_price.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers use request code 2 and are told apart by result code: 110 carries the plate
        // under "result", and 120 carries the invoice title under "resultInvoice". An empty value
        // leaves the current text unchanged.
        if (requestCode == 2) {
            if (resultCode == 110) {
                String result = data.getExtras().getString("result");
                if (!(result == null || "".equals(result))) {//判断取到的返回的车辆信息
                    setoilgun_setcarnum.setText(result);
                }
            }
            if (resultCode == 120) {
                String resultInvoice = data.getExtras().getString("resultInvoice");
                if (StringFnUtils.isNotEmpty(resultInvoice)) {
                    vip_setInvoice.setText(resultInvoice);
                }
            }
        }
    }

    /**
     * 扫码获取加油站
     */
    public void getScanToRefuel() {
        // Requests station data for the user id stored under Hawk key "id" (empty if absent) and
        // the scanned id. bindUntilEvent(DESTROY) stops delivery once the activity is destroyed,
        // so the callbacks do not reach views after that. ServerResponseFunc maps the response to
        // ScanRefuel before the subscriber's callbacks run.
        BaseApi.getRetrofit(ConsumeService.class)
                .scanToRefuel(Hawk.get("id", ""), str_mapId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<ScanRefuel>())
                .subscribe(new RxSubscribe<ScanRefuel>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(ScanRefuel scanRefuel) {
                        super.onSuccess(scanRefuel);
                        if (scanRefuel != null) {
                            loadLayout.showContent();
                            SetOilGunActivity.this.scanRefuel = scanRefuel;
                            initView();
                        } else {
                            loadLayout.showState("返回数据为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The failure message appears in the loading layout, whose retry listener
                        // from onCreate runs the fetch again.
                        loadLayout.showState("" + message);
                    }
                });
    }

    public void initView() {
        // The station's own notice takes priority; if it is empty, tip 2 from PopTipsUtils is
        // shown instead, and only when that tip is non-empty.
        if (StringFnUtils.isNotEmpty(scanRefuel.getNoticeInfo())) {
            selfTitleBar.showTipsPop(this, "" + scanRefuel.getNoticeInfo(), true, 0);
        } else {
            if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(2))) {
                selfTitleBar.showTipsPop(this, PopTipsUtils.getTips(2), true, 0);
            }
        }
        // The cart query and every navigation extra use this stationId, so it is set before
        // refreshShopCart runs further down.
        this.stationId = scanRefuel.getStationId();
        setoilgun_name.setText(scanRefuel.getStationName());//设置加油站名称
        setoilgun_name.setText(scanRefuel.getStationName());//设置加油站名称
        // The logo URL is BaseUrl.url_img followed by the station's logo path. If loading fails,
        // the stationlogo drawable is shown.
        Glide.with(this).load(BaseUrl.url_img + scanRefuel.getStationLogo())
                .error(R.drawable.stationlogo).into(setoilgun_logo);
        gasstation_ratingbar.setRating(scanRefuel.getScore());
        gasstaion_location.setText("" + scanRefuel.getLocation());
        setoilgun_distance.setText("");
        //设置车牌号
        if (scanRefuel.getUsercarList() != null && scanRefuel.getUsercarList().size() > 0) {
            setoilgun_setcarnum.setText(StaticUser.getStaticUser().getCarnum());
        }

        // On every edit, the typed gun number is matched against the station's gun list and the
        // result is written into setoilgun_oiltype. The commit checks and GenConsumerOrder both
        // read that label.
        setoilgun_setgun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with guns "1" and "2", typing "1" shows gun 1's oil type name, and
                // "12" matches nothing, so the label shows the no-match text. An empty field ends
                // visible and blank, because the no-match branch runs before the final clear.
                String str_oilgun = setoilgun_setgun.getText().toString().trim();
                boolean isGun = false;
                if (str_oilgun.equals("")) {
                    setoilgun_oiltype.setVisibility(View.GONE);
                }
                //显示油枪类型
                for (int i = 0; scanRefuel.getGunList() != null && i < scanRefuel.getGunList().size(); i++) {
                    if (scanRefuel.getGunList().get(i).getOilGunId().equals(str_oilgun)) {
                        setoilgun_oiltype.setVisibility(View.VISIBLE);
                        isGun = true;
                        setoilgun_oiltype.setText(StringFnUtils.getOilType(scanRefuel.getGunList().get(i).getOilType()));
                    }
                }
                if (!isGun) {
                    setoilgun_oiltype.setVisibility(View.VISIBLE);
                    setoilgun_oiltype.setText("错误油枪号~");
                }
                if (str_oilgun.equals("")) {
                    setoilgun_oiltype.setText("");
                }
            }
        });
        //是否有便利店
        if (scanRefuel.getHasShopping() != 0) {
            setoilgun_rl_buygoods.setVisibility(View.VISIBLE);
            refreshShopCart();
        }
        //是否使用发票
        if ("1".equals(scanRefuel.getIsUseInvoice())) {
            setoilgun_rl_setinvoice.setVisibility(View.VISIBLE);
        } else {
            setoilgun_rl_setinvoice.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshShopCart();
    }

    //查询购物车
    public void refreshShopCart() {
        // Runs only for stations that have a shop. For other stations the cart fields, list and
        // noilMoney keep their current values.
        if (scanRefuel != null && scanRefuel.getHasShopping() != 0) {
            try {
                // Reads the cart rows stored for this station. On a database error, list keeps its
                // previous value.
                list = db.findAll(Selector.from(Goods.class).where("stationId", "=", stationId));
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                setoilgun_rl_shopcart.setVisibility(View.VISIBLE);
                // The total is rebuilt from zero each time. For example, rows of 5.0 x 2 and 4.0 x
                // 1 give 14.0, shown as "(2)" and ￥14.00; the count is rows, not units.
                noilMoney = 0.00;
                for (int i = 0; i < list.size(); i++) {
                    noilMoney += list.get(i).getSaleMoney() * list.get(i).getNum();
                }
                setoilgun_noil_count.setText("(" + list.size() + ")");
                setoilgun_noil_money
                        .setText("￥" + DoubleUtils.getTwoPoint(noilMoney));
            } else {
                // An empty cart resets the total to 0, which also makes the confirmation dialog
                // hide its goods line.
                noilMoney = 0.00;
                setoilgun_noil_count.setText("(0)");
                setoilgun_noil_money.setText("￥" + "0.00");
                setoilgun_rl_shopcart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 生成订单
     *
     * @param userVoucher 0 不使用抵用券  1 使用抵用券
     * @param useCompany  是否使用公司支付
     */
    public void GenConsumerOrder(String userVoucher, String useCompany) {
        // The oil type label text is converted back to the server's code by
        // StringFnUtils.getServerOilType.
        String str_oiltype = StringFnUtils.getServerOilType(setoilgun_oiltype.getText().toString());
        String gunId = "";
        // Maps the typed gun number to that gun's server id. No match leaves gunId empty, and
        // duplicate numbers resolve to the last match.
        if (scanRefuel.getGunList() != null && scanRefuel.getGunList().size() > 0) {
            for (int i = 0; i < scanRefuel.getGunList().size(); i++) {
                if (setoilgun_setgun.getText().toString().trim().equals(scanRefuel.getGunList().get(i).getOilGunId())) {
                    gunId = scanRefuel.getGunList().get(i).getId();
                }
            }
        }
        // Form fields for the order. The amount and plate are read from the screen at call time,
        // so a retry from a dialog sends the current values.
        Map<String, String> param = new HashMap<>();
        param.put("gunId", gunId);//油枪id
        param.put("consumeMoney", setoilgun_price.getText().toString());//消费金额
        param.put("carnum", setoilgun_setcarnum.getText().toString());//车牌号
        param.put("payWay", "2");//支付方式
        param.put("paySource", "0");//支付来源
        param.put("userVoucher", userVoucher);//是否使用抵用券(不使用0 使用1)
        // The invoice title is sent only when the invoice choice tag is "1" and the title text is
        // non-empty.
        if ("1".equals(vip_setinvoice_tag.getTag()) && StringFnUtils.isNotEmpty(vip_setInvoice.getText().toString())) {
            param.put("invoiceTitle", vip_setInvoice.getText().toString());//发票抬头，不开发票时不传
        }
        param.put("useCompanyPay", useCompany);//是否使用公司支付 0为不使用  1取消公司支付  2 使用
        // Cart ids and counts go only with useCompany "1". Each list is joined with commas and the
        // trailing comma is cut, so ids 7 and 9 with counts 2 and 1 give "7,9" and "2,1".
        if ("1".equals(useCompany) && list != null && list.size() > 0) {
            String gasCommodityIds = "";
            String purchaseCounts = "";
            for (int i = 0; i < list.size(); i++) {
                gasCommodityIds += list.get(i).getId() + ",";
                purchaseCounts += list.get(i).getNum() + ",";
            }
            if (StringFnUtils.isNotEmpty(gasCommodityIds) && StringFnUtils.isNotEmpty(purchaseCounts)) {
                gasCommodityIds = gasCommodityIds.substring(0, gasCommodityIds.length() - 1);
                purchaseCounts = purchaseCounts.substring(0, purchaseCounts.length() - 1);
                param.put("gasCommodityIds", gasCommodityIds);//购物车商品id
                param.put("purchaseCounts", purchaseCounts);//购物车商品数量
            }
        }
        // Sends the user id, the station id and the server oil type alongside the form. The
        // loading dialog from onStart is closed in onFinish.
        BaseApi.getRetrofit(ConsumeService.class)
                .genConsumerOrder(Hawk.get("id", ""), scanRefuel.getStationId(), str_oiltype, param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<SetOilGun>())
                .subscribe(new RxSubscribe<SetOilGun>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求数据中");
                    }

                    @Override
                    public void onSuccess(SetOilGun data) {
                        super.onSuccess(data);
                        oilGun = data;
                        if (oilGun != null) {
                            Hawk.put("bean", oilGun);
                            if ("1".equals(SetOilGunActivity.this.oilGun.getType())) {
                                if ("0".equals(userVoucher)) {//不使用加油券
                                    // With no voucher requested, statuses "1", "3" and "4" open
                                    // the same confirmation screen; status "2" offers to pay
                                    // directly; any other status asks the user to complete the
                                    // form.
                                    if ("1".equals(oilGun.getStatus())) {
                                        intent = new Intent(SetOilGunActivity.this, OrderComfirmActivity.class);
                                        intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                        intent.putExtra("origin_price", setoilgun_price.getText().toString().trim());
                                        intent.putExtra("SetOilGun", oilGun);
                                        // The confirmation screen gets the cart's row count (0
                                        // without a cart) and its total, so it can show goods next
                                        // to the fuel.
                                        if (list != null && list.size() > 0) {
                                            intent.putExtra("noilCount", list.size());
                                        } else {
                                            intent.putExtra("noilCount", 0);
                                        }
                                        intent.putExtra("noilMoney", noilMoney);
                                        intent.putExtra("stationId", stationId);
                                        // StaticUser.buyWay is a static value set before the next
                                        // screen opens.
                                        StaticUser.buyWay = "UseMoneyBuy";
                                        openActivity(intent);
                                    } else if ("2".equals(oilGun.getStatus())) {//团购券不足
                                        // "Pay directly" sends the order again with userVoucher
                                        // "1". With a cart, useCompany is "1" so the cart goes
                                        // along. Without one, it sends companyPayCancle and then
                                        // resets it to 0.
                                        mDialog = new BaseDialog.Builder(SetOilGunActivity.this).setTitle("提示").setMessage("没有足够的团购券")
                                                .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                                                .setPositiveButton("直接支付", (dialog, which) -> {
                                                    if (list != null && list.size() > 0) {
                                                        GenConsumerOrder("1", "1");
                                                    } else {
                                                        GenConsumerOrder("1", companyPayCancle + "");
                                                        companyPayCancle = 0;
                                                    }
                                                    mDialog.dismiss();
                                                })
                                                .create();
                                        mDialog.show();
                                    } else if ("3".equals(oilGun.getStatus())) {
                                        intent = new Intent(SetOilGunActivity.this.getApplicationContext(), OrderComfirmActivity.class);
                                        intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                        intent.putExtra("origin_price", setoilgun_price.getText().toString().trim());
                                        intent.putExtra("SetOilGun", oilGun);
                                        if (list != null && list.size() > 0) {
                                            intent.putExtra("noilCount", list.size());
                                        } else {
                                            intent.putExtra("noilCount", 0);
                                        }
                                        intent.putExtra("noilMoney", noilMoney);
                                        intent.putExtra("stationId", stationId);
                                        StaticUser.buyWay = "UseMoneyBuy";
                                        openActivity(intent);
                                    } else if ("4".equals(oilGun.getStatus())) {
                                        intent = new Intent(SetOilGunActivity.this, OrderComfirmActivity.class);
                                        intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                        intent.putExtra("origin_price", setoilgun_price.getText().toString().trim());
                                        intent.putExtra("SetOilGun", oilGun);
                                        if (list != null && list.size() > 0) {
                                            intent.putExtra("noilCount", list.size());
                                        } else {
                                            intent.putExtra("noilCount", 0);
                                        }
                                        intent.putExtra("noilMoney", noilMoney);
                                        intent.putExtra("stationId", stationId);
                                        StaticUser.buyWay = "UseMoneyBuy";
                                        openActivity(intent);
                                    } else {
                                        ToastStr("请完整填写加油信息");
                                    }
                                } else {
                                    // When a voucher was requested, the status is not checked and
                                    // the confirmation screen opens directly.
                                    intent = new Intent(SetOilGunActivity.this.getApplicationContext(), OrderComfirmActivity.class);
                                    intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                    intent.putExtra("origin_price", setoilgun_price.getText().toString().trim());
                                    intent.putExtra("SetOilGun", oilGun);
                                    if (list != null && list.size() > 0) {
                                        intent.putExtra("noilCount", list.size());
                                    } else {
                                        intent.putExtra("noilCount", 0);
                                    }
                                    intent.putExtra("noilMoney", noilMoney);
                                    intent.putExtra("stationId", stationId);
                                    StaticUser.buyWay = "UseMoneyBuy";
                                    openActivity(intent);
                                }
                            } else if ("2".equals(oilGun.getType())) {//余额支付
                                // The balance-payment and signed-company branches pass the order
                                // and the amount but no cart count or money extras.
                                intent = new Intent(SetOilGunActivity.this.getApplicationContext(), BanlancePayActivity.class);
                                intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                intent.putExtra("origin_price", setoilgun_price.getText().toString().trim());
                                intent.putExtra("SetOilGun", oilGun);
                                StaticUser.buyWay = "UseMoneyBuy";
                                openActivity(intent);
                            } else if ("3".equals(oilGun.getType())) {//签约公司
                                intent = new Intent(SetOilGunActivity.this.getApplicationContext(), SignCompanyActivity.class);
                                intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                intent.putExtra("origin_price", setoilgun_price.getText().toString().trim());
                                intent.putExtra("SetOilGun", oilGun);
                                StaticUser.buyWay = "UseMoneyBuy";
                                openActivity(intent);
                            } else if ("4".equals(oilGun.getType())) {//询问是否使用公司支付
                                // The company name from the response goes into the dialog
                                // greeting; the user's answer sends the order again with
                                // useCompany "1" or "2".
                                initCompanyPopWindow(oilGun.getCompanyName() + "");
                            } else {
                                ToastStr("未知支付类型");
                            }
                        } else {
                            ToastStr("数据返回为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog that onStart opened.
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 初始化弹窗
     */
    public void initPopWindow(String str_station,
                              String str_gasnumber, String str_money) {
        // The builder is kept in a field because its content view is used below to fill the
        // dialog's widgets after create and show.
        builder = new BaseDialog.Builder(this)
                .setCancelable(true)
                .setContentView(R.layout.dlg_order_comfirm)
                .setTheme(R.style.BaseDialogTheme_alpha);
        mDialog = builder.create();
        mDialog.show();
        ((TextView) builder.getContentView().findViewById(
                R.id.voucherbuy_gasstation)).setText(""
                + str_station);
        ((TextView) builder.getContentView().findViewById(
                R.id.voucherbuy_gasnumber)).setText(""
                + str_gasnumber);
        // When there is a cart, the dialog shows fuel plus goods. For example, price "200" and
        // cart 14.0 show "214.00" and "(油品200元 + 非油品14.00元)", with two decimals.
        // str_money must parse as a number; the commit checks run before this.
        if (noilMoney > 0.00) {
            ((TextView) builder.getContentView().findViewById(
                    R.id.voucherbuy_gasmoney)).setText(""
                    + DoubleUtils.getTwoPoint(Double.parseDouble(str_money) + noilMoney));
            ((TextView) builder.getContentView().findViewById(
                    R.id.voucherbuy_noil)).setText("(油品"
                    + str_money + "元 + 非油品" + DoubleUtils.getTwoPoint(noilMoney) + "元)");
        } else {
            ((TextView) builder.getContentView().findViewById(
                    R.id.voucherbuy_gasmoney)).setText(""
                    + str_money);
            builder.getContentView().findViewById(R.id.voucherbuy_noil_layout).setVisibility(View.GONE);
        }

        // Cancel only closes the dialog; no order is sent.
        builder.getContentView()
                .findViewById(R.id.voucherbuy_cancel)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
        builder.getContentView()
                .findViewById(R.id.voucherbuy_commit)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm stores the amount in StaticUser.myMoney and sends the
                                // first order without a voucher. useCompany is "1" when the cart
                                // has rows, so the cart ids and counts are included, and "0"
                                // otherwise.
                                mDialog.dismiss();
                                StaticUser.myMoney = setoilgun_price.getText().toString().trim();
                                if (list != null && list.size() > 0) {//购物车中有数据
                                    GenConsumerOrder("0", "1");
                                } else {
                                    GenConsumerOrder("0", "0");
                                }
                            }
                        });
    }

    /**
     * 初始化公司支付弹窗
     */
    public void initCompanyPopWindow(String companyName) {
        // Built the same way as the confirmation dialog, with the buttons relabelled "否" and "是"
        // and a greeting that uses the company name.
        builder = new BaseDialog.Builder(this)
                .setCancelable(true)
                .setContentView(R.layout.dlg_ordercompany_confirm)
                .setTheme(R.style.BaseDialogTheme_alpha);
        mDialog = builder.create();
        mDialog.show();
        ((TextView) builder.getContentView().findViewById(
                R.id.company_title_name)).setText(companyName + "用户您好：");
        ((Button) builder.getContentView().findViewById(
                R.id.company_cancle)).setText("否");
        ((Button) builder.getContentView().findViewById(
                R.id.company_commit)).setText("是");

        // Closing with the title button dismisses the dialog without sending an order.
        builder.getContentView().findViewById(R.id.company_title_close).setOnClickListener(v -> mDialog.dismiss());
        // "No" records the decline in companyPayCancle, so a later voucher-shortage retry can
        // carry it, then sends the order again with useCompany "1".
        builder.getContentView().findViewById(R.id.company_cancle).setOnClickListener(v -> {
            mDialog.dismiss();
            companyPayCancle = 1;
            GenConsumerOrder("0", "1");//1代表取消公司支付
        });
        // "Yes" sends the order again with useCompany "2" and no voucher.
        builder.getContentView().findViewById(R.id.company_commit).setOnClickListener(v -> {
            mDialog.dismiss();
            GenConsumerOrder("0", "2");//2代表使用公司支付
        });
    }


    @Override
    protected void onDestroy() {
        // The title bar's tip popup is dismissed before the activity is torn down.
        selfTitleBar.dissmissTips();
        super.onDestroy();
    }
}
