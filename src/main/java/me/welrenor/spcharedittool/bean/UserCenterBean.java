/*
 * Holds a user's center-page counters and balances plus a flag for new message-board comments, as
 * plain fields behind getters and setters.
 */
package me.welrenor.spcharedittool.bean;

public class UserCenterBean {

    /**
     * publish : 10                            发布
     * follows : 11                            关注
     * collect : 12                            收藏
     * thumbUp : 13                            点赞
     * coin : 0                                星币
     * frozenCoin : 0.0                        冻结星币
     * isNewMessageBoardComment : false        留言
     */

    private int publish;
    private int follows;
    private int collect;
    private int thumbUp;
    /**
     * coin is a whole number while frozenCoin below is a double, so only the frozen amount can
     * carry a fraction such as 0.5.
     */
    private int coin;
    private double frozenCoin;
    /**
     * The field keeps the is prefix, but the accessors are isNewMessageBoardComment and
     * setNewMessageBoardComment. Tools that work from accessors see a property named
     * newMessageBoardComment, while tools that read fields see isNewMessageBoardComment.
     */
    private boolean isNewMessageBoardComment;

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public void setThumbUp(int thumbUp) {
        this.thumbUp = thumbUp;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public double getFrozenCoin() {
        return frozenCoin;
    }

    public void setFrozenCoin(double frozenCoin) {
        this.frozenCoin = frozenCoin;
    }

    public boolean isNewMessageBoardComment() {
        return isNewMessageBoardComment;
    }

    public void setNewMessageBoardComment(boolean newMessageBoardComment) {
        isNewMessageBoardComment = newMessageBoardComment;
    }
}
