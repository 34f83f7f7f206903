/*
 * Binds the mine_course_list_item layout and exposes its image, progress bar, status icon and text
 * views as typed fields for the code that fills each course row. The inflate methods create the
 * views and then come back through bind, which checks the root's layout tag before it constructs
 * the binding. The constructor gets a ten-slot array from mapBindings and casts each slot to its
 * field type, including the project's own view classes. No data is bound, so the dirty flag only
 * tracks whether a rebind request is still waiting.
 */
package com.lannemex.myapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.view.LevelProgressBar;
import com.lannemex.myapplication.view.TopAngleImageView;

public class MineCourseListItemBinding extends ViewDataBinding {

    /**
     * No included layouts take part in mapping, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Each listed id gets its own slot from 1 to 9, and slot 0 is the root, so the array has 10
     * entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_totaltime, 3);
        sViewsWithIds.put(R.id.tv_totalCount, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.tv_progress, 6);
        sViewsWithIds.put(R.id.iv_status, 7);
        sViewsWithIds.put(R.id.tv_type, 8);
        sViewsWithIds.put(R.id.tv_study, 9);
    }
    // views
    @NonNull
    public final TopAngleImageView ivImg;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LevelProgressBar progressbar;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvStudy;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalCount;
    @NonNull
    public final TextView tvTotaltime;
    @NonNull
    public final TextView tvType;

    /**
     * Needs a root view that still has its layout tag; bind makes sure of that.
     */
    public MineCourseListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the array from the tree under root. For example, the view with R.id.progressbar
        // goes to bindings[5] because the table maps that id to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The casts assume the layout declares the matching classes; if the view in slot 1 is not
        // a TopAngleImageView, this line throws ClassCastException.
        this.ivImg = (TopAngleImageView) bindings[1];
        this.ivStatus = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root is mapped its tag is cleared, so the tag check in bind fails if the same
        // view is bound again.
        this.mboundView0.setTag(null);
        // LevelProgressBar is a project view class; the cast ties this field to whatever the
        // layout puts in slot 5.
        this.progressbar = (LevelProgressBar) bindings[5];
        this.tvProgress = (TextView) bindings[6];
        this.tvStudy = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[2];
        this.tvTotalCount = (TextView) bindings[4];
        this.tvTotaltime = (TextView) bindings[3];
        this.tvType = (TextView) bindings[8];
        // Records this binding on the root view so the binding can be recovered from it.
        setRootTag(root);
        // Flags the binding as dirty and asks for a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since there are no variables whose changes need separate
                // bits.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag bit is set; before construction finishes the flag holds
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so no field change is ever reported as needing
        // a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables; the method accepts any id, returns true and keeps
        // nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flag to 0 under the lock; an invalidateAll after this point sets it again and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MineCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil takes care of inflating, optional attaching to root and binding in a
        // single call.
        return (MineCourseListItemBinding)DataBindingUtil.<MineCourseListItemBinding>inflate(inflater, com.lannemex.myapplication.R.layout.mine_course_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MineCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout params on the root element are dropped until the view is
        // added to a parent.
        return bind(inflater.inflate(com.lannemex.myapplication.R.layout.mine_course_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static MineCourseListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineCourseListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Checks the root's tag against layout/mine_course_list_item_0 and throws a
        // RuntimeException naming the tag it found if they differ.
        if (!"layout/mine_course_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineCourseListItemBinding(bindingComponent, view);
    }
}
