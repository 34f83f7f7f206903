/*
 * Connects the more_bottom_dialog_layout layout to three typed Button fields, so a dialog can
 * attach click handlers without searching the tree. The static inflate overloads either go through
 * DataBindingUtil or inflate the layout without a parent and pass it to bind. bind checks the
 * root's layout tag and builds the binding, whose constructor maps the tree into a four-slot
 * array. Since nothing in the layout is bound to data, the dirty-flag methods only set, report and
 * clear a single pending bit.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannemex.myapplication.R;

public class MoreBottomDialogLayoutBinding extends ViewDataBinding {

    /**
     * There are no included layouts to pass to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Ids collect, share and cancel_btn take slots 1, 2 and 3, and slot 0 is the root, so
     * mapBindings is told 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collect, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.cancel_btn, 3);
    }
    // views
    @NonNull
    public final Button cancelBtn;
    @NonNull
    public final Button collect;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button share;

    /**
     * Called by bind after the tag check; root must be the top view of this layout.
     */
    public MoreBottomDialogLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, the button with R.id.share is found while walking under root and stored at
        // bindings[2], and the next lines read it from there.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancelBtn = (Button) bindings[3];
        this.collect = (Button) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapping is done; the same view cannot then
        // pass bind's tag check again.
        this.mboundView0.setTag(null);
        this.share = (Button) bindings[2];
        // Saves this binding on the root view for later lookup.
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 1 is enough because only one flag bit is ever used.
                mDirtyFlags = 0x1L;
        }
        // Requests the rebind after leaving the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial all-ones value, means a rebind is still
            // waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields registered in the super call, nothing here ever reports a change.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; any id is answered with true and the value is not
        // kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flag together under the lock, which ends the pending state that
            // invalidateAll began.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MoreBottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component for callers that do not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MoreBottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates more_bottom_dialog_layout under the given parent and returns it
        // as this binding type.
        return (MoreBottomDialogLayoutBinding)DataBindingUtil.<MoreBottomDialogLayoutBinding>inflate(inflater, com.lannemex.myapplication.R.layout.more_bottom_dialog_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MoreBottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MoreBottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so its root layout params stay unset until a
        // caller attaches it.
        return bind(inflater.inflate(com.lannemex.myapplication.R.layout.more_bottom_dialog_layout, null, false), bindingComponent);
    }
    @NonNull
    public static MoreBottomDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MoreBottomDialogLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly layout/more_bottom_dialog_layout_0 and puts
        // the tag it found in the exception message.
        if (!"layout/more_bottom_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoreBottomDialogLayoutBinding(bindingComponent, view);
    }
}
