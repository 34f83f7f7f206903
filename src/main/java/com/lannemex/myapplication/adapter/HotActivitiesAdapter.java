/*
 * Fills a RecyclerView with activity cards, one per ActivityEntity.ActivitysBean in the caller's
 * list, each with an image, a title and a start time. onCreateViewHolder inflates
 * hot_activities_item once per holder and caches its three views. onBindViewHolder copies one bean
 * into them on every bind and attaches a tap handler only if a listener is already set.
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
import com.lannemex.myapplication.bean.ActivityEntity;

import java.util.List;

/**
 * 首页热门活动（横向列表）
 */
public class HotActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor; the caller changes it and then notifies the adapter.
     */
    List<ActivityEntity.ActivitysBean> mDatas;
    Context context;
    LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public HotActivitiesAdapter(Context context, List<ActivityEntity.ActivitysBean> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.hot_activities_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Views are looked up once per holder here, so binding does no findViewById calls.
        viewHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ActivityEntity.ActivitysBean entity = mDatas.get(position);
        // default_image shows during loading and when the activity picture fails to load.
        Glide.with(context).load(entity.getActAvatar()).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(viewHolder.iv_image);
        viewHolder.tv_title.setText(entity.getActTitle());
        // The start time is shown exactly as the bean gives it, with no prefix or formatting.
        viewHolder.tv_time.setText(entity.getActStartTime());
        // Rows bound before setOnItemClickLitener is called get no click listener until they are
        // bound again.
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
        ImageView iv_image;
        TextView tv_title, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
