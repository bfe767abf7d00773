/*
 * getItemOffsets makes room for the lines and onDraw paints the drawable into that room, both
 * deciding each cell's lines from its adapter position alone. Every cell owns its right and bottom
 * lines, the first column also a left line and the first row also a top line, so neighbours never
 * both draw the line between them. The drawable is loaded on the first draw and reused after that.
 */
package me.welrenor.spcharedittool.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines around every cell of a grid with column cells a row: vertical lines lineWidth wide,
 * horizontal ones lineHeight high, each shared line drawn once.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int column;
    private final int lineWidth;
    private final int lineHeight;
    @DrawableRes
    private final int drawableRes;
    private Drawable divider;
    private final Rect bounds = new Rect();

    public GridItemDecoration(int column, int lineWidth, @DrawableRes int drawableRes, int lineHeight) {
        // A column below 1 is taken as 1, which keeps the modulo below from dividing by zero.
        this.column = Math.max(column, 1);
        this.lineWidth = lineWidth;
        this.drawableRes = drawableRes;
        this.lineHeight = lineHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With column 3, position 0 gets left and top room as well as right and bottom; position 4
        // gets only right and bottom.
        outRect.set(position % column == 0 ? lineWidth : 0, position < column ? lineHeight : 0, lineWidth, lineHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            divider = ContextCompat.getDrawable(parent.getContext(), drawableRes);
            if (divider == null) {
                return;
            }
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The decorated bounds include the offsets, so each line lies in the room made for it
            // rather than over the cell.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (position % column == 0) {
                draw(canvas, bounds.left, bounds.top, bounds.left + lineWidth, bounds.bottom);
            }
            if (position < column) {
                draw(canvas, bounds.left, bounds.top, bounds.right, bounds.top + lineHeight);
            }
            draw(canvas, bounds.right - lineWidth, bounds.top, bounds.right, bounds.bottom);
            draw(canvas, bounds.left, bounds.bottom - lineHeight, bounds.right, bounds.bottom);
        }
    }

    private void draw(Canvas canvas, int left, int top, int right, int bottom) {
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }
}
