/*
 * Declares the numeric view types that home rows report through getItemType, one constant per row
 * layout.
 */
package me.welrenor.spcharedittool.base;

public interface HomeBaseProviderEntity {
    /**
     * The value HomeBaseEntityBean reports for a type string with no matching case.
     */
    int defaultType = 0;
    int multiRich = 100001;
    int multiVertical = 100002;
    int message = 100003;
    int typeLeftRight = 100004;
    int typeLeftCenterRight = 100005;
    int sudoku = 100006;
    int multiBtn = 100007;
    int openMain = 100008;
    int openList = 100009;
    int multiColumn = 100010;
    int banner = 100011;
    int tab = 100012;
    int menu = 100013;
    int article_info = 100014;
    int sudokuFree = 100015;

    int getItemType();
}
