/*
 * Shows a short list of lecturers, each with a round photo, a name and a description, and forwards
 * row taps to an optional listener. The constructor keeps the caller's list by reference, and
 * getItemCount caps the row count at five. onCreateViewHolder caches the three child views, and
 * onBindViewHolder fills them and, if a listener was already set, attaches a click handler.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.HomeBean;
import com.lannemex.myapplication.view.CircleImageView;

import java.util.List;

public class LecturersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private fields; mDatas is the caller's list itself.
     */
    Context context;
    LayoutInflater mInflater;
    List<HomeBean.LecturersBean> mDatas;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public LecturersAdapter(Context context, List<HomeBean.LecturersBean> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        // No more than five rows are shown: 8 lecturers give 5 rows, 3 give 3, and an empty list
        // gives 0.
        return mDatas.size()<=5?mDatas.size():5;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.hot_teacher_list_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.iv_image = v.findViewById(R.id.iv_image);
        holder.tv_title = v.findViewById(R.id.tv_title);
        holder.tv_tip = v.findViewById(R.id.tv_tip);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        HomeBean.LecturersBean bean = mDatas.get(position);
        // Only an error image is set, so the view keeps its earlier drawable while the photo
        // loads.
        Glide.with(context).load(bean.getPhoto()).error(R.drawable.default_image).into(holder.iv_image);
        holder.tv_title.setText(bean.getName());
        holder.tv_tip.setText(bean.getLecturerDesc());

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * A CircleImageView, so the findViewById result assigned to it must be that type.
         */
        CircleImageView iv_image;
        TextView tv_title;
        TextView tv_tip;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
