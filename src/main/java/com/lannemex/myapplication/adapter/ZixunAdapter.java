/*
 * Lists at most three HomeBean.BoutiqueCurrsBean.ClassifysBean entries as zixun_item rows, each
 * with an image loaded by Glide, a title, a count line and a flag icon. onCreateViewHolder
 * inflates the row and caches its four views on the holder. onBindViewHolder fills them from the
 * entry at that position and, when a listener was set beforehand, wires row clicks to it.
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
import com.lannemex.myapplication.bean.HomeBean;
import com.lannemex.myapplication.view.AngleImageView;

import java.util.List;

public class ZixunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<HomeBean.BoutiqueCurrsBean.ClassifysBean> mDatas;
    Context context;
    LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public ZixunAdapter(Context context, List<HomeBean.BoutiqueCurrsBean.ClassifysBean> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: a list of 5 shows 3, a list of 2 shows 2, and entries past the
        // third are never bound.
        return mDatas.size() <= 3 ? mDatas.size() : 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.zixun_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_image = view.findViewById(R.id.iv_image);
        viewHolder.tv_title = view.findViewById(R.id.tv_title);
        viewHolder.tv_time = view.findViewById(R.id.tv_time);
        viewHolder.iv_bixiu = view.findViewById(R.id.iv_bixiu);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HomeBean.BoutiqueCurrsBean.ClassifysBean entity = mDatas.get(position);
        // Shows default_image while loading and also when the load fails, so a missing avatar
        // still leaves a picture in place.
        Glide.with(context).load(entity.getAvatar()).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(viewHolder.iv_image);
        viewHolder.tv_title.setText(entity.getCurName());
        // Wraps getCurrNum() in fixed prefix and suffix text; the number is concatenated as is.
        viewHolder.tv_time.setText("共" + entity.getCurrNum() + "章 ");
        // Only the value 1 shows the icon and every other value hides it with GONE. Setting a
        // state in both branches keeps a recycled row from carrying over the previous entry's
        // icon.
        if (entity.getIsObligatory() == 1) {
            viewHolder.iv_bixiu.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_bixiu.setVisibility(View.GONE);
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position this row had at bind time.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });

        }
    }


    /**
     * Fields are package-private so the adapter can assign them after inflation instead of in this
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AngleImageView iv_image;
        TextView tv_title, tv_time;
        ImageView iv_bixiu;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
