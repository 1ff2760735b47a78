/*
 * Supplies rows of company consumption records in the same way as CompanyComsumeAdapter, with two
 * differences. Its pay button calls back into CompanyRecordActivity, and its review button passes
 * five order details through openActivity. Each getView call reuses a tagged holder when it can,
 * fills in the shared fields, and then uses order status to choose between a payment countdown and
 * a review state. The countdown depends on three inputs: the consume time parsed with dateFormat,
 * overdueTime in minutes, and serverTime in milliseconds. Callers refresh the last two through the
 * setCoutTime overloads, and the new values show only when rows are redrawn.
 */
package com.norlano.GasApp.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.activity.CommentActivity;
import com.norlano.GasApp.activity.company.CompanyRecordActivity;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.ComsumeItem;
import com.norlano.GasApp.setting.BaseUrl;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 企业运单界面专用适配器
 */
public class CompanyRecordAdapter extends BaseAdapter
{
    /**
     * The caller's list is kept by reference. A null list yields zero rows through getCount, but
     * getView reads from it without any check.
     */
    private List<ComsumeItem> itemsList;
    
    /**
     * Grace period in minutes before an unpaid order reads as cancelled.
     */
    private int overdueTime;
    /**
     * The countdown is computed against this server value rather than the device clock, and the
     * displayed value stays frozen until the caller updates it.
     */
    private long serverTime;// 毫秒级
    /**
     * The pay handler casts this to CompanyRecordActivity, so the adapter works only under that
     * activity whenever an unpaid row's button is tapped.
     */
    private BaseActivity activity;
    private SimpleDateFormat dateFormat;
    
