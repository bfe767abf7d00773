/*
 * Extends the home row bean with layout details for rich content. These are a ratio kept as text,
 * a column count, an alignment, a link type and target, an image and a list of paragraphs.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

/**
 * Inherits type, json and getItemType, so type must be set before this object reaches the adapter,
 * or toLowerCase throws NullPointerException.
 */
public class RichTxtBean extends HomeBaseEntityBean {
    // 占的比率
    private String ratio;
    // 列数
    private int column;
    // 类型
    private String urlType;
    // 对齐方向 left center right
    private String align;
    // URL
    private String event;
    // 段落对象
    private List<ParagraphBean> content;
    // 图片
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    /**
     * Returns 0 unless setColumn was called, since int fields start at zero.
     */
    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public List<ParagraphBean> getContent() {
        return content;
    }

    public void setContent(List<ParagraphBean> content) {
        this.content = content;
    }
}
