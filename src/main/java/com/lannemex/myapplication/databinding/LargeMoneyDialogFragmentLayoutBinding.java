/*
 * Gives typed access to the views of the large_money_dialog_fragment_layout layout, so callers
 * reach its text views and rows without id lookups. An instance comes from one of the static
 * inflate or bind methods. The constructor has the library walk the view tree once, storing each
 * listed view at a fixed slot, and then copies those slots into the typed fields. The layout binds
 * no variables or observed fields, so the dirty flag only records that a rebind was asked for:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannemex.myapplication.R;

public class LargeMoneyDialogFragmentLayoutBinding extends ViewDataBinding {

    /**
     * No included layouts are mapped for this layout, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root view, so the ids take slots 1 to 8 and the array needs 9 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lay_shoukuanfang, 1);
        sViewsWithIds.put(R.id.shoukuanfang, 2);
        sViewsWithIds.put(R.id.lay_zhanghao, 3);
        sViewsWithIds.put(R.id.zhanghao, 4);
        sViewsWithIds.put(R.id.lay_kaihuhang, 5);
        sViewsWithIds.put(R.id.kaihuhang, 6);
        sViewsWithIds.put(R.id.bt_exit, 7);
        sViewsWithIds.put(R.id.bt_continue, 8);
    }
    // views
    @NonNull
    public final TextView btContinue;
    @NonNull
    public final TextView btExit;
    @NonNull
    public final TextView kaihuhang;
    @NonNull
    public final LinearLayout layKaihuhang;
    @NonNull
    public final LinearLayout layShoukuanfang;
    @NonNull
    public final LinearLayout layZhanghao;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView shoukuanfang;
    @NonNull
    public final TextView zhanghao;

    /**
     * Expects root to still carry its layout tag; the bind method checks this before it calls
     * here.
     */
    public LargeMoneyDialogFragmentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once. For example, the view with id R.id.bt_continue lands in
        // bindings[8] because sViewsWithIds maps that id to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btContinue = (TextView) bindings[8];
        this.btExit = (TextView) bindings[7];
        this.kaihuhang = (TextView) bindings[6];
        this.layKaihuhang = (LinearLayout) bindings[5];
        this.layShoukuanfang = (LinearLayout) bindings[1];
        this.layZhanghao = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root after mapping, so passing this same view to bind again
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.shoukuanfang = (TextView) bindings[2];
        this.zhanghao = (TextView) bindings[4];
        // Links the root view to this binding object, so the library can find the binding from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or observed fields to track one
                // by one.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the instance monitor is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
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
     * The layout declares no variables; each id gets true back and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, so an invalidateAll that runs after the
        // reset stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes the default component from DataBindingUtil, which is null unless the app has set one.
     */
    @NonNull
    public static LargeMoneyDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LargeMoneyDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one call; with a parent given and attachToRoot
        // false, the parent still supplies the root's layout params.
        return (LargeMoneyDialogFragmentLayoutBinding)DataBindingUtil.<LargeMoneyDialogFragmentLayoutBinding>inflate(inflater, com.lannemex.myapplication.R.layout.large_money_dialog_fragment_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LargeMoneyDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LargeMoneyDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params on the root element are not applied until
        // a caller adds the view to a parent.
        return bind(inflater.inflate(com.lannemex.myapplication.R.layout.large_money_dialog_fragment_layout, null, false), bindingComponent);
    }
    @NonNull
    public static LargeMoneyDialogFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LargeMoneyDialogFragmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged exactly layout/large_money_dialog_fragment_layout_0 passes; a view
        // from another layout, or one already bound here with its tag cleared, is rejected with
        // its tag in the message.
        if (!"layout/large_money_dialog_fragment_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LargeMoneyDialogFragmentLayoutBinding(bindingComponent, view);
    }
}
