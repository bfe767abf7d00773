/*
 * The ordinals run Tendency 0, Im 1, Dynamic 2, Calculator 3, and reordering the constants changes
 * them.
 */
package me.welrenor.spcharedittool.bean;

public enum MenusTabType {
    Tendency, Im, Dynamic, Calculator
}
