/*
 * Shows the user's messages as a paged list. onCreate wires pull-to-refresh, load-more and the
 * retry button to getMessageList, then loads page one. getMessageList moves currentPage and
 * requests 20 messages for the id stored in Hawk. On success it clears or appends to msgList,
 * which the adapter shares, and switches the loading layout between content and an empty state.
 * Tapping a row calls doClickIntent, which opens a screen chosen by the message's operateType.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.chaweizhang.ChaWeiZhangActivity;
import com.norlano.GasApp.activity.upmarket.UmarketActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity;
import com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.UserMessage;
import com.norlano.GasApp.bean.UserMessagePm;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.MapPackageUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 * 1.分页显示消息，支持下拉刷新和上拉加载
 * 2.点击消息按 operateType 进入相应页面
 */
public class MessageActivity extends BaseActivity {

	@Bind(R.id.selfTitleBar)
	TitleBarView selfTitleBar;
	@Bind(R.id.msgload_layout)
	LoadingLayout loadLayout;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@Bind(R.id.swipe_target)
	ListView msgLv;

	/**
	 * One-based page cursor: refresh resets it to 1, load-more increments it before the request,
	 * and retry keeps it so the same page is requested again.
	 */
	private int currentPage = 1;
	/**
	 * This is the same list object the adapter holds, so changing it and then calling
	 * notifyDataSetChanged updates the ListView without swapping adapters.
	 */
	private List<UserMessage> msgList;
	private MessageAdapter msgAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagelist);
		ButterKnife.bind(this);

		setTitleBar();
		swipeToLoadLayout.setOnRefreshListener(() -> getMessageList(true, false));
		swipeToLoadLayout.setOnLoadMoreListener(() -> getMessageList(false, false));

		// Retry treats a failed first page as a refresh that clears the list. Any later page is
		// requested again and appended to what is already shown.
		loadLayout.setOnRetryClickListener(view -> getMessageList(currentPage == 1, true));
		initLv();
		// The first load is flagged as a retry so that currentPage stays at 1 and onStart shows
		// the loading view.
		getMessageList(true, true);
	}

	public void setTitleBar() {
		selfTitleBar.doLeftBack(view -> finish());
		selfTitleBar.setLeftTvText("消息中心");
	}

	public void initLv() {
		msgList = new ArrayList<>();
		msgAdapter = new MessageAdapter(msgList);
		msgLv.setAdapter(msgAdapter);
	}


	/**
	 * isRefresh chooses between clearing and appending on success. isRetry leaves currentPage
	 * unchanged and makes the request show the full loading state.
	 */
	public void getMessageList(boolean isRefresh, boolean isRetry) {
		if (!isRetry) {
			if (isRefresh) {
				currentPage = 1;
			} else {
				currentPage++;
			}
		}
		BaseApi.getRetrofit(UserService.class)
				.getMessageList(Hawk.get("id", ""), 20, currentPage)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.compose(RxUtil.normalSchedulers())
				.map(new ServerResponseFunc<>())
				.subscribe(new RxSubscribe<UserMessagePm>(getApplicationContext()) {
					@Override
					public void onStart() {
						super.onStart();
						if (isRetry) {
							loadLayout.showLoading();
						}
					}

					@Override
					public void onSuccess(UserMessagePm userMessagePm) {
						super.onSuccess(userMessagePm);
						if (userMessagePm != null) {
							if (isRefresh) {
								msgList.clear();
							}
							if (userMessagePm.getData() != null) {
								// For example, with totalPages 3, a load-more that requests page 4
								// appends nothing and shows the no-more toast. With totalPages 0,
								// nothing is added and no toast appears, so an empty first page
								// falls through to the empty state.
								if (currentPage <= userMessagePm.getTotalPages()) {
									msgList.addAll(userMessagePm.getData());
								} else if (userMessagePm.getTotalPages() > 0) {
									ToastStr("暂无更多消息");
								}
							}
							msgAdapter.notifyDataSetChanged();
						}
						// This runs even when the response is null, so the layout always ends in
						// either content or the empty message.
						if (msgList.size() > 0) {
							loadLayout.showContent();
						} else {
							loadLayout.showState("暂无消息");
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						super.onFailure(code, msg);
						// A failure replaces the whole layout with the error message, even when
						// earlier pages are already in the list.
						loadLayout.showState("" + msg);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Both swipe indicators are checked here because the request does not
						// record which gesture started it.
						handleRefreshLoad();
					}
				});
	}

	public void handleRefreshLoad() {
		if (swipeToLoadLayout.isRefreshing()) {
			swipeToLoadLayout.setRefreshing(false);
		}
		if (swipeToLoadLayout.isLoadingMore()) {
			swipeToLoadLayout.setLoadingMore(false);
		}
	}

	class MessageAdapter extends BaseAdapter {

		/**
		 * format1 parses the server's createTime text, and format2 re-renders it as month and day,
		 * with the day padded to two digits.
		 */
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat format2 = new SimpleDateFormat("M月dd日");

		List<UserMessage> mList;

		public MessageAdapter(List<UserMessage> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A single holder field is shared by all getView calls and reassigned each time, so it
		 * only refers to the row currently being bound.
		 */
		ViewHolder viewHolder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messagelist, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			try {
				// If createTime does not match format1, the text before its first space is shown
				// instead.
				viewHolder.tv_time.setText(format2.format(format1.parse(mList.get(position).getCreateTime())));
			} catch (Exception e) {
				e.printStackTrace();
				viewHolder.tv_time.setText(mList.get(position).getCreateTime().split(" ")[0]);
			}
			viewHolder.tv_title.setText(mList.get(position).getTitle());
			viewHolder.tv_body.setText(mList.get(position).getContent());
			Glide
					.with(parent.getContext())
					.load(BaseUrl.url_img + mList.get(position).getImageUrl())
					.placeholder(R.drawable.logo_share)
					.error(R.drawable.logo_share)
					.dontAnimate()
					.centerCrop()
					.into(viewHolder.item_messagelist_image);
			//点击查看详情
			if (!"".equals(msgList.get(position).getUrl())) {
				// Only an exactly empty string hides the link hint. The check reads msgList, which
				// is the same list as mList.
				viewHolder.checkMore.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkMore.setVisibility(View.GONE);
			}
			//点击事件
			viewHolder.msgClick.setOnClickListener(view -> doClickIntent(position));
			return convertView;
		}

		class ViewHolder {

			@Bind(R.id.messagelist_title)
			TextView tv_title;

			@Bind(R.id.messagelist_time)
			TextView tv_time;

			@Bind(R.id.messagelist_body)
			TextView tv_body;

			@Bind(R.id.item_messagelist_image)
			ImageView item_messagelist_image;

			@Bind(R.id.messagelist_checkmore)
			LinearLayout checkMore;

			@Bind(R.id.messagelist_click)
			LinearLayout msgClick;

			/**
			 * Runs the generated ViewHolder binder against the inflated row, filling all six
			 * fields.
			 */
			public ViewHolder(View v) {
				ButterKnife.bind(this, v);
			}
		}

	}

	/**
	 * 信息点击事件，进入各种不同的页面
	 */
	public void doClickIntent(final int position) {
		// A message does something on tap only if it has a nonzero operateType or a URL other than
		// the empty string. Types outside 0 to 7 fall through the switch and do nothing.
		if (msgList.get(position).getOperateType() != 0 || !"".equals(msgList.get(position).getUrl())) {
			switch (msgList.get(position).getOperateType()) {
				case 0: {//详情
					// TextUtils also rejects a null URL, so a type-0 message whose URL is null
					// passed the outer check but opens nothing.
					if (!TextUtils.isEmpty(msgList.get(position).getUrl())) {
						Bundle mBundle = new Bundle();
						mBundle.putString("title", "详情");
						mBundle.putString("url", "" + msgList.get(position).getUrl());
						openActivity(WebActivity.class, mBundle);
					}
				}
				break;
				case 1: {
					openActivity(UpmarketActivity.class);
				}
				break;
				case 2: {//商品详情
					// The commodity screen opens only when the map built from operateParams has a
					// non-empty commodityPeriodId, which is passed on under the same key.
					if (!TextUtils.isEmpty(MapPackageUtils.packageMap(msgList.get(position).getOperateParams()).get("commodityPeriodId")))
					{
						Bundle mBundle = new Bundle();
						mBundle.putString("commodityPeriodId", "" + MapPackageUtils.packageMap(msgList.get(position).getOperateParams()).get("commodityPeriodId"));
						openActivity(UpmarketCommodityActivity.class, mBundle);
					}
				}
				break;
				case 3: {
					openActivity(UmarketActivity.class);
				}
				break;
				case 4: {//查违章
					openActivity(ChaWeiZhangActivity.class);
				}
				break;
				case 5: {//加油统计
					openActivity(OilConsumptionActivity.class);
				}
				break;
				case 6: {//分享码
					openActivity(MyShareCodeActivity.class);
				}
				break;
				case 7: {//优惠券
					// This follows the same rule as the commodity case: the voucher detail screen
					// opens only when operateParams yields a non-empty voucherId.
					if (!TextUtils.isEmpty(MapPackageUtils.packageMap(msgList.get(position).getOperateParams()).get("voucherId"))) {
						Bundle mBundle = new Bundle();
						mBundle.putString("voucherId", "" + MapPackageUtils.packageMap(msgList.get(position).getOperateParams()).get("voucherId"));
						openActivity(CommonVoucherDetailActivity.class, mBundle);
					}
				}
				break;
			}
		}
	}
}
