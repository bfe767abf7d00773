/*
 * Builds the sender block for outgoing chat messages from the logged-in user's cached chat id,
 * name and avatar, read from UsersCache each time the method is called.
 */
package me.welrenor.spcharedittool.im;

import me.welrenor.spcharedittool.bean.LoginBean;
import me.welrenor.spcharedittool.protoBean.IMSender;
import me.welrenor.spcharedittool.util.UsersCache;

public class MessageBuilder {

    /**
     * The current user as the sender of chat messages; user id 0 when nobody is logged in.
     */
    public static IMSender getIMSender() {
        IMSender.Builder sender = IMSender.newBuilder();
        LoginBean.UserInfoBean userInfo = UsersCache.getInstance().getUserInfoBean();
        if (userInfo != null) {
            sender.setUserId(userInfo.getChatId());
            // A null name or avatar is left unset rather than passed to the builder, so that field
            // keeps its default.
            if (userInfo.getUsername() != null) {
                sender.setNickname(userInfo.getUsername());
            }
            if (userInfo.getAvatar() != null) {
                sender.setAvatar(userInfo.getAvatar());
            }
        }
        return sender.build();
    }
}
