/*
 * Lets a user order and pay for fuel at a nearby station found by an AMap cloud search filtered on
 * isCooperate = 1. onCreate starts an asynchronous search around the stored user position.
 * onCloudSearched fills the station list and loads the first result through scanToRefuel, whose
 * reply (scanRefuel) drives the banner pictures, the discount line, the grade list oilType, the
 * per-grade gun lists in gun, the cart summary and the invoice row. Commit checks the form and
 * shows a confirmation dialog. GenConsumerOrder then posts the order and routes by the returned
 * type and status, and a dialog can call it again with other flags. setDiscountView and
 * GenConsumerOrder read scanRefuel without a null check, so they rely on a station having been
 * loaded first.
 */
package com.norlano.GasApp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.norlano.GasApp.activity.company.BanlancePayActivity;
import com.norlano.GasApp.activity.company.SignCompanyActivity;
import com.norlano.GasApp.adapter.BVAdapter;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.GasStation;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.OilGun;
import com.norlano.GasApp.bean.OilPrice;
import com.norlano.GasApp.bean.OilType;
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
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.key.KeyboardUtil;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.exception.DbException;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGasActivity extends BaseActivity implements CloudSearch.OnCloudSearchListener{
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.loading_layout)
    LoadingLayout loadLayout;
    Intent intent;
    @Bind(R.id.addgas_setcarnum)
    TextView chepai;
    @Bind(R.id.tv_youzhan)
    TextView tv_youzhan;
    @Bind(R.id.tv_youqiang)
    TextView tv_youqiang;
    @Bind(R.id.tv_youhao)
    TextView tv_youhao;
    @Bind(R.id.addgas_price)
    EditText addgas_price;
    @Bind(R.id.addgas_set100)
    TextView addgas_set100;
    @Bind(R.id.addgas_set200)
    TextView addgas_set200;
    @Bind(R.id.addgas_set300)
    TextView addgas_set300;
    @Bind(R.id.addgas_scrollview)
    ScrollView addgas_scrollview;
    @Bind(R.id.addgas_rl_buygoods)
    LinearLayout addgas_rl_buygoods;
    @Bind(R.id.addgas_rl_shopcart)
    LinearLayout addgas_rl_shopcart;
    @Bind(R.id.addgas_noil_count)
    TextView addgas_noil_count;
    @Bind(R.id.addgas_noil_money)
    TextView addgas_noil_money;
    @Bind(R.id.addgas_convenientBanner)
    ConvenientBanner addgas_convenientBanner;
    @Bind(R.id.vip_jiang_lable)
    ImageView vip_jiang_lable;
    @Bind(R.id.vip_jiang_origin)
    TextView vip_jiang_origin;
    @Bind(R.id.vip_jiang_minus)
    TextView vip_jiang_minus;
    @Bind(R.id.vip_jiang_ll)
    LinearLayout vip_jiang_ll;
    @Bind(R.id.vip_rl_setinvoice_content)
    LinearLayout vip_rl_setinvoice_content;
    //设置发票
    @Bind(R.id.vip_setInvoice)
    TextView vip_setInvoice;
    @Bind(R.id.vip_setinvoice_tag)
    ImageView vip_setinvoice_tag;
    @Bind(R.id.addgas_rl_setinvoice)
    LinearLayout addgas_rl_setinvoice;

    /**
     * The current station's guns as the service returned them. The list is replaced on each load
     * and scanned again whenever guns are regrouped by grade.
     */
    private List<OilGun> gunlist = new ArrayList<>();
    /**
     * Gun ids offered by the gun picker. The list is refilled when a grade is picked or a station
     * loads, and the adapter holds this same list object.
     */
    private List<String> menus_youqiang = new ArrayList<>();
    /**
     * Display names of the grades carried by the station's guns, without duplicates, in order of
     * first appearance. The grade picker's positions index into it.
     */
    private List<String> oilType = new ArrayList<>();
    /**
     * gun.get(i) holds the gun ids whose grade name equals oilType.get(i). A grade with no
     * matching gun adds no entry. The grade picker reads gun.get(position), so this list's order
     * must follow oilType.
     */
    private List<List<String>> gun = new ArrayList<>();
    /**
     * Only the most recently opened picker is kept. Each picker's item listener dismisses through
     * this field, that is, through the latest picker.
     */
    private BottomView bv;
    BaseDialog mDialog;
    private BaseDialog.Builder builder;
    SetOilGun oilGun;
    List<Goods> list;
    private DbUtils db;
    String stationId;
    private KeyboardUtil keyboardUtil;

    private ScanRefuel scanRefuel;
    private CloudSearch cloudSearch;
    private CloudSearch.Query query ;
    private CloudSearch.SearchBound bound;
    /**
     * Set to 1 when the user answers "否" in the company-pay dialog. The "直接支付" retry without cart
     * goods sends it as useCompanyPay and then resets it to 0.
     */
    int  companyPayCancle = 0;
    /**
     * Cart total, the sum of saleMoney × num over list. It is 0 when the station has no shop or
     * the cart is empty, and the confirmation dialog adds it to the fuel amount.
     */
    double  noilMoney = 0;
    private List<String> networkImages;
    /**
     * Stations from the last successful search, in result order. The station picker builds its
     * rows from this list, so a picked position indexes straight into it.
     */
    private List<GasStation> gasStationList = new ArrayList<>();
    private GasStation station;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgas);
        ButterKnife.bind(this);
        // The listener must be in place before getNearByStation starts the asynchronous search at
        // the end of onCreate, because results arrive only through onCloudSearched.
        cloudSearch = new CloudSearch(getApplicationContext());
        cloudSearch.setOnCloudSearchListener(this);
        setTitleBar();
        db = DbUtils.create(this);
        // The custom keyboard types into addgas_price and scrolls addgas_scrollview; onBackPressed
        // and the root layout's click both close it.
        keyboardUtil = new KeyboardUtil(this ,getApplicationContext(),  addgas_price , addgas_scrollview);
        // Prefills the amount with StaticUser.myMoney, which the confirm button of the order
        // dialog sets.
        addgas_price.setText(StaticUser.myMoney);
        // The tag holds the invoice toggle's state as a string, "0" off and "1" on. doOnClick and
        // GenConsumerOrder both compare it with "0" or "1", so it must stay a String.
        vip_setinvoice_tag.setTag("0");
        // Gives initial focus to the banner instead of the price field.
        addgas_convenientBanner.setFocusableInTouchMode(true);
        addgas_convenientBanner.requestFocus();
        getNearByStation();
        //屏蔽系统软键盘，改用自定义键盘
        addgas_price.setInputType(InputType.TYPE_NULL);
        // A touch hides the system keyboard, scrolls the form to the bottom and shows the custom
        // keyboard. Returning false lets the EditText still handle the touch itself.
        addgas_price.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                addgas_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                keyboardUtil.showKeyboard();

            return false;
        });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("一键支付");
    }


    @OnClick({R.id.addgas_linearlayout , R.id.addgas_youzhan , R.id.addgas_youhao , R.id.addgas_youqiang , R.id.addgas_set100 , R.id.addgas_set200 , R.id.addgas_set300,
            R.id.addgas_rl_buygoods , R.id.addgas_rl_shopcart , R.id.addgas_commit , R.id.addgas_rl_setcarnum , R.id.addgas_rl_setinvoice})
      public void doOnClick(View v){
        switch (v.getId()){
            case R.id.addgas_linearlayout:
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                addgas_scrollview.fullScroll(ScrollView.FOCUS_UP);
                keyboardUtil.hideKeyboard();

                break;
            //油站选择
            case R.id.addgas_youzhan:
                // Picker rows are built from gasStationList in the same order, so a row's position
                // maps one-to-one to a station. With no search results the picker is empty.
                ArrayList<String> menu = new ArrayList<String>();
                for(int i = 0 ; i < gasStationList.size() ; i++ ){
                    menu.add(""+gasStationList.get(i).getName());
                }
                youzhanBottomView(tv_youzhan , menu);
                break;
            case R.id.addgas_youhao:
                youhaoBottomView(tv_youhao , oilType);
                break;
            case R.id.addgas_youqiang:
                youqiangBottomView(tv_youqiang , menus_youqiang);
                break;
            case R.id.addgas_rl_setcarnum:
                // Request code 2 is shared with the invoice picker. onActivityResult tells the two
                // apart by result code, 110 for the plate and 120 for the invoice. The current
                // plate is passed along as CarNum.
                intent = new Intent(getApplicationContext(), MyCarNumActivity.class);
                intent.putExtra("CarNum" , chepai.getText().toString());
                intent.putExtra("operrateType" , 1);
                openActivity(intent, 2);
                break;

            case R.id.addgas_rl_setinvoice:
                // Turning the toggle on ("0" to "1") shows the title row and prefills the user's
                // saved invoice title if there is one. Turning it off hides the row, but the text
                // stays and is ignored by GenConsumerOrder while the tag is "0".
                if ("0".equals(vip_setinvoice_tag.getTag())) {
                    vip_setinvoice_tag.setTag("1");
                    vip_setinvoice_tag.setImageResource(R.drawable.pay_type_select);
                    vip_rl_setinvoice_content.setVisibility(View.VISIBLE);

                    if (StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getInvoiceTitle())) {
                        vip_setInvoice.setText(StaticUser.getStaticUser().getInvoiceTitle() );
                    }

                    // This listener is set again every time the toggle is switched on, replacing
                    // the previous one. It opens the invoice picker with request code 2.
                    vip_rl_setinvoice_content.setOnClickListener(view -> {
                        intent = new Intent(getApplicationContext(), MyInvoiceActivity.class);
                        intent.putExtra("Invoice" , "");
                        intent.putExtra("operrateType" , 1);
                        openActivity(intent, 2);
                    });
                } else {
                    vip_setinvoice_tag.setTag("0");
                    vip_setinvoice_tag.setImageResource(R.drawable.pay_type_unslect);
                    vip_rl_setinvoice_content.setVisibility(View.GONE);
                }
                break;
            case R.id.addgas_rl_buygoods:
                intent = new Intent(getApplicationContext(), BuyGoodsActivity.class);
                // Passes the current station's id. It is null until a station has loaded.
                intent.putExtra("stationId" , stationId);
                openActivity(intent);
                break;
            case R.id.addgas_rl_shopcart:
                intent = new Intent(getApplicationContext(), GoodsCartActivity.class);
                intent.putExtra("stationId" , stationId);
                openActivity(intent);
                break;

            // The preset amounts highlight the chosen button, un-highlight the other two and write
            // the figure into the price field.
            case R.id.addgas_set100:
                addgas_set100.setBackgroundResource(R.drawable.selmoney_true);
                addgas_set200.setBackgroundResource(R.drawable.selmoney_false);
                addgas_set300.setBackgroundResource(R.drawable.selmoney_false);
                addgas_price.setText("100");
                break;
            case R.id.addgas_set200:
                addgas_set100.setBackgroundResource(R.drawable.selmoney_false);
                addgas_set200.setBackgroundResource(R.drawable.selmoney_true);
                addgas_set300.setBackgroundResource(R.drawable.selmoney_false);
                addgas_price.setText("200");
                break;
            case R.id.addgas_set300:
                addgas_set100.setBackgroundResource(R.drawable.selmoney_false);
                addgas_set200.setBackgroundResource(R.drawable.selmoney_false);
                addgas_set300.setBackgroundResource(R.drawable.selmoney_true);
                addgas_price.setText("300");
                break;

            case R.id.addgas_commit:
                // Checks run in order and stop at the first failure: the station label equal to
                // this exact text, an empty plate, no grade, no gun, then an amount that
                // StaticUser.isNumber rejects.
                if(tv_youzhan.getText().toString().equals("1公里内无合作加油站，请到站使用")){
                    ToastStr("附近无合作加油站，请到站使用");
                    return;
                }
                if (chepai.getText().toString().trim().equals("")){
                    ToastStr("请添加车牌号");
                    return;
                }
                if(tv_youhao.getText().toString().equals("")){
                    ToastStr("请选择油号");
                    return;
                }
                if(tv_youqiang.getText().toString().equals("")){
                    ToastStr("请选择油枪号");
                    return;
                }
                if(!StaticUser.isNumber(addgas_price.getText().toString().trim())){
                    ToastStr("请正确填写支付金额");
                    return;
                }
                Double.parseDouble(addgas_price.getText().toString().trim());

                // The amount is passed trimmed. initPopWindow parses it again to add noilMoney,
                // which relies on the isNumber check above.
                initPopWindow(tv_youzhan.getText().toString() , tv_youhao.getText().toString() , addgas_price.getText().toString().trim());
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // When the custom keyboard is open, back closes it and scrolls the form to the top. Only a
        // back press with the keyboard closed leaves the screen.
        if (keyboardUtil.getShown()) {
            addgas_scrollview.fullScroll(ScrollView.FOCUS_UP);
            keyboardUtil.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers started with request code 2 return here. 110 carries the plate under
        // "result" and 120 the invoice title under "resultInvoice". Empty values leave the current
        // text unchanged.
        if (requestCode == 2) {
            if (resultCode == 110) {
                String result = data.getExtras().getString("result");
                if (!"".equals(result)) {
                    chepai.setText(result);
                }
            }
            if (resultCode == 120) {
                String resultInvoice = data.getExtras().getString("resultInvoice");
                if (StringFnUtils.isNotEmpty(resultInvoice)){
                    vip_setInvoice.setText(resultInvoice);
                }

            }
        }
    }

    /**
     * 油站列表
     * @param tv
     * @param menus
     */
    private void youzhanBottomView(TextView tv , ArrayList<String> menus){
        // Each call creates a new BottomView and stores it in bv before showing it.
        bv = new BottomView(this,R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        bv.setAnimation(R.style.BottomToTopAnim);
        bv.showBottomView(true);
        ListView lv_menu_list = (ListView) bv.getView().findViewById(R.id.lv_list);
        BVAdapter adapter = new BVAdapter(this, menus);
        lv_menu_list.setAdapter(adapter);
        // Picking a station shows its name and reloads everything from that station's mapId.
        // gasStationList.get(position) matches the row because menus was built from that list in
        // the same order.
        lv_menu_list.setOnItemClickListener((parent, view, position, id) -> {
            tv.setText(menus.get(position));
            bv.dismissBottomView();
            getScanToRefuel(gasStationList.get(position).getMapId());
        });
    }
    /**
     * 油号列表
     * @param tv
     * @param menus
     */
    private void youhaoBottomView(TextView tv , List<String> menus){
        // Same picker setup as the station list, with oilType as the rows.
        bv = new BottomView(this,R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        bv.setAnimation(R.style.BottomToTopAnim);
        bv.showBottomView(true);
        ListView lv_menu_list = (ListView) bv.getView().findViewById(R.id.lv_list);
        BVAdapter adapter = new BVAdapter(this, menus);
        lv_menu_list.setAdapter(adapter);
        // Worked case: oilType [A, B] and guns g1:A, g2:B, g3:A give gun [[g1, g3], [g2]]. Picking
        // B then sets menus_youqiang to [g2] and the gun label to g2. The discount line is updated
        // using the server code mapped back from the picked name.
        lv_menu_list.setOnItemClickListener((parent, view, position, id) -> {
            tv.setText(menus.get(position));
            setDiscountView(StringFnUtils.getServerOilType(menus.get(position)));
            bv.dismissBottomView();
            // gun is rebuilt from gunlist on every pick instead of reusing the lists built at load
            // time.
            gun.clear();
            if (gunlist != null) {
                for (int i = 0; i < oilType.size(); i++) {
                    ArrayList<String> oilTypeGun = new ArrayList<>();
                    for (int j = 0; j < gunlist.size(); j++) {
                        if (StringFnUtils.getOilType(gunlist.get(j).getOilType()).
                                equals(oilType.get(i))) {
                            oilTypeGun.add(gunlist.get(j).getOilGunId());
                        }
                    }
                    if (oilTypeGun.size() > 0) {
                        gun.add(oilTypeGun);
                    }
                }
            }
            // The gun picker's rows come from gun.get(position) for the picked grade, and its
            // label defaults to the first gun, or to empty when there is none.
            menus_youqiang.clear();
            menus_youqiang.addAll(gun.get(position));
            if(menus_youqiang.size() > 0) {
                tv_youqiang.setText(menus_youqiang.get(0));
            }else{
                tv_youqiang.setText("");
            }
        });
    }
    /**
     * 油枪列表
     * @param tv
     * @param menus
     */
    private void youqiangBottomView(TextView tv , List<String> menus){
        // The gun picker shows menus_youqiang as it stands now.
        bv = new BottomView(this,R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        bv.setAnimation(R.style.BottomToTopAnim);
        bv.showBottomView(true);
        ListView lv_menu_list = (ListView) bv.getView().findViewById(R.id.lv_list);
        BVAdapter adapter = new BVAdapter(this, menus);
        lv_menu_list.setAdapter(adapter);
        // Only the label changes. GenConsumerOrder later maps this label text back to the gun's
        // id.
        lv_menu_list.setOnItemClickListener((parent, view, position, id) -> {
            tv.setText(menus.get(position));
            bv.dismissBottomView();
        });
    }

    /**
     * 检索完成回调
     * @param cloudSearchResult
     * @param errorCode
     */
    @Override
    public void onCloudSearched(CloudResult cloudSearchResult, int errorCode) {
        // Success needs errorCode 1000 and a non-null result. A zero count and any failure both
        // end the loading view and show tip 1 if one exists, and neither changes gasStationList.
        if (errorCode == 1000 && cloudSearchResult != null) {
            if (cloudSearchResult.getTotalCount() > 0) {
                // The first result is chosen automatically and its details are requested before
                // the list is refilled. The list keeps the result order, so picker positions match
                // the results.
                tv_youzhan.setText("" + cloudSearchResult.getClouds().get(0).getTitle());
                getScanToRefuel((String) cloudSearchResult.getClouds().get(0).getCustomfield().get("mapId"));
                gasStationList.clear();
                for(CloudItem item : cloudSearchResult.getClouds() ){
                    station = new GasStation();
                    station.setName(item.getTitle());
                    // The mapId custom field is the key that getScanToRefuel sends to the service.
                    station.setMapId(item.getCustomfield().get("mapId"));
                    gasStationList.add(station);
                }
            } else {
                loadLayout.showContent();
                if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(1))){
                    selfTitleBar.showTipsPop(this, PopTipsUtils.getTips(1), true, 0);
                }
            }
        }else{
            loadLayout.showContent();
            if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(1))){
                selfTitleBar.showTipsPop(this, PopTipsUtils.getTips(1), true, 0);
            }
        }
    }
    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {

    }

    public void getNearByStation(){
        try {
            // The search bound is a radius of 500 around StaticUser.myLat and myLng.
            bound = new CloudSearch.SearchBound(new LatLonPoint( StaticUser.myLat,  StaticUser.myLng), 500);
            // The table id comes from Hawk "tableid", defaulting to empty. The query asks for rows
            // with isCooperate = 1, sorting rule 1, and the first page of up to 100 results.
            query = new CloudSearch.Query(Hawk.get("tableid", ""), "", bound);
            query.addFilterString("isCooperate","1");
            query.setSortingrules(new CloudSearch.Sortingrules(1));
            query.setPageNum(0);
            query.setPageSize(100);
            cloudSearch.searchCloudAsyn(query);// 异步搜索
            // Loading starts after the asynchronous call is made. onCloudSearched or the detail
            // load that follows ends it.
            loadLayout.showLoading();
        }catch (Exception e){
            // An exception while building or starting the query is handled like a failed search:
            // loading ends and tip 1 shows if present.
            e.printStackTrace();
            loadLayout.showContent();
            if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(1))){
                selfTitleBar.showTipsPop(this, PopTipsUtils.getTips(1), true, 0);
            }
        }
    }
    /**
     * Asks for one station's details using the Hawk user "id" and the given mapId.
     * bindUntilEvent(DESTROY) drops the reply if the screen has been destroyed, and onSuccess
     * rebuilds all station-specific state from the reply.
     */
    public  void getScanToRefuel(String mspId) {
        BaseApi.getRetrofit(ConsumeService.class)
                .scanToRefuel(Hawk.get("id", ""), mspId)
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
                    public void onSuccess(ScanRefuel refuel) {
                        super.onSuccess(refuel);
                        if (refuel != null) {
                            loadLayout.showContent();
                            scanRefuel = refuel;
                            loadLayout.showContent();
                            // The station's own notice takes priority over tip 1, and at most one
                            // of the two is shown.
                            if (StringFnUtils.isNotEmpty(scanRefuel.getNoticeInfo())){
                                selfTitleBar.showTipsPop(AddGasActivity.this, ""+scanRefuel.getNoticeInfo(), true, 0);
                            } else if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(1))){
                                selfTitleBar.showTipsPop(AddGasActivity.this, PopTipsUtils.getTips(1), true, 0);
                            }

                            networkImages = null;
                            if (StringFnUtils.isNotEmpty(scanRefuel.getDetailPic())){
                                // split takes a regex, so the bar is escaped: "a.jpg|b.jpg"
                                // becomes ["a.jpg", "b.jpg"]. networkImages is only set when
                                // the station has pictures; otherwise it stays null.
                                networkImages = Arrays.asList(scanRefuel.getDetailPic().split("\\|"));
                            }
                            // With no pictures, one empty path still gives the banner a single
                            // page. The holder loads BaseUrl.url_img alone and shows
                            // default_gasstation if that load fails.
                            if(networkImages == null ) {
                                networkImages = new ArrayList<>();
                                networkImages.add("");
                            }
                            addgas_convenientBanner.setPages(new CBViewHolderCreator<AddgasStationHolderView>() {
                                @Override
                                public AddgasStationHolderView createHolder() {
                                    return new AddgasStationHolderView();
                                }
                            }, networkImages)
                                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

                            // The grade for the discount line is the first cached oilTypeList
                            // value, replaced by the user's own grade when that is set. Both are
                            // server codes that setDiscountView matches against listPrice.
                            String str_oiltype = "";
                            List<OilType> oilTypeList = Hawk.get("oilTypeList");
                            if(oilTypeList != null && oilTypeList.size() > 0) str_oiltype = oilTypeList.get(0).getVal();

                            if (StaticUser.getStaticUser() != null && StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getOiltype()) ) {
                                str_oiltype = StaticUser.getStaticUser().getOiltype();
                            }
                            setDiscountView(str_oiltype);

                            stationId = scanRefuel.getStationId();



                            // When the user has any registered car, the plate shows the user's
                            // current carnum, replacing any plate picked earlier.
                            if(scanRefuel.getUsercarList().size()>0){
                                chepai.setText(StaticUser.getStaticUser().getCarnum());
                            }
                            oilType.clear();
                            if(scanRefuel.getGunList() != null) {
                                for (int i = 0; i < scanRefuel.getGunList().size(); i++) {
                                    oilType.add(StringFnUtils.getOilType("" + scanRefuel.getGunList().get(i).getOilType()));
                                }
                            }
                            // Removes duplicates in place. For each i it walks j down from the end
                            // and deletes later copies, so removals never shift an index still to
                            // be checked. Example: [A, B, A, C] becomes [A, B, C].
                            for (int i = 0; i < oilType.size()-1; i++) {
                                for (int j = oilType.size()-1; j > i; j--) {
                                    if (oilType.get(j).equals(oilType.get(i))) {
                                        oilType.remove(j);
                                    }
                                }
                            }
                            //默认选中的油号
                            if(StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getOiltype())){
                                tv_youhao.setText(StringFnUtils.getOilType(StaticUser.getStaticUser().getOiltype()));
                            }else {
                                tv_youhao.setText("");
                            }
                            // gun is grouped by grade exactly as in youhaoBottomView, using the
                            // new gunlist.
                            gunlist = scanRefuel.getGunList();
                            gun.clear();
                            if (gunlist != null && gunlist.size() > 0) {
                                for (int i = 0; i < oilType.size(); i++) {
                                    ArrayList<String> oilTypeGun = new ArrayList<>();
                                    for (int j = 0; j < gunlist.size(); j++) {
                                        if (StringFnUtils.getOilType(gunlist.get(j).getOilType()).
                                                equals(oilType.get(i))) {
                                            oilTypeGun.add(gunlist.get(j).getOilGunId());
                                        }
                                    }
                                    if (oilTypeGun.size() > 0) {
                                        gun.add(oilTypeGun);
                                    }
                                }
                            }

                            // The default gun choices hold only guns whose raw grade code equals
                            // the user's saved grade. With several matches, the label ends on the
                            // last one.
                            menus_youqiang.clear();
                            tv_youqiang.setText("");
                            for (int i = 0; gunlist != null && i < gunlist.size(); i++) {
                                //标记默认的油号
                                if (StaticUser.getStaticUser().getOiltype() != null && StaticUser.getStaticUser().getOiltype().equals(gunlist.get(i).getOilType())) {
                                    tv_youqiang.setText(gunlist.get(i).getOilGunId());
                                    menus_youqiang.add(gunlist.get(i).getOilGunId());
                                }
                            }

                            // A non-zero hasShopping shows the goods entry and recomputes the
                            // cart. Zero hides it and clears list and noilMoney, so the order
                            // carries no goods and the dialog shows no extra total.
                            if(scanRefuel.getHasShopping() != 0){
                                addgas_rl_buygoods.setVisibility(View.VISIBLE);
                                refreshShopCart();
                            }else{
                                addgas_rl_buygoods.setVisibility(View.GONE);
                                list = null;
                                noilMoney = 0;
                            }

                            // The invoice row shows only when isUseInvoice is exactly "1".
                            if("1".equals(scanRefuel.getIsUseInvoice())){
                                addgas_rl_setinvoice.setVisibility(View.VISIBLE);
                            }else{
                                addgas_rl_setinvoice.setVisibility(View.GONE);
                            }

                        } else {
                            loadLayout.showState("返回数据为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        loadLayout.showState("" + msg);
                    }
                });
    }
    //折扣处理
    public void setDiscountView (String str_oiltype){
        // Takes a server grade code, and the last listPrice entry with that code wins. With a
        // match the line shows the grade name, price and unit. A non-zero youpinPrice also shows
        // the difference formatted by DoubleUtils.getTwoPoint; for example, price 7.5 and
        // youpinPrice 7.2 give a difference of about 0.3. Without a match the whole line is
        // hidden.
        OilPrice oilPrice = null;
        if(scanRefuel.getListPrice() != null && scanRefuel.getListPrice().size() > 0){
            for(int i = 0 ; i < scanRefuel.getListPrice().size() ; i++){
                if(str_oiltype.equals(scanRefuel.getListPrice().get(i).getOilType())){
                    oilPrice = scanRefuel.getListPrice().get(i);
                }
            }
        }
        //折扣
        if(oilPrice != null ){
            vip_jiang_ll.setVisibility(View.VISIBLE);
            String oilUnit = StringFnUtils.getOilUnit(str_oiltype);
            vip_jiang_origin.setText(""+StringFnUtils.getOilType(str_oiltype)+" "+ oilPrice.getPrice() + oilUnit);
            //判断优品价是否等于零
            if(oilPrice.getYoupinPrice()!= 0){
                double minus = oilPrice.getPrice() - oilPrice.getYoupinPrice();
                vip_jiang_minus.setVisibility(View.VISIBLE);
                vip_jiang_minus.setText("降价"+ DoubleUtils.getTwoPoint(minus) +oilUnit);
                vip_jiang_lable.setVisibility(View.VISIBLE);
            }else{
                vip_jiang_minus.setVisibility(View.GONE);
                vip_jiang_lable.setVisibility(View.GONE);
            }
        }else {
            vip_jiang_ll.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the cart from the database each time the screen comes back, and does nothing
        // until a station with a shop is loaded. Banner turning every 5000 ms starts here and is
        // paired with stopTurning in onPause.
        refreshShopCart();
        addgas_convenientBanner.startTurning(5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        addgas_convenientBanner.stopTurning();
    }
    /**
     * 刷新购物车
     */
    public void refreshShopCart() {

        // Reads the Goods rows stored for stationId. If a DbException occurs, list keeps its
        // previous value.
        if (scanRefuel != null && scanRefuel.getHasShopping()  != 0){
            try {
                list = db.findAll(Selector.from(Goods.class).where("stationId", "=", stationId));
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                addgas_rl_shopcart.setVisibility(View.VISIBLE);
                noilMoney = 0;
                // The count shows rows, not units. Rows 12.5 × 2 and 3 × 1 give "(2)" and a
                // noilMoney of 28.
                for (int i = 0; i < list.size(); i++) {
                    double saleMoney = list.get(i).getSaleMoney();
                    noilMoney += saleMoney * list.get(i).getNum();
                }
                addgas_noil_count.setText("(" + list.size() + ")");
                addgas_noil_money.setText("￥" + DoubleUtils.getTwoPoint(noilMoney));

            } else {
                noilMoney = 0;
                addgas_noil_count.setText("(0)");
                addgas_noil_money.setText("￥0.00");
                addgas_rl_shopcart.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 生成订单
     */
    public  void GenConsumerOrder(final String userVoucher , String useCompany) {
        // userVoucher is "0" on the first attempt and "1" on the "直接支付" retry. useCompany is "0",
        // "1" or "2" as the callers pass it. The grade label is mapped back to a server code, and
        // gunId is the id of the last gun whose oilGunId equals the gun label, or empty if none
        // does.
        String str_oiltype = StringFnUtils.getServerOilType(tv_youhao.getText().toString());
        String gunId = "";
        if(scanRefuel.getGunList() != null && scanRefuel.getGunList().size() > 0){
            for(int i = 0 ; i < scanRefuel.getGunList().size() ; i++){
                if(tv_youqiang.getText().toString().trim().equals(scanRefuel.getGunList().get(i).getOilGunId()) ){
                    gunId = scanRefuel.getGunList().get(i).getId();
                }
            }
        }
        Map<String , String> param = new HashMap<>();
        param.put("gunId" ,gunId);
        param.put("consumeMoney" ,addgas_price.getText().toString());
        param.put("carnum" ,chepai.getText().toString());
        param.put("payWay" ,"3");
        param.put("paySource" ,"0");
        param.put("userVoucher" ,userVoucher);
        //发票内容
        if("1".equals(vip_setinvoice_tag.getTag()) && StringFnUtils.isNotEmpty(vip_setInvoice.getText().toString())){
            param.put("invoiceTitle" ,vip_setInvoice.getText().toString());
        }
        param.put("useCompanyPay" ,useCompany);
        //选择的商品信息
        if("1".equals(useCompany) && list != null && list.size()>0){
            String gasCommodityIds = "";
            String purchaseCounts = "";
            for(int i = 0 ; i < list.size() ; i++ ){
                gasCommodityIds += list.get(i).getId() +",";
                purchaseCounts += list.get(i).getNum() +",";
            }
            if (StringFnUtils.isNotEmpty(gasCommodityIds) && StringFnUtils.isNotEmpty(purchaseCounts)) {
                //去掉最后一个","符号
                gasCommodityIds = gasCommodityIds.substring(0, gasCommodityIds.length() - 1);
                purchaseCounts = purchaseCounts.substring(0, purchaseCounts.length() - 1);
                param.put("gasCommodityIds" ,gasCommodityIds);
                param.put("purchaseCounts" ,purchaseCounts);
            }
        }


        // The order goes to the loaded station. A loading dialog covers the request from onStart
        // to onFinish, and failures only show the server message.
        BaseApi.getRetrofit(ConsumeService.class)
                .genConsumerOrder(Hawk.get("id", ""), scanRefuel.getStationId() ,str_oiltype ,param)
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
                    public void onSuccess(SetOilGun gun) {
                        super.onSuccess(gun);
                        oilGun = gun;
                        if(oilGun != null ){
                            // The whole reply is saved in Hawk under "bean" before routing.
                            Hawk.put("bean" ,oilGun);
                            //按返回的支付类型分别处理
                            if ("1".equals(oilGun.getType())) {
                                if ("0".equals(userVoucher)) {
                                    if ("1".equals(oilGun.getStatus())) {
                                        intent = new Intent(AddGasActivity.this, OrderComfirmActivity.class);
                                        intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                        intent.putExtra("origin_price", addgas_price.getText().toString().trim());
                                        intent.putExtra("SetOilGun", oilGun);
                                        if (list != null && list.size() > 0)
                                            intent.putExtra("noilCount", list.size());
                                        else
                                            intent.putExtra("noilCount", 0);
                                        intent.putExtra("noilMoney", noilMoney);
                                        intent.putExtra("stationId", stationId);
                                        StaticUser.buyWay = "UseMoneyBuy";
                                        openActivity(intent);
                                    } else if ("2".equals(oilGun.getStatus())) {
                                        mDialog = new BaseDialog.Builder(AddGasActivity.this)
                                                .setTitle("提示")
                                                .setMessage("没有足够的团购券")
                                                .setNegativeButton("取消", (dialog, which) -> {
                                                    mDialog.dismiss();
                                                })
                                                .setPositiveButton("直接支付", (dialog, which) -> {
                                                    if (list != null && list.size() > 0) {
                                                        GenConsumerOrder("1", "1");
                                                    } else {
                                                        GenConsumerOrder("1", companyPayCancle + "");
                                                        companyPayCancle = 0;
                                                    }
                                                    mDialog.dismiss();
                                                }).create();

                                        mDialog.show();

                                    } else if ("3".equals(oilGun.getStatus())) {
                                        intent = new Intent(getApplicationContext(), OrderComfirmActivity.class);
                                        intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                        intent.putExtra("origin_price", addgas_price.getText().toString().trim());
                                        intent.putExtra("SetOilGun", oilGun);

                                        if (list != null && list.size() > 0)
                                            intent.putExtra("noilCount", list.size());
                                        else
                                            intent.putExtra("noilCount", 0);
                                        intent.putExtra("noilMoney", noilMoney);
                                        intent.putExtra("stationId", stationId);
                                        StaticUser.buyWay = "UseMoneyBuy";
                                        openActivity(intent);
                                    } else if ("4".equals(oilGun.getStatus())) {
                                        intent = new Intent(AddGasActivity.this, OrderComfirmActivity.class);
                                        intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                        intent.putExtra("origin_price", addgas_price.getText().toString().trim());
                                        intent.putExtra("SetOilGun", oilGun);
                                        if (list != null && list.size() > 0)
                                            intent.putExtra("noilCount", list.size());
                                        else
                                            intent.putExtra("noilCount", 0);
                                        intent.putExtra("noilMoney", noilMoney);
                                        intent.putExtra("stationId", stationId);
                                        StaticUser.buyWay = "UseMoneyBuy";
                                        openActivity(intent);
                                    } else {
                                        ToastStr("请完整填写加油信息");
                                    }
                                } else {
                                    //直接进入确认订单
                                    intent = new Intent(getApplicationContext(), OrderComfirmActivity.class);
                                    intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                    intent.putExtra("origin_price", addgas_price.getText().toString().trim());
                                    intent.putExtra("SetOilGun", oilGun);
                                    if (list != null && list.size() > 0)
                                        intent.putExtra("noilCount", list.size());
                                    else
                                        intent.putExtra("noilCount", 0);
                                    intent.putExtra("noilMoney", noilMoney);
                                    intent.putExtra("stationId", stationId);
                                    StaticUser.buyWay = "UseMoneyBuy";
                                    openActivity(intent);
                                }
                            } else if ("2".equals(oilGun.getType())) {
                                //余额支付
                                intent = new Intent(getApplicationContext(), BanlancePayActivity.class);
                                intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                intent.putExtra("origin_price", addgas_price.getText().toString().trim());
                                intent.putExtra("SetOilGun", oilGun);
                                StaticUser.buyWay = "UseMoneyBuy";
                                openActivity(intent);
                            } else if ("3".equals(oilGun.getType())) {
                                //企业签约
                                intent = new Intent(getApplicationContext(), SignCompanyActivity.class);
                                intent.putExtra("userConsume.id", oilGun.getConsumeId());
                                intent.putExtra("origin_price", addgas_price.getText().toString().trim());
                                intent.putExtra("SetOilGun", oilGun);
                                StaticUser.buyWay = "UseMoneyBuy";
                                openActivity(intent);
                            } else if ("4".equals(oilGun.getType())) {
                                //询问是否使用企业支付
                                initCompanyPopWindow("" + oilGun.getCompanyName());
                            } else {
                                ToastStr("未知支付类型");
                            }
                        }else{
                            ToastStr("数据返回为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                       ToastStr(""+ msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * 订单确认弹窗
     */
    public void initPopWindow(String str_station , String str_gasnumber , String str_money){

        // builder and mDialog are fields, so opening this dialog replaces any earlier one that
        // they referred to. Each lambda dismisses whatever mDialog refers to when it runs.
        builder = new BaseDialog.Builder(this)
                .setCancelable(true)
                .setContentView(R.layout.dlg_order_comfirm)
                .setTheme(R.style.BaseDialogTheme_alpha);
        mDialog = builder.create();
        mDialog.show();
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasstation)).setText(""+str_station);
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasnumber)).setText(""+str_gasnumber);
        // With cart goods, the total is the fuel amount plus noilMoney; "200" and 28 show 228,
        // with a line splitting the two. Otherwise only the amount shows and the split line is
        // hidden.
        if(noilMoney > 0) {
            ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasmoney)).setText("" + DoubleUtils.getTwoPoint(Double.parseDouble(str_money) + noilMoney));
            ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_noil)).setText("(油品" + str_money + "元 + 非油品" + DoubleUtils.getTwoPoint(noilMoney) + "元)");
        }else{
            ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasmoney)).setText("" + str_money );
            builder.getContentView().findViewById(R.id.voucherbuy_noil_layout).setVisibility(View.GONE);
        }
        builder.getContentView().findViewById(R.id.voucherbuy_cancel).setOnClickListener(v -> {
            mDialog.dismiss();
        });
        // Confirming stores the amount in StaticUser.myMoney, which onCreate uses as the next
        // prefill. It then orders with userVoucher "0", and useCompany "1" if the cart has goods,
        // else "0".
        builder.getContentView().findViewById(R.id.voucherbuy_commit).setOnClickListener(v -> {
            mDialog.dismiss();
            StaticUser.myMoney = addgas_price.getText().toString().trim();
            if (list != null && list.size() > 0) {
                GenConsumerOrder("0", "1");
            } else {
                GenConsumerOrder("0", "0");
            }
        });
    }

    /**
     * 企业支付确认弹窗
     */
    public void initCompanyPopWindow(String companyName){

        // "否" sets companyPayCancle to 1 and orders with useCompany "1". "是" orders with
        // useCompany "2". The close icon only dismisses the dialog.
        builder = new BaseDialog.Builder(this)
                .setCancelable(true)
                .setContentView(R.layout.dlg_ordercompany_confirm)
                .setTheme(R.style.BaseDialogTheme_alpha);
        mDialog = builder.create();
        mDialog.show();
        ((TextView) builder.getContentView().findViewById(R.id.company_title_name)).setText(""+ companyName + "用户您好：");
        ((Button) builder.getContentView().findViewById(R.id.company_cancle)).setText("否");
        ((Button) builder.getContentView().findViewById(R.id.company_commit)).setText("是");

        builder.getContentView().findViewById(R.id.company_title_close).setOnClickListener(v -> {
            mDialog.dismiss();
        });
        builder.getContentView().findViewById(R.id.company_cancle).setOnClickListener(v -> {
            mDialog.dismiss();
            companyPayCancle = 1;
            GenConsumerOrder("0", "1");
        });
        builder.getContentView().findViewById(R.id.company_commit).setOnClickListener(v -> {
            mDialog.dismiss();
            GenConsumerOrder("0", "2");
        });
    }


    @Override
    protected void onDestroy() {
        // The title bar's tips popup is dismissed before the activity is torn down.
        selfTitleBar.dissmissTips();
        super.onDestroy();
    }

    //轮播图的网络图片
    public class AddgasStationHolderView implements Holder<String> {
        /**
         * The banner creates one holder per page through createHolder. createView makes a
         * center-cropped ImageView, and UpdateUI loads BaseUrl.url_img plus the page's path into
         * it.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // default_gasstation shows while the picture loads and stays if the load fails, which
            // covers the single empty path used when a station has no pictures.
            Glide.with(context).load(BaseUrl.url_img+data).placeholder(R.drawable.default_gasstation).error(R.drawable.default_gasstation).into(imageView);
        }
    }

}
