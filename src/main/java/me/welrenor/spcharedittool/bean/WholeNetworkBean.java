/*
 * Groups the lists of a whole-network page: openMain entries and menus reused from SiteBean, PlanA
 * tables, discover recommends and rolling notices. Each PlanA is a three-column table. Its
 * TitleDTO gives the column headings with a text colour and a background colour per column, and
 * each ContentDTO row gives the three cell values under them. PageRecommendBean carries the same
 * PlanA type, so one class describes these tables in both places. Every list is null until set.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class WholeNetworkBean {
    /**
     * Uses SiteBean's nested OpenMainBean explicitly, not the package-level OpenMainBean that
     * TabItemBean and TopBean name. They are different classes, so values cannot be assigned
     * between the two.
     */
    private List<SiteBean.OpenMainBean> openMain;
    /**
     * Menu elements are SiteBean.MenusDTO, so menus here have the same id, site, title, img, event
     * and urlType fields as on the site page.
     */
    private List<SiteBean.MenusDTO> menus;
    private List<PlanA> planA;
    private List<DiscoverRecommendBean> discoverRecommends;
    private List<NoticeBean> rollNotice;

    public List<SiteBean.OpenMainBean> getOpenMain() {
        return openMain;
    }

    public void setOpenMain(List<SiteBean.OpenMainBean> openMain) {
        this.openMain = openMain;
    }

    public List<SiteBean.MenusDTO> getMenus() {
        return menus;
    }

    public void setMenus(List<SiteBean.MenusDTO> menus) {
        this.menus = menus;
    }

    public List<PlanA> getPlanA() {
        return planA;
    }

    public void setPlanA(List<PlanA> planA) {
        this.planA = planA;
    }

    public List<DiscoverRecommendBean> getDiscoverRecommends() {
        return discoverRecommends;
    }

    public void setDiscoverRecommends(List<DiscoverRecommendBean> discoverRecommends) {
        this.discoverRecommends = discoverRecommends;
    }

    public List<NoticeBean> getRollNotice() {
        return rollNotice;
    }

    public void setRollNotice(List<NoticeBean> rollNotice) {
        this.rollNotice = rollNotice;
    }

    /**
     * A PlanA has a name, a site number and a select flag beside its table. When unset, site reads
     * 0 and select reads false.
     */
    public static class PlanA {
        private String name;
        private int site;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        /**
         * Declared after the first accessors. Field order has no effect on the bean properties,
         * which come from the accessor names.
         */
        private boolean select;
        private TitleDTO title;
        private List<ContentDTO> content;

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

        public TitleDTO getTitle() {
            return title;
        }

        public void setTitle(TitleDTO title) {
            this.title = title;
        }

        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * The fields group by prefix into three columns that line up with ContentDTO: titleName
         * sits over title, contentName over content and extendName over extend. Each column has a
         * matching Color and BgColor string; for example, titleName, titleColor and titleBgColor
         * belong to the first column.
         */
        public static class TitleDTO {
            private String titleName;
            private String contentName;
            private String extendName;
            private String titleColor;
            private String contentColor;
            private String extendColor;
            private String titleBgColor;
            private String contentBgColor;
            private String extendBgColor;

            public String getTitleName() {
                return titleName;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public String getContentName() {
                return contentName;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public String getExtendName() {
                return extendName;
            }

            public void setExtendName(String extendName) {
                this.extendName = extendName;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public String getContentColor() {
                return contentColor;
            }

            public void setContentColor(String contentColor) {
                this.contentColor = contentColor;
            }

            public String getExtendColor() {
                return extendColor;
            }

            public void setExtendColor(String extendColor) {
                this.extendColor = extendColor;
            }

            public String getTitleBgColor() {
                return titleBgColor;
            }

            public void setTitleBgColor(String titleBgColor) {
                this.titleBgColor = titleBgColor;
            }

            public String getContentBgColor() {
                return contentBgColor;
            }

            public void setContentBgColor(String contentBgColor) {
                this.contentBgColor = contentBgColor;
            }

            public String getExtendBgColor() {
                return extendBgColor;
            }

            public void setExtendBgColor(String extendBgColor) {
                this.extendBgColor = extendBgColor;
            }
        }

        /**
         * One row of the plan, under the three title columns.
         */
        public static class ContentDTO {
            /**
             * All three cell values are kept as strings, so a number comes through exactly as it
             * was set. Any of them may be null, and nothing here fills a missing cell or checks it
             * against the headings.
             */
            private String title;
            private String content;
            private String extend;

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

            public String getExtend() {
                return extend;
            }

            public void setExtend(String extend) {
                this.extend = extend;
            }
        }
    }
}
