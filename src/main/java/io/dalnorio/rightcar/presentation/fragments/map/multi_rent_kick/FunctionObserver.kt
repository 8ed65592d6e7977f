/*
 * Adapts a plain function to a LiveData Observer and passes every value straight to that function.
 */
package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; equality is decided by the wrapped function.
class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter matches when its delegate equals this function,
     * so a new wrapper around the same lambda compares equal.
     */
    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else
            false

    /**
     * Hashes the wrapped function so that wrappers which are equal also share a hash code.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
