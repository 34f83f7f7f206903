/*
 * Fills the four view fields of a LearnFinishFragment from the inflated layout on bind, and sets
 * them back to null on unbind.
 */
package com.lannemex.myapplication.fragment;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class LearnFinishFragment$$ViewBinder<T extends LearnFinishFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView makes a missing id fail here, with the field name in the message,
        // instead of leaving a null field to fail later.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mEmpty = finder.castView(finder.findRequiredView(source, R.id.empty, "field 'mEmpty'"), R.id.empty, "field 'mEmpty'");
        target.mShow = finder.castView(finder.findRequiredView(source, R.id.show, "field 'mShow'"), R.id.show, "field 'mShow'");
    }

    @Override
    public void unbind(T target) {

        // Dropping these references lets the old view tree be released.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmpty = null;
        target.mShow = null;

    }
}
