package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Обёртка для Observer, чтобы позволить ему принимать Kotlin-функции.
// Равенство и хеш определяются по обёрнутой функции.
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so
        // two wrappers of the same function compare equal.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * The hash comes from the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
