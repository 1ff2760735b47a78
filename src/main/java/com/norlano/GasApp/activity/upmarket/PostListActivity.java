/*
 * Shows a paged list of share posts, filtered by the commodity id passed in the launching intent
 * when there is one. onCreate binds the views, wires pull-to-refresh, load-more and retry to
 * getPostList, builds the list through initLv and then loads the first page. getPostList moves
 * currentPage, requests 20 posts for that page, and fills spList, which the adapter shares. It
 * then switches the loading layout to content, an empty state or an error message. Tapping an item
 * opens the detail screen with that post's share id.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.PostAdapter;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.PMSharePost;
import com.norlano.GasApp.bean.SharePost;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListActivity extends BaseActivity {


    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView postLv;

    private PostAdapter pAdapter ;

    /**
     * The page number starts at 1. Refresh resets it, load-more advances it and retry leaves it
     * unchanged.
     */
    private int currentPage=1;
    private String commodityId;

    /**
     * The adapter holds this same list instance, so rows change only by mutating it and then
     * calling notifyDataSetChanged.
     */
    private List<SharePost> spList;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postlist);
        ButterKnife.bind(this);
        setTitleBar();
        // When the extra is absent or empty, requests carry no itemId filter.
        commodityId = getIntent().getStringExtra("commodityId");
        swipeToLoadLayout.setOnRefreshListener(() -> getPostList(true,false));
        swipeToLoadLayout.setOnLoadMoreListener(() -> getPostList(false,false));
        // A retry from page 1 counts as a refresh and clears the list on success. A retry from a
        // later page appends that page again.
        loadLayout.setOnRetryClickListener((v) -> getPostList(currentPage==1,true));

        initLv();

        // The first load is marked as a retry, so the page stays at 1 and the loading view is
        // shown.
        getPostList(true,true);

    }
    public void setTitleBar(){
        selfTitleBar.doLeftBack((view)->finish());
        selfTitleBar.setLeftTvText("晒单");
    }
    public void initLv(){
        spList = new ArrayList<>();
        pAdapter = new PostAdapter(getApplicationContext(),spList);
        postLv.setAdapter(pAdapter);
        postLv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                intent=new Intent(getApplicationContext(), PostDetialActivity.class);
                // The tapped position indexes spList directly. The share id is turned into a
                // string by concatenation.
                intent.putExtra("commodityPeriodShareId",""+spList.get(position).getCommodityShareId());
                PostListActivity.this.openActivity(intent);
        });
    }


    // A retry reloads the current page and shows the loading view
    public void getPostList(boolean refresh,boolean retry){
        // Only non-retry calls move the page; for example, a load-more on page 2 requests page 3.
        if(!retry){
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }

        Map<String,String> param = new HashMap<>();
        if(StringFnUtils.isNotEmpty(commodityId)){
            param.put("itemId",commodityId);
        }
        // The request sends the stored user id, defaulting to an empty string, a page size of 20
        // and currentPage. Binding to DESTROY drops the subscription when the activity is
        // destroyed.
        BaseApi.getRetrofit(UpimMaketService.class)
                .shareList(Hawk.get("id",""),20,currentPage,param).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers()).map(new ServerResponseFunc<>()).subscribe(new RxSubscribe<PMSharePost>(getApplicationContext()) {
            @Override
            public void onStart() {
                super.onStart();
                if(retry){
                    loadLayout.showLoading();
                }
            }

            @Override
            public void onSuccess(PMSharePost pmSharePost) {
                super.onSuccess(pmSharePost);
                // The list is cleared only when a response arrives, so a failed refresh keeps the
                // old rows.
                if(refresh){
                    spList.clear();
                }
                if(pmSharePost!=null){
                    // Pages past the total are ignored. For example, with 3 total pages, a request
                    // for page 4 adds nothing and shows a no-more toast. When there are 0 pages,
                    // no toast is shown.
                    if(currentPage<=pmSharePost.getTotalPages()) {
                        if (pmSharePost.getData() != null)
                            spList.addAll(pmSharePost.getData());
                    }else {
                        if(pmSharePost.getTotalPages()>0)
                            ToastStr("暂无更多晒单");
                    }
                }
                pAdapter.notifyDataSetChanged();
                // An empty list after the update shows the empty-state text instead of the list.
                if(spList.size()>0){
                    loadLayout.showContent();
                }else {
                    loadLayout.showState("暂无晒单");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // The server message replaces the view even if rows are already loaded.
                loadLayout.showState(""+message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This clears whichever swipe indicator triggered the request.
                handleRefreshLoad();
            }
        });
    }


    /**
     * Each indicator is checked before it is cleared, so one call serves both refresh and
     * load-more.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
