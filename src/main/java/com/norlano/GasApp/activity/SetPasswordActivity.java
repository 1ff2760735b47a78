/*
 * Sets the user's login password. Both inputs must be filled, equal, and match a pattern before
 * the MD5 of the password is sent to the server. onCreate binds the views, registers the activity
 * with AppStackUtils, and gives both inputs a left icon. The confirm button runs setPsdCheck,
 * which toasts the first failing check or calls setPsd. On success setPsd stores the returned id
 * and username in Hawk, marks StaticUser as logged in, and closes LoginActivity and this screen by
 * class through AppStackUtils.
 */
package com.norlano.GasApp.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
* 设置 登陆密码界面
 */
public class SetPasswordActivity extends BaseActivity{
    @Bind(R.id.setpsd_title)
    TextView setpsdTv;
    @Bind(R.id.set_login_psd)
    EditText et_setpsd;
    @Bind(R.id.comfirm_login_psd)
    EditText et_comfirmpsd;
    /**
     * Holds only the most recently loaded icon; each input gets its own object loaded in
     * doEditLeftDrawable.
     */
    private Drawable drawable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        ButterKnife.bind(this);
        // Registering here lets killActivity(SetPasswordActivity.class) find and close this screen
        // after a successful save.
        AppStackUtils.getInstance().addActivity(this);
        doEditLeftDrawable();
    }

    /**为输入框添加图标**/
    public void doEditLeftDrawable(){
        //添加密码輸入框的左图
        drawable=getResources().getDrawable(R.drawable.login_psd_bg);
        // setCompoundDrawables draws using the drawable's own bounds, so both sides are set to the
        // 45dip dimension first. Without bounds the icon would not show.
        drawable.setBounds(0, 0,
                (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_setpsd.setCompoundDrawables(drawable, null, null, null);
        //添加密码輸入框的左图
        drawable=getResources().getDrawable(R.drawable.login_psd_bg);
        drawable.setBounds(0, 0,
                (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_comfirmpsd.setCompoundDrawables(drawable, null, null, null);
        // TextView.setTextSize(float) takes scaled pixels, so the title is 18sp.
        setpsdTv.setTextSize(18);
    }

    @OnClick({R.id.setpsd__back,R.id.setpsd_btn})
    public void doOnClick(View V) {
        // Both bound ids arrive here; any other view id falls through without action.
        switch (V.getId()) {
            case R.id.setpsd__back:
                this.finish();
                break;
            case R.id.setpsd_btn:
                setPsdCheck();
                break;
        }
    }

    /**确认密码**/
    private void setPsdCheck() {
        // Checks run in order: password present, confirmation present, both equal, then the
        // pattern. Only the first failure is reported.
        if (StringFnUtils.isNotEmpty(et_setpsd.getText().toString().trim())) {
            if (StringFnUtils.isNotEmpty(et_comfirmpsd.getText().toString().trim())) {
                if (et_setpsd.getText().toString().trim().equals(et_comfirmpsd.getText().toString().trim())) {
                    String registerpsd = et_setpsd.getText().toString().trim();
                    // Requires at least one letter and one digit, 6 to 16 characters, using only
                    // letters, digits and ASCII punctuation. "abc123" passes, "abcdef" fails for
                    // lacking a digit, and "a1" fails for length. The input is trimmed, so edge
                    // spaces never reach the check.
                    Pattern pattern = Pattern.compile("^(?=.*?[a-zA-Z])(?=.*?[0-9])[!\"#$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~A-Za-z0-9]{6,16}$");
                    Matcher matcher = pattern.matcher(registerpsd);
                    if (matcher.matches()) {
                        setPsd();
                    } else {
                        ToastStr("密码为6-16位的数字和字符串~");
                    }
                } else {
                    ToastStr("两次密码不一致");
                }
            } else {
                ToastStr("请输入确认登录密码");
            }
        } else {
            ToastStr("请输入密码");
        }
    }

    /**重置密码**/
    public void setPsd() {
        // The trimmed password is MD5-hashed and lowercased before sending. The user id comes from
        // Hawk and is "" when none is stored.
        BaseApi.getRetrofit(UserService.class)
                .updateUserPassword(Hawk.get("id", ""),
                        Md5Utils.getMD5String(et_setpsd.getText().toString().trim()).toLowerCase())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<User>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("重置密码中");
                    }

                    @Override
                    public void onSuccess(User userData) {
                        super.onSuccess(userData);
                        if (userData != null) {
                            ToastStr("设置密码成功");
                            // String concatenation stores a null username as the text "null"
                            // rather than skipping it.
                            Hawk.put("id",""+userData.getId());
                            Hawk.put("username",""+userData.getUsername());
                            StaticUser.isLogin=true;
                            StaticUser.staticUser=userData;
                            // Closes the login screen and this one by class through the app stack.
                            // That is why onCreate registered this activity.
                            AppStackUtils.getInstance().killActivity(LoginActivity.class);
                            AppStackUtils.getInstance().killActivity(SetPasswordActivity.class);
                        } else {
                            ToastStr("重置密码失败");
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

    @Override
    public void onBackPressed() {
        // Back is overridden without calling super, so it runs AppStackUtils.AppExit rather than
        // returning to the previous screen.
        AppStackUtils.getInstance().AppExit(this.getApplicationContext());
    }
}
