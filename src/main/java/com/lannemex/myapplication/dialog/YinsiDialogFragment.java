/*
 * Shows the privacy-notice dialog, whose body text lists the data collected and ends with two
 * tappable titles that open WebViewActivity. Unlike the other notice dialog in this package, both
 * buttons report to the inherited listener, so the caller learns whether the user accepted or
 * declined. OK also stores false under the isFirstShowXieyi preference. Window styling, inflation
 * and binding follow the same steps as that dialog.
 */
package com.lannemex.myapplication.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.activity.WebViewActivity;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.util.SecureSharedPreferences;

/**
 * 隐私政策弹出框
 */

public class YinsiDialogFragment extends CallBackDialogFragment {
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.bt_cancel)
    TextView mBtCancel;
    @Bind(R.id.bt_ok)
    TextView mBtOk;

    View view = null;

    public YinsiDialogFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the title and blocks outside-tap dismissal before the content is attached. The
        // transparent background leaves only the layout's own shape visible.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.yinsi_dialog_fragment_layout, null);
        ButterKnife.bind(this, view);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("　　本《隐私政策》向您说明以下信息将用于单独或者结合识别用户身份或提供某项功能服务，包括：\n" +
                "　　(1)您的网络身份识别信息，可能包括账户名、账户昵称、账户头像、邮箱地址以及与前述有关的密码与密码保护问题和答案；\n" +
                "　　(2)您的其他信息，可能包括联系电话（为注册登录使用）、通讯录（为打电话使用）、位置信息（为根据区域定位打卡使用），存储卡、照相及相册（为上传下载图片使用）、获取设备信息（为渠道和活动安全，识别真实参与用户使用）。您可以选择不提供某一或某些信息，但是这样可能导致您无法使用“星河网”软件的部分服务。查看完整版《用户协议》及《隐私政策》");

        // Agreement link. Its address is Constant.PROTOCOL_URL with a relative page path appended,
        // while the privacy link below uses a fixed address.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", Constant.PROTOCOL_URL + "hzw/agreement.html");
                startActivity(intent);
            }

            // Overriding without super suppresses both the underline and the default link colour;
            // the ForegroundColorSpan supplies the colour instead.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://www.site-two.example/hzw/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Offsets index into the literal above with the end exclusive. So 262 to 268 and 269 to
        // 275 each cover six characters, with one character between them. Any change to the text
        // requires recounting both pairs.
        spannableStringBuilder.setSpan(clickableSpan, 262, 268, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvContent.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(clickableSpan1, 269, 275, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvContent.setText(spannableStringBuilder);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c4078FF));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.c4078FF));
        // The colour spans reuse the clickable spans' ranges, so the tappable parts and the
        // coloured parts stay identical.
        spannableStringBuilder.setSpan(foregroundColorSpan, 262, 268, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan1, 269, 275, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Needed for the ClickableSpans to receive taps. The last setText then shows every span.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(spannableStringBuilder);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.bt_cancel, R.id.bt_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                // Declining: dismiss is requested first and OnCloseClick follows, so the listener
                // hears both this and OnDisMiss.
                dismiss();

                if (onDisMissListener != null) {
                    onDisMissListener.OnCloseClick();
                }
                break;
            case R.id.bt_ok:
                // Accepting: the flag is written and OnSubmitClick reaches the listener before
                // dismiss is requested.
                SecureSharedPreferences.putBoolean("isFirstShowXieyi", false);
                if (onDisMissListener != null) {
                    onDisMissListener.OnSubmitClick();
                }
                dismiss();
                break;
        }
    }
}
