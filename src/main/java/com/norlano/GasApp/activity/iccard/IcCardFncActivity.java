/*
 * Card hub screen: each time it resumes, it fetches the stored user's card details and shows the
 * balance, the grouped card number and a status-dependent label. Its four rows open the top-up,
 * replacement binding, password reset and loss screens. The fetched card is kept in icCard, which
 * the loss row needs, so that row only works after a successful fetch. The loading overlay is
 * shown only for the first fetch; later refreshes on resume update the views without it.
 */
package com.norlano.GasApp.activity.iccard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.ResetPsdActivity;
import com.norlano.GasApp.api.ICCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.IcCard;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class IcCardFncActivity extends BaseActivity {


    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.icfnc_no_tv)
    TextView icfncNoTv;
    @Bind(R.id.icfnc_banlance_tv)
    TextView icfncBanlanceTv;
    @Bind(R.id.icfnc_loss_tv)
    TextView icfncLossTv;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;


    /**
     * Last card returned by the server; null until the first successful fetch.
     */
    private IcCard icCard;
    /**
     * True until the first fetch finishes, so the full-screen loading state is not shown again
     * when the user returns from another screen.
     */
    private boolean first = true;
    private Bundle bundle;
    private StringBuilder sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_card_fnc);
        ButterKnife.bind(this);
        setTitleBar();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("一卡通");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate reloads balance and status whenever a screen
        // opened from this one, such as top-up or loss, is closed.
        getIcCard();
    }

    public void getIcCard() {
        BaseApi.getRetrofit(ICCardService.class)
                .detail(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<IcCard>())
                .subscribe(new RxSubscribe<IcCard>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (first)
                            loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(IcCard icCard) {
                        super.onSuccess(icCard);
                        if (icCard != null)
                            setIcCard(icCard);
                        else
                            ToastStr("暂无卡数据");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastStr(msg + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clearing first after the content is shown keeps later refreshes from
                        // showing the loading overlay.
                        if (first) {
                            loadLayout.showContent();
                            first = false;
                        }
                    }
                });
    }

    @OnClick({R.id.icfnc_incharge_layout, R.id.icfnc_exchange_layout, R.id.icfnc_restpsd_layout, R.id.icfnc_loss_layout})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.icfnc_incharge_layout:
                openActivity(IcCardInchargeActivity.class);
                break;
            case R.id.icfnc_exchange_layout:
                // Mode 1 makes IcCardBindActivity show the labels for a replacement card.
                bundle = new Bundle();
                bundle.putInt("Mode", 1);
                openActivity(IcCardBindActivity.class, bundle);
                break;
            case R.id.icfnc_restpsd_layout:
                bundle = new Bundle();
                bundle.putString("FromWhere", "IcCard");
                openActivity(ResetPsdActivity.class, bundle);
                break;
            case R.id.icfnc_loss_layout:
                if(icCard!=null){
                    bundle = new Bundle();
                    // The card status goes along as LossMode; it is the same status that chose
                    // this row's label in setIcCard.
                    bundle.putInt("LossMode", icCard.getStatus());
                    openActivity(IcCardLossActivity.class, bundle);
                }else {
                    ToastStr("缺少卡片信息");
                }
                break;
        }
    }

    public void setIcCard(IcCard icCard) {
        this.icCard = icCard;
        icfncBanlanceTv.setText(DoubleUtils.getTwoPoint(icCard.getBalance())+"");
        if(StringFnUtils.isNotEmpty(icCard.getNumber())) {
            // show the card number in groups of four digits
            sb=new StringBuilder();
            // Steps through the number four characters at a time, clamping the last slice to the
            // string's end and appending a space after every group. For example, a 19-digit number
            // 1234567890123456789 becomes "1234 5678 9012 3456 789 ", including the trailing
            // space.
            for (int i = 0; i < icCard.getNumber().length(); i = i + 4) {
                int last = i+4;
                if (last>icCard.getNumber().length()){
                    last = icCard.getNumber().length();
                }
                sb.append(icCard.getNumber().substring(i, last ) + " ");
            }
            icfncNoTv.setText(sb.toString() + "");
        }else {
            icfncNoTv.setText("");
        }
        // Status 0 gets one label and every other value gets the second, so any non-zero status
        // counts as the alternate state.
        if(icCard.getStatus()==0){
            icfncLossTv.setText("挂失卡片");
        }else {
            icfncLossTv.setText("解挂卡片");
        }
    }

}
