/*
 * Pairs a text string with a colour string. Both stay null until they are set, and the colour is
 * stored as given without any parsing.
 */
package me.welrenor.spcharedittool.bean;

public class ParagraphBean {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
