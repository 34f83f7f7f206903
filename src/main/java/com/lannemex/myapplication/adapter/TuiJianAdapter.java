/*
 * Shows recommended courses on the course detail screen. onCreateViewHolder inflates tuijian_item
 * and caches its image, title and summary views. onBindViewHolder loads the course avatar with
 * Glide and sets the course name and summary. The click listener is attached only if one was set
 * before binding.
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
import com.lannemex.myapplication.bean.CouseDetailBean;

import java.util.List;

/**
 * 课程详情-推荐课程列表
 */
public class TuiJianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CouseDetailBean.CurrInfoBean.CurrClassifysBean> mDatas;
    /**
     * Kept for Glide.with on every bind.
     */
    Context context;
    LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public TuiJianAdapter(Context context, List<CouseDetailBean.CurrInfoBean.CurrClassifysBean> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.tuijian_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_image = view.findViewById(R.id.iv_image);
        viewHolder.tv_title = view.findViewById(R.id.tv_title);
        viewHolder.tv_summary = view.findViewById(R.id.tv_summary);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        CouseDetailBean.CurrInfoBean.CurrClassifysBean entity = mDatas.get(position);
        // The same default image shows while loading and when the load fails; since into() targets
        // the reused ImageView, Glide drops the request of the row's previous item.
        Glide.with(context).load(entity.getAvatar()).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(viewHolder.iv_image);
        viewHolder.tv_title.setText(entity.getCurName());
        viewHolder.tv_summary.setText(entity.getSummary());
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position from the last bind.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_title, tv_summary;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
