/*
 * Lets the user add a vehicle plate. The user picks a two-part prefix from a two-column wheel in a
 * bottom sheet, types the remaining five characters, chooses one of two plate-type layouts and
 * submits. tvOptions does double duty: its text is the chosen prefix, and its tag holds the plate
 * type, "1" for the blue layout or "2" for the yellow layout. On submit, the input is checked
 * against a five-character pattern. addCarNum then sends the user id, the prefix plus the input,
 * and the tag. On success it returns result code 99 and closes the screen.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.wheelview.ScreenInfo;
import com.norlano.GasApp.view.wheelview.WheelOptions;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCarNumActivity extends BaseActivity {


    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.addcar_et)
    EditText addcar_et;
    @Bind(R.id.tvOptions)
    TextView tvOptions;
    @Bind(R.id.viechle_blue)
    ImageView blueSelect;
    @Bind(R.id.viechle_yellow)
    ImageView yellowSelect;
    /**
     * First wheel column, filled in order from the carn_pvin array.
     */
    private ArrayList<String> options1Items=new ArrayList<>();
    /**
     * Second wheel column, one inner list per first-column entry, indexed in parallel with
     * options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private BottomView viechleBV;
    private WheelOptions wheelOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnumadd);
        ButterKnife.bind(this);
        setTitleBar();
        // Starts with the blue type selected. The blue branch of doOnClick skips its image swap
        // while the tag is already "1".
        tvOptions.setTag("1");
        initViechleData();
    }

    public void setTitleBar(){
        selfTitleBar.doLeftBack(v->{
            finish();
        });
        selfTitleBar.setLeftTvText("添加车辆");
    }
    @OnClick({R.id.tvOptions,R.id.viechle_blue_layout,R.id.viechle_yellow_layout,R.id.addcarnum_commit})
    public void doOnClick(View v){
        switch (v.getId()){
            case R.id.tvOptions:
                setCardNumPop();
                break;
            case R.id.viechle_blue_layout:
                // The tag comparison prevents redrawing when the tapped type is already the
                // selected one.
                if(!"1".equals(tvOptions.getTag().toString())) {
                    blueSelect.setImageResource(R.drawable.pay_type_select);
                    yellowSelect.setImageResource(R.drawable.pay_type_unslect);
                    tvOptions.setTag("1");
                }
                break;
            case R.id.viechle_yellow_layout:
                if(!"2".equals(tvOptions.getTag().toString())) {
                    blueSelect.setImageResource(R.drawable.pay_type_unslect);
                    yellowSelect.setImageResource(R.drawable.pay_type_select);
                    tvOptions.setTag("2");
                }
                break;
            case R.id.addcarnum_commit:
                String cph=addcar_et.getText().toString().trim();
                // matches() needs the whole trimmed text to be exactly five characters, each an
                // ASCII letter, a digit, an underscore or a CJK ideograph. Example: "A1234"
                // passes, while "A123" and "A12345" fail.
                Pattern pattern=Pattern.compile("[A-Z_0-9_a-z_\\u4E00-\\u9FA5]{5}");
                Matcher matcher=pattern.matcher(cph);
                if(matcher.matches()){
                    addCarNum();
                }else{
                    ToastStr("车牌号格式不对！");
                }
                break;
        }
    }

    public void setCardNumPop(){
        // Each tap builds a new bottom sheet and wheel, so the wheel always starts from the
        // default position below.
        viechleBV=new BottomView(this,
                R.style.BottomViewTheme_Defalut,
                R.layout.pop_wheel_layout);
        viechleBV.setAnimation(R.style.BottomToTopAnim);
        viechleBV.showBottomView(true,1.0);
        TextView btnCancle=(TextView)viechleBV.getView().findViewById(R.id.pop_wheel_cancle);
        btnCancle.setOnClickListener((v)-> {viechleBV.dismissBottomView();});
        TextView btnSure= (TextView)viechleBV.getView().findViewById(R.id.pop_wheel_sure);
        btnSure.setOnClickListener((v)-> {
            // getCurrentItems()[0] selects the first-column entry and [1] selects the entry in
            // that row's second list. Example: indexes {2, 0} give options1Items.get(2) followed
            // by options2Items.get(2).get(0).
            tvOptions.setText(
                    options1Items.get(wheelOptions.getCurrentItems()[0])
                            + options2Items.get(wheelOptions.getCurrentItems()[0]).get(wheelOptions.getCurrentItems()[1]));
            viechleBV.dismissBottomView();
        });
        View view = viechleBV.getView().findViewById(R.id.wheel_include);
        ScreenInfo screenInfo=new ScreenInfo(this);
        wheelOptions=new WheelOptions(view);
        wheelOptions.screenheight=screenInfo.getHeight();
        wheelOptions.setPicker(options1Items, options2Items, true);
        // Opens on index 2 of the first column and index 0 of the second, so carn_pvin needs at
        // least three entries.
        wheelOptions.setCurrentItems(2,0,0);
    }

    public void initViechleData(){
        String []prvin=getResources().getStringArray(R.array.carn_pvin);
        if(prvin!=null){
            for(String str:prvin){
                options1Items.add(""+str);
            }
        }
        String []endx=getResources().getStringArray(R.array.carn_enx);
        ArrayList<String> endItems=new ArrayList<>();
        if(endx!=null){
            for(String str:endx){
               endItems.add(""+str);
            }
        }
        // every province shares the same list of second-level options
        for(int i=0;i<options1Items.size();i++){
            // Every row holds the same list instance, so changing endItems would change the
            // choices for every prefix.
            options2Items.add(endItems);
        }
    }

    public void addCarNum(){
        BaseApi.getRetrofit(UserService.class)
                .addCarnum(Hawk.get("id",""),tvOptions.getText().toString()+addcar_et.getText().toString().trim()
                        ,tvOptions.getTag().toString())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<String>normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("添加车牌号码");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("添加车牌号成功");
                        // Result code 99 tells the calling screen that a plate was added.
                        setResult(99);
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
                        // Closes the dialog opened in onStart.
                        dismissLoadingDialog();
                    }
                });
    }
}
