/*
 * Represents one home-page row as a type string plus its template content as raw JSON text. It
 * turns that string into the numeric view type the multi-type adapter uses. getItemType lowercases
 * type and compares it with the lowercase String constants declared here, returning the numeric
 * constant of the same name from HomeBaseProviderEntity.
 */
package me.welrenor.spcharedittool.bean;

import java.io.Serializable;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;

/**
 * The String constants here hide the same-named int constants inherited from
 * HomeBaseProviderEntity. Inside this class an unqualified multiRich is the string "multirich", so
 * the number must be reached as HomeBaseProviderEntity.multiRich.
 */
public class HomeBaseEntityBean implements HomeBaseProviderEntity, Serializable {
    // 模板类型
    public static final String seperator = "seperator";
    // 大图
    public static final String image = "image";
    // 小图
    public static final String IMG = "img";
    // 富文本
    public static final String richTxt = "richtxt";
    // 颜色
    public static final String COLOR = "color";

    // 综合图文样式
    public static final String multiRich = "multirich";
    // 综合模版2
    public static final String multiVertical = "multivertical";
    // 消息模版
    public static final String message = "message";
    // 左右模版
    public static final String typeLeftRight = "typeleftright";
    // 左中右模版
    public static final String typeLeftCenterRight = "typeleftcenterright";
    // 菜单
    public static final String menu = "menu";
    // 数独
    public static final String sudoku = "sudoku";
    //数独1*1
    public static final String sudokuFree = "sudokufree";
    // 综合按钮样式
    public static final String multiBtn = "multibtn";
    // 打开主域名地址E
    public static final String openMain = "openmain";
    // 打开list地址Q
    public static final String openList = "openlist";
    // 网格商品
    public static final String multiColumn = "multicolumn";
    // Banner
    public static final String banner = "banner";
    // Tab
    public static final String tab = "tab";
    /**
     * This is the only type string with a hyphen, so the type value must be "article-info", not
     * "article_info".
     */
    public static final String article_info = "article-info";

    // 类型
    private String type;
    // 模板内容
    private String json;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Example: type "TypeLeftRight" becomes "typeleftright" and returns 100004. The seperator,
     * image, img, richtxt and color strings have no case, so like any unknown value they return
     * defaultType 0. A null type makes toLowerCase throw NullPointerException, so type must be set
     * before the adapter asks for the item type.
     */
    @Override
    public int getItemType() {
        switch (getType().toLowerCase()) {
            case multiRich:
                return HomeBaseProviderEntity.multiRich;
            case multiVertical:
                return HomeBaseProviderEntity.multiVertical;
            case message:
                return HomeBaseProviderEntity.message;
            case typeLeftRight:
                return HomeBaseProviderEntity.typeLeftRight;
            case typeLeftCenterRight:
                return HomeBaseProviderEntity.typeLeftCenterRight;
            case menu:
                return HomeBaseProviderEntity.menu;
            case sudoku:
                return HomeBaseProviderEntity.sudoku;
            case multiBtn:
                return HomeBaseProviderEntity.multiBtn;
            case openMain:
                return HomeBaseProviderEntity.openMain;
            case openList:
                return HomeBaseProviderEntity.openList;
            case multiColumn:
                return HomeBaseProviderEntity.multiColumn;
            case banner:
                return HomeBaseProviderEntity.banner;
            case tab:
                return HomeBaseProviderEntity.tab;
            case article_info:
                return HomeBaseProviderEntity.article_info;
            case sudokuFree:
                return HomeBaseProviderEntity.sudokuFree;
            default:
                return HomeBaseProviderEntity.defaultType;
        }
    }
}
