/*
 * Gives typed access to twelve views of the course detail screen and its root, including the video
 * player view. Building goes through bind, which checks the root's layout tag, then the
 * constructor, which fills each field from its slot, stores the binding on the root and sets a
 * dirty bit. That bit is all the state: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it under the binding's lock, without writing to any view.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.video.views.CoverVideoPlayerView;

/**
 * Binding for activity_course_detail: the player, the course header, the tab indicators and the
 * buy bar.
 */
public class ActivityCourseDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // Slot 0 holds the root.
        sViewsWithIds.put(R.id.cv_video_view, 1);
        // Each number is the index the constructor reads for that field; renumbering here without
        // changing the matching cast mixes up views or fails with a ClassCastException.
        sViewsWithIds.put(R.id.tv_topic, 2);
        sViewsWithIds.put(R.id.iv_bixiu_2, 3);
        sViewsWithIds.put(R.id.tv_jiangshi, 4);
        sViewsWithIds.put(R.id.rg_tabs, 5);
        sViewsWithIds.put(R.id.iv_1, 6);
        sViewsWithIds.put(R.id.iv_2, 7);
        sViewsWithIds.put(R.id.iv_3, 8);
        sViewsWithIds.put(R.id.lay_buy, 9);
        sViewsWithIds.put(R.id.tv_renminbi, 10);
        sViewsWithIds.put(R.id.tv_price, 11);
        sViewsWithIds.put(R.id.tv_buy, 12);
    }
    // views
    @NonNull
    public final CoverVideoPlayerView cvVideoView;
    @NonNull
    public final RelativeLayout iv1;
    @NonNull
    public final RelativeLayout iv2;
    @NonNull
    public final RelativeLayout iv3;
    @NonNull
    public final ImageView ivBixiu2;
    @NonNull
    public final LinearLayout layBuy;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioGroup rgTabs;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvJiangshi;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRenminbi;
    @NonNull
    public final TextView tvTopic;

    public ActivityCourseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root in 0 and the twelve ids in 1 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // The player field is typed as CoverVideoPlayerView, so the layout must hold that class at
        // cv_video_view or this cast throws.
        this.cvVideoView = (CoverVideoPlayerView) bindings[1];
        // iv1 to iv3 are cast to RelativeLayout here, not ImageView as in the class detail
        // binding, so the layout's views at those ids must be RelativeLayouts.
        this.iv1 = (RelativeLayout) bindings[6];
        this.iv2 = (RelativeLayout) bindings[7];
        this.iv3 = (RelativeLayout) bindings[8];
        this.ivBixiu2 = (ImageView) bindings[3];
        this.layBuy = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag checked in bind before setRootTag puts this binding on the root
        // view.
        this.mboundView0.setTag(null);
        this.rgTabs = (RadioGroup) bindings[5];
        this.tvBuy = (TextView) bindings[12];
        this.tvJiangshi = (TextView) bindings[4];
        this.tvPrice = (TextView) bindings[11];
        this.tvRenminbi = (TextView) bindings[10];
        this.tvTopic = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; bit 0 alone is used.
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
        // Accepts any variable id and drops the value, returning true each time.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means an invalidateAll that
            // runs afterwards leaves them nonzero again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil with a parent lets the root take that parent's layout
        // params and attach only when attachToRoot is true.
        return (ActivityCourseDetailBinding)DataBindingUtil.<ActivityCourseDetailBinding>inflate(inflater, com.lannemex.myapplication.R.layout.activity_course_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the root gets no parent layout params, and then
        // checks its tag through bind.
        return bind(inflater.inflate(com.lannemex.myapplication.R.layout.activity_course_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag layout/activity_course_detail_0 passes; a view inflated from another layout
        // throws here before any cast is tried.
        if (!"layout/activity_course_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseDetailBinding(bindingComponent, view);
    }
}
