/*
 * Shows the courses a user is studying in a RecyclerView, one row per
 * StudyCurriculasBean.CurrStudysBean in the caller's list. onCreateViewHolder inflates
 * learn_list_item and caches six views. onBindViewHolder loads the cover, sets the title and HTML
 * summary, derives a progress status from the finished and unfinished counts, and picks the
 * favourite icon. Row taps and favourite taps go to the same listener, and both are wired only if
 * that listener was set before the row was bound.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.StudyCurriculasBean;

import java.util.List;

/**
 * 学习中课程列表：行与已学列表相同（无侧滑删除），另有收藏图标。
 */
public class LearnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference; the caller updates these beans and the list, then notifies the adapter.
     */
    private List<StudyCurriculasBean.CurrStudysBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public LearnListAdapter(Context context, List<StudyCurriculasBean.CurrStudysBean> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.learn_list_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.iv_img = (ImageView) v.findViewById(R.id.iv_img);
        holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
        holder.tv_tip = (TextView) v.findViewById(R.id.tv_tip);
        holder.tv_status = (TextView) v.findViewById(R.id.tv_status);
        holder.iv_status = (ImageView) v.findViewById(R.id.iv_status);
        holder.iv_collect = (ImageView) v.findViewById(R.id.iv_collect);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        StudyCurriculasBean.CurrStudysBean bean = mDatas.get(position);

        Glide.with(context).load(bean.getAvatar()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(holder.iv_img);
        holder.tv_title.setText(bean.getCurName());
        // The summary is parsed as HTML, so tags in it render as styled text and entities are
        // decoded.
        holder.tv_tip.setText(Html.fromHtml(bean.getSummary()));

        int yesCount = bean.getYesCount();
        int noCount = bean.getNoCount();
        // 与已学列表同样的状态：全部学完 / 继续学习某章 / 未开始
        if (yesCount > 0 && yesCount == bean.getPerTotalCount()) {
            holder.tv_status.setText("已完成全部课程学习");
            holder.iv_status.setImageResource(R.drawable.img_xuexi_2);
        } else if (yesCount > 0 || noCount > 0) {
            // Only the first continues entry is used, and its catalogue title names where to
            // resume.
            if (bean.getContinues().size() > 0) {
                holder.tv_status.setText("继续学习：" + bean.getContinues().get(0).getCatalogTitle());
            }
            holder.iv_status.setImageResource(R.drawable.img_green);
        } else {
            holder.tv_status.setText("未开始学习");
            holder.iv_status.setImageResource(R.drawable.img_xuexi_1);
        }
        // The icon follows isCurrCollect only; a favourite tap does not change it here, so the
        // caller updates the bean and rebinds the row.
        holder.iv_collect.setImageResource(bean.isCurrCollect() ? R.drawable.img_collected : R.drawable.img_uncollect);

        // Both listeners are attached only if setOnItemClickLitener was called before this bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
            holder.iv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the icon view and the position captured at bind time.
                    mOnItemClickLitener.onItemCollectClick(holder.iv_collect, position);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_tip;
        TextView tv_status;
        ImageView iv_status;
        ImageView iv_collect;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A single callback object serves both the row tap and the favourite-icon tap, each with the
     * row index.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int index);

        void onItemCollectClick(View view, int index);
    }
}
