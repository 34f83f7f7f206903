/*
 * Lists the user's enrolled courses in a RecyclerView, one data-bound row per
 * MineCourseListBean.DataBean. onCreateViewHolder inflates the mine_course_list_item binding and
 * wraps it in a BaseViewHolder. onBindViewHolder casts back to that binding and fills the cover,
 * title, study time, learner count and level. It then picks one of three progress states from the
 * finished and unfinished counts. The list is stored by reference, so the caller must notify the
 * adapter after changing it, and a click listener must be set before rows are bound for those rows
 * to react.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.base.BaseViewHolder;
import com.lannemex.myapplication.bean.MineCourseListBean;
import com.lannemex.myapplication.databinding.MineCourseListItemBinding;
import com.lannemex.myapplication.util.Util;

import java.util.List;

public class MineCourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MineCourseListBean.DataBean> mDatas;
    private Context context;

    /**
     * Keeps the caller's list itself rather than a copy; getItemCount and onBindViewHolder read it
     * directly.
     */
    public MineCourseListAdapter(Context context,List<MineCourseListBean.DataBean> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas  = mDatas;
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MineCourseListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.mine_course_list_item, parent, false);
        return new BaseViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position)
    {

        // The cast relies on onCreateViewHolder having produced a BaseViewHolder around a
        // MineCourseListItemBinding; any other holder type would throw here.
        MineCourseListItemBinding binding = (MineCourseListItemBinding) ((BaseViewHolder) viewHolder).binding;

        final MineCourseListBean.DataBean courseBean = mDatas.get(position);

        Glide.with(context)
                .load(courseBean.getAvatar())
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .into(binding.ivImg);
        binding.tvTitle.setText(courseBean.getCurName());
        // The time is turned into a string and parsed back to a double, divided by 60.0 and passed
        // to Util.getSishewuru as a string. For example, 150 becomes "150", then 150.0, then 2.5,
        // then "2.5" before the minutes label is added.
        binding.tvTotaltime.setText("学习用时："+Util.getSishewuru(Double.parseDouble(courseBean.getConsumeTime()+"")/60.0+"")+"分钟");
        // Appending text turns the int into a string, so setText takes a CharSequence and not a
        // resource id.
        binding.tvTotalCount.setText(courseBean.getUserTotalNum()+"人在学习");
        binding.tvType.setText(courseBean.getLevelName());

        int perTotalCount = courseBean.getPerTotalCount();
        int yesCount = courseBean.getYesCount();
        int noCount = courseBean.getNoCount();

        // At least one finished unit means the course is either fully complete or in progress.
        // Otherwise, unfinished units mean it has started with nothing finished, and no units at
        // all mean it has not started.
        if (yesCount > 0){
            // Complete only when the finished count equals the total, for example 8 of 8; the bar
            // is then filled to the total and the label reads 100% in green.
            if (yesCount == perTotalCount){
                binding.tvStudy.setText("已完成全部课程学习");

                binding.progressbar.setTotalLevels(perTotalCount);
                binding.progressbar.setCurrentLevel(perTotalCount);
                binding.progressbar.setAnimMaxTime(1000);
                binding.tvProgress.setText(100+"%");
                binding.tvProgress.setTextColor(Color.parseColor("#64BB5A"));

            }else {

                binding.progressbar.setTotalLevels(perTotalCount);
                binding.progressbar.setCurrentLevel(yesCount);
                binding.progressbar.setAnimMaxTime(1000);
                binding.tvProgress.setTextColor(Color.parseColor("#1D7BFF"));
                // Integer arithmetic truncates, so 3 finished of 8 gives 300 / 8 = 37, shown as
                // "37%".
                binding.tvProgress.setText(yesCount*100/perTotalCount+"%");

                // The "continue learning" label is set only when some study time has been
                // recorded.
                if (courseBean.getConsumeTime() >0){
                    binding.tvStudy.setText("继续学习");
                }

            }
        }else if (noCount > 0) {
            binding.progressbar.setTotalLevels(perTotalCount);
            binding.progressbar.setCurrentLevel(yesCount);
            binding.progressbar.setAnimMaxTime(1000);
            binding.tvProgress.setTextColor(Color.parseColor("#1D7BFF"));
            binding.tvProgress.setText(yesCount * 100 / perTotalCount + "%");
            if (courseBean.getConsumeTime() > 0) {
                binding.tvStudy.setText("继续学习");
            }
        }else if (yesCount == 0 && noCount == 0){
            // The bar is emptied, since a recycled row may still show another course's progress.
            binding.progressbar.setCurrentLevel(0);
            binding.tvStudy.setText("未开始学习");
            binding.tvProgress.setTextColor(Color.parseColor("#999999"));
            binding.tvProgress.setText(0+"%");
        }


        // The listener is checked at bind time, so a listener set later reaches only rows bound
        // after that.
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports the position captured when this row was bound, not a position looked
                    // up at click time.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view,int position);
    }

    private MineCourseListAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(MineCourseListAdapter.OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
