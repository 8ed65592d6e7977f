/*
 * Maps a RentalState to the ordered list of buttons the rental screen shows, each pairing a text
 * resource, a style and an action. TAKEN_ONLY and PARK_ONLY are built on every call, because they
 * gain an optional stage-switch button only when the matching command data is passed in, and that
 * data travels inside the button's action. Every other state is looked up in a fixed table built
 * once with the object. A state missing from that table yields an empty list. The order in which
 * buttons are added is the order the list returns.
 */
package io.dalnorio.rightcar.utils.managers.constructor.buttons

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.utils.StringInner

object ConstructorRentalButtonsProvider {

    /**
     * takenToParkCommandData is read only for TAKEN_ONLY and parkToTakenCommandData only for
     * PARK_ONLY; for all other states both arguments are ignored.
     */
    fun getButtonsByRentalState(
        buttonState: RentalState,
        takenToParkCommandData: CommandSharingData? = null,
        parkToTakenCommandData: CommandSharingData? = null
    ): List<RentalButtonConfig> {
        // Example: TAKEN_ONLY with null data returns one button, the finish button; with data it
        // returns two, the park switch first and the finish button second.
        return when (buttonState) {
            RentalState.TAKEN_ONLY -> buildList {
                // The command data is checked here and also stored in the action, so a button is
                // never built whose action lacks the data it needs.
                if (takenToParkCommandData != null) {
                    add(
                        RentalButtonConfig(
                            text = StringInner.createStringRes(R.string.object_info_rented_taken_state_go_park_stage_btn_text),
                            style = ButtonStyle.Secondary,
                            action = ButtonActionConfig(
                                action = RentalButtonAction.TAKEN_TO_PARK,
                                additionalCommandData = takenToParkCommandData
                            )
                        )
                    )
                }
                // The finish button is added in every TAKEN_ONLY case, always last, and carries no
                // extra command data.
                add(
                    RentalButtonConfig(
                        text = StringInner.createStringRes(R.string.object_info_rented_taken_state_go_complete_rent_btn_text),
                        style = ButtonStyle.Complete,
                        action = ButtonActionConfig(RentalButtonAction.TAKEN_TO_FINISH)
                    )
                )
            }

            // Same pattern as TAKEN_ONLY, except that the optional switch back to the taken stage
            // uses the Main style, not Secondary.
            RentalState.PARK_ONLY -> buildList {
                if (parkToTakenCommandData != null) {
                    add(
                        RentalButtonConfig(
                            text = StringInner.createStringRes(R.string.object_info_rented_park_state_go_taken_stage_btn_text),
                            style = ButtonStyle.Main,
                            action = ButtonActionConfig(
                                action = RentalButtonAction.PARK_TO_TAKEN,
                                additionalCommandData = parkToTakenCommandData
                            )
                        )
                    )
                }
                // Always present and last, so PARK_ONLY gives one button without data and two with
                // it.
                add(
                    RentalButtonConfig(
                        text = StringInner.createStringRes(R.string.object_info_rented_park_state_go_complete_rent_btn_text),
                        style = ButtonStyle.Complete,
                        action = ButtonActionConfig(RentalButtonAction.PARK_TO_FINISH)
                    )
                )
            }

            else -> buttonConfigs[buttonState] ?: emptyList()
        }
    }

    /**
     * The table is filled when the object is initialised, before any call can reach
     * getButtonsByRentalState, so declaring it below the function is fine. The same list instances
     * are returned on every call. Each entry holds two buttons with the Main one first. Reserved
     * states end with a cancel action in the Complete style. Rate states end with a stop action in
     * the SecondaryDangerous style. RATED_TO_TAKEN maps its stop to RATED_TO_FINISH, while both
     * RATE states use RATE_TO_FINISH.
     */
    private val buttonConfigs = mapOf(

        RentalState.RESERVED_TO_RATE to listOf(
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.object_info_buttons_state_reserved_primary),
                style = ButtonStyle.Main,
                action = ButtonActionConfig(RentalButtonAction.RESERVED_TO_RATE)
            ),
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.object_info_buttons_state_reserved_secondary),
                style = ButtonStyle.Complete,
                action = ButtonActionConfig(RentalButtonAction.RESERVED_TO_CANCEL)
            )
        ),

        RentalState.RESERVED_TO_RATED to listOf(
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.object_info_buttons_state_next),
                style = ButtonStyle.Main,
                action = ButtonActionConfig(RentalButtonAction.RESERVED_TO_RATED)
            ),
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.object_info_buttons_state_reserved_secondary),
                style = ButtonStyle.Complete,
                action = ButtonActionConfig(RentalButtonAction.RESERVED_TO_CANCEL)
            )
        ),

        RentalState.RESERVED_TO_TAKEN to listOf(
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.object_info_buttons_state_next),
                style = ButtonStyle.Main,
                action = ButtonActionConfig(RentalButtonAction.RESERVED_TO_TAKEN)
            ),
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.object_info_buttons_state_reserved_secondary),
                style = ButtonStyle.Complete,
                action = ButtonActionConfig(RentalButtonAction.RESERVED_TO_CANCEL)
            )
        ),

        RentalState.RATE_TO_RATED to listOf(
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.action_continue),
                style = ButtonStyle.Main,
                action = ButtonActionConfig(RentalButtonAction.RATE_TO_RATED)
            ),
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.car_info_rent_stop),
                style = ButtonStyle.SecondaryDangerous,
                action = ButtonActionConfig(RentalButtonAction.RATE_TO_FINISH)
            )
        ),

        RentalState.RATE_TO_TAKEN to listOf(
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.object_info_buttons_state_next),
                style = ButtonStyle.Main,
                action = ButtonActionConfig(RentalButtonAction.RATE_TO_TAKEN)
            ),
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.car_info_rent_stop),
                style = ButtonStyle.SecondaryDangerous,
                action = ButtonActionConfig(RentalButtonAction.RATE_TO_FINISH)
            )
        ),

        RentalState.RATED_TO_TAKEN to listOf(
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.action_act_continue),
                style = ButtonStyle.Main,
                action = ButtonActionConfig(RentalButtonAction.RATED_TO_TAKEN)
            ),
            RentalButtonConfig(
                text = StringInner.createStringRes(R.string.car_info_rent_stop),
                style = ButtonStyle.SecondaryDangerous,
                action = ButtonActionConfig(RentalButtonAction.RATED_TO_FINISH)
            )
        )
    )
}
