/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, gender, preferred oil
 * grade, age range, job, plate number, invoice title and address. On create it first fills the
 * views from the shared StaticUser. It then fetches the profile from the server, and that fetch
 * refreshes StaticUser, the age and job option lists, and the views. Gender, oil and age are
 * picked in bottom sheets and sent to the server immediately, one key per updateUserInfo call. The
 * other rows open separate screens, and onResume redraws from StaticUser whenever the screen
 * returns to the front. A picked avatar is compressed on a background task and then uploaded.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.upmarket.UpmarketAddressActivity;
import com.norlano.GasApp.adapter.BVAdapter;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.AgeType;
import com.norlano.GasApp.bean.JobType;
import com.norlano.GasApp.bean.OilType;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.bean.UserCenter;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.FileUtils;
import com.norlano.GasApp.utils.PictureUtil;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.imageselector.GetImageSelectorConfig;
import com.norlano.GasApp.view.imageselector.ImageSelector;
import com.norlano.GasApp.view.wheelview.ScreenInfo;
import com.norlano.GasApp.view.wheelview.WheelOptions;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before that
     * call.
     */
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    @Bind(R.id.selinfo_head)
    ImageView head_portrait;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_oilType)
    TextView tvOil;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.selftinfo_carnum)
    TextView selftinfo_carnum;
    @Bind(R.id.selftinfo_invoice)
    TextView selftinfo_invoice;

    /**
     * Each sheet is rebuilt every time it opens; the field holds the current one so that its own
     * click handlers can dismiss it.
     */
    private BottomView bvSex;
    private BottomView bvOil;
    private BottomView bvAge;

    /**
     * Holds the two labels, male first and then female. The label itself, not its index, is later
     * mapped to the gender code "0" or "1".
     */
    private List<String> sexList;
    /**
     * Oil names in the order of the cached oil types; position i corresponds to server oil code i
     * + 2.
     */
    private List<String> oilList;
    /**
     * Age names built parallel to ageTypeList, so row i of the wheel is ageTypeList.get(i). Stays
     * null until a fetch succeeds, which ageBottomView checks.
     */
    private ArrayList<String> ageList;
    private List<AgeType> ageTypeList;
    private List<JobType> jobTypeList;

    /**
     * Display names found for the user's age and job codes, or the placeholder "待完善" when no
     * option matched.
     */
    private String ageType;
    private String jobType;
    /**
     * Index in jobTypeList of the user's current job, handed to the job picker screen so it can
     * preselect that row.
     */
    private int checkPos = -1;//设置默认不选中
    private User user;
    /**
     * The wheel inside the current age sheet; the sheet's confirm handler reads the selected row
     * from it.
     */
    private WheelOptions wheelOptions;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfinfo);
        // Binding must come before setTitleBar and setDefaultAccount, because both write to bound
        // views.
        ButterKnife.bind(this);

        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        // With the empty default, oilList is empty rather than null when Hawk has no cached oil
        // types, so the oil sheet simply shows no rows.
        List<OilType> oilTypeList = Hawk.get("oilTypeList", new ArrayList<OilType>());
        oilList = new ArrayList<>();
        for (int i = 0; i < oilTypeList.size(); i++) {
            oilList.add(oilTypeList.get(i).getName());
        }

        setTitleBar();
        // The cached StaticUser is shown immediately and then replaced by server data. Age and job
        // names can only resolve after the fetch, because their option lists come from it.
        setDefaultAccount();
        getUserBaseInfo();

        loadLayout.setOnRetryClickListener(v -> getUserBaseInfo());
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("个人设置");
    }

    /**
     * 获取用户的基础信息
     */
    public void getUserBaseInfo() {
        // Sends the user id stored in Hawk under "id" (empty string if absent). The request is
        // dropped when the activity is destroyed and runs on RxUtil's schedulers.
        // ServerResponseFunc unwraps the reply into a UserCenter.
        BaseApi.getRetrofit(UserService.class)
                .findUserBaseInfo(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<UserCenter>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(UserCenter userCenter) {
                        super.onSuccess(userCenter);
                        // A null body shows the "暂无用户数据" state. Otherwise content is shown even if
                        // the user or detail part is missing.
                        if (userCenter != null) {
                            loadLayout.showContent();
                            user = userCenter.getUser();
                            if (user != null) {
                                // Storing into StaticUser matters because setDefaultAccount below
                                // reads the user back from there, not from this field.
                                StaticUser.setStaticUser(user);
                            }
                            if (userCenter.getUserDetail() != null) {
                                ageTypeList = userCenter.getUserDetail().getAgeTypeList();
                                if (ageTypeList != null) {
                                    // Rebuilt from scratch on every fetch, so the wheel rows stay
                                    // index-aligned with the new ageTypeList.
                                    ageList = new ArrayList<String>();
                                    for (int i = 0; i < ageTypeList.size(); i++) {
                                        ageList.add("" + ageTypeList.get(i).getName());
                                    }
                                }
                                jobTypeList = userCenter.getUserDetail().getJobTypeList();
                            }
                            // Redraws with the new StaticUser and the freshly loaded age and job
                            // lists.
                            setDefaultAccount();
                        } else {
                            loadLayout.showState("暂无用户数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadLayout.showState("" + message);
                    }
                });
    }


    @OnClick({R.id.selinfo_head, R.id.selinfo_head_layout, R.id.rl_nickname, R.id.rl_sex,
            R.id.rl_note, R.id.rl_oilType, R.id.rl_age, R.id.rl_job, R.id.rl_carnum,
            R.id.rl_invoice, R.id.rl_address})
    public void doOnClick(View view) {
        // Every bound click lands here and the view id picks the branch. An id with no case does
        // nothing.
        switch (view.getId()) {
            case R.id.selinfo_head_layout://头像裁剪
                // The chosen and cropped image comes back through onActivityResult.
                ImageSelector.open(this, GetImageSelectorConfig.getSingleCrop(getApplicationContext()));
                break;
            case R.id.selinfo_head://查看头像
                // Tapping the avatar does nothing until StaticUser has been loaded.
                if (StaticUser.staticUser != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("Position", 0);
                    List<String> imgList = new ArrayList<>();
                    if (StringFnUtils.isNotEmpty(StaticUser.staticUser.getHeadURL())) {
                        imgList.add(BaseUrl.url_img + StaticUser.staticUser.getHeadURL());
                    } else {
                        // 默认头像的资源编号
                        imgList.add("" + R.drawable.round_griaffe_true);
                    }
                    // The preview screen gets the list of one image and starts at position 0.
                    mBundle.putSerializable("ImgList", (Serializable) imgList);
                    openActivity(ImgPreviewActivity.class, mBundle);
                }
                break;
            case R.id.rl_nickname:
                openActivity(SetNickNameActivity.class);
                break;
            case R.id.rl_sex:
                sexBottomView();
                break;
            case R.id.rl_age:
                ageBottomView();
                break;
            case R.id.rl_job:
                // The job list exists only after a successful fetch. checkPos lets the job screen
                // mark the user's current job.
                if (jobTypeList != null) {
                    intent = new Intent(getApplicationContext(), SetJobTypeActivity.class);
                    intent.putExtra("jobTypeList", (Serializable) jobTypeList);
                    intent.putExtra("checkPos", checkPos);
                    openActivity(intent);
                } else {
                    ToastStr("无法获取工作类型");
                }
                break;
            case R.id.rl_note://个性签名
                openActivity(SetSignatureActivity.class);
                break;
            case R.id.rl_oilType:
                oilBottomView();
                break;
            case R.id.rl_carnum:
                intent = new Intent(getApplicationContext(), MyCarNumActivity.class);
                // The plate number and invoice screens always receive their extra, as an empty
                // string when nothing is known.
                if (user != null && user.getCarnum() != null) {
                    intent.putExtra("CarNum", "" + user.getCarnum());
                } else {
                    intent.putExtra("CarNum", "");
                }
                openActivity(intent);
                break;
            case R.id.rl_invoice:
                intent = new Intent(this, MyInvoiceActivity.class);
                if (user != null && StringFnUtils.isNotEmpty(user.getInvoiceTitle())) {
                    intent.putExtra("Invoice", user.getInvoiceTitle());
                } else {
                    intent.putExtra("Invoice", "");
                }
                openActivity(intent);
                break;
            case R.id.rl_address:
                Bundle bundle = new Bundle();
                // "FromWhere" set to "selfInfo" tells the address screen which screen opened it.
                bundle.putString("FromWhere", "selfInfo");
                openActivity(UpmarketAddressActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the image selector that carries data is handled. The
        // chosen paths are read from "select_result".
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                // Each non-empty path starts its own compress-then-upload task.
                for (String fullPath : pathList) {
                    if (StringFnUtils.isNotEmpty(fullPath)) {
                        System.gc();
                        new ComPressPic().execute(fullPath);
                    }
                }
            }
        }
    }

    /**
     * Compresses one image off the main thread while a dialog is shown, then passes the compressed
     * path to uploadPortrait.
     */
    class ComPressPic extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog("压缩图片中");
        }

        @Override
        protected String doInBackground(String... params) {
            String path = null;
            try {
                // Only params[0] is used. Any exception is logged and leaves path null, which
                // onPostExecute reports as a failure.
                path = PictureUtil.pathCompress(params[0]);
            } catch (Exception e) {
                LogUtils.e("压缩图片失败", e);
            }
            return path;
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            dismissLoadingDialog();
            if (StringFnUtils.isNotEmpty(string)) {
                uploadPortrait(string);
            } else {
                ToastStr("压缩图片失败");
            }
        }
    }


    /**
     * 上传头像
     */
    public void uploadPortrait(String path) {
        File file = new File(path);
        // The media type is derived from the file. The part is sent under the form field "image"
        // with the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMediaType(file)), file);
        MultipartBody.Part filedata = MultipartBody.Part.createFormData("image", "" + file.getName(), requestBody);

        // Follows the same pipeline as the profile fetch. The result is a String holding the new
        // avatar's path relative to BaseUrl.url_img.
        BaseApi.getRetrofit(UserService.class)
                .uploadAvastar(Hawk.get("id", ""), filedata)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("上传头像中");
                    }

                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        if (StringFnUtils.isNotEmpty(string)) {
                            // user normally already points to the StaticUser object because of
                            // setDefaultAccount. Setting the URL here therefore also changes the
                            // copy that onResume redraws from.
                            if (user == null) {
                                user = StaticUser.staticUser;
                            }
                            if (user != null) {
                                user.setHeadURL("" + string);
                            }
                            // Loads the new avatar cropped to a circle. The default avatar
                            // drawable is shown while loading and on error.
                            Glide.with(getApplicationContext())
                                    .load(BaseUrl.url_img + string)
                                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                                    .error(R.drawable.round_griaffe_true)
                                    .placeholder(R.drawable.round_griaffe_true)
                                    .into(head_portrait);
                        } else {
                            ToastStr("上传失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the dialog opened in onStart.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 年龄弹出界面
     */
    private void ageBottomView() {
        // The sheet opens only once ageList has been built by a successful fetch.
        if (ageList != null) {
            bvAge = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.pop_wheel_layout);
            bvAge.setAnimation(R.style.BottomToTopAnim);
            bvAge.showBottomView(true, 1.0);
            TextView btnCancle = (TextView) bvAge.getView().findViewById(R.id.pop_wheel_cancle);
            btnCancle.setOnClickListener(v -> bvAge.dismissBottomView());
            TextView btnSure = (TextView) bvAge.getView().findViewById(R.id.pop_wheel_sure);
            btnSure.setOnClickListener(v -> {
                // Uses the wheel's first column index on ageTypeList, which is valid because
                // ageList is parallel to it. The type's name is shown and its val is sent under
                // "ageType".
                tvAge.setText("" + ageTypeList.get(wheelOptions.getCurrentItems()[0]).getName());
                updateUserInfo("ageType", "" + ageTypeList.get(wheelOptions.getCurrentItems()[0]).getVal());
                bvAge.dismissBottomView();
            });
            View view = bvAge.getView().findViewById(R.id.wheel_include);
            ScreenInfo screenInfo = new ScreenInfo(this);
            wheelOptions = new WheelOptions(view);
            wheelOptions.screenheight = screenInfo.getHeight();
            wheelOptions.setPicker(ageList);
            // The wheel always starts on the first age row, not on the user's current age.
            wheelOptions.setCurrentItems(0, 0, 0);
        } else {
            ToastStr("无法获取年龄类型");
        }
    }

    /**
     * 性别弹出界面
     */
    private void sexBottomView() {
        bvSex = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        bvSex.setAnimation(R.style.BottomToTopAnim);
        bvSex.showBottomView(true);
        TextView title = (TextView) bvSex.getView().findViewById(R.id.bv_title);
        title.setText("请选择性别");
        ListView lv_menu_list = (ListView) bvSex.getView().findViewById(R.id.lv_list);
        BVAdapter adapter = new BVAdapter(this, sexList);
        lv_menu_list.setAdapter(adapter);
        lv_menu_list.setOnItemClickListener((parent, view1, position, id) -> {
            tvSex.setText("" + sexList.get(position));
            bvSex.dismissBottomView();
            // The code comes from the chosen label: "男" sends "0" and anything else sends "1". For
            // example, tapping row 1, "女", sends gender=1, which matches how setDefaultAccount
            // reads the value back.
            updateUserInfo("gender", "男".equals(tvSex.getText().toString()) ? (0 + "") : (1 + ""));
        });
    }

    /**
     * 常用油号弹出界面
     */
    private void oilBottomView() {
        bvOil = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        bvOil.setAnimation(R.style.BottomToTopAnim);
        bvOil.showBottomView(true);
        TextView title = (TextView) bvOil.getView().findViewById(R.id.bv_title);
        title.setText("请选择默认油号");
        ListView lv_menu_list = (ListView) bvOil.getView().findViewById(R.id.lv_list);
        BVAdapter adapter = new BVAdapter(this, oilList);
        lv_menu_list.setAdapter(adapter);
        lv_menu_list.setOnItemClickListener((parent, view1, position, id) -> {
            tvOil.setText(oilList.get(position));
            bvOil.dismissBottomView();
            // The oil code sent is the matching index plus 2. For example, the third name (index
            // 2) sends "4". If no entry matches, the starting value 2 is sent.
            int oilTypeInt = 2;
            for (int i = 0; i < oilList.size(); i++) {
                if (oilList.get(i).equals(tvOil.getText())) {
                    oilTypeInt = i + 2;
                    break;
                }
            }
            updateUserInfo("oilType", "" + oilTypeInt);
        });
    }


    /**
     * 提交修改信息
     *
     * @param key   参数key
     * @param value 参数value
     */
    public void updateUserInfo(String key, String value) {
        // Each call sends a single key-value pair. A non-null User in the reply replaces
        // StaticUser.
        Map<String, String> param = new HashMap<>();
        param.put(key, value);
        BaseApi.getRetrofit(UserService.class)
                .updateUserInfo(Hawk.get("id", ""), param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<User>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("提交修改信息");
                    }

                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        if (user != null) {
                            ToastStr("修改成功");
                            // The parameter user shadows the activity's field, so only StaticUser
                            // is replaced here. The field picks up the new object on the next
                            // setDefaultAccount.
                            StaticUser.setStaticUser(user);
                        } else {
                            ToastStr("提交失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * 用本地账户信息填充界面
     */
    public void setDefaultAccount() {
        // After this line the field always points at the shared StaticUser. Nothing is drawn when
        // StaticUser is null.
        user = StaticUser.staticUser;
        if (user != null) {
            Glide.with(getApplicationContext())
                    .load(BaseUrl.url_img + user.getHeadURL())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .error(R.drawable.round_griaffe_true)
                    .placeholder(R.drawable.round_griaffe_true)
                    .into(head_portrait);

            tvNickname.setText(user.getNickname() == null ? "" : user.getNickname());
            // Gender "0" shows male and any other value shows female. A missing gender is written
            // as "0" onto the shared user object.
            if (user.getGender() != null) {
                if (user.getGender().equals("0")) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("女");
                }
            } else {
                user.setGender("0");
                tvSex.setText("男");
            }

            tvNote.setText(user.getSignature());

            // Reverses the oil code mapping: the code minus 2 indexes oilList, so "4" selects
            // index 2. A code that is not a number or is out of range is caught, and the view
            // keeps its previous text.
            if (StringFnUtils.isNotEmpty(user.getOiltype())) {
                try {
                    tvOil.setText(oilList.get(Integer.parseInt(user.getOiltype()) - 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (user.getCarnum() != null) {
                selftinfo_carnum.setText(user.getCarnum());
            }

            if (StringFnUtils.isNotEmpty(user.getInvoiceTitle())) {
                selftinfo_invoice.setText(user.getInvoiceTitle());
            }

            // Compares the user's age code, as a string, with each type's val. If several match,
            // the last match wins.
            if (ageTypeList != null && ageTypeList.size() > 0) {
                for (int i = 0; i < ageTypeList.size(); i++) {
                    if (ageTypeList.get(i).getVal().equals("" + user.getAgeType())) {
                        ageType = ageTypeList.get(i).getName();
                    }
                }
            }
            // When the fetch has not run or nothing matched, the "待完善" placeholder is shown
            // instead of a name.
            if (StringFnUtils.isEmpty(ageType)) {
                ageType = "待完善";
            }
            tvAge.setText(ageType);

            if (jobTypeList != null && jobTypeList.size() > 0) {
                for (int i = 0; i < jobTypeList.size(); i++) {
                    if (jobTypeList.get(i).getVal().equals("" + user.getJob())) {
                        jobType = jobTypeList.get(i).getName();
                        // checkPos becomes the index of the last job whose val matches.
                        checkPos = i;
                    }
                }
            }
            if (StringFnUtils.isEmpty(jobType)) {
                jobType = "待完善";
            }
            tvJob.setText(jobType);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs right after onCreate as well, so the views are filled a second time at start. Any
        // change to StaticUser made while another screen was in front appears on return.
        setDefaultAccount();
    }
}
