/*
 * Shared keys for intent extras and names of list and info update actions, plus a GPS request code
 * and the default number of days a booking looks ahead.
 */
package io.dalnorio.rightcar.constants

const val EXTRA_SELECTED_POSITION = "selected_position"

const val EXTRA_PICTIRE_REQUEST_CODE = "picture_request_code"

const val EXTRA_PICTIRE_ABSOLUTE_PATH = "picture_absolute_path"

const val EXTRA_INSURANCE_IS_ACTIVE = "insurance_is_active"

const val EXTRA_RENT_SUMMARY = "rent_summary"

const val EXTRA_SHARING_HISTORY_IS_UPDATED = "sharing_history_is_updated"

const val EXTRA_BOOKING_HISTORY_IS_UPDATED = "booking_history_is_updated"

const val GPS_REQUEST_ENABLE = 333

/**
 * Declared as Long (30L) rather than Int, so it fits day-count parameters typed as Long without
 * conversion.
 */
const val BOOKING_DEFAULT_FORWARD_DAYS = 30L

// set filters values to  actions

const val BOOKINGS_LIST_UPDATE_ACTION = "bookings_list_update_action"

const val FINES_LIST_UPDATE_ACTION = "fines_list_update_action"

const val BONUSES_LIST_UPDATE_ACTION = "bonuses_list_update_action"

const val PUSH_NOTIFICATIONS_LIST_UPDATE_ACTION = "push_notifications_list_update_action"

// reload info actions

const val PROFILE_UPDATE_ACTION = "profile_update_action"

const val RENTAL_INFO_UPDATE_ACTION = "rental_info_update_action"
