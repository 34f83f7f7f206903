/*
 * Generic click-callback contracts for dialogs. Each passes a data item of type T and the clicked
 * view, and item clicks also pass the list position.
 */
package com.lannemex.myapplication.dialog;

import android.view.View;

public interface DialogInterface {

    interface OnLeftAndRightClickListener<T> {

        void clickLeftButton(T data, View view);

        void clickRightButton(T data, View view);
    }

    interface OnSingleClickListener<T> {

        void clickSingleButton(T data, View view);
    }

    interface OnItemClickListener<T> {

        void onItemClick(T data, View view, int position);

    }
}
