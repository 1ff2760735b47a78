/*
 * Manages a user's two preferred gas stations, home and company. Each time the screen resumes, it
 * fetches the saved pair for the user id stored in Hawk, keeps it in myStation and shows each
 * station's name only when that station's id is set. Tapping a row opens AlwaysGoSettingActivity
 * with the row's kind and its current station id, or with an empty id when none is known.
 * Returning from that screen resumes this one, which triggers a fresh fetch.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.AlwaysGoStation;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class AlwaysGoActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.alwaysgo_home_title)
    TextView alwaysgoHomeTitle;
    @Bind(R.id.alwaysgo_company_title)
    TextView alwaysgoCompanyTitle;

    /**
     * Last station pair from the server; it is null until the first successful response, and
     * doOnClick treats null the same as having no station.
     */
    private AlwaysGoStation myStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_always_go_gas_station);
        ButterKnife.bind(this);
        setTitleBar();
    }


    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("常去油站");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs here rather than in onCreate, so changes made on the settings screen
        // appear when the user comes back.
        getAddedGasStation();

    }

    @OnClick({R.id.alwaysgo_home_ll, R.id.alwaysgo_company_ll})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.alwaysgo_home_ll:
                // If myStation is still null because the request is pending or failed, or if it
                // has no home id, the settings screen gets an empty stationId.
                if(myStation!=null && StringFnUtils.isNotEmpty(myStation.getHomeStationId())){
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "home");
                    bundle.putString("stationId",myStation.getHomeStationId());
                    openActivity(AlwaysGoSettingActivity.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "home");
                    bundle.putString("stationId","");
                    openActivity(AlwaysGoSettingActivity.class, bundle);
                }
                break;
            case R.id.alwaysgo_company_ll:
                if(myStation!=null && StringFnUtils.isNotEmpty(myStation.getCompanyStationId())){
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "company");
                    bundle.putString("stationId",myStation.getCompanyStationId());
                    openActivity(AlwaysGoSettingActivity.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "company");
                    bundle.putString("stationId","");
                    openActivity(AlwaysGoSettingActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Reads the user id from Hawk under "id", with an empty string as the default. The
     * subscription is bound to the activity and ends when the activity is destroyed, and responses
     * pass through RxUtil's schedulers and ServerResponseFunc before they reach the callbacks
     * below.
     */
    public void getAddedGasStation(){
        BaseApi.getRetrofit(UserService.class).getAlwaysGoStation(Hawk.get("id",""))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<AlwaysGoStation>(this) {
                    @Override
                    public void onSuccess(AlwaysGoStation alwaysGoStation) {
                        super.onSuccess(alwaysGoStation);
                        // A null payload hides both names; otherwise each name shows only when its
                        // matching id is non-empty, so a home id with an empty company id shows
                        // just the home name.
                        if (alwaysGoStation!=null) {
                            // Stored before the views are updated, so later taps pass the ids from
                            // this response.
                            myStation = alwaysGoStation;
                            if(!TextUtils.isEmpty(alwaysGoStation.getHomeStationId())){
                                alwaysgoHomeTitle.setVisibility(View.VISIBLE);
                                alwaysgoHomeTitle.setText(alwaysGoStation.getHomeStationName());
                            }else{
                                alwaysgoHomeTitle.setVisibility(View.GONE);
                            }
                            if(!TextUtils.isEmpty(alwaysGoStation.getCompanyStationId())){
                                alwaysgoCompanyTitle.setVisibility(View.VISIBLE);
                                alwaysgoCompanyTitle.setText(alwaysGoStation.getCompanyStationName());
                            }else{
                                alwaysgoCompanyTitle.setVisibility(View.GONE);
                            }

                        }else{
                            alwaysgoHomeTitle.setVisibility(View.GONE);
                            alwaysgoCompanyTitle.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Prefixing "" turns a null message into the text "null" rather than
                        // passing null to ToastStr.
                        ToastStr(""+message);
                    }
                });
    }






}
