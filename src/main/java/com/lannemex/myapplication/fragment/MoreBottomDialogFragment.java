/*
 * Bottom sheet dialog with share, collect and cancel buttons: the int argument collectType picks
 * one of two labels for the collect button, share and collect notify an optional
 * OnCallBackListener, and every button then dismisses the dialog. onStart pins the window to the
 * screen bottom at full display width.
 */
package com.lannemex.myapplication.fragment;

import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.databinding.MoreBottomDialogLayoutBinding;

/**
 * 类描述:  更多操作底部弹窗（分享、收藏）
 */
public class MoreBottomDialogFragment extends DialogFragment {
    private MoreBottomDialogLayoutBinding binding;
    private OnCallBackListener mOnCallBackListener;
    private int collectType; //收藏类型（1-已收藏）

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.more_bottom_dialog_layout, null, false);
        // A caller must set arguments; with none, getArguments returns null and this throws, while
        // a Bundle without the key yields 0.
        collectType = getArguments().getInt("collectType");
        // 1 picks the first label; any other value, including a missing key, picks the second.
        binding.collect.setText(collectType == 1 ? "\u53d6\u6d88\u6536\u85cf" : "\u6536\u85cf");
        setView(binding);
        return binding.getRoot();
    }

    private void setView(MoreBottomDialogLayoutBinding binding) {
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is tolerated, and the click still dismisses the dialog.
                if (mOnCallBackListener != null) {
                    mOnCallBackListener.onShareCallBack();
                }
                dismiss();
            }
        });

        binding.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCallBackListener != null) {
                    mOnCallBackListener.onCollectCallBack();
                }
                dismiss();
            }
        });
        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface OnCallBackListener {
        void onShareCallBack();

        void onCollectCallBack();
    }

    /**
     * The click handlers read the field at click time, so the listener may be set before or after
     * the dialog is shown.
     */
    public void setOnCallBackListener(OnCallBackListener callBackListener) {
        this.mOnCallBackListener = callBackListener;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart because the dialog window exists by then and is about to show; the
        // gravity and width placed here apply to that window.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
