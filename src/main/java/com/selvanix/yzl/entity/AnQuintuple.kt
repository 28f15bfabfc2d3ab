/*
 * Generic serializable mutable holder of five values; toString prints all five in parentheses.
 */
package com.selvanix.yzl.entity

import java.io.Serializable

data class AnQuintuple<A,B,C,D,E>(var first: A,var second: B,var third: C,var fourth: D,var fifth: E):
    Serializable {
    override fun toString(): String {
        return "($first, $second, $third, $fourth, $fifth)"
    }
}
