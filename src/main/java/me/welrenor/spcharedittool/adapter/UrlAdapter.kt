/*
 * Binds each address group to a row with its title and a nested list of entries, reusing the
 * nested adapter when a row view is rebound. Tapping an entry's tv_copy view copies that entry's
 * content to the clipboard through copyText and shows a toast.
 */
package me.welrenor.spcharedittool.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.UrlBean
import me.welrenor.spcharedittool.util.ToastUtils

/**
 * 地址列表adapter
 */
class UrlAdapter(data: MutableList<UrlBean>) : BaseQuickAdapter<UrlBean,
        BaseViewHolder>(R.layout.item_url, data) {
    override fun convert(holder: BaseViewHolder, item: UrlBean) {
        holder.setText(R.id.tv_title, item.title)
        val rvList = holder.getView<RecyclerView>(R.id.rv_list)
        // If the row's list already holds a UrlContentAdapter, only its data is swapped and the
        // elvis chain stops; otherwise (no adapter, or another type) the chain below builds one
        // from item.list and assigns it, so the click listener is attached once per view.
        rvList.adapter?.let {
            (it as? UrlContentAdapter)?.setList(item.list)
        } ?: let {
            item.list
        }.let {
            UrlContentAdapter(it).apply {
                addChildClickViewIds(R.id.tv_copy)
                setOnItemChildClickListener { adapter, view, position ->
                    copyText(getItem(position).content)
                }
            }
        }.let {
            rvList.adapter = it
        }
        rvList.layoutManager = rvList.layoutManager ?: LinearLayoutManager(rvList.context)
    }

    private fun copyText(string: String) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        ClipData.newPlainText("copy_text", string).let {
            cmb?.setPrimaryClip(it)
        }
        ToastUtils.showLongToast(context, "复制成功")
    }
}
