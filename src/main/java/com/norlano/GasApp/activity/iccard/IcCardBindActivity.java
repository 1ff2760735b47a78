/*
 * Binds a card to the stored user, either as a first card or as a replacement, depending on the
 * Mode extra. onCreate inflates the layout, binds the views and reads the mode, then sets up the
 * title bar and the field labels. The bind button runs doOnClick, which validates the inputs and
 * only then calls icCardBind to send the request. A successful response closes the screen, while
 * validation errors and server failures are shown as toasts.
 */
package com.norlano.GasApp.activity.iccard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.ICCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class IcCardBindActivity extends BaseActivity{

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.iccard_input_no)
    XEditText iccardInputNo;
    @Bind(R.id.iccard_input_psd)
    EditText iccardInputPsd;
    @Bind(R.id.iccard_input_notv)
    TextView iccardInputNotv;
    @Bind(R.id.iccard_input_tv)
    TextView iccardInputTv;

    private int mode;//0:默认卡绑定，1：更换卡绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_card_bind);
        ButterKnife.bind(this);
        // Mode defaults to 0 when the extra is absent; the exchange row of IcCardFncActivity
        // starts this screen with 1, which switches the labels in doInitView.
        mode  = getIntent().getExtras().getInt("Mode",0);
        setTitleBar();
        doInitView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("卡片绑定");
    }

    public void doInitView(){

        // Sets a four-by-four pattern on the number field; doOnClick strips spaces from its text
        // before the length check.
        iccardInputNo.setPattern(new int[] { 4, 4, 4, 4 });

        if(mode==0){
            iccardInputNotv.setText("卡号");
            iccardInputTv.setText("密码");
        }else {
            iccardInputNotv.setText("新卡卡号");
            iccardInputTv.setText("新卡密码");
        }
    }

    @OnClick(R.id.iccard_bind)
    public void doOnClick(View view){
        String carNo = iccardInputNo.getText().toString().trim();
        String carPsd = iccardInputPsd.getText().toString().trim();
        if(StringFnUtils.isNotEmpty(carNo)){
            carNo = carNo.replaceAll(" ","");
            if(carNo.length()>=16){
                if(StringFnUtils.isNotEmpty(carPsd)){
                    if(carPsd.length()>=6){
                        icCardBind(carNo,carPsd);
                    }else {
                        ToastStr("密码不足6位");
                    }
                }else {
                    ToastStr("输入密码为空");
                }
            }else {
                ToastStr("卡号不足16位");
            }
        }else {
            ToastStr("输入卡号为空");
        }
    }

    /**
     * Sends the user id stored under "id" (empty if none), the card number and the MD5 hash of the
     * password. The call is tied to the activity's DESTROY event, runs on the schedulers from
     * RxUtil, and is mapped through ServerResponseFunc before reaching the subscriber.
     */
    public void icCardBind(String carNo,String cardPsd){
        BaseApi.getRetrofit(ICCardService.class)
                .cardBind(Hawk.get("id", ""),carNo+"",Md5Utils.getMD5String(cardPsd))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opened here is dismissed in onFinish.
                        showLoadingDialog("提交卡参数");
                    }

                    @Override
                    public void onSuccess(String icCard) {
                        super.onSuccess(icCard);
                        ToastStr("绑卡成功");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastStr(msg+"");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

}
