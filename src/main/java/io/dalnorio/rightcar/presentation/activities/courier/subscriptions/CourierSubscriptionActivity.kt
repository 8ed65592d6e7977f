/*
 * Opens the courier subscription screen in one of two modes, picked from the launching intent:
 * showing an active subscription or buying one for an object id. The companion builders store a
 * source event plus either the subscription or the object id, and onCreate reads them back to
 * choose a fragment through the injected navigation controller. Dialog and logout callbacks from
 * the fragment go to that controller or to the view model. The navigation controller and view
 * model factory must already be injected when onCreate runs, since it uses both without checks.
 */
package io.dalnorio.rightcar.presentation.activities.courier.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationCourierSubscriptionController
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.main.CourierSubscriptionFragment
import io.dalnorio.rightcar.presentation.viewmodels.defaultActivity.DefaultViewModel
import io.dalnorio.rightcar.presentation.viewmodels.defaultActivity.DefaultViewModelFactory
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.analytics.events.menu.SubscriptionsScreenAnalyticEvents
import javax.inject.Inject

class CourierSubscriptionActivity : BaseActivity(), CourierSubscriptionFragment.OnFragmentInteractionListener {

    @Inject
    lateinit var viewModelFactory: DefaultViewModelFactory
    private lateinit var viewModel: DefaultViewModel

    @Inject
    lateinit var navigationController: NavigationCourierSubscriptionController

    companion object {
        /**
         * Keys shared by the builders and onCreate, so a rename must happen on both sides; the
         * "source_event" key is a literal repeated in sendOpenEvent.
         */
        private const val EXTRA_OBJECT_ID: String = "object_id"
        private const val EXTRA_ACTIVE_SUBSCRIPTION: String = "active_subscription"

        /**
         * Only the object id is stored, so onCreate takes the buy branch for this intent.
         */
        fun newInstanceForBuySubscription(context: Context, objectId: String, sourceEvent: String): Intent {
            return Intent(context, CourierSubscriptionActivity::class.java).apply {
                putExtra("source_event", sourceEvent)
                putExtra(EXTRA_OBJECT_ID, objectId)
            }
        }

        /**
         * The subscription travels as a parcelable extra, and onCreate reads it back with that
         * type.
         */
        fun newInstanceForShowActive(
            context: Context,
            activeSubscription: CourierSubscriptionActiveInnerData,
            sourceEvent: String
        ): Intent {
            return Intent(context, CourierSubscriptionActivity::class.java).apply {
                putExtra("source_event", sourceEvent)
                putExtra(EXTRA_ACTIVE_SUBSCRIPTION, activeSubscription)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        val objectId: String? = intent?.getStringExtra(EXTRA_OBJECT_ID)
        // On API 33 and above the typed getParcelableExtra is used; below it, the untyped read
        // plus a safe cast turns a value of any other type into null instead of throwing.
        val activeSubscription: CourierSubscriptionActiveInnerData? = intent?.let {
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelableExtra(
                    EXTRA_ACTIVE_SUBSCRIPTION,
                    CourierSubscriptionActiveInnerData::class.java
                )
            } else {
                it.getParcelableExtra<Parcelable>(EXTRA_ACTIVE_SUBSCRIPTION) as? CourierSubscriptionActiveInnerData
            }
        }

        // An active subscription wins if both extras are present. With neither, finish() is
        // called, but onCreate keeps running, so the view model is still created and the open
        // event is still sent.
        if (activeSubscription != null) {
            navigationController.openSubscriptionFragmentForShowActive(activeSubscription)
        } else if (objectId != null) {
            navigationController.openSubscriptionFragmentForBuy(objectId)
        } else {
            finish()
        }

        // The view model is created after navigation starts, but it must exist before logout can
        // be called.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DefaultViewModel::class.java)

        sendOpenEvent()
    }

    override fun openBottomConfirmationDialog() {
        navigationController.showBottomConfirmationDialog()
    }

    override fun showSubscriptionProlongationCancelDialog() {
        navigationController.showSubscriptionProlongationCancelDialog()
    }

    override fun hideSubscriptionProlongationCancelDialog() {
        navigationController.hideSubscriptionProlongationCancelDialog()
    }

    /**
     * Auth is cleared before the login screen is started. This activity itself is not finished
     * here.
     */
    override fun logout() {
        viewModel.clearAuth()
        startActivity(LoginActivity.getLoginActivityIntent(this))
    }

    private fun sendOpenEvent() {
        // A missing extra is reported as "none".
        val sourceEvent = intent?.getStringExtra("source_event") ?: "none"
        sendAnalyticEvent(SubscriptionsScreenAnalyticEvents.generateOpenedEvent(sourceEvent))
    }
}
