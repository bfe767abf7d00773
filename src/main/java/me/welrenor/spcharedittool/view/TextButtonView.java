/*
 * Shows a button bean's title as text and, on tap, passes the bean's event and URL type to
 * EventUtils.eventSkip with the view's context.
 */
package me.welrenor.spcharedittool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import me.welrenor.spcharedittool.bean.BtnBean;
import me.welrenor.spcharedittool.util.EventUtils;

/**
 * A button from a BtnBean: shows its title and opens its event on click.
 */
public class TextButtonView extends AppCompatTextView {

    public TextButtonView(Context context) {
        super(context);
    }

    public TextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBean(BtnBean bean) {
        setText(bean.getTitle());
        // The listener captures this bean, so each setBean call replaces the listener and the tap
        // always reads the latest bean's event.
        setOnClickListener(v -> EventUtils.eventSkip(getContext(), bean.getEvent(), bean.getUrlType()));
    }
}
