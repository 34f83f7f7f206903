/*
 * Shows recommended courses in a RecyclerView, one data-bound row per
 * ClassInfoBean.DataBean.RecommendCourseBean. onCreateViewHolder inflates the
 * recommended_courses_fragment_item binding inside a BaseViewHolder. onBindViewHolder casts back
 * to that binding, loads the cover with Glide and sets the title. It shows a free label or a
 * numeric price with its unit. An optional OnItemClickLitener receives taps with the row view and
 * the bound position.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.base.BaseViewHolder;
import com.lannemex.myapplication.bean.ClassInfoBean;
import com.lannemex.myapplication.databinding.RecommendedCoursesFragmentItemBinding;

import java.util.List;

public class RecommendedCoursesFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ClassInfoBean.DataBean.RecommendCourseBean> mDatas;
    private Context context;

    /**
     * The list is kept by reference; changes made by the caller appear only after the adapter is
     * notified.
     */
    public RecommendedCoursesFragmentAdapter(Context context, List<ClassInfoBean.DataBean.RecommendCourseBean> mDatas) {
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
        RecommendedCoursesFragmentItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.recommended_courses_fragment_item, parent, false);
        return new BaseViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position)
    {

        // Relies on every holder coming from onCreateViewHolder, which always wraps this binding
        // type.
        RecommendedCoursesFragmentItemBinding binding = (RecommendedCoursesFragmentItemBinding) ((BaseViewHolder) viewHolder).binding;

        final ClassInfoBean.DataBean.RecommendCourseBean courseBean = mDatas.get(position);

        // The placeholder and error image both replace a recycled row's old cover while the new
        // one loads or if it fails.
        Glide.with(context)
                .load(courseBean.getAvatar())
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .into(binding.ivImage);

        binding.tvTitle.setText(courseBean.getCurName());
        // Only an exact 0.0 counts as free. For example, a price of 9.9 is shown as "9.9" with the
        // unit visible, while 0.0 shows "免费" and removes the unit with GONE.
        if (courseBean.getPrice() == 0.0){
            binding.price.setText("免费");
            binding.priceUnit.setVisibility(View.GONE);
        }else {
            binding.price.setText(""+courseBean.getPrice());
            binding.priceUnit.setVisibility(View.VISIBLE);
        }

        // A listener set after binding reaches only rows bound afterwards.
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports the position captured at bind time.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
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
