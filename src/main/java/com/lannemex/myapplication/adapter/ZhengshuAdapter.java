/*
 * Shows each ZhengshuBean.CertificatesBean from the caller's list as one zhengshu_list_item row
 * with a single title TextView. onCreateViewHolder inflates the row and caches its title view on
 * the holder. onBindViewHolder then fills the text and picks a background drawable from the
 * entry's level. A click callback set through setOnItemClickLitener before rows are bound is
 * attached to each row and receives that row's bound position.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.ZhengshuBean;

import java.util.List;

public class ZhengshuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so rows only reflect changes to it once
     * the adapter is notified.
     */
    private List<ZhengshuBean.CertificatesBean> mDatas;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null until setOnItemClickLitener runs; rows bound while it is null get no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public ZhengshuAdapter(Context context, List<ZhengshuBean.CertificatesBean> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // Both branches yield mDatas.size(), so the count is the full list length; a null list
        // throws here.
        return mDatas.size() == 0 ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.zhengshu_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_title = view.findViewById(R.id.tv_title);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ZhengshuBean.CertificatesBean entity = mDatas.get(position);
        System.out.println("entity.getTwoClassifyName()===============" + entity.getTwoClassifyName());
        viewHolder.tv_title.setEllipsize(TextUtils.TruncateAt.END);
        // One fixed text marks a placeholder entry. It gets the jianbian0 background and shows the
        // name alone, with no level name.
        if ("您还没有新增职业技能".equals(entity.getTwoClassifyName())) {
            viewHolder.tv_title.setBackgroundResource(R.drawable.jianbian0);
            viewHolder.tv_title.setText(entity.getTwoClassifyName());
        } else {
            viewHolder.tv_title.setText(entity.getTwoClassifyName() + " " + entity.getLevelName());
            // Levels cycle through five backgrounds: level 1 gives jianbian1, 4 gives jianbian4, 5
            // gives remainder 0 and so jianbian5, and 6 wraps back to jianbian1. A negative level
            // gives a negative remainder, falls to default and leaves whatever background the
            // recycled view already had.
            switch (entity.getLevel() % 5) {
                case 1:
                    viewHolder.tv_title.setBackgroundResource(R.drawable.jianbian1);
                    break;
                case 2:
                    viewHolder.tv_title.setBackgroundResource(R.drawable.jianbian2);
                    break;
                case 3:
                    viewHolder.tv_title.setBackgroundResource(R.drawable.jianbian3);
                    break;
                case 4:
                    viewHolder.tv_title.setBackgroundResource(R.drawable.jianbian4);
                    break;
                case 0:
                    viewHolder.tv_title.setBackgroundResource(R.drawable.jianbian5);
                    break;

                default:
                    break;
            }
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, not one read at click
                    // time.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });

        }
    }


    /**
     * Non-static, so each holder keeps a reference to its adapter; tv_title is assigned by
     * onCreateViewHolder rather than by this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
