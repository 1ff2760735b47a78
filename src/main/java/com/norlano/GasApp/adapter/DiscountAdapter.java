/*
 * Lists a user's discount vouchers, one card per VoucherDiscount. getView reuses rows through a
 * ViewHolder kept in the view tag, then fills the expiry date, the two-decimal worth and an
 * optional minimum-spend line. The card background and scope text are chosen by voucher status
 * first, then by mode type, then by company or station names. Because rows are reused, visibility
 * is set in both directions rather than only when a view is shown.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.VoucherDiscount;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 我的折扣券页面的适配器
 * 
 */
public class DiscountAdapter extends BaseAdapter {
	private Context mContext;

	private List<VoucherDiscount> list;
	private LayoutInflater mLayoutInflater;
	private ViewHolder viewHolder;

	public DiscountAdapter(Context mContext, List<VoucherDiscount> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		// The inflater is built once here from the context and reused for every new row.
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_discount_list,
					parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.validity.setText("有效期至 " + list.get(position).getValidity());

		viewHolder.item_discount_value.setText(""
				+ DoubleUtils.getTwoPoint(list.get(position).getWorth()));
		// A zero limit hides the line. Otherwise the limit is cast to int, so 50.9 shows as
		// 满50元可用, dropping the fraction.
		if (0.0 != list.get(position).getLimitMoney()) {
			viewHolder.item_discount_limitmoney.setVisibility(View.VISIBLE);
			viewHolder.item_discount_limitmoney.setText("满"
					+ (int) list.get(position).getLimitMoney() + "元可用");
		} else {
			viewHolder.item_discount_limitmoney.setVisibility(View.GONE);
		}

		// 使用范围
		if(list.get(position).getVoucherStatus().equals("2")  || list.get(position).getVoucherStatus().equals("1")){// 已失效或者已使用
			viewHolder.item_discount_usesite_more.setVisibility(View.GONE);
			
			viewHolder.item_discount_bg
					.setBackgroundResource(R.drawable.bg_discount_card_offdate);
		}else{
			viewHolder.item_discount_usesite_more.setVisibility(View.VISIBLE);
			
			// Mode type 1 uses the company name: a non-empty name gives a company card labelled
			// with that name, and an empty or null one gives a general card.
			if (list.get(position).getModeType() == 1) {
				if (list.get(position).getCompanyName() != null
						&& list.get(position).getCompanyName().length() > 0) {// 团队专用券
					viewHolder.item_discount_bg
							.setBackgroundResource(R.drawable.bg_discount_card_company);
					viewHolder.item_discount_usesite.setText(list.get(position)
							.getCompanyName() + "专用券");
				} else {
					viewHolder.item_discount_usesite.setText("优品加油合作油站通用券");
					viewHolder.item_discount_bg
							.setBackgroundResource(R.drawable.bg_discount_card_all);
				}
			} else {
				if (StringFnUtils.isNotEmpty(list.get(position)
						.getStationNames())) {
					// A comma after the first character marks several stations, so 'A,B' shows
					// 'A等可用' on the general card, while a single name gets the company card. A
					// leading comma gives index 0 and falls to the single-station branch.
					if (list.get(position).getStationNames().indexOf(",") > 0) {
						String str_stationname = list.get(position)
								.getStationNames().split(",")[0];

						viewHolder.item_discount_usesite.setText(str_stationname
								+ "等可用");
						viewHolder.item_discount_bg
								.setBackgroundResource(R.drawable.bg_discount_card_all);
					} else {
						viewHolder.item_discount_bg
								.setBackgroundResource(R.drawable.bg_discount_card_company);
						viewHolder.item_discount_usesite.setText(list.get(
								position).getStationNames()
								+ "专用券");
					}
	
				} else {
					// Clears text a reused row may still hold when no station names are given.
					viewHolder.item_discount_usesite.setText("");
					viewHolder.item_discount_bg
							.setBackgroundResource(R.drawable.bg_discount_card_all);
				}
			}
		}

		return convertView;
	}

	class ViewHolder {
		// 折扣券背景
		@Bind(R.id.item_discount_bg)
		RelativeLayout item_discount_bg;
		// 折扣券有效期
		@Bind(R.id.item_discount_validity)
		TextView validity;
		// 折扣券金额
		@Bind(R.id.item_discount_value)
		TextView item_discount_value;
		// 折扣券使用范围
		@Bind(R.id.item_discount_usesite)
		TextView item_discount_usesite;
		// 折扣券满额可用条件
		@Bind(R.id.item_discount_limitmoney)
		TextView item_discount_limitmoney;
		// 可用范围多个
		@Bind(R.id.item_discount_usesite_more)
		TextView item_discount_usesite_more;

		public ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

}
