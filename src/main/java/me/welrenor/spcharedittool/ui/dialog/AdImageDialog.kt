/*
 * Centre popup showing one image notice. The image URL comes from queryBean.img, with the
 * placeholder shown while it loads or if it fails, and the close button dismisses the popup.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.QueryBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils

/**
 * An image notice, closed by its button.
 */
class AdImageDialog(context: Context, private val queryBean: QueryBean) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        GlideLoadImageUtils.showImage(context, queryBean.img, R.mipmap.placeholder, findViewById<ImageView>(R.id.iv_image))
        findViewById<View>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_notice_image
}
