/*
 * Layout provider that returns the stored layout id for any arguments.
 */
package com.obrelor.base.utils

internal class MulSelectLayoutFunction2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
