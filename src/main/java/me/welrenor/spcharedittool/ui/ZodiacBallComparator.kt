/*
 * Orders BallBean values ascending by number, using compareValues to get the sign of the
 * comparison.
 */
package me.welrenor.spcharedittool.ui

import kotlin.comparisons.compareValues

import me.welrenor.spcharedittool.bean.BallBean

class ZodiacBallComparator : Comparator<BallBean>{
    override fun compare(o1: BallBean, o2: BallBean): Int {
        return compareValues(o1.number, o2.number)
    }
}
