package io.dalnorio.rightcar.utils.request_contracts

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

/**
 * The reserved object whose rental the rent start screen begins.
 */
data class KickSharingRentStartActivityInputSettings(
    val objectInfo: ObjectInfo,
)
