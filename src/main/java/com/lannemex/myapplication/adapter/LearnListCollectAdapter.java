/*
 * Shows a user's collected courses as swipeable RecyclerView rows, each with a cover image, title,
 * HTML summary and a learning-status line with an icon. The constructor keeps the caller's list by
 * reference, so the row count and each bind read whatever that list holds at the time.
 * onCreateViewHolder inflates a row and caches its child views in the holder, and onBindViewHolder
 * fills them for one position. Click handlers are attached at bind time only if a listener was set
 * before then through setOnItemTouchListener; they forward row taps and taps on the swipe-revealed
 * delete icon to it.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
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
import com.lannemex.myapplication.bean.CollectCurriculasBean;
import com.lannemex.myapplication.swipe.SwipeItemLayout;
import com.lannemex.myapplication.util.Density;

import java.util.List;

public class LearnListCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing rows, held by reference rather than copied; after changing them the caller must
     * notify the adapter.
     */
    private List<CollectCurriculasBean.CollectsBean> mDatas;
    /**
     * Null until setOnItemTouchListener is called, and while it is null onBindViewHolder attaches
     * no click handlers.
     */
    private ItemTouchListener mItemTouchListener;

    public void setOnItemTouchListener(ItemTouchListener onItemTouchListener) {
        this.mItemTouchListener = onItemTouchListener;
    }

    public LearnListCollectAdapter(Context context, List<CollectCurriculasBean.CollectsBean> mDatas) {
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
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView adds the row itself.
        View v = mInflater.inflate(R.layout.learn_list_collect_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.iv_img = (ImageView) v.findViewById(R.id.iv_image);
        holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
        holder.tv_tip = (TextView) v.findViewById(R.id.tv_tip);
        holder.iv_status = (ImageView) v.findViewById(R.id.iv_status);
        holder.item_sliding_delete = (ImageView) v.findViewById(R.id.item_sliding_delete);
        // Kept so the delete handler can close this row's swipe menu after reporting the tap.
        holder.mSwipeItemLayout = (SwipeItemLayout) v.findViewById(R.id.swipe_layout);
        holder.mViewGroup = (ViewGroup) v.findViewById(R.id.item_sliding_lay);
        holder.tv_status = v.findViewById(R.id.tv_status);
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final ViewHolder holder = (ViewHolder) viewHolder;
        final CollectCurriculasBean.CollectsBean bean = mDatas.get(position);

        // The content group's width is reset on every bind from Density.getSceenWidth, so a
        // recycled row always gets the same width whatever it had before.
        holder.mViewGroup.getLayoutParams().width = Density.getSceenWidth(context);
        String url = bean.getAvatar();
        // Glide shows default_image while the avatar loads and also when the load fails.
        Glide.with(context).load(url).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(holder.iv_img);
        holder.tv_title.setText(bean.getCurName());
        // The summary is parsed as HTML, so tags in it become formatting instead of literal text.
        holder.tv_tip.setText(Html.fromHtml(bean.getSummary()));

        final int perTotalCount = bean.getPerTotalCount();
        int yesCount = bean.getYesCount();
        int noCount = bean.getNoCount();
        // Status comes from the counts. For example, with perTotalCount 10: yesCount 10 gives the
        // all-finished text and img_xuexi_2; yesCount 4 gives the continue text and img_green;
        // yesCount 0 with noCount 3 takes the same continue path; both 0 gives the not-started
        // text and img_xuexi_1. Negative counts match no branch, so the row keeps whatever a
        // previous bind set.
        if (yesCount > 0){
            if (yesCount == perTotalCount){
                //说明已学完
                holder.tv_status.setText("已完成全部课程学习");
                holder.iv_status.setImageResource(R.drawable.img_xuexi_2);
            }else{
                //说明还有未学完的
                if (bean.getContinues().size() > 0){
                    // Only the first continues entry names the lesson to resume, and the size
                    // check before it means an empty list leaves tv_status unchanged.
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
                    // Reports the position captured when this row was bound, together with the row
                    // view.
                    mItemTouchListener.onItemClick(holder.itemView, position);
                }
            });
            // The null check lets the adapter work with a layout that has no delete icon.
            if (holder.item_sliding_delete != null) {
                holder.item_sliding_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemTouchListener.onRightMenuClick(position);
                        // The menu is closed after the callback runs, so the row slides back
                        // whatever the listener does.
                        holder.mSwipeItemLayout.close();
                    }
                });
            }
        }
    }

    /**
     * Its fields are filled once in onCreateViewHolder and reused on every later bind of the
     * recycled row.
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
     * onRightMenuClick receives delete-icon taps and onItemClick receives whole-row taps, both
     * with the bound position.
     */
    public interface ItemTouchListener{
        void onRightMenuClick(int pos);
        void onItemClick(View v,int pos);
    }
}
