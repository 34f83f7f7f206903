/*
 * Fills the home-page notice list with one row per InformsEntity.InformsBean from the caller's
 * list. onCreateViewHolder inflates inform_item and caches the title and time views.
 * onBindViewHolder copies one bean's text into them and attaches a tap handler only when a
 * listener is already set.
 */
package com.lannemex.myapplication.adapter;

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
 * 首页通知公告：标题和发布时间
 */
public class InfomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so the caller edits this list and then notifies the adapter.
     */
    List<InformsEntity.InformsBean> mDatas;
    LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public InfomAdapter(Context context, List<InformsEntity.InformsBean> datas) {
        this.mInflater = LayoutInflater.from(context);
        // Only the inflater is kept from the context, since these rows load no images.
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.inform_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        InformsEntity.InformsBean entity = mDatas.get(position);
        viewHolder.tv_title.setText(entity.getTitle());
        // The publish time is shown exactly as the bean gives it.
        viewHolder.tv_time.setText(entity.getPubTime());
        // Rows bound before setOnItemClickLitener is called stay without a click listener until
        // they are bound again.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
