/*
 * Lists certificates as swipeable rows. onCreateViewHolder inflates skill_list_item and keeps its
 * views in the ViewHolder. onBindViewHolder writes the second-level category name and the level
 * name as the title and the certificate number as the tip. When an ItemTouchListener is set, a tap
 * on the row reports onItemClick, and a tap on the delete image reports onRightMenuClick and then
 * closes the swipe layout. Both listeners are attached only during binding, so the
 * ItemTouchListener must be set before the rows are bound.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.ZhengshuBean;
import com.lannemex.myapplication.swipe.SwipeItemLayout;
import com.lannemex.myapplication.util.Density;

import java.util.List;

/**
 * 职业技能列表：每行为侧滑布局，右侧删除按钮回调 onRightMenuClick。
 */
public class SkillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<ZhengshuBean.CertificatesBean> mDatas;
    private ItemTouchListener mItemTouchListener;

    public SkillListAdapter(Context context, List<ZhengshuBean.CertificatesBean> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnItemTouchListener(ItemTouchListener onItemTouchListener) {
        this.mItemTouchListener = onItemTouchListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.skill_list_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
        holder.tv_tip = (TextView) v.findViewById(R.id.tv_tip);
        holder.item_sliding_delete = (ImageView) v.findViewById(R.id.item_sliding_delete);
        holder.mSwipeItemLayout = (SwipeItemLayout) v.findViewById(R.id.swipe_layout);
        holder.mViewGroup = (ViewGroup) v.findViewById(R.id.item_sliding_lay);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        ZhengshuBean.CertificatesBean bean = mDatas.get(position);
        // The content area is given the screen width on every bind, so recycled rows keep the same
        // width whatever the layout declares.
        holder.mViewGroup.getLayoutParams().width = Density.getSceenWidth(context);
        // Plain string concatenation: a null name prints as the word "null", e.g. a missing level
        // name gives "X null".
        holder.tv_title.setText(bean.getTwoClassifyName() + " " + bean.getLevelName());
        holder.tv_tip.setText(bean.getCertificateNo());

        if (mItemTouchListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemTouchListener.onItemClick(holder.itemView, position);
                }
            });
            holder.item_sliding_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed, so the listener maps it to the list itself;
                    // closing afterwards leaves the row shut if it stays on screen or is rebound.
                    mItemTouchListener.onRightMenuClick(position);
                    holder.mSwipeItemLayout.close();
                }
            });
        }
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SwipeItemLayout mSwipeItemLayout;
        ViewGroup mViewGroup;
        TextView tv_title;
        TextView tv_tip;
        ImageView item_sliding_delete;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemTouchListener {
        void onItemClick(View view, int position);

        void onRightMenuClick(int position);
    }
}
