/*
 * Collects user feedback. The title bar's right text acts as the submit button and sends the
 * trimmed comment only when it is non-empty, while the underlined FAQ link opens
 * QuestionListActivty. publishFeedBack builds a Retrofit UserService call with the user id from
 * Hawk and ties it to the activity lifecycle. It applies the shared schedulers, unwraps the server
 * response with ServerResponseFunc and shows a loading dialog while the request runs.
 */
package com.norlano.GasApp.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.QuestionListActivty;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

/**
 * @Title: UserFeedBackActivity
 * @Description: 意见反馈
 */
public class UserFeedBackActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar) TitleBarView selfTitleBar;
    @Bind(R.id.userrecall_etcomment) EditText etcomment;
    @Bind(R.id.userrecall_question) TextView questionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userrecall);
        ButterKnife.bind(this);
        setTitleBar();
        // Html.fromHtml turns the u tag into an underline span, so the FAQ text looks like a link.
        questionTv.setText(Html.fromHtml("<u>查看常见问题</u>"));
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("意见反馈");
        selfTitleBar.setRightTvText("提交");
        selfTitleBar.doRightTvClick(v -> {
            // Trimming before the check makes input of only spaces count as empty; for example,
            // three spaces trim to an empty string and show the toast instead of sending.
            if (StringFnUtils.isNotEmpty(etcomment.getText().toString().trim())) {
                publishFeedBack();
            } else {
                ToastStr("反馈内容为空");
            }
        });
    }

    @OnClick(R.id.userrecall_question)//常见问题
    public void doOncClick(View v) {
        Intent intent = new Intent(getApplicationContext(), QuestionListActivty.class);
        intent.putExtra("QTYPE", "");
        openActivity(intent);
    }

    public void publishFeedBack() {
        // Hawk.get falls back to an empty string when no id is stored, and the comment is read
        // again here at send time.
        BaseApi.getRetrofit(UserService.class)
                .publishFeedBack(Hawk.get("id", ""), etcomment.getText().toString().trim())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("提交反馈信息");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("您的意见我们已经收到~谢谢~");
                        // On success the screen closes; on failure it stays open with the text
                        // intact so it can be submitted again.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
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
