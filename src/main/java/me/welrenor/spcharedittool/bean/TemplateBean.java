/*
 * Holds the data of a cell template with plain accessors. head and tail are single RichTxtBean
 * lines, node holds the cells, and seperator is loosely typed. Nothing ties the size of node to
 * column.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

/**
 * Content of a home template made of cells: background (colour or image), head and tail lines,
 * the cells (rich text, or an image for a cell of type "image"/"img"), the number of cells to a
 * line where the template leaves it open, and separator lines ({color, height}).
 */
public class TemplateBean {
    private String bg;
    private RichTxtBean head;
    private RichTxtBean tail;
    /**
     * Typed as List<Object>, so the elements are not bound to a class. Readers must check each
     * element's runtime type before reading its colour or height.
     */
    private List<Object> seperator;
    /**
     * This field is primitive, so a template that leaves the count open and one that sends 0 both
     * read as 0.
     */
    private int column;
    private List<RichTxtBean> node;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public RichTxtBean getHead() {
        return head;
    }

    public void setHead(RichTxtBean head) {
        this.head = head;
    }

    public RichTxtBean getTail() {
        return tail;
    }

    public void setTail(RichTxtBean tail) {
        this.tail = tail;
    }

    public List<Object> getSeperator() {
        return seperator;
    }

    public void setSeperator(List<Object> seperator) {
        this.seperator = seperator;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public List<RichTxtBean> getNode() {
        return node;
    }

    public void setNode(List<RichTxtBean> node) {
        this.node = node;
    }
}
