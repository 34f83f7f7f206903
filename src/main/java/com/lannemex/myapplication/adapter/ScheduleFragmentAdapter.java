/*
 * Shows the courses of a class in a RecyclerView: onCreateViewHolder inflates schedule_item and
 * caches its title and summary views in the ViewHolder, and onBindViewHolder fills them from the
 * ContainCourseBean at that position. Every row gets a click listener on each bind. That listener
 * looks up the item-click listener only when tapped, so setOnItemClickLitener works whether it is
 * called before or after the list is shown.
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
import com.lannemex.myapplication.bean.ClassInfoBean;

import java.util.List;

/**
 * 课程安排: the courses a class contains, by name and summary.
 */
public class ScheduleFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so after changing the list the caller must notify the
     * adapter; getItemCount reads its size, so it must not be null.
     */
    private List<ClassInfoBean.DataBean.ContainCourseBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public ScheduleFragmentAdapter(Context context, List<ClassInfoBean.DataBean.ContainCourseBean> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.schedule_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_title = view.findViewById(R.id.tv_title);
        holder.tv_summary = view.findViewById(R.id.tv_summary);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ClassInfoBean.DataBean.ContainCourseBean bean = mDatas.get(position);
        holder.tv_title.setText(bean.getCurName());
        holder.tv_summary.setText(bean.getSummary());
        // The click reports the position the row had when it was last bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still gets clicks, and
                // with no listener a tap does nothing.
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
        /**
         * Filled once in onCreateViewHolder, so binding needs no findViewById.
         */
        TextView tv_title, tv_summary;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
