/*
 * Shows one row per class in a RecyclerView, reading the list of ClassBean.DataBean that the
 * caller passed in; the list is kept by reference, so the caller changes it and notifies the
 * adapter. onCreateViewHolder inflates class_item once per holder and caches its seven views.
 * onBindViewHolder then copies one bean into those views on every bind. A row tap goes to whatever
 * listener setOnItemClickLitener last stored, because the field is read when the tap happens.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.ClassBean;
import com.lannemex.myapplication.util.Util;

import java.util.List;

/**
 * 班级列表: cover, name, start date, hours, way of teaching and the fees of each class.
 */
public class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's own list, not a copy: getItemCount and onBindViewHolder read it directly, so a
     * change to it shows only after the caller notifies the adapter.
     */
    private List<ClassBean.DataBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public ClassAdapter(Context context, List<ClassBean.DataBean> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, with attachToRoot false because the
        // RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.class_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_img = view.findViewById(R.id.iv_img);
        holder.tv_title = view.findViewById(R.id.tv_title);
        holder.tv_time = view.findViewById(R.id.tv_time);
        holder.tv_count = view.findViewById(R.id.tv_count);
        holder.tv_way = view.findViewById(R.id.tv_way);
        holder.tv_youhuijia = view.findViewById(R.id.tv_youhuijia);
        holder.tv_yuanjia = view.findViewById(R.id.tv_yuanjia);
        // 原价划线
        holder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ClassBean.DataBean bean = mDatas.get(position);
        // Glide shows default_image while the cover loads and also when the cover path fails to
        // load.
        Glide.with(context).load(bean.getCoverPath()).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(holder.iv_img);
        holder.tv_title.setText(bean.getClassName());
        holder.tv_time.setText("开班时间：" + bean.getStartDate());
        holder.tv_count.setText("开班课时：" + bean.getClassHour());
        // Way code 1 is online teaching, 2 offline and 3 both; a value other than these three sets
        // no text on tv_way.
        if (bean.getWay() == 1) {
            holder.tv_way.setText("线上授课");
        } else if (bean.getWay() == 2) {
            holder.tv_way.setText("线下授课");
        } else if (bean.getWay() == 3) {
            holder.tv_way.setText("线上+线下");
        }
        // Both fees go through Util.getTwoXiaoshuOrNo before display: the discounted fee goes in
        // tv_youhuijia and the original fee in the struck-through tv_yuanjia.
        holder.tv_youhuijia.setText(Util.getTwoXiaoshuOrNo(bean.getDiscountFee()));
        holder.tv_yuanjia.setText(Util.getTwoXiaoshuOrNo(bean.getEntryFee()));
        // A new click listener is set on every bind, and the null check inside onClick lets a
        // listener stored after binding still receive taps.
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

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title, tv_time, tv_count, tv_way, tv_youhuijia, tv_yuanjia;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
