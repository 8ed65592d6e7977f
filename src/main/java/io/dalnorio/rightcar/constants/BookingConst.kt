/*
 * Holds the query strings sent with booking requests. The comma-separated expand lists choose
 * which related fields are embedded in a response, alongside sort orders and the status codes that
 * bookings and their rentals take.
 */
package io.dalnorio.rightcar.constants

object BookingConst {

    //Ext for bookings
    const val BOOKINGS_EXPAND_FOR_CREATE = "object,model,amount"

    const val BOOKINGS_EXPAND_SEARCH_OBJECTS_WITH_ADDRESS =
        "lat,lon,address,description,parameters,model_substitute_description,premium_priority,media"

    /**
     * Dotted entries such as object.lat expand fields of the nested object within the same
     * request.
     */
    const val BOOKINGS_EXPAND_FULL =
        "object,model,amount,rental,timer,invoice,docs,object.lat,object.lon,object.address,object.description,object.media,participants"

    const val BOOKINGS_EXPAND_FOR_INVITE =
        "object,model,rental,timer,object.lat,object.lon,object.address,object.description,object.media,participants"

    const val BOOKINGS_EXPAND_MAIN_SCREEN = "model,amount,active_participants_count"

    const val BOOKINGS_EXPAND_HISTORY = "model,amount,active_participants_count"

    const val BOOKINGS_EXPAND_FOR_FINISH = "object,model,amount,invoice"

    const val BOOKINGS_EXPAND_TIMER = "timer"

    //Sort
    const val SORT_DESC = "-time_start,-id"

    /**
     * Unlike SORT_DESC, time_start has no leading minus here, while both orders keep -id as the
     * second key.
     */
    const val SORT_ASC = "time_start,-id"

    //Status
    const val STATUS_PAYMENT_REQUIRED = "payment_required"

    const val STATUS_ACTIVE = "active"

    const val STATUS_OVERDUE = "overdue"

    const val STATUS_PENDING = "pending"

    const val STATUS_CANCELED = "canceled"

    const val STATUS_FINISHED = "finished"

    //Rental Status
    const val RENTAL_STATUS_TAKEN = "active"

    /**
     * Rental statuses are a separate set from booking statuses, and RENTAL_STATUS_TAKEN holds the
     * same string as STATUS_ACTIVE.
     */
    const val RENTAL_STATUS_RATE = "started"

    const val RENTAL_STATUS_RATED = "rated"

}
