/*
 * Wires LoginActivity's sixteen view fields and its clicks. bind looks up each id in source,
 * failing with a message that quotes the field, and the method when one is attached, if the view
 * is absent. It then casts the view to the field's type, and for nine of the views attaches a
 * listener that forwards the click to the target's onViewClicked, which switches on the view id.
 * unbind nulls the same sixteen fields. Both v_1 and v_2 are plain View fields, so they are
 * assigned without a cast.
 */
package com.lannemex.myapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        // The description names both the field and the method, so a lookup failure points at
        // either binding.
        view = finder.findRequiredView(source, R.id.phone_del, "field 'mPhoneDel' and method 'onViewClicked'");
        target.mPhoneDel = finder.castView(view, R.id.phone_del, "field 'mPhoneDel'");
        // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
        // run its re-enable step after the current click, so a double tap calls onViewClicked only
        // once; each listener below works the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is bind's final parameter captured by the listener, so the click reaches
                // the activity instance that was bound.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
        target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
        view = finder.findRequiredView(source, R.id.delete_pwd, "field 'mDeletePwd' and method 'onViewClicked'");
        target.mDeletePwd = finder.castView(view, R.id.delete_pwd, "field 'mDeletePwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.eye, "field 'mEye'");
        target.mEye = finder.castView(view, R.id.eye, "field 'mEye'");
        view = finder.findRequiredView(source, R.id.lay_eye, "field 'mLayEye' and method 'onViewClicked'");
        target.mLayEye = finder.castView(view, R.id.lay_eye, "field 'mLayEye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.v_1, "field 'mV1'");
        target.mV1 = view;
        view = finder.findRequiredView(source, R.id.lay_1, "field 'mLay1'");
        target.mLay1 = finder.castView(view, R.id.lay_1, "field 'mLay1'");
        // The login view's click goes through the same forwarding; the activity runs its input
        // checks before any request is sent.
        view = finder.findRequiredView(source, R.id.lay_login, "field 'mLayLogin' and method 'onViewClicked'");
        target.mLayLogin = finder.castView(view, R.id.lay_login, "field 'mLayLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_foget, "field 'mTvFoget' and method 'onViewClicked'");
        target.mTvFoget = finder.castView(view, R.id.tv_foget, "field 'mTvFoget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.v_2, "field 'mV2'");
        target.mV2 = view;
        // The binder only forwards these clicks; the activity picks which screen to open by the
        // view id.
        view = finder.findRequiredView(source, R.id.tv_zhuce, "field 'mTvZhuce' and method 'onViewClicked'");
        target.mTvZhuce = finder.castView(view, R.id.tv_zhuce, "field 'mTvZhuce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_forget, "field 'mLayForget'");
        target.mLayForget = finder.castView(view, R.id.lay_forget, "field 'mLayForget'");
        // tv_xieyi and tv_yinsi share onViewClicked too; the activity opens the web page screen
        // with a different title and address for each.
        view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi' and method 'onViewClicked'");
        target.mTvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'mTvXieyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yinsi, "field 'mTvYinsi' and method 'onViewClicked'");
        target.mTvYinsi = finder.castView(view, R.id.tv_yinsi, "field 'mTvYinsi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tapping image_check toggles the consent flag in the activity, which the login click
        // checks before sending anything.
        view = finder.findRequiredView(source, R.id.image_check, "field 'mImageCheck' and method 'onViewClicked'");
        target.mImageCheck = finder.castView(view, R.id.image_check, "field 'mImageCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls only the fields; the target must be bound again before any of these fields is
        // read.
        target.mEtPhone = null;
        target.mPhoneDel = null;
        target.mEtPwd = null;
        target.mDeletePwd = null;
        target.mEye = null;
        target.mLayEye = null;
        target.mV1 = null;
        target.mLay1 = null;
        target.mLayLogin = null;
        target.mTvFoget = null;
        target.mV2 = null;
        target.mTvZhuce = null;
        target.mLayForget = null;
        target.mTvXieyi = null;
        target.mTvYinsi = null;
        target.mImageCheck = null;
    }
}
