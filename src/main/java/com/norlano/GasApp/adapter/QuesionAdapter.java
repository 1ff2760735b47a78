/*
 * Shows a list of common-question titles, one row per CusServiceQuestion. getView inflates a row
 * once and keeps its bound holder in the view's tag, so a recycled row skips the view lookup. It
 * then writes the title and shows or hides the divider.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.CusServiceQuestion;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 装载常见问题数据的适配器
 * 
 */
public class QuesionAdapter extends BaseAdapter {

	private Context mContext;
	private List<CusServiceQuestion> topList;
	private CusServiceQuestion topQ;
	/**
	 * Holds the row bound most recently; every getView call reassigns it, so it is only meaningful
	 * during that call.
	 */
	private CusServiceTopHolder holder;

	public QuesionAdapter(Context context, List<CusServiceQuestion> topList) {
		this.mContext = context;
		this.topList = topList;
	}

	@Override
	public int getCount() {
		return topList != null? topList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cusservice_topq, parent, false);
			holder = new CusServiceTopHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (CusServiceTopHolder) convertView.getTag();
		}
		topQ = topList.get(position);
		// Concatenating with an empty string makes a null title show as the text "null" instead of
		// throwing.
		holder.tv.setText(""+topQ.getTitle());
		// The first row gets no divider. Every other row must set VISIBLE explicitly, because a
		// recycled view may arrive with its divider gone.
		if (position == 0) {
			holder.cuserDivider.setVisibility(View.GONE);
		}else {
			holder.cuserDivider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	class CusServiceTopHolder {
		@Bind(R.id.cuser_tv_q) TextView tv;
		@Bind(R.id.cuser_divider) TextView cuserDivider;
		public CusServiceTopHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

}
