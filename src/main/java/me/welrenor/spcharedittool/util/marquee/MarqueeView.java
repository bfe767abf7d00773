/*
 * Draws its text itself rather than through TextView layout, sliding it left each frame from a
 * Runnable posted to the view. The ticker runs only while the view is attached and has texts:
 * startWithList restarts it, attaching posts it and detaching removes it. onDraw reads the shared
 * offset to place the text, and the ticker moves index on once the text has fully left.
 */
package me.welrenor.spcharedittool.util.marquee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice ticker: the texts run from right to left one after another, the current one
 * held as the view's text. A click reports the index of the text on screen.
 */
public class MarqueeView extends AppCompatTextView {
    /**
     * About one frame at 60 fps between ticks.
     */
    private static final long FRAME_MS = 16;
    private final List<String> texts = new ArrayList<>();
    private int index = 0;
    private float offset = 0;
    private float speed = 1f;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, android.view.View view);
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // speed is in dp, and density turns it into pixels: speed 1 on a density-2 screen
            // moves the text 2 px per tick.
            offset += speed * getResources().getDisplayMetrics().density;
            float textWidth = getPaint().measureText(getText().toString());
            // The text starts at the right edge and is gone once it has moved the view width plus
            // its own width; with width 300 and text 200, it switches when offset passes 500.
            if (offset > getWidth() + textWidth) {
                offset = 0;
                // The modulo needs a non-empty list, and every path that posts the ticker checks
                // for one.
                index = (index + 1) % texts.size();
                setText(texts.get(index));
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeView(Context context) {
        super(context);
        setSingleLine();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void startWithList(List<String> list) {
        texts.clear();
        for (String text : list) {
            // Null entries become empty strings, so later setText calls always get a string.
            texts.add(text == null ? "" : text);
        }
        index = 0;
        offset = 0;
        // Removing the callback first keeps a single ticker chain when the list is replaced while
        // it is running.
        removeCallbacks(ticker);
        setText(texts.isEmpty() ? "" : texts.get(0));
        if (!texts.isEmpty() && isAttachedToWindow()) {
            post(ticker);
        }
    }

    public void setContent(List<String> list) {
        startWithList(list);
    }

    /**
     * @param speed dp moved every frame
     */
    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onItemClickListener != null && !texts.isEmpty()) {
            onItemClickListener.onItemClick(index, this);
            return true;
        }
        return handled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!texts.isEmpty()) {
            post(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this baseline centres the glyph box vertically.
        float y = (getHeight() - metrics.ascent - metrics.descent) / 2f;
        canvas.drawText(text.toString(), getWidth() - offset, y, paint);
    }
}
