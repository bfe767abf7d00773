/*
 * The four calculator categories, with ordinals in declaration order.
 */
package me.welrenor.spcharedittool.bean;

public enum CalculatorEnum {
    Number, Zodiac, Color, Element
}
