/*
 * Shows course search results in a RecyclerView, one row per CourseBean.CurriculasBean in the
 * caller's list, with no cap on the number of rows. onCreateViewHolder inflates zixun_item and
 * caches its image, title, summary and badge views. onBindViewHolder loads the avatar, sets the
 * title and summary text, and shows or hides the required-course badge. A row gets a click
 * listener only if one was set before that row was bound.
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
import com.lannemex.myapplication.bean.CourseBean;
import com.lannemex.myapplication.view.AngleImageView;

import java.util.List;

/**
 * 课程搜索结果：与首页课程行同一样式（zixun_item），不限条数
 */
public class CourseSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so the caller edits this same list and then notifies the adapter.
     */
    List<CourseBean.CurriculasBean> mDatas;
    Context context;
    LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public CourseSearchAdapter(Context context, List<CourseBean.CurriculasBean> datas) {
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
        View view = mInflater.inflate(R.layout.zixun_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The cast to AngleImageView requires iv_image in zixun_item to be that view type.
        viewHolder.iv_image = (AngleImageView) view.findViewById(R.id.iv_image);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.iv_bixiu = (ImageView) view.findViewById(R.id.iv_bixiu);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        CourseBean.CurriculasBean entity = mDatas.get(position);
        // default_image fills the view while the avatar loads and when the load fails.
        Glide.with(context).load(entity.getAvatar()).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(viewHolder.iv_image);
        viewHolder.tv_title.setText(entity.getCurName());
        viewHolder.tv_time.setText(entity.getSummary());
        // Only isObligatory equal to 1 shows the badge; any other value uses GONE, which takes no
        // space and also hides a badge left on a recycled holder by an earlier row.
        if (entity.getIsObligatory() == 1) {
            viewHolder.iv_bixiu.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_bixiu.setVisibility(View.GONE);
        }
        // The check happens at bind time, so rows bound before setOnItemClickLitener is called
        // stay without a click listener until they are bound again.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AngleImageView iv_image;
        TextView tv_title, tv_time;
        ImageView iv_bixiu;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
