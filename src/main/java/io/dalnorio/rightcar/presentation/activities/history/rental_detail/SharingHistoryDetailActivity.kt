/*
 * Puts a RentalDetailFragment for the rental id from the intent into the container, once per task,
 * and answers the fragment's logout request. The DefaultViewModel comes from the injected factory
 * and is used only to clear the stored authorization before the login screen opens.
 */
package io.dalnorio.rightcar.presentation.activities.history.rental_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail.RentalDetailFragment
import io.dalnorio.rightcar.presentation.viewmodels.defaultActivity.DefaultViewModel
import io.dalnorio.rightcar.presentation.viewmodels.defaultActivity.DefaultViewModelFactory
import javax.inject.Inject

/**
 * Hosts the detail of one finished sharing rental, opened from the history through
 * SharingHistoryDetailContract.
 */
class SharingHistoryDetailActivity : BaseActivity(), RentalDetailFragment.OnFragmentInteractionListener {

    companion object {
        private const val EXTRA_RENTAL_ID = "rental_id"
        private const val FRAGMENT_RENTAL_DETAIL = "fragment_rental_detail"

        fun newInstance(context: Context, rentalId: Long): Intent =
            Intent(context, SharingHistoryDetailActivity::class.java).putExtra(EXTRA_RENTAL_ID, rentalId)
    }

    /**
     * Must be injected before onCreate reaches the ViewModelProvider call; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: DefaultViewModelFactory
    private lateinit var viewModel: DefaultViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sharing_history_detail)
        // ViewModelProvider returns the same DefaultViewModel across configuration changes of this
        // activity.
        viewModel = ViewModelProvider(this, viewModelFactory)[DefaultViewModel::class.java]

        // After recreation the fragment manager restores the tagged fragment itself, so this check
        // keeps a second copy from being added.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_RENTAL_DETAIL) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    RentalDetailFragment.newInstance(intent.getLongExtra(EXTRA_RENTAL_ID, 0L)),
                    FRAGMENT_RENTAL_DETAIL
                )
                .commit()
        }
    }

    /**
     * Auth is cleared before login opens, and finish removes this screen so Back does not return
     * to it.
     */
    override fun logout() {
        viewModel.clearAuth()
        startActivity(LoginActivity.getLoginActivityIntent(this))
        finish()
    }
}
