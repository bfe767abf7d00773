/*
 * Holds a token plus a nested UserInfoBean, which in turn nests a Permission with two room flags.
 * Reaching a flag walks three levels, as in getUserInfo().getPermission().getCanRoomJoin(). That
 * chain throws NullPointerException if either object in between was never set.
 */
package me.welrenor.spcharedittool.bean;

public class LoginBean {
    private String token;
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static, so instances exist without a LoginBean. getUserInfo returns the stored object
     * itself, so changes made through it stay in this bean.
     */
    public static class UserInfoBean {
        /**
         * The user has two identifiers of different types, a String id and a long chatId, and
         * nothing here relates them.
         */
        private String id;
        private long chatId;
        private String username;
        private String avatar;
        private Permission permission;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getChatId() {
            return chatId;
        }

        public void setChatId(long chatId) {
            this.chatId = chatId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Permission getPermission() {
            return permission;
        }

        public void setPermission(Permission permission) {
            this.permission = permission;
        }

        public static class Permission {
            /**
             * Both flags default to false, so an unset Permission reports false for both.
             */
            private boolean canRoomJoin;
            private boolean canRoomSilence;

            public boolean getCanRoomJoin() {
                return canRoomJoin;
            }

            public void setCanRoomJoin(boolean canRoomJoin) {
                this.canRoomJoin = canRoomJoin;
            }

            public boolean getCanRoomSilence() {
                return canRoomSilence;
            }

            public void setCanRoomSilence(boolean canRoomSilence) {
                this.canRoomSilence = canRoomSilence;
            }
        }
    }
}
