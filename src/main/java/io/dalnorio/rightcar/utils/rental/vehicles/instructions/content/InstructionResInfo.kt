/*
 * Pairs string resource IDs with drawable IDs position by position, building a fresh list of pairs
 * on each read of the property.
 */
package io.dalnorio.rightcar.utils.rental.vehicles.instructions.content

data class InstructionResInfo(
    private val strings: List<Int>,
    private val drawables: List<Int>,
) {
    /**
     * Yields the smaller size, so surplus entries are dropped: 4 strings and 3 drawables give 3
     * pairs.
     */
    private fun countOfRes(): Int {
        return if (strings.size == drawables.size) {
            strings.size
        } else {
            if (strings.size > drawables.size) drawables.size else strings.size
        }
    }

    val stringWithDrawablePairList: List<StringResWithDrawableRes>
        get() {
            val list = mutableListOf<StringResWithDrawableRes>()
            val countOfRes = countOfRes()
            (0 until countOfRes).forEach {
                list.add(StringResWithDrawableRes(strings[it], drawables[it]))
            }
            return list
        }

    inner class StringResWithDrawableRes(val stringRes: Int, val drawableRes: Int)
}
