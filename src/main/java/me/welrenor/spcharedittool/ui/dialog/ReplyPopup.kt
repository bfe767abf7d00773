/*
 * Bottom popup for writing a reply. Each picked picture is compressed, and the URL that
 * CompressUtils returns is added to upList. Send posts type, linkId, the text and all collected
 * URLs as one JSON body. On success it hands the text and a copy of the URLs to the callback and
 * closes. On failure it shows the error and stays open with the input and pictures kept, so the
 * user can send again.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.core.BottomPopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.CompressUtils
import me.welrenor.spcharedittool.util.GlideEngine
import me.welrenor.spcharedittool.util.NetworkUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.ToastUtils

/**
 * Reply box of a "host-url://action/article/reply{type}{linkId}" link: text plus uploaded pictures,
 * posted to action/article/reply; replyOnBack gets the text and the picture urls once it is sent.
 */
class ReplyPopup(context: Context, private val type: String, private val linkId: String) : BottomPopupView(context) {

    fun interface ReplyOnBack {
        fun onBack(remark: String, upList: List<String>)
    }

    private var replyOnBack: ReplyOnBack? = null
    /**
     * Grows with every picture added and is never cleared, so each send carries all pictures
     * picked since the popup opened.
     */
    private val upList = mutableListOf<String>()

    /**
     * Returns this so the callback can be set in the same expression that builds the popup.
     */
    fun setReplyOnBack(replyOnBack: ReplyOnBack): ReplyPopup {
        this.replyOnBack = replyOnBack
        return this
    }

    override fun getImplLayoutId() = R.layout.dialog_reply

    override fun onCreate() {
        super.onCreate()
        val etInput = findViewById<EditText>(R.id.et_input)
        val tvImgCount = findViewById<TextView>(R.id.tv_img_count)
        findViewById<View>(R.id.tv_add_img).setOnClickListener {
            // The album needs a FragmentActivity; from any other context, the tap does nothing.
            val activity = context as? FragmentActivity ?: return@setOnClickListener
            // One picture per pick, but repeated picks accumulate in upList.
            EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance()).setCount(1)
                .setFileProviderAuthority("me.welrenor.spcharedittool").start(object : SelectCallback {
                    override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                        if (photos.isEmpty()) return
                        // The URL is added only when compression calls back, so a picture still in
                        // progress is not included if send is tapped first.
                        CompressUtils.compress(activity, photos[0].path, null) { url ->
                            upList.add(url)
                            tvImgCount.text = "已添加${upList.size}张图片"
                        }
                    }

                    override fun onCancel() {
                    }
                })
        }
        findViewById<View>(R.id.tv_send).setOnClickListener {
            val remark = etInput.text.toString()
            // Only a fully empty text is refused; pictures alone cannot be sent.
            if (remark.isEmpty()) {
                ToastUtils.showToast(context, "请输入回复内容")
                return@setOnClickListener
            }
            val param = JSONObject()
            param["type"] = type
            param["linkId"] = linkId
            param["remark"] = remark
            param["upList"] = upList
            ApiClient.requestService.actionReply(NetworkUtils.getRequestBody(param.toString()))
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(object : BaseSubscriber<BaseResult<String>>() {
                    override fun onSuccess(result: BaseResult<String>?) {
                        // toList hands the callback a snapshot, so later additions to upList do
                        // not change what it received.
                        replyOnBack?.onBack(remark, upList.toList())
                        dismiss()
                    }

                    override fun onFailure(result: BaseResult<String>?, errCode: Int, errMsg: String?) {
                        ToastUtils.showToast(context, errMsg)
                    }
                })
        }
    }
}
