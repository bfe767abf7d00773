/*
 * Holds one shared discover post with an id, title, content, avatar and a list of resources, each
 * ResourceListDTO wrapping a single image URL string. Unlike ShareArticleBean it has no author but
 * can carry several images. The list is null, not empty, until it is set.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class ShareDiscoverBean {
    private String id;
    private String title;
    private String content;
    private String avatar;
    private List<ResourceListDTO> resourceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<ResourceListDTO> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceListDTO> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * Wraps one imgUrl per resource, so the resource list holds objects rather than bare strings.
     */
    public static class ResourceListDTO {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
