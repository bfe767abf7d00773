/*
 * Holds one discover entry: an id, a thumbs-up count, flags for whether it is thumbed up and
 * collected, a title, an avatar and username, and a list of attached resources.
 * DiscoverOneDataBean and DiscoverFollowsListBean both extend it, so a field added here appears in
 * both. Each accessor reads or writes one field, with no checks.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class DiscoverBean {
    private String id;
    private int thumbUp;
    /**
     * The doubled prefix in isIsThumbUp and setIsThumbUp keeps the JavaBeans property name the
     * same as the field name isThumbUp. The same holds for isCollect below.
     */
    private boolean isThumbUp;
    private boolean isCollect;
    private String title;
    private String avatar;
    private String username;
    private List<ShareDiscoverBean.ResourceListDTO> resourceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public void setThumbUp(int thumbUp) {
        this.thumbUp = thumbUp;
    }

    public boolean isIsThumbUp() {
        return isThumbUp;
    }

    public void setIsThumbUp(boolean isThumbUp) {
        this.isThumbUp = isThumbUp;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<ShareDiscoverBean.ResourceListDTO> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ShareDiscoverBean.ResourceListDTO> resourceList) {
        this.resourceList = resourceList;
    }
}
