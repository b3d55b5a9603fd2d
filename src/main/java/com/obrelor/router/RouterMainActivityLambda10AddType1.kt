package com.obrelor.router

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Item layout provider registered through BRV addType; always yields the same layout. */
class RouterMainActivityLambda10AddType1(
   private   val  layout:Int
) : Lambda<Int>(2), Function2<Any, Int, Int> {


    /**
     * Both arguments are ignored, so every matching item uses one layout.
     */
    override fun invoke(data: Any, position: Int): Int {
        return layout
    }


}
