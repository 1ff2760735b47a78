/*
 * Shows the signed-in user's company account and its list of consumption orders. A live countdown
 * ticks on each order. On create and on each CompanyOrderRefreshEvent, `doMianRequest` fetches the
 * account. That step fills the header through `initView`, replaces the list adapter, and restarts
 * a one-second `MyCount` timer that nudges the adapter's time forward and redraws. `getPayAgain`
 * reuses the last loaded list and adapter to reopen a payment screen for one order. It passes
 * along the order's remaining time, derived from the consume time, overdue span and server time.
 * `onDestroy` cancels the timer.
 */
package com.norlano.GasApp.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.adapter.CompanyComsumeAdapter;
import com.norlano.GasApp.api.CompanyService;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CmpAccount;
import com.norlano.GasApp.bean.CompanyInfo;
import com.norlano.GasApp.bean.ComsumeItem;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.event.CompanyOrderRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MyCompanyAcctountActivity extends BaseActivity{

	@Bind(R.id.selfTitleBar) TitleBarView selfTitleBar;
	@Bind(R.id.loading_layout) LoadingLayout loadLayout;

	@Bind(R.id.cmp_img_logo) ImageView companyLogo;
	@Bind(R.id.cmp_company_name) TextView comanyName;
	@Bind(R.id.cmp_depart_stuff) TextView departStuff;
	@Bind(R.id.cmp_permonth_layout) LinearLayout permonthLayout;
	@Bind(R.id.cmp_permonth_money) TextView peronethMoney;
	@Bind(R.id.cmp_comsume_money) TextView comsumeMoney;
	@Bind(R.id.cmp_left_layout) LinearLayout leftLayout;
	@Bind(R.id.cmp_left_money) TextView leftMoney;
	@Bind(R.id.cmp_type1percent_layout) LinearLayout percent1Layout;
	@Bind(R.id.cmp_type2percent_layout) LinearLayout percent2Layout;
	@Bind(R.id.cmp_percent1_money) TextView percent1Money;
	@Bind(R.id.cmp_percent2_money) TextView percent2Money;
	@Bind(R.id.cmpLv) UnscrollListView cmpLv;

	/**
	 * Scratch value in `getPayAgain`: the order's parsed consume time in epoch millis, then reused
	 * to hold the remaining time sent to the pay screen.
	 */
	private long comsumeTime;
	private List<ComsumeItem> cList;
	private SimpleDateFormat dateFormat;
	/**
	 * At most one timer is live; each successful load cancels the previous one before starting a
	 * new one.
	 */
	private MyCount count;
	private CompanyComsumeAdapter cmpAdapter;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycompany_account);
		ButterKnife.bind(this);
		setTitleBar();
		// Must be set before `getPayAgain` runs, since that method parses each order's consume
		// time with this pattern.
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A tap on the error or empty state reruns the same full load, including the loading
		// indicator.
		loadLayout.setOnRetryClickListener(view -> {
			doMianRequest(true);
		});
		doMianRequest(true);
	}

	public void setTitleBar() {
		selfTitleBar.doLeftBack(view -> back());
		selfTitleBar.setLeftTvText("我的企业");
		selfTitleBar.setRightImg2Src(R.drawable.cmp_comsume_icon);
		selfTitleBar.doRightImg2Click(v->{
			openActivity(CompanyRecordActivity.class);
		});
	}

	@Subscribe
	public void dorRefreshView(CompanyOrderRefreshEvent event){
		doMianRequest(true);
	}

	/**
	 * `retry` only decides whether the full-screen loading state is shown when the request starts;
	 * every caller here passes true. The subscription is tied to the activity lifecycle, so
	 * callbacks stop once the activity is destroyed.
	 */
	public void doMianRequest(final boolean retry) {
		BaseApi.getRetrofit(CompanyService.class).companyInfo(Hawk.get("id", "")).compose(bindUntilEvent(ActivityEvent.DESTROY)).
			compose(RxUtil.normalSchedulers())
			.map(new ServerResponseFunc<CmpAccount>())
			.subscribe(new RxSubscribe<CmpAccount>(getApplicationContext()) {
				@Override
				public void onStart() {
					super.onStart();
					if(retry)
						loadLayout.showLoading();
				}

				@Override
				public void onSuccess(CmpAccount cmpAccount) {
					super.onSuccess(cmpAccount);
					// A null body still counts as success at the transport level, so it is shown
					// as an empty-data state instead of content.
					if(cmpAccount!=null){
						loadLayout.showContent();
						cList = cmpAccount.getList();
						cmpAdapter=new CompanyComsumeAdapter(MyCompanyAcctountActivity.this,cmpAccount.getOverdueTime(),cmpAccount.getServerTime(),cList);
						cmpLv.setAdapter(cmpAdapter);

						// Without this cancel, each refresh would leave an older timer ticking on
						// the same adapter.
						if(count!=null){
							count.cancel();
							count=null;
						}
						// The overdue time is in minutes and converted to millis. For example, 30
						// becomes 30×60×1000 = 1,800,000 ms, ticking every 1000 ms.
						count=new MyCount(cmpAccount.getOverdueTime()*60*1000,1000);
						count.start();

						initView(cmpAccount);
					}else{
						loadLayout.showState("返回数据为空");
					}
				}

				@Override
				public void onFailure(int code, String message) {
					super.onFailure(code, message);
					loadLayout.showState(""+message);
				}
			});
	}

	/**
	 * isLimitMoney字段的值为1时，为消费上限显示，否则为折扣显示
	 * @param cmpAccount
	 */

	public void initView(CmpAccount cmpAccount){
		// With no company map, the header is left as it was, while the list and timer have already
		// been refreshed.
		if(cmpAccount.getMap()!=null){
			CompanyInfo cmpInfo =cmpAccount.getMap();
			Glide.with(getApplicationContext())
				.load(BaseUrl.url_img+cmpInfo.getCompanyLogo())
				.error(R.drawable.group_voucher_icon)
				.placeholder(R.drawable.group_voucher_icon)
				.centerCrop().into(companyLogo);

			comanyName.setText(""+cmpInfo.getCompanyName());
			if(StringFnUtils.isNotEmpty(cmpInfo.getDepartmentName())){
				departStuff.setText(""+cmpInfo.getDepartmentName()+":   "+cmpInfo.getStaffName());
			}else{
				departStuff.setText(cmpInfo.getStaffName());
			}

			try {
				comsumeMoney.setText(""+cmpInfo.getConsumeTotalMoney()+"元");
				// In limit mode, 1 shows the monthly-limit and remaining rows. Any other value
				// shows the two discount rows, and a blank ratio falls back to "0.00%".
				if(cmpInfo.getIsLimitMoney()==1){
					permonthLayout.setVisibility(View.VISIBLE);
					leftLayout.setVisibility(View.VISIBLE);
					percent1Layout.setVisibility(View.GONE);
					percent2Layout.setVisibility(View.GONE);

					// A limit of exactly 0 is shown as the no-limit label, not "0.00元".
					if(cmpInfo.getLimitMoney()==0){
						peronethMoney.setText("无限额");
					}else{
						peronethMoney.setText(DoubleUtils.getTwoPoint(cmpInfo.getLimitMoney())+"元");
					}
					leftMoney.setText(DoubleUtils.getTwoPoint(cmpInfo.getRemainMoney())+"元");
				}else{
					permonthLayout.setVisibility(View.GONE);
					leftLayout.setVisibility(View.GONE);
					percent1Layout.setVisibility(View.VISIBLE);
					if(StringFnUtils.isNotEmpty(cmpInfo.getDiscountRatio()))
						percent1Money.setText(cmpInfo.getDiscountRatio()+"%");
					else
						percent1Money.setText("0.00%");
					percent2Layout.setVisibility(View.VISIBLE);
					if(StringFnUtils.isNotEmpty(cmpInfo.getDiscountDieselRatio()))
						percent2Money.setText(cmpInfo.getDiscountDieselRatio()+"%");
					else
						percent2Money.setText("0.00%");
				}
			}catch (Exception e){
				e.printStackTrace();
				ToastStr("部分数据初始化失败");
			}
		}
	}

	@OnClick(R.id.cmp_rule)
	public void doOnclick(View view){
		Bundle mBundle=new Bundle();
		mBundle.putString("title","消费规则");
		// The current user id from Hawk is appended as a query parameter, with an empty string if
		// none is stored.
		mBundle.putString("url", BaseUrl.hostName+"/action/company_findWebRule?userId="+Hawk.get("id", ""));
		openActivity(WebActivity.class,mBundle);
	}

	/**
	 * 还可以再次获取或者再次支付
	 * @param position
	 */
	public void getPayAgain(final int position){
		// `position` indexes `cList` from the latest successful load, so this is only valid after
		// `doMianRequest` has filled the list. Type "2" opens balance payment; any other type
		// opens the company-sign screen.
		BaseApi.getRetrofit(ConsumeService.class).
			payConsumerOrderAgain(Hawk.get("id", ""),(""+cList.get(position).getConsumeId()))
			.compose(bindUntilEvent(ActivityEvent.DESTROY)).
			compose(RxUtil.normalSchedulers())
			.map(new ServerResponseFunc<SetOilGun>())
			.subscribe(new RxSubscribe<SetOilGun>(getApplicationContext()) {
				@Override
				public void onStart() {
					super.onStart();
					showLoadingDialog("获取订单参数");
				}

				@Override
				public void onSuccess(SetOilGun setOilGun) {
					super.onSuccess(setOilGun);
					if(setOilGun!=null){

						if("2".equals(setOilGun.getType())){
							intent=new Intent(getApplicationContext(),BanlancePayActivity.class);
						}else{
							intent=new Intent(getApplicationContext(),SignCompanyActivity.class);
						}
						intent.putExtra("userConsume.id",""+setOilGun.getConsumeId());
						intent.putExtra("origin_price",""+setOilGun.getConsumeMoney());
						intent.putExtra("SetOilGun",setOilGun);
						StaticUser.buyWay="UseMoneyBuy";
						intent.putExtra("orderCancle",1);

						// Reset before parsing. If the consume time fails to parse, the base stays
						// 0 and the result becomes overdue span minus server time.
						comsumeTime=0;
						try {
							comsumeTime=dateFormat.parse(cList.get(position).getConsumeTime()).getTime();
						} catch (ParseException e) {
							e.printStackTrace();
						}
						/** 消费时间 + 过期时长 - 服务器时间 **/
						comsumeTime = comsumeTime + ( cmpAdapter.getOverdueTime()*60*1000)
							- (cmpAdapter.getServerTime());

						// For example, an order consumed at T with a 15-minute overdue span and a
						// server time of T+5 min gives 10 min, which is 600,000 ms left.
						intent.putExtra("leftTime",comsumeTime);
						StaticUser.buyWay = "UseMoneyBuy";
						openActivity(intent);
					}else{
						ToastStr("获取支付参数为空");
					}
				}

				@Override
				public void onFailure(int code, String message) {
					super.onFailure(code, message);
					ToastStr(""+message);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					dismissLoadingDialog();
				}
			});
	}

	public void back(){
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops the ticking before teardown so `onTick` no longer touches the adapter after the
		// activity is gone.
		if(count!=null){
			count.cancel();
			count=null;
		}
		super.onDestroy();
	}

	/**
	 * `onFinish` does nothing; the timer only serves as a one-second pulse for the lifetime of the
	 * overdue span.
	 */
	private class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if(cmpAdapter!=null){
				// Each tick passes the adapter's server time plus 1000 ms to `setCoutTime`, then
				// redraws the rows so their countdowns reflect the new time.
				cmpAdapter.setCoutTime((cmpAdapter.getServerTime()+1000));
				cmpAdapter.notifyDataSetChanged();
			}
		}
	}
}
