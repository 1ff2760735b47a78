/*
 * Shows the signed-in user's cars as a list and returns the one tapped to the calling screen. On
 * create it binds views, sets up the title bar and fetches the list from the server. The fetch
 * runs again whenever the add-car screen answers with code 99. Tapping a row finishes with
 * RESULT_OK and the chosen UserCar under "result". Going back, by the title bar or by the system,
 * finishes with -2 and an empty string. The list field from the latest fetch backs both the
 * adapter and the tap handler.
 */
package com.norlano.GasApp.activity.chaweizhang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.AddCarNumActivity;
import com.norlano.GasApp.adapter.CarnumListAdapter;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.MyCarNum;
import com.norlano.GasApp.bean.UserCar;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

public class CarNumWeizhangActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar) TitleBarView selfTitleBar;
    @Bind(R.id.weizhangcarnum_listview) ListView weizhangcarnum_listview;
    CarnumListAdapter adapter;
    List<UserCar> list;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnumlist_weizhang);
        // Binding must happen before setTitleBar, because selfTitleBar stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        setTitleBar();
        getMyCarNumList();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("result", "");
                setResult(-2, intent);
                finish();
            }
        });
        selfTitleBar.setLeftTvText("我的车辆");
    }

    // 添加车辆
    @OnClick(R.id.weizhangcarnum_addcar) public void clickCommit(View v) {
        openActivity(AddCarNumActivity.class, 1);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AddCarNumActivity answers 99, with no Intent, once a plate is added.
        if (resultCode == 99) {
            // The request code is not checked. The whole list is fetched again and the adapter
            // rebuilt, rather than the new car being appended.
            getMyCarNumList();
        }
    }

    public void getMyCarNumList() {
        // The user id is read from Hawk under "id", with an empty string when nothing is stored.
        // The subscription ends when the activity is destroyed, so later callbacks cannot touch
        // released views.
        BaseApi.getRetrofit(UserService.class)
            .getCarNumList(Hawk.get("id", ""))
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .compose(RxUtil.normalSchedulers())
            .map(new ServerResponseFunc<MyCarNum>())
            .subscribe(new RxSubscribe<MyCarNum>(getApplicationContext()) {
                @Override public void onStart() {
                    super.onStart();
                    // The dialog opened here is closed in onFinish.
                    showLoadingDialog("请求车牌号");
                }

                @Override public void onSuccess(MyCarNum myCarNum) {
                    super.onSuccess(myCarNum);
                    if (null != myCarNum) {
                        // list is kept in a field so the item click handler reads the same data
                        // the adapter shows, with position 0 being the first UserCar.
                        list = myCarNum.getDataList();
                        adapter = new CarnumListAdapter(getApplicationContext(), list, 1);
                        weizhangcarnum_listview.setAdapter(adapter);
                        weizhangcarnum_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                // The chosen UserCar object goes back under "result", unlike the
                                // empty string sent when the user backs out.
                                intent.putExtra("result", list.get(position));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    } else {
                        ToastStr("获取车牌号为空");
                    }
                }

                @Override public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    // Concatenating with an empty string turns a null message into the text "null"
                    // rather than passing null on.
                    ToastStr("" + message);
                }

                @Override public void onFinish() {
                    super.onFinish();
                    dismissLoadingDialog();
                }
            });
    }

    @Override public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result", "");
        // This is the same -2 result as the title bar's back arrow, so the caller sees one code
        // for both ways out.
        setResult(-2, intent);
        finish();
        super.onBackPressed();
    }
}
