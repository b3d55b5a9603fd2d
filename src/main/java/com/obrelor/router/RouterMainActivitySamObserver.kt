/*
 * Adapts a one-argument Kotlin function to LiveData's Observer. onChanged forwards each value to
 * it, and equals and hashCode compare the wrapped function, so two adapters over the same lambda
 * count as the same observer.
 */
package com.obrelor.router

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/** Kotlin SAM adapter class for [Observer]  */
internal class RouterMainActivitySamObserver(
    @JvmField private val function: Function1<Any, Unit>
) : Observer<Any>, FunctionAdapter {

    override fun onChanged(data: Any) {
        // delegate to the wrapped lambda
        return function.invoke(data)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: Function<*>
        get() = function
}
