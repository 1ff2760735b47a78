/*
 * Shows one shared post: reads a share id from the starting intent, requests its details, and
 * fills text fields and up to three images. The loading layout moves from loading to content on
 * success, or shows a message on an empty body or a failure; its retry button repeats the same
 * request. The loaded detail is kept in a field and read again by the click handler, which either
 * opens the prize screen or a full-screen preview of all photos starting at the tapped one. A
 * title-bar action sends a report for the same share id.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.ImgPreviewActivity;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.PostDetial;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostDetialActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    @Bind(R.id.pdetail_title)
    TextView pdetail_title;
    @Bind(R.id.pdetail_username)
    TextView pdetail_username;
    @Bind(R.id.pdetail_date)
    TextView pdetail_date;
    @Bind(R.id.pdetail_rewards)
    TextView pdetail_rewards;
    @Bind(R.id.pdetail_idno)
    TextView pdetail_idno;
    @Bind(R.id.pdetail_joinpserson)
    TextView pdetail_joinpserson;
    @Bind(R.id.pdetail_winno)
    TextView pdetail_winno;
    @Bind(R.id.pdetail_time)
    TextView pdetail_time;
    @Bind(R.id.pdetail_content)
    TextView pdetail_content;
    @Bind(R.id.pdetail_img1)
    ImageView pdetail_img1;
    @Bind(R.id.pdetail_img2)
    ImageView pdetail_img2;
    @Bind(R.id.pdetail_img3)
    ImageView pdetail_img3;

    /**
     * Read once in onCreate and sent with both requests; appending "" turns a missing extra into
     * the text "null" rather than a null argument.
     */
    private String commodityPeriodShareId;
    /**
     * Both are rebuilt on every image tap, so nothing from an earlier tap carries over.
     */
    private List<String> imgList;
    private Bundle mBundle;
    /**
     * Stays null until a load succeeds with a body, and it is what the click handler reads.
     */
    private PostDetial detial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postdetial);
        // Binding must come before setTitleBar and the loadLayout call, since every bound field is
        // null until this runs.
        ButterKnife.bind(this);

        setTitleBar();

        commodityPeriodShareId = getIntent().getStringExtra("commodityPeriodShareId");
        // Retry simply repeats the same request; the share id does not change for the life of the
        // screen.
        loadLayout.setOnRetryClickListener(view -> {
            getPostDetial();
        });
        getPostDetial();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> {
            finish();
        });
        selfTitleBar.setLeftTvText("晒单详情");
        selfTitleBar.setRightTvText("举报");
        selfTitleBar.doRightTvClick(view -> {
            doReport();
        });
    }

    /**
     * The stored user id (empty if none is saved) and the share id are sent together; a loading
     * dialog is shown from onStart and dismissed in onFinish.
     */
    public void doReport() {
        BaseApi.getRetrofit(UpimMaketService.class)
                .postReport(Hawk.get("id", ""), commodityPeriodShareId + "")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<String>normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("提交举报信息");
                    }

                    @Override
                    public void onSuccess(String body) {
                        super.onSuccess(body);
                        ToastStr("举报成功");
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        super.onFailure(status, msg);
                        ToastStr(msg + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * Fetches the detail for the current share id; onStart switches the layout to loading before
     * any result arrives.
     */
    public void getPostDetial() {
        BaseApi.getRetrofit(UpimMaketService.class)
                .shareDetail(Hawk.get("id", ""), commodityPeriodShareId + "")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<PostDetial>normalSchedulers())
                .map(new ServerResponseFunc<PostDetial>())
                .subscribe(new RxSubscribe<PostDetial>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(PostDetial body) {
                        super.onSuccess(body);
                        // A success with no body is shown as an empty-state message instead of
                        // content, and detial keeps its previous value.
                        if (body != null) {
                            loadLayout.showContent();
                            detial = body;
                            initView();

                        } else {
                            loadLayout.showState("暂无晒单详情");
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        super.onFailure(status, msg);
                        // Appending "" turns a null message into the text "null" rather than
                        // passing null.
                        loadLayout.showState(msg + "");
                    }

                });
    }

    /**
     * Called only after detial has been set; each field has "" appended, so a null value shows as
     * "null".
     */
    public void initView() {
        pdetail_title.setText(detial.getTitle() + "");
        pdetail_username.setText(detial.getNickname() + "");
        pdetail_date.setText(getData(detial.getShareTime()));
        pdetail_rewards.setText(detial.getCommodityName() + "");
        pdetail_idno.setText(detial.getCommodityPeriodNumber() + "");
        pdetail_joinpserson.setText(detial.getUserJoinTimes() + "");

        pdetail_winno.setText(detial.getWinNumber() + "");
        pdetail_time.setText(detial.getAnnouncedTime() + "");
        pdetail_content.setText(detial.getContent() + "");

        // The photo field holds image paths joined by a pipe; it is escaped because split takes a
        // regex. For example "a.jpg|b.jpg" gives two paths, and each is loaded after
        // BaseUrl.url_img.
        try {
            String photo = detial.getPhoto();
            final String split = "\\|";
            String[] aImg = photo.split(split);
            if (aImg != null) {
                // As many image views are made visible as there are paths, up to three; four or
                // more paths match no branch here, although the preview below still lists all of
                // them.
                if (aImg.length == 1) {
                    pdetail_img1.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(BaseUrl.url_img + "" + aImg[0]).dontAnimate().into(pdetail_img1);
                } else if (aImg.length == 2) {
                    pdetail_img1.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(BaseUrl.url_img + "" + aImg[0]).dontAnimate().into(pdetail_img1);
                    pdetail_img2.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(BaseUrl.url_img + "" + aImg[1]).dontAnimate().into(pdetail_img2);
                } else if (aImg.length == 3) {
                    pdetail_img1.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(BaseUrl.url_img + "" + aImg[0]).dontAnimate().into(pdetail_img1);
                    pdetail_img2.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(BaseUrl.url_img + "" + aImg[1]).dontAnimate().into(pdetail_img2);
                    pdetail_img3.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(BaseUrl.url_img + "" + aImg[2]).dontAnimate().into(pdetail_img3);
                }
            }
        } catch (Exception e) {
            LogUtils.e("分裂数组失败");
        }


    }

    /**
     * 如果时间返回有间隔或者特殊符号，进行处理
     */
    public String getData(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] adate = date.split(" ");
            if (adate.length == 2) {
                date = adate[0];

            }
        }
        return date;
    }

    /**
     * Reached both through this annotation and through the listeners the view binder sets, and it
     * dispatches on the tapped view's id.
     */
    @OnClick({R.id.pdetail_rewards, R.id.pdetail_img1, R.id.pdetail_img2, R.id.pdetail_img3})
    public void toRewardsDetial(View view) {
        switch (view.getId()) {
            case R.id.pdetail_rewards:
                // Nothing opens until a detail has loaded and it carries a non-empty period id.
                if (detial != null) {
                    if (!TextUtils.isEmpty(detial.getCommodityPeriodId())) {
                        Intent intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                        intent.putExtra("commodityPeriodId", detial.getCommodityPeriodId() + "");
                        openActivity(intent);
                    }
                }
                break;
            case R.id.pdetail_img1:
                /**
                 * 打开大图浏览
                 */
                try {
                    // Before a load, detial is null and this throws; the catch below absorbs it,
                    // so the tap does nothing.
                    String photo = detial.getPhoto();
                    final String split = "\\|";
                    String[] aImg = photo.split(split);
                    // The full list of paths is always sent, and Position picks the one shown
                    // first: here 0, with at least one path required.
                    if (aImg != null && aImg.length >= 1) {
                        mBundle = new Bundle();
                        mBundle.putInt("Position", 0);
                        imgList = new ArrayList<>();
                        for (String img : aImg) {
                            imgList.add(BaseUrl.url_img + "" + img);
                        }
                        mBundle.putSerializable("ImgList", (Serializable) imgList);
                        openActivity(ImgPreviewActivity.class, mBundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pdetail_img2:
                try {
                    String photo = detial.getPhoto();
                    final String split = "\\|";
                    String[] aImg = photo.split(split);
                    // For example, with photo "a|b|c" a tap here sends all three URLs with
                    // Position 1, so the preview opens on b; fewer than two paths opens nothing.
                    if (aImg != null && aImg.length >= 2) {
                        mBundle = new Bundle();
                        mBundle.putInt("Position", 1);
                        imgList = new ArrayList<>();
                        for (String img : aImg) {
                            imgList.add(BaseUrl.url_img + "" + img);
                        }
                        mBundle.putSerializable("ImgList", (Serializable) imgList);
                        openActivity(ImgPreviewActivity.class, mBundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pdetail_img3:
                try {
                    String photo = detial.getPhoto();
                    final String split = "\\|";
                    String[] aImg = photo.split(split);
                    // This needs at least three paths and starts the preview at index 2.
                    if (aImg != null && aImg.length >= 3) {
                        mBundle = new Bundle();
                        mBundle.putInt("Position", 2);
                        imgList = new ArrayList<>();
                        for (String img : aImg) {
                            imgList.add(BaseUrl.url_img + "" + img);
                        }
                        mBundle.putSerializable("ImgList", (Serializable) imgList);
                        openActivity(ImgPreviewActivity.class, mBundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
