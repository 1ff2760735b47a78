/*
 * Shows and edits the user's shipping address. On creation it binds the views and loads the saved
 * address from the server into the form. It also reads a province, city and district tree from a
 * bundled XML asset into three index-aligned lists. Tapping the area row opens a bottom sheet
 * whose three wheels are fed those lists, and confirming writes the joined area text into the
 * form. The save action is attached only after a successful load; it sends the trimmed form fields
 * back and closes the screen, first posting a refresh event when the FromWhere extra is
 * "luckFragment".
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CityModel;
import com.norlano.GasApp.bean.DistrictModel;
import com.norlano.GasApp.bean.ProvinceModel;
import com.norlano.GasApp.bean.UserAddress;
import com.norlano.GasApp.event.UpimLuckRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.setting.XmlParserHandler;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.wheelview.ScreenInfo;
import com.norlano.GasApp.view.wheelview.WheelOptions;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class UpmarketAddressActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar) TitleBarView selfTitleBar;
    @Bind(R.id.load_layout) LoadingLayout loadLayout;
    @Bind(R.id.upmarketaddress_address_tv) TextView upmarketaddress_address_tv;
    @Bind(R.id.upmarketaddress_name) EditText upmarketaddress_name;
    @Bind(R.id.upmarketaddress_phone) EditText upmarketaddress_phone;
    @Bind(R.id.upmarketaddress_zipcode) EditText upmarketaddress_zipcode;
    @Bind(R.id.upmarketaddress_address_detail) EditText upmarketaddress_address_detail;

    /**
     * A new sheet is created on every picker open, and the cancel and confirm handlers dismiss
     * whichever sheet is current.
     */
    private BottomView addressBV;
    /**
     * These three lists are index-aligned: options2Items.get(i) holds the cities of province i,
     * and options3Items.get(i).get(j) holds the districts of city j in that province. The confirm
     * handler relies on that alignment.
     */
    private ArrayList<String> options1Items = new ArrayList<>(); //省
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();  //市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>(); //区
    private List<ProvinceModel> provinceList;    // 所有省
    private List<CityModel> cityList; // 市
    private List<DistrictModel> districtList; // 区
    /**
     * These are scratch holders for the parse loop. Each iteration assigns a fresh list before
     * adding it, so no two provinces or cities share an inner list.
     */
    private ArrayList<String>options3Items_01;// 单个城市的区
    private ArrayList<String>options2Items_01; // 单个省的城市
    private ArrayList<ArrayList<String>>options3Items_02;// 单个省的区

    private WheelOptions wheelOptions;  //地区选择器

    /**
     * Read from the launching intent's FromWhere extra and defaulting to empty. Only the value
     * luckFragment changes what a successful save does.
     */
    private String fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarketaddress);
        // Binding has to come before any use of the view fields below.
        ButterKnife.bind(this);
        fromWhere = getIntent().getExtras().getString("FromWhere", "");

        setTitleBar();
        getUserReceiveAddress();
        // Retry repeats the same load, which shows loading again and, on success, attaches the
        // save action again.
        loadLayout.setOnRetryClickListener(v -> {
            getUserReceiveAddress();
        });
        // The area lists are filled synchronously inside onCreate, so they are complete before any
        // tap can open the picker.
        initAddressData();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("收货地址");
    }

    @OnClick(R.id.upmarketaddress_address)
    public void click_upmarketaddress_address(View view) {
        setAddressPop();
    }

    /**
     * 设置地址选择弹窗
     */
    public void setAddressPop() {
        // A new sheet and a new WheelOptions are built each time, so the wheels start from the
        // preset positions below rather than from the previous choice.
        addressBV = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.pop_wheel_layout);
        addressBV.setAnimation(R.style.BottomToTopAnim);
        addressBV.showBottomView(true, 1.0);

        TextView btnCancle = (TextView) addressBV.getView().findViewById(R.id.pop_wheel_cancle);
        btnCancle.setOnClickListener(v -> addressBV.dismissBottomView());

        TextView btnSure = (TextView) addressBV.getView().findViewById(R.id.pop_wheel_sure);
        btnSure.setOnClickListener(v -> {
            // The returned positions are the province, city and district indices into the aligned
            // lists.
            int[] posArray = wheelOptions.getCurrentItems();
            if (posArray != null && posArray.length == 3) {
                // When the selected city has the same name as its province, the city is left out.
                // For example, province A with city A and district D gives A·D, while city C gives
                // A·C·D.
                if (options1Items.get(posArray[0]).equals(options2Items.get(posArray[0]).get(posArray[1]))) {
                    upmarketaddress_address_tv.setText(options1Items.get(posArray[0]) + "·" + options3Items.get(posArray[0]).get(posArray[1])
                            .get(posArray[2]));
                } else {
                    upmarketaddress_address_tv.setText(options1Items.get(posArray[0]) + "·" + options2Items.get(posArray[0]).get(posArray[1])
                            + "·" + options3Items.get(posArray[0]).get(posArray[1])
                            .get(posArray[2]));
                }
            }

            addressBV.dismissBottomView();
        });
        View view = addressBV.getView().findViewById(R.id.wheel_include);

        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelOptions = new WheelOptions(view);
        wheelOptions.screenheight = screenInfo.getHeight();
        wheelOptions.setPicker(options1Items, options2Items, options3Items, true);
        // Starts the first wheel at index 2 and the other two wheels at their first entries.
        wheelOptions.setCurrentItems(2, 0, 0);
    }

    /**
     *  初始化地址
     */
    public void initAddressData() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();

            // 获取解析出来的数据
            provinceList = handler.getDataList();

            // If the handler returns null, all three option lists stay empty.
            if (provinceList != null) {
                for (int i= 0; i< provinceList.size();i++) {
                    // Appending "" turns a null name into the text null instead of failing.
                    options1Items.add(provinceList.get(i).getName() + "");
                    cityList = provinceList.get(i).getCityList();
                    options2Items_01= new ArrayList<>();
                    options3Items_02 = new ArrayList<>();
                    // Each city's districts become one inner list, added in city order, so index j
                    // here matches index j in options2Items_01.
                    for (int j=0; j<cityList.size(); j++) {
                        options2Items_01.add("" + cityList.get(j).getName());
                        districtList = cityList.get(j).getDistrictList();
                        options3Items_01 = new ArrayList<>();
                        for (int l=0;l<districtList.size();l++){
                            options3Items_01.add("" + districtList.get(l).getName());
                        }
                        options3Items_02.add(options3Items_01);

                    }

                    // Both lists are appended together so that province i's cities and districts
                    // stay at index i.
                    options2Items.add(options2Items_01);
                    options3Items.add(options3Items_02);

                }
            }



        } catch (Throwable e) {
            // Any parse or IO failure is only logged. The lists keep whatever was added before it,
            // possibly nothing, and the picker then shows exactly that.
            e.printStackTrace();
        }
    }

    /**
     * 获取用户收货地址
     */
    public void getUserReceiveAddress() {
        // The request uses the user id stored in Hawk under "id". bindUntilEvent(DESTROY)
        // unsubscribes when the activity is destroyed, so the callbacks below do not touch views
        // of a finished screen.
        BaseApi.getRetrofit(UpimMaketService.class)
                .address(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<UserAddress>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Covers the form while the request runs, until onFinish shows the
                        // content.
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(UserAddress userAddress) {
                        super.onSuccess(userAddress);
                        // A null address leaves the form fields as they were, but the save action
                        // below is still attached.
                        if (userAddress != null ){
                            upmarketaddress_address_tv.setText("" + userAddress.getArea());
                            upmarketaddress_name.setText("" + userAddress.getConsignee());
                            upmarketaddress_phone.setText("" + userAddress.getPhone());
                            upmarketaddress_zipcode.setText("" + userAddress.getZipCode());
                            upmarketaddress_address_detail.setText("" + userAddress.getDetailAddress());
                        }

                        // The save action is attached only here, after a successful load, and each
                        // reload attaches it again.
                        selfTitleBar.setRightTvText("保存");
                        selfTitleBar.doRightTvClick(v -> {
                            updateUserReceiveAddress();
                        });

                    }

                    @Override
                    public void onFailure(int errorId, String errorMsg) {
                        super.onFailure(errorId, errorMsg);
                        // Shows the server's error message in the loading layout.
                        loadLayout.showState("" + errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadLayout.showContent();
                    }
                });
    }

    /**
     * 更改用户收货地址
     */
    public void updateUserReceiveAddress() {
        // The area sent is the displayed text, including its · separators, whether it came from
        // the picker or from the loaded address.
        Map<String, String> param = new HashMap<String, String>();
        param.put("consignee", upmarketaddress_name.getText().toString().trim());
        param.put("phone", upmarketaddress_phone.getText().toString().trim());
        param.put("zipCode", upmarketaddress_zipcode.getText().toString().trim());
        param.put("area", upmarketaddress_address_tv.getText().toString().trim());
        param.put("detailAddress", upmarketaddress_address_detail.getText().toString().trim());

        BaseApi.getRetrofit(UpimMaketService.class)
                .updateAddress(Hawk.get("id", ""), param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog stays up until onFinish dismisses it.
                        showLoadingDialog("提交地址");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("保存成功");
                        // Only a launch with FromWhere set to luckFragment gets the refresh event,
                        // and it is posted on the shared bus before this activity finishes.
                        if ("luckFragment".equals(fromWhere)){
                            BusProvider.getInstance().post(new UpimLuckRefreshEvent(true));
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(int errorId, String errorMsg) {
                        super.onFailure(errorId, errorMsg);
                        // On failure the screen stays open with the form unchanged, so saving can
                        // be tried again.
                        ToastStr("" + errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

}
