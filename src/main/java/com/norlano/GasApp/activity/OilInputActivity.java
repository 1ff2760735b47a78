/*
 * Screen for entering one refuelling record: date, odometer reading, amount paid and unit price,
 * with litres computed live as amount divided by price and shown to two decimals. Three toggle
 * rows each keep 0 or 1 in their image's tag. A wheel date-picker dialog fills the date and
 * rejects days after today. Saving first checks that odometer, amount and price are non-empty,
 * then sends everything to fuelCreate. On success it posts OilConsumeRefreshEvent on the event bus
 * and closes the screen.
 */
package com.norlano.GasApp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.FuelConsumptionService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.event.OilConsumeRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DateUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.wheelview.ScreenInfo;
import com.norlano.GasApp.view.wheelview.WheelTime;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OilInputActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.oil_input_date)
    TextView input_date;
    @Bind(R.id.oil_input_mil)
    EditText input_mil;
    @Bind(R.id.oil_input_amount)
    EditText input_amount;
    @Bind(R.id.oil_input_price)
    EditText input_price;
    @Bind(R.id.oil_input_litre)
    TextView input_litre;
    @Bind(R.id.oil_input_img1)
    ImageView img1;
    @Bind(R.id.oil_input_img2)
    ImageView img2;
    @Bind(R.id.oil_input_img3)
    ImageView img3;
    TextView title;
    TextView content;
    @Bind(R.id.oil_input_rules)
    TextView oil_input_rules;
    /**
     * Replaced on every getDatePicker call; the dialog's confirm button reads whichever instance
     * is current when it is pressed.
     */
    private WheelTime wheelTime;
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;

    //金额和油价监听事件
    TextWatcher twoInputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Shared by the amount and price fields, so typing in either one recomputes litres from
        // both.
        @Override
        public void afterTextChanged(Editable edt) {
            String temp = edt.toString();
            // Keeps at most two digits after the first dot by deleting the character at posDot+3.
            // For "12.345", posDot is 2 and 6-2-1=3>2, so index 5 is removed, giving "12.34". The
            // deletion fires this watcher again, and the second pass finds two decimals and
            // changes nothing. A dot at index 0, as in ".123", is not trimmed.
            int posDot = temp.indexOf(".");
            if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                edt.delete(posDot + 3, posDot + 4);
            }
            String amount = input_amount.getText().toString();
            String price = input_price.getText().toString();

            if (!"".equals(amount) && !"".equals(price)) {
                try {
                    // Example: amount 200 and price 6.5 give 30.769…, shown as "30.77". A price of
                    // 0 gives Infinity, and 0/0 gives NaN; both show "0.00".
                    Float litre = Float.parseFloat(amount) / Float.parseFloat(price);
                    if (litre.isInfinite() || litre.isNaN()) {
                        input_litre.setText("0.00");
                        return;
                    }
                    // The ".00" pattern requires no integer digit, so a result of 0.5 is shown as
                    // ".50".
                    DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    input_litre.setText(decimalFormat.format(litre));
                } catch (Exception e) {
                    LogUtils.e("String转Float失败", e);
                }

            } else {
                // When either field is empty, litres fall back to "0.00", which is also the value
                // sent if saved.
                input_litre.setText("0.00");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_input);
        // Binding must come before setTitleBar and initViews, because both use the bound fields.
        ButterKnife.bind(this);
        setTitleBar();
        initViews();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("油耗输入");
        selfTitleBar.setRightTvText("保存");
        selfTitleBar.doRightTvClick(view -> saveCheck());
    }

    public void initViews() {
        //当前时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        input_date.setText(format.format(new Date(System.currentTimeMillis())));

        //设置里程表输入监听
        input_mil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // Same two-decimal trim as the amount and price watcher, except that here the
                // early return skips text with no dot or a leading dot.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });

        //加油金额监听
        input_amount.addTextChangedListener(twoInputWatcher);
        input_price.addTextChangedListener(twoInputWatcher);

        //设置单选框tag初始值
        img1.setTag(0);
        // Tag 0 means unselected. doOnclick flips each tag between 0 and 1, and createFuelInput
        // sends these values as "0" or "1".
        img2.setTag(0);
        img3.setTag(0);

        //设置计算规则
        oil_input_rules.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "使用规则");
            // Opens the calculation-rules page from the BaseUrl.url_img host in WebActivity.
            bundle.putString("url", BaseUrl.url_img + "/computation-rules.html");
            openActivity(WebActivity.class, bundle);
        });
    }

    @OnClick({R.id.oil_input_date, R.id.oil_input_tag1, R.id.oil_input_tag2, R.id.oil_input_tag3})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.oil_input_date:
                getDatePicker();
                break;
            case R.id.oil_input_tag1:
                // The tag holds a boxed Integer, so equals(0) compares values. Each tap flips the
                // tag and swaps the drawable to match.
                if (img1.getTag().equals(0)) {
                    img1.setTag(1);
                    img1.setImageResource(R.drawable.pay_type_select);
                } else {
                    img1.setTag(0);
                    img1.setImageResource(R.drawable.pay_type_unslect);
                }
                break;
            case R.id.oil_input_tag2:
                if (img2.getTag().equals(0)) {
                    img2.setTag(1);
                    img2.setImageResource(R.drawable.pay_type_select);
                } else {
                    img2.setTag(0);
                    img2.setImageResource(R.drawable.pay_type_unslect);
                }
                break;
            case R.id.oil_input_tag3:
                if (img3.getTag().equals(0)) {
                    img3.setTag(1);
                    img3.setImageResource(R.drawable.pay_type_select);
                } else {
                    img3.setTag(0);
                    img3.setImageResource(R.drawable.pay_type_unslect);
                }
                break;
        }
    }

    /**
     * 日期选择对话框(加油时间)
     */
    public void getDatePicker() {

        // A new dialog and picker are built on every call, and mDialog and wheelTime are
        // overwritten. The button lambdas read these fields when clicked, not when built.
        builder = new BaseDialog.Builder(this)
                .setTitle("请选择加油日期")
                .setContentView(R.layout.datetime_layout)
                .setNegativeButton("取消", (dialog, which) -> {
                    mDialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    // The cutoff is today at 23:59:59. The picked date parses to midnight, so any
                    // day up to and including today passes, and tomorrow's midnight is later than
                    // the cutoff and is rejected.
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);

                    if (DateUtils.parseDate(wheelTime.getDateTime(),
                            "yyyy-MM-dd").getTime() < calendar.getTimeInMillis()) {
                        mDialog.dismiss();
                        // The picker's string goes straight into the field, so it must already be
                        // in yyyy-MM-dd form, as the parse above requires.
                        input_date.setText(wheelTime.getDateTime());
                    } else {
                        ToastStr("加油日期不能超过今天");
                    }
                });
        // The dialog is created before its content view is searched for time_layout, where the
        // wheels are built.
        mDialog = builder.create();
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelTime = new WheelTime(builder.getContentView().findViewById(R.id.time_layout)
                , WheelTime.Type.YEAR_MONTH_DAY);
        wheelTime.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The wheels start on the current date.
        wheelTime.setPicker(calendar);
        mDialog.show();
    }

    public void saveCheck() {
        // Fields are checked in order, and only the first empty one is reported. The date needs no
        // check because initViews always fills it. Litres are derived, so they are not checked
        // either.
        if ("".equals(input_mil.getText().toString().trim())) {
            ToastStr("请输入加油时里程表读数");
        } else if ("".equals(input_amount.getText().toString().trim())) {
            ToastStr("请输入加油金额");
        } else if ("".equals(input_price.getText().toString().trim())) {
            ToastStr("请输入油价");
        } else {
            createFuelInput();
        }
    }

    /**
     * @Description_CN :添加加油
     */
    public void createFuelInput() {
        Map<String, String> paramMap = new HashMap<>();
        // The user id comes from Hawk under "id", with an empty string if absent. Prefixing with
        // "" turns the Integer tags into the strings "0" or "1". Litres are sent as the displayed
        // text, for example "30.77".
        BaseApi.getRetrofit(FuelConsumptionService.class)
                .fuelCreate(Hawk.get("id", ""), "" + input_date.getText().toString(),
                        "" + input_mil.getText().toString().trim(),
                        "" + input_amount.getText().toString().trim(),
                        "" + input_price.getText().toString().trim(),
                        "" + input_litre.getText().toString(),
                        "" + img1.getTag(), "" + img2.getTag(), "" + img3.getTag(), paramMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(OilInputActivity.this.getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("添加油耗");
                    }

                    @Override
                    public void onSuccess(String oilConsumptionItemBean) {
                        super.onSuccess(oilConsumptionItemBean);
                        // The refresh event is posted before finish so that bus subscribers can
                        // reload their data.
                        BusProvider.getInstance().post(new OilConsumeRefreshEvent());
                        OilInputActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Concatenating with "" means a null message is shown as "null" instead of
                        // causing an error.
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog that onStart opened.
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * Formats a Date with the same yyyy-MM-dd pattern used for the date field.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
