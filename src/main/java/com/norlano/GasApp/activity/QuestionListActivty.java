/*
 * Shows a paged list of help questions for the type given in the "QTYPE" extra, loaded 25 per page
 * from HelpService.questionList with the stored user id. Pull-to-refresh reloads page 1, load-more
 * asks for the next page, and the loading layout's retry asks for the current page again. All
 * three go through getAnswer, which sets currentPage, fills the shared qList and adapter on
 * success, and stops the swipe indicators when the request finishes. Tapping a row opens
 * QAnswerActivity with that question's id.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.QuesionAdapter;
import com.norlano.GasApp.api.HelpService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CusServiceQuestion;
import com.norlano.GasApp.bean.QuestionList;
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

public class QuestionListActivty extends BaseActivity {




    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    ListView qLv;

    private List<CusServiceQuestion> qList;

    private QuesionAdapter qAdapter;

    private Intent intent;

    /**
     * One-based number of the page most recently requested; getAnswer changes it only when not
     * retrying.
     */
    private int currentPage = 1;//默认是第一页

    private String qType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        ButterKnife.bind(this);
        setTitleBar();
        qType = getIntent().getStringExtra("QTYPE");

        swipeToLoadLayout.setOnRefreshListener(() -> getAnswer(true,false));

        swipeToLoadLayout.setOnLoadMoreListener(() -> getAnswer(false,false));

        // Retry counts as a refresh only on page 1. A failed first load then replaces the list,
        // while a failed later page is appended on success.
        loadLayout.setOnRetryClickListener(view -> getAnswer(currentPage == 1,true));

        initLv();

        getAnswer(true,true);
    }



    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("问题列表");
    }

    public void initLv() {
        qList = new ArrayList<>();
        // The header takes list position 0, so question rows start at position 1.
        View hotView = getLayoutInflater().inflate(R.layout.hot_question_header,null);
        qLv.addHeaderView(hotView);
        qAdapter = new QuesionAdapter(getApplicationContext(), qList);
        qLv.setAdapter(qAdapter);
        qLv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (position > 0) {

                    intent = new Intent(getApplicationContext(), QAnswerActivity.class);

                    // Subtracts one to skip the header; position 1 maps to qList index 0.
                    intent.putExtra("QId", "" + qList.get(position - 1).getId());

                    openActivity(intent);

            }
        });
    }

    /**
     * Moves currentPage for refresh or load-more, leaves it unchanged for retry, then requests
     * that page.
     */
    public void getAnswer(boolean refresh,boolean retry){

        if(!retry){
            if(refresh){
                currentPage=1;
            }else{
                currentPage++;
            }
        }


        BaseApi.getRetrofit(HelpService.class)
                .questionList(Hawk.get("id", ""), ""+qType, 25, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<QuestionList>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The full loading view appears only for the initial load and retries;
                        // swipe gestures show their own indicators.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(QuestionList questionList) {
                        super.onSuccess(questionList);

                        // Clears old rows before adding page 1 so a refresh does not duplicate
                        // them.
                        if (refresh) {
                            qList.clear();
                        }

                        if (questionList != null) {
                            // Example: with 3 total pages, a load-more to page 4 fails this check
                            // and shows the "no more questions" toast. A result with 0 total pages
                            // adds nothing and shows no toast.
                            if (currentPage <= questionList.getTotalPages()) {
                                if (questionList.getData() != null) {
                                    qList.addAll(questionList.getData());
                                }


                            } else if (questionList.getTotalPages() > 0) {
                                ToastStr("暂无更多问题");
                            }
                        }

                        qAdapter.notifyDataSetChanged();
                        // An empty list shows the "no such questions" state instead of a blank
                        // list.
                        if(qList.size()>0){
                            loadLayout.showContent();
                        }else{
                            loadLayout.showState("暂无此类问题");
                        }



                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so the swipe spinners never stay
                        // active.
                        handleRefreshLoad();

                    }


                });

    }

    public void handleRefreshLoad(){
        // Each indicator is reset only if it is active, since only the gesture that started the
        // request has one running.
        if (swipeToLoadLayout.isRefreshing()) {

            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
