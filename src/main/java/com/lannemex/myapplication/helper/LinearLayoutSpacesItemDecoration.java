package com.lannemex.myapplication.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of {@code space} dp under every row of a vertical list but the last.
 */
public class LinearLayoutSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public LinearLayoutSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = (int) (space * view.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
