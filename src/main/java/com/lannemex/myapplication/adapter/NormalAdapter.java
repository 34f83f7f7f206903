/*
 * Shows a single-layout course list from CourseBean.CurriculasBean items in a RecyclerView.
 * onCreateViewHolder inflates normal_item and caches the image, title, summary and required-course
 * badge views in the static ViewHolder. onBindViewHolder loads the cover with Glide, sets the
 * texts and shows the badge only for required courses. Click handling goes through the optional
 * OnItemClickLitener, which receives the row view and the position.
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
import com.lannemex.myapplication.bean.CourseBean;

import java.util.List;

/**
 *使用RecyclerView，单布局显示
 */
public class NormalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
   Context context;
   List<CourseBean.CurriculasBean> mDatas;
   LayoutInflater mInflater;
    /**
     * The list is kept by reference, not copied, so later changes must be followed by a notify
     * call.
     */
    public NormalAdapter(Context context, List<CourseBean.CurriculasBean> mDatas) {
        mInflater=LayoutInflater.from(context);
        this.context=context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.normal_item, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.iv_image= (ImageView) view.findViewById(R.id.img);
        viewHolder.tv_title= (TextView) view.findViewById(R.id.title);
        viewHolder.tv_time= (TextView) view.findViewById(R.id.tv_time);
        viewHolder.iv_bixiu= (ImageView) view.findViewById(R.id.iv_bixiu);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        CourseBean.CurriculasBean curriculasBean = mDatas.get(position);

        // The default image appears while loading and again if the load fails, replacing any cover
        // left from a recycled row.
        Glide.with(context)
            .load(curriculasBean.getAvatar())
            .placeholder(R.drawable.default_image)
            .error(R.drawable.default_image)
                .into(viewHolder.iv_image);

        viewHolder.tv_title.setText(curriculasBean.getCurName());
        // The tv_time view shows the course summary, not a time value.
        viewHolder.tv_time.setText(curriculasBean.getSummary());

        // Only a value of exactly 1 shows the badge; any other value hides it with GONE, so it
        // takes no layout space.
        if (curriculasBean.getIsObligatory()==1){
            viewHolder.iv_bixiu.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_bixiu.setVisibility(View.GONE);
        }
        // No listener is attached when none was set before binding.
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Static, so the holder keeps no reference to the adapter; the fields are filled by
     * onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView iv_image;
        TextView tv_title,tv_time;
        ImageView iv_bixiu;
        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view,int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
