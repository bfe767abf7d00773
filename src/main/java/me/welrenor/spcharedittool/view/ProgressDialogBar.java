/*
 * Builds its layout in code. The constructor makes the message view, so setProgressMsg works
 * before the dialog is shown. onCreate wraps a spinner and that view in a rounded,
 * semi-transparent dark panel.
 */
package me.welrenor.spcharedittool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.welrenor.spcharedittool.util.DisplayUtils;

/**
 * Small waiting dialog: a spinning bar above a message.
 */
public class ProgressDialogBar extends Dialog {
    private final TextView tvMsg;

    /**
     * Private, so instances come only from createDialog.
     */
    private ProgressDialogBar(Context context) {
        super(context);
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
    }

    public static ProgressDialogBar createDialog(Context context) {
        return new ProgressDialogBar(context);
    }

    public void setProgressMsg(String msg) {
        tvMsg.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DisplayUtils.dp2px(getContext(), 16f);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        // Half the 16 dp padding, which gives 8 dp corners.
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(getContext()));
        layout.addView(tvMsg);
        setContentView(layout);
        if (getWindow() != null) {
            // A clear window background lets the panel's rounded corners show instead of the
            // dialog's default frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
