/*
 * Turns a RichTxtBean into one styled text, then sets alignment and click handling from the same
 * bean, with each setBean call replacing what the last one set. An optional border is drawn on top
 * of the normal text drawing.
 */
package me.welrenor.spcharedittool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import me.welrenor.spcharedittool.bean.ParagraphBean;
import me.welrenor.spcharedittool.bean.RichTxtBean;
import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.EventUtils;

/**
 * Shows a RichTxtBean: its paragraphs one a line, each in its own colour, aligned as the
 * bean says. A bean with a urlType opens its event on click.
 */
public class MySpXTextView extends AppCompatTextView {
    private final Paint linePaint = new Paint();
    private boolean showLine = false;

    public MySpXTextView(Context context) {
        super(context);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public MySpXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public MySpXTextView setBean(RichTxtBean bean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (bean.getContent() != null) {
            for (ParagraphBean paragraph : bean.getContent()) {
                // Null paragraphs and paragraphs without text are skipped without leaving a blank
                // line.
                if (paragraph == null || paragraph.getText() == null) {
                    continue;
                }
                // The newline goes only between paragraphs: "A" and "BC" give "A\nBC", and the
                // colour span of "A" covers 0 to 1.
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                int start = builder.length();
                builder.append(paragraph.getText());
                if (!TextUtils.isEmpty(paragraph.getColor())) {
                    builder.setSpan(new ForegroundColorSpan(DataProcessingUtils.hex2ARGB(paragraph.getColor())), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(builder);
        // Any align other than "center" or "right", null included, starts the text at the leading
        // edge.
        if ("center".equals(bean.getAlign())) {
            setGravity(Gravity.CENTER);
        } else if ("right".equals(bean.getAlign())) {
            setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        if (TextUtils.isEmpty(bean.getUrlType())) {
            setOnClickListener(null);
            // Cleared explicitly because setOnClickListener in the other branch made the view
            // clickable, and a reused view would otherwise stay clickable.
            setClickable(false);
        } else {
            // The listener keeps this bean, so it fires the event and urlType set at the time of
            // this call.
            setOnClickListener(v -> EventUtils.eventSkip(getContext(), bean.getEvent(), bean.getUrlType()));
        }
        return this;
    }

    /**
     * Draws a thin border around the text.
     */
    public void isShowLine(boolean showLine) {
        this.showLine = showLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLine) {
            // Inset by half a pixel so the default zero-width stroke falls inside the view bounds.
            canvas.drawRect(0.5f, 0.5f, getWidth() - 0.5f, getHeight() - 0.5f, linePaint);
        }
    }
}
