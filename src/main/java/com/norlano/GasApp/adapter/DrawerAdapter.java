/*
 * Shows the rows of a side drawer, each built from a DrawerItem: an icon, a title, tips, an
 * optional message-count badge and two optional separators. Rows are reused through a holder
 * stored in the view tag. The SelfFragment passed in is called back from the badge to clear
 * messages.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.DrawerItem;
import com.norlano.GasApp.fragment.SelfFragment;
import com.norlano.GasApp.view.drop.WaterDrop;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 抽屉列表的adapter
 *
 */
public class DrawerAdapter extends BaseAdapter {


    private List<DrawerItem> dList;
    private DrawerItem item;
    private DrawerHolder holder;
    private SelfFragment mfragment;

    /**
     * The fragment is kept only so the badge listener can call its clearMessage.
     */
    public DrawerAdapter(SelfFragment fragment, List<DrawerItem> dList) {
        this.dList = dList;
        this.mfragment = fragment;
    }

    @Override
    public int getCount() {
        return dList != null ? dList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item_layout, parent, false);
            holder = new DrawerHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DrawerHolder) convertView.getTag();
        }
        // item and holder are fields overwritten on each call, so they hold only the row most
        // recently bound.
        item = dList.get(position);
        holder.img.setImageResource(item.getImgId());
        holder.title.setText("" + item.getTitle());
        holder.tips.setText("" + item.getTips());
        // 消息数为0时隐藏，1~9显示数字，10及以上显示N
        if (item.getMsgCount() == 0) {
            holder.msgCount.setVisibility(View.GONE);
        } else {
            holder.msgCount.setVisibility(View.VISIBLE);
            if (item.getMsgCount() < 10) {
                holder.msgCount.setText(item.getMsgCount() + "");
            } else {
                holder.msgCount.setText("N");
            }
            // The listener is set again on every bind with a nonzero count, replacing any earlier
            // one on a reused badge. Its lambda calls mfragment.clearMessage().
            holder.msgCount.setOnDragCompeteListener(() -> mfragment.clearMessage());
        }
        // Both visibility states are set for the divider and the line because a reused row may
        // still carry the previous item's setting.
        if (item.isShowdivider()) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        if (item.isShowline()) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        return convertView;
    }

    class DrawerHolder {

        @Bind(R.id.drawer_item_divider)
        TextView divider;

        @Bind(R.id.drawer_item_img)
        ImageView img;

        @Bind(R.id.drawer_item_title)
        TextView title;

        @Bind(R.id.drawer_item_tips)
        TextView tips;

        @Bind(R.id.drawer_item_msgcount)
        WaterDrop msgCount;

        @Bind(R.id.drawer_item_line)
        TextView line;

        public DrawerHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
