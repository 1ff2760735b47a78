/*
 * Feeds a list of UserVoucher records into a list widget, with one row per voucher built from the
 * item_myvoucher layout. getView reuses a passed-in row view by reading its ViewHolder back from
 * the view tag. It then fills either the old-style or the new-style pane, depending on the
 * voucher's mode type. Both panes show the name, validity, an image loaded by Glide, and either a
 * state label or the remaining balance, chosen from the order status. The new pane also lists
 * usable stations and opens VoucherStationListActivity for that voucher when its text is tapped.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.activity.voucher.VoucherStationListActivity;
import com.norlano.GasApp.bean.UserVoucher;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class MyVoucherListAdapter extends BaseAdapter
{
	/**
	 * This is the backing data and is public. getCount treats null as empty, but getItem and
	 * getView call list.get and so need it to be non-null.
	 */
	public List<UserVoucher> list;
	public Context mContext;
	/**
	 * Holds the holder of the row currently being filled by getView. It is overwritten on each
	 * call and means nothing between calls.
	 */
	private ViewHolder viewHolder;

	public MyVoucherListAdapter(List<UserVoucher> list, Context context)
	{
		this.list = list;
		this.mContext = context;
	}

	@Override
	public int getCount()
	{
		return list != null ? list.size() : 0;
	}

	/**
	 * Returns the UserVoucher itself. The position must lie in 0..getCount()-1, or List.get
	 * throws.
	 */
	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	/**
	 * The row id is just the position, so ids shift whenever items are inserted, removed or
	 * reordered.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Builds or refreshes one row. A fresh row is inflated against parent but not attached to it
	 * (false), and its holder is stored as the view tag. A recycled row gives the same holder back
	 * from the tag, so view lookups run only once per row view. Texts and visibilities are set
	 * again on each call because a recycled view still carries the previous voucher's values. The
	 * image URL is BaseUrl.url_img followed by the photo path, and goods_default_icon is shown if
	 * Glide fails to load it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		if (convertView == null)
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_myvoucher, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		//判断是老代金券还是新代金券
		if (list.get(position).getModeType() == 1)
		{
			//老代金券
			viewHolder.myvoucher_old.setVisibility(View.VISIBLE);
			// Mode type 1 shows the old pane and hides the new one, and any other value takes the
			// else branch below. Both visibilities are set each time because a recycled row may
			// have had the other pane showing.
			viewHolder.myvoucher_new.setVisibility(View.GONE);
			// 代金券名称
			viewHolder.myvoucher_name.setText(list.get(position).getVoucherName());
			viewHolder.myvoucher_time.setText(list.get(position).getValidity());
			// 支付金额
			viewHolder.myvoucher_price.setText("" + list.get(position).getPayMoney());
			//余额金额
			viewHolder.myvoucher_remainmoney.setText("" + list.get(position).getRemainMoney());
			// With no oil type, the button text is cleared rather than left alone, so a reused row
			// does not show another voucher's oil type.
			if (StringFnUtils.isNotEmpty(list.get(position).getOilType()))
			{
				String str_oiltype = StringFnUtils.getOilType(list.get(position).getOilType()); //油类
				viewHolder.myvoucher_number.setText(str_oiltype);
			} else
			{
				viewHolder.myvoucher_number.setText("");
			}
			// 代金券状态
			if (list.get(position).getOrderStatus() == 10)
			{
				// Status 10 covers a voucher not yet used up. If the remaining amount still equals
				// the full oil amount, the state label reads "to be used". Otherwise the label is
				// hidden and the balance row shows the remaining amount. For example, oil money
				// 200 with 200 remaining shows the label, while 150 remaining shows the balance
				// row with 150.
				if (list.get(position).getRemainMoney() == list.get(position).getOilMoney())
				{
					viewHolder.myvoucher_remainlayout.setVisibility(View.GONE);
					viewHolder.myvoucher_state.setVisibility(View.VISIBLE);
					viewHolder.myvoucher_state.setText("待使用");
					viewHolder.myvoucher_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
				} else
				{
					viewHolder.myvoucher_remainlayout.setVisibility(View.VISIBLE);
					viewHolder.myvoucher_remainmoney.setText("" + list.get(position).getRemainMoney());
					viewHolder.myvoucher_state.setVisibility(View.GONE);
				}

			} else if (list.get(position).getOrderStatus() == 100)// 已使用
			{
				// Used (100), expired (200), refunding (300) and refunded (400) all hide the
				// balance row and show the state label. They differ only in its text and colour.
				viewHolder.myvoucher_remainlayout.setVisibility(View.GONE);
				viewHolder.myvoucher_state.setVisibility(View.VISIBLE);
				viewHolder.myvoucher_state.setText("已使用");
				viewHolder.myvoucher_state.setTextColor(mContext.getResources().getColor(R.color.upin_yellow));
			} else if (list.get(position).getOrderStatus() == 200)// 已过期
			{
				viewHolder.myvoucher_remainlayout.setVisibility(View.GONE);
				viewHolder.myvoucher_state.setVisibility(View.VISIBLE);
				viewHolder.myvoucher_state.setText("已过期");
				viewHolder.myvoucher_state.setTextColor(mContext.getResources().getColor(R.color.upoil_PrimaryColor_gray));
			} else if (list.get(position).getOrderStatus() == 300)//退款中
			{
				viewHolder.myvoucher_remainlayout.setVisibility(View.GONE);
				viewHolder.myvoucher_state.setVisibility(View.VISIBLE);
				viewHolder.myvoucher_state.setText("退款中");
				viewHolder.myvoucher_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
			} else if (list.get(position).getOrderStatus() == 400)//已退款
			{
				viewHolder.myvoucher_remainlayout.setVisibility(View.GONE);
				viewHolder.myvoucher_state.setVisibility(View.VISIBLE);
				viewHolder.myvoucher_state.setText("已退款");
				viewHolder.myvoucher_state.setTextColor(mContext.getResources().getColor(R.color.upin_yellow));
			}

			//图标
			Glide.with(parent.getContext()).load(BaseUrl.url_img + list.get(position).getPhoto())
					.error(R.drawable.goods_default_icon)
					.into(viewHolder.myvoucher_image);
		} else
		{
			// This is the new-style pane, reached for any mode type other than 1.
			viewHolder.myvoucher_new.setVisibility(View.VISIBLE);
			viewHolder.myvoucher_old.setVisibility(View.GONE);

			viewHolder.myvoucher_name_new.setText(list.get(position).getVoucherName());
			viewHolder.myvoucher_time_new.setText(list.get(position).getValidity());
			// The price line joins the oil type name, the word for "discount", the price passed
			// through DoubleUtils.getTwoPoint, and the oil unit. For example, price 0.5 gives type
			// + "优惠" + getTwoPoint(0.5) + unit. With no oil type, both the price text and the
			// detail text are emptied.
			if (StringFnUtils.isNotEmpty(list.get(position).getOilType()))
			{
				String str_oiltype = StringFnUtils.getOilType(list.get(position).getOilType()); //油类
				String str_oilunit = StringFnUtils.getOilUnit(list.get(position).getOilType()); //油品单位
				viewHolder.myvoucher_price_new.setText(str_oiltype + "优惠" + DoubleUtils.getTwoPoint(list.get(position).getPrice()) + str_oilunit);
				viewHolder.myvoucher_price_detail.setText("详细优惠");
			} else
			{
				viewHolder.myvoucher_price_new.setText("");
				viewHolder.myvoucher_price_detail.setText("");
			}
			//可使用加油站
			String str_canuse = "";
			// Station names arrive as one comma-separated string. An empty value leaves the
			// usable-station text empty.
			if (StringFnUtils.isNotEmpty(list.get(position).getStationNames()))
			{
				// A comma after the first character shows only the first name plus "and others
				// usable", so "A,B,C" gives "A等可用". No comma, or a comma only at index 0, shows
				// the whole string plus "dedicated voucher", so "A" gives "A专用券".
				if (list.get(position).getStationNames().indexOf(",") > 0)
				{
					str_canuse = list.get(position).getStationNames().split(",")[0] + "等可用";
				} else
				{
					str_canuse = list.get(position).getStationNames() + "专用券";
				}
			}
			viewHolder.myvoucher_canuse.setText(str_canuse);

			// A new listener is set on every call, replacing the one from the row's previous use.
			// It reads list.get(position) only when tapped, so it takes the voucher at that
			// position at tap time and passes its id as the "voucherId" extra.
			viewHolder.myvoucher_keyong.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Intent intent = new Intent(mContext, VoucherStationListActivity.class);
					intent.putExtra("voucherId", list.get(position).getVoucherId());
					mContext.startActivity(intent);
				}
			});

			// 代金券状态
			if (list.get(position).getOrderStatus() == 10)
			{
				// Applies the same status rules as the old pane to the new pane's views.
				if (list.get(position).getRemainMoney() == list.get(position).getOilMoney())
				{
					viewHolder.myvoucher_remainlayout_new.setVisibility(View.GONE);
					viewHolder.myvoucher_state_new.setVisibility(View.VISIBLE);
					viewHolder.myvoucher_state_new.setText("待使用");
					viewHolder.myvoucher_state_new.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
				} else
				{
					viewHolder.myvoucher_remainlayout_new.setVisibility(View.VISIBLE);
					viewHolder.myvoucher_remainmoney_new.setText("" + list.get(position).getRemainMoney());
					viewHolder.myvoucher_state_new.setVisibility(View.GONE);
				}

			} else if (list.get(position).getOrderStatus() == 100)// 已使用
			{
				viewHolder.myvoucher_remainlayout_new.setVisibility(View.GONE);
				viewHolder.myvoucher_state_new.setVisibility(View.VISIBLE);
				viewHolder.myvoucher_state_new.setText("已使用");
				viewHolder.myvoucher_state_new.setTextColor(mContext.getResources().getColor(R.color.upin_yellow));
			} else if (list.get(position).getOrderStatus() == 200)// 已过期
			{
				viewHolder.myvoucher_remainlayout_new.setVisibility(View.GONE);
				viewHolder.myvoucher_state_new.setVisibility(View.VISIBLE);
				viewHolder.myvoucher_state_new.setText("已过期");
				viewHolder.myvoucher_state_new.setTextColor(mContext.getResources().getColor(R.color.upoil_PrimaryColor_gray));
			} else if (list.get(position).getOrderStatus() == 300)//退款中
			{
				viewHolder.myvoucher_remainlayout_new.setVisibility(View.GONE);
				viewHolder.myvoucher_state_new.setVisibility(View.VISIBLE);
				viewHolder.myvoucher_state_new.setText("退款中");
				viewHolder.myvoucher_state_new.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
			} else if (list.get(position).getOrderStatus() == 400)//已退款
			{
				viewHolder.myvoucher_remainlayout_new.setVisibility(View.GONE);
				viewHolder.myvoucher_state_new.setVisibility(View.VISIBLE);
				viewHolder.myvoucher_state_new.setText("已退款");
				viewHolder.myvoucher_state_new.setTextColor(mContext.getResources().getColor(R.color.upin_yellow));
			}

			//图标
			Glide.with(parent.getContext()).load(BaseUrl.url_img + list.get(position).getPhoto())
					.error(R.drawable.goods_default_icon)
					.into(viewHolder.myvoucher_image_new);
		}

		return convertView;
	}


	/**
	 * Keeps a row's views so they are looked up once per inflated row. The fields are not private
	 * because the binder assigns them directly.
	 */
	class ViewHolder
	{
		@Bind(R.id.myvoucher_old)
		LinearLayout myvoucher_old;
		@Bind(R.id.myvoucher_image)
		ImageView myvoucher_image;
		@Bind(R.id.myvoucher_number)
		Button myvoucher_number;
		@Bind(R.id.myvoucher_name)
		TextView myvoucher_name;
		@Bind(R.id.myvoucher_time)
		TextView myvoucher_time;
		@Bind(R.id.myvoucher_price)
		TextView myvoucher_price;
		@Bind(R.id.myvoucher_remainlayout)
		LinearLayout myvoucher_remainlayout;
		@Bind(R.id.myvoucher_remainmoney)
		TextView myvoucher_remainmoney;
		@Bind(R.id.myvoucher_state)
		TextView myvoucher_state;

		@Bind(R.id.myvoucher_new)
		LinearLayout myvoucher_new;
		@Bind(R.id.myvoucher_price_new)
		TextView myvoucher_price_new;
		@Bind(R.id.myvoucher_image_new)
		ImageView myvoucher_image_new;
		@Bind(R.id.myvoucher_state_new)
		TextView myvoucher_state_new;
		@Bind(R.id.myvoucher_remainlayout_new)
		LinearLayout myvoucher_remainlayout_new;
		@Bind(R.id.myvoucher_remainmoney_new)
		TextView myvoucher_remainmoney_new;
		@Bind(R.id.myvoucher_time_new)
		TextView myvoucher_time_new;
		@Bind(R.id.myvoucher_name_new)
		TextView myvoucher_name_new;
		@Bind(R.id.myvoucher_canuse)
		TextView myvoucher_canuse;
		@Bind(R.id.myvoucher_keyong)
		TextView myvoucher_keyong;

		@Bind(R.id.myvoucher_price_detail)
		TextView myvoucher_price_detail;

		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
