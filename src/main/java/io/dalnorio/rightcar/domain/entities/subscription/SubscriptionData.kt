package io.dalnorio.rightcar.domain.entities.subscription

/**
 * A subscription the user bought; stopAt is the end in epoch seconds.
 */
data class SubscriptionData(
    val id: Long,
    val name: String?,
    val stopAt: Long?
) {
    fun isActiveJustNow(): Boolean = stopAt?.let { System.currentTimeMillis() / 1000 < it } ?: false
}
