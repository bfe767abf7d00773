/*
 * Holds a coin amount and a list of TypesDTO entries, each pairing an integer type with an open
 * flag. The list is neither indexed nor de-duplicated, so two entries may share a type, and an
 * unset coin reads 0.0.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class RedBaseInfoBean {
    private List<TypesDTO> types;
    private double coin;

    public List<TypesDTO> getTypes() {
        return types;
    }

    public void setTypes(List<TypesDTO> types) {
        this.types = types;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public static class TypesDTO {
        private int type;
        private boolean isOpen;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The accessors are named isIsOpen and setIsOpen, so bean introspection sees a property
         * called isOpen. Renaming the getter to isOpen() would make that property open.
         */
        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }
}
