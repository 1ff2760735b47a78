/*
 * Edits the user's nickname and saves it to the server. onCreate binds the views, sets up the
 * title bar, and prefills the input from the cached StaticUser. The title bar's right "save" text
 * checks the input and calls updateUserInfo. That method posts the change for the id stored in
 * Hawk, shows a loading dialog for the duration, and on a non-null reply stores the returned user
 * in StaticUser and closes the screen.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.view.View;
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

public class SetNickNameActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.et_nickname)
    EditText etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        ButterKnife.bind(this);
        setTitleBar();

        // With no cached user the input starts empty. A null nickname is shown as "" instead of
        // the text "null".
        if (StaticUser.staticUser != null) {
            String nickname = StaticUser.staticUser.getNickname();
            etNickname.setText(nickname == null ? "" : nickname);
        }
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("修改昵称");
        selfTitleBar.setRightTvText("保存");
        // Validation happens on click. The input is trimmed, so a value of only spaces, such as "
        // ", counts as empty and triggers the toast.
        selfTitleBar.doRightTvClick(v -> {
            if (etNickname.getText().toString().trim().equals("")) {
                ToastStr("请完整输入昵称！");
            } else {
                // The trimmed text is sent under the key "nickName". The leading "" concatenation
                // leaves the string unchanged.
                updateUserInfo("nickName", "" + etNickname.getText().toString().trim());
            }
        });
    }

    public void updateUserInfo(String k, String v) {
        Map<String, String> updUserInfo = new HashMap<>();
        updUserInfo.put(k, v);
        // The request is dropped when the activity is destroyed. Its result arrives through the
        // schedulers that RxUtil.normalSchedulers supplies.
        BaseApi.getRetrofit(UserService.class)
                .updateUserInfo(Hawk.get("id", ""), updUserInfo)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<User>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("提交修改信息");
                    }

                    @Override
                    public void onSuccess(User userData) {
                        super.onSuccess(userData);
                        if (userData != null) {
                            ToastStr("修改成功");
                            // Replacing the cached user before finish lets the returning screen
                            // read the new nickname.
                            StaticUser.setStaticUser(userData);
                            finish();
                        } else {
                            ToastStr("提交失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastStr("" + msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }
}
