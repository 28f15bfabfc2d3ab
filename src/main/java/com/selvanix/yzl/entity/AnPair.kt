/*
 * Generic serializable mutable pair whose toString prints both values in parentheses.
 */
package com.selvanix.yzl.entity

import java.io.Serializable

data class AnPair<A, B>(var first : A, var second: B) : Serializable {

    override fun toString(): String = "($first, $second)"

}
