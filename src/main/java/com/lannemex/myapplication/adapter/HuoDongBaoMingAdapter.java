/*
 * Shows activity rows in a RecyclerView from a list of ActivityEntity.ActivitysBean plus a status
 * string fixed at construction. onCreateViewHolder inflates huodong_item and caches its two images
 * and four text views. onBindViewHolder fills the text with fixed prefixes and picks one of three
 * badge images. Both subclasses in this package pass an empty status, so for them the badge
 * depends only on each bean. Taps go to the listener stored when the tap happens.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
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
 * 活动列表: picture, title, time, place, number of participants and a badge for each activity.
 * The badge shows 已结束 for an ended activity (or on the "99" tab), else 已报名 or 可报名.
 */
public class HuoDongBaoMingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list by reference; getItemCount and onBindViewHolder read it directly.
     */
    private List<ActivityEntity.ActivitysBean> mDatas;
    /**
     * Only the value "99" changes behaviour: it marks every row as ended, whatever each bean says.
     */
    private String status;
    private OnItemClickLitener mOnItemClickLitener;

    public HuoDongBaoMingAdapter(Context context, List<ActivityEntity.ActivitysBean> mDatas, String status) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
        this.status = status;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.huodong_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_img = view.findViewById(R.id.iv_img);
        holder.iv_status = view.findViewById(R.id.iv_status);
        holder.tv_title = view.findViewById(R.id.tv_title);
        holder.tv_time = view.findViewById(R.id.tv_time);
        holder.tv_address = view.findViewById(R.id.tv_address);
        holder.tv_num = view.findViewById(R.id.tv_num);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ActivityEntity.ActivitysBean bean = mDatas.get(position);
        Glide.with(context).load(bean.getActAvatar()).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(holder.iv_img);
        holder.tv_title.setText(bean.getActTitle());
        holder.tv_time.setText("活动时间：" + bean.getActStartTime());
        holder.tv_address.setText("活动地点：" + bean.getActAddr());
        // The participant count comes first, then the label, so 12 gives "12人已报名".
        holder.tv_num.setText(bean.getParticipateNum() + "人已报名");
        // The ended check runs first, so an ended activity shows 已结束 even when the user has signed
        // up. actSignup is compared with the string "true", so a null value or any other text
        // falls through to 可报名.
        if ("99".equals(status) || bean.getActStatus() == 99) {
            holder.iv_status.setImageResource(R.drawable.img_yijieshu);
        } else if ("true".equals(bean.getActSignup())) {
            holder.iv_status.setImageResource(R.drawable.img_yibaoming);
        } else {
            holder.iv_status.setImageResource(R.drawable.img_kebaoming);
        }
        // A fresh listener is set on every bind; the null check at tap time lets a listener stored
        // after binding still work.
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

    /**
     * Can be called before or after rows are bound, because the field is read inside each onClick.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_status;
        TextView tv_title, tv_time, tv_address, tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
