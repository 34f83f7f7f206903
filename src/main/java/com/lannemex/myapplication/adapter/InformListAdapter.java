/*
 * Fills a news list in a RecyclerView with one row per InformsEntity.InformsBean from the caller's
 * list. onCreateViewHolder inflates inform_list_item once per holder and caches the title,
 * category and time views. onBindViewHolder copies one bean into them and sets a new click
 * listener. A tap reaches whatever listener setOnItemClickLitener last stored, because the field
 * is read when the tap happens.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.InformsEntity;

import java.util.List;

/**
 * 新闻列表: title, category and publishing time of each news item.
 */
public class InformListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The caller's list, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private List<InformsEntity.InformsBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public InformListAdapter(Context context, List<InformsEntity.InformsBean> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.inform_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_title = view.findViewById(R.id.tv_title);
        holder.tv_category = view.findViewById(R.id.tv_category);
        holder.tv_time = view.findViewById(R.id.tv_time);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        InformsEntity.InformsBean bean = mDatas.get(position);
        holder.tv_title.setText(bean.getTitle());
        // The category name and the publish time are shown as the bean gives them, with no prefix.
        holder.tv_category.setText(bean.getCategoryName());
        holder.tv_time.setText(bean.getPubTime());
        // A listener is set on every bind, and the null check at tap time lets a listener stored
        // later still work.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            }
        });
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_category, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
