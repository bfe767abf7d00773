/*
 * Bottom sheet that shows a title and a grid of ForumMenuImgBean items and hands the tapped item
 * to onItemClickListener. The close icon and the clear label both only dismiss it. Picking an item
 * does not dismiss the sheet, so the caller has to.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.ForumImageTitleAdapter
import me.welrenor.spcharedittool.bean.ForumMenuImgBean

class ForumMenuDialog(
    context: Context,
    val title: String,
    val data: MutableList<ForumMenuImgBean>,
    val onItemClickListener: (item: ForumMenuImgBean) -> Unit
) : BottomPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            dismiss()
        }
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        // Four items per row.
        rvList.layoutManager = GridLayoutManager(rvList.context, 4)
        rvList.adapter = mAdapter
    }

    /**
     * Built lazily on its first read in onCreate and wraps the same list passed to the
     * constructor. A null item from getItem is skipped, so the callback never gets null.
     */
    private val mAdapter by lazy {
        ForumImageTitleAdapter(data).apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (item != null) {
                    onItemClickListener(item)
                }
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_forum_menu
}
