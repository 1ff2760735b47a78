/*
 * Shows a life-services screen with a header row of service shortcuts, a weather and
 * plate-restriction strip, and a paged news list that supports pull-to-refresh and load-more.
 * initAfter binds the views and calls doInitView, which wires the swipe and retry listeners,
 * builds the list through initLv and shortly afterwards starts a refresh. getRecommedNews requests
 * one page of 30 items and keeps currentPage in step with refresh, load-more and retry. Its
 * success handler stores the service URLs that the header clicks read, fills the top strip through
 * setTitle and updates newsList, which the adapter shares. A refreshed list is also cached under
 * the key LifeNews, and initLv reads it back so the list can show items before the first response
 * arrives.
 */
package com.norlano.GasApp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.AlwaysGoActivity;
import com.norlano.GasApp.activity.InsuranceActivity;
import com.norlano.GasApp.activity.LifeWebActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.activity.MyShareCodeActivity;
import com.norlano.GasApp.activity.OilConsumptionActivity;
import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.activity.chaweizhang.ChaWeiZhangActivity;
import com.norlano.GasApp.activity.upmarket.UmarketActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity;
import com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity;
import com.norlano.GasApp.adapter.ReNewVerAdapter;
import com.norlano.GasApp.api.BaseAppService;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.RecommedNews;
import com.norlano.GasApp.bean.UpimLife;
import com.norlano.GasApp.bean.Weather;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.MapPackageUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活界面
 */

public class LifeFragment extends BaseFragment {
    @Bind(R.id.frglife_layout)
    FrameLayout frglife_layout;


    /**
     * Inflated in initLv and added as the ListView header, so it occupies list position 0.
     */
    private View headerView;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView lifeLv;
    private ReNewVerAdapter newsAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place with clear
     * and addAll followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<RecommedNews> newsList; //新闻数据
    /**
     * A 1-based page number. It is reset to 1 on refresh and advanced before a load-more request,
     * and it is stepped back when that load fails while items are shown.
     */
    private int currentPage=1;
    /**
     * Set from the last successful response and null until then, in which case the matching header
     * shortcuts only show a toast.
     */
    private String carInsuranceUrl,carSaleUrl,encryptStr;
    private  Bundle mBundle;

