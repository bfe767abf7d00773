/*
 * Data holder for one drawn number and how to show it: two colour strings, a zodiac abbreviation
 * and a material string, each with a plain getter and setter.
 */
package me.welrenor.spcharedittool.bean;

public class BallBean {
    /**
     * An int, so an unset number reads as 0.
     */
    private int number;
    /**
     * This and the other string fields are kept exactly as set. Nothing here parses or checks the
     * colour or material values.
     */
    private String numberColor;
    private String numberRenderColor;
    private String zodiacAbbreviate;
    private String numberMaterial;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getNumberColor() {
        return numberColor;
    }

    public void setNumberColor(String numberColor) {
        this.numberColor = numberColor;
    }

    public String getNumberRenderColor() {
        return numberRenderColor;
    }

    public void setNumberRenderColor(String numberRenderColor) {
        this.numberRenderColor = numberRenderColor;
    }

    public String getZodiacAbbreviate() {
        return zodiacAbbreviate;
    }

    public void setZodiacAbbreviate(String zodiacAbbreviate) {
        this.zodiacAbbreviate = zodiacAbbreviate;
    }

    public String getNumberMaterial() {
        return numberMaterial;
    }

    public void setNumberMaterial(String numberMaterial) {
        this.numberMaterial = numberMaterial;
    }
}
