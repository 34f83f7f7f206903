/*
 * Shows picked images in a RecyclerView grid, followed by one extra cell for adding more. The
 * adapter keeps its own copy of the images: setImages replaces the copy and refreshes the grid,
 * and getImages hands back another copy, so callers edit that copy and pass it in again.
 * onBindViewHolder maps each position to an image index, or to -1 for the trailing add cell, and
 * shows the add or delete control to match. Cell taps and delete taps both report that index to
 * the listener.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格：图片之后总有一个“添加”格（点击回调位置 -1），所以条数为图片数加一。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Replaced in the constructor through setImages; the initial empty list is only a starting
     * value.
     */
    private List<ImageItem> mDatas = new ArrayList<>();
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.maxImgCount = maxImgCount;
        // Going through setImages means the constructor copies the passed list in the same way
        // later updates do.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** Keeps its own copy, so the caller may change its list and hand it in again. */
    public void setImages(List<ImageItem> data) {
        // data must not be null, because the ArrayList copy constructor throws a
        // NullPointerException on null.
        mDatas = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return new ArrayList<>(mDatas);
    }

    @Override
    public int getItemCount() {
        // One more than the image count for the add cell, so with no images the grid has one cell,
        // the add cell alone.
        return mDatas.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // With 3 images, positions 0 to 2 map to themselves and position 3 maps to -1, the add
        // cell.
        final int index = position < mDatas.size() ? position : -1;
        holder.tv_add.setVisibility(index == -1 ? View.VISIBLE : View.GONE);
        holder.tv_delete.setVisibility(index == -1 ? View.GONE : View.VISIBLE);
        if (index == -1) {
            // Clearing the drawable stops a recycled holder from showing the picture of the row it
            // held before.
            holder.iv_img.setImageDrawable(null);
        } else {
            Glide.with(context).load(mDatas.get(index).path).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(holder.iv_img);
        }
        // A tap on the add cell reports -1 and a tap on an image reports its index; the delete
        // button is hidden on the add cell, so delete taps report an image index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, index);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemDeleteClick(v, index);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_add;
        TextView tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here, when the holder is created, not on every bind.
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);

        void onItemPreViewClick(View view, int position);
    }
}
