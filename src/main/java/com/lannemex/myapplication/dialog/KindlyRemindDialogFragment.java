/*
 * Shows a notice dialog whose body text holds two tappable phrases, each opening WebViewActivity
 * with a title and web address. onCreateView styles the window, inflates and binds the layout,
 * then builds the styled text, and onDestroyView releases the bindings. OK stores false under the
 * isFirstShowXieyi preference and closes the dialog, while cancel only closes it. The inherited
 * listener hears only the dismissal.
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
import com.lannemex.myapplication.util.SecureSharedPreferences;

/**
 * 温馨提示弹出框
 */

public class KindlyRemindDialogFragment extends CallBackDialogFragment{
    /**
     * These fields are package-private because KindlyRemindDialogFragment$$ViewBinder in this
     * package assigns them directly.
     */
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.bt_cancel)
    TextView mBtCancel;
    @Bind(R.id.bt_ok)
    TextView mBtOk;

    View view =null;

    public KindlyRemindDialogFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() already exists when the fragment is shown as a dialog. The no-title request
        // still takes effect because the dialog receives its content only after this method
        // returns.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps no longer close the dialog; the back key still follows the dialog's
        // cancelable setting.
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.kindly_remind_layout, null);
        ButterKnife.bind(this, view);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("　　亲爱的用户，感谢您一直以来的支持！\n" +
                "　　星河网一直以来视用户的信息安全与隐私保护为自己的“生命线”。我们已根据现行法律法规制定了《隐私政策》和《用户协议》。请您仔细阅读！\n" +
                "　　我们的产品仅向16周岁以上的用户提供。如果您是16周岁以上且未满18周岁的未成年用户，请确保您在征得监护人同意后方才使用！\n" +
                "　　提示您注意：当您点击“同意”时，视为您已认真阅读和接受上述协议的所有内容，并确认您是16周岁以上的用户。请您理解，当您点击“不同意”时，我们将无法为您提供相关的产品和服务，请停止使用并退出app。");

        // Agreement link. updateDrawState skips super, so there is no underline and no default
        // link colour, which leaves the colour to the ForegroundColorSpan added below.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url", "http://www.site-one.example/hzw/agreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url", "http://www.site-two.example/hzw/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Offsets are character indices into the literal above, with the end exclusive: 73 to 79
        // covers indices 73 through 78, six characters. Any edit to the text means recounting
        // every pair. EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join that span.
        spannableStringBuilder.setSpan(clickableSpan,73,79, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvContent.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(clickableSpan1,66,72, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvContent.setText(spannableStringBuilder);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c4078FF));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.c4078FF));
        spannableStringBuilder.setSpan(foregroundColorSpan,73,79, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan1,66,72, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps. The
        // setText after it shows every span.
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
                dismiss();
                break;
            case R.id.bt_ok:
                // The dismissal that follows fires the inherited OnDisMiss callback, just as
                // cancel does.
                SecureSharedPreferences.putBoolean("isFirstShowXieyi", false);
                dismiss();
                break;
        }
    }
}
