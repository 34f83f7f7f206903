/*
 * Wires MuLuFragment's two view fields to the views with the matching ids in the inflated layout,
 * and nulls them again on unbind.
 */
package com.lannemex.myapplication.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;

public class MuLuFragment$$ViewBinder<T extends MuLuFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
        target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
        view = finder.findRequiredView(source, R.id.expandableListView, "field 'mExpandableListView'");
        target.mExpandableListView = finder.castView(view, R.id.expandableListView, "field 'mExpandableListView'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind in the fragment's onDestroyView lands here, so no view stays
        // referenced after the fragment's view is gone.
        target.mEmpty = null;
        target.mExpandableListView = null;
    }
}
