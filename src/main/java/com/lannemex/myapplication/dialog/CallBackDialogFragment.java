/*
 * Dialog fragment base that reports its lifecycle to one optional listener. It fires the showing
 * callback when its own view is created and the dismissed callback after closing, while subclasses
 * fire the button callbacks themselves. The listener must be set before the dialog is shown for
 * either callback to arrive.
 */
package com.lannemex.myapplication.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CallBackDialogFragment extends DialogFragment {

    /**
     * Both dialogs in this package replace onCreateView without calling super, so for them
     * OnShowing is never fired from here.
     */
    public interface OnDisMissListener {

        public void OnDisMiss();
        public void OnShowing();

        public void OnSubmitClick();
        public void OnCloseClick();
    }
    public OnDisMissListener onDisMissListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (onDisMissListener!=null){
            onDisMissListener.OnShowing();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The parameter is fully qualified because this package's own DialogInterface would otherwise
     * shadow the framework type. The callback runs only after super has finished dismissing.
     */
    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);

        if (onDisMissListener!=null){
            onDisMissListener.OnDisMiss();
        }
    }

    public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }
}
