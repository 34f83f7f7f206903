/*
 * Shows a user's completed courses as swipeable RecyclerView rows with a cover image, title, HTML
 * summary and a status line chosen from the course's progress counts. The list passed to the
 * constructor is kept by reference, so getItemCount and onBindViewHolder see its current contents.
 * onCreateViewHolder inflates a row and caches its views in a ViewHolder, and onBindViewHolder
 * fills them for one position. Click forwarding is wired only if setOnItemTouchListener was called
 * before the row is bound: row taps go to onItemClick, and taps on the delete icon go to
 * onRightMenuClick and then close the swipe menu.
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
import com.lannemex.myapplication.bean.LearnListBean;
import com.lannemex.myapplication.swipe.SwipeItemLayout;
import com.lannemex.myapplication.util.Density;

import java.util.List;

public class LearnListFinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Caller-owned list, not copied; its size is the row count.
     */
    private List<LearnListBean.CompletesBean> mDatas;

    public void setOnItemTouchListener(ItemTouchListener onItemTouchListener) {
        this.mItemTouchListener = onItemTouchListener;
    }

    /**
     * Set through setOnItemTouchListener; when it is null, binding skips all click wiring.
     */
    private ItemTouchListener mItemTouchListener;

    public LearnListFinishAdapter(Context context, List<LearnListBean.CompletesBean> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView inserts the row into the parent itself.
        View v = mInflater.inflate(R.layout.learn_list_finish_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // This layout names the cover image iv_img, while the other views use the same ids as in
        // the collect list.
        holder.iv_img = (ImageView) v.findViewById(R.id.iv_img);
        holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
        holder.tv_tip = (TextView) v.findViewById(R.id.tv_tip);
        holder.iv_status = (ImageView) v.findViewById(R.id.iv_status);
        holder.item_sliding_delete = (ImageView) v.findViewById(R.id.item_sliding_delete);
        holder.mSwipeItemLayout = (SwipeItemLayout) v.findViewById(R.id.swipe_layout);
        holder.mViewGroup = (ViewGroup) v.findViewById(R.id.item_sliding_lay);
        holder.tv_status = v.findViewById(R.id.tv_status);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final ViewHolder holder = (ViewHolder) viewHolder;
        final LearnListBean.CompletesBean bean = mDatas.get(position);

        // The sliding content's width is set from Density.getSceenWidth on each bind, so recycled
        // rows do not carry over a different width.
        holder.mViewGroup.getLayoutParams().width = Density.getSceenWidth(context);
        String url = bean.getAvatar();
        // default_image fills the view both during loading and after a failed load.
        Glide.with(context).load(url).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(holder.iv_img);
        holder.tv_title.setText(bean.getCurName());
        // Html.fromHtml turns markup in the summary into styled text.
        holder.tv_tip.setText(Html.fromHtml(bean.getSummary()));

        final int perTotalCount = bean.getPerTotalCount();
        int yesCount = bean.getYesCount();
        int noCount = bean.getNoCount();

        // Example with perTotalCount 8: yesCount 8 selects the finished label and img_xuexi_2;
        // yesCount 5 selects the continue label and img_green; yesCount 0 with noCount 2 also
        // selects continue; both counts 0 select the not-started label and img_xuexi_1. A negative
        // count falls through every branch and leaves the previous status in place.
        if (yesCount > 0){
            if (yesCount == perTotalCount){
                //说明已学完
                holder.tv_status.setText("已完成全部课程学习");
                holder.iv_status.setImageResource(R.drawable.img_xuexi_2);
            }else{
                //说明还有未学完的
                if (bean.getContinues().size() > 0){
                    // Only the first continues entry is shown; with an empty continues list the
                    // icon still changes but the status text stays as it was.
                    String name = bean.getContinues().get(0).getCatalogTitle();
                    holder.tv_status.setText("继续学习："+ name);
                }
                holder.iv_status.setImageResource(R.drawable.img_green);
            }
        }else if (noCount > 0){
            //说明还有未学完的
            if (bean.getContinues().size() > 0){
                String name = bean.getContinues().get(0).getCatalogTitle();
                holder.tv_status.setText("继续学习："+ name);
            }
            holder.iv_status.setImageResource(R.drawable.img_green);
        }else if (yesCount == 0 && noCount == 0){
            holder.tv_status.setText("未开始学习");
            holder.iv_status.setImageResource(R.drawable.img_xuexi_1);
        }

        if (mItemTouchListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time.
                    mItemTouchListener.onItemClick(holder.itemView, position);
                }
            });
            // Rows whose layout has no delete icon just get no delete handler.
            if (holder.item_sliding_delete != null) {
                holder.item_sliding_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemTouchListener.onRightMenuClick(position);
                        // The swipe menu is closed after the listener has handled the delete tap.
                        holder.mSwipeItemLayout.close();
                    }
                });
            }
        }
    }

    /**
     * Holds the child views looked up once in onCreateViewHolder, so binds avoid repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SwipeItemLayout mSwipeItemLayout;
        ViewGroup mViewGroup;
        ImageView iv_img;
        TextView tv_title;
        TextView tv_tip;
        TextView tv_status;
        ImageView iv_status;
        ImageView item_sliding_delete;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * onItemClick receives the row view and position, and onRightMenuClick receives the position
     * of the row whose delete icon was tapped.
     */
    public interface ItemTouchListener{
        void onRightMenuClick(int pos);
        void onItemClick(View v,int pos);
    }
}
