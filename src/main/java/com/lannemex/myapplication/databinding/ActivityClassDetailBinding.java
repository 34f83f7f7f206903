/*
 * Holds typed references to sixteen views of the class detail screen and its root, found once when
 * the binding is built. bind checks the root's layout tag before constructing; the constructor
 * fills each field from its slot, records the binding on the root and marks it dirty. The dirty
 * flag is the only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the binding's lock, and no view values are written.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannemex.myapplication.R;

/**
 * Binding for activity_class_detail: the class header, the three tabs with their underlines and
 * the sign-up bar. Written like the generated bindings beside it; the layout's root carries the
 * tag layout/activity_class_detail_0 by hand.
 */
public class ActivityClassDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // The numbers are slots in the array mapBindings returns; slot 0 is the root, so the ids
        // take 1 to 16 and each constructor cast must read the slot given here.
        sViewsWithIds.put(R.id.cv_video_view, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.youhuijia, 3);
        sViewsWithIds.put(R.id.yuanjia, 4);
        sViewsWithIds.put(R.id.way, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.count, 7);
        sViewsWithIds.put(R.id.rg_tabs, 8);
        sViewsWithIds.put(R.id.rb_1, 9);
        sViewsWithIds.put(R.id.rb_2, 10);
        sViewsWithIds.put(R.id.rb_3, 11);
        sViewsWithIds.put(R.id.iv_1, 12);
        sViewsWithIds.put(R.id.iv_2, 13);
        sViewsWithIds.put(R.id.iv_3, 14);
        sViewsWithIds.put(R.id.lay_buy, 15);
        sViewsWithIds.put(R.id.tv_buy, 16);
    }
    // views
    @NonNull
    public final TextView count;
    @NonNull
    public final ImageView cvVideoView;
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final ImageView iv3;
    @NonNull
    public final LinearLayout layBuy;
    @NonNull
    public final RadioButton rb1;
    @NonNull
    public final RadioButton rb2;
    @NonNull
    public final RadioButton rb3;
    @NonNull
    public final RadioGroup rgTabs;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView way;
    @NonNull
    public final TextView youhuijia;
    @NonNull
    public final TextView yuanjia;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityClassDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 is the array size, slot 0 for the root plus the sixteen ids above; every slot listed
        // there must stay below this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cvVideoView = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.youhuijia = (TextView) bindings[3];
        this.yuanjia = (TextView) bindings[4];
        this.way = (TextView) bindings[5];
        this.time = (TextView) bindings[6];
        this.count = (TextView) bindings[7];
        this.rgTabs = (RadioGroup) bindings[8];
        this.rb1 = (RadioButton) bindings[9];
        this.rb2 = (RadioButton) bindings[10];
        this.rb3 = (RadioButton) bindings[11];
        this.iv1 = (ImageView) bindings[12];
        this.iv2 = (ImageView) bindings[13];
        this.iv3 = (ImageView) bindings[14];
        this.layBuy = (LinearLayout) bindings[15];
        this.tvBuy = (TextView) bindings[16];
        // The root is cast to LinearLayout, so a layout with another root type fails here with a
        // ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has done its job in bind, so it is cleared from the root before
        // setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; 0x1 replaces the all-ones start value, and any nonzero value
                // counts as pending.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps nothing; the value passed is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step, so an invalidateAll that runs
            // afterwards sets them again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the root takes that parent's layout params and is attached only
        // when attachToRoot is true.
        return (ActivityClassDetailBinding)DataBindingUtil.<ActivityClassDetailBinding>inflate(inflater, com.lannemex.myapplication.R.layout.activity_class_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so no parent layout params apply, then goes
        // through bind and its tag check.
        return bind(inflater.inflate(com.lannemex.myapplication.R.layout.activity_class_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, fails here; a null tag gives the message
        // "view tag isn't correct on view:null".
        if (!"layout/activity_class_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassDetailBinding(bindingComponent, view);
    }
}
