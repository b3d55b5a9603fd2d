/*
 * Maps any item and position to the one layout given.
 */
package com.obrelor.base.utils

class LayoutTypeFunctionOne(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(itemData: Any, position: Int): Int = layout

}
