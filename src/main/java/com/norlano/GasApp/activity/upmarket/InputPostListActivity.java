/*
 * Lets the user write a post with a title, body text and pictures picked through the image
 * selector, then publishes it in two network steps. The right title-bar button runs validation. If
 * validation passes, an AsyncTask compresses every picture in imgList into compressList, and only
 * when all of them succeed are the compressed files uploaded as multipart. The string the upload
 * returns is sent with the text fields and the commodityPeriodId extra in the share request. On
 * success a refresh event carrying the Position extra is posted and the screen closes.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.adapter.PostListAdapter;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.api.UploadFileService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.event.UpimLuckRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.FileUtils;
import com.norlano.GasApp.utils.PictureUtil;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.MyGridView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.norlano.GasApp.view.imageselector.GetImageSelectorConfig;
import com.norlano.GasApp.view.imageselector.ImageSelector;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InputPostListActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.postlist_title)
    XEditText postTitle;
    @Bind(R.id.postlist_content)
    XEditText postContent;
    @Bind(R.id.postlist_grid)
    MyGridView postGrid;
    private PostListAdapter plAdapter;
    private List<String> imgList=new ArrayList<>();
    /**
     * Holds the compressed paths in the same order as imgList; it must end up the same length as
     * imgList or the upload is not started.
     */
    private List<String> compressList=new ArrayList<>();
    /**
     * Read from the launching intent and sent with the share request; it is null if the extra is
     * absent.
     */
    private String commodityPeriodId;
    /**
     * Echoed back in UpimLuckRefreshEvent after a successful share; it is -1 when the intent
     * carries no Position extra.
     */
    private int position=-1;//当前所选中的商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_postlist);
        ButterKnife.bind(this);
        setTitleBar();
        commodityPeriodId=getIntent().getStringExtra("commodityPeriodId");
        position=getIntent().getIntExtra("Position",-1);
        // Inside this callback, position is the tapped grid cell, not the field. A type-0 tap on
        // the cell whose index equals imgList.size(), the one after the last picture, opens
        // multi-select for the remaining slots: with one picture chosen, 3 - 1 = 2 more may be
        // picked. Any other type removes the picture at that index.
        plAdapter=new PostListAdapter(InputPostListActivity.this, imgList, (type, position) -> {
            //type 0:添加 其他：删除
            if (type==0){//添加
                if (position==imgList.size()){//点击+号添加图片
                    ImageSelector.open(InputPostListActivity.this, GetImageSelectorConfig.getMultiSelect(getApplicationContext(), (3 - imgList.size())));
                }
            }else {
                //删除图片
                imgList.remove(position);
                plAdapter.notifyDataSetChanged();
            }
        });
        postGrid.setAdapter(plAdapter);
    }
    public void setTitleBar(){
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("晒单");
        selfTitleBar.setRightTvText("发表");
        // Publishing starts only through postCheck, so no request is sent until every validation
        // rule passes.
        selfTitleBar.doRightTvClick(v -> {
            postCheck();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { //添加所选图片
        super.onActivityResult(requestCode, resultCode, data);
        // Only image-selector results that finished with RESULT_OK are used; cancelled picks leave
        // imgList unchanged.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {
                    // Each non-empty path is appended after the existing ones, so imgList keeps
                    // the selection order.
                    for (String fullPath : pathList) {
                        if (StringFnUtils.isNotEmpty(fullPath)) {
                            imgList.add( fullPath);
                            plAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验
     */
    public void postCheck(){
        // Checks run in order and stop at the first failure, each with its own toast: title
        // present, title at most 25 characters, body present, body 30 to 120 characters inclusive,
        // and at least one picture. A 29-character body is rejected as too short, while a
        // 120-character body passes.
        if (!TextUtils.isEmpty(postTitle.getText().toString())){
            if (postTitle.getText().toString().length()<=25){
                if (!TextUtils.isEmpty(postContent.getText().toString())){
                    if (postContent.getText().toString().length()<30)
                        ToastStr("晒单内容少于30字");
                    else if (postContent.getText().toString().length()>120)
                        ToastStr("晒单内容多于120字");
                    else {
                        if (imgList.size()>0){
                            System.gc();//用来释放内存

                            // A new task is created for each attempt because an AsyncTask instance
                            // can be executed only once.
                            ComPressPic mComPressPic=new ComPressPic();
                            mComPressPic.execute();
                        }else {
                            ToastStr("至少选择一张图片");
                        }
                    }
                }else {
                    ToastStr("未填写晒单内容");
                }
            }else {
                ToastStr("晒单标题请保持在25字以内");
            }
        }else {
            ToastStr("未填写晒单标题");
        }
    }

    class ComPressPic extends AsyncTask<String,Integer,String>{  //图片压缩

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the UI thread before the background loop, so a retried publish does not
            // keep paths from an earlier attempt.
            compressList.clear();
            showLoadingDialog("压缩图片中");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Compresses the pictures in imgList order. If any call throws, the loop stops
                // there and compressList stays shorter than imgList; with three pictures and an
                // error on the second, only one path is kept.
                for (int i = 0; i < imgList.size(); i++) {
                    compressList.add(PictureUtil.pathCompress(imgList.get(i)));
                }
            }catch (Exception e){
                LogUtils.e("压缩图片失败",e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissLoadingDialog();
            // The upload runs only when every picture produced a path; otherwise the partial list
            // is dropped.
            if (compressList.size()==imgList.size()) {
                doUploadPic();
            }else {
                compressList.clear();
                ToastStr("压缩图片失败");
            }
        }
    }

    /**
     * 分享上传图片
     */
    public void doUploadPic(){
        //图片上传
        List<MultipartBody.Part> param = new ArrayList<>();
        // Each compressed file becomes one part under the form name files, with its media type
        // taken from the file and its own file name.
        int length = compressList.size();
        for (int i = 0; i < length; ++i) {
            File file = new File(compressList.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMediaType(file)), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", "" + file.getName(), requestBody);
            param.add(body);
        }
        // Sends the parts with the stored user id, or an empty string if none is stored. The
        // subscription ends when the activity is destroyed, and the server reply is unwrapped to a
        // string before it reaches the callbacks.
        BaseApi.getRetrofit(UploadFileService.class)
                .postLuck(Hawk.get("id",""),param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("开始上传图片");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                       // The returned string becomes the image path in postShare, so an empty
                       // reply stops the flow before the share request.
                       if (StringFnUtils.isNotEmpty(s)){
                           postShare(s);//图片上传成功后才分享
                       }else {
                           ToastStr("返回数据为空");
                       }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 用户分享晒单
     */
    public void postShare(String imgPath) {
        // Sends the user id, commodityPeriodId, the current title and body texts, and the image
        // path string from the upload.
        BaseApi.getRetrofit(UpimMaketService.class)
                .postShare(Hawk.get("id", ""),commodityPeriodId,postTitle.getText().toString(),postContent.getText().toString(),imgPath)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("发布分享晒单");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Opens the post list, asks bus subscribers to refresh the item at
                        // position, then closes this screen so that back does not return to the
                        // filled form.
                        openActivity(PostListActivity.class);
                        BusProvider.getInstance().post(new UpimLuckRefreshEvent(true,position));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Temporary pictures are removed through PictureUtil before the activity is torn down.
        PictureUtil.deleteTemPicture();
        super.onDestroy();
    }
}
