/*
 * A dialog with no title on a transparent window, showing an exit button and a continue button. A
 * click reports 0 for exit or 1 for continue to the listener given to setOnItemClickLitener, then
 * dismisses the dialog. Views are bound in onCreateView and unbound in onDestroyView, so mBtExit
 * and mBtContinue hold views only between those two calls.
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

public class BaomingFragment extends DialogFragment {

    @Bind(R.id.bt_exit)
    TextView mBtExit;
    @Bind(R.id.bt_continue)
    TextView mBtContinue;
    private View view = null;
    /**
     * Optional; when it is null, a click still dismisses the dialog.
     */
    private OnItemClickLitener mOnItemClickLitener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestWindowFeature has to come before the dialog gets its content, and DialogFragment
        // sets that content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a null parent, the layout parameters on the XML root are not applied.
        view = inflater.inflate(R.layout.baoming_fragment_layout, null);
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

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @OnClick({R.id.bt_continue, R.id.bt_exit})
    public void onClick(View view) {
        // Any id other than the two bound ones leaves the dialog open and the listener uncalled.
        switch (view.getId()) {
            case R.id.bt_continue:
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(1);
                }
                dismiss();
                break;
            case R.id.bt_exit:
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(0);
                }
                dismiss();
                break;
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }
}
