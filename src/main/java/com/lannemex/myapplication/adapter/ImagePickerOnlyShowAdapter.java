/*
 * Shows a display-only grid of images from the caller's list, with no add cell and no delete
 * control. Each bind looks up iv_img in the row and loads that image's path with Glide. A tap
 * reports the row's position to the listener stored at the time of the tap.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 只展示的图片网格（证书附件），点击回调所在位置。
 */
public class ImagePickerOnlyShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference; only getImages makes a copy.
     */
    private List<ImageItem> mDatas;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerOnlyShowAdapter(Context context, List<ImageItem> data) {
        this.context = context;
        this.mDatas = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public List<ImageItem> getImages() {
        return new ArrayList<>(mDatas);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_image, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; it caches
        // no views, which is why every bind looks up iv_img again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.iv_img);
        // default_image covers both loading and a failed load.
        Glide.with(context).load(mDatas.get(position).path).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, position);
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
