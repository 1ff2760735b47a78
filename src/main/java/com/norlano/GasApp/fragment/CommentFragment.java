/*
 * Shows a paged list of comments for one station. initAfter reads stationId and cType from the
 * arguments, wires pull-to-refresh, load-more and retry to getCommentData, and then loads the
 * first page. Each request asks for 30 comments on currentPage with the stored user id. The
 * subscriber fills comlist, which the adapter renders, and switches the LoadingLayout between
 * loading, content and message states. handleRefreshLoad stops whichever swipe indicator is
 * running once a request ends.
 */
package com.norlano.GasApp.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.AllCommentAdapter;
import com.norlano.GasApp.api.CommentService;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.Comment;
import com.norlano.GasApp.bean.CommentData;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment {

    @Bind(R.id.swipe_target)
    ListView commentLv;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private List<Comment> comlist;
    private String stationId;
    /**
     * Comment type filter passed straight to the service; 0 when the argument is absent.
     */
    private int cType = 0;
    private AllCommentAdapter adapter = null;
    /**
     * 1-based number of the last page requested; getCommentData moves it before every non-retry
     * request.
     */
    private int currentPage = 1;

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // getArguments() is dereferenced directly, so arguments must be attached before this runs.
        // Missing keys fall back to an empty station id and cType 0.
        stationId = getArguments().getString("stationId", "");
        cType = getArguments().getInt("cType", 0);
        swipeToLoadLayout.setOnRefreshListener(()->getCommentData(true, false));
        swipeToLoadLayout.setOnLoadMoreListener(()->getCommentData(false, false));
        // Retry repeats currentPage without moving it and passes refresh=true only when that page
        // is 1. A retried first load therefore replaces the list, while a retried later page
        // appends to it.
        loadLayout.setOnRetryClickListener(v -> getCommentData(currentPage == 1, true));
        initLv();
        // The first load goes in as a retry, so currentPage stays 1 and the full-screen loading
        // view is shown.
        getCommentData(true, true);
    }

    public void initLv() {
        comlist = new ArrayList<>();
        adapter = new AllCommentAdapter(getApplicationContext(), comlist);
        commentLv.setAdapter(adapter);
    }

    /**
     * refresh resets to page 1, load-more advances one page, and retry reuses currentPage
     * unchanged. Example: after pages 1 and 2 have loaded, load-more requests page 3; if that
     * fails, retry requests page 3 again instead of page 4.
     */
    public void getCommentData(boolean refresh, boolean retry) {
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        BaseApi.getRetrofit(CommentService.class)
                .commentList(stationId, Hawk.get("id", ""), 30, currentPage, cType)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))//生命周期管理
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<CommentData>(getApplicationContext()) {
                    // Per-request flag that lets onFinish tell an empty result apart from a
                    // failure whose message is already on screen.
                    private boolean failed = false;
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only retries and the first load show the loading view; swipe refresh and
                        // load-more rely on the swipe indicators instead.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(CommentData commentData) {
                        super.onSuccess(commentData);
                        loadLayout.showContent();
                        // The list is cleared only after a successful response, so a failed
                        // refresh keeps the old comments visible.
                        if (refresh) {
                            comlist.clear();
                        }
                        // Pages beyond totalPages add nothing. Example: with totalPages 2, page 3
                        // shows the "no more" toast and keeps the list as is. With totalPages 0 on
                        // page 1 there is no toast, and onFinish shows the empty state.
                        if (currentPage <= commentData.getTotalPages()) {
                            if (commentData.getData() != null) {
                                comlist.addAll(commentData.getData());
                            }
                        } else {
                            if (commentData.getTotalPages() > 0) {
                                ToastStr("暂无更多评论");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        failed = true;
                        loadLayout.showState(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        handleRefreshLoad();
                        // Runs after both success and failure. The empty-state text appears only
                        // if the request succeeded and the list is still empty, so an error
                        // message is never overwritten.
                        if (!failed && comlist.size() == 0) {
                            loadLayout.showState("暂无评论");
                        }
                    }
                });
    }


    /**
     * Both checks are needed because the request may have been started by either gesture, and only
     * the matching indicator is running.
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
