/*
 * Models one rentable object, as the server sends it through Gson, together with the rules the
 * object card and rental screens use to read it. The status string is the hub: the
 * isReserved/isRate/isRated/isTaken/isPark checks pick which commands, helper buttons, tariff
 * texts, rental-state buttons and timer texts are built. Rental details, tariff, model, lock and
 * energy are optional nested objects, so each getter falls back to null, empty or false when one
 * is absent. Parcelable is written out by hand, and createFromParcel must read the fields in
 * exactly the order writeToParcel writes them.
 */
package io.dalnorio.rightcar.domain.models.objects.my

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.dto.documents.DocumentMiniResponse
import io.dalnorio.rightcar.domain.models.Command
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDataSealed
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDocuments
import io.dalnorio.rightcar.domain.models.inner.HelperButtonInstructions
import io.dalnorio.rightcar.domain.models.inner.HelperButtonInsurance
import io.dalnorio.rightcar.domain.models.inner.HelperButtonSupport
import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.domain.models.inner.multi_rent.SharingRentalTimerData
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectEnergy
import io.dalnorio.rightcar.domain.models.objects.utils.regexOnlyDigit
import io.dalnorio.rightcar.domain.models.rentdetails.RentalMileage
import io.dalnorio.rightcar.domain.models.reserve.Limits
import io.dalnorio.rightcar.domain.models.reserve.RentDetails
import io.dalnorio.rightcar.domain.models.tariffs.Tariff
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.extensions.getStringValueWithoutUnwantedZeros
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.StringInner
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffContentUtils
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.managers.constructor.buttons.ConstructorRentalButtonsProvider
import io.dalnorio.rightcar.utils.managers.constructor.buttons.RentalButtonConfig
import io.dalnorio.rightcar.utils.managers.constructor.buttons.RentalState
import io.dalnorio.rightcar.utils.rental.vehicles.subtypes.ObjectVehicleSubType
import io.dalnorio.rightcar.utils.rental.vehicles.types.Bicycle
import io.dalnorio.rightcar.utils.rental.vehicles.types.ObjectVehicleType
import io.dalnorio.rightcar.utils.rental.vehicles.types.Scooter

/**
 * Every constructor parameter except type and description has a default, so direct calls must
 * always pass those two. The rental field is read from either the "rental" or the "rentDetails"
 * JSON key. isActiveRental has no Gson annotations and is not part of the parcel layout.
 */
