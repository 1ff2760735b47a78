/*
 * Shows a paged list of friends invited by the user whose id is stored in Hawk. onCreate binds the
 * views and sets up the title bar. It connects pull-to-refresh, load-more and the retry button to
 * getFriends, builds the adapter, then loads page one behind the full loading view. getFriends
 * moves the shared page counter and requests 20 entries for that page. It then replaces or extends
 * the shared list and switches the loading layout between content, an empty message and an error
 * message. Requests are tied to the activity's DESTROY event, so their results are not delivered
 * after the screen is destroyed.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.AcceptFriendAdapter;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.InvitedFriend;
import com.norlano.GasApp.bean.InvitedFriendBean;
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

public class AcceptFriendsActivity extends BaseActivity{

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.acpt_loading)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView acptLv;
    /**
     * A 1-based page number for the last page requested; only getFriends changes it, and only when
     * reload is false.
     */
    private int page=1;
    private AcceptFriendAdapter adapter;
    /**
     * Backs the adapter and is changed in place, so it must not be reassigned after initLv.
     */
    List<InvitedFriend> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptfriends);
        ButterKnife.bind(this);
        setTitleBar();
        // Refresh resets to page one and clears the list. reload is false because the swipe
        // layout's own indicator shows progress.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            getFriends(true,false);
        });
        // Load-more moves to the next page and appends its entries to the list.
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            getFriends(false,false);
        });
        loadLayout.setOnRetryClickListener(v -> {
            // Retry repeats the current page, clearing the list only when that page is the first,
            // and shows the full loading view again.
            getFriends(page==1,true);
        });
        // Must run before the first getFriends, because onSuccess writes to list and adapter.
        initLv();
        getFriends(true,true);
    }

    public void setTitleBar(){
        selfTitleBar.doLeftBack(v->{
            finish();
        });
        selfTitleBar.setLeftTvText("已邀请好友");
    }

    public void initLv(){
        list=new ArrayList<>();
        adapter=new AcceptFriendAdapter(list);
        acptLv.setAdapter(adapter);
    }

    /**
     * 获取
     * @param isrefresh 是否用刷新
     * @param reload 是否用重载
     */
    public void getFriends(final boolean isrefresh,final boolean reload){
        // With reload true the page is left as is, so the first load and the retry ask for the
        // same page again. Example: page 3 fails, then retry calls getFriends(false, true); page
        // stays 3 and the results are appended.
        if(!reload) {
            if (isrefresh) {
                page = 1;
            } else {
                page++;
            }
        }
        // Hawk returns "" when no id is stored; 20 is the page size.
        BaseApi.getRetrofit(UserService.class)
                .getInvitedFriendList(Hawk.get("id",""),20,page)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<InvitedFriendBean>normalSchedulers())
                .map(new ServerResponseFunc<InvitedFriendBean>())
                .subscribe(new RxSubscribe<InvitedFriendBean>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only reload requests replace the screen with the loading view; swipe
                        // requests rely on the swipe indicator.
                        if(reload){
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(InvitedFriendBean invitedFriendBean) {
                        super.onSuccess(invitedFriendBean);
                        if(invitedFriendBean!=null){
                            if(isrefresh){
                                list.clear();
                            }
                            if(invitedFriendBean.getData()!=null) {
                                // Example: with totalPages 2, a load-more to page 3 adds nothing
                                // and shows the no-more toast. With totalPages 0 no toast appears,
                                // and the empty state follows below.
                                if(page<=invitedFriendBean.getTotalPages()) {
                                    list.addAll(invitedFriendBean.getData());
                                }else if(invitedFriendBean.getTotalPages()>0){
                                    ToastStr("暂无更多邀请好友");
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even when the bean is null, so the screen always leaves the loading
                        // view for either content or the empty message.
                        if(list.size()>0) {
                            loadLayout.showContent();
                        }else{
                            loadLayout.showState("暂时没有受邀请的好友");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadLayout.showState(""+message);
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
     * Checks both states because the same finish path serves both refresh and load-more.
     */
    public void handleRefreshLoad() {
        //handle refresh cancel
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        //handle load more cancel
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
