/*
 * Fills a query form with a car's plate and two number fields, then asks the user to confirm a
 * paid query. On creation it loads the user's saved cars from the server, prefills the form from
 * the most recently updated car and shows the cost hint. Picking another car in
 * CarNumWeizhangActivity (request code 2) overwrites the same three views in onActivityResult. The
 * commit button checks the three inputs and then shows a confirm dialog quoting str_integral,
 * whose confirm button calls doCWZTask. Two other buttons lead to MainActivity or
 * AddgasOrderActivity.
 */
package com.norlano.GasApp.activity.chaweizhang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.AddgasOrderActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.MyCarNum;
import com.norlano.GasApp.bean.UserCar;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Collections;
import java.util.List;

/**
 * 违章查询
 */
public class ChaWeiZhangActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.chaweizhang_setcarnum)       //传递的车牌号
            TextView chaweizhang_setcarnum;
    @Bind(R.id.chaweizhang_fadongjihao_et)  //车辆发动机号
            EditText chaweizhang_fadongjihao_et;
    @Bind(R.id.chaweizhang_chejiahao_et)    //车辆车架号
            EditText chaweizhang_chejiahao_et;
    @Bind(R.id.chaweizhang_integral)        //查询所需积分
            TextView chaweizhang_integral;

    /**
     * Cost text from the car-list response; it stays null until that request succeeds, so a dialog
     * opened earlier quotes 150.
     */
    String str_integral;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; each commit tap builds
     * and stores a new dialog.
     */
    BaseDialog mDialog;
    /**
     * Cars from the last response, sorted newest update first; element 0 prefills the form.
     */
    List<UserCar> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaweizhang);
        ButterKnife.bind(this);
        setTitleBar();
        // The request's callbacks write into the views bound just above, so it must run after
        // ButterKnife.bind.
        getMyCarNumList();
    }

    // 设置标题
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        selfTitleBar.setLeftTvText("查违章");
    }

    @OnClick(R.id.chaweizhang_goAddgas)
    public void clickAddgas(View v) {
        // Hands navigation to AppStackUtils with MainActivity.class; this screen does not call
        // finish itself.
        AppStackUtils.getInstance().KillOtherActivity(MainActivity.class);
    }

    @OnClick(R.id.chaweizhang_goComment)
    public void clickComment(View v) {
        openActivity(AddgasOrderActivity.class);
    }


    @OnClick(R.id.chaweizhang_carnumll)
    public void clickCarnum(View v) {
        // Request code 2 ties the picker's reply to the branch in onActivityResult.
        openActivity(CarNumWeizhangActivity.class, 2);
    }

    //返回选中的车牌信息（UserCar）
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to the picker are handled, and only RESULT_OK changes the form, so backing
        // out of the picker keeps the current values.
        if (requestCode == 2) {
            if (resultCode != -2) {    //正常
                if (resultCode == RESULT_OK) {
                    // data is dereferenced without a null check, so a RESULT_OK reply must carry
                    // an Intent; a missing extra gives null and is skipped. Unlike the server
                    // prefill, these values are shown as received, without upper-casing.
                    UserCar result_obj = (UserCar) data.getSerializableExtra("result");
                    if (result_obj != null) {
                        chaweizhang_setcarnum.setText(result_obj.getCarnum());
                        chaweizhang_fadongjihao_et.setText(result_obj.getCarEin());
                        chaweizhang_chejiahao_et.setText(result_obj.getCarVin());
                    }

                }
            }
        }
    }

    @OnClick(R.id.chaweizhang_commit)
    public void click(View v) {
        //判断：车牌号是否为空  车架号是否为空  发动机号号是否为空
        if ("请添加车牌".equals(chaweizhang_setcarnum.getText().toString())) {
            ToastStr("未添加车牌号");
            return;
        }
        // Checks run plate, then chaweizhang_chejiahao_et, then chaweizhang_fadongjihao_et; the
        // first failure shows a toast and returns before any dialog is built.
        if (!StringFnUtils.isNotEmpty(chaweizhang_chejiahao_et.getText().toString())) {
            ToastStr("未输入车架号");
            return;
        }
        if (!StringFnUtils.isNotEmpty(chaweizhang_fadongjihao_et.getText().toString())) {
            ToastStr("未输入发动机号");
            return;
        }
        //提示开始查询
        mDialog = new BaseDialog.Builder(this)
                .setTitle("提示")
                .setMessage("使用违章查询功能将消耗" + (TextUtils.isEmpty(str_integral) ? "150" : str_integral) + "U瓶")
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                })
                .setPositiveButton("确认查询", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Called only from this confirm button, after all three checks in click
                        // have passed.
                        doCWZTask();
                        mDialog.dismiss();
                    }
                })
                .create();
        mDialog.show();
    }

    /**
     * 获取个人中心的车牌数据
     */
    public void getMyCarNumList() {
        // The user id is read from Hawk under "id", with an empty string when none is stored.
        BaseApi.getRetrofit(UserService.class)
                .getCarNumList(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<MyCarNum>())
                .subscribe(new RxSubscribe<MyCarNum>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog opened here is closed in onFinish.
                        showLoadingDialog("请求车牌号");
                    }

                    @Override
                    public void onSuccess(final MyCarNum myCarNum) {
                        super.onSuccess(myCarNum);
                        if (myCarNum != null) {
                            str_integral = myCarNum.getIntegral();
                            if (!TextUtils.isEmpty(str_integral)) {
                                // A cost of "0" clears the hint. Null or empty leaves the view as
                                // it was. Any other value, for example "150", is placed inside the
                                // hint text.
                                if (str_integral.equals("0")) {
                                    chaweizhang_integral.setText("");
                                } else {
                                    chaweizhang_integral.setText("温馨提示：此查询需支付" + str_integral + "个U瓶");
                                }
                            }
                            list = myCarNum.getDataList();
                            // 按更新时间倒序，最近更新的车牌在前
                            if (list != null) {
                                // The comparator calls compareTo on getUpdateTime, so every car
                                // needs a non-null update time or sorting throws.
                                Collections.sort(list, (o1, o2) -> o2.getUpdateTime().compareTo(o1.getUpdateTime()));
                            }
                            if (list != null && list.size() > 0) {
                                // getCarnum must be non-null for toUpperCase. The two number
                                // fields are filled only when their values are non-null, and
                                // otherwise keep their current text.
                                chaweizhang_setcarnum.setText(list.get(0).getCarnum().toUpperCase());
                                if (list.get(0).getCarVin() != null) {
                                    //车架号
                                    chaweizhang_chejiahao_et.setText(list.get(0).getCarVin().toUpperCase());
                                }
                                if (list.get(0).getCarEin() != null) {
                                    //发动机号
                                    chaweizhang_fadongjihao_et.setText(list.get(0).getCarEin().toUpperCase());
                                }
                            }
                        } else {
                            // A null body only shows a toast, so the form stays as it was before
                            // the request.
                            ToastStr("获取车牌号为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than passing null to ToastStr.
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * 开始查询任务
     */
    public void doCWZTask() {
        // Reached only from the confirm button of the dialog built in click.
        ToastStr("暂时无法查询");
    }
}
