package io.dalnorio.rightcar.domain.entities.setupBooking

/**
 * Photo settings of the booking rent stop step: how many photos to take and their size.
 */
data class BookingConfigRentStopInner(
    val photosCountMin: Int,
    val photosCountMax: Int,
    val photoMaxSize: String?
) {

    val photoFileMaxSize: String? get() = photoMaxSize

    /**
     * Part names of the photos sent to the server, one per allowed photo: photo_1, photo_2...
     */
    fun generatePhotoFileNamesList(): List<String> = List(photosCountMax) { "photo_${it + 1}" }

    companion object {
        /**
         * Used while the server config is not loaded yet.
         */
        val default = BookingConfigRentStopInner(
            photosCountMin = 1,
            photosCountMax = 4,
            photoMaxSize = null
        )
    }
}
