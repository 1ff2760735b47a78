/*
 * Shows a query result passed in the launching Intent: a "carnum" string and a serializable list
 * of WeizhangRecord under "list". The list feeds WeizhangAdapter. A header row above it shows the
 * plate, the record count and totals summed from each record's getDegree and getCount.
 */
package com.norlano.GasApp.activity.chaweizhang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.adapter.WeizhangAdapter;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.WeizhangRecord;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 违章结果展示
 */
public class WeiZhagnResultActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.weizhangrst_listview)//违章详情列表
            ListView weizhangrst_listview;


    String carnum;
    List<WeizhangRecord> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weizhangresult);
        ButterKnife.bind(this);
        setTitleBar();

        // The header is inflated with the list view as parent but not attached (false), since
        // addHeaderView attaches it. It is added before setAdapter, which older Android versions
        // require.
        LayoutInflater lif = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View headerView = lif.inflate(R.layout.item_weizhangrst_header, weizhangrst_listview, false);
        carnum = getIntent().getStringExtra("carnum");
        // The "list" extra is required: without it list is null and the size call below throws.
        list = (List<WeizhangRecord>) getIntent().getSerializableExtra("list");

        WeizhangAdapter adapter = new WeizhangAdapter(this, list);
        weizhangrst_listview.addHeaderView(headerView);
        weizhangrst_listview.setAdapter(adapter);

        TextView tv_count = (TextView) headerView.findViewById(R.id.item_weizhangrst_count);
        Button btn_koufen = (Button) headerView.findViewById(R.id.item_weizhangrst_koufen);
        Button btn_fakuan = (Button) headerView.findViewById(R.id.item_weizhangrst_fakuan);
        TextView tv_carnum = (TextView) headerView.findViewById(R.id.item_weizhangrst_carnum);
        tv_carnum.setText(carnum);//车牌号码 由上一个页面传递过来

        tv_count.setText("共计违章：" + list.size() + "起");

        // Records with degree "3" and "6" and count "200" and "100" give count_fen 9 and
        // count_fakuan 300. Each value must parse as an int, or NumberFormatException ends
        // onCreate.
        int count_fen = 0;
        int count_fakuan = 0;
        for (int i = 0; i < list.size(); i++) {
            count_fen += Integer.parseInt(list.get(i).getDegree());
            count_fakuan += Integer.parseInt(list.get(i).getCount());
        }
        btn_koufen.setText("扣分:" + count_fen + "分");
        btn_fakuan.setText("罚款:" + count_fakuan + "元");

    }


    // 设置标题
    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        selfTitleBar.setLeftTvText("查询结果");
    }
}
