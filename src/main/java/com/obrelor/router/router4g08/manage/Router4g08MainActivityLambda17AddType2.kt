/*
 * Ignores both arguments and always returns the layout it holds.
 */
package com.obrelor.router.router4g08.manage

class Router4g08MainActivityLambda17AddType2(val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }

}
