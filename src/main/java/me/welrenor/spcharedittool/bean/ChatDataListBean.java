/*
 * Wraps a list of chat messages. Each ListDTO carries an id, a send time, the sender's name,
 * avatar and id, message and content type codes, and the content text.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class ChatDataListBean {
    /**
     * Null until set rather than an empty list.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * A static nested class, so entries can exist without a ChatDataListBean.
     */
    public static class ListDTO {
        /**
         * The message id is a string while fromUserId is a long, so the two cannot be compared
         * without conversion.
         */
        private String id;
        /**
         * Kept as a long, so large timestamp values fit. The unit is not fixed by this class.
         */
        private long sendTimestamp;
        private String fromUserName;
        private String fromUserAvatar;
        private long fromUserId;
        /**
         * This field and contentType are int codes that this class does not define, and both read
         * 0 when unset.
         */
        private int messageType;
        private int contentType;
        /**
         * Kept as a plain string, whatever contentType says.
         */
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getSendTimestamp() {
            return sendTimestamp;
        }

        public void setSendTimestamp(long sendTimestamp) {
            this.sendTimestamp = sendTimestamp;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public String getFromUserAvatar() {
            return fromUserAvatar;
        }

        public void setFromUserAvatar(String fromUserAvatar) {
            this.fromUserAvatar = fromUserAvatar;
        }

        public long getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
