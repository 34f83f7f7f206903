/*
 * Wires the old-password screen. Seven views are assigned to fields. Three of them, the
 * forgot-password text, the eye toggle area and the next button, also get a listener that forwards
 * clicks to the activity's onClick(View). unbind clears all seven fields.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class UpDatePwdOneActivity$$ViewBinder<T extends UpDatePwdOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_foget, "field 'mTvFoget' and method 'onClick'");
    target.mTvFoget = finder.castView(view, R.id.tv_foget, "field 'mTvFoget'");
    // The clicked view is passed on so the one onClick method can switch on its id for all three
    // controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only bindings such as this one get no listener.
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.eye, "field 'mEye'");
    target.mEye = finder.castView(view, R.id.eye, "field 'mEye'");
    view = finder.findRequiredView(source, R.id.lay_eye, "field 'mLayEye' and method 'onClick'");
    target.mLayEye = finder.castView(view, R.id.lay_eye, "field 'mLayEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_1, "field 'mV1'");
    // mV1 is a plain View, so it is assigned without a cast.
    target.mV1 = view;
    // Setting this listener also makes the button clickable; the activity turns that off again
    // after binding until text is typed.
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are dropped; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvFoget = null;
    target.mTextView = null;
    target.mPwd = null;
    target.mEye = null;
    target.mLayEye = null;
    target.mV1 = null;
    target.mNext = null;
  }
}