    @Bind(R.id.flife_weather_img)
    ImageView flifeWeatherImg;//天气图片
    @Bind(R.id.flife_weather_tv)
    TextView flifeWeatherTv;//天气 温度
    @Bind(R.id.flife_weather_layout)
    LinearLayout flifeWeatherLayout; //天气的 布局
    @Bind(R.id.flife_weather_xx)
    TextView flifeWeatherXx;  //天气 洗车
    @Bind(R.id.flife_tail_city)
    TextView flifeTailCity;   //尾号的城市
    @Bind(R.id.flife_tail_week)
    TextView flifeTailWeek; //尾号 限行
    @Bind(R.id.flife_tail_num)
    TextView flifeTailNum; //尾号
    @Bind(R.id.flife_tail_layout)
    LinearLayout flifeTailLayout; //尾号 布局
    /**
     * Rebuilt on every setTitle call that has restricted tail numbers to join.
     */
    private StringBuilder sb;
    //静态方法,创建实例
    public static LifeFragment newInstance() {
        return new LifeFragment();
    }
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_life;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must come before doInitView, which reads the bound fields straight away.
        ButterKnife.bind(this, getContentView());
        doInitView();
    }

    /**
     * 初始化控件
     */
    public void doInitView() {
        // Casts assume the parent is a LinearLayout and the host is MainActivity; any other host
        // or parent throws ClassCastException.
        LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams)frglife_layout.getLayoutParams();
        int height = layoutP.height;
        // For example, a 48px strip with a 24px status bar becomes 72px, and the 24px top padding
        // keeps the content in its original 48px below the bar. Running this twice would add the
        // height twice.
        layoutP.height = height + ((MainActivity)getActivity()).statusHeight;  //增加状态栏的高度
        frglife_layout.setLayoutParams(layoutP);
        frglife_layout.setPadding(0, ((MainActivity)getActivity()).statusHeight, 0, 0);
        // A refresh reloads page 1 and replaces the list, while load-more fetches the next page
        // and appends it.
        swipeToLoadLayout.setOnRefreshListener(() -> getRecommedNews(true,false));
        swipeToLoadLayout.setOnLoadMoreListener(() -> getRecommedNews(false,false));

        // A retry keeps the current page number and shows the full loading view instead of a swipe
        // indicator.
        loadLayout.setOnRetryClickListener(view -> {
            getRecommedNews(false,true);
        });
        initLv();
        // The 100 ms delay lets the layout attach before it is put into the refreshing state.
        swipeToLoadLayout.postDelayed(()->{
            swipeToLoadLayout.setRefreshing(true);
        },100);

    }

    /**
     * 初始化ListView
     */
    public void initLv(){
        // Inflated with no parent; it is attached only through addHeaderView below.
        headerView=LayoutInflater.from(getActivity()).inflate(R.layout.upimlife_header_layout,null);
        //点击事件----------->违章查询
        headerView.findViewById(R.id.flife_peccancy_layout).setOnClickListener(view -> {
            if (StringFnUtils.isNotEmpty(encryptStr)) {
                mBundle = new Bundle();
                mBundle.putString("title", "违章查询");
                // The stored user id and the encryptStr token go into the page address as query
                // parameters.
                mBundle.putString("url", "http://wap.cx580.com/illegal?user_id=" + Hawk.get("id", "") + "&user_from=YOUR_USER_FROM&token=" + encryptStr);
                openActivity(WebActivity.class, mBundle);
            } else {
                ToastStr("获取数据失败，请刷新后重试");
            }
        });
        //点击事件----------->找加油站
        headerView.findViewById(R.id.flife_gasstation_layout).setOnClickListener(view -> {
            openActivity(AlwaysGoActivity.class);
        });
        //点击事件----------->我的油耗
        headerView.findViewById(R.id.flife_consumption_layout).setOnClickListener(view -> {
            openActivity(OilConsumptionActivity.class);
        });
        //点击事件----------->车险服务
        headerView.findViewById(R.id.flife_insurance_layout).setOnClickListener(view -> {
            if (StringFnUtils.isNotEmpty(carInsuranceUrl)) {
                mBundle = new Bundle();
                mBundle.putString("title", "车险服务");
                mBundle.putString("url", carInsuranceUrl);
                openActivity(InsuranceActivity.class, mBundle);
            } else {
                ToastStr("获取数据失败，请刷新后重试");
            }
        });
        //点击事件----------->汽车导购
        headerView.findViewById(R.id.flife_autobuy_layout).setOnClickListener(view -> {
            if (StringFnUtils.isNotEmpty(carSaleUrl)) {
                mBundle = new Bundle();
                mBundle.putString("title", "汽车导购");
                mBundle.putString("url", carSaleUrl + "");
                openActivity(WebActivity.class, mBundle);
            } else {
                ToastStr("获取数据失败，请刷新后重试");
            }
        });

        // The header is added before setAdapter, which older platform versions require for header
        // views.
        lifeLv.addHeaderView(headerView);
        // Seeds the list from the last cached refresh. The null check covers a cache entry that
        // holds null rather than a list.
        newsList = Hawk.get("LifeNews",new ArrayList<RecommedNews>());
        if (newsList==null){
            newsList=new ArrayList<>();
        }
        newsAdapter = new ReNewVerAdapter(newsList);
        lifeLv.setAdapter(newsAdapter);



        lifeLv.setOnItemClickListener((adapterView, view, i, l) -> {
            //注意  由于headerView占据了索引0，因此这里i需要减1
            if (i > 0) {
                // operateType picks the destination. Values outside 0 to 7 fall through the switch
                // and do nothing.
                switch (newsList.get(i - 1).getOperateType()) {
                    case 0:  //跳转h5
                        if (!TextUtils.isEmpty(newsList.get(i - 1).getUrl())) {
                            mBundle = new Bundle();
                            mBundle.putSerializable("News", newsList.get(i - 1));
                            openActivity(LifeWebActivity.class, mBundle);
                        }
                        break;
                    case 1:   //跳转到商城
                        openActivity(UpmarketActivity.class);
                        break;
                    case 2:   //跳转到商品详情   参数为  commodityPeriodId
                        // operateParams is parsed by packageMap, and the screen opens only when it
                        // yields a non-empty commodityPeriodId.
                        if (!TextUtils.isEmpty(MapPackageUtils.packageMap(newsList.get(i - 1).getOperateParams()).get("commodityPeriodId"))) {
                            mBundle = new Bundle();
                            mBundle.putString("commodityPeriodId", MapPackageUtils.packageMap(newsList.get(i-1).getOperateParams()).get("commodityPeriodId") + ""); //期号id
                            openActivity(UpmarketCommodityActivity.class, mBundle);
                        }
                        break;
                    case 3:
                        openActivity(UmarketActivity.class);
                        break;
                    case 4:  //内嵌查违章
                        openActivity(ChaWeiZhangActivity.class);
                        break;
                    case 5:  //内嵌我的油耗
                        openActivity(OilConsumptionActivity.class);
                        break;
                    case 6:  //我的推荐码
                        openActivity(MyShareCodeActivity.class);
                        break;
                    case 7:  //仅跳转代金券
                        if (!TextUtils.isEmpty(MapPackageUtils.packageMap(newsList.get(i - 1).getOperateParams()).get("voucherId"))) {
                            mBundle = new Bundle();
                            mBundle.putString("voucherId", MapPackageUtils.packageMap(newsList.get(i-1).getOperateParams()).get("voucherId") + "");//代金券id
                            openActivity(CommonVoucherDetailActivity.class, mBundle);
                        }
                        break;

                }
            }
        });
    }

    /**
     * 获取推荐新闻 每页30条数据
     * @param isRefresh 是否刷新
     * @param  isRetry   是否重试
     */
    public void getRecommedNews(boolean isRefresh,boolean isRetry){
        // For example, with pages 1 and 2 loaded, currentPage is 2. A load-more sets it to 3, a
        // refresh sets it to 1, and a retry sends 2 again.
        if (!isRetry){
            if (isRefresh){
                currentPage=1;
            }else {
                currentPage++;
            }
        }
        // Requests one page of 30 items for the stored user id and city name. bindUntilEvent ends
        // the subscription when the fragment is destroyed, so the callbacks do not touch views
        // that are gone.
        BaseApi.getRetrofit(BaseAppService.class)
                .findNoticeDetailList(Hawk.get("id", ""),Hawk.get("CityName", ""),currentPage,30)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<UpimLife>())
                .subscribe(new RxSubscribe<UpimLife>(getActivity()){
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only a retry uses the full-screen loading view, because refresh and
                        // load-more already show swipe indicators.
                        if (isRetry){
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(UpimLife upimLife) {
                        super.onSuccess(upimLife);
                         // Content is shown on any success, including an empty result, which
                         // clears the state view left by an earlier failure.
                         loadLayout.showContent();
                        if (upimLife!=null){
                            carInsuranceUrl=upimLife.getCarInsuranceUrl();
                            encryptStr=upimLife.getEncryptStr();
                            carSaleUrl=upimLife.getCarSaleUrl();
                            setTitle(upimLife);
                            if (upimLife.getPm()!=null){
                                // A refresh replaces the whole list, even with an empty page, and
                                // caches the result for the next start.
                                if(isRefresh){//清除所有的数据显示加载到的数据
                                    newsList.clear();
                                    if (upimLife.getPm().getData()!=null&&upimLife.getPm().getData().size()>0){
                                        newsList.addAll(upimLife.getPm().getData());
                                    }
                                    Hawk.put("LifeNews",newsList);
                                }else {  //如果不是刷新
                                    // For example, with totalPages 3 and currentPage 4, nothing is
                                    // appended and the "no more news" toast appears. When
                                    // totalPages is 0 there is no news at all, so the toast is
                                    // suppressed.
                                    if (currentPage<=upimLife.getPm().getTotalPages()){
                                        if (upimLife.getPm().getData()!=null&&upimLife.getPm().getData().size()>0){
                                            newsList.addAll(upimLife.getPm().getData());
                                        }
                                    }else {//如果没有更多新闻了
                                        if (upimLife.getPm().getTotalPages()>0){
                                            ToastStr("已无更多新闻");
                                        }

                                    }
                                }
                                // Runs after either branch, so a refresh that emptied the list is
                                // shown as well.
                                if (newsAdapter!=null) newsAdapter.notifyDataSetChanged();

                            }

                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // With items already shown, a failure toasts and keeps them, and a failed
                        // load-more steps the page back. With an
                        // empty list, it switches to the state view, where retry is offered.
                        if (newsList.size()>0){
                            if (!isRefresh&&!isRetry) currentPage--;
                            ToastStr(message+"");
                        }else {
                            loadLayout.showState(message+"");
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the request ends and stops whichever swipe indicator started
                        // it.
                        handleRefreshLoad();
                    }
                });


    }
    //设置顶部的 天气 尾号等信息的元素
    public void setTitle(UpimLife upimLife){
        // The tail-number strip is shown only when restriction is flagged as 1 and at least one
        // number is listed; in every other case it is hidden.
        if (upimLife.getTailNumber()!=null){
            if (upimLife.getTailNumber().getIsxianxing()==1){//当前尾号限行
                if (upimLife.getTailNumber().getXxweihao()!=null&&upimLife.getTailNumber().getXxweihao().size()>0){
                    flifeTailLayout.setVisibility(View.VISIBLE);
                    sb = new StringBuilder();
                    for(String s:upimLife.getTailNumber().getXxweihao()){
                        sb.append(s+"/");
                    }
                    // Each number gets a trailing slash, and the last one is cut off: ["1","6"]
                    // becomes "1/6/" and then "1/6".
                    flifeTailNum.setText(sb.substring(0,sb.toString().length()-1));

                }else {
                    flifeTailLayout.setVisibility(View.GONE);
                }
                // City and weekday are set whenever restriction is flagged, even when the strip
                // was just hidden for lack of numbers.
                flifeTailCity.setText(""+upimLife.getTailNumber().getCityname());
                flifeTailWeek.setText(upimLife.getTailNumber().getWeek()+"限行");
            }else {
                flifeTailLayout.setVisibility(View.GONE);
            }

        }else {
            flifeTailLayout.setVisibility(View.GONE);//没有数据就隐藏
        }

        //-----------------设置天气情况
        Weather weather = upimLife.getWeather();
        if (weather!=null){
            flifeWeatherLayout.setVisibility(View.VISIBLE);
            if (StringFnUtils.isNotEmpty(weather.getXiche())){
                flifeWeatherXx.setText(""+weather.getXiche()+ "洗车");
            }else {
                flifeWeatherXx.setText("");
            }
            try {
                // Drawable names use two digits: img "7" maps to tianqiimage07 and "12" maps to
                // tianqiimage12. A non-numeric img fails to parse, and the exception is caught and
                // logged, leaving the image unchanged.
                if (Integer.parseInt(weather.getImg()+"")>9){
                    flifeWeatherImg.setImageResource(getResources().getIdentifier("tianqiimage"+weather.getImg(), "drawable", getContext().getPackageName()));
                }else {
                    flifeWeatherImg.setImageResource(getResources().getIdentifier("tianqiimage0"+weather.getImg(), "drawable", getContext().getPackageName()));
                }
            }catch (Exception e){
                LogUtils.e("隐射图片失败");
                e.printStackTrace();
            }

            // The temperature is appended after the info text, so "Sunny" and "25" give "Sunny
            // 25℃". With empty info the text starts with a space.
            if (StringFnUtils.isNotEmpty(weather.getInfo())){
                flifeWeatherTv.setText(""+weather.getInfo());
            }else {
                flifeWeatherTv.setText("");
            }
            if (StringFnUtils.isNotEmpty(weather.getTemperature())){
                flifeWeatherTv.append(" "+weather.getTemperature()+ "℃");
            }
        }else {
            flifeWeatherLayout.setVisibility(View.GONE);
        }

    }
    /**
     * 处理刷新和加载
     */
    public void  handleRefreshLoad(){
        // Both states are checked separately, so whichever one is active is cleared regardless of
        // which request finished.
        if (swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
