/*
 * Orders HourStatBean items by ascending hour, with a null hour sorting first.
 */
package com.selvanix.yzl.view

import com.selvanix.yzl.entity.HourStatBean

/**
 * 按小时排序的 Comparator
 */
class HourComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as HourStatBean).hour, (o2 as HourStatBean).hour)
    }
}
