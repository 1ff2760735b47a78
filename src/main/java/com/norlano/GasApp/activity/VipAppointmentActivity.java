/*
 * Screen for booking a VIP refuel at one station. onCreate reads the station id and calls
 * vipBooking; its response is kept in scanRefuel and drives initView, which fills the station
 * details, banner, default oil type and discount row. The user sets the amount with the custom
 * keyboard or the preset buttons, picks an oil type from a bottom sheet, and picks a plate or
 * invoice title on other screens that answer under request code 2. Commit checks the input, shows
 * a confirmation dialog, and GenConsumerOrder sends the order and opens the next screen based on
 * the returned type and status. The cart list, noilMoney, mDialog and companyPayCancle are shared
 * between these steps.
 */
package com.norlano.GasApp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.norlano.GasApp.activity.company.BanlancePayActivity;
import com.norlano.GasApp.activity.company.SignCompanyActivity;
import com.norlano.GasApp.adapter.BVAdapter;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.OilGun;
import com.norlano.GasApp.bean.OilPrice;
import com.norlano.GasApp.bean.OilType;
import com.norlano.GasApp.bean.ScanRefuel;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.PopTipsUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.key.KeyboardUtil;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.exception.DbException;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * openActivity, ToastStr, the loading dialog and bindUntilEvent come from BaseActivity; both
 * network calls use bindUntilEvent(DESTROY), so a response that arrives after destroy is not
 * delivered.
 */
public class VipAppointmentActivity extends BaseActivity {

	@Bind(R.id.selfTitleBar)
	TitleBarView selfTitleBar;
	@Bind(R.id.loading_layout)
	LoadingLayout loadLayout;
	@Bind(R.id.gasstation_ratingbar)
	RatingBar gasstation_ratingbar;
	@Bind(R.id.gasstaion_location)
	TextView gasstaion_location;
	@Bind(R.id.vip_setcarnum)
	TextView vip_setcarnum;
	@Bind(R.id.vip_price)
	EditText vip_price;
	@Bind(R.id.vip_scrollview)
	ScrollView vip_scrollview;
	/**
	 * Custom keyboard attached to vip_price and the scroll view; whether it is shown decides what
	 * Back does.
	 */
	private KeyboardUtil keyboardUtil;
	@Bind(R.id.vip_name)
	TextView vip_name;
	@Bind(R.id.vip_oiltype)
	TextView vip_oiltype;
	@Bind(R.id.vip_distance)
	TextView vip_distance;
	Intent intent;
	/**
	 * Station data from vipBooking. It stays null until the first successful load, which is why
	 * refreshShopCart checks it before use.
	 */
	private ScanRefuel scanRefuel;
	private List<OilGun> gunlist = new ArrayList<>();
	/**
	 * Display names of the station's oil types, without duplicates, rebuilt on each successful
	 * load and used as the bottom sheet's items.
	 */
	private List<String> oilTpyelist;
	@Bind(R.id.vip_setInvoice)
	TextView vip_setInvoice;
	@Bind(R.id.vip_set100)
	TextView vip_set100;
	@Bind(R.id.vip_set200)
	TextView vip_set200;
	@Bind(R.id.vip_set300)
	TextView vip_set300;

	@Bind(R.id.vip_rl_buygoods)
	LinearLayout vip_rl_buygoods;
	@Bind(R.id.vip_rl_shopcart)
	LinearLayout vip_rl_shopcart;
	@Bind(R.id.vip_noil_count)
	TextView vip_noil_count;
	@Bind(R.id.vip_noil_money)
	TextView vip_noil_money;

	@Bind(R.id.vip_convenientBanner)
	ConvenientBanner vip_convenientBanner;
	private List<String> networkImages;

	@Bind(R.id.vip_jiang_lable)
	ImageView vip_jiang_lable;
	@Bind(R.id.vip_jiang_origin)
	TextView vip_jiang_origin;
	@Bind(R.id.vip_jiang_minus)
	TextView vip_jiang_minus;
	@Bind(R.id.vip_jiang_ll)
	LinearLayout vip_jiang_ll;
	@Bind(R.id.vip_logo)
	ImageView vip_logo;

	/**
	 * Cart goods for this station, read from the local database by refreshShopCart. A non-empty
	 * list makes orders go out with the company flag "1" and lets them carry goods ids and counts.
	 */
	List<Goods> list;
	SetOilGun oilGun;
	/**
	 * Shared by the confirmation, company and voucher dialogs; each of them builds a new dialog
	 * and overwrites this field.
	 */
	BaseDialog mDialog;
	/**
	 * Taken first from the launch extras and then replaced by the station id in the server
	 * response.
	 */
	String stationId;
	private DbUtils db;

