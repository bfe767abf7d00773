/*
 * Holds two independent strings, zodiac and species, with plain accessors. Nothing links or checks
 * them, so either one may be null or hold any value.
 */
package me.welrenor.spcharedittool.bean;

public class PoultryBean {
    private String zodiac;
    private String species;

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }
}
