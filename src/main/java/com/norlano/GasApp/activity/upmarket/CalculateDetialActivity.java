/*
 * Shows how a period's winning number is worked out. It fetches a ButCalculate for the period id
 * passed in the intent, together with the stored user id. It then fills in the winning number, the
 * summed value A and a list of entries. While the request runs, a LoadingLayout shows a spinner.
 * Afterwards it shows the content, an empty-state message or the server's error message, and its
 * retry button sends the same request again. A row can be tapped to show or hide the list section
 * below it.
 */
package com.norlano.GasApp.activity.upmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.adapter.ButItemAdapter;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.ButCalculate;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

/**
* Description：计算明细
*/
public class CalculateDetialActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.loading_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.calcu_tv_form)
    TextView calcu_tv_form;
    @Bind(R.id.calcu_tv_a)
    TextView calcu_A;
    @Bind(R.id.calcu_expand_tv)
    TextView calcu_expand_tv;
    @Bind(R.id.calcu_expand_img)
    ImageView calcu_expand_img;
    @Bind(R.id.calcu_visiable_layout)
    LinearLayout calcu_visiable_layout;
    @Bind(R.id.calcu_lv)
    UnscrollListView calcu_lv;
    @Bind(R.id.calcu_luck_num)
    TextView calcu_luck_num;
    /**
     * Holds the latest successful response; a new request replaces it.
     */
    private ButCalculate calculate;
    private String commodityPeriodId;
    private ButItemAdapter btAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_detial);
        ButterKnife.bind(this);
        setTitleBar();
        // Sent with every request, including retries. A missing extra is passed as null.
        commodityPeriodId = getIntent().getStringExtra("commodityPeriodId");
        // The formula is fixed text on screen: remainder of A divided by the required number of
        // participants, plus 1000001. Nothing is calculated here.
        calcu_tv_form.setText("<数值A÷商品所需人次>取余数+1000001");
        // Retry sends the same request again, and onStart shows the loading state once more.
        loadLayout.setOnRetryClickListener(view -> {
            getCalculateInfo();
        });
        getCalculateInfo();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(OnClick -> {
            finish();
        });
        selfTitleBar.setLeftTvText("计算详情");
    }

    @OnClick(R.id.calcu_layout_expand)
    public void doOnClick(View v) {
        // The toggle reads its state from the label itself. Text equal to "展开" means the section
        // is closed, so it opens; any other text closes it. The layout's starting text therefore
        // decides what the first tap does.
        if ("展开".equals(calcu_expand_tv.getText().toString())) {
            calcu_expand_tv.setText("收起");
            calcu_expand_img.setImageResource(R.drawable.expand_arrow_up);
            calcu_visiable_layout.setVisibility(View.VISIBLE);
        } else {
            calcu_expand_tv.setText("展开");
            calcu_expand_img.setImageResource(R.drawable.expand_arrow_down);
            calcu_visiable_layout.setVisibility(View.GONE);
        }
    }

    //计算详情
    public void getCalculateInfo() {
        // The user id comes from Hawk's "id" key, with "" as the fallback.
        BaseApi.getRetrofit(UpimMaketService.class).periodCalculation(Hawk.get("id", ""),commodityPeriodId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<ButCalculate>())
                .subscribe(new RxSubscribe<ButCalculate>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(ButCalculate butCalculate) {
                        super.onSuccess(butCalculate);
                        calculate = butCalculate;
                        // A null body shows the "暂无数据" state instead of content.
                        if (calculate!=null){
                            loadLayout.showContent();
                            // The winning number is filled in only if a commodity period came
                            // back. Without one, the field keeps its layout text.
                            if (calculate.getCommodityPeriod()!=null)
                               calcu_luck_num.setText(""+calculate.getCommodityPeriod().getWinNumber());
                            // A new adapter is built on every success, so a retry replaces the
                            // list instead of adding to it.
                            btAdapter = new ButItemAdapter(calculate.getDataList());
                            calcu_lv.setAdapter(btAdapter);
                            // The "" prefix turns the returned sum into text for value A.
                            calcu_A.setText(""+calculate.getSumTime());
                        }else
                            loadLayout.showState("暂无数据");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The failure message is shown inside the loading layout, where the retry
                        // button can send the request again.
                        loadLayout.showState(""+message);
                    }

                });
    }

}
