package me.welrenor.spcharedittool.im;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.welrenor.spcharedittool.AppConstants;
import me.welrenor.spcharedittool.im.bean.AppMessage;
import me.welrenor.spcharedittool.im.event.CEventCenter;
import me.welrenor.spcharedittool.im.event.I_CEventListener;
import me.welrenor.spcharedittool.protoBean.EnumAuthAction;
import me.welrenor.spcharedittool.protoBean.EnumChatRoom;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomAction;
import me.welrenor.spcharedittool.protoBean.EnumChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.EnumLogin;
import me.welrenor.spcharedittool.protoBean.EnumMessage;
import me.welrenor.spcharedittool.protoBean.EnumMessageContent;
import me.welrenor.spcharedittool.protoBean.IMAuthAction;
import me.welrenor.spcharedittool.protoBean.IMAuthActionLogin;
import me.welrenor.spcharedittool.protoBean.IMBusinessMsg;
import me.welrenor.spcharedittool.protoBean.IMChatRoom;
import me.welrenor.spcharedittool.protoBean.IMChatRoomAction;
import me.welrenor.spcharedittool.protoBean.IMChatRoomActionJoin;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessage;
import me.welrenor.spcharedittool.protoBean.IMChatRoomMessageNormal;
import me.welrenor.spcharedittool.protoBean.IMLoginReq;
import me.welrenor.spcharedittool.protoBean.IMSender;
import me.welrenor.spcharedittool.protoBean.IMUser;
import stubserver.ImStubServer;
import stubserver.MemoryImRooms;

@RunWith(RobolectricTestRunner.class)
public class IMSClientBootstrapTest {

    private final List<IMBusinessMsg> received = new CopyOnWriteArrayList<>();
    private final I_CEventListener listener = (topic, msgCode, resultCode, obj) -> received.add(((AppMessage) obj).getImBusinessMsg());

    @Test
    public void loginJoinAndTextThroughTheStubServer() throws Exception {
        MemoryImRooms rooms = new MemoryImRooms().room(5, "secret");
        try (ImStubServer server = new ImStubServer(0, rooms)) {
            SharedPreferences sp = RuntimeEnvironment.getApplication()
                    .getSharedPreferences(AppConstants.SHARE_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(AppConstants.SOCKET_URL_ARRAY, "[\"127.0.0.1:" + server.getPort() + "\"]").commit();
            IMSClientBootstrap ims = IMSClientBootstrap.getInstance();
            ims.init("", "", sp.getString(AppConstants.SOCKET_URL_ARRAY, ""), 1);
            CEventCenter.registerEventListener(listener, "chat_single_message", "chat_system_message");

            IMLoginReq req = IMLoginReq.newBuilder().setUserId(7L).setAccount("tom").build();
            ims.sendMessage(IMBusinessMsg.newBuilder().setType(EnumMessage.TypeAuthAction).setAuthAction(IMAuthAction.newBuilder()
                    .setType(EnumAuthAction.AuthActionTypeLogin).setLogin(IMAuthActionLogin.newBuilder()
                            .setType(EnumLogin.LoginTypeRequest).setLoginReq(req))).build());
            assertEquals(EnumAuthAction.AuthActionTypeLogin, next().getAuthAction().getType());
            assertTrue(ims.isActive());

            IMSender sender = IMSender.newBuilder().setUserId(7L).setNickname("tom").build();
            ims.sendMessage(join(sender, "wrong"));
            IMBusinessMsg error = next();
            assertEquals(EnumMessage.TypeError, error.getType());
            assertEquals(20000, error.getError().getCode());
            assertFalse(error.getError().getMessage().isEmpty());

            ims.sendMessage(join(sender, "secret"));
            IMChatRoomAction joined = next().getChatRoom().getAction();
            assertEquals(EnumChatRoomAction.ChatRoomActionJoin, joined.getType());
            assertEquals(5L, joined.getJoin().getChatRoomId());

            ims.sendMessage(chatRoom(EnumChatRoom.ChatRoomTypeMessage, IMChatRoom.newBuilder().setMessage(IMChatRoomMessage.newBuilder()
                    .setType(EnumChatRoomMessage.MessageTypeNormal).setNormal(IMChatRoomMessageNormal.newBuilder()
                            .setType(EnumMessageContent.ContentTypeText).setContent("hi").setChatRoomId(5L)
                            .setSender(sender).setSendTime(1234L)))));
            IMChatRoomMessage ack = next().getChatRoom().getMessage();
            assertEquals(EnumChatRoomMessage.MessageTypeAck, ack.getType());
            assertEquals(1234L, ack.getAck().getSendTime());
            assertEquals(rooms.history.get(5L).get(0).getString("id"), ack.getAck().getMessageId());
            ims.close();
        }
    }

    private IMBusinessMsg join(IMSender sender, String pwd) {
        return chatRoom(EnumChatRoom.ChatRoomTypeAction, IMChatRoom.newBuilder().setAction(IMChatRoomAction.newBuilder()
                .setType(EnumChatRoomAction.ChatRoomActionJoin).setJoin(IMChatRoomActionJoin.newBuilder()
                        .setChatRoomId(5L).setUser(IMUser.newBuilder().setSender(sender)).setPwd(pwd))));
    }

    private IMBusinessMsg chatRoom(EnumChatRoom type, IMChatRoom.Builder room) {
        return IMBusinessMsg.newBuilder().setType(EnumMessage.TypeChatRoom).setChatRoom(room.setType(type)).build();
    }

    private IMBusinessMsg next() throws InterruptedException {
        for (int i = 0; i < 250 && received.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        return received.remove(0);
    }
}
