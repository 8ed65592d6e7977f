/*
 * Inflates a single explanation screen through view binding; its one button starts login flagged
 * as the app start and closes this activity. The builder stores where the screen was opened from
 * as an extra.
 */
package io.dalnorio.rightcar.presentation.activities.how_to_use

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.dalnorio.rightcar.databinding.ActivityHowToUseBinding
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity

/**
 * Tells a new user how the service works. Opened at the app's start, it goes on to the login
 * screen.
 */
class HowToUseActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SCREEN_OPENED_FROM = "screen_opened_from"

        fun newInstanceFromStart(context: Context, screenOpenedFrom: String): Intent {
            return Intent(context, HowToUseActivity::class.java).apply {
                putExtra(EXTRA_SCREEN_OPENED_FROM, screenOpenedFrom)
            }
        }
    }

    private lateinit var binding: ActivityHowToUseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHowToUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish after startActivity takes this screen off the back stack, so Back from login does
        // not reopen it.
        binding.howToUseAction.setOnClickListener {
            startActivity(LoginActivity.getLoginActivityIntent(this, isStartApplication = true))
            finish()
        }
    }
}
