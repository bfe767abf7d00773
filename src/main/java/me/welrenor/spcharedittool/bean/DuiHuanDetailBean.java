/*
 * Holds a tip string and a list of BaseDTO entries, each made of id, name, icon, url and remark as
 * plain Strings. The setters store values as given, so setList keeps the caller's list reference
 * and later changes to that list show through getList.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class DuiHuanDetailBean {
    private String tip;
    private List<BaseDTO> list;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<BaseDTO> getList() {
        return list;
    }

    public void setList(List<BaseDTO> list) {
        this.list = list;
    }

    /**
     * This BaseDTO is a separate class from ItemRedEnvelopeBean.BaseDTO even though both share the
     * simple name. Refer to it as DuiHuanDetailBean.BaseDTO when both are imported.
     */
    public static class BaseDTO {
        private String id;
        private String name;
        private String icon;
        private String url;
        private String remark;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
