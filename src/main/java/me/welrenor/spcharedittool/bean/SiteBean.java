/*
 * Groups the lists that make up a site page: discover categories, menus, banners, advertisements,
 * openMain entries and rolling notices, each null until set. The nested classes are the element
 * types. MenusDTO, BannerDTO and AdDTO all carry an img with event and urlType strings, and
 * MenusDTO adds an id, a site and a title. The site int recurs in SiteInformation, MenusDTO and
 * OpenMainBean, and SiteInformation and OpenMainBean also hold a select flag. WholeNetworkBean
 * reuses OpenMainBean and MenusDTO from here by qualified name.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class SiteBean {
    /**
     * The elements are the nested SiteInformation, so each category carries an id, name, site and
     * select flag.
     */
    private List<SiteInformation> discoverCategories;
    private List<MenusDTO> menus;
    private List<BannerDTO> banner;
    private List<AdDTO> advertisement;
    /**
     * Inside SiteBean the name OpenMainBean resolves to the nested class below, which shadows any
     * package-level class of the same name. TabItemBean and TopBean name OpenMainBean without
     * qualification and so get the package-level class, which is a different type.
     */
    private List<OpenMainBean> openMain;
    /**
     * Uses the same NoticeBean element type as WholeNetworkBean's rollNotice list.
     */
    private List<NoticeBean> rollNotice;

    public List<SiteInformation> getDiscoverCategories() {
        return discoverCategories;
    }

    public void setDiscoverCategories(List<SiteInformation> discoverCategories) {
        this.discoverCategories = discoverCategories;
    }

    public List<MenusDTO> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusDTO> menus) {
        this.menus = menus;
    }

    public List<BannerDTO> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerDTO> banner) {
        this.banner = banner;
    }

    public List<AdDTO> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<AdDTO> advertisement) {
        this.advertisement = advertisement;
    }

    public List<OpenMainBean> getOpenMain() {
        return openMain;
    }

    public void setOpenMain(List<OpenMainBean> openMain) {
        this.openMain = openMain;
    }

    public List<NoticeBean> getRollNotice() {
        return rollNotice;
    }

    public void setRollNotice(List<NoticeBean> rollNotice) {
        this.rollNotice = rollNotice;
    }

    /**
     * One discover category with an id, a display name, a site number and a select flag.
     */
    public static class SiteInformation {
        private String id;
        private String name;
        private int site;
        /**
         * Defaults to false. Nothing here clears the flag on the other categories when one is set,
         * so several may be selected at once.
         */
        private boolean select;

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

        public int getSite() {
            return site;
        }

        public void setSite(int site) {
            this.site = site;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One menu entry: id, site, title and image, plus event and urlType strings that this class
     * stores without interpreting.
     */
    public static class MenusDTO {
        private String id;
        private int site;
        private String title;
        private String img;
        private String event;
        private String urlType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSite() {
            return site;
        }

        public void setSite(int site) {
            this.site = site;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }
    }

    /**
     * Banner entries hold only img, event and urlType, the same trio as AdDTO. They are a separate
     * type, so the two lists cannot be mixed.
     */
    public static class BannerDTO {
        private String img;
        private String event;
        private String urlType;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }
    }

    /**
     * Has the same three fields as BannerDTO, declared in a different order. Field order changes
     * nothing for binding, which goes by the accessor names.
     */
    public static class AdDTO {
        private String event;
        private String urlType;
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }
    }

    /**
     * One openMain entry: site, count, code, year, two long timestamps, a preview flag and a
     * select flag. When unset, the numeric fields read 0, the flags false and code null.
     */
    public static class OpenMainBean {
        private int site;
        private int count;
        private String code;
        private int year;
        /**
         * Keeping both values lets a reader take their difference without using the local clock.
         * For example, next 1,000,500 and server 1,000,000 differ by 500 in whatever unit they
         * share.
         */
        private long nextTimestamp;
        private long serverTimestamp;
        private boolean isPreview;
        private boolean select;

        public int getSite() {
            return site;
        }

        public void setSite(int site) {
            this.site = site;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public long getNextTimestamp() {
            return nextTimestamp;
        }

        public void setNextTimestamp(long nextTimestamp) {
            this.nextTimestamp = nextTimestamp;
        }

        public long getServerTimestamp() {
            return serverTimestamp;
        }

        public void setServerTimestamp(long serverTimestamp) {
            this.serverTimestamp = serverTimestamp;
        }

        /**
         * isIsPreview and setIsPreview expose a property named isPreview, in the same style as
         * RedBaseInfoBean.TypesDTO's isIsOpen.
         */
        public boolean isIsPreview() {
            return isPreview;
        }

        public void setIsPreview(boolean isPreview) {
            this.isPreview = isPreview;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
