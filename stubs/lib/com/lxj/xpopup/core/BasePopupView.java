// Stand-in for XPopup's BasePopupView (com.lxj:xpopup): the popup's own view, shown in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout inflated into the popup before onCreate; 0 when the popup builds its views itself.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /**
     * Where the Dialog's window sits on the screen.
     */
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }

    protected int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
            dialog.setOnCancelListener(d -> dismiss());
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(popupInfo.hasShadowBg ? 0.5f : 0f);
            window.setSoftInputMode((popupInfo.autoFocusEditText ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0)
                    | (popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getWindowWidth();
            lp.height = getWindowHeight();
            lp.gravity = getWindowGravity();
            if (popupInfo.atView != null) {
                placeAt(lp);
            }
            window.setAttributes(lp);
        }
        dialog.show();
        if (popupInfo.autoFocusEditText) {
            View input = findFirst(this);
            if (input != null) {
                input.requestFocus();
            }
        }
        if (popupInfo.popupAnimation != null) {
            // Only the vertical pivot varies. ScaleAlphaFromRightTop grows from the top-right
            // corner and every other PopupAnimation from the bottom-right. XPopup gives each value
            // its own start, such as the centre for ScaleAlphaFromCenter.
            boolean top = popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromRightTop;
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, top ? 0f : 1f));
            set.addAnimation(new AlphaAnimation(0f, 1f));
            set.setDuration(200);
            startAnimation(set);
        }
        return this;
    }

    /**
     * Next to the anchor view, right edges aligned: below it when there is room, else above; then moved by offsetY.
     */
    private void placeAt(WindowManager.LayoutParams lp) {
        View anchor = popupInfo.atView;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST));
        boolean below = location[1] + anchor.getHeight() + getMeasuredHeight() <= screenHeight;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        lp.x = Math.max(0, location[0] + anchor.getWidth() - getMeasuredWidth());
        lp.y = (below ? location[1] + anchor.getHeight() : location[1] - getMeasuredHeight()) + popupInfo.offsetY;
    }

    private static View findFirst(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        if (popupInfo.isDestroyOnDismiss) {
            ((ViewGroup) getParent()).removeView(this);
            dialog = null;
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDismiss() {
        return !isShow();
    }
}
