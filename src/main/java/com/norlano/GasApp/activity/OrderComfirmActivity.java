/*
 * Shows the confirmation screen for one fuel order and takes the user through paying for it.
 * onCreate reads the order from intent extras, and initView prices it and picks the starting
 * payType: -1 or -2 when no money is owed, otherwise an entry from the pay-method list that
 * getPayTypeList fetches from the server. clickCommit and doUseMoneyPay send the pay button to a
 * bound-card screen, quick-pay card entry, WeChat Pay, Alipay, or a pay-password check followed by
 * doDiscountPay or doVoucherBuy. payType is the shared state linking the list click, the server
 * reply, the pay button, onResume and the password pad. Orders with orderCancle > 0 get a
 * countdown that disables paying when it ends; otherwise leaving the screen cancels the order on
 * the server.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norlano.GasApp.activity.paybind.PayCardActivity;
import com.norlano.GasApp.activity.paybind.PayInputCardNumActivity;
import com.norlano.GasApp.adapter.PayTypeAdapter;
import com.norlano.GasApp.alipay.PayResult;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.AliPay;
import com.norlano.GasApp.bean.BankCard;
import com.norlano.GasApp.bean.BankCardControl;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.PayParam;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.event.OrderRefreshEvent;
import com.norlano.GasApp.event.PayBindCardRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.PopTipsUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.norlano.GasApp.view.psdinput.UpimPasswordView;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.WhereBuilder;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class OrderComfirmActivity extends BaseActivity{

	@Bind(R.id.selfTitleBar)
	TitleBarView selfTitleBar;
	
	@Bind(R.id.buy_orderid)
	TextView buy_orderid;
	
	@Bind(R.id.buy_logo)
	ImageView buy_logo;
	@Bind(R.id.buy_stationname)
	TextView buy_stationname;
	
	@Bind(R.id.buy_oiltype)
	TextView buy_oiltype;
	@Bind(R.id.buy_originprice)
	TextView buy_originprice;
	@Bind(R.id.coupon_layout)
	LinearLayout coupon_layout;
	
	@Bind(R.id.buy_coupon)
	TextView buy_coupon;
	@Bind(R.id.buy_voucher)
	TextView buy_voucher;
	@Bind(R.id.buy_realmoney)
	TextView buy_realmoney;
	@Bind(R.id.buy_noil_layout)
	LinearLayout buy_noil_layout;
	@Bind(R.id.buy_noilcount)
	TextView buy_noilcount;
	@Bind(R.id.buy_noilmoney)
	TextView buy_noilmoney;
	
	@Bind(R.id.buy_totalmoney)
	TextView buy_totalmoney;

	@Bind(R.id.buy_usertel)
	TextView buy_usertel;

	@Bind(R.id.pay_layout)
	LinearLayout pay_layout;
	
	@Bind(R.id.pay_lv)
	UnscrollListView pay_lv;
	
	@Bind(R.id.pay_more)
	LinearLayout pay_more;
	
	@Bind(R.id.buy_occount_layout)
	LinearLayout buy_occount_layout;
	
	@Bind(R.id.buy_occount_time)
	TextView buy_occount_time;
   
	@Bind(R.id.buy_commit)
	Button buy_commit;
	
	@Bind(R.id.gasstationsave_layout)
	LinearLayout gasstationsave_layout;
	@Bind(R.id.gasstationsave_coupon)
	TextView gasstationsave_coupon;
	@Bind(R.id.vouchersave_layout)
	LinearLayout vouchersave_layout;
	@Bind(R.id.originmoney_layout)
	LinearLayout originmoney_layout;
	
	/**
	 * Holds the most recent synthetic pay-method entry built in getPayTypeList; it is replaced for
	 * each entry added.
	 */
	private BankCard bankCard;
	
	private PayTypeAdapter ptAdapter;
	/**
	 * Backing list of ptAdapter. The user's bound cards come first, then synthetic entries of type
	 * 1, 2 or 3 in the order their switch tokens appear. It is created only when realPayMoney is
	 * not 0, so it stays null on fully covered orders.
	 */
	private List<BankCard> cardList;
	/**
	 * Shared by doUseMoneyPay and doVoucherBuy; each use builds a new Intent before reading it.
	 */
	private Intent intent;
	
	/**
	 * WeChat request and API handle, created fresh on every WeChat payment in useMoneyPay.
	 */
	private PayReq req;  
    private IWXAPI msgApi;  
	
	/**
	 * Order id from the "userConsume.id" extra, sent with every server call about this order.
	 */
	private String userConsumeid;
	private BottomView bView;
	private BaseDialog mDialog;
	/**
	 * Original price as a string. It is parsed only for display, with a fallback to the raw text.
	 */
	private String OriginMoney;
	/**
	 * Amount still to be paid with money once vouchers are taken out. It is clamped at 0, and 0
	 * hides the pay-method list and makes payType negative.
	 */
	private double realPayMoney;
	/**
	 * Oil amount moved to group-voucher payment when vouchers are selected; 0 otherwise.
	 */
	private double voucherTotalMoney;
	/**
	 * Alipay parameters from the server. They must be set before aliPay() and getOrderInfo() read
	 * them.
	 */
	private AliPay aliPay;
	
	private SetOilGun oilGun;
	/**
	 * Number of non-oil goods in the order; 0 hides their row.
	 */
	private int noilCount;
	private Double noilMoney;
	/**
	 * Oil amount after station, voucher and discount savings. initView may reset it to 0 when
	 * vouchers pay for the oil.
	 */
	private double oilTotalMoney;
	/**
	 * Used only in onDestroy, to delete the cached Goods rows for this station.
	 */
	private String stationId;
	
	private long comsumeTime;//剩余时间（毫秒）
	/**
	 * Stays null unless a countdown was started, which is why onDestroy checks it before
	 * cancelling.
	 */
	private MyCount count; 
	/**
	 * A value above 0 shows the countdown and a cancel button, and makes back simply close the
	 * screen. At 0, back cancels the order on the server.
	 */
	private int orderCancle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usemoneybuy);
		// Must run before setTitleBar and initView, because both use the bound view fields.
		ButterKnife.bind(this);
		userConsumeid = getIntent().getStringExtra("userConsume.id");
		OriginMoney = getIntent().getStringExtra("origin_price");
		// initView reads oilGun without a null check, so this extra has to be present. Missing
		// numeric extras default to 0.
		oilGun = (SetOilGun) getIntent().getSerializableExtra("SetOilGun");
		noilCount = getIntent().getIntExtra("noilCount", 0);
		noilMoney = getIntent().getDoubleExtra("noilMoney", 0.0);
		stationId = getIntent().getStringExtra("stationId");
		orderCancle = getIntent().getIntExtra("orderCancle", 0);
		comsumeTime = getIntent().getLongExtra("leftTime", 0l);
		setTitleBar();
		initView();
		
	}
	
	public void setTitleBar() {
		// The title-bar back arrow uses doBack, the same path as the hardware back key, so both
		// either close or cancel alike.
		selfTitleBar.doLeftBack(view -> {
			doBack();
		});
		selfTitleBar.setLeftTvText("确认支付");
		
		// The cancel button exists only for countdown orders; other orders are cancelled by
		// leaving the screen.
		if(orderCancle > 0){
			selfTitleBar.setRightTvText("取消订单");
			selfTitleBar.doRightTvClick(view -> {
				cancleOrder();
			});
		}
		
	}
   
	private void initView() {
		// The tip is shown only when PopTipsUtils has non-empty text for it; onDestroy dismisses
		// it.
		if(StringFnUtils.isNotEmpty(PopTipsUtils.getTips(4))){
		selfTitleBar.showTipsPop(this, PopTipsUtils.getTips(4), true,0);
		}
		
		if(orderCancle > 0){ //需要倒计时
			buy_occount_layout.setVisibility(View.VISIBLE);
			// When time is left, MyCount ticks once a second. Otherwise the order has already
			// lapsed, and the pay button is disabled at once, as in MyCount.onFinish.
			if(comsumeTime > 0){
				count = new MyCount(comsumeTime, 1000);
				count.start();
			}else{
				buy_occount_time.setText("订单已取消");
				buy_commit.setBackgroundResource(R.drawable.code_resend_unselect);
				buy_commit.setClickable(false);
		    }
		}
		
		buy_orderid.setText("订单编号：" + oilGun.getOrderId());
		
		Glide.with(getApplicationContext())
		.load(BaseUrl.url_img + oilGun.getStationLogo())
		.placeholder(R.drawable.stationlogo)
		.error(R.drawable.stationlogo)
		.into(buy_logo);
		
		buy_stationname.setText(oilGun.getStationName() + "");
		String oilTypeText =  "油号：" + StringFnUtils.getOilType(oilGun.getOilType()) ;
		buy_oiltype.setText(oilTypeText);
		
		buy_originprice.getPaint().setAntiAlias(true);
		// STRIKE_THRU_TEXT_FLAG is ORed into the existing flags, so the anti-alias flag set just
		// above is kept.
		buy_originprice.getPaint().setFlags (buy_originprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// OriginMoney may be null or not numeric. parseDouble then throws and the raw text is
		// shown, for example "null元".
		try {
			buy_originprice.setText(DoubleUtils.getTwoPoint(Double.parseDouble(OriginMoney)) + "元");
		} catch (Exception e) {
			e.printStackTrace();
			buy_originprice.setText(OriginMoney + "元");
		}
		
		// Each saving row is shown only for a positive amount and is prefixed with a minus sign.
		if(oilGun.getStationSave() > 0){
			gasstationsave_layout.setVisibility(View.VISIBLE);
			gasstationsave_coupon.setText("-" + DoubleUtils.getTwoPoint(oilGun.getStationSave()) + "元");
		}else{
			gasstationsave_layout.setVisibility(View.GONE);
		}
		
		if(oilGun.getVoucherSave() > 0){
			vouchersave_layout.setVisibility(View.VISIBLE);
			buy_voucher.setText("-" + DoubleUtils.getTwoPoint(oilGun.getVoucherSave()) + "元");
		}else{
			vouchersave_layout.setVisibility(View.GONE);
		}
		
		if(oilGun.getVoucherDiscountSave() > 0){
			coupon_layout.setVisibility(View.VISIBLE);
			buy_coupon.setText("-" + DoubleUtils.getTwoPoint(oilGun.getVoucherDiscountSave()) + "元");
		}else{
			coupon_layout.setVisibility(View.GONE);
		}
		
		// Example: consume 200, station saving 10, voucher saving 5, discount 5 gives 180. With no
		// savings the result equals the consume money exactly, and the original-price row is
		// hidden.
		oilTotalMoney = oilGun.getConsumeMoney() - oilGun.getStationSave() - oilGun.getVoucherSave() - oilGun.getVoucherDiscountSave();
		buy_realmoney.setText(DoubleUtils.getTwoPoint(oilTotalMoney) + "元");
		if(oilTotalMoney==oilGun.getConsumeMoney()){
			originmoney_layout.setVisibility(View.GONE);
		}
		
		// Without non-oil goods the row is hidden. noilMoney keeps its extra value, default 0.0,
		// and is still added below.
		if(noilCount > 0){
			buy_noilcount.setText("(" + noilCount + ")");
			buy_noilmoney.setText(DoubleUtils.getTwoPoint(noilMoney) + "元");
		}else{
			buy_noil_layout.setVisibility(View.GONE);
		}
		
		// Selected group vouchers take over the whole discounted oil amount. Example: oil 180 and
		// goods 20 give voucherTotalMoney 180, oilTotalMoney 0 and realPayMoney 20.
		if(StringFnUtils.isNotEmpty(oilGun.getSelectVoucherIds())){
			voucherTotalMoney = oilTotalMoney;
			oilTotalMoney = 0.0;
		}
		
		realPayMoney = oilTotalMoney + noilMoney;
		// Clamped so a negative result from large savings never reaches the button text or payment
		// calls.
		if(realPayMoney <= 0){
			realPayMoney = 0.0;
		}
		// The total shown is always oil plus voucher plus goods, however that amount is split
		// between money and vouchers.
		buy_totalmoney.setText(DoubleUtils.getTwoPoint(oilTotalMoney + voucherTotalMoney + noilMoney) + "元");
		
        // When nothing is owed, payType becomes -1 with no vouchers and -2 when vouchers cover
        // everything. Both send the pay button to the password check. Otherwise payType keeps its
        // default 0 until getPayTypeList picks an entry.
        if(voucherTotalMoney==0.0){
        	buy_commit.setText("立即支付  " + DoubleUtils.getTwoPoint(realPayMoney) + "元");
        	if(realPayMoney == 0.0 ){
        		payType =-1;
        	}
		}else{
		    buy_commit.setText("立即支付" + DoubleUtils.getTwoPoint(realPayMoney) +
		    		"元 (团购券支付" + DoubleUtils.getTwoPoint(voucherTotalMoney) +  "元)");
		    if(realPayMoney == 0.0 ){
        		payType = -2;
        	}
		}
		
		//初始化查询
		if( realPayMoney == 0.0){
			// Nothing to charge, so no pay methods are requested and cardList stays null.
			pay_layout.setVisibility(View.GONE);
		}else{
			cardList = new ArrayList<>();
			ptAdapter = new PayTypeAdapter(cardList);
			pay_lv.setAdapter(ptAdapter);
			// Single-select: every entry is cleared, the tapped one is marked, and its type
			// becomes payType. Taps are refused while payType is negative.
			pay_lv.setOnItemClickListener((parent, view, position, id) -> {
				if(payType > -1){
				  for(int i = 0;i < cardList.size();i++){
					cardList.get(i).setPaySelect(false);
				   }
				  cardList.get(position).setPaySelect(true);
				  ptAdapter.notifyDataSetChanged();
				  payType = cardList.get(position).getPayType();
			  }else{
				  ToastStr("当前不用选择支付方式");
			  }
		    });
		    // Called after the adapter is attached, so the entries the reply appends to cardList
		    // show up on notifyDataSetChanged.
		    getPayTypeList();
		}	
		
		String phoneNum = Hawk.get("username", "");
		// Masks the middle of numbers longer than 7 characters, for example "12345678901" becomes
		// "123****8901". Shorter numbers are shown as stored.
		if(StringFnUtils.isNotEmpty(phoneNum) && phoneNum.length() > 7){
		   phoneNum = phoneNum.substring(0,3) + "****" + phoneNum.substring(7, phoneNum.length());
		}
		buy_usertel.setText(phoneNum);
	}
	/**
	 * Fetches the user's bound cards and the pay switch string for the id stored in Hawk.
	 * bindUntilEvent(DESTROY) drops the reply if the screen is gone. A loading dialog covers the
	 * request from onStart to onFinish.
	 */
	public void getPayTypeList() {
		BaseApi.getRetrofit(PayCardService.class).findBindBankCard(Hawk.get("id", ""))
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.compose(RxUtil.normalSchedulers())
				.map(new ServerResponseFunc<>())
				.subscribe( new RxSubscribe<BankCardControl>(this
						.getApplicationContext()) {
					@Override
					public void onStart() {
						super.onStart();
						showLoadingDialog("请求支付方式");
					}

					@Override
					public void onSuccess(BankCardControl bankCardControl) {
						super.onSuccess(bankCardControl);
						if (bankCardControl != null
								&& StringFnUtils.isNotEmpty(bankCardControl
										.getFunctionPaySwcith())) {
							// Tokens are separated by ':'. "3-1" adds the bound cards and then a
							// type-1 quick-pay entry, "1-1" adds type 2 and "2-1" adds type 3.
							// Unknown tokens are skipped. Example: "2-1:3-1" lists Alipay, then
							// cards, then quick pay.
							String[] ptArray = bankCardControl
									.getFunctionPaySwcith().split(":");
							if (ptArray != null) {
								for (int i = 0; i < ptArray.length; i++) {
										if ("3-1".equals(ptArray[i])) {
											// pay_more is shown only when at least one bound card
											// exists, which keeps cardList non-empty whenever that
											// button can be tapped.
											if(bankCardControl.getListUserPay() != null){
												if(bankCardControl.getListUserPay().size() > 0){
												  pay_more.setVisibility(View.VISIBLE);
												  cardList.addAll(bankCardControl.getListUserPay());
												}else{
												  pay_more.setVisibility(View.GONE);
												}
											}else{
												pay_more.setVisibility(View.GONE);
											}
											bankCard = new BankCard();
											bankCard.setPayType(1);
											cardList.add(bankCard);
									    } else if ("1-1".equals(ptArray[i])) {
											bankCard = new BankCard();
											bankCard.setPayType(2);
											cardList.add(bankCard);
									    } else if ("2-1".equals(ptArray[i])) {
											bankCard = new BankCard();
											bankCard.setPayType(3);
											cardList.add(bankCard);
									    }
							    	}
							         // The first entry is preselected only while payType is not
							         // negative, so a zero-money order keeps its -1 or -2.
							         if (cardList.size() > 0 && payType > -1) {//选择第一个设置默认
									     cardList.get(0).setPaySelect(true);
									     payType = cardList.get(0).getPayType();
								     }
							          if (cardList.size() > 3) {//默认收起大于3的银行卡
								           // The flag is kept on entry 0 only, and tapping
								           // pay_more clears it again.
								           cardList.get(0).setUnExpand(true);
								      }
							         
							           ptAdapter.notifyDataSetChanged();
							         }else {
								       ToastStr("请求支付方式失败");
								    }
								} else {
								 // A null reply or an empty switch string also ends here, leaving
								 // the list empty and payType at 0.
								 ToastStr("请求支付方式失败");
							    }
							
				      }
                   @Override
				      public void onFailure(int code, String message) {
				       	    super.onFailure(code, message);
					   // The empty string turns a null message into the text "null" rather than a
					   // crash.
					   ToastStr("" + message);
				      }
                   @Override
                    public void onFinish() {
                  	   super.onFinish();
                  	   dismissLoadingDialog();
                        }
	});
	 }

   @OnClick({R.id.buy_noil_layout,R.id.pay_more,R.id.buy_commit})
   public void clickCommit(View v){
	 switch(v.getId()){
	 case R.id.buy_noil_layout:
		// The goods screen takes station id and name from oilGun, not from the stationId extra.
		Intent intent = new Intent(getApplicationContext(),NoilOrderActivity.class);
	    intent.putExtra("consumeId",userConsumeid);
	    intent.putExtra("stationId", oilGun.getStationId());
	    intent.putExtra("stationName", oilGun.getStationName());
	    openActivity(intent);
		break;
	 case R.id.pay_more:
		// Hiding the button and clearing the flag on entry 0 expands the list once. The button
		// cannot be tapped again afterwards.
		pay_more.setVisibility(View.GONE);
		cardList.get(0).setUnExpand(false);
		ptAdapter.notifyDataSetChanged();
		break;
	case R.id.buy_commit:
		doUseMoneyPay();
		break;
	  }
		
	}

	//记录选中的支付方式
   private int payType = 0;
   /**
    * Dispatches on payType: 0 bound card, 1 quick-pay card entry, 2 WeChat, 3 Alipay, and -1 or -2
    * money-free payment behind the pay password.
    */
   public void doUseMoneyPay() {
	   switch(payType){
	   case 0: //已绑定银行卡
		intent = new Intent(this
						.getApplicationContext(), PayCardActivity.class);
		intent.putExtra("sourceId", userConsumeid + "");
		intent.putExtra("sourceTemp", "");
		intent.putExtra("payType", "1");
		boolean cardSelected = false;
		if (cardList != null) {
			// The list is single-select, so at most one card's number and phone are copied. With
			// none selected the user is told to pick a method and nothing opens.
			for (BankCard card : cardList) {
					if (card.isPaySelect()) {
						intent.putExtra("cardNum", card.getStorablePan());
						intent.putExtra("phoneNo", card.getPhoneNo());
						cardSelected = true;
					}
			}
		}
		if (!cardSelected) {
			ToastStr("请选择支付方式");
			break;
		}
		openActivity(intent);
		break;
	   case 1: //快捷支付
		intent = new Intent(getApplicationContext(), PayInputCardNumActivity.class);
		intent.putExtra("sourceId", userConsumeid + "");
		intent.putExtra("sourceTemp", "");
		intent.putExtra("payType", "1");
		// The amount is passed as a double's string form, for example 20.0 becomes "20.0".
		intent.putExtra("payMoney", realPayMoney + "");
		openActivity(intent);
		break;
	   case 2: //微信
		// payType 2 maps to server pay code 1 and payType 3 to code 2, the codes useMoneyPay
		// expects.
		useMoneyPay(1);
		break;
	   case 3: //支付宝
		 useMoneyPay(2);
		 break;
	   case -2:
	   // Both money-free cases first pass the password check, which then chooses doDiscountPay or
	   // doVoucherBuy by payType.
	   case -1:
	    payPasswordLogic();
		break;
	   }
  }
   
     @Override
	 protected void onResume() {
    	 super.onResume();
    	 if (StaticUser.isFromPswSet){
    		mDialog = new BaseDialog.Builder(OrderComfirmActivity.this)
				  .setCancelable(false).setTitle("密码提示")
				  .setMessage("密码设置成功，确认支付？")
				  .setNegativeButton("取消", (dialog, which) -> {
					mDialog.dismiss();
					StaticUser.isFromPswSet = false;
				  }).setPositiveButton("确定", (dialog, which) -> {
                      mDialog.dismiss();
                      StaticUser.isFromPswSet = false;
					 if(payType == -1){
						doDiscountPay();
					 }else if(payType == -2){
						doVoucherBuy();
					  }
				   }).create();
			mDialog.show();
    	}	
	}
    public void payPasswordLogic() {
    	// getUsePass 1 opens the password pad, 2 offers to set a password, and 0 offers to turn
    	// password pay on. Any other value does nothing.
    	if(StaticUser.staticUser.getUsePass() == 1){
			bView = new BottomView(this,
					R.style.BottomViewTheme_Defalut,
					R.layout.dlg_password_grid);
			bView.setAnimation(R.style.pop_add_ainm);
			bView.showBottomView(true,1);
			UpimPasswordView psdView = (UpimPasswordView) bView.getView().findViewById(
					R.id.psd_view);
			psdView.getVirtualKeyboardView().setVLayoutBack(0);
			psdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(view->{
				bView.dismissBottomView();
			});
			psdView.setCancle(()->{
				bView.dismissBottomView();
			});
			psdView.setComfirm(password->{
				// The input counts as correct if it equals the stored payPass or its lowercase MD5
				// hex does, so either storage form matches.
				if(password.equals(StaticUser.staticUser.getPayPass()) || Md5Utils.getMD5String(password).toLowerCase().equals(StaticUser.staticUser.getPayPass())){
					bView.dismissBottomView();
					if (payType == -1) {
						doDiscountPay();
					}else if(payType == -2){
						doVoucherBuy();
					}
				}else{
					ToastStr("密码错误,请重新输入");
					// A wrong password clears the pad but leaves it open for another try.
					psdView.reset();
				}
			});
			}else if(StaticUser.staticUser.getUsePass() == 2){
				mDialog = new BaseDialog.Builder(OrderComfirmActivity.this)
				  .setTitle("设置支付密码").setMessage("您还没有设置支付密码?")
				  .setCancelable(false).setNegativeButton("取消", (dialog, which) -> {
					    mDialog.dismiss();
				  }).setPositiveButton("现在设置", (dialog, which) -> {
						Intent intent = new Intent(this, UpdateSetPsdActivity.class);
						intent.putExtra("fromwhere", "orderComfirm");
						openActivity(intent);
						mDialog.dismiss();
				   }).create();
				mDialog.show();
			} else if(StaticUser.staticUser.getUsePass() == 0){
					mDialog = new BaseDialog.Builder(OrderComfirmActivity.this).setTitle("提示")
							.setMessage("为了您的账户安全，请开启支付密码？").setCancelable(false)
							.setNegativeButton("取消", (dialog, which) -> {
								mDialog.dismiss();
							}).setPositiveButton("开启", (dialog, which) -> {
									mDialog.dismiss();
									openPasswordPay();
							}).create();
					mDialog.show();	
			}
	 }
    /**
     * Turns password pay on at the server, sending the current payPass. Only the local usePass
     * flag changes on success, so the user has to tap pay again.
     */
    public void openPasswordPay(){
    	BaseApi.getRetrofit(UserService.class).updateUserPayPass(Hawk.get("id", ""),1,0,StaticUser.staticUser.getPayPass())
		.compose(bindUntilEvent(ActivityEvent.DESTROY))
		.compose(RxUtil.normalSchedulers())
		.map(new ServerResponseFunc<>())
		.subscribe( new RxSubscribe<String>(this.getApplicationContext()) {
			@Override
			public void onStart() {
				super.onStart();
				showLoadingDialog("正在设置");
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				ToastStr("开启密码支付成功");
				StaticUser.staticUser.setUsePass(1);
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
    
    //团购券支付
    public void doVoucherBuy() {
    	// Confirms a voucher-only payment. On success a "Vip" buyWay opens the order list with
    	// isFromAppointment, and any other value opens CommentActivity. buyWay is then cleared and
    	// this screen closes.
    	BaseApi.getRetrofit(ConsumeService.class).voucherConfirm(Hawk.get("id", ""),userConsumeid)
    	       .compose(bindUntilEvent(ActivityEvent.DESTROY))
    	       .compose(RxUtil.normalSchedulers())
    	       .map(new ServerResponseFunc<>())
    	       .subscribe(new RxSubscribe<String>(this.getApplicationContext()){
    	    	  @Override
    	    	  public void onStart() {
    	    		super.onStart();
    	    		showLoadingDialog("团购券支付中");
    	    	  }
    	    	  @Override
    	    	  public void onSuccess(String t) {
    	    		super.onSuccess(t);
    	    		ToastStr("支付成功");
    	    		if("Vip".equals(StaticUser.buyWay)){
						 intent = new Intent(OrderComfirmActivity.this, AddgasOrderActivity.class);
						 intent.putExtra("isFromAppointment", "1");
						 openActivity(intent);
    	    		}else{
    	    			openActivity(CommentActivity.class);
    	    		}
					StaticUser.buyWay = "";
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
    
    @Subscribe
	public void doPayBindEvent(PayBindCardRefreshEvent event){
		    if(StaticUser.buyWay.equals("Vip")){
    		 Intent intent = new Intent(getApplicationContext(),AddgasOrderActivity.class);
			 intent.putExtra("isFromAppointment", "1");
			 openActivity(intent);
			 finish();
			 StaticUser.buyWay = "";
              }else {
    		 openActivity(CommentActivity.class);
    	   }
	} 
   
    public void cancleOrder() {
    	// On success OrderRefreshEvent is posted for bus subscribers before the screen closes. On
    	// failure the screen stays open with the server message.
    	BaseApi.getRetrofit(ConsumeService.class).cancel(Hawk.get("id", ""),userConsumeid + "")
    	       .compose(bindUntilEvent(ActivityEvent.DESTROY))
    	       .compose(RxUtil.normalSchedulers())
    	       .map(new ServerResponseFunc<>())
    	       .subscribe(new RxSubscribe<String>(this.getApplicationContext()){
					 @Override
					 public void onStart() {
    		         super.onStart();
    		         showLoadingDialog("取消订单中");
    	      }
    	     @Override
    	     public void onSuccess(String result) {
    		   super.onSuccess(result);
    		   ToastStr("取消订单成功");
    		   BusProvider.getInstance().post(new OrderRefreshEvent());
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
    
    
    public void cancleOrderByBack() {
    	// Unlike cancleOrder, this finishes in onFinish, so the screen closes whether or not the
    	// cancel succeeded, and no toast is shown.
    	BaseApi.getRetrofit(ConsumeService.class).cancel(Hawk.get("id", ""),userConsumeid + "")
    	       .compose(bindUntilEvent(ActivityEvent.DESTROY))
    	       .compose(RxUtil.normalSchedulers())
    	       .map(new ServerResponseFunc<>())
    	       .subscribe(new RxSubscribe<String>(this.getApplicationContext()){
					 @Override
					 public void onStart() {
    		         super.onStart();
    		         showLoadingDialog("取消订单中");
    	      }
    	
    	@Override
          public void onFinish() {
   		 super.onFinish();
   		 dismissLoadingDialog();
   		 finish();
    	 }
       });
	}
    @Override
	public void onBackPressed() {
		doBack();
	}
    
    public void doBack() {
		// Countdown orders are only closed; all others are cancelled on the server first.
		if(orderCancle>0){
	      finish();
		}else{ //需要取消订单
		 cancleOrderByBack();
		}
	}
  
    
    /**
     * 平台支付参数
     * @param realPayType
     */
    public void useMoneyPay(int realPayType) {
		// Asks the server for pay parameters for this order. realPayType 1 builds a WeChat request
		// and 2 starts Alipay.
		BaseApi.getRetrofit(ConsumeService.class).orderConfirm(Hawk.get("id", ""),realPayType,
				userConsumeid).compose(bindUntilEvent(ActivityEvent.DESTROY))
				.compose(RxUtil.normalSchedulers())
				.map(new ServerResponseFunc<>())
				.subscribe(new RxSubscribe<PayParam>(this.getApplicationContext()) {
			@Override
			public void onStart() {
				super.onStart();
				showLoadingDialog("请求支付参数中");
			}
            @Override
			public void onSuccess(PayParam payParam) {
				super.onSuccess(payParam);
				if(payParam!=null){
					if (realPayType == 1) {// 微信支付
						if (payParam.getWxParam() != null) {
							     // The order id is kept in static state before the WeChat app
							     // takes over, because sendReq returns no result to this method.
							     StaticUser.consumeId = userConsumeid;
							     // The API is created without an app id and then registered with
							     // the one the server supplied.
							     msgApi = WXAPIFactory.createWXAPI(OrderComfirmActivity.this, null);
							     msgApi.registerApp(payParam.getWxParam().getAppId());
							     req = new PayReq();
								 req.appId = payParam.getWxParam().getAppId();
								 req.partnerId = payParam.getWxParam().getPartnerid();
								 req.prepayId = payParam.getWxParam().getPrepayid();
								 req.packageValue = payParam.getWxParam().getPackageStr();
								 req.nonceStr = payParam.getWxParam().getNoncestr();
								 req.timeStamp = payParam.getWxParam().getTimestamp();  
								 req.sign = payParam.getWxParam().getPaySign();
								 msgApi.sendReq(req);
		 						 ToastStr("正在调用微信支付，请稍候");
                                 }else{
						         ToastStr("微信支付参数为空");
					            }

			    }else if(realPayType==2) { // 支付宝
				     if (payParam.getAliParam() != null) {
				    	 // Must be assigned before aliPay(), which reads it on the same call path.
				    	 aliPay = payParam.getAliParam();
                         aliPay();
					     ToastStr("正在调用支付宝，请稍候");
					}else{
					     ToastStr("支付宝支付参数为空");
					    }
			 }else {
					 ToastStr("未知支付类型");
				}
			  }else{
				 ToastStr("支付参数为空");
			  }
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
    
    public void doDiscountPay() {
    	// Confirms an order that coupons cover fully. Unlike doVoucherBuy it shows no success
    	// toast, and outside the "Vip" case it opens CommentActivity without closing this screen.
    	// buyWay is cleared either way.
    	BaseApi.getRetrofit(ConsumeService.class).couponConfirm(Hawk.get("id", ""),userConsumeid)
    	       .compose(bindUntilEvent(ActivityEvent.DESTROY))
    	       .compose(RxUtil.normalSchedulers())
    	       .map(new ServerResponseFunc<>())
    	       .subscribe(new RxSubscribe<String>(this.getApplicationContext()){
					 @Override
					 public void onStart() {
    		         super.onStart();
    		         showLoadingDialog("优惠券支付中");
    	      }
    	     @Override
    	     public void onSuccess(String t) {
    		 super.onSuccess(t);
    		 if("Vip".equals(StaticUser.buyWay)){
    			 Intent intent = new Intent(OrderComfirmActivity.this,AddgasOrderActivity.class);
				 intent.putExtra("isFromAppointment", "1");
				 openActivity(intent);
				 finish();
				 StaticUser.buyWay = "";
    		 }else{
				 openActivity(CommentActivity.class);
                 StaticUser.buyWay = "";
    		 }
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
    
    void aliPay() {  
        // The sign comes from the server as is, so the string getOrderInfo builds has to be
        // exactly the one that signature covers.
        String orderInfo = getOrderInfo();  
        String sign = aliPay.getSign();  
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"  
                + getSignType(); 
        
        Runnable payRunnable = new Runnable() {  
            @Override  
            public void run() {  
                PayTask alipay = new PayTask(OrderComfirmActivity.this);  
                LogUtils.d(payInfo);
                // PayTask.pay blocks until Alipay returns, which is why it runs on its own thread.
                // The true argument lets the SDK show its own loading view.
                String result = alipay.pay(payInfo, true);  
                  
                Message msg = new Message();  
                msg.what = 1;  
                msg.obj = result;  
                // The result string travels to mHandler as what 1, which handles it on the thread
                // that created the handler.
                mHandler.sendMessage(msg);  
            }  
        };  
        // 必须异步调用  
        Thread payThread = new Thread(payRunnable);  
        payThread.start();  
    }
    
    public String getSignType() {  
        return "sign_type=\"RSA\"";  
    }  
    /**
     * Builds key="value" pairs joined by '&'. The server's fields come first, then fixed service,
     * payment type, charset, timeout and show_url values.
     */
    public String getOrderInfo() {
        // 合作商户ID  
        String orderInfo = "partner=" + "\"" + aliPay.getPartner() + "\"";  
        orderInfo += "&seller_id=" + "\"" + aliPay.getSeller_id() + "\"";

        // 商户网站唯一订单号  
        orderInfo += "&out_trade_no=" + "\"" + aliPay.getOut_trade_no() + "\""; 
  
        // 商品名称  
        orderInfo += "&subject=" + "\"" + aliPay.getSubject() + "\"";  
        // 商品详情  
        orderInfo += "&body=" + "\"" + aliPay.getBody() + "\""; 
        // 商品金额 
        orderInfo += "&total_fee=" + "\"" + aliPay.getTotal_fee() + "\""; 
        
		// 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + aliPay.getNotify_url() + "\"";   
                 
        orderInfo += "&service=\"mobile.securitypay.pay\"";  
  
        // 支付类型， 该值固定为1  
        orderInfo += "&payment_type=\"1\"";  
  
        // 参数编码， 固定值  
        orderInfo += "&_input_charset=\"utf-8\"";  
  
        // 设置未付款交易的超时时间  
        orderInfo += "&it_b_pay=\"3m\"";  
  
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径  
        orderInfo += "&show_url=\"m.alipay.com\"";  
  
        return orderInfo;  
    }  
   
    /**
	 * 支付宝回调
	 */
	private Handler mHandler = new Handler() {  
        @SuppressWarnings("unused")  
        @Override  
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
                case 1: {  
                   	// PayResult parses the raw string that PayTask.pay returned.
                   	PayResult payResult = new PayResult((String) msg.obj);  
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签  
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息  
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d(resultStatus);
                    // 判断resultStatus 为9000则代表支付成功  
                    if (TextUtils.equals(resultStatus, "9000")) {  
                        // 该笔交易是否真实支付成功，需要依赖服务端的异步通知。  
                        Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show(); 
                        
                        // Success routing matches doDiscountPay. Only the "Vip" branch closes this
                        // screen and clears buyWay.
                        if(StaticUser.buyWay.equals("Vip")){
	            			 Intent intent = new Intent(OrderComfirmActivity.this,AddgasOrderActivity.class);
							 intent.putExtra("isFromAppointment", "1");
							 openActivity(intent);
							 finish();
							 StaticUser.buyWay = "";
	            		 }else{
	    						openActivity(CommentActivity.class);
	            		 }
                    } else {  
                        // 判断resultStatus 为非9000则代表可能支付失败  
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）  
                        if (TextUtils.equals(resultStatus, "8000")) {  
                            Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {  
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误  
                            Toast.makeText(getApplicationContext(), "支付失败",  
                                    Toast.LENGTH_SHORT).show();  
  
                        }  
                    }  
                    break;  
                }
            }  
        };  
    };  
   
   @Override
	protected void onDestroy() {
	   // Cancels the timer so no later tick or finish touches views of a destroyed screen.
	   if(count != null){
			count.cancel();
			count = null;
	   }
	   try {
		   // Removes the Goods rows cached for this station. A failure is only printed, so destroy
		   // still completes.
		   DbUtils.create(this).delete(Goods.class, WhereBuilder.b("stationId","=",stationId));
		} catch (Exception e) {
			e.printStackTrace();
		}  
	   // Dismisses the tip shown in initView before the activity goes away.
	   selfTitleBar.dissmissTips();
		super.onDestroy();
	}
  
   /**
    * Example: 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds, so "01小时02分05秒后取消订单".
    * Days are never padded, hours appear only when above 0, and minutes and seconds are always two
    * digits. Leftover milliseconds are dropped.
    */
   public String getTimeFromInt(long diff){
		String timeText = "";
		if(diff<=0){
			return "订单已取消";
		}
		StringBuilder sb = new StringBuilder();
  		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
  		long nh = 1000 * 60 * 60;// 一小时的毫秒数
  		long nm = 1000 * 60;// 一分钟的毫秒数
  		long ns = 1000;// 一秒钟的毫秒数
  		int day = (int) (diff / nd);// 计算差多少天
  		int hour = (int) (diff % nd / nh);// 计算差多少小时
  		int minute = (int) ((diff % nd) % nh / nm);// 计算差多少分钟
  		int second = (int) (diff % nd % nh % nm / ns);// 计算差多少秒
  		if (day > 0) {
  			sb.append(day+"天");
  		}
  		if (hour > 0) {
  			 if(hour < 10){
  			   sb.append("0" + hour + "小时");
  				}else{
				sb.append(hour + "小时");
  				}
  		}
  		if(minute < 10){
  			   sb.append("0" + minute + "分");
  				}else{
				sb.append(minute + "分");
  				}
  		if(second < 10){
			   sb.append("0" + second + "秒");
				}else{
				sb.append(second + "秒");
				}
  		sb.append("后取消订单");
		timeText = sb.toString();
  		return timeText;
	}
	
	/**
	 * CountDownTimer calls onTick about once per interval with the time left, then onFinish, which
	 * disables paying just as initView does for an order that has already lapsed.
	 */
	private class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval); 
		}

		@Override
		public void onFinish() { 
			buy_occount_time.setText("订单已取消");
			buy_commit.setBackgroundResource(R.drawable.code_resend_unselect);
			buy_commit.setClickable(false);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick redraws the remaining time through getTimeFromInt.
			buy_occount_time.setText(getTimeFromInt(millisUntilFinished));
		}
	}
}
