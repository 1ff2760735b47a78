/*
 * Lets the signed-in user edit their personal signature, starting from the shared
 * StaticUser.staticUser. onCreate inflates the layout, binds the views, sets up the title bar and
 * prefills the field. Tapping the right-hand save text sends the trimmed field value to
 * updateUserInfo under the "signature" key. A non-null User in the reply replaces the shared user
 * and closes the screen.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class SetSignatureActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_signature);
        // bind must follow setContentView so the views exist, and must precede setTitleBar, which
        // uses selfTitleBar.
        ButterKnife.bind(this);
        setTitleBar();
        user = StaticUser.staticUser;
        // A null or empty signature leaves the field empty with only the hint, so saving without
        // typing sends an empty string.
        if (TextUtils.isEmpty(user.getSignature())) {
            etNickname.setHint("请输入个性签名");
        } else {
            etNickname.setText(user.getSignature());
        }

    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> {
            finish();
        });
        selfTitleBar.setLeftTvText("修改签名");
        selfTitleBar.setRightTvText("保存");
        selfTitleBar.doRightTvClick(v -> {
            updateUserInfo("signature", etNickname.getText().toString().trim() + "");
        });
    }


    /**
     * Sends a one-entry map, for example {"signature": "hello"}, for the user id kept in Hawk,
     * with "" if none is stored. The request is tied to the activity until DESTROY. The reply
     * passes through ServerResponseFunc before it reaches the RxSubscribe callbacks.
     */
    public void updateUserInfo(String key, String value) {
        Map<String, String> param = new HashMap<>();
        param.put(key, value);
        BaseApi.getRetrofit(UserService.class).updateUserInfo(Hawk.get("id", ""), param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<User>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog opened here is closed in onFinish.
                        showLoadingDialog("提交修改信息");
                    }

                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        if (user != null) {
                            ToastStr("修改成功");
                            // The returned User replaces the shared StaticUser, so later readers
                            // of it see the new signature.
                            StaticUser.setStaticUser(user);
                            finish();
                        } else {
                            ToastStr("提交失败");
                        }

                    }


                    @Override
                    public void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }
}
