/*
 * Shows the market's product categories in a grid fetched from the server, and opens a category's
 * content screen when a cell is tapped. onCreate binds the views, sets up the title bar and a
 * retry action, then runs getCommodityType. The request moves the loading layout from loading to
 * either content or a message. On success the returned list is stored in the list field, which
 * both the grid adapter and the click handler read by position.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CommodityType;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.MyGridView;
import com.norlano.GasApp.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

/**
 * 分类
 */
public class UpmarketTypeActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.upmarkettype_gridview)
    MyGridView upmarkettype_gridview;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    List<CommodityType> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarkettype);
        ButterKnife.bind(this);
        setTitleBar();
        // Retry reruns the same request, which puts the layout back into its loading state through
        // onStart.
        loadLayout.setOnRetryClickListener(v -> getCommodityType());
        getCommodityType();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack((View v) -> finish());
        selfTitleBar.setLeftTvText("分类");
    }

    /**
     * 获取分类
     */
    public void getCommodityType() {
        // The request sends the id stored in Hawk, or "" when none is saved. It is bound to the
        // activity lifecycle, so it ends at DESTROY rather than updating the views of a destroyed
        // screen.
        BaseApi.getRetrofit(UpimMaketService.class)
                .categories(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<List<CommodityType>>())
                .subscribe(new RxSubscribe<List<CommodityType>>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(List<CommodityType> commodityTypes) {
                        super.onSuccess(commodityTypes);
                        // Only a null result shows the empty message; an empty list still shows
                        // content, as a grid with zero cells.
                        if (commodityTypes != null) {
                            loadLayout.showContent();
                            list = commodityTypes;
                            TypeAdapter adapter = new TypeAdapter(list);
                            upmarkettype_gridview.setAdapter(adapter);
                            // The handler reads the list field at tap time and passes the tapped
                            // category's id as the "id" extra to the content screen.
                            upmarkettype_gridview.setOnItemClickListener((parent, view1, position, id) -> {
                                Intent intent = new Intent(UpmarketTypeActivity.this, UpmarketTypeContentActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                openActivity(intent);
                            });
                        } else {
                            loadLayout.showState("暂无分类信息");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null.
                        loadLayout.showState(message + "");
                    }
                });
    }

    /**
     * 分类基本适配器
     */
    class TypeAdapter extends BaseAdapter {
        List<CommodityType> list;
        /**
         * Holds the holder of the cell bound most recently; it is reassigned on every getView
         * call.
         */
        ViewHolder viewHolder;

        public TypeAdapter(List<CommodityType> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they match the same item only while the list is
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated only when no recycled view is offered. A recycled cell reuses
            // the holder kept in its tag, so view lookups happen once per cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarkettype, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The image URL is the photo path appended to BaseUrl.url_img, and the same default
            // icon shows both while loading and on failure.
            Glide.with(UpmarketTypeActivity.this)
                    .load(BaseUrl.url_img + list.get(position).getPhoto())
                    .placeholder(R.drawable.goods_default_icon)
                    .error(R.drawable.goods_default_icon)
                    .into(viewHolder.item_upmarkettype_image);
            // A null name is shown as "null" because of the "" concatenation.
            viewHolder.item_upmarkettype_text.setText(list.get(position).getName() + "");
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_upmarkettype_image)
            ImageView item_upmarkettype_image;
            @Bind(R.id.item_upmarkettype_text)
            TextView item_upmarkettype_text;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
