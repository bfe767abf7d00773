/*
 * Describes one entry of a function list: a title, an int icon, a UserIconType and a flag for a
 * new message-board comment. The enum tags the entry's kind separately from its title, so code can
 * branch on the constant rather than on the text. An unset icon reads 0 and an unset flag reads
 * false.
 */
package me.welrenor.spcharedittool.bean;

public class UserFunctionBean {
    private String title;
    private int icon;
    private UserIconType iconType;
    private boolean newMessageBoardComment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public UserIconType getIconType() {
        return iconType;
    }

    public void setIconType(UserIconType iconType) {
        this.iconType = iconType;
    }

    public boolean isNewMessageBoardComment() {
        return newMessageBoardComment;
    }

    public void setNewMessageBoardComment(boolean newMessageBoardComment) {
        this.newMessageBoardComment = newMessageBoardComment;
    }

    /**
     * The constants are lower case, so name() returns exactly chat, live and so on. Renaming one
     * changes any value matched by name.
     */
    public enum UserIconType {
        chat, live, kefu, my, counter, tools, forum
    }
}
