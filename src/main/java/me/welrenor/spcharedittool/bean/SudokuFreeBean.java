/*
 * Works like SudokuBean, but the cells are grouped: each SudokuDTO carries its own ratio string,
 * column count and RichTxtBean children, so groups in one block can differ in shape. It has no
 * separator list and no border flag. The background, head and tail work the same way as in
 * SudokuBean.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class SudokuFreeBean {
    private String bg;
    private RichTxtBean head;
    private RichTxtBean tail;
    private List<SudokuDTO> sudoku;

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

    public List<SudokuDTO> getSudoku() {
        return sudoku;
    }

    public void setSudoku(List<SudokuDTO> sudoku) {
        this.sudoku = sudoku;
    }

    /**
     * One group of cells. The column count is an int that reads 0 when absent, and ratio is kept
     * as an unparsed string. Nothing here ties the size of children to column, so the two can
     * disagree.
     */
    public static class SudokuDTO {
        private String ratio;
        private List<RichTxtBean> children;
        private int column;

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public List<RichTxtBean> getChildren() {
            return children;
        }

        public void setChildren(List<RichTxtBean> children) {
            this.children = children;
        }

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }
    }
}
