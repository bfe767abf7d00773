/*
 * Describes a grid block: a background string, head and tail RichTxtBean lines, a flat list of
 * RichTxtBean cells in sudoku, a list of RichTxtBean separators and a border flag. Unlike
 * SudokuFreeBean, it neither groups cells into rows nor keeps a column count.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class SudokuBean {
    private String bg;
    private RichTxtBean head;
    private RichTxtBean tail;
    /**
     * Separators are RichTxtBean entries here, while TemplateBean types its separator list as
     * plain Object.
     */
    private List<RichTxtBean> seperator;
    private List<RichTxtBean> sudoku;
    private boolean border;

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

    public List<RichTxtBean> getSeperator() {
        return seperator;
    }

    public void setSeperator(List<RichTxtBean> seperator) {
        this.seperator = seperator;
    }

    public List<RichTxtBean> getSudoku() {
        return sudoku;
    }

    public void setSudoku(List<RichTxtBean> sudoku) {
        this.sudoku = sudoku;
    }

    /**
     * Because the boolean getter is named getBorder, introspection sees a property called border.
     * An unset value reads false.
     */
    public boolean getBorder() {
        return border;
    }

    public void setBorder(boolean border) {
        this.border = border;
    }
}
