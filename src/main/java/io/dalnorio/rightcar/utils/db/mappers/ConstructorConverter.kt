/*
 * Turns a constructor setup, a system setup and a map of vehicle setups into JSON text with Gson,
 * and back again. The serializers write an empty string for null input and for an empty map. The
 * parsers read null or blank text as null, so a missing value comes back as null rather than as an
 * empty object.
 */
package io.dalnorio.rightcar.utils.db.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupJson
import io.dalnorio.rightcar.domain.models.setup.constructor.SystemSetup
import io.dalnorio.rightcar.domain.models.setup.constructor.VehicleSetup

object ConstructorConverter {
    fun constructorSetupToString(constructorSetupJson: ConstructorSetupJson?): String {
        return if (constructorSetupJson != null)
            Gson().toJson(constructorSetupJson)
        else
            ""
    }

    fun stringToConstructorSetupJson(string: String?): ConstructorSetupJson? {
        return if (string.isNullOrBlank())
            null
        else {
            // The TypeToken passes the declared type to Gson, and whitespace-only text never
            // reaches this point because isNullOrBlank catches it first.
            val returnType = object : TypeToken<ConstructorSetupJson?>() {}.type
            return Gson().fromJson(string, returnType)
        }
    }

    fun commonSetupToString(systemSetup: SystemSetup?): String {
        return if (systemSetup != null)
            Gson().toJson(systemSetup)
        else
            ""
    }

    fun stringToCommonSetup(string: String?): SystemSetup? {
        return if (string.isNullOrBlank())
            null
        else {
            val returnType = object : TypeToken<SystemSetup?>() {}.type
            return Gson().fromJson(string, returnType)
        }
    }

    fun vehicleSetupsToString(map: Map<String, VehicleSetup>?): String {
        // An empty map is written as "", which stringToMapOfVehicleSetup reads back as null, not
        // as an empty map.
        return if (map.isNullOrEmpty())
            ""
        else Gson().toJson(map)
    }

    fun stringToMapOfVehicleSetup(string: String?): Map<String, VehicleSetup>? {
        return if (string.isNullOrBlank())
            null
        else {
            val mapType = object : TypeToken<Map<String, VehicleSetup>?>() {}.type
            return Gson().fromJson(string, mapType)
        }
    }
}
