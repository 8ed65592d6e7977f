/*
 * Holds the details of one car rental as Gson-mapped fields and turns them into display strings,
 * timer inputs and parcel data. The amount getters build text from amount and currency, and
 * getAmountCommaDelimitedPair splits that text at its first decimal separator. The mileage members
 * read RentalMileage to show the current value, or the distance left or overrun against its limit.
 * getTimerInitData maps a rental status string to the matching Time and Limits values. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, with a 0/1 presence
 * flag before each nullable nested object.
 */
package io.dalnorio.rightcar.domain.models.reserve

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData
import io.dalnorio.rightcar.domain.models.rentdetails.RentalBlocks
import io.dalnorio.rightcar.domain.models.rentdetails.RentalMileage
import io.dalnorio.rightcar.extensions.getStringValueWithoutUnwantedZeros
import java.util.Locale

/**
 * Only fields marked with Expose take part in Gson mapping when the serializer is set to require
 * that annotation; every field has a default, so an empty instance can be built.
 */
class RentDetails(
    @Expose
    @SerializedName("amount")
    var amount: Double = 0.0,

    @Expose
    @SerializedName("currency")
    var currency: String? = null,

    @Expose
    @SerializedName("currentPrice")
    var currentPrice: String? = null,

    @Expose
    @SerializedName("reserveTime")
    var reserveTime: Long = 0L,

    @Expose
    @SerializedName("time")
    var time: Time? = null,

    @Expose
    @SerializedName("limits")
    var limits: Limits? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("accepted")
    var isAccepted: Boolean = false,

    @Expose
    @SerializedName("locked")
    var isLocked: Boolean = false,

    @Expose
    @SerializedName("mileage")
    var mileage: RentalMileage? = null,

    @Expose
    @SerializedName("insurance")
    var insuranceInfo: InsuranceInfo? = null,

    // Rental block info from the "blocks" object; only the debtor info is exposed here.
    @Expose
    @SerializedName("blocks")
    val rentalBlocks: RentalBlocks? = null

) : Parcelable {

    /**
     * True only when the type string equals PACKET exactly, case included; null or empty gives
     * false.
     */
    val isPacketType: Boolean
        get() = !type.isNullOrEmpty() && type == PACKET

    /**
     * With amount 12.5 and currency "EUR" this gives "12.5 EUR"; with a null currency it gives
     * "12.5".
     */
    val amountCost: String
        get() = currency?.let {
            "$amount $it"
        } ?: "$amount"

    val rentalDebtorInfo : AmountCurrencyData?
        get() = rentalBlocks?.rentalDebtorInfo


    // Amount without trailing zeros, followed by the currency when it is present.
    val fullAmountCost: String
        get() {
            // An empty string is returned when the formatting helper yields null.
            var fullAmountString = amount.getStringValueWithoutUnwantedZeros() ?: return ""

            if (
                fullAmountString.isNotBlank() &&
                !currency.isNullOrBlank()
            ) {
                // The currency is appended only when it is neither null nor blank.
                return "$fullAmountString $currency"
            }

            return if(fullAmountString.isNotBlank()){
                fullAmountString
            }
            else{
                ""
            }
        }


    /**
     * Splits amountCost at its first "." (or, failing that, its first ","), keeping the separator
     * at the start of the second part; for "12.5 EUR" the result is ("12", ".5 EUR"). With no
     * separator, the whole text is the first part and the second is null.
     */
    fun getAmountCommaDelimitedPair() : Pair<String, String?>? {

        val rawAmountAndCurrencyString = amountCost

        if(rawAmountAndCurrencyString.isEmpty()){
            return null
        }

        if(rawAmountAndCurrencyString.contains(".")){
            return Pair<String, String?>(
                rawAmountAndCurrencyString.substringBefore("."),
                "." + rawAmountAndCurrencyString.substringAfter(".")
            )
        }
        else if(rawAmountAndCurrencyString.contains(",")){
            return Pair<String, String?>(
                rawAmountAndCurrencyString.substringBefore(","),
                "," +rawAmountAndCurrencyString.substringAfter(",")
            )
        }

        return Pair<String, String?>(
            rawAmountAndCurrencyString,
            null
        )
    }


    // Returns null if the mileage value is missing, unparsable or not positive.
    val mileageNonZeroFullValue: String?
        get() {
            // Guards against a null mileage, a null value or text that does not parse as a float,
            // so the !! calls below cannot fail.
            if(mileage?.value?.toFloatOrNull() == null) return null

            val currentMileageValue =  mileage!!.value!!.toFloat()

            // Zero and negative readings give null, so callers can hide the row.
            if (currentMileageValue <= 0) return null

            if (
                mileage?.unit.isNullOrBlank()
            ) {
                // Without a unit only the number is returned; otherwise a space and the unit
                // follow it.
                return currentMileageValue.getStringValueWithoutUnwantedZeros()
            }

            return "${currentMileageValue.getStringValueWithoutUnwantedZeros()} ${mileage!!.unit!!}"
        }


    // Remaining mileage before the limit, or the overrun once the limit is reached.
    fun prepareTextsForMileageLimits(context: Context): String?{

        // A missing limit or current value makes the method return null.
        val rawLimitMileage = mileage?.mileageLimitAsFloat

        val rawMileageValue = mileage?.mileageCurrentValueAsFloat

        val mileageUnitString = mileage?.unit ?: ""

        if(rawLimitMileage != null && rawMileageValue != null){

            // With a limit of 1000 and a current value of 850 the difference is 150, which goes
            // into the "about limit" string, for example "150 km".
            val rawMileageDiff = rawLimitMileage - rawMileageValue

            if(rawMileageDiff > 0f){
                val processedValue =
                    if(mileageUnitString.isBlank()){
                        rawMileageDiff.getStringValueWithoutUnwantedZeros()
                    }
                    else{
                        "${rawMileageDiff.getStringValueWithoutUnwantedZeros()} $mileageUnitString"
                    }
                return context.resources.getString(
                    R.string.object_info_rented_taken_state_about_mileage_limit_label, processedValue
                )
            }
            else {

                // A difference of zero or below lands here and is negated for display; a limit of
                // 1000 with a current value of 1100 shows 100 in the "over limit" string.
                val processedValue =
                    if(mileageUnitString.isBlank()){
                        (-rawMileageDiff).getStringValueWithoutUnwantedZeros()
                    }
                    else{
                        "${(-rawMileageDiff).getStringValueWithoutUnwantedZeros()} $mileageUnitString"
                    }

                return context.resources.getString(
                    R.string.object_info_rented_taken_state_about_mileage_limit_over_label, processedValue
                )
            }
        }

        return null
    }



    fun getTimerInitData(rentalStatus: String?): TimerInitData?{

        // A null status returns null at once; the status is lowercased with Locale.ROOT so
        // matching does not depend on the device language.
        when (rentalStatus?.lowercase(Locale.ROOT) ?: return null) {
            "reserved" -> {
                // A missing time or limit value becomes 0, so the timer starts from zero or runs
                // without a limit.
                return TimerInitData(time?.reserve ?: 0, limits?.freeReserve ?: 0L)
            }
            "taken" -> {
                // Only packet rentals get a limit from Limits.packet; other taken rentals get a
                // limit of 0.
                if(this.isPacketType){
                    return TimerInitData(time?.taken ?: 0, limits?.packet ?: 0L)
                }
                return TimerInitData(time?.taken ?: 0, 0L)
            }
            "park" -> {
                // Parking reuses the taken time and is handled exactly like "taken".
                if(this.isPacketType){
                    return TimerInitData(time?.taken ?: 0, limits?.packet ?: 0L)
                }
                return TimerInitData(time?.taken ?: 0, 0L)
            }
            "rated" -> {
                // "rated" and "rate" both read the rate time and the free rating limit.
                return TimerInitData(time?.rate ?: 0, limits?.freeRate ?: 0L)
            }
            "rate" -> {
                return TimerInitData(time?.rate ?: 0, limits?.freeRate ?: 0L)
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them; each nullable nested object is
     * read only when the int before it is non-zero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() != 0) Time.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Limits.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if(parcel.readInt() != 0) RentalMileage.CREATOR.createFromParcel(parcel) else null,
        if(parcel.readInt() != 0) InsuranceInfo.CREATOR.createFromParcel(parcel) else null,
        if(parcel.readInt() != 0) RentalBlocks.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(currency)
        parcel.writeString(currentPrice)
        parcel.writeLong(reserveTime)

        // The 0/1 flag tells the parcel constructor whether a Time object follows.
        if(time == null){
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            time?.writeToParcel(parcel, flags)
        }

        if(limits == null){
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            limits?.writeToParcel(parcel, flags)
        }

        parcel.writeString(type)
        // Booleans are written as the ints 1 and 0, and the constructor reads any non-zero value
        // as true.
        parcel.writeInt(
            if (isAccepted) {
                1
            } else {
                0
            }
        )
        parcel.writeInt(
            if (isLocked) {
                1
            } else {
                0
            }
        )

        if(mileage == null){
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            mileage?.writeToParcel(parcel, flags)
        }

        if(insuranceInfo == null){
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            insuranceInfo?.writeToParcel(parcel, flags)
        }

        if(rentalBlocks == null){
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            // The null check above lets this val be used without a safe call.
            rentalBlocks.writeToParcel(parcel, flags)
        }

    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RentDetails> = object : Parcelable.Creator<RentDetails> {
            override fun createFromParcel(parcel: Parcel): RentDetails {
                return RentDetails(parcel)
            }

            override fun newArray(size: Int): Array<RentDetails?> {
                return arrayOfNulls(size)
            }
        }

        const val CONSTRUCTOR = "constructor"

        /**
         * Matched against type to decide whether a rental is a packet rental.
         */
        const val PACKET = "packet"

        const val MINUTES = "minutes"

    }


    /**
     * Holds the current timer value and its limit from getTimerInitData; a limit of 0 is what the
     * method gives when no limit applies or none is set.
     */
    data class TimerInitData(
        val currentTimerSeconds: Long,
        val limitTimerSeconds: Long
    )
}
