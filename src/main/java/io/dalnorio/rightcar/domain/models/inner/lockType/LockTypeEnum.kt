package io.dalnorio.rightcar.domain.models.inner.lockType

/**
 * Kind of lock of an object; typeLock is the value the server sends in "lock.type".
 */
enum class LockTypeEnum(private val typeLock: String) {
    ELECTRIC("electric"),
    MECHANIC("mechanic"),
    NON_LOCK("none"),
    STATION_LOCK("station"),
    STATION_VIRTUAL_LOCK("station_virtual");

    fun getTypeLock(): String = typeLock
}