	/**
	 * Becomes 1 when the user answers no in the company dialog. The voucher-shortage retry reads
	 * it once and then resets it to 0.
	 */
	int companyPayCancle = 0;

	@Bind(R.id.vip_rl_setinvoice_content)
	LinearLayout vip_rl_setinvoice_content;
	@Bind(R.id.vip_setinvoice_tag)
	ImageView vip_setinvoice_tag;
	@Bind(R.id.vip_rl_setinvoice)
	LinearLayout vip_rl_setinvoice;

	/**
	 * Sum of saleMoney × num over the cart, recalculated by refreshShopCart. For example, 5.5 × 2
	 * plus 6.5 × 1 gives 17.5.
	 */
	double noilMoney = 0.00;
	private BottomView bv;
	private Bundle bundle;

	/**
	 * 重写onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vipappointment);
		ButterKnife.bind(this);
		setTitleBar();
		// The database handle has to exist before onResume calls refreshShopCart.
		db = DbUtils.create(this);
		keyboardUtil = new KeyboardUtil(this, getApplicationContext(), vip_price, vip_scrollview);
		// getExtras() is used without a check, so the screen expects to be started with extras;
		// the station id is kept only when present.
		if (getIntent().getExtras().getString("stationId") != null) {
			stationId = getIntent().getExtras().getString("stationId");
		}
		// Prefills the amount with the value the confirmation dialog last stored in
		// StaticUser.myMoney.
		vip_price.setText(StaticUser.myMoney);
		// Tag "0" means the invoice is off. doOnClick and GenConsumerOrder compare the tag against
		// the strings "0" and "1".
		vip_setinvoice_tag.setTag("0");
		if (StaticUser.staticUser.getCarnum() != null && !"".equals(StaticUser.staticUser.getCarnum())) {
			vip_setcarnum.setText(StaticUser.staticUser.getCarnum());
		}
		// Retry runs the same vipBooking request again.
		loadLayout.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getScanToRefuel();
			}
		});
		// Until this response arrives the loading layout covers the content and the fields filled
		// by initView stay empty.
		getScanToRefuel();

		// TYPE_NULL stops the system keyboard from opening for this field. The touch handler also
		// hides any keyboard already open, scrolls to the bottom so the field stays visible above
		// the custom keyboard, and then shows it.
		vip_price.setInputType(InputType.TYPE_NULL);
		vip_price.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
				vip_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
				keyboardUtil.showKeyboard();
				// Returning false lets the EditText still handle the touch itself, for example
				// taking focus.
				return false;
			}
		});

	}

	/* TitleBar */
	public void setTitleBar() {
		selfTitleBar.doLeftBack(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		selfTitleBar.setLeftTvText("VIP预约");
		selfTitleBar.setRightTvText("查看更多");
		// Opens the station list with from set to "vip", an empty consumeId and the current
		// station id.
		selfTitleBar.doRightTvClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bundle = new Bundle();
				bundle.putString("from", "vip");
				bundle.putString("consumeId", "");
				bundle.putString("stationId", stationId + "");
				openActivity(RecommendStaListActivity.class, bundle);
			}
		});
	}

	/**
	 * Every bound click lands here, and the switch acts on the view id.
	 */
	@OnClick({ R.id.vip_station, R.id.vip_rl_setcarnum, R.id.vip_rl_setoiltype, R.id.vip_rl_setinvoice, R.id.vip_rl_buygoods, R.id.vip_rl_shopcart, R.id.vip_set100, R.id.vip_set200, R.id.vip_set300, R.id.vip_commit, R.id.vip_linearlayout })
	public void doOnClick(View view) {
		switch (view.getId()) {
		// Tapping the background hides both the system keyboard and the custom one, and scrolls
		// back to the top.
		case R.id.vip_linearlayout:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			vip_scrollview.fullScroll(ScrollView.FOCUS_UP);
			keyboardUtil.hideKeyboard();
			break;
		case R.id.vip_station:
			bundle = new Bundle();
			bundle.putString("stationId", stationId);
			bundle.putString("isFromVip", "1");
			openActivity(GasStationDetailActivity.class, bundle);
			break;
		// Plate picker with request code 2; its answer comes back in onActivityResult with result
		// code 110.
		case R.id.vip_rl_setcarnum:
			intent = new Intent(getApplicationContext(), MyCarNumActivity.class);
			intent.putExtra("CarNum", vip_setcarnum.getText().toString());
			intent.putExtra("operrateType", 1);
			openActivity(intent, 2);
			break;

		// Shows the deduplicated oil type list; choosing an item also refreshes the discount row.
		case R.id.vip_rl_setoiltype:
			youhaoBottomView(vip_oiltype, oilTpyelist);
			break;
		// The invoice tag flips between "0" and "1". Turning it on shows the stored invoice title
		// and makes the content row open MyInvoiceActivity, which answers under request 2 with
		// result code 120. Turning it off hides the row.
		case R.id.vip_rl_setinvoice:
			// 发票
			if ("0".equals(vip_setinvoice_tag.getTag())) {
				vip_setinvoice_tag.setTag("1");
				vip_setinvoice_tag.setImageResource(R.drawable.pay_type_select);
				vip_rl_setinvoice_content.setVisibility(View.VISIBLE);
				if (StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getInvoiceTitle())) {
					vip_setInvoice.setText(StaticUser.getStaticUser().getInvoiceTitle());
				}
				vip_rl_setinvoice_content.setOnClickListener(v -> {
					Intent intent = new Intent(this, MyInvoiceActivity.class);
					intent.putExtra("Invoice", "");
					intent.putExtra("operrateType", 1);
					openActivity(intent, 2);
				});
			} else {
				vip_setinvoice_tag.setTag("0");
				vip_setinvoice_tag.setImageResource(R.drawable.pay_type_unslect);
				vip_rl_setinvoice_content.setVisibility(View.GONE);
			}
			break;
		case R.id.vip_rl_buygoods:
			intent = new Intent(getApplicationContext(), BuyGoodsActivity.class);
			intent.putExtra("stationId", stationId);
			openActivity(intent);
			break;
		case R.id.vip_rl_shopcart:
			intent = new Intent(getApplicationContext(), GoodsCartActivity.class);
			intent.putExtra("stationId", stationId);
			openActivity(intent);
			break;

		// Each preset highlights only its own button and writes its amount into vip_price. Typing
		// an amount afterwards does not reset the highlight.
		case R.id.vip_set100:
			vip_set100.setBackgroundResource(R.drawable.selmoney_true);
			vip_set200.setBackgroundResource(R.drawable.selmoney_false);
			vip_set300.setBackgroundResource(R.drawable.selmoney_false);
			vip_price.setText("100");
			break;
		case R.id.vip_set200:
			vip_set100.setBackgroundResource(R.drawable.selmoney_false);
			vip_set200.setBackgroundResource(R.drawable.selmoney_true);
			vip_set300.setBackgroundResource(R.drawable.selmoney_false);
			vip_price.setText("200");
			break;
		case R.id.vip_set300:
			vip_set100.setBackgroundResource(R.drawable.selmoney_false);
			vip_set200.setBackgroundResource(R.drawable.selmoney_false);
			vip_set300.setBackgroundResource(R.drawable.selmoney_true);
			vip_price.setText("300");
			break;

		// Checks run in order: plate, numeric amount, oil type. The first failure shows a toast
		// and returns, so the dialog opens only when all three pass.
		case R.id.vip_commit:
			if (StringFnUtils.isEmpty(vip_setcarnum.getText().toString())) {
				ToastStr("请添加车牌号");
				return;
			} else if (!StaticUser.isNumber(vip_price.getText().toString().trim())) {
				ToastStr("请正确填写支付金额");
				return;
			} else if (StringFnUtils.isEmpty(vip_oiltype.getText().toString())) {
				ToastStr("请选择油号");
				return;
			}

			initPopWindow(vip_name.getText().toString(), vip_oiltype.getText().toString(), vip_price.getText().toString());
			break;

		default:
			break;
		}
	}

	/**
	 * Both child screens use request code 2, and the result code tells them apart: 110 carries a
	 * plate and 120 an invoice title. An empty value leaves the current text unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 2) {
			if (resultCode == 110) {
				String result = intent.getExtras().getString("result");
				if (result != null && !"".equals(result)) {
					vip_setcarnum.setText(result);
				}
			}
			if (resultCode == 120) {
				String resultInvoice = intent.getExtras().getString("resultInvoice");
				if (StringFnUtils.isNotEmpty(resultInvoice)) {
					vip_setInvoice.setText(resultInvoice);
				}
			}
		}
	}

	/**
	 * 预约
	 */

	public void getScanToRefuel() {
		// Sends the user id from Hawk (default ""), the station id, a fixed code and the current
		// coordinates. The map step turns the server response into a ScanRefuel before onSuccess
		// runs.
		BaseApi.getRetrofit(ConsumeService.class).vipBooking(Hawk.get("id", ""), stationId + "", "510100", StaticUser.myLng, StaticUser.myLat).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(RxUtil.normalSchedulers()).map(new ServerResponseFunc<ScanRefuel>()).subscribe(new RxSubscribe<ScanRefuel>(getApplicationContext()) {
			@Override
			public void onStart() {
				super.onStart();
				loadLayout.showLoading();
			}

			@Override
			public void onSuccess(ScanRefuel refuel) {
				super.onSuccess(refuel);
				if (refuel != null) {
					scanRefuel = refuel;
					loadLayout.showContent();
					// 设置提示语
					if (StringFnUtils.isNotEmpty(scanRefuel.getNoticeInfo())) {
						// The server's notice takes priority; tip number 3 from PopTipsUtils is
						// shown only when the server sends no notice.
						selfTitleBar.showTipsPop(VipAppointmentActivity.this, scanRefuel.getNoticeInfo() + "", true, 0l);
					}else {
						if(StringFnUtils.isNotEmpty(PopTipsUtils.getTips(3))){
							selfTitleBar.showTipsPop(VipAppointmentActivity.this,
									PopTipsUtils.getTips(3), true, 0l);
						}
					}
					// From here on the server's station id is used for cart queries and for the
					// extras passed to other screens.
					stationId = scanRefuel.getStationId();
					// If the response lists any of the user's cars, the plate field shows the
					// user's stored plate.
					if (scanRefuel.getUsercarList().size() > 0) {
						vip_setcarnum.setText(StaticUser.getStaticUser().getCarnum());
					}
					gunlist = scanRefuel.getGunList();
					oilTpyelist = new ArrayList<>();
					if (gunlist != null && gunlist.size() > 0) {
						for (int i = 0; i < gunlist.size(); i++) {
							oilTpyelist.add(StringFnUtils.getOilType(gunlist.get(i).getOilType()));
						}
					}
					// Removes duplicates: for each i, j walks from the end down to i + 1 and drops
					// entries equal to item i. Walking backwards keeps the positions still to be
					// checked valid. For example, [A, B, A] becomes [A, B], keeping the first
					// occurrence and the original order.
					for (int i = 0; i < oilTpyelist.size() - 1; i++) {
						for (int j = oilTpyelist.size() - 1; j > i; j--) {
							if (oilTpyelist.get(j).equals(oilTpyelist.get(i))) {
								oilTpyelist.remove(j);
							}
						}
					}
					// initView reads scanRefuel, so it must run after scanRefuel is assigned
					// above.
					initView();
				} else {
					// A null response body shows the empty-state text.
					loadLayout.showState("暂无数据");
				}
			}

			@Override
			public void onFailure(int code, String message) {
				super.onFailure(code, message);
				// The server message is shown in the loading layout, where retry is available.
				loadLayout.showState(message + "");
			}

		});

	}

	public void initView() {
		vip_name.setText(scanRefuel.getStationName());
		gasstation_ratingbar.setRating(scanRefuel.getScore());
		gasstaion_location.setText(scanRefuel.getLocation() + "");
		// The value is divided by 1000.0 for the km label. For example, 2345 becomes 2.345 before
		// getTwoPoint formats it.
		double f = scanRefuel.getDistance() / 1000.0;
		vip_distance.setText("距您" + DoubleUtils.getTwoPoint(f) + "km");
		String oilTpye = "";
		gunlist = scanRefuel.getGunList() != null ? scanRefuel.getGunList() : new ArrayList<>();
		if (StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getOiltype())) {
			oilTpye = StringFnUtils.getOilType(StaticUser.getStaticUser().getOiltype());
		}
		// The user's saved oil type is preselected only if one of the station's guns has exactly
		// that server code. When no gun matches, the loop ends with i equal to the list size, for
		// example 3 for three guns, and the choice is cleared.
		int i = 0;
		for (i = 0; i < gunlist.size(); i++) {
			if (gunlist.get(i).getOilType().equals(StaticUser.getStaticUser().getOiltype())) {
				break;
			}
		}
		if (i >= gunlist.size()) {
			oilTpye = "";
		}
		vip_oiltype.setCursorVisible(true);
		vip_oiltype.setText(oilTpye);
		// A nonzero hasShopping shows the buy-goods row and loads the cart for this station.
		if (scanRefuel.getHasShopping() != 0) {
			vip_rl_buygoods.setVisibility(View.VISIBLE);
			refreshShopCart();
		}

		vip_convenientBanner.setFocusableInTouchMode(true);
		vip_convenientBanner.requestFocus();
		// split takes a regex, so the bar is escaped. "a|b" gives two banner pages.
		if (StringFnUtils.isNotEmpty(scanRefuel.getDetailPic())) {
			networkImages = Arrays.asList(scanRefuel.getDetailPic().split("\\|"));
		}
		// With no pictures, the banner gets a one-item list rather than an empty one.
		if (networkImages == null) {
			networkImages = new ArrayList<>();
			networkImages.add("");
		}

		vip_convenientBanner.setPages(new CBViewHolderCreator<VipStationHolderView>() {
			@Override
			public VipStationHolderView createHolder() {
				return new VipStationHolderView();
			}
		}, networkImages)
				// 设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
				.setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused })
				// 设置指示器的方向
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

		// The discount row uses the first entry of the cached oil type list, unless the user has a
		// saved oil type, which takes precedence.
		String str_oiltype = "";
		List<OilType> oilTypeList = Hawk.get("oilTypeList");
		if (oilTypeList != null && oilTypeList.size() > 0) {
			str_oiltype = oilTypeList.get(0).getVal();
		}
		if (StaticUser.getStaticUser() != null && StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getOiltype())) {
			str_oiltype = StaticUser.getStaticUser().getOiltype();
		}
		setDiscountView(str_oiltype);
		Glide.with(this.getApplicationContext()).load(BaseUrl.url_img + scanRefuel.getStationLogo()).placeholder(R.drawable.stationlogo).error(R.drawable.stationlogo).into(vip_logo);
		// The invoice row is shown only when the station reports "1".
		if ("1".equals(scanRefuel.getIsUseInvoice())) {
			vip_rl_setinvoice.setVisibility(View.VISIBLE);
		} else {
			vip_rl_setinvoice.setVisibility(View.GONE);
		}
	}


	/**
	 * Finds the price entry whose oilType equals the given server code; if several match, the last
	 * one wins. With no match the whole row is hidden. A nonzero youpinPrice shows the drop, for
	 * example 7.50 − 7.20 gives 0.30 after getTwoPoint.
	 */
	public void setDiscountView(String str_oiltype) {
		OilPrice oilPrice = null;
		if (scanRefuel.getListPrice() != null && scanRefuel.getListPrice().size() > 0) {
			for (int i = 0; i < scanRefuel.getListPrice().size(); i++) {
				if (str_oiltype.equals(scanRefuel.getListPrice().get(i).getOilType())) {
					oilPrice = scanRefuel.getListPrice().get(i);
				}
			}
		}
		if (oilPrice != null) {
			vip_jiang_ll.setVisibility(View.VISIBLE);
			String oilUnit = StringFnUtils.getOilUnit(str_oiltype);
			vip_jiang_origin.setText(StringFnUtils.getOilType(str_oiltype) + " " + oilPrice.getPrice() + oilUnit);
			if (oilPrice.getYoupinPrice() != 0.00) {
				double minus = oilPrice.getPrice() - oilPrice.getYoupinPrice();
				vip_jiang_minus.setVisibility(View.VISIBLE);
				vip_jiang_minus.setText("降价" + DoubleUtils.getTwoPoint(minus) + oilUnit);
				vip_jiang_lable.setVisibility(View.VISIBLE);
			} else {
				vip_jiang_minus.setVisibility(View.GONE);
				vip_jiang_lable.setVisibility(View.GONE);
			}
		} else {
			vip_jiang_ll.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads the cart each time the screen returns, for example from the buy or cart screens, and
	 * turns the banner every 5000 ms until onPause stops it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshShopCart();
		vip_convenientBanner.startTurning(5000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 停止翻页
		vip_convenientBanner.stopTurning();
	}

	/**
	 * Does nothing until station data has loaded and shopping is enabled. On a DbException the
	 * error is printed and list keeps its previous value. The count shows the number of rows, not
	 * the sum of quantities: two goods with num 3 and 1 show "(2)".
	 */
	public void refreshShopCart() {
		if (scanRefuel != null && scanRefuel.getHasShopping() != 0) {
			try {
				list = db.findAll(Selector.from(Goods.class).where("stationId", "=", stationId));
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				vip_rl_shopcart.setVisibility(View.VISIBLE);
				noilMoney = 0.00d;
				for (int i = 0; i < list.size(); i++) {
					noilMoney = noilMoney + list.get(i).getSaleMoney() * list.get(i).getNum();
				}
				vip_noil_count.setText("(" + list.size() + ")");
				vip_noil_money.setText("￥" + DoubleUtils.getTwoPoint(noilMoney));
			} else {
				noilMoney = 0.00d;
				vip_noil_count.setText("(0)");
				vip_noil_money.setText("￥0.00");
				vip_rl_shopcart.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * The first Back closes the custom keyboard; Back only finishes the screen when the keyboard
	 * is hidden.
	 */
	@Override
	public void onBackPressed() {
		if (keyboardUtil.getShown()) {
			vip_scrollview.fullScroll(ScrollView.FOCUS_UP);
			keyboardUtil.hideKeyboard();
		} else {
			finish();
		}
	}

	/**
	 * Builds a fresh bottom sheet on each call. Tapping an item writes its display name into tv,
	 * closes the sheet and converts the name back to a server code so the discount row can be
	 * recomputed.
	 */
	private void youhaoBottomView(final TextView tv, final List<String> menus) {
		// 自定义View
		bv = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
		// 添加动画
		bv.setAnimation(R.style.BottomToTopAnim);
		// 显示BottomView
		bv.showBottomView(true);
		ListView lv_menu_list = (ListView) bv.getView().findViewById(R.id.lv_list);
		BVAdapter adapter = new BVAdapter(this, menus);
		lv_menu_list.setAdapter(adapter);
		lv_menu_list.setOnItemClickListener((parent, view, position, id) -> {
			tv.setText(menus.get(position));
			bv.dismissBottomView();
			setDiscountView(StringFnUtils.getServerOilType(menus.get(position)));
		});
	}

	/**
	 * userVoucher is "0" on the first attempt and "1" on the retry after a voucher shortage.
	 * useCompany is "0", "1" or "2" as chosen by the callers. The invoice title is sent only when
	 * the invoice is on and a title is present.
	 */
	public void GenConsumerOrder(String userVoucher, String useCompany) {
		StaticUser.buyWay = "Vip";
		String str_oiltype = StringFnUtils.getServerOilType(vip_oiltype.getText().toString());
		Map<String, String> param = new HashMap<>();
		param.put("consumeMoney", vip_price.getText().toString());
		param.put("carnum", vip_setcarnum.getText().toString());
		param.put("payWay", "3");
		param.put("paySource", "0");
		param.put("vipStatus", "1");
		param.put("userVoucher", userVoucher);
		if ("1".equals(vip_setinvoice_tag.getTag()) && StringFnUtils.isNotEmpty(vip_setInvoice.getText().toString())) {
			param.put("invoiceTitle", vip_setInvoice.getText().toString());
		}
		param.put("useCompanyPay", useCompany);
		// Goods are attached only when the company flag is "1" and the cart is not empty.
		if ("1".equals(useCompany) && list != null && list.size() > 0) {
			// Ids and counts are joined with commas and the trailing comma is cut off. For
			// example, ids 5 and 8 with counts 2 and 1 give "5,8" and "2,1".
			String gasCommodityIds = "";
			String purchaseCounts = "";
			for (int i = 0; i < list.size(); i++) {
				gasCommodityIds = gasCommodityIds + list.get(i).getId() + ",";
				purchaseCounts = purchaseCounts + list.get(i).getNum() + ",";
			}
			if (StringFnUtils.isNotEmpty(gasCommodityIds) && StringFnUtils.isNotEmpty(purchaseCounts)) {
				gasCommodityIds = gasCommodityIds.substring(0, gasCommodityIds.length() - 1);
				purchaseCounts = purchaseCounts.substring(0, purchaseCounts.length() - 1);
				param.put("gasCommodityIds", gasCommodityIds);
				param.put("purchaseCounts", purchaseCounts);
			}
		}

		// The selected display name is converted back to the server oil code for the request path.
		BaseApi.getRetrofit(ConsumeService.class).genConsumerOrder(Hawk.get("id", ""), scanRefuel.getStationId(), str_oiltype, param).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(RxUtil.normalSchedulers()).map(new ServerResponseFunc<SetOilGun>()).subscribe(new RxSubscribe<SetOilGun>(getApplicationContext()) {
			@Override
			public void onStart() {
				super.onStart();
				showLoadingDialog("请求数据中");
			}

			@Override
			public void onSuccess(SetOilGun setOilGun) {
				super.onSuccess(setOilGun);
				oilGun = setOilGun;
				if (oilGun != null) {
					// The response is also saved in Hawk under "bean" before routing.
					Hawk.put("bean", oilGun);
					// Type "1" leads to order confirmation, "2" to balance pay, "3" to company
					// signing, "4" to the company question dialog, and any other value to a toast.
					if ("1".equals(oilGun.getType())) {
						// On a first attempt the status decides: 1, 3 or 4 open order
						// confirmation, and 2 offers to pay directly. On a retry (userVoucher "1")
						// the status is not checked and confirmation opens.
						if ("0".equals(userVoucher)) {
							if ("1".equals(oilGun.getStatus())) {
								intent = new Intent(VipAppointmentActivity.this, OrderComfirmActivity.class);
								intent.putExtra("userConsume.id", oilGun.getConsumeId());
								intent.putExtra("origin_price", vip_price.getText().toString().trim());
								intent.putExtra("SetOilGun", oilGun);
								if (list != null && list.size() > 0) {
									intent.putExtra("noilCount", list.size());
								} else {
									intent.putExtra("noilCount", 0);
								}
								intent.putExtra("noilMoney", noilMoney);
								intent.putExtra("stationId", stationId);
								openActivity(intent);
							} else if ("2".equals(oilGun.getStatus())) {
								mDialog = new BaseDialog.Builder(VipAppointmentActivity.this).setTitle("提示").setMessage("没有足够的团购券").setNegativeButton("取消", (dialog, which) -> {
									mDialog.dismiss();
								}).setPositiveButton("直接支付", (dialog, which) -> {
									// The retry sends company flag "1" when the cart has goods.
									// Otherwise it sends the value left by the company dialog,
									// which is then reset to 0.
									if (list != null && list.size() > 0) {
										GenConsumerOrder("1", "1");
									} else {
										GenConsumerOrder("1", companyPayCancle + "");
										companyPayCancle = 0;
									}
									mDialog.dismiss();
								}).create();
								mDialog.show();
							} else if ("3".equals(oilGun.getStatus())) {
								intent = new Intent(getApplicationContext(), OrderComfirmActivity.class);
								intent.putExtra("userConsume.id", oilGun.getConsumeId());
								intent.putExtra("origin_price", vip_price.getText().toString().trim());
								intent.putExtra("SetOilGun", oilGun);
								if (list != null && list.size() > 0) {
									intent.putExtra("noilCount", list.size());
								} else {
									intent.putExtra("noilCount", 0);
								}
								intent.putExtra("noilMoney", noilMoney);
								intent.putExtra("stationId", stationId);
								openActivity(intent);
							} else if ("4".equals(oilGun.getStatus())) {
								intent = new Intent(VipAppointmentActivity.this, OrderComfirmActivity.class);
								intent.putExtra("userConsume.id", oilGun.getConsumeId());
								intent.putExtra("origin_price", vip_price.getText().toString().trim());
								intent.putExtra("SetOilGun", oilGun);
								if (list != null && list.size() > 0) {
									intent.putExtra("noilCount", list.size());
								} else {
									intent.putExtra("noilCount", 0);
								}
								intent.putExtra("noilMoney", noilMoney);
								intent.putExtra("stationId", stationId);
								openActivity(intent);
							} else {
								ToastStr("请完整填写加油信息");
							}
						} else {
							intent = new Intent(getApplicationContext(), OrderComfirmActivity.class);
							intent.putExtra("userConsume.id", oilGun.getConsumeId());
							intent.putExtra("origin_price", vip_price.getText().toString().trim());
							intent.putExtra("SetOilGun", oilGun);
							if (list != null && list.size() > 0) {
								intent.putExtra("noilCount", list.size());
							} else {
								intent.putExtra("noilCount", 0);
							}
							intent.putExtra("noilMoney", noilMoney);
							intent.putExtra("stationId", stationId);
							openActivity(intent);
						}
					} else if ("2".equals(oilGun.getType())) {
						// Balance pay and company signing receive only the consume id, the amount
						// and the order, without any cart figures.
						intent = new Intent(getApplicationContext(), BanlancePayActivity.class);
						intent.putExtra("userConsume.id", oilGun.getConsumeId());
						intent.putExtra("origin_price", vip_price.getText().toString().trim());
						intent.putExtra("SetOilGun", oilGun);
						openActivity(intent);
					} else if ("3".equals(oilGun.getType())) {
						intent = new Intent(getApplicationContext(), SignCompanyActivity.class);
						intent.putExtra("userConsume.id", oilGun.getConsumeId());
						intent.putExtra("origin_price", vip_price.getText().toString().trim());
						intent.putExtra("SetOilGun", oilGun);
						openActivity(intent);
					} else if ("4".equals(oilGun.getType())) {
						initCompanyPopWindow(oilGun.getCompanyName() + "");
					} else {
						ToastStr("未知支付类型");
					}
				} else {
					ToastStr("数据返回为空");
				}
			}

			@Override
			public void onFailure(int code, String message) {
				super.onFailure(code, message);
				ToastStr(message + "");
			}

			@Override
			public void onFinish() {
				// Runs after success or failure, so the loading dialog shown in onStart is always
				// dismissed.
				super.onFinish();
				dismissLoadingDialog();
			}
		});

	}

	private BaseDialog.Builder builder;

	/**
	 * Confirmation dialog showing the station, oil type and total. It reuses the builder field so
	 * the content views can be looked up after show().
	 */
	public void initPopWindow(String str_station, String str_gasnumber, String str_money) {
		builder = new BaseDialog.Builder(this).setCancelable(true).setContentView(R.layout.dlg_order_comfirm).setTheme(R.style.BaseDialogTheme_alpha);
		mDialog = builder.create();
		mDialog.show();
		((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasstation)).setText(str_station + "");
		((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasnumber)).setText(str_gasnumber + "");
		// With cart goods, the total is fuel plus goods with two decimals, e.g. "200" + 17.5
		// shows "217.50".
		if (noilMoney > 0.00) {
			((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasmoney)).setText(DoubleUtils.getTwoPoint(Double.parseDouble(str_money) + noilMoney));
			((TextView) builder.getContentView().findViewById(R.id.voucherbuy_noil)).setText("(油品" + str_money + "元 + 非油品" + DoubleUtils.getTwoPoint(noilMoney) + "元)");
		} else {
			((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasmoney)).setText(str_money + "");
			builder.getContentView().findViewById(R.id.voucherbuy_noil_layout).setVisibility(View.GONE);
		}
		builder.getContentView().findViewById(R.id.voucherbuy_cancel).setOnClickListener(v -> {
			mDialog.dismiss();
		});
		// Confirming closes the dialog before the request starts, so a second tap cannot submit it
		// again.
		builder.getContentView().findViewById(R.id.voucherbuy_commit).setOnClickListener(v -> {
			mDialog.dismiss();
			// Stores the amount so onCreate prefills it the next time this screen opens.
			StaticUser.myMoney = vip_price.getText().toString().trim();
			// First attempt without voucher override; the company flag is "1" only when the cart
			// has goods.
			if (list != null && list.size() > 0) {
				GenConsumerOrder("0", "1");
			} else {
				GenConsumerOrder("0", "0");
			}
		});
	}

	/**
	 * Asks a company user whether to use company pay. Closing with the title icon only dismisses
	 * the dialog.
	 */
	public void initCompanyPopWindow(String str_companyname) {
		builder = new BaseDialog.Builder(this).setCancelable(true).setContentView(R.layout.dlg_ordercompany_confirm).setTheme(R.style.BaseDialogTheme_alpha);
		mDialog = builder.create();
		mDialog.show();
		((TextView) builder.getContentView().findViewById(R.id.company_title_name)).setText(str_companyname + "用户您好：");
		((Button) builder.getContentView().findViewById(R.id.company_cancle)).setText("否");
		((Button) builder.getContentView().findViewById(R.id.company_commit)).setText("是");
		builder.getContentView().findViewById(R.id.company_title_close).setOnClickListener(v -> {
			mDialog.dismiss();
		});
		// Answering no marks the decline in companyPayCancle and orders again with flag "1".
		builder.getContentView().findViewById(R.id.company_cancle).setOnClickListener(v -> {
			mDialog.dismiss();
			companyPayCancle = 1;
			GenConsumerOrder("0", "1");
		});
		// Answering yes orders again with company flag "2".
		builder.getContentView().findViewById(R.id.company_commit).setOnClickListener(v -> {
			mDialog.dismiss();
			GenConsumerOrder("0", "2");
		});
	}


	@Override
	protected void onDestroy() {
		// The tips popup is dismissed before the activity is torn down.
		selfTitleBar.dissmissTips();
		super.onDestroy();
	}

	/**
	 * One holder per banner page, created by the CBViewHolderCreator in initView. It is an inner
	 * class and keeps the page's ImageView between createView and UpdateUI.
	 */
	public class VipStationHolderView implements Holder<String> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			// 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
			imageView = new ImageView(context);
			// CENTER_CROP fills the page and trims whatever does not fit the page's aspect ratio.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, String data) {
			// Each path is appended to BaseUrl.url_img; the default station image shows while the
			// picture loads and if loading fails.
			Glide.with(context).load(BaseUrl.url_img + data).placeholder(R.drawable.default_gasstation).error(R.drawable.default_gasstation).into(imageView);
		}
	}

}
