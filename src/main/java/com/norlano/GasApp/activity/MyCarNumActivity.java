/*
 * Shows the plates saved for the user whose id is kept in Hawk; in mode 0 a tap makes a plate the
 * default, and in any other mode it returns the tapped plate to the caller. onCreate reads the
 * starting plate and mode from the intent, wires taps, the long-press delete dialog and retry,
 * then loads the list. Each server call uses the same Retrofit chain, bound to the activity's
 * destroy event, and reports through RxSubscribe's onStart, onSuccess or onFailure, and onFinish
 * hooks. The list, the adapter, clickPos and CarNum are shared by all three calls: loading marks
 * the row matching CarNum, a successful default change moves both, and a successful delete
 * reloads.
 */
package com.norlano.GasApp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.adapter.CarnumListAdapter;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.MyCarNum;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.bean.UserCar;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCarNumActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    //加载布局
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.mycarnum_lv)
    UnscrollListView mycarLv;
    /**
     * list is handed to the adapter once at creation and afterwards only changed in place, each
     * change followed by notifyDataSetChanged.
     */
    public CarnumListAdapter carAdapter;
    public List<UserCar> list;
    /**
     * Stays -1 when no row is marked; it is set to the matching row after a load and to the tapped
     * row after a successful default change.
     */
    private int clickPos = -1; //当前选中的位置
    /**
     * The plate that loading compares rows against: the "CarNum" intent extra at start, null if
     * absent, replaced by the new default after a successful update.
     */
    private String CarNum;
    private int operrateType; //0 设置默认车牌，其他值返回选中的车牌

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycarnum);
        ButterKnife.bind(this);
        setTitleBar();
        CarNum = getIntent().getStringExtra("CarNum");
        operrateType = getIntent().getIntExtra("operrateType",0);
        list = new ArrayList<>();
        // The mode is also passed to the adapter, so the rows can differ between picking a default
        // and returning a plate.
        carAdapter = new CarnumListAdapter(MyCarNumActivity.this, list,operrateType);
        mycarLv.setAdapter(carAdapter);
        mycarLv.setOnItemClickListener((parent, view, position, id) -> {

            // In mode 0, tapping the row already marked sends nothing; any other row asks the
            // server to store its plate as the user's carnum, and the mark moves only once that
            // succeeds.
            if (operrateType==0)
            {
                if (clickPos != position) {
                    updateUserInfo("carnum", list.get(position).getCarnum(),position);
                }
            }else {
                // Any other mode returns the tapped plate under the key "result" with result code
                // 110 and closes, without a server call.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result",list.get(position).getCarnum());
                intent.putExtras(bundle);
                setResult(110,intent);
                finish();
            }
        });
        mycarLv.setOnItemLongClickListener((parent, view, position, id) -> {

            // mDialog holds the dialog so the button handlers can dismiss it; returning true
            // consumes the long press so the item-click handler does not also fire.
            mDialog = new BaseDialog.Builder(MyCarNumActivity.this)
                    .setTitle("删除车牌号")
                    .setMessage("确认删除车牌号" + list.get(position).getCarnum() + "?")
                    .setNegativeButton("取消", (dialog, which) -> {
                        mDialog.dismiss();
                    })
                    .setPositiveButton("删除", (dialog, which) -> {
                        mDialog.dismiss();
                        // position is the one captured at the long press, so the delete runs for
                        // that row's UserCar.
                        deleteCarNum(list.get(position));
                    }).create();
            mDialog.show();
            return true;
        });
        // Retrying from the error state passes true, so progress shows inside loadLayout rather
        // than in a dialog.
        loadLayout.setOnRetryClickListener(v -> getMyCarNumList(true));
        getMyCarNumList(true);
    }

    public BaseDialog mDialog;

    public void setTitleBar() {
        //返回图标点击事件
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("我的车牌");
    }

    @OnClick(R.id.mycarnum_addcar)
    public void clickAddcarNum(View view) {
        openActivity(AddCarNumActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 99 reloads, with retry false so a loading dialog
        // covers the current list; any other combination is ignored.
        if (requestCode==1 && resultCode==99)
        {
            //标识车牌号添加 重载数据
            getMyCarNumList(false);
        }
    }

    /**
     * 获取我的车牌号码
     */
    public void getMyCarNumList(boolean retry) {
        // retry true shows progress inside loadLayout (the first load and its retry), while false
        // shows a loading dialog; onFinish dismisses the dialog in both cases.
        BaseApi.getRetrofit(UserService.class)
                .getCarNumList(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<MyCarNum>(getApplicationContext()) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (retry) {
                            loadLayout.showLoading();
                        } else {
                            showLoadingDialog("加载车牌中");
                        }
                    }

                    @Override
                    public void onSuccess(MyCarNum myCarNum) {
                        super.onSuccess(myCarNum);
                        loadLayout.showContent();
                        if (myCarNum != null ) {
                            // Clearing and resetting clickPos first means a plate no longer on the
                            // server leaves nothing marked, and a null data list still ends in an
                            // empty, refreshed list.
                            list.clear();
                            clickPos = -1;
                            if (myCarNum.getDataList()!=null){
                                list.addAll(myCarNum.getDataList());
                                // Marks the row whose plate equals CarNum (the extra, or the default
                                // chosen since). If several match, clickPos ends on the last one. A
                                // null extra matches nothing.
                                for (int i=0;i<list.size();i++){
                                    if(list.get(i).getCarnum().equals(CarNum)){
                                        clickPos=i;
                                        list.get(i).setChoose(true);
                                    }
                                }
                            }
                            carAdapter.notifyDataSetChanged();
                        } else {
                            ToastStr("获取车牌号为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Failure swaps the content for loadLayout's state view showing the server
                        // message; its retry calls this method again with retry true.
                        loadLayout.showState("" + message);
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                });
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(String key, String value,int posotion) {
        //请求参数封装成map
        Map<String, String> params = new HashMap<>();
        //参数添加
        params.put(key, value);
        //Retrofit的使用
        BaseApi.getRetrofit(UserService.class)
                .updateUserInfo(Hawk.get("id", ""), params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<User>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("提交修改信息");
                    }

                    @Override
                    public void onSuccess(User bean) {
                        super.onSuccess(bean);
                        if (bean != null) {
                            ToastStr("修改成功");
                            //更新用户信息
                            StaticUser.setStaticUser(bean);
                            // Worked case: three rows with clickPos 0 and a successful tap on row
                            // 2 give clickPos 2 and CarNum set to row 2's plate, with rows 0 and 1
                            // unmarked and row 2 marked.
                            clickPos=posotion;
                            CarNum=value;
                            for(int i=0;i<list.size();i++){
                                if (i==posotion){
                                    list.get(i).setChoose(true);
                                }else {
                                    list.get(i).setChoose(false);
                                }
                            }
                            carAdapter.notifyDataSetChanged();
                        } else {
                            ToastStr("提交失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // On failure clickPos, CarNum and the row marks are left unchanged, so the
                        // old default stays shown.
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
     * 删除车牌号
     * id
     * cid
     */
    public void deleteCarNum(UserCar userCar) {
        BaseApi.getRetrofit(UserService.class)
                .deleteCarnum(Hawk.get("id", ""), userCar.getId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("删除车牌号");
                    }

                    @Override
                    public void onSuccess(String bean) {
                        super.onSuccess(bean);
                        //如果是默认车牌
                        if (userCar.isChoose()) {
                            StaticUser.getStaticUser().setCarnum("");
                        }
                        // Every successful delete reloads with retry false; since CarNum is not
                        // cleared, no row is marked afterwards unless another row still has that
                        // plate.
                        getMyCarNumList(false);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }


                    @Override
                    public void onFinish() {
                        // The dialog opened in onStart is dismissed whether the delete succeeded
                        // or failed.
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                });
    }
}
