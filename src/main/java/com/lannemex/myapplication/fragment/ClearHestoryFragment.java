/*
 * Shows a dialog with no title and a transparent background, holding two buttons, and reports
 * which button was pressed. onCreateView inflates the layout and binds the buttons through
 * ButterKnife, and onDestroyView unbinds them. onClick passes 1 for the continue button or 0 for
 * the exit button to the listener set through setOnItemClickLitener, if there is one, and then
 * dismisses the dialog.
 */
package com.lannemex.myapplication.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannemex.myapplication.R;

public class ClearHestoryFragment extends DialogFragment {
    @Bind(R.id.bt_exit)
    TextView mBtExit;
    @Bind(R.id.bt_continue)
    TextView mBtContinue;
    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        // The title feature has to be requested before the dialog gets its content, and
        // onCreateView runs before that happens.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.clear_hestory_layout, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    /**
     * This stays null until setOnItemClickLitener is called; until then a click only dismisses the
     * dialog.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @OnClick({R.id.bt_continue, R.id.bt_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_continue:
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(1);
                }
                // The dialog is dismissed whether or not a listener is set.
                ClearHestoryFragment.this.dismiss();
                break;
            case R.id.bt_exit:

                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(0);
                }
                ClearHestoryFragment.this.dismiss();
                break;
            default:
                break;
        }
    }
}
