package io.dalnorio.rightcar.utils

object FormatStringUtils {

    /**
     * ("," , [a, b]) gives "a,b"; an empty list gives "".
     */
    fun joinToString(divider: String, params: List<String>): String = params.joinToString(divider)
}
