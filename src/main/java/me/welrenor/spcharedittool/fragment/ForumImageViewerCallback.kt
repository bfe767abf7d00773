/*
 * Builds the post's picture URLs and opens them in an XPopup image viewer, starting at the tapped
 * index.
 */
package me.welrenor.spcharedittool.fragment

import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.bean.ForumItemBean

/**
 * A picture tapped in a forum row: the post's pictures open in the image viewer at that one.
 */
object ForumImageViewerCallback : (View, ForumItemBean, Int) -> Unit {

    override fun invoke(view: View, item: ForumItemBean, position: Int) {
        val domain = SpApplication.instance.baseDomain
        val urls = item.uploadResources.map {
            if (domain.isNullOrEmpty()) it.resourceUrl else it.resourceUrl.replaceFirst(Regex("^domain:///?"), domain)
        }
        // No source view is passed, and the popup is destroyed when dismissed.
        XPopup.Builder(view.context).isDestroyOnDismiss(true)
            .asImageViewer(null, position, urls, null, SmartGlideImageLoader()).show()
    }
}
