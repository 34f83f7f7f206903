package com.lannemex.myapplication.adapter;

import android.content.Context;

import com.lannemex.myapplication.bean.ActivityEntity;

import java.util.List;

/**
 * 活动搜索结果: the same rows as the sign-up tabs, with the badge taken from each activity.
 */
public class HuoDongSearchAdapter extends HuoDongBaoMingAdapter {

    public HuoDongSearchAdapter(Context context, List<ActivityEntity.ActivitysBean> mDatas) {
        super(context, mDatas, "");
    }
}
