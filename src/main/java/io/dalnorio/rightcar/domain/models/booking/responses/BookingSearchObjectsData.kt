/*
 * Wraps a booking search response made of bookable objects, the car models they point to and time
 * intervals, and converts them to inner types for display. getObjects joins each object to its
 * model by modelId and passes the pair to BookingMapper, while getIntervals maps each interval on
 * its own. In the parcel, models and intervals each get a presence flag, then a count, then their
 * elements. The non-null objects list gets only a count and its elements, and the read and write
 * order must stay the same.
 */
package io.dalnorio.rightcar.domain.models.booking.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.booking.BookingIntervalData
import io.dalnorio.rightcar.domain.models.booking.BookingObjectData
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.utils.map.BookingMapper
import kotlinx.parcelize.parcelableCreator

data class BookingSearchObjectsData(
    @Expose private val models: List<Model>?,
    @Expose private val intervals: List<BookingIntervalData>?,
    @Expose private val objects: List<BookingObjectData>
) : Parcelable {

    /**
     * An empty objects list gives an empty result.
     */
    fun getObjects(): List<BookingObjectInnerData> =
        if (objects.isEmpty()) emptyList()
        else objects
            .map { item ->
                val model = models?.find { item.modelId == it.id }
                BookingMapper.getObjectInfo(item, model)
            }

    /**
     * A null intervals list becomes an empty list, so callers never get null.
     */
    fun getIntervals(): List<BookingIntervalInner> = intervals
        ?.let { it.map { item ->  item.asBookingIntervalInner()} }
        ?: emptyList()

    companion object CREATOR : Parcelable.Creator<BookingSearchObjectsData> {
        override fun createFromParcel(parcel: Parcel): BookingSearchObjectsData {
            return BookingSearchObjectsData(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        val list = mutableListOf<Model>()
                        repeat(count) {
                            list.add(Model.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        val list = mutableListOf<BookingIntervalData>()
                        repeat(count) {
                            list.add(BookingIntervalData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.let {
                        val count = it.readInt()
                        val list = mutableListOf<BookingObjectData>()
                        repeat(count) {
                             list.add(parcelableCreator<BookingObjectData>().createFromParcel(parcel))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<BookingSearchObjectsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            if (models == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // The size is written right after the flag so the reader knows how many models to
                // read.
                it.writeInt(models.size)
                models.forEach { model ->
                    model.writeToParcel(it, flags)
                }
            }
            if (intervals == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(intervals.size)
                intervals.forEach { item ->
                    item.writeToParcel(it, flags)
                }
            }
            // There is no presence flag here, which matches the reader taking the count directly
            // for objects.
            it.writeInt(objects.size)
            objects.forEach { item ->
                item.writeToParcel(it, flags)
            }
        }
    }

}
