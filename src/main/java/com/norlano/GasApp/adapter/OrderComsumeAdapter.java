/*
 * Turns a list of UserConsume records into order rows, inflating item_addgas_order once per
 * recycled view and keeping its widgets in a holder stored as the view's tag. getView sets the
 * payment and card badges, then takes one of four branches on order status and vipStatus. An
 * unpaid order shows a countdown, built from its consume time plus overdueTime minutes minus
 * serverTime and formatted by getTimeFromInt, with a pay button that calls back into
 * AddgasOrderActivity. The other branches show a formatted time and, for uncommented orders, a
 * button that opens CommentActivity. Non-oil purchases add a section that opens NoilOrderActivity.
 */
package com.norlano.GasApp.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.activity.AddgasOrderActivity;
import com.norlano.GasApp.activity.CommentActivity;
import com.norlano.GasApp.activity.NoilOrderActivity;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UserConsume;
import com.norlano.GasApp.utils.DateUtils;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.example.boshenggasstationapp.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderComsumeAdapter extends BaseAdapter {
	private BaseActivity activity;
	private SimpleDateFormat dateFormat;
	/**
	 * item and holder are scratch state that every getView call overwrites. The click listeners
	 * therefore re-read consumeList.get(position) instead of using them.
	 */
	private UserConsume item;
	private OrderComsumeHolder holder;
	private List<UserConsume> consumeList;
	/**
	 * overdueTime is in minutes, because getView multiplies it by 60 * 1000. serverTime is in
	 * epoch milliseconds, because it is subtracted from a parsed Date's getTime().
	 */
	private int overdueTime;
	private long serverTime;
	public void setCoutTime(int overdueTime){
		this.overdueTime = overdueTime;
	}
	/**
	 * Overload resolution decides which field changes. An int argument picks the int version and
	 * updates only overdueTime, so a serverTime held in an int must be cast to long to reach this
	 * one.
	 */
	public void setCoutTime(long serverTime){
		this.serverTime = serverTime;
	}
	public int getOverdueTime(){
		return overdueTime;
	}
	public long getServerTime(){
		return serverTime;
	}
	public void setCoutTime(int overdueTime,long serverTime){
		this.overdueTime = overdueTime;
		this.serverTime = serverTime;
	}
	public OrderComsumeAdapter(BaseActivity activity,int overdueTime,long serverTime,List<UserConsume> list) {
		this.activity=activity;
		this.overdueTime=overdueTime;
		this.serverTime = serverTime;
		this.consumeList=list;
		// The pattern must match the record's consume time strings. If parsing fails, each branch
		// falls back as described at its catch.
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, which also keeps getView from indexing it.
		return consumeList!=null?consumeList.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position. Row data is read straight from consumeList instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View v, final ViewGroup parent) {
		// Every widget's visibility, text and listener is set explicitly below, because a recycled
		// row still carries the state of the record it showed before.
		if(v==null){
				LayoutInflater inflater=LayoutInflater.from(parent.getContext());
				v=inflater.inflate(R.layout.item_addgas_order, parent,false);
				holder=new OrderComsumeHolder(v);
				v.setTag(holder);
		}else{
				holder = (OrderComsumeHolder) v.getTag();
		}
		item = consumeList.get(position);
		// A non-empty vipStatus shows a yellow VIP badge, plus a plate badge when carNum is
		// non-empty. Otherwise the plate badge is hidden, and payType 9 shows the blue card-swipe
		// badge.
		if(StringFnUtils.isNotEmpty(item.getVipStatus())){
			holder.payType.setVisibility(View.VISIBLE);
			holder.payType.setBackgroundResource(R.drawable.order_yellow_bg);
			holder.payTypeTv.setText("VIP");
			if(StringFnUtils.isNotEmpty(item.getCarNum())){
				holder.cardType.setVisibility(View.VISIBLE);
				holder.cardTypeNum.setText(""+item.getCarNum());
			}else{
				holder.cardType.setVisibility(View.GONE);
			}
		}else{
			holder.cardType.setVisibility(View.GONE);
			if(item.getPayType() == 9){//刷卡
				holder.payType.setVisibility(View.VISIBLE);
				holder.payType.setBackgroundResource(R.drawable.order_blue_bg);
				holder.payTypeTv.setText("刷卡");
			}else{
				holder.payType.setVisibility(View.GONE);
			}
		}
		holder.orderId.setText("订单号 " + item.getOrderId());
		holder.stationName.setText("" + item.getStationName());
		holder.totalMoney.setText("￥"+ DoubleUtils.getTwoPoint(item.getConsumeMoney()));
		holder.payMoney.setText("￥"+ DoubleUtils.getTwoPoint(item.getPayMoney()));
		// Unpaid branch. For example, a consume time of 10:00:00, overdueTime 15 and serverTime
		// 10:05:30 leave 570000 ms, which shows as "09分30秒".
		if(item.getOrderStatus() == 0){
			holder.countlayout.setVisibility(View.VISIBLE);
			holder.orderTime.setVisibility(View.GONE);
			try {
				comsumeTime = dateFormat.parse(item.getConsumeTime()).getTime();
			} catch (Exception e) {
				e.printStackTrace();
				// With comsumeTime at 0, any serverTime larger than overdueTime minutes in ms
				// makes the remainder non-positive, so the row shows as cancelled.
				comsumeTime = 0;
			}
			// overdueTime * 60 * 1000 is computed in int before it widens to long, so it overflows
			// above 35791 minutes.
			coutStr = getTimeFromInt(comsumeTime + overdueTime * 60 * 1000 - serverTime);
			holder.time.setText("" + coutStr);
			// This literal must stay identical to the text getTimeFromInt returns for a
			// non-positive remainder, or expired orders will keep their pay button.
			if("订单已取消".equals(""+coutStr)){
				holder.commentLayout.setVisibility(View.GONE);
			}else{
				holder.commentLayout.setVisibility(View.VISIBLE);
				holder.comment.setText("待付款");
				holder.comment.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// buyWay is set before getPayAgain runs. The cast requires activity to be
						// an AddgasOrderActivity, otherwise the click throws ClassCastException.
						StaticUser.buyWay = "UseMoneyBuy";
						((AddgasOrderActivity)activity).getPayAgain(position);
					}
				});
			}
		}else if("0".equals(item.getVipStatus())){//消费的是vip卡
			// vipStatus "0" branch. The empty listener replaces any pay or comment listener left
			// behind by a recycled row.
			holder.orderTime.setVisibility(View.VISIBLE);
			holder.countlayout.setVisibility(View.GONE);
			try {
				holder.orderTime.setText(DateUtils.dateToString(dateFormat.parse(item.getConsumeTime()),"yyyy-MM-dd HH:mm"));
			} catch (Exception e) {
				holder.orderTime.setText("" + item.getConsumeTime());
			}
			holder.commentLayout.setVisibility(View.VISIBLE);
			holder.comment.setText("待加油(VIP)");
			holder.comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
		}else if("1".equals(item.getVipStatus())){
			// vipStatus "1" displays vipConsumeTime, but if parsing fails it falls back to the raw
			// consumeTime string.
			holder.orderTime.setVisibility(View.VISIBLE);
			holder.countlayout.setVisibility(View.GONE);
			try {
				holder.orderTime.setText(DateUtils.dateToString(dateFormat.parse(item.getVipConsumeTime()),"yyyy-MM-dd HH:mm"));
			} catch (Exception e) {
				holder.orderTime.setText("" + item.getConsumeTime());
			}
			// isComment 1 means the order is already rated, so the comment button is hidden.
			if(item.getIsComment() == 1){
				holder.commentLayout.setVisibility(View.GONE);
			}else{
				holder.commentLayout.setVisibility(View.VISIBLE);
				holder.comment.setText("评价");
				holder.comment.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("orderId", ""+consumeList.get(position).getId());
						activity.openActivity(CommentActivity.class, b);
					}
				});
			}
		}else{
			// Any other vipStatus lands here, including null and empty.
			holder.orderTime.setVisibility(View.VISIBLE);
			holder.countlayout.setVisibility(View.GONE);
			try {
				holder.orderTime.setText(DateUtils.dateToString(dateFormat.parse(item.getConsumeTime()),"yyyy-MM-dd HH:mm"));
			} catch (Exception e) {
				holder.orderTime.setText("" + item.getConsumeTime());
			}
			if(item.getIsComment() == 1){
				holder.commentLayout.setVisibility(View.GONE);
			}else{
				holder.commentLayout.setVisibility(View.VISIBLE);
				holder.comment.setText("评价");
				holder.comment.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("orderId", consumeList.get(position).getId());
						activity.openActivity(CommentActivity.class, b);
					}
				});
			}
		}
		// isGasCommodity 1 shows the non-oil cost and count. Clicking opens NoilOrderActivity with
		// the record's consume id, station id and station name.
		if(item.getIsGasCommodity()==1){
			holder.nillayout.setVisibility(View.VISIBLE);
			holder.nilmoney.setText("￥"+ DoubleUtils.getTwoPoint(item.getCostMoney()));
			holder.nilcount.setText(""+item.getPurchaseCount());
			holder.nillayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(parent.getContext(), NoilOrderActivity.class);
					intent.putExtra("consumeId", consumeList.get(position).getId());
					intent.putExtra("stationId", consumeList.get(position).getStationId());
					intent.putExtra("stationName", consumeList.get(position).getStationName());
					activity.startActivity(intent);
				}
			});
		}else{
			holder.nillayout.setVisibility(View.GONE);
		}
		return v;
	}
	/**
	 * ButterKnife.bind fills these fields from the row view passed to the constructor.
	 */
	class OrderComsumeHolder {
		@Bind(R.id.item_occount_orderId) TextView orderId;
		@Bind(R.id.item_occount_ordertime) TextView orderTime;
		@Bind(R.id.item_occount_layout) LinearLayout countlayout;
		@Bind(R.id.item_occount_time) TextView time;
		@Bind(R.id.item_occount_staname) TextView stationName;
		@Bind(R.id.item_occount_totalm) TextView totalMoney;
		@Bind(R.id.item_occount_paym) TextView payMoney;
		@Bind(R.id.viechle_pay_type) FrameLayout payType;
		@Bind(R.id.viechle_pay_typetv) TextView payTypeTv;
		@Bind(R.id.viechle_card_type) FrameLayout cardType;
		@Bind(R.id.viechle_card_typenum) TextView cardTypeNum;
		@Bind(R.id.item_occount_nillayout) LinearLayout nillayout;
		@Bind(R.id.item_occount_noil) TextView nilmoney;
		@Bind(R.id.item_occount_count) TextView nilcount;
		@Bind(R.id.item_occount_commentlayout) LinearLayout commentLayout;
		@Bind(R.id.item_occount_comment) TextView comment;

		public OrderComsumeHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

	/**
	 * These hold only the current row's parsed time and countdown text between steps of getView.
	 */
	private long comsumeTime;
	private String coutStr;

	/**
	 * Splits the milliseconds into days, hours, minutes and seconds. Days are omitted when zero;
	 * hours are omitted when zero and padded below 10; minutes and seconds are always two digits.
	 * For example, 90061000 gives "1天01小时01分01秒". Leftover milliseconds are dropped, so 999 gives
	 * "00分00秒".
	 */
	public String getTimeFromInt(long timems){
		String str = "";
		if(timems <= 0){
			str = "订单已取消";  
		}else{
			StringBuilder sbTime = new StringBuilder();
			long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
			long nh = 1000 * 60 * 60;// 一小时的毫秒数
			long nm = 1000 * 60;// 一分钟的毫秒数
			long ns = 1000;// 一秒钟的毫秒数
			int day = (int) (timems / nd);// 计算差多少天
			int hour = (int) (timems % nd / nh);// 计算差多少小时
			int min = (int) (timems % nd % nh / nm);// 计算差多少分钟
			int sec = (int) (timems % nd % nh % nm / ns);// 计算差多少秒
			if(day > 0){
				sbTime.append(day+"天");  
			}
			if(hour >0){
				if(hour<10){
					sbTime.append("0"+hour+"小时");  
				}else{
					sbTime.append(hour+"小时");  
				}
			}
			if(min<10){
				sbTime.append("0"+min+"分");  
			}else{
				sbTime.append(min+"分");  
			}
			if(sec<10){
				sbTime.append("0"+sec+"秒");  
			}else{
				sbTime.append(sec+"秒");  
			}
			str = sbTime.toString();
		}
		return str;
	}
}
