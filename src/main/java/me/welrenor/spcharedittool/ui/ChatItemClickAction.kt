/*
 * A click on one child view of a chat row is routed by view id, and ids not listed do nothing. The
 * status icon re-sends the row's message through activity.isLogin. The picture opens the shared
 * target for SHARE rows, or an image viewer for every other type. The red envelope picture calls
 * the presenter's collect, and the share card opens the shared target. Share routing uses the same
 * rule in both places: Article and Page open ConventionActivity with bean.id and a route prefix,
 * while Discover and Forum open their own detail screens with bean.id.
 */
package me.welrenor.spcharedittool.ui

import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.ChatAdapter
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean
import me.welrenor.spcharedittool.util.isLogin

/**
 * @desc: item 子view 点击事件
 */
class ChatItemClickAction(
    private val view: View, private val bean: ImChatRoomBean,
    private val activity: ChatRoomActivity, private val adapter: ChatAdapter,
    private val position: Int
) : () -> Unit {

    override fun invoke() {

        when (view.id) {
            R.id.iv_send_status -> {
                // The resend is handed to activity.isLogin as the action to run. It gets the
                // adapter, position and bean so it can mark this row as sending and refresh it.
                activity.isLogin(
                    SendLoggedInMessageAction(
                        activity, adapter, position,
                        bean
                    )
                )
            }

            R.id.siv_img -> {
                // Only SHARE rows open a target. A SHARE row whose shareType matches no branch
                // does nothing and never opens the viewer.
                when (bean.type) {
                    ChatEntityBean.ChatEntity.SHARE -> {
                        when (bean.shareType) {
                            ImChatRoomBean.ShareType.Article -> {
                                ConventionActivity.launch(
                                    activity,
                                    bean.id, "host-url://article/detail/"
                                ).run { return }
                            }

                            ImChatRoomBean.ShareType.Discover -> {
                                DetailDynamicActivity.launch(
                                    activity,
                                    bean.id
                                ).run {
                                    return
                                }
                            }

                            ImChatRoomBean.ShareType.Forum -> {
                                ForumDetailsActivity.launch(
                                    activity,
                                    bean.id
                                ).run {
                                    return
                                }
                            }

                            ImChatRoomBean.ShareType.Page -> {
                                ConventionActivity.launch(
                                    activity,
                                    bean.id, "host-url://page/"
                                ).run { return }
                            }

                            else -> {
                            }
                        }
                    }

                    else -> {
                        // isDestroyOnDismiss(true) frees the popup when it closes. No source view
                        // is passed, and the URL goes through activity.convertUrl before
                        // SmartGlideImageLoader loads it.
                        XPopup.Builder(activity.mContext).isDestroyOnDismiss(true)
                            .asImageViewer(
                                null, activity.convertUrl(bean.imageUrl), SmartGlideImageLoader()
                            ).show()

                    }
                }
            }

            R.id.siv_red_img -> {
                when (bean.type) {
                    ChatEntityBean.ChatEntity.RED_ENVELOPE -> {
                        // Only RED_ENVELOPE rows react. The envelope id is converted with toInt()
                        // and passed with the bean itself to the presenter's collect.
                        activity.mPresenter.collect(bean.redEnvelopId.toInt(),bean)
                    }
                    else -> {
                    }
                }
            }

            // The share card has the same routing as the picture for SHARE rows but no
            // image-viewer fallback, so rows of other types ignore the click.
            R.id.cl_share_layout -> {
                when (bean.type) {
                    ChatEntityBean.ChatEntity.SHARE -> {
                        when (bean.shareType) {
                            ImChatRoomBean.ShareType.Article -> {
                                ConventionActivity.launch(
                                    activity,
                                    bean.id, "host-url://article/detail/"
                                )
                            }

                            ImChatRoomBean.ShareType.Discover -> {
                                DetailDynamicActivity.launch(
                                    activity,
                                    bean.id
                                )
                            }

                            ImChatRoomBean.ShareType.Forum -> {
                                ForumDetailsActivity.launch(
                                    activity,
                                    bean.id
                                )
                            }

                            ImChatRoomBean.ShareType.Page -> {
                                ConventionActivity.launch(
                                    activity,
                                    bean.id, "host-url://page/"
                                )
                            }

                            else -> {
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }

    }

}
