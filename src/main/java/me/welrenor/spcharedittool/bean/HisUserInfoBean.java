/*
 * Holds one user profile: avatar and userName, the isFollow and isThumpUp flags, a messageBoard
 * text with a messageBoardNum count and an isNewMessageBoardComment flag, and int counters for
 * exp, fans, thumbUp, article and follows. All counters are plain ints that default to 0, so an
 * absent counter and a real zero look the same.
 */
package me.welrenor.spcharedittool.bean;

public class HisUserInfoBean {
    private String avatar;
    private String userName;
    private boolean isFollow;
    /**
     * This boolean is kept apart from the int thumbUp count below, and its accessors use the same
     * spelling: getIsThumpUp and setIsThumpUp.
     */
    private boolean isThumpUp;
    private String messageBoard;
    private int exp;
    private int fans;
    private int thumbUp;
    private int article;
    private int follows;
    /**
     * Stored apart from the messageBoard text, and nothing here keeps the two in step.
     */
    private int messageBoardNum;
    private boolean isNewMessageBoardComment;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean getIsThumpUp() {
        return isThumpUp;
    }

    public void setIsThumpUp(boolean isThumpUp) {
        this.isThumpUp = isThumpUp;
    }

    public String getMessageBoard() {
        return messageBoard;
    }

    public void setMessageBoard(String messageBoard) {
        this.messageBoard = messageBoard;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public void setThumbUp(int thumbUp) {
        this.thumbUp = thumbUp;
    }

    public int getArticle() {
        return article;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getMessageBoardNum() {
        return messageBoardNum;
    }

    public void setMessageBoardNum(int messageBoardNum) {
        this.messageBoardNum = messageBoardNum;
    }

    public boolean getIsNewMessageBoardComment() {
        return isNewMessageBoardComment;
    }

    public void setIsNewMessageBoardComment(boolean isNewMessageBoardComment) {
        this.isNewMessageBoardComment = isNewMessageBoardComment;
    }
}
