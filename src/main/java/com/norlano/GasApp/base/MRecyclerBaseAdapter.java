/*
 * A RecyclerView adapter over a caller-supplied list. Subclasses provide one row layout, a holder
 * factory and a binding step, and may override throttled click and long-click hooks.
 */
package com.norlano.GasApp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class MRecyclerBaseAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;

    protected List<T> list;

    public MRecyclerBaseAdapter(Context pContext, List<T> pList) {
        super();
        // The list reference is kept without copying, and getList returns that same list.
        this.list = pList;
        this.mContext = pContext;
    }


    /**
     * Every viewType gets the same getLayoutId() layout.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return getHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        getItemView(holder, list.get(position));
        // Each bind subscribes new click streams; throttleFirst drops further clicks within 500 ms
        // of one that passed, and the handler reads list.get(position) at click time, using the
        // position captured at bind time.
        RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(aVoid -> OnItemClick(holder,list.get(position),position));
        RxView.longClicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(aVoid -> OnItemLongClick(holder,list.get(position),position));
    }

    /**
     * 返回自定义ViewHolder
     *
     * @param view 条目视图
     * @return ViewHolder
     */
    public abstract VH getHolder(View view);

    /**
     * 填充项数据
     *
     * @param holder
     * @param item
     */
    public abstract void getItemView(VH holder, T item);

    public abstract int getLayoutId();

    /**
     * 自定义点击事件
     */
    public void OnItemClick(VH holder, T item, int position){

    }
    /**
     * 自定义长点击事件
     */
    public void OnItemLongClick(VH holder, T item, int position){

    }
    public List<T> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no binding runs.
        return list != null ? list.size() : 0;
    }
}
