/*
 * Converts lists of vehicle info, registration levels and media content to and from JSON text with
 * Gson, using one pair of methods per element type. The serializers return null for a null or
 * empty list, so an empty list is stored as null. The parsers return null for null or empty text,
 * except the media parser, which returns an empty list.
 */
package io.dalnorio.rightcar.utils.db.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.domain.profile.RegistrationLevelData

class Converters {
    fun fromStringToVehicleInfoList(value: String?): List<VehicleInfo>? {
        if (value.isNullOrEmpty())
            return null

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // VehicleInfo objects rather than generic maps.
        val listType = object : TypeToken<ArrayList<VehicleInfo?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    fun fromVehicleInfoListToString(listOfFields: List<VehicleInfo>?): String? {
        if (listOfFields.isNullOrEmpty()) return null

        return Gson().toJson(listOfFields)
    }

    fun fromStringToRegistrationLevelList(value: String?): List<RegistrationLevelData>? {
        if (value.isNullOrEmpty())
            return null

        val listType = object : TypeToken<List<RegistrationLevelData?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    fun fromRegistrationLevelListToString(list: List<RegistrationLevelData>?): String? {
        if (list.isNullOrEmpty())
            return null

        return Gson().toJson(list)
    }

    fun toMediaContentList(value: String?): List<MediaContent> {
        if (value.isNullOrEmpty())
            // Empty text gives an empty list here rather than null, and fromMediaContentList
            // writes an empty list as null, so an empty media list reads back as empty.
            return emptyList()

        val listType = object : TypeToken<List<MediaContent?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    fun fromMediaContentList(list: List<MediaContent>?): String? {
        if (list.isNullOrEmpty())
            return null

        return Gson().toJson(list)
    }
}
