/*
 * Stand-in for AndroidPicker's SinglePicker (no registry here serves it): a dialog listing the
 * items by toString(); the submit button hands the chosen index and item to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * Shows the items as a single-choice AlertDialog list, unlike AndroidPicker's wheel popup. A tap
 * only moves selectedIndex, and the submit button reports that index and item to the listener. The
 * two text colors are applied only after show(), because getButton needs a dialog that has been
 * shown. A color of zero keeps the theme's color.
 */
public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private boolean canceledOnTouchOutside;
    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private int submitTextColor;
    private int cancelTextColor;
    private int selectedIndex;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // This picker shows a plain list, not a wheel: the wheel's looks are not kept.
    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int topPadding) {
    }

    public void setTopLineColor(int color) {
    }

    public void setPressedTextColor(int color) {
    }

    public void setLineColor(int color) {
    }

    public void setDividerColor(int color) {
    }

    public void setLabelTextColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selectedIndex, (d, which) -> selectedIndex = which)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    if (listener != null) listener.onItemPicked(selectedIndex, items.get(selectedIndex));
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (submitTextColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
        if (cancelTextColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
