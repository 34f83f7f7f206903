/*
 * Binds the recommended_courses_fragment_item layout and keeps its image, title and two price text
 * views as fields, along with the RelativeLayout that holds them. Instances come from the static
 * inflate methods or from bind on an already inflated view that still has its layout tag. The
 * constructor maps the view tree into a six-slot array and casts each slot to its field, including
 * the project's AngleImageView. There are no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one flag under the instance lock.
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
import com.lannemex.myapplication.view.AngleImageView;

public class RecommendedCoursesFragmentItemBinding extends ViewDataBinding {

    /**
     * Left null because mapBindings has no included layouts to handle here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Ids rl_1, iv_image, tv_title, price_unit and price get slots 1 to 5; slot 0 is the root, so
     * the array size is 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_1, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.price_unit, 4);
        sViewsWithIds.put(R.id.price, 5);
    }
    // views
    @NonNull
    public final AngleImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView priceUnit;
    @NonNull
    public final RelativeLayout rl1;
    @NonNull
    public final TextView tvTitle;

    /**
     * bind checks the root's layout tag before it reaches this constructor.
     */
    public RecommendedCoursesFragmentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the views under root into the slots from the table. For example, the view with
        // R.id.price_unit is stored at bindings[4] and then read into priceUnit.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Throws ClassCastException if slot 2 holds a view that is not an AngleImageView.
        this.ivImage = (AngleImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so binding this same view again fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.price = (TextView) bindings[5];
        this.priceUnit = (TextView) bindings[4];
        // rl1 is mapped at slot 1 only because sViewsWithIds lists rl_1; an id left out of the
        // table gets no field.
        this.rl1 = (RelativeLayout) bindings[1];
        this.tvTitle = (TextView) bindings[3];
        // Attaches this binding to the root view so the binding can be found from it.
        setRootTag(root);
        // Leaves a rebind pending as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is set, since no variable changes need to be told apart.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock and schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any non-zero flag; the field starts at all ones, which also counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the super call passes 0), so field changes never mark
        // the binding dirty.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout binds no variables; the method returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flag happen in one locked step, so a request made during the
            // pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static RecommendedCoursesFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommendedCoursesFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the item layout, attaches it to root if asked, and returns the
        // typed binding.
        return (RecommendedCoursesFragmentItemBinding)DataBindingUtil.<RecommendedCoursesFragmentItemBinding>inflate(inflater, com.lannemex.myapplication.R.layout.recommended_courses_fragment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecommendedCoursesFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommendedCoursesFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent; a list adapter usually uses the overload with a parent so
        // that the item's layout params are applied.
        return bind(inflater.inflate(com.lannemex.myapplication.R.layout.recommended_courses_fragment_item, null, false), bindingComponent);
    }
    @NonNull
    public static RecommendedCoursesFragmentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommendedCoursesFragmentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag layout/recommended_courses_fragment_item_0 is accepted; any other tag,
        // including null, triggers a RuntimeException that names it.
        if (!"layout/recommended_courses_fragment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendedCoursesFragmentItemBinding(bindingComponent, view);
    }
}
