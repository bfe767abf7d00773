/*
 * Builds a popup whose rows are plain TextViews made in code, one for each entry in menuList,
 * added in list order to the layout's ll_menu container.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.event.WholeNetworkMenuBean
import me.welrenor.spcharedittool.util.DisplayUtils

/**
 * The whole-network page's "more" list: a tapped entry closes the list and is handed to onBack.
 */
class WholeNetworkMenuDialog(
    context: Context,
    private val menuList: ArrayList<WholeNetworkMenuBean>,
    private val onBack: (WholeNetworkMenuBean) -> Unit
) : BasePopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val llMenu = findViewById<LinearLayout>(R.id.ll_menu)
        // One 12dp step in pixels: rows get twice that on the left and right and once above and
        // below, so at density 2 that is 48px on the sides and 24px at top and bottom.
        val padding = DisplayUtils.dp2px(context, 12f)
        menuList.forEach { bean ->
            llMenu.addView(TextView(context).apply {
                text = bean.title
                setPadding(padding * 2, padding, padding * 2, padding)
                setOnClickListener {
                    dismiss()
                    onBack(bean)
                }
            })
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_menu
}
