package io.dalnorio.rightcar.presentation.common

import android.content.Context
import android.content.Intent
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.courier.main.CourierActivity
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * Intents for the main activity of a rental flow.
 */
object NavigationBetweenActivities {

    /**
     * Callers name the courier flag and the flow in several ways; each name defaults to the one
     * before it, so any of them may be given. A user with the courier service opens the courier
     * screen. Otherwise the flow's own activity opens; a flow without one (undefined) opens the
     * main activity the build uses (R.bool.use_multi_rent_activity).
     *
     * isNeedStartIntent and isAfterRegistration are passed by some callers and change nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getIntentForFlowActivity(
        context: Context,
        withCheckEnabledCourier: Boolean = false,
        flow: ObjectRentFlowType? = null,
        isHasStoredRentFlow: Boolean = withCheckEnabledCourier,
        currentObjectRentFlowType: ObjectRentFlowType? = flow,
        objectRentFlowType: ObjectRentFlowType? = currentObjectRentFlowType,
        startedActivityFlowType: ObjectRentFlowType? = objectRentFlowType,
        isNeedStartIntent: Boolean = false,
        isAfterRegistration: Boolean = false,
    ): Intent {
        if (isHasStoredRentFlow) {
            return CourierActivity.newInstance(context)
        }
        return startedActivityFlowType?.getRequiredActivityIntent(context)
            ?: if (context.resources.getBoolean(R.bool.use_multi_rent_activity)) {
                MainKickActivity.newAuthorizedInstance(context)
            } else {
                ConstructorRentalFlowActivity.newAuthorizedInstance(context)
            }
    }

    /**
     * The flow is given by its name, e.g. "KickSharing".
     */
    fun getIntentForMainActivity(context: Context, flowName: String): Intent {
        return getIntentForFlowActivity(
            context = context,
            flow = ObjectRentFlowType.getObjectRentTypeByName(flowName)
        )
    }
}
