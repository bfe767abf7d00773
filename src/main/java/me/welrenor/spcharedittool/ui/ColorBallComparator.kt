/*
 * Orders BallBean values ascending by their number field, for sorting lists of balls.
 */
package me.welrenor.spcharedittool.ui

import kotlin.comparisons.compareValues

import me.welrenor.spcharedittool.bean.BallBean

class ColorBallComparator: Comparator<BallBean>{

    override fun compare(o1: BallBean, o2: BallBean): Int {
        return compareValues(o1.number, o2.number)
    }

}
