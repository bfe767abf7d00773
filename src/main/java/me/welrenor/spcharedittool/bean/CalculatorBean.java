/*
 * One calculator option, made of a CalculatorEnum type, a title and a selected flag.
 */
package me.welrenor.spcharedittool.bean;

public class CalculatorBean {
    private CalculatorEnum type;
    private String title;
    private boolean isSelect;

    public CalculatorEnum getType() {
        return type;
    }

    public void setType(CalculatorEnum type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Named getIsSelect rather than isSelect. The flag is false until setIsSelect(true) is called.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
