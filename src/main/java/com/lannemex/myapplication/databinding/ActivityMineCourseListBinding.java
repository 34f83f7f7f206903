/*
 * Wraps an inflated activity_mine_course_list view tree and exposes its four id'd views as typed
 * fields, which mapBindings finds in one pass. The static inflate methods inflate the layout and
 * hand the root to bind, which checks the root's tag before constructing. The constructor then
 * clears that tag and marks the binding dirty. With no variables or expressions, the dirty-flag
 * methods only track whether a rebind is pending: invalidateAll sets a flag and requests a rebind,
 * and executeBindings clears it.
 */
package com.lannemex.myapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;

/**
 * Binding for activity_mine_course_list: the refreshable course list and its empty view. Written
 * like the generated bindings beside it; the layout's root carries the tag
 * layout/activity_mine_course_list_0 by hand.
 */
public class ActivityMineCourseListBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.show, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.empty, 4);
    }
    // views
    @NonNull
    public final RelativeLayout empty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BdSmartRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout show;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMineCourseListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots are the root plus the four ids in sViewsWithIds. The casts below rely on
        // those ids naming views of exactly these classes in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.show = (FrameLayout) bindings[1];
        this.refreshLayout = (BdSmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.empty = (RelativeLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so calling bind on this same view again fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single bit 1 and asks for a rebind, so
        // hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // executeBindings swaps the flags under the same lock, so a flag set here is not lost
        // between its read and its clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any id, stores nothing and returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags as one step; this layout has no expressions, so nothing is
        // bound from them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityMineCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMineCourseListBinding)DataBindingUtil.<ActivityMineCourseListBinding>inflate(inflater, com.lannemex.myapplication.R.layout.activity_mine_course_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMineCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's XML layout params are not
        // applied until the view is added somewhere.
        return bind(inflater.inflate(com.lannemex.myapplication.R.layout.activity_mine_course_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMineCourseListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineCourseListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, or a root already bound (its tag cleared), with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_mine_course_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineCourseListBinding(bindingComponent, view);
    }
}
