/*
 * Draws only one side of each cell's border, chosen by side, so a grid gets full borders by adding
 * four instances, one per side, each with its own width and drawable. hasLine picks the cells that
 * carry the line. getItemOffsets reserves room on that edge for exactly those cells, and onDraw
 * paints the drawable into that room.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One side of the grid's cell lines: 0 left of the first column, 1 above the first row, 2 right
 * of every cell, 3 below every cell. Added once per side, the four draw every cell's border once.
 */
public class GridItemDividerDecoration2 extends RecyclerView.ItemDecoration {
    private final int spanCount;
    /**
     * 0 is left, 1 top and 2 right; 3 and any other value act as bottom.
     */
    private final int side;
    private final int width;
    private final Drawable divider;
    private final Rect bounds = new Rect();

    public GridItemDividerDecoration2(Context context, int spanCount, int side, int width, @DrawableRes int drawableRes) {
        this.spanCount = spanCount;
        this.side = side;
        this.width = width;
        // A missing drawable leaves the offsets in place but draws nothing.
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * spanCount must be positive, as positions are taken modulo it. With spanCount 4, side 0
     * matches positions 0, 4 and 8, side 1 matches 0 to 3, and sides 2 and 3 match every cell.
     */
    private boolean hasLine(int position) {
        switch (side) {
            case 0:
                return position % spanCount == 0;
            case 1:
                return position < spanCount;
            default:
                return true;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Cells without a line keep zero offsets, so the grid isn't padded on that side for them.
        if (position == RecyclerView.NO_POSITION || !hasLine(position)) {
            return;
        }
        switch (side) {
            case 0:
                outRect.left = width;
                break;
            case 1:
                outRect.top = width;
                break;
            case 2:
                outRect.right = width;
                break;
            default:
                outRect.bottom = width;
                break;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasLine(position)) {
                continue;
            }
            // The bounds include the reserved room, so each strip is drawn inside that room on the
            // matching edge.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            switch (side) {
                case 0:
                    divider.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.bottom);
                    break;
                case 1:
                    divider.setBounds(bounds.left, bounds.top, bounds.right, bounds.top + width);
                    break;
                case 2:
                    divider.setBounds(bounds.right - width, bounds.top, bounds.right, bounds.bottom);
                    break;
                default:
                    divider.setBounds(bounds.left, bounds.bottom - width, bounds.right, bounds.bottom);
                    break;
            }
            divider.draw(canvas);
        }
    }
}