    public CompanyRecordAdapter(BaseActivity activity, int overdueTime,
            long serverTime, List<ComsumeItem> itemsList)
    {
        this.activity = activity;
        this.overdueTime = overdueTime;
        this.serverTime = serverTime;
        this.itemsList = itemsList;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
    
    /**
     * An int argument resolves to this overload and a long argument to the next one, so a long
     * minute count would overwrite serverTime instead.
     */
    public void setCoutTime(int overdueTime)
    {
        this.overdueTime = overdueTime;
    }
    
    public void setCoutTime(long serverTime)
    {
        this.serverTime = serverTime;
    }
    
    public int getOverdueTime()
    {
        return overdueTime;
    }
    
    public long getServerTime()
    {
        return serverTime;
    }
    
    /**
     * Updates both countdown inputs in one step, so a redraw never uses a new grace period with an
     * old server time.
     */
    public void setCoutTime(int overdueTime, long serverTime)
    {
        this.overdueTime = overdueTime;
        this.serverTime = serverTime;
    }
    
    @Override
    public int getCount()
    {
        return itemsList != null ? itemsList.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        // getItem and getItemId return fixed values, so list callbacks that rely on them get null
        // or 0; row data is reached only by index into itemsList.
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    /**
     * Per-call scratch state shared across all rows. Listeners capture the final position for this
     * reason, because item is overwritten when the next row is drawn.
     */
    private CompanyComsumeHolder holder;
    private ComsumeItem item;
    private String[] arry;
    private String coutStr;
    private long comsumeTime;
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        // A recycled convertView brings back the previous row's visibility and listeners, which is
        // why each branch below sets them all again.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cmp_record, parent, false);
            holder = new CompanyComsumeHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CompanyComsumeHolder) convertView.getTag();
        }
        item = itemsList.get(position);
        Glide.with(parent.getContext()).
                load(BaseUrl.url_img + item.getLogoUrl()).
                error(R.drawable.stationlogo).
                placeholder(R.drawable.stationlogo).
                into(holder.logo);
        if (item.getVipStatus() == 1)
        {
            holder.vip.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.vip.setVisibility(View.GONE);
        }
        holder.name.setText(item.getStationName() + "");
        holder.comsume.setText("消费：" + item.getConsumeMoney() + "元");
        try
        {
            // Shows only month and day: the date before the space is split on "-" and parts 1 and
            // 2 are joined. A missing space part, too few dashes or a null time sends control to
            // the catch, which prints the raw value.
            arry = item.getConsumeTime().split(" ")[0].split("-");
            holder.date.setText(arry[1] + "-" + arry[2]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            holder.date.setText(item.getConsumeTime() + "");
        }
        
        if (item.getOrderStatus() == 0)
        {
            holder.countlayout.setVisibility(View.VISIBLE);
            // 倒计时
            try
            {
                // A parse failure leaves comsumeTime at 0, which makes the remaining time negative
                // for any realistic serverTime, so the row shows as cancelled with no pay button.
                comsumeTime = dateFormat.parse(item.getConsumeTime()).getTime();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                comsumeTime = 0;
            }
            // For example, overdueTime 15 with serverTime 20 min after the consume time gives
            // 900,000 − 1,200,000 < 0, so the row shows the cancelled text.
            coutStr = getTimeFromInt((comsumeTime + (overdueTime * 60 * 1000) - serverTime));
            holder.time.setText(coutStr);
            
            holder.cmtv.setVisibility(View.GONE);
            // Compares against the literal that getTimeFromInt returns for expired orders, so both
            // strings have to stay identical.
            if ("订单已取消".equals(coutStr))
            {
                holder.comment.setVisibility(View.GONE);
            }
            else
            {
                holder.comment.setText("待付款");
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ((CompanyRecordActivity) activity).
                                getPayAgain(position);
                    }
                });
            }
        }
        else
        {
            holder.countlayout.setVisibility(View.GONE);
            
            // An order that has already been commented shows the cmtv label, while any other value
            // shows the review button.
            if (item.getIsComment() == 1)
            {
                holder.cmtv.setVisibility(View.VISIBLE);
                holder.comment.setVisibility(View.GONE);
            }
            else
            {
                holder.comment.setText("评价");
                holder.comment.setVisibility(View.VISIBLE);
                holder.cmtv.setVisibility(View.GONE);
                holder.comment.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // 跳转到评价界面
                        Bundle bundle = new Bundle();
                        // Each value is read from the list at click time and converted to a
                        // string, so the amount and oil type reach CommentActivity as text
                        // regardless of their types.
                        bundle.putString("stationId", itemsList.get(position).getStationId());
                        bundle.putString("orderId", itemsList.get(position).getConsumeId());
                        bundle.putString("stationName", itemsList.get(position).getStationName());
                        bundle.putString("money", itemsList.get(position).getConsumeMoney() + "");
                        bundle.putString("oiltype", itemsList.get(position).getOilType() + "");
                        activity.openActivity(CommentActivity.class, bundle);
                    }
                });
            }
        }
        
        return convertView;
    }
    
    /**
     * Caches one row's views and is tagged onto the row when it is first inflated. All nine fields
     * are filled by the companion binder.
     */
    class CompanyComsumeHolder
    {
        @Bind(R.id.item_occount_layout)
        LinearLayout countlayout;
        @Bind(R.id.item_occount_time)
        TextView time;// 倒计时
        
        @Bind(R.id.item_cmpre_logo)
        ImageView logo;
        @Bind(R.id.item_cmpre_vip)
        ImageView vip;
        @Bind(R.id.item_cmpre_name)
        TextView name;
        @Bind(R.id.item_cmpre_comsume)
        TextView comsume;
        @Bind(R.id.item_cmpre_date)
        TextView date;
        @Bind(R.id.item_cmpre_comment)
        Button comment;
        @Bind(R.id.item_cmpre_cmtv)
        TextView cmtv;
        
        public CompanyComsumeHolder(View v)
        {
            ButterKnife.bind(this, v);
        }
    }
    
    /**
     * Breaks a remaining time in milliseconds into day, hour, minute and second parts with % and
     * /, leaving out a leading zero day or hour and dropping leftover milliseconds. For example,
     * 3,725,000 gives 1 h 2 min 5 s, shown as "剩余1小时2分5秒". A value of zero or less gives the
     * cancelled text that getView tests for, while 1 to 999 ms still shows "剩余0分0秒".
     */
    public String getTimeFromInt(long OverdueTime)
    {
        String secondOver;
        if (OverdueTime <= 0)
        {
            secondOver = "订单已取消";
        }
        else
        {
            long nd = 1000 * 24 * 60 * 60;
            long nh = 1000 * 60 * 60;
            long nm = 1000 * 60;
            long ns = 1000;
            // 获得两个时间的毫秒时间差异
            // 计算差多少天
            int day = (int) (OverdueTime / nd);
            // 计算差多少小时
            int hour = (int) (OverdueTime % nd / nh);
            // 计算差多少分钟
            int min = (int) (OverdueTime % nd % nh / nm);
            // 计算差多少秒
            int sec = (int) (OverdueTime % nd % nh % nm / ns);
                
                if (day > 0)
                {
                    secondOver = "剩余" + day + "天" + hour + "小时" + min + "分" + sec + "秒";
                }
                else if (hour > 0)
                {
                    secondOver = "剩余" + hour + "小时" + min + "分" + sec + "秒";
                }
                else
                {
                    secondOver = "剩余" + min + "分" + sec + "秒";
                }
            }
        
        return secondOver;
    }
}
