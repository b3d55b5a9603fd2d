/*
 * Adapts a Kotlin function into a LiveData Observer, passing every changed value straight to it.
 * equals and hashCode go through the wrapped function, so two adapters around the same function
 * instance compare equal and hash alike.
 */
package com.obrelor.router.router4g08.manage

internal class Router4g08MainActivityObserverAdapter(private val function: kotlin.Function1<Any?, kotlin.Unit?>): androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (other !is androidx.lifecycle.Observer<*>) return false
        if (other !is kotlin.jvm.internal.FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): kotlin.Function<*> { return function }

    override fun hashCode(): kotlin.Int { return functionDelegate.hashCode() }

    override fun onChanged(t: kotlin.Any?) { function.invoke(t) }
}