data class ObjectInfo(

    @Expose @SerializedName("id") private val id: Long = 0,

    @Expose @SerializedName("number") val number: String? = "",

    @Expose @SerializedName("status") val status: String? = null,

    @Expose @SerializedName("lat") private val lat: Double = 0.0,

    @Expose @SerializedName("lon") private val lon: Double = 0.0,

    @Expose @SerializedName("tariff") private val tariff: Tariff? = null,

    @Expose @SerializedName("tariffs") private val tariffsList: List<Tariffs>? = null,

    @Expose @SerializedName("geofences") private val geofences: List<GeofenceItem>? = null,

    @Expose @SerializedName("model") private val model: Model? = null,

    @Expose @SerializedName("receipt_title") val receiptTitle: String? = "",

    @Expose @SerializedName("receipt_text") val receiptText: String? = "",

    @Expose @SerializedName(value = "rental", alternate = ["rentDetails"]) private val rental: RentDetails? = null,

    @Expose @SerializedName("type") val type: String?,

    @Expose @SerializedName("energy") private val energy: ObjectEnergy? = null,

    @Expose @SerializedName("lock_code") private val lockCode: String? = "",

    @Expose @SerializedName("lock") private val lockInfo: LockObjectInfo? = null,

    @Expose @SerializedName("insurances") private val insurances: List<InsuranceInfo>? = null,

    @Expose @SerializedName("parameters") private val parameters: List<ObjectCardParameterData>? = null,

    @Expose @SerializedName("commands") private val commandList: List<Command>? = null,

    @Expose @SerializedName("address") private val address: String? = "",

    @Expose @SerializedName("needRegister") val isRegistrationNeed: Boolean = false,

    @Expose @SerializedName("needDocuments") val isRegistrationResendNeed: Boolean = false,

    @Expose @SerializedName("images") private val imagesList: List<ServerImageInfo>? = null,

    @Expose @SerializedName("description") private val description: String?,

    @Expose @SerializedName("model_substitute_description") private val objectModelDescription: String? = null,

    @Expose @SerializedName("docs") private val documents: List<DocumentMiniResponse>? = null,

    val isActiveRental: Boolean = false

) : Parcelable {

    // A UI selection flag declared in the class body, so it is not part of equals, hashCode, copy
    // or toString. It is not written to the parcel, so a restored copy always starts unselected.
    var selected: Boolean = false

    // The only public way to read the private id.
    val objectId: Long
        get() = id

    val objectGeofences: List<GeofenceItem>?
        get() = geofences

    val tariffRentalInfo: Tariff?
        get() = tariff

    // Builds a new LatLngNew on every read, so comparisons such as the one in getAddressData rely
    // on LatLngNew equality, not identity.
    val location: LatLngNew
        get() = LatLngNew(lat, lon)

    // Returns the fixed type key when any attached document is a sharing handover certificate.
    // Returns null when the document list is null or no document matches.
    fun getSharingHandoverCertificateTypeIfExists(): String? {
        return documents?.find { it.isSharingHandoverCertificate() }?.let {
            "object_handover_certificate"
        }
    }

    // All of these rental accessors return null when rental details are absent.
    fun getRentalFullAmount(): String? = rental?.fullAmountCost

    fun getRentalDebtorInfo(): AmountCurrencyData? = rental?.rentalDebtorInfo

    fun getRentalInsuranceInfo(): InsuranceInfo? = rental?.insuranceInfo

    fun getRentalLimits(): Limits? = rental?.limits

    fun getRentalMileage(): RentalMileage? = rental?.mileage

    // Returns false, not null, when there are no rental details, so a missing rental counts as a
    // per-minute rental in getTariffMiniInfo and getTariffFullInfo.
    fun isRentalPacketType(): Boolean = rental?.isPacketType == true

    fun getRentalMileageNonZeroFullValue(): String? = rental?.mileageNonZeroFullValue

    // Coordinates and id are turned into strings with toString, so lat 55.75 becomes "55.75".
    // Subtype and image come from the model, and both are null without one.
    fun toObjectsFreeCoords() = ObjectsFreeCoords(
        id.toString(), lat.toString(), lon.toString(),
        type = type, subType = model?.getSubType(), number = number,
        imageLink = model?.getImageLink(), energy = energy
    )

    fun getModelImageLink(): String? = model?.getImageLink()

    // The description prefers the object's own substitute description and uses the model's only
    // when that is null or empty. Photos prefer the object's images, and when the object has none,
    // photoList is the model's list, which may be null.
    fun getModelShowedInfo() = ModelShowedInfo(
        name = model?.getName().orEmpty(),
        description = objectModelDescription.orEmpty().ifEmpty {
            model?.getDescription().orEmpty()
        },
        imageUrl = model?.getImageLink(),
        optionsList = model?.getParameters() ?: listOf(),
        photoList = imagesList.orEmpty().ifEmpty { model?.getImages() }
    )

    // Reads the object's own insurance list. The three-argument getHelpers uses the rental's
    // insurance instead.
    fun getFirstInsurance(): InsuranceInfo? = insurances?.firstOrNull()

    fun getLockCode(): String? = lockCode

    // Returns the stored lock code only for a mechanic lock. For any other or missing lock type it
    // returns null, even when a code is stored.
    fun getMechanicLockCode(): String? {
        return if (isLockTypeMechanic()) {
            lockCode
        } else {
            null
        }
    }

    fun getLockType(): String? = lockInfo?.getLockType()

    // Energy as the object card shows it: the server's percent text ("75%") and its ready text,
    // the time left on the battery or the fuel left.
    fun getBatteryPercent(): String = energy?.percent.orEmpty()

    fun getBatteryTime(): String = energy?.pretty.orEmpty()

    // Reads the same energy text as getBatteryTime; only the name differs.
    val fuel: String
        get() = energy?.pretty.orEmpty()

    // Parses the first regexOnlyDigit match in the percent text as an Int. Returns null when the
    // text is empty, nothing matches, or the match does not fit an Int.
    val batteryPercentInt: Int?
        get() = regexOnlyDigit.find(getBatteryPercent())?.value?.toIntOrNull()

    // The property getter above already compiles to a JVM method named getBatteryPercentInt, so
    // this function needs another JVM name to avoid a clash.
    @JvmName("batteryPercentIntValue")
    fun getBatteryPercentInt(): Int? = batteryPercentInt

    // Objects without a motor (mechanic subtype) have no battery to show.
    fun isObjectBicycleMuscle(): Boolean =
        getObjectVehicleType() is Bicycle && ObjectVehicleSubType.isSubtypeMechanic(model?.getSubType())

    // True only for the scooter type with the mechanic subtype. A missing model gives a null
    // subtype to isSubtypeMechanic.
    val isObjectScooterMuscle: Boolean
        get() = getObjectVehicleType() is Scooter && ObjectVehicleSubType.isSubtypeMechanic(model?.getSubType())

    // Each status check is an exact, case-sensitive match with one companion constant. A null
    // status makes every check false.
    fun isAvailable(): Boolean = status?.isNotEmpty() == true && status == STATUS_AVAILABLE

    fun isReserved(): Boolean = status?.isNotEmpty() == true && status == STATUS_RESERVED

    fun isRate(): Boolean = status?.isNotEmpty() == true && status == STATUS_RATE

    // Also needs rental details whose isAccepted is false. When status is "rated" but rental is
    // null or accepted, this is false, so "rated" then falls into the else branches of getHelpers
    // and getRentalStateButtons.
    fun isRated(): Boolean = status?.isNotEmpty() == true && status == STATUS_RATED && rental?.isAccepted == false

    fun isPark(): Boolean = status?.isNotEmpty() == true && status == STATUS_PARK

    fun isTaken(): Boolean = status?.isNotEmpty() == true && status == STATUS_TAKEN

    // The first true flag wins. With isKickSharing and isCarSharing both true and status "park",
    // the result is "kick_flow_park". A null status gives "kick_flow_" or, with no flags, an empty
    // string.
    fun getSourceEventWithStatus(
        isKickSharing: Boolean = false,
        isCarSharing: Boolean = false,
        isConstructor: Boolean = false
    ): String {
        return when {
            isKickSharing -> "kick_flow_${status.orEmpty()}"
            isCarSharing -> "car_flow_${status.orEmpty()}"
            isConstructor -> "constructor_flow_${status.orEmpty()}"
            else -> status.orEmpty()
        }
    }

    // The current status is passed along so the rental details can choose which timer to start.
    // Returns null without rental details.
    fun getTimerInitData(): RentDetails.TimerInitData? {
        return rental?.getTimerInitData(status)
    }

    fun getObjectVehicleType() = ObjectVehicleType.getObjectVehicleType(type)

    // Takes the lock type twice; the first check only skips a null or empty value before the exact
    // comparison with the mechanic type.
    fun isLockTypeMechanic(): Boolean {
        return getLockType()?.isNotEmpty() == true &&
            getLockType().orEmpty().contentEquals(LockTypeEnum.MECHANIC.getTypeLock())
    }

    // The full hold value exists only in reserved status. In any other status, or without a
    // tariff, this returns null.
    fun getReservedHoldValue(): String? {
        return if (isReserved()) {
            tariff?.getTariffData()?.getFullHoldValue(true)
        } else {
            null
        }
    }

    fun getAddress() = address.orEmpty()

    // Needs both a non-blank address and a location that differs from a LatLngNew built with no
    // arguments. Otherwise it returns null rather than address data without a usable point.
    fun getAddressData(): AddressData? {
        val address = address.orEmpty()
        return if (address.isNotBlank() && location != LatLngNew()) {
            AddressData.create(address, position = location)
        } else {
            null
        }
    }

    fun getImages() = imagesList.orEmpty()

    fun getRentalType() = model?.getRentalType()

    fun getModelName() = model?.getName()

    // Passes the object number along with the server parameters, so the shown parameter list can
    // include it.
    fun getObjectCardParameters() = ObjectCardParameterData.prepareParametersForShow(parameters, number)

    // The parking command is offered only while the object is taken. In other statuses this is
    // null even if the command is in the list.
    fun getCommandParking(): Command? {
        return if (isTaken()) {
            commandList?.find { it.isCommandParking() }
        } else {
            null
        }
    }

    // Continuing a parked rental uses the server's open command, and only in park status.
    fun getCommandContinue(): Command? {
        return if (isPark()) {
            commandList?.find { it.isCommandOpen() }
        } else {
            null
        }
    }

    fun getCommandReservedLight(): Command? {
        return commandList?.find { it.isCommandReservedLight() }
    }

    // Uses Command equality through List.contains, so a null command list gives false.
    fun isCommandExist(command: Command): Boolean {
        return commandList?.contains(command) == true
    }

    // Builds the list of extra server buttons. It leaves out primary commands and the command that
    // getCommandParking or getCommandContinue already exposes for the current status, so none is
    // shown twice.
    fun getOnlyServerCommands(): List<RentCommand.ServerCommand> {
        val commands = commandList.orEmpty()
        if (commands.isEmpty()) return emptyList()
        // With status taken and commands [primary, parking, X], only X is returned. In park status
        // the parking command would stay in the list and the open command would be left out.
        return commands.mapNotNull { command ->
            if (command.isCommandPrimary() ||
                (isTaken() && command.isCommandParking()) ||
                (isPark() && command.isCommandOpen())) {
                null
            } else {
                RentCommand.ServerCommand(
                    command.getTitle().orEmpty(),
                    imageLink = command.getIconUrl(),
                    command = command
                )
            }
        }
    }

    // Bundles the model's registration level with the two server flags for the profile flow.
    fun getProfileRegistrationInfo() = ProfileRegistrationInfo(
        registrationLevel = getRegistrationLevel(),
        isRegistrationNeed = isRegistrationNeed,
        isResendDataNeed = isRegistrationResendNeed,
    )

    // A missing model or a blank level both become null, so callers test only one empty case.
    private fun getRegistrationLevel() = model?.getRegistrationLevel().orEmpty().ifBlank { null }

    // True when registration is needed and the model asks for no specific level.
    fun isBaseRegistrationNeed() = isRegistrationNeed && getRegistrationLevel().isNullOrBlank()

    fun getOnlyObjectKickActivateLockCommand() = commandList?.find {
        it.isCommandScooterActivate()
    }

    // Builds helper buttons for the current status, in display order. Reserved: instructions (not
    // rented), support, rental insurance. Rate: support only. Rated: instructions, documents,
    // support, insurance. Taken or park: instructions, documents, insurance, support last. Any
    // other status returns an empty list.
    fun getHelpers(
        isInstructionsVisible: Boolean,
        isInsuranceVisible: Boolean,
        isDocumentsVisible: Boolean
    ): List<HelperButtonDataSealed> {
        return when {
            // Insurance is added only when it is visible and the rental carries insurance info.
            // Without rental details the button is left out.
            isReserved() -> {
                mutableListOf<HelperButtonDataSealed>().apply {
                    if (isInstructionsVisible) {
                        add(HelperButtonInstructions(instructions = this@ObjectInfo, isRented = false))
                    }
                    add(HelperButtonSupport(objectId = objectId))
                    if (isInsuranceVisible) {
                        getActiveInsuranceInfo()?.let {
                            add(HelperButtonInsurance(insuranceInfo = it))
                        }
                    }
                }
            }
            isRate() -> {
                listOf(
                    HelperButtonSupport(objectId = objectId)
                )
            }
            // isDocumentsVisible is not consulted here. The documents button is always added and
            // carries the receipt as the acceptance statement.
            isRated() -> {
                // A blank or null receipt title means no acceptance statement; receiptText is used
                // as the document URL.
                val document = if (receiptTitle.isNullOrBlank()) null else {
                    Document(title = receiptTitle, url = receiptText)
                }
                mutableListOf<HelperButtonDataSealed>().apply {
                    if (isInstructionsVisible) {
                        add(HelperButtonInstructions(instructions = this@ObjectInfo, isRented = true))
                    }
                    add(HelperButtonDocuments(objectId = objectId, acceptanceStatement = document))
                    add(HelperButtonSupport(objectId = objectId))
                    if (isInsuranceVisible) {
                        getActiveInsuranceInfo()?.let {
                            add(HelperButtonInsurance(insuranceInfo = it))
                        }
                    }
                }
            }
            // Unlike the reserved and rated branches, support comes last here, after the optional
            // insurance.
            isTaken() || isPark() -> {
                mutableListOf<HelperButtonDataSealed>().apply {
                    if (isInstructionsVisible) {
                        add(HelperButtonInstructions(instructions = this@ObjectInfo, isRented = true))
                    }
                    if (isDocumentsVisible) {
                        add(HelperButtonDocuments(objectId = objectId))
                    }
                    if (isInsuranceVisible) {
                        getActiveInsuranceInfo()?.let {
                            add(HelperButtonInsurance(insuranceInfo = it))
                        }
                    }
                    add(HelperButtonSupport(objectId = objectId))
                }
            }
            else -> emptyList()
        }
    }

    // Insurance attached to the current rental, as opposed to the object's own list read by
    // getFirstInsurance.
    private fun getActiveInsuranceInfo(): InsuranceInfo? = rental?.insuranceInfo

    // Orders tariffs as minute tariffs, then constructor tariffs if visible, then all the rest.
    // Each group keeps the server order. For [C1, M1, O1, M2] with constructor hidden, the result
    // is [M1, M2, O1].
    fun getSortedTariffs(isTariffConstructorVisible: Boolean): List<Tariffs> {
        val tariffs = tariffsList
        if (tariffs.isNullOrEmpty()) return emptyList()

        val minutesTariffs = tariffs.filter { it.isMinuteType() }
        val constructorTariffs = tariffs.filter { it.isConstructorType() }
        // Tariffs that are neither minute nor constructor type. Hiding the constructor group drops
        // those tariffs only.
        val otherTariffs = tariffs.filterNot { it.isMinuteType() || it.isConstructorType() }

        return minutesTariffs.toMutableList().apply {
            if (isTariffConstructorVisible) {
                addAll(constructorTariffs)
            }
            addAll(otherTariffs)
        }
    }

    // The first minute tariff in server order, or null when the list is null or has none.
    fun getFirstMinuteFromTariffs(): Tariffs? {
        return tariffsList?.firstOrNull { it.isMinuteType() }
    }

    // Start-trip value of that same first minute tariff, or null when any step on the way is
    // missing.
    fun getStartTripForFirstMinuteTariff(): String? {
        return tariffsList?.firstOrNull {
            it.isMinuteType()
        }?.getTariffData()?.getFullStartTripValue()
    }

    // Returns null without a rental tariff. Otherwise it picks one of four compact layouts by car
    // or kick sharing and by packet or per-minute rental. The subscription flag only affects the
    // per-minute kick sharing layout.
    fun getTariffMiniInfo(isSubscriptionActive: Boolean = false, isCarsharingMode: Boolean = false): TariffFullInfo? {
        val initialTariffRentalInfo = tariffRentalInfo ?: return null
        val isPacketTariff = isRentalPacketType()

        return if (isCarsharingMode) {
            if (isPacketTariff) {
                TariffContentUtils.AfterReserveMini.generateMiniTariffInfoForPacketCarSharing(
                    initialTariffRentalInfo
                )
            } else {
                TariffContentUtils.AfterReserveMini.generateMiniTariffInfoForMinutesCarSharing(
                    initialTariffRentalInfo
                )
            }
        } else {
            if (isPacketTariff) {
                TariffContentUtils.AfterReserveMini.generateMiniTariffInfoForPacketKickSharing(
                    initialTariffRentalInfo
                )
            } else {
                TariffContentUtils.AfterReserveMini.generateMiniTariffInfoForMinutesKickSharing(
                    initialTariffRentalInfo, isSubscriptionActive
                )
            }
        }
    }

    // The same four-way choice as getTariffMiniInfo, but using the full after-reserve layouts. A
    // missing rental still counts as per-minute.
    fun getTariffFullInfo(isSubscriptionActive: Boolean = false, isCarsharingMode: Boolean = false): TariffFullInfo? {
        val initialTariffRentalInfo = tariffRentalInfo ?: return null
        val isPacketTariff = isRentalPacketType()

        return if (isCarsharingMode) {
            if (isPacketTariff) {
                TariffContentUtils.AfterReserve.generateFullTariffInfoForPacketCarSharing(
                    initialTariffRentalInfo
                )
            } else {
                TariffContentUtils.AfterReserve.generateFullTariffInfoForMinutesCarSharing(
                    initialTariffRentalInfo
                )
            }
        } else {
            if (isPacketTariff) {
                TariffContentUtils.AfterReserve.generateFullTariffInfoForPacketKickSharing(
                    initialTariffRentalInfo
                )
            } else {
                TariffContentUtils.AfterReserve.generateFullTariffInfoForMinutesKickSharing(
                    initialTariffRentalInfo, isSubscriptionActive
                )
            }
        }
    }

    // An older helper set. In rated status it has no instructions button, in taken or park status
    // it always shows documents, and insurance comes from the object's first listed insurance
    // rather than from the rental.
    fun getHelpers(isInstructionsVisible: Boolean, isInsuranceVisible: Boolean): List<HelperButtonDataSealed> {
        return when {
            isReserved() -> {
                if (isInstructionsVisible) {
                    listOf(
                        HelperButtonInstructions(instructions = this@ObjectInfo, isRented = false),
                        HelperButtonSupport(objectId = objectId)
                    )
                } else {
                    listOf(
                        HelperButtonSupport(objectId = objectId)
                    )
                }
            }
            isRate() -> {
                listOf(
                    HelperButtonSupport(objectId = objectId)
                )
            }
            isRated() -> {
                val document = if (receiptTitle.isNullOrBlank()) null else {
                    Document(title = receiptTitle, url = receiptText)
                }
                listOf(
                    HelperButtonDocuments(objectId = objectId, acceptanceStatement = document),
                    HelperButtonSupport(objectId = objectId)
                )
            }
            isTaken() || isPark() -> {
                mutableListOf<HelperButtonDataSealed>().apply {
                    if (isInstructionsVisible) {
                        add(HelperButtonInstructions(instructions = this@ObjectInfo, isRented = true))
                    }
                    add(HelperButtonDocuments(objectId = objectId))
                    if (isInsuranceVisible) {
                        // Uses the object's insurance list here, not the rental's insurance info.
                        insurances?.firstOrNull()?.let {
                            add(HelperButtonInsurance(insuranceInfo = it))
                        }
                    }
                    add(HelperButtonSupport(objectId = objectId))
                }
            }
            else -> emptyList()
        }
    }

    // Maps the status and the two skip flags to one RentalState, then asks the provider for its
    // buttons. A status that maps to no state gives an empty list.
    fun getRentalStateButtons(isRateSkip: Boolean, isRatedSkip: Boolean): List<RentalButtonConfig> = run {
        val commandParking = getCommandParking()
        val commandContinue = getCommandContinue()

        // Skipping moves the target state forward. For example, reserved with isRateSkip true and
        // isRatedSkip false gives RESERVED_TO_RATED, and with both true gives RESERVED_TO_TAKEN.
        when {
            isReserved() -> {
                if (isRateSkip.not()) {
                    RentalState.RESERVED_TO_RATE
                } else if (isRatedSkip.not()) {
                    RentalState.RESERVED_TO_RATED
                } else {
                    RentalState.RESERVED_TO_TAKEN
                }
            }
            isRate() -> {
                if (isRatedSkip.not()) {
                    RentalState.RATE_TO_RATED
                } else {
                    RentalState.RATE_TO_TAKEN
                }
            }
            isRated() -> {
                RentalState.RATED_TO_TAKEN
            }
            isTaken() -> {
                RentalState.TAKEN_ONLY
            }
            isPark() -> {
                RentalState.PARK_ONLY
            }
            else -> null
        }?.let { rentalState ->
            ConstructorRentalButtonsProvider.getButtonsByRentalState(
                buttonState = rentalState,
                takenToParkCommandData = commandParking?.let {
                    // The parking command data exists only in taken status, since
                    // getCommandParking is null otherwise. Both command data carry the lock code
                    // and an analytics action name.
                    CommandSharingData(
                        command = it,
                        objectId = objectId,
                        lockCode = getLockCode(),
                        analyticsData = AnalyticsBundleData(
                            chapter = FlowSharingRentalAnalyticsEvent.getChapterNameForConstructor(),
                            action = "taken_to_park"
                        )
                    )
                },
                parkToTakenCommandData = commandContinue?.let {
                    // Built only in park status, from the open command that getCommandContinue
                    // finds.
                    CommandSharingData(
                        command = it,
                        objectId = objectId,
                        lockCode = getLockCode(),
                        analyticsData = AnalyticsBundleData(
                            chapter = FlowSharingRentalAnalyticsEvent.getChapterNameForConstructor(),
                            action = "park_to_taken"
                        )
                    )
                }
            )
        } ?: emptyList()
    }

    // Builds the texts around the rental timer. Returns null for a null or blank status. For
    // available or unknown statuses, the label is empty and there is no bottom or right text.
    fun getSharingRentalTimerData(
        isTimerLimitExceed: Boolean,
        currentTimeInSeconds: Long
    ): SharingRentalTimerData? {
        if (status.isNullOrBlank()) return null

        // Rate and rated share the same label.
        val objectName = when {
            isReserved() -> StringInner.createStringRes(R.string.object_info_rented_reserved_state_current_label)
            isRate() -> StringInner.createStringRes(R.string.object_info_rented_rate_state_current_label)
            isRated() -> StringInner.createStringRes(R.string.object_info_rented_rate_state_current_label)
            isTaken() -> StringInner.createStringRes(R.string.object_info_rented_taken_state_current_label)
            isPark() -> StringInner.createStringRes(R.string.object_info_rented_park_state_current_label)
            else -> StringInner.createSimpleText("")
        }
        // taken and parked objects never report an exceeded timer limit
        val isParkTimelyFree = isTaken() || isPark()

        var rightListInfo: StringInner? = null
        var bottomInfo: StringInner? = null
        when {
            isReserved() -> {
                // The free reserve limit falls back to 0 without rental limits. The paid value
                // falls back to an empty string without tariff data.
                val freeLimit = rental?.limits?.getFreeReserveLimitAsMinutes() ?: 0
                val paidLimit = tariffRentalInfo?.getTariffData()?.getFullReservePaidValue().orEmpty()
                bottomInfo = if (isTimerLimitExceed) {
                    StringInner.createPatternStringRes(
                        R.string.object_info_rented_reserved_state_helper_paid_pattern,
                        listOf(paidLimit)
                    )
                } else {
                    StringInner.createPatternStringRes(
                        R.string.object_info_rented_reserved_state_helper_free_pattern,
                        listOf("$freeLimit", paidLimit)
                    )
                }
            }
            // The same layout as the reserved branch, but using the free rate limit and the rate
            // patterns. The paid value is still the reserve paid value.
            isRate() || isRated() -> {
                val freeLimit = rental?.limits?.getFreeRateLimitAsMinutes() ?: 0
                val paidLimit = tariffRentalInfo?.getTariffData()?.getFullReservePaidValue().orEmpty()
                bottomInfo = if (isTimerLimitExceed) {
                    StringInner.createPatternStringRes(
                        R.string.object_info_rented_rate_state_helper_paid_pattern,
                        listOf(paidLimit)
                    )
                } else {
                    StringInner.createPatternStringRes(
                        R.string.object_info_rented_rate_state_helper_free_pattern,
                        listOf("$freeLimit", paidLimit)
                    )
                }
            }
            // Shows how much of the mileage limit is left, or by how much it is exceeded. This is
            // null unless both the limit and the used value parse.
            isTaken() || isPark() -> {
                bottomInfo = rental?.mileage?.let { mileage ->
                    val limit = mileage.getMileageLimitAsFloat()
                    val usedMileage = mileage.getMileageCurrentValueAsFloat()
                    val unit = mileage.getUnit().orEmpty()
                    if (limit != null && usedMileage != null) {
                        // With a limit of 100, 30 used and unit "km", the difference is 70 and the
                        // text is "70 km" with the remaining-limit label.
                        val rawDifferenceValue = limit - usedMileage
                        // A difference of exactly zero is not greater than zero, so it takes the
                        // over-limit label.
                        if (rawDifferenceValue > 0) {
                            val differenceValue = if (unit.isBlank()) {
                                rawDifferenceValue.getStringValueWithoutUnwantedZeros() ?: ""
                            } else {
                                "${rawDifferenceValue.getStringValueWithoutUnwantedZeros()} $unit"
                            }
                            StringInner.createPatternStringRes(
                                R.string.object_info_rented_taken_state_about_mileage_limit_label,
                                listOf(differenceValue)
                            )
                        } else {
                            // Negates the difference so the over-limit text shows a positive
                            // amount. With a limit of 100 and 120 used, it shows 20.
                            val differenceValue = if (unit.isBlank()) {
                                (-rawDifferenceValue).getStringValueWithoutUnwantedZeros() ?: ""
                            } else {
                                "${(-rawDifferenceValue).getStringValueWithoutUnwantedZeros()} $unit"
                            }
                            StringInner.createPatternStringRes(
                                R.string.object_info_rented_taken_state_about_mileage_limit_over_label,
                                listOf(differenceValue)
                            )
                        }
                    } else {
                        null
                    }
                }
            }
        }

        when {
            // The right-hand text is set only for taken or park, and only when the rental reports
            // a non-zero full mileage value.
            isTaken() || isPark() -> {
                rightListInfo = rental?.mileageNonZeroFullValue?.let { StringInner.createSimpleText(it) }
            }
        }

        return SharingRentalTimerData(
            objectName = objectName,
            currentTime = currentTimeInSeconds,
            isTimerLimitExceed = !isParkTimelyFree && isTimerLimitExceed,
            bottomInfo = bottomInfo,
            rightListInfo = rightListInfo
        )
    }

    // Status values the server sends. The status checks compare against them exactly.
    companion object {
        const val STATUS_RESERVED = "reserved"
        const val STATUS_AVAILABLE = "available"
        const val STATUS_TAKEN = "taken"
        const val STATUS_RATED = "rated"
        const val STATUS_PARK = "park"
        const val STATUS_RATE = "rate"

        @JvmField
        val CREATOR: Parcelable.Creator<ObjectInfo> = object : Parcelable.Creator<ObjectInfo> {
            // The layout is: a nullable object is an int flag (0 means null) followed by the
            // object. A nullable list is a flag, then a count, then the items. Booleans are ints.
            // Strings are read directly.
            override fun createFromParcel(source: Parcel): ObjectInfo {
                val id = source.readLong()
                val number = source.readString()
                val status = source.readString()
                val lat = source.readDouble()
                val lon = source.readDouble()
                // Reads the 0-or-1 flag that writeToParcel puts before the tariff.
                val tariff = if (source.readInt() == 0) null else Tariff.CREATOR.createFromParcel(source)
                // A list comes back with exactly the written count. For an empty list, the flag is
                // 1, the count is 0, and the result is an empty list, not null.
                val tariffsList = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    List(count) {
                        Tariffs.CREATOR.createFromParcel(source)
                    }
                }
                val geofences = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    List(count) {
                        GeofenceItem.CREATOR.createFromParcel(source)
                    }
                }
                val model = if (source.readInt() == 0) null else Model.CREATOR.createFromParcel(source)
                val receiptTitle = source.readString()
                val receiptText = source.readString()
                val rentDetails = if (source.readInt() == 0) null else RentDetails.CREATOR.createFromParcel(source)
                val type = source.readString()
                val energy = if (source.readInt() == 0) null else ObjectEnergy.CREATOR.createFromParcel(source)
                val lockCode = source.readString()
                val lockInfo = if (source.readInt() == 0) null else LockObjectInfo.CREATOR.createFromParcel(source)
                val insurance = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    List(count) {
                        InsuranceInfo.CREATOR.createFromParcel(source)
                    }
                }
                val parameters = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    List(count) {
                        ObjectCardParameterData.CREATOR.createFromParcel(source)
                    }
                }
                val commands = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    List(count) {
                        Command.CREATOR.createFromParcel(source)
                    }
                }
                val address = source.readString()
                // Any non-zero int reads as true, which matches the 1 or 0 written for these
                // flags.
                val isRegistrationNeed = source.readInt() != 0
                val isRegistrationResendNeed = source.readInt() != 0
                val images = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    List(count) {
                        ServerImageInfo.CREATOR.createFromParcel(source)
                    }
                }
                val description = source.readString()
                val objectModelDescription = source.readString()
                val documents = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    List(count) {
                        DocumentMiniResponse.CREATOR.createFromParcel(source)
                    }
                }

                // Passed by position, so the order must follow the constructor. isActiveRental is
                // not passed and takes its default of false.
                return ObjectInfo(
                    id, number, status, lat, lon, tariff, tariffsList, geofences, model,
                    receiptTitle, receiptText, rentDetails, type, energy, lockCode,
                    lockInfo, insurance, parameters, commands, address, isRegistrationNeed,
                    isRegistrationResendNeed, images, description, objectModelDescription, documents
                )
            }

            // Arrays for the platform to fill; the slots start null.
            override fun newArray(size: Int): Array<ObjectInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    // Zero means no file descriptors or other special objects in the parcel.
    override fun describeContents(): Int = 0

    // Writes in the exact order createFromParcel reads. Adding, removing or reordering a field on
    // only one side shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(number)
        writeString(status)
        writeDouble(lat)
        writeDouble(lon)
        // Flag 0 marks a null tariff, and then nothing more is written for it. Flag 1 is followed
        // by the tariff's own parcel data.
        if (tariff == null) {
            writeInt(0)
        } else {
            writeInt(1)
            tariff.writeToParcel(this, flags)
        }
        if (tariffsList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count comes before the items, so the reader knows how many Tariffs to create. A
            // list of two writes 1, 2 and then the two tariffs.
            writeInt(tariffsList.size)
            tariffsList.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (geofences == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(geofences.size)
            geofences.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (model == null) {
            writeInt(0)
        } else {
            writeInt(1)
            model.writeToParcel(this, flags)
        }
        writeString(receiptTitle)
        writeString(receiptText)
        if (rental == null) {
            writeInt(0)
        } else {
            writeInt(1)
            rental.writeToParcel(this, flags)
        }
        writeString(type)
        if (energy == null) {
            writeInt(0)
        } else {
            writeInt(1)
            energy.writeToParcel(this, flags)
        }
        writeString(lockCode)
        if (lockInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            lockInfo.writeToParcel(this, flags)
        }
        if (insurances == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(insurances.size)
            insurances.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (parameters == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(parameters.size)
            parameters.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (commandList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(commandList.size)
            commandList.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(address)
        // Booleans are written as 1 or 0; the reader treats any non-zero value as true.
        writeInt(if (isRegistrationNeed) 1 else 0)
        writeInt(if (isRegistrationResendNeed) 1 else 0)
        if (imagesList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(imagesList.size)
            imagesList.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(description)
        writeString(objectModelDescription)
        if (documents == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(documents.size)
            documents.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

}
