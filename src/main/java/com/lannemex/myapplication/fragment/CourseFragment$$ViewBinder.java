/*
 * Wires the four views of the course list layout into CourseFragment's fields: the RecyclerView,
 * the empty-state layout, the FrameLayout shown when there is data, and the refresh layout. Each
 * lookup by id fails if the view is absent, and the view is then cast to the field's type. unbind
 * sets all four fields back to null, and the fragment calls it from onDestroyView.
 */
package com.lannemex.myapplication.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
        target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
        view = finder.findRequiredView(source, R.id.show, "field 'mShow'");
        target.mShow = finder.castView(view, R.id.show, "field 'mShow'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mEmpty = null;
        target.mShow = null;
        target.mRefreshLayout = null;
    }
}
