/*
 * Inner list adapter that binds each address entry's content text into the item_url_copy row; the
 * click listener for its tv_copy view is attached by UrlAdapter, which creates and refills this
 * adapter.
 */
package me.welrenor.spcharedittool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.UrlBean

/**
 * 内层地址列表
 */
class UrlContentAdapter(data: MutableList<UrlBean.UrlItemBean>) : BaseQuickAdapter<UrlBean.UrlItemBean,
        BaseViewHolder>(R.layout.item_url_copy, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UrlBean.UrlItemBean) {
        holder.setText(R.id.tv_content, item.content)
    }
}
