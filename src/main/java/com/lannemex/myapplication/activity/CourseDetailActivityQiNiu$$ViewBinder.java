/*
 * Connects CourseDetailActivityQiNiu's view fields and click handler to its layout. bind looks up
 * each id in source through ButterKnife's Finder, casts the view to the field's declared type and
 * stores it straight into the target's package-visible field. Seven of those views also get a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked. unbind reverses this
 * by nulling every field bind set, so the activity must call bind before touching any of these
 * fields and must not use them after unbind.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.widget.MediaController;

/**
 * Generic in T so the same binder serves the activity or any subclass of it; the fields it writes
 * must stay non-private in the activity for these direct assignments to compile.
 */
public class CourseDetailActivityQiNiu$$ViewBinder<T extends CourseDetailActivityQiNiu> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view goes through layout lookup, then cast, then an optional listener; the description
     * strings passed along name the field and method and are used for the error raised when an id
     * is absent or the view has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the listener is
        // attached to the same instance that was just stored in the field.
        View view;
        // findRequiredView fails rather than returning null when rb_1 is missing, so the three tab
        // buttons, like every view bound here, must exist in the layout.
        view = finder.findRequiredView(source, R.id.rb_1, "field 'mRb1' and method 'onViewClicked'");
        target.mRb1 = finder.castView(view, R.id.rb_1, "field 'mRb1'");
        // The debouncing base class drops a repeat click that arrives in quick succession, so a
        // fast double tap on a tab runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same onViewClicked, which tells the sources apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_2, "field 'mRb2' and method 'onViewClicked'");
        target.mRb2 = finder.castView(view, R.id.rb_2, "field 'mRb2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_3, "field 'mRb3' and method 'onViewClicked'");
        target.mRb3 = finder.castView(view, R.id.rb_3, "field 'mRb3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click binding are looked up and cast in one expression; a layout view of
        // another type under an id, for example something other than a RadioGroup under rg_tabs,
        // fails the cast here.
        target.mRgTabs = finder.castView(finder.findRequiredView(source, R.id.rg_tabs, "field 'mRgTabs'"), R.id.rg_tabs, "field 'mRgTabs'");
        target.mIv1 = finder.castView(finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'"), R.id.iv_1, "field 'mIv1'");
        target.mIv2 = finder.castView(finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'"), R.id.iv_2, "field 'mIv2'");
        target.mIv3 = finder.castView(finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'"), R.id.iv_3, "field 'mIv3'");
        target.mContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
        target.mTvTopic = finder.castView(finder.findRequiredView(source, R.id.tv_topic, "field 'mTvTopic'"), R.id.tv_topic, "field 'mTvTopic'");
        target.mTvJiangshi = finder.castView(finder.findRequiredView(source, R.id.tv_jiangshi, "field 'mTvJiangshi'"), R.id.tv_jiangshi, "field 'mTvJiangshi'");
        // The star's click also goes to onViewClicked, where it switches the course's collected
        // state.
        view = finder.findRequiredView(source, R.id.iv_star_2, "field 'mIvStar2' and method 'onViewClicked'");
        target.mIvStar2 = finder.castView(view, R.id.iv_star_2, "field 'mIvStar2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvBixiu2 = finder.castView(finder.findRequiredView(source, R.id.iv_bixiu_2, "field 'mIvBixiu2'"), R.id.iv_bixiu_2, "field 'mIvBixiu2'");
        target.mLayBottom = finder.castView(finder.findRequiredView(source, R.id.lay_bottom, "field 'mLayBottom'"), R.id.lay_bottom, "field 'mLayBottom'");
        target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mTvRenminbi = finder.castView(finder.findRequiredView(source, R.id.tv_renminbi, "field 'mTvRenminbi'"), R.id.tv_renminbi, "field 'mTvRenminbi'");
        target.mTvBuy = finder.castView(finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy'"), R.id.tv_buy, "field 'mTvBuy'");
        // Only lay_buy gets a listener; tv_price, tv_renminbi and tv_buy above are bound as fields
        // only.
        view = finder.findRequiredView(source, R.id.lay_buy, "field 'mLayBuy' and method 'onViewClicked'");
        target.mLayBuy = finder.castView(view, R.id.lay_buy, "field 'mLayBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mControllerStopPlay = finder.castView(finder.findRequiredView(source, R.id.controller_stop_play, "field 'mControllerStopPlay'"), R.id.controller_stop_play, "field 'mControllerStopPlay'");
        target.mControllerCurrentTime = finder.castView(finder.findRequiredView(source, R.id.controller_current_time, "field 'mControllerCurrentTime'"), R.id.controller_current_time, "field 'mControllerCurrentTime'");
        target.mControllerProgressBar = finder.castView(finder.findRequiredView(source, R.id.controller_progress_bar, "field 'mControllerProgressBar'"), R.id.controller_progress_bar, "field 'mControllerProgressBar'");
        target.mControllerEndTime = finder.castView(finder.findRequiredView(source, R.id.controller_end_time, "field 'mControllerEndTime'"), R.id.controller_end_time, "field 'mControllerEndTime'");
        target.mFullScreenImage = finder.castView(finder.findRequiredView(source, R.id.full_screen_image, "field 'mFullScreenImage'"), R.id.full_screen_image, "field 'mFullScreenImage'");
        target.mCoverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'mCoverImage'"), R.id.cover_image, "field 'mCoverImage'");
        target.mCoverStopPlay = finder.castView(finder.findRequiredView(source, R.id.cover_stop_play, "field 'mCoverStopPlay'"), R.id.cover_stop_play, "field 'mCoverStopPlay'");
        target.mLoadingView = finder.castView(finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'"), R.id.loading_view, "field 'mLoadingView'");
        // video_texture_view is the player view itself, while video_view, bound further down as
        // mVideoView, is the FrameLayout the activity moves between its portrait and landscape
        // hosts.
        target.mCurVideoView = finder.castView(finder.findRequiredView(source, R.id.video_texture_view, "field 'mCurVideoView'"), R.id.video_texture_view, "field 'mCurVideoView'");
        target.mLayPortrait = finder.castView(finder.findRequiredView(source, R.id.lay_portrait, "field 'mLayPortrait'"), R.id.lay_portrait, "field 'mLayPortrait'");
        target.mLayTtp = finder.castView(finder.findRequiredView(source, R.id.lay_ttp, "field 'mLayTtp'"), R.id.lay_ttp, "field 'mLayTtp'");
        // Its click goes to onViewClicked, which either returns to portrait or leaves the page.
        view = finder.findRequiredView(source, R.id.landscape_back_image_btn, "field 'mLandscapeBackImageBtn' and method 'onViewClicked'");
        target.mLandscapeBackImageBtn = finder.castView(view, R.id.landscape_back_image_btn, "field 'mLandscapeBackImageBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // MediaController here is the app's own widget class from the widget package, not the
        // Android framework one.
        target.mMediaController = finder.castView(finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'"), R.id.media_controller, "field 'mMediaController'");
        target.mTopRoot = finder.castView(finder.findRequiredView(source, R.id.top_root, "field 'mTopRoot'"), R.id.top_root, "field 'mTopRoot'");
        target.mPortraitLayout = finder.castView(finder.findRequiredView(source, R.id.portrait_layout, "field 'mPortraitLayout'"), R.id.portrait_layout, "field 'mPortraitLayout'");
        target.mLandscapeLayout = finder.castView(finder.findRequiredView(source, R.id.landscape_layout, "field 'mLandscapeLayout'"), R.id.landscape_layout, "field 'mLandscapeLayout'");
        target.mVideoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
        view = finder.findRequiredView(source, R.id.lay_test, "field 'mLayTest' and method 'onViewClicked'");
        target.mLayTest = finder.castView(view, R.id.lay_test, "field 'mLayTest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the fields bind set, dropping the activity's references to its views; the click
     * listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRb3 = null;
        target.mRgTabs = null;
        target.mIv1 = null;
        target.mIv2 = null;
        target.mIv3 = null;
        target.mContent = null;
        target.mTvTopic = null;
        target.mTvJiangshi = null;
        target.mIvStar2 = null;
        target.mIvBixiu2 = null;
        target.mLayBottom = null;
        target.mTvPrice = null;
        target.mTvRenminbi = null;
        target.mTvBuy = null;
        target.mLayBuy = null;
        target.mControllerStopPlay = null;
        target.mControllerCurrentTime = null;
        target.mControllerProgressBar = null;
        target.mControllerEndTime = null;
        target.mFullScreenImage = null;
        target.mCoverImage = null;
        target.mCoverStopPlay = null;
        target.mLoadingView = null;
        target.mCurVideoView = null;
        target.mLayPortrait = null;
        target.mLayTtp = null;
        target.mLandscapeBackImageBtn = null;
        target.mMediaController = null;
        target.mTopRoot = null;
        target.mPortraitLayout = null;
        target.mLandscapeLayout = null;
        target.mVideoView = null;
        target.mLayTest = null;
    }
}
