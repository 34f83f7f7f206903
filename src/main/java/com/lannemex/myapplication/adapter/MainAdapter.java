/*
 * Builds the home screen's list of course sections, each row holding a title, a "more" link and a
 * nested vertical RecyclerView of that section's courses. Each ViewHolder owns its own course list
 * and nested ZixunAdapter; a bind copies the section's classifys into that list, creates the
 * nested adapter on the holder's first bind and only notifies it on later binds. Tapping a nested
 * course starts CourseDetailActivity with the course UUID, and tapping "more" starts
 * CourseMoreActivity with a ClassifyBean set to the section's code and name. An optional listener
 * set through setOnItemClickLitener also receives whole-row taps.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.activity.CourseDetailActivity;
import com.lannemex.myapplication.activity.CourseMoreActivity;
import com.lannemex.myapplication.bean.ClassifyBean;
import com.lannemex.myapplication.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater mInflater;
    List<HomeBean.BoutiqueCurrsBean> mDatas;
    Context mContext;
    /**
     * Overwritten with a new manager each time a holder gets its first nested adapter; each nested
     * RecyclerView keeps the manager it was given.
     */
    LinearLayoutManager linearLayoutManager;
    private OnItemClickLitener mOnItemClickLitener;

    public MainAdapter(Context context, List<HomeBean.BoutiqueCurrsBean> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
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
        // main_item holds the section title, the "more" layout and the nested RecyclerView.
        View v = mInflater.inflate(R.layout.main_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        holder.title = v.findViewById(R.id.title);
        holder.more = v.findViewById(R.id.lay_more);
        holder.root = v.findViewById(R.id.root);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final ViewHolder holder = (ViewHolder) viewHolder;
        final HomeBean.BoutiqueCurrsBean bean = mDatas.get(position);
        holder.title.setText(bean.getName());

        // The holder's list is cleared and refilled in place because the nested adapter was built
        // on this same list object, so it sees the new section's courses.
        holder.list.clear();
        holder.list.addAll(bean.getClassifys());

        // A holder gets its nested adapter and layout manager only once; a recycled holder just
        // calls notifyDataSetChanged after its list is refilled.
        if (holder.adapter == null) {
            holder.adapter = new ZixunAdapter(mContext, holder.list);
            // 1.创建LinearLayoutManager
            linearLayoutManager = new LinearLayoutManager(mContext);
            // 2.设置布局管理器
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.mRecyclerView.setLayoutManager(linearLayoutManager);
            holder.mRecyclerView.setAdapter(holder.adapter);
        } else {
            holder.adapter.notifyDataSetChanged();
        }

        // "More" is hidden when the section has no courses, for example an empty classifys list,
        // and shown otherwise.
        if (holder.list.size() == 0) {
            holder.more.setVisibility(View.GONE);
        } else {
            holder.more.setVisibility(View.VISIBLE);
        }

        // The nested click listener is replaced on each bind so it reads the holder's current
        // list.
        holder.adapter.setOnItemClickLitener(new ZixunAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // The nested position indexes holder.list, which is the same list the nested
                // adapter displays.
                intent.putExtra("curUUID", holder.list.get(position).getUUID());
                // FLAG_ACTIVITY_NEW_TASK allows startActivity to be called on a Context that is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseMoreActivity.class);
                // Only the top-level category code and name come from the section; the second
                // level and the level are empty strings.
                ClassifyBean classifyBean = new ClassifyBean();
                classifyBean.setOneClassify(mDatas.get(position).getCode());
                classifyBean.setOneClassifyName(mDatas.get(position).getName());
                classifyBean.setTwoClassify("");
                classifyBean.setTwoClassifyName("");
                classifyBean.setLevel("");
                classifyBean.setLevelName("");

                // The whole bean goes into the Intent under the key "bean".
                intent.putExtra("bean", classifyBean);
                mContext.startActivity(intent);
            }
        });

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout root;
        RelativeLayout more;
        RecyclerView mRecyclerView;
        ZixunAdapter adapter;
        /**
         * Each holder owns its list, so the nested lists of different rows never share data.
         */
        List<HomeBean.BoutiqueCurrsBean.ClassifysBean> list = new ArrayList();

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
