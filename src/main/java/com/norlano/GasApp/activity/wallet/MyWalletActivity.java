/*
 * Shows the user's wallet. It fetches the IC card on every onResume and shows either the card
 * panel or the add-card panel. Taps on the wallet entries open other screens. The first flag makes
 * the full-screen loading view appear only for the first fetch; later refreshes update the panels
 * without it. setIcCard draws the card's status image, balance and grouped number. doOnClick picks
 * the target screen by view id.
 */
package com.norlano.GasApp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.DiscountActivity;
import com.norlano.GasApp.activity.MyUpimIntegralActivity;
import com.norlano.GasApp.activity.PayPsdManageActivity;
import com.norlano.GasApp.activity.iccard.IcCardBindActivity;
import com.norlano.GasApp.activity.iccard.IcCardFncActivity;
import com.norlano.GasApp.activity.iccard.IcStationActivity;
import com.norlano.GasApp.activity.voucher.MyVoucherActivity;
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

public class MyWalletActivity extends BaseActivity{
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.mywallet_card_img)
    ImageView mywalletCardImg;
    @Bind(R.id.mywallet_card_usetv)
    TextView mywalletCardUsetv;
    @Bind(R.id.mywallet_card_num)
    TextView mywalletCardNum;
    @Bind(R.id.mywallet_card_banlance)
    TextView mywalletCardBanlance;
    @Bind(R.id.mywallet_card_layout)
    LinearLayout mywalletCardLayout;
    @Bind(R.id.mywallet_card_addlayout)
    LinearLayout mywalletCardAddlayout;
    /**
     * Starts true and is set false after the first fetch completes, success or failure.
     */
    private boolean first=true;
    /**
     * bundle and intent are rebuilt on each click that needs them.
     */
    private Bundle bundle;
    private Intent intent;
    /**
     * Rebuilt on every setIcCard call, so numbers from earlier cards never build up.
     */
    private StringBuilder sb;
    /**
     * Holds the card last drawn by setIcCard.
     */
    private IcCard icCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        ButterKnife.bind(this);
        setTitleBar();
    }
    public void setTitleBar()
    {
        selfTitleBar.doLeftBack(v->finish());
        selfTitleBar.setLeftTvText("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card is fetched again on every resume, so returning from the bind or card screens
        // shows the current card.
        getIcCard();
    }

    public void getIcCard()
    {
        // The user id comes from Hawk under "id", with "" if none is stored. The subscription ends
        // when the activity is destroyed.
        BaseApi.getRetrofit(ICCardService.class)
                .detail(Hawk.get("id",""))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<IcCard>())
                .subscribe(new RxSubscribe<IcCard>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(first) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(IcCard icCard) {
                        super.onSuccess(icCard);
                        // A null card means the user has none, so the add-card panel replaces the
                        // card panel.
                        if(icCard!=null)
                        {
                            mywalletCardLayout.setVisibility(View.VISIBLE);
                            mywalletCardAddlayout.setVisibility(View.GONE);
                            setIcCard(icCard);
                        }else{
                            mywalletCardLayout.setVisibility(View.GONE);
                            mywalletCardAddlayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // After the message, a failure shows the add-card panel, the same as
                        // having no card.
                        super.onFailure(code, message);
                        ToastStr(""+message);
                        mywalletCardLayout.setVisibility(View.GONE);
                        mywalletCardAddlayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only the first completed fetch swaps the loading view for content and
                        // clears the flag. Later fetches skip both steps.
                        if(first)
                        {
                            loadLayout.showContent();
                            first=false;
                        }

                    }
                });
    }
    public void setIcCard(IcCard icCard)
    {
        this.icCard=icCard;
        // Status 0 shows the usable card image with usetv visible. Any other status shows the
        // unusable image and hides usetv.
        if(icCard.getStatus()!=0)
        {
            mywalletCardImg.setImageResource(R.drawable.upim_card_unuse);
            mywalletCardUsetv.setVisibility(View.GONE);
        }else{
            mywalletCardImg.setImageResource(R.drawable.upim_card);
            mywalletCardUsetv.setVisibility(View.VISIBLE);
        }
        mywalletCardBanlance.setText(""+ DoubleUtils.getTwoPoint(icCard.getBalance()));
        if(StringFnUtils.isNotEmpty(icCard.getNumber()))
        {
            // show the card number in groups of four digits
            sb=new StringBuilder();
            int j=0;
            // Each pass takes four digits, and the last chunk is cut short at the end of the
            // number so substring stays in range. For example "1234567890": i=0 gives "1234 ", i=4
            // gives "5678 ", and i=8 has 12>10, so j=10 gives "90 ". The result is "1234 5678 90
            // ", with a trailing space.
            for(int i=0;i<icCard.getNumber().length();i+=4)
            {
                if(i+4>icCard.getNumber().length())
                {
                    j=icCard.getNumber().length();
                }else{
                    j=i+4;
                }
                sb.append(icCard.getNumber().substring(i,j)).append(" ");
            }
            mywalletCardNum.setText(""+sb.toString());
        }else{
            mywalletCardNum.setText("");
        }
    }

    @OnClick({R.id.mywallet_card_img,R.id.mywallet_card_tv1,R.id.mywallet_card_tv2,R.id.mywallet_card_add,
    R.id.mywallet_upin,R.id.mywallet_coupon,R.id.mywallet_voucher,R.id.mywallet_bankcard,R.id.mywallet_paycode,
            R.id.mywallet_exchange})
    public void doOnClick(View v)
    {
        // Ids not listed in the switch are ignored. There is no default case.
        switch (v.getId())
        {
            case R.id.mywallet_card_img:
                openActivity(IcCardFncActivity.class);
                break;
            case R.id.mywallet_card_tv1:
                openActivity(IcStationActivity.class);
                break;
            // tv1 and tv2 both open IcStationActivity.
            case R.id.mywallet_card_tv2:
                openActivity(IcStationActivity.class);
                break;
            case R.id.mywallet_card_add:
                bundle = new Bundle();
                // Mode 0 is passed to IcCardBindActivity in the bundle.
                bundle.putInt("Mode", 0);
                openActivity(IcCardBindActivity.class, bundle);
                break;
            case R.id.mywallet_upin:
                openActivity(MyUpimIntegralActivity.class);
                break;
            case R.id.mywallet_coupon:
                openActivity(DiscountActivity.class);
                break;
            case R.id.mywallet_voucher:
                intent=new Intent(getApplicationContext(), MyVoucherActivity.class);
                // The flag is passed as the string "0", not as a number or boolean.
                intent.putExtra("isFromBuyVoucher","0");
                openActivity(intent);
                break;
            case R.id.mywallet_exchange:
                openActivity(ExchangeCouponActivity.class);
                break;
            case R.id.mywallet_bankcard:
                openActivity(MyBankCardActivity.class);
                break;
            case R.id.mywallet_paycode:
                openActivity(PayPsdManageActivity.class);
                break;
        }

    }
}
