/*
 * Shows the user's U-bottle points total in a list header and pages through the server's points
 * records, 30 per page, with pull-to-refresh, load-more and retry. initView wires each gesture to
 * getMyUpim. getMyUpim moves currentPage, requests that page using the stored user id, and in its
 * subscriber either clears or appends to jsonVipList. It then switches the loading layout between
 * content, empty and error states. jsonVipList is the same list the adapter renders, so it is
 * shared state between the request callbacks and the ListView.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.MyUpimListAdapter;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UpimScore;
import com.norlano.GasApp.bean.UpimScorePage;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的U瓶
 */
public class MyUpimIntegralActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView upimLv;
    private MyUpimListAdapter upimAdapter;
    /**
     * Created once in initLv and handed to the adapter; it is only cleared and appended to
     * afterwards, so the adapter keeps seeing the same instance.
     */
    private List<UpimScore> jsonVipList;
    /**
     * One-based page number sent with each request; only getMyUpim changes it, and only when the
     * call is not a reload.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myupim);
        ButterKnife.bind(this);
        setTitleBar();
        initView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("我的U瓶");
    }

    public void initView() {
        swipeToLoadLayout.setOnRefreshListener(() -> {
            getMyUpim(true, false);
        });
        // Load-more advances to the next page and appends its records to the existing ones.
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            getMyUpim(false, false);
        });
        loadLayout.setOnRetryClickListener(v -> {
            // Retry repeats the current page without moving it; on page 1 it is treated as a
            // refresh, so the list is replaced instead of appended to.
            getMyUpim(currentPage == 1, true);
        });
        initLv();
        // initLv has to run first because the success callback writes to jsonVipList and notifies
        // upimAdapter, which it creates.
        getMyUpim(true, true);
    }

    /**
     * down selects replace-from-page-1 or append-next-page; isReload keeps currentPage unchanged
     * and shows the full loading view. Example: with pages 1 and 2 shown, load-more sets
     * currentPage to 3; if that request fails, retry asks for page 3 again with down false.
     */
    public void getMyUpim(boolean down, boolean isReload) {
        //用于判断是上拉加载还是下拉刷新
        if (!isReload) {
            if (down) {
                // 下拉刷新
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        // The request is bound to the activity's DESTROY event, so its callbacks stop once the
        // screen is destroyed.
        BaseApi.getRetrofit(UserService.class)
                .findUserScoreFlow(Hawk.get("id", ""), 30, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<UpimScorePage>())
                .subscribe(new RxSubscribe<UpimScorePage>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only reloads cover the screen with the loading view; refresh and
                        // load-more rely on the swipe layout's own indicators.
                        if (isReload) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(UpimScorePage upimScorePage) {
                        super.onSuccess(upimScorePage);
                        // Clearing on success rather than before the request keeps the old rows
                        // visible until the new page arrives.
                        if (down) {
                            jsonVipList.clear();
                        }
                        if (upimScorePage != null) {
                            // Records are added only while the page is within totalPages. Example:
                            // with totalPages 2 and currentPage 3, nothing is added and the "no
                            // more records" toast shows; with totalPages 0 no toast appears.
                            if (currentPage <= upimScorePage.getTotalPages()) {
                                if (upimScorePage.getData() != null && upimScorePage.getData().size() > 0) {
                                    jsonVipList.addAll(upimScorePage.getData());
                                }
                            } else {
                                if (upimScorePage.getTotalPages() > 0) {
                                    ToastStr("已无更多记录");
                                }
                            }
                        }
                        upimAdapter.notifyDataSetChanged();
                        // The state is chosen from the whole accumulated list, so an empty later
                        // page still leaves earlier rows showing.
                        if (jsonVipList.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Any failure replaces the view with the server message, even when rows
                        // were already loaded.
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops whichever swipe indicator started this request.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Both checks are needed because either gesture may have triggered the request that just
     * finished.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * The header's points total is read from StaticUser once, when the list is built, and is not
     * updated by later refreshes.
     */
    public void initLv() {
        //创建头布局
        View headView = getLayoutInflater().inflate(
                R.layout.upim_header_layout, null);
        ((TextView) headView.findViewById(R.id.upim_all))
                .setText("" + StaticUser.staticUser.getIntegral());
        //点击跳转webview
        headView.findViewById(R.id.myupim_what)
                .setOnClickListener(v -> {
                    // Tapping the "what is U-bottle" entry opens WebActivity, passing the page
                    // title and address in the bundle.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", "什么是U瓶");
                    mBundle.putString("url","http://api.fuelapp.example/score-introduce.html");
                    openActivity(WebActivity.class, mBundle);
                });
        //将头布局加入到 lv中 (必须在setAdapter之前处理)
        upimLv.addHeaderView(headView);
        jsonVipList = new ArrayList<UpimScore>();
        upimAdapter = new MyUpimListAdapter(jsonVipList);
        upimLv.setAdapter(upimAdapter);

    }
}
