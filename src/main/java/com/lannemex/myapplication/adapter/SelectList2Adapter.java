/*
 * Second-level list: same rows as SelectList1Adapter, showing each option's label, but starting at
 * -1 so no row is highlighted.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;

import com.lannemex.myapplication.bean.ChildBean;

import java.util.List;

/**
 * 选择分类：二级分类列表，点击前没有选中项
 */
public class SelectList2Adapter extends SelectList1Adapter {

    public SelectList2Adapter(Context context, List<ChildBean.OptionsBean> datas) {
        super(context, datas);
        selectedPosition = -1;
    }
}
