/*
 * Holds a tab's id and name with an isSelect flag. Setting the flag on one tab leaves every other
 * ForumTabBean unchanged, so keeping a single selection is up to the caller.
 */
package me.welrenor.spcharedittool.bean;

public class ForumTabBean {
    private String id;
    private String name;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
