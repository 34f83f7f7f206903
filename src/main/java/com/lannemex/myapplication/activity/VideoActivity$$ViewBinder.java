/*
 * Binds fourteen views of the video screen to the activity's fields. bind looks each view up by id
 * with a required lookup and casts it to the field's type. The landscape back button is the only
 * view given a click handler, and it calls onViewClicked. unbind sets all fourteen fields back to
 * null.
 */
package com.lannemex.myapplication.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls finds the view by id, then casts it into the field. The description
    // string names the field in any lookup or cast error.
    view = finder.findRequiredView(source, R.id.controller_stop_play, "field 'mControllerStopPlay'");
    target.mControllerStopPlay = finder.castView(view, R.id.controller_stop_play, "field 'mControllerStopPlay'");
    view = finder.findRequiredView(source, R.id.controller_current_time, "field 'mControllerCurrentTime'");
    target.mControllerCurrentTime = finder.castView(view, R.id.controller_current_time, "field 'mControllerCurrentTime'");
    view = finder.findRequiredView(source, R.id.controller_progress_bar, "field 'mControllerProgressBar'");
    target.mControllerProgressBar = finder.castView(view, R.id.controller_progress_bar, "field 'mControllerProgressBar'");
    view = finder.findRequiredView(source, R.id.controller_end_time, "field 'mControllerEndTime'");
    target.mControllerEndTime = finder.castView(view, R.id.controller_end_time, "field 'mControllerEndTime'");
    view = finder.findRequiredView(source, R.id.full_screen_image, "field 'mFullScreenImage'");
    target.mFullScreenImage = finder.castView(view, R.id.full_screen_image, "field 'mFullScreenImage'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'mCoverImage'");
    target.mCoverImage = finder.castView(view, R.id.cover_image, "field 'mCoverImage'");
    view = finder.findRequiredView(source, R.id.cover_stop_play, "field 'mCoverStopPlay'");
    target.mCoverStopPlay = finder.castView(view, R.id.cover_stop_play, "field 'mCoverStopPlay'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_view, "field 'mLoadingView'");
    // The texture view is the player surface. The activity later moves it between the portrait and
    // full-screen containers.
    view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mVideoTextureView'");
    target.mVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mVideoTextureView'");
    view = finder.findRequiredView(source, R.id.full_screen_group, "field 'mFullScreenGroup'");
    target.mFullScreenGroup = finder.castView(view, R.id.full_screen_group, "field 'mFullScreenGroup'");
    view = finder.findRequiredView(source, R.id.lay_portrait, "field 'mLayPortrait'");
    target.mLayPortrait = finder.castView(view, R.id.lay_portrait, "field 'mLayPortrait'");
    view = finder.findRequiredView(source, R.id.lay_ttp, "field 'mLayTtp'");
    target.mLayTtp = finder.castView(view, R.id.lay_ttp, "field 'mLayTtp'");
    // The description names both the field and onViewClicked because this view is bound to both.
    view = finder.findRequiredView(source, R.id.landscape_back_image_btn, "field 'mLandscapeBackImageBtn' and method 'onViewClicked'");
    target.mLandscapeBackImageBtn = finder.castView(view, R.id.landscape_back_image_btn, "field 'mLandscapeBackImageBtn'");
    // The debouncing wrapper filters out rapid repeated taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The controller is the app's own widget class, and its cast targets that type.
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'");
    target.mMediaController = finder.castView(view, R.id.media_controller, "field 'mMediaController'");
  }

  /**
   * Clears the same fourteen fields that bind set, so no field still refers to a view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mControllerStopPlay = null;
    target.mControllerCurrentTime = null;
    target.mControllerProgressBar = null;
    target.mControllerEndTime = null;
    target.mFullScreenImage = null;
    target.mCoverImage = null;
    target.mCoverStopPlay = null;
    target.mLoadingView = null;
    target.mVideoTextureView = null;
    target.mFullScreenGroup = null;
    target.mLayPortrait = null;
    target.mLayTtp = null;
    target.mLandscapeBackImageBtn = null;
    target.mMediaController = null;
  }
}
