/*
 * Base screen that lazily builds one untitled loading dialog holding a ProgressBar on a
 * transparent background, shows and hides it on request, dismisses it in onDestroy, and offers a
 * click throttle.
 */
package me.welrenor.spcharedittool.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of every screen: owns the loading dialog that presenters and EventUtils show and hide.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created by the first showLoadingDialog call and reused for the rest of the screen's
     * lifetime.
     */
    private Dialog loadingDialog;
    /**
     * Starts at 0, so the first isFastClick call reports false.
     */
    private long lastClickTime;

    /**
     * True when the previous call was less than 500 ms ago.
     */
    public boolean isFastClick() {
        // Every call updates the stored time, fast ones included. With calls at 1000, 1300 and
        // 1700 ms, the second and third both return true, because each gap is under 500 ms.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Not shown while the activity is finishing, and not shown a second time if it is already
        // visible.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog does not outlive its activity's
        // window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
