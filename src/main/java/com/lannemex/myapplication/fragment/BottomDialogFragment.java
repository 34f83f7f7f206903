/*
 * A dialog anchored to the bottom of the screen that offers two rows. Tapping lay_weixin reports 0
 * and tapping lay_zhifubao reports 1 to the listener from setOnItemClickLitener, and then the
 * dialog dismisses. onCreateView removes the title and binds the layout, and onDestroyView unbinds
 * it. onStart styles the window each time the dialog starts: transparent background, the
 * bottomDialog animation, bottom gravity and full screen width.
 */
package com.lannemex.myapplication.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannemex.myapplication.R;

public class BottomDialogFragment extends DialogFragment {

    @Bind(R.id.lay_weixin)
    RelativeLayout mLayWeixin;
    @Bind(R.id.lay_zhifubao)
    RelativeLayout mLayZhifubao;
    private View frView;
    /**
     * Set in onStart, so it stays null until the dialog has started once.
     */
    private Window window;
    private OnItemClickLitener mOnItemClickLitener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run before the dialog receives its content view, which happens after
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fr_bottom, null);
        ButterKnife.bind(this, frView);
        return frView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.lay_weixin, R.id.lay_zhifubao})
    public void onViewClicked(View view) {
        // An id other than these two leaves the dialog open without calling the listener.
        switch (view.getId()) {
            case R.id.lay_weixin:
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(0);
                }
                dismiss();
                break;
            case R.id.lay_zhifubao:
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(1);
                }
                dismiss();
                break;
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public void onStart() {
        super.onStart();
        // 去除边框
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置动画
        window.setWindowAnimations(R.style.bottomDialog);
        // 设置Dialog的位置
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // The width is the display width in pixels, for example 1080 on a screen 1080 pixels wide,
        // so the dialog spans edge to edge. The height keeps whatever the attributes already held.
        wlp.width = getResources().getDisplayMetrics().widthPixels;
        // The changed gravity and width take effect only once the attributes are written back.
        window.setAttributes(wlp);
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }
}
