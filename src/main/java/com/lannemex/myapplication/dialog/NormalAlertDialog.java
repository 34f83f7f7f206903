/*
 * Builds a fresh Dialog from normal_alert_dialog on each showNormalAlertDialog call, after closing
 * the one this object showed before, so one instance keeps at most one of its dialogs on screen.
 * Builder only carries the Context into the private constructor. Each button's click handler
 * closes the dialog first and then calls the listener, which lets the listener open another
 * dialog.
 */
package com.lannemex.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lannemex.myapplication.R;

/**
 * A question with two buttons: left 取消 (cancel), right 确定 (confirm). Callers set the listener
 * after showing the dialog, so it is read when a button is clicked. Either button closes it.
 */
public class NormalAlertDialog {
    /**
     * Used when showNormalAlertDialog is given a null context.
     */
    private final Context mContext;
    /**
     * The most recent dialog. It stays referenced after closing, and dismiss() only acts on it
     * while it is showing.
     */
    private Dialog mDialog;
    private OnButtonClickLitener mListener;

    public interface OnButtonClickLitener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(mContext);
        }
    }

    private NormalAlertDialog(Context context) {
        mContext = context;
    }

    public void setOnButtonClickLitener(OnButtonClickLitener listener) {
        mListener = listener;
    }

    /** Shows the message alone. */
    public void showNormalAlertDialog(Context context, String content) {
        showNormalAlertDialog(context, null, content);
    }

    /** Shows a title and a message under it. */
    public void showNormalAlertDialog(Context context, String title, String content) {
        dismiss();
        mDialog = new Dialog(context != null ? context : mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.normal_alert_dialog);
        TextView titleView = (TextView) mDialog.findViewById(R.id.dialog_title);
        TextView contentView = (TextView) mDialog.findViewById(R.id.dialog_content);
        // A null or empty title hides the title view instead of leaving a blank line; the
        // one-argument overload relies on this.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setText(content);
        mDialog.findViewById(R.id.dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the callback means a dialog the listener shows is not closed by
                // this click.
                dismiss();
                if (mListener != null) {
                    mListener.onLeftButtonClick();
                }
            }
        });
        mDialog.findViewById(R.id.dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onRightButtonClick();
                }
            }
        });
        mDialog.show();
    }

    /**
     * Does nothing before the first show or when the dialog is already closed.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
