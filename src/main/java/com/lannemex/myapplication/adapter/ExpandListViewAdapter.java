/*
 * Builds a course catalogue for an ExpandableListView: each group is a chapter (CurrCatalogsBean),
 * and its children are that chapter's periods, both read straight from the list passed in.
 * getGroupView shows the chapter title. getChildView shows a period's name with a state line built
 * from duration, free flag and progress, and wires the row's test button to the listener. Views
 * are reused through convertView, so every call sets each shown value again.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.CouseDetailBean;

import java.util.List;

/**
 * 课程目录：分组为章节，子项为课时
 */
public class ExpandListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * The caller's list of chapters, not a copy; every getter indexes into it and each chapter's
     * getPeriods().
     */
    private List<CouseDetailBean.CurrInfoBean.CurrCatalogsBean> mDatas;
    private OnTestClickLitener mOnTestClickLitener;

    public ExpandListViewAdapter(Context context, List<CouseDetailBean.CurrInfoBean.CurrCatalogsBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnTestClickLitener(OnTestClickLitener listener) {
        this.mOnTestClickLitener = listener;
    }

    /**
     * 练习按钮：groupPosition 为章节下标，childPosition 为课时下标
     */
    public interface OnTestClickLitener {
        void onTestClick(View view, int groupPosition, int childPosition);
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that chapter's period list, so a chapter with no periods
        // shows as a group that expands to nothing.
        return mDatas.get(groupPosition).getPeriods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getPeriods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returning false tells the list not to rely on them
        // across data changes, and child ids restart at 0 in each group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no view is handed back for reuse; a reused view still gets its
            // title set below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mulu_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(mDatas.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mulu_child_item, parent, false);
        }
        CouseDetailBean.CurrInfoBean.CurrCatalogsBean.PeriodsBean bean = mDatas.get(groupPosition).getPeriods().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        // Splits duration into duration / 60 and duration % 60, each padded to two digits: 125
        // gives "02:05", and 3725 gives "62:05".
        String state = String.format("%02d:%02d", bean.getDuration() / 60, bean.getDuration() % 60);
        if (bean.getIsFree() == 1) {
            state += "  免费";
        }
        // Completion is checked before partial progress, so a finished period shows 已学完 even when
        // studyLength is set; otherwise studyLength / 60 rounds down, so 90 gives 已学1分钟 and 59
        // adds nothing.
        if (bean.getIsComplete() == 1) {
            state += "  已学完";
        } else if (bean.getStudyLength() > 0) {
            state += "  已学" + (bean.getStudyLength() / 60) + "分钟";
        }
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(state);
        // The listener is set on every call, new view or reused, so the captured group and child
        // positions always match the row now shown.
        convertView.findViewById(R.id.bt_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTestClickLitener != null) {
                    mOnTestClickLitener.onTestClick(v, groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver child click events.
        return true;
    }
}
