/*
 * Shows up to three picked photos from local file paths in a grid, with an add-picture cell after
 * them while fewer than three are held. getCount adds that extra cell, and getView tells it apart
 * by position. Taps go to the ImgSelectTypeListener with type 0 for the image and 1 for the delete
 * icon, along with the row position.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends BaseAdapter {

    private Context mContext;
    private PostListHolder holder;
    /**
     * Public and replaced by the caller's list. The number of paths decides both the cell count
     * and which cell is the add slot.
     */
    public List<String> imglist = new ArrayList<String>();
    private ImgSelectTypeListener listener;


    public PostListAdapter(Context context, List<String> imglist,ImgSelectTypeListener listener) {
        mContext = context;
        this.imglist = imglist;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Three or more paths give exactly that many cells, while fewer give one extra: two paths
        // give three cells, with position 2 as the add slot. A null list gives one cell.
        return imglist != null ? (imglist.size() >= 3 ? imglist.size() : imglist.size() + 1) : 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_postlist_grid, null);
            holder = new PostListHolder(view);
            view.setTag(holder);
        } else {
            holder = (PostListHolder) view.getTag();
        }

        // Reset to visible first, since a recycled cell may have been the add slot, whose delete
        // icon is hidden.
        holder.delete.setVisibility(View.VISIBLE);

        if (imglist.size() == 0) {//空
            Glide.with(viewGroup.getContext()).load(R.drawable.icon_addpic).into(holder.img);
            holder.delete.setVisibility(View.GONE);
        } else if (imglist.size() == 3) {//满3个
            // The file scheme makes Glide load the path as a local file.
            Glide.with(viewGroup.getContext()).load("file://" + imglist.get(position)).into(holder.img);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImgTypeSelect(1,position);
                }
            });
        } else if (position < imglist.size()) {
            Glide.with(viewGroup.getContext()).load("file://" + imglist.get(position)).into(holder.img);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImgTypeSelect(1, position);
                }
            });
        } else {
            // the trailing "add picture" slot
            Glide.with(viewGroup.getContext()).load(R.drawable.icon_addpic).into(holder.img);
            holder.delete.setVisibility(View.GONE);
        }

        // Every cell reports type 0 with its position, the add slot included. The add slot is the
        // cell whose position equals the path count.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onImgTypeSelect(0,position);

            }
        });

        return view;
    }


    public interface ImgSelectTypeListener {
        void onImgTypeSelect(int type, int postion);
    }

    class PostListHolder {

        @Bind(R.id.item_postlist_image)
        ImageView img;

        @Bind(R.id.item_postlist_delete)
        ImageView delete;

        public PostListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
