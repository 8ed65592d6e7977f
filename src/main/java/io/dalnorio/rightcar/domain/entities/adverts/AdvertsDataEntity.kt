package io.dalnorio.rightcar.domain.entities.adverts

import io.dalnorio.rightcar.domain.models.media.MediaContent

/**
 * Adverts kept in the database as a single row, one list per placement.
 */
data class AdvertsDataEntity(
    val id: Int = 0,
    val adverts: List<MediaContent>?,
    val advertsForMenu: List<MediaContent>?,
    val advertsForSearch: List<MediaContent>?
) {
    val advertsBookingSearch: List<MediaContent>? get() = advertsForSearch
}
