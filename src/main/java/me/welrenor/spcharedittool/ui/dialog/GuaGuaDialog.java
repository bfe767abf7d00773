/*
 * A centred XPopup dialog that takes one draw record and shows its seventh number on a ball under
 * a scratch mask. When it is created, it splits the record's code, styles the ball and title
 * through TrendListViewUtils using the record's year, and tints the backdrop according to the
 * ball's colour. The end of a scratch on ScratchMaskView is passed on to an optional listener, and
 * the close icon dismisses the dialog.
 */
package me.welrenor.spcharedittool.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.BallBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import me.welrenor.spcharedittool.view.ScratchMaskView;

public class GuaGuaDialog extends CenterPopupView {
    private final Context context;
    /**
     * Read only when a scratch completes, so a listener set after the dialog is created still
     * receives the event; if it is null the event is dropped.
     */
    private OnScratchCompleteListener onScratchCompleteListener;
    private SiteBean.OpenMainBean openMainBean;

    public GuaGuaDialog(Context context, SiteBean.OpenMainBean openMainBean) {
        super(context);
        this.openMainBean = openMainBean;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Spaces are removed before splitting, so "01, 02,03" gives ["01","02","03"].
        String[] split = openMainBean.getCode().replace(" ", "").split(",");
        String year = String.valueOf(openMainBean.getYear());
        // Index 6 picks the seventh entry of the split code.
        int index = 6;
        // split[index] is only read after getStringsData returns non-null; otherwise the ball,
        // title and background keep their layout defaults.
        if (TrendListViewUtils.INSTANCE.getStringsData(split, index) != null) {
            TextView numberTextView = findViewById(R.id.tv_ball);
            TextView tvTitle = findViewById(R.id.tv_title);
            TrendListViewUtils.INSTANCE.setBallBean2(context,numberTextView, tvTitle, year, split[index] );
            LinearLayout linearLayout = findViewById(R.id.ll_bg);
            BallBean ball = TrendListViewUtils.INSTANCE.getBall(year, split[index]);
            if (ball != null) {
                // Only these three exact colour strings change the background; any other value, or
                // a null ball, leaves it as it is.
                if (TextUtils.equals(ball.getNumberColor(),"#FF0000")){
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.fffdb7b7));
                }else if (TextUtils.equals(ball.getNumberColor(),"#0000FF")){
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.ffbbcefe));
                }else if (TextUtils.equals(ball.getNumberColor(),"#00FF00")){
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ffabe8ca));
                }
            }

        }

        ScratchMaskView smv = findViewById(R.id.smv);
        ImageView imageView = findViewById(R.id.guagua_close);
        smv.setOnScratchCompleteListener(()->{
            if (onScratchCompleteListener != null) {
                onScratchCompleteListener.onScratchComplete();
            }
        });
        imageView.setOnClickListener(v -> {
            dismiss();
        });
    }

    // Allow clients to set listener for the events
    public interface OnScratchCompleteListener {
        void onScratchComplete();
    }

    /**
     * Can be set before or after the dialog is shown; a later call replaces the earlier listener.
     */
    public void setOnScratchCompleteListener(OnScratchCompleteListener listener) {
        this.onScratchCompleteListener = listener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_gua_gua;
    }

}
