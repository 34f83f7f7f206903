/*
 * Wraps one inflated mine_class_list_item view and holds its four text views as fields, so a list
 * adapter can fill them directly. The static inflate and bind methods create an instance. The
 * constructor maps the view tree into a five-slot array and reads the fields out of it. There are
 * no variables, so the only binding state is a dirty flag that invalidateAll sets,
 * hasPendingBindings checks and executeBindings resets.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannemex.myapplication.R;

public class MineClassListItemBinding extends ViewDataBinding {

    /**
     * Null because this layout brings in no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Id-to-slot table for mapBindings. Slots 1 to 4 hold title, time, count and way, and slot 0
     * is the root, which makes 5 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.count, 3);
        sViewsWithIds.put(R.id.way, 4);
    }
    // views
    @NonNull
    public final TextView count;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView way;

    /**
     * Callers normally reach this through bind, which first checks the root's layout tag.
     */
    public MineClassListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The view count of 5 must cover the highest slot in sViewsWithIds (4) plus the root slot.
        // For example, the view with id R.id.count ends up at bindings[3] and becomes the count
        // field.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.count = (TextView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is removed once it has been mapped; a second direct bind on this
        // view will no longer match the expected tag.
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[2];
        this.title = (TextView) bindings[1];
        this.way = (TextView) bindings[4];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // The constructor ends by scheduling a first binding pass, leaving the flag non-zero until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the start value of all ones with 1; either value means pending to
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later; this happens outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so a change notice never marks the binding dirty.
        return false;
    }

    /**
     * The binding has no variables to set, and it returns true for any id without keeping the
     * value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flag together, so hasPendingBindings turns false once this pass
        // has started.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MineClassListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Leaves out the component argument by using the default one from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineClassListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the layout id to DataBindingUtil, which inflates it and returns the binding cast
        // to this type.
        return (MineClassListItemBinding)DataBindingUtil.<MineClassListItemBinding>inflate(inflater, com.lannemex.myapplication.R.layout.mine_class_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MineClassListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineClassListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then goes through bind for the tag
        // check.
        return bind(inflater.inflate(com.lannemex.myapplication.R.layout.mine_class_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static MineClassListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineClassListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly the tag layout/mine_class_list_item_0 causes a RuntimeException
        // that shows the tag it found.
        if (!"layout/mine_class_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineClassListItemBinding(bindingComponent, view);
    }
}
