/*
 * Shows NormalAlertDialog twice in a bare Activity and checks that the content text is set and
 * that each button closes the dialog and reaches a listener attached after showNormalAlertDialog.
 * The clicks list is shared by both showings, so its final order records the right click on the
 * first dialog, then the left click on the second.
 */
package com.lannemex.myapplication.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lannemex.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NormalAlertDialogTest {
    private final List<String> clicks = new ArrayList<>();

    /** Shows the dialog and gives the window that comes up. */
    private Dialog show(Activity activity) {
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(activity).build();
        dialog.showNormalAlertDialog(activity, "退出将结束课程的学习", "是否立刻退出？");
        // As every caller does: the listener comes after show.
        dialog.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {
            @Override
            public void onLeftButtonClick() {
                clicks.add("left");
            }

            @Override
            public void onRightButtonClick() {
                clicks.add("right");
            }
        });
        // The window is taken from ShadowDialog, the last dialog shown, and the buttons are then
        // found on it by id.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theButtonsReachTheListenerSetAfterShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = show(activity);
        assertEquals("是否立刻退出？", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_right).performClick();
        // The right button must dismiss the dialog, so the second show call opens a new window.
        assertFalse(dialog.isShowing());

        show(activity).findViewById(R.id.dialog_left).performClick();
        assertEquals("[right, left]", clicks.toString());
    }
}
