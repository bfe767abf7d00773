/*
 * Carries one chat-room message: sender, sharer and receiver ids, text, image, view count, send
 * state and the kind of shared content. Its list view type comes from a ChatEntity value that
 * getType fills with ChatEntity.DEFAULT when missing. Because of that, a message without an
 * explicit type still yields a view type through getItemType. It is Serializable, so the values it
 * holds, including the receiver list and the ChatEntity value, must themselves be serializable
 * when it is written.
 */
package me.welrenor.spcharedittool.bean;

import java.io.Serializable;
import java.util.List;

public class ImChatRoomBean implements ChatEntityBean, Serializable {
    // 接受者
    private List<Long> receiverIdsList;
    /**
     * Left null unless set; nothing in this class derives it from the other fields.
     */
    private ShareType shareType;
    // 浏览数
    private int view;
    // 消息ID
    private String id;
    // ID
    private String redEnvelopId;
    // 留言者ID
    private String shareUserId;
    // 用户头像
    private String shareUserHead;
    // 用户名
    private String userName;
    // 用户头像
    private String userHead;
    // 用户ID
    private String userId;
    // 时间
    private long creationTime;
    // 文字描述
    private String textContent;
    // 文字内容
    private String textTitle;
    // 图片内容
    private String imageUrl;
    // 消息发送状态
    private SendState sendState = SendState.success;
    // 消息ID
    private String msgId;
    /**
     * Stays null until setType is called or getType first runs, after which getType has stored
     * DEFAULT in it.
     */
    private ChatEntity itemType;

    public List<Long> getReceiverIdsList() {
        return receiverIdsList;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getReceiverIdsList.
     */
    public void setReceiverIdsList(List<Long> receiverIdsList) {
        this.receiverIdsList = receiverIdsList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRedEnvelopId() {
        return redEnvelopId;
    }

    public void setRedEnvelopId(String redEnvelopId) {
        this.redEnvelopId = redEnvelopId;
    }

    public String getShareUserHead() {
        return shareUserHead;
    }

    public void setShareUserHead(String shareUserHead) {
        this.shareUserHead = shareUserHead;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public SendState getSendState() {
        return sendState;
    }

    /**
     * A new instance starts as success, so sending and fail only appear when set here.
     */
    public void setSendState(SendState sendState) {
        this.sendState = sendState;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Fills a missing type with DEFAULT and keeps it, so this never returns null and later calls
     * return the same stored value.
     */
    @Override
    public ChatEntity getType() {
        if (itemType == null) {
            itemType = ChatEntity.DEFAULT;
        }
        return itemType;
    }

    /**
     * Null is accepted, and the next getType call replaces it with DEFAULT.
     */
    @Override
    public void setType(ChatEntity itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // The view type is whatever getViewType returns for the current type, DEFAULT included.
        return getType().getViewType();
    }

    /**
     * 文章、论坛、Page页面、专家
     */
    public enum ShareType {
        Article,
        Discover,
        Forum,
        Page
    }

    /**
     * Enum values serialize by name, so renaming a constant stops older serialized objects from
     * reading back.
     */
    public enum SendState {
        sending,
        success,
        fail
    }
}
