/*
 * Shows a centered dialog with two buttons, btContinue and btExit, which both only dismiss it. It
 * also has three rows that copy the text of kaihuhang, shoukuanfang or zhanghao to the system
 * clipboard and toast a confirmation. onCreateView removes the title and background and inflates
 * the data-binding layout, and setView wires the clicks. onStart then centers the window and sizes
 * it to 80% of the screen width. A listener can be stored with setOnCallBackListener.
 */
package com.lannemex.myapplication.fragment;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.lannemex.myapplication.databinding.LargeMoneyDialogFragmentLayoutBinding;
import com.lannemex.myapplication.util.ToastUtil;

public class LargeMoneyDialogFragment extends DialogFragment {

	private OnCallBackListener mOnCallBackListener;
	private LargeMoneyDialogFragmentLayoutBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		//去掉标题
		Window window = getDialog().getWindow();
		// The title feature is requested before the dialog gets its content view from this method;
		// the transparent background lets the layout's own shape show.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Inflated with a null parent and attachToRoot false; the DialogFragment installs the
		// returned root as the dialog content.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.large_money_dialog_fragment_layout,null,false);
		setView(binding);
		return binding.getRoot();
	}

	/**
	 * The binding parameter is final so the anonymous listeners can read the text views at click
	 * time.
	 */
	private void setView(final LargeMoneyDialogFragmentLayoutBinding binding) {
		binding.btContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LargeMoneyDialogFragment.this.dismiss();
			}
		});
		binding.btExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LargeMoneyDialogFragment.this.dismiss();
			}
		});
		// Each copy handler reads the current text, trims surrounding whitespace and replaces the
		// primary clip. The three handlers differ only in the source view, the clip label and the
		// toast text.
		binding.layKaihuhang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//获取剪贴板管理器：
				ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData = ClipData.newPlainText("numberCopy1", binding.kaihuhang.getText().toString().trim());
				// 将ClipData内容放到系统剪贴板里。
				cm.setPrimaryClip(mClipData);
				ToastUtil.show("开户行复制成功");
			}
		});
		binding.layShoukuanfang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//获取剪贴板管理器：
				ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData = ClipData.newPlainText("numberCopy2", binding.shoukuanfang.getText().toString().trim());
				// 将ClipData内容放到系统剪贴板里。
				cm.setPrimaryClip(mClipData);
				ToastUtil.show("收款方复制成功");
			}
		});
		binding.layZhanghao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//获取剪贴板管理器：
				ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData = ClipData.newPlainText("numberCopy3", binding.zhanghao.getText().toString().trim());
				// 将ClipData内容放到系统剪贴板里。
				cm.setPrimaryClip(mClipData);
				ToastUtil.show("账号复制成功");
			}
		});

	}

	public interface OnCallBackListener {
		void onCallBack(String rate);
	}

	/**
	 * Stores the listener in mOnCallBackListener, replacing any earlier one; null is accepted.
	 */
	public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
		this.mOnCallBackListener = onCallBackListener;
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs after the dialog window exists, so these window attributes are applied each
		// time the dialog starts.
		Window window = getDialog().getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setWindowAnimations(R.style.bottomDialog);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		// Width is 80% of the display: on a 1080-pixel-wide screen, 1080 * 8 / 10 = 864 pixels.
		// Multiplying before dividing avoids losing the fraction in integer arithmetic.
		layoutParams.width = getResources().getDisplayMetrics().widthPixels * 8 / 10;
		window.setAttributes(layoutParams);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
