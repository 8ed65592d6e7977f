/*
 * Holds a stored region's flags and identifiers, and exposes the title for display only when the
 * region is enabled, its button is visible and the title is non-blank.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

data class RegionFromPrefs(
        private val isEnabled: Boolean,
        private val isVisibleBtn: Boolean,
        private val id: String,
        private val code: String,
        private val title: String,
    ) {

        // берем title только если все активно включено, иначе null (скроем блок)
        val titleRegionIfEnabled: String? get() = if (isEnabled && isVisibleBtn && title.isNotBlank()) {
            title
        } else {
            null
        }

        fun getTitleRegion(): String = title

        val regionCode: String get() = code

        fun getRegionId(): String = id

        companion object {
            /**
             * Builds a new all-off instance with empty strings on each access, so its display
             * title is always null.
             */
            val default: RegionFromPrefs get() {
                return RegionFromPrefs(false, false, "", "", "")
            }
        }
    }
