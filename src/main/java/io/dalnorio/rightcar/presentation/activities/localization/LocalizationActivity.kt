/*
 * Shows a selectable list of languages built from the settings locale keys. The view model turns
 * those keys into items, the adapter renders them, and a tap sends the item back to the view
 * model. Its LiveData then refreshes both the list and the toolbar title. Pressing back restarts
 * the app from the splash screen in a new task.
 */
package io.dalnorio.rightcar.presentation.activities.localization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ActivityLocalizationBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.onBackButtonPressed
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.utils.adapters.LanguagesAdapter
import javax.inject.Inject

class LocalizationActivity : BaseActivity() {

    /**
     * Must be injected before onCreate builds the view model with it.
     */
    @Inject
    lateinit var viewModelFactory: LocalizationViewModelFactory
    lateinit var binding: ActivityLocalizationBinding
    lateinit var viewModel: LocalizationViewModel
    lateinit var adapter: LanguagesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocalizationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory)[LocalizationViewModel::class.java]
        val localeKeys = resources.getStringArray(R.array.settings_locales_variants)
        viewModel.initLanguages(this, localeKeys)
        // Runs before the observer is registered, because the observer uses the lateinit adapter
        // that initViews creates.
        initViews()

        viewModel.languagesListLiveData.observe(this, { languageItemDataList ->
            adapter.updateData(languageItemDataList)
            // first throws if no item is marked selected; if several are selected, the earliest
            // one wins.
            val currentLocale = languageItemDataList.first { it.isSelected }
            // The title is re-read through the context returned for the selected code, so it
            // follows the chosen language.
            updateViews(updateLanguage(currentLocale.code))
        })

        onBackButtonPressed {
            startActivity(
                SplashScreenActivity.newInstance(applicationContext).apply {
                    // CLEAR_TASK together with NEW_TASK drops the current back stack, so the
                    // splash screen starts a fresh task.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
            true
        }
    }

    fun initViews() {
        binding.toolbarMain.toolbarInner.apply {
            toolbarTitle.setText(R.string.localization_screen_title)
            toolbarTitle.changeVisibility(true)
            toolbarBackArrowLeft.changeVisibility(true)
            toolbarBackArrowLeft.setOnClickListener { performBackPress() }
        }

        // A tap only reports the item to the view model; the visible change arrives later through
        // languagesListLiveData.
        adapter = LanguagesAdapter() {
            viewModel.updateDefaultLanguage(languageItem = it)
        }

        binding.recycler.adapter = adapter
    }

    private fun updateViews(newContext: Context) {
        val toolbarTitle = binding.toolbarMain.toolbarInner.toolbarTitle
        toolbarTitle.text = newContext.resources.getString(R.string.localization_screen_title)
    }

    companion object {

        fun newInstance(context: Context): Intent {
            return Intent(context, LocalizationActivity::class.java)
        }
    }
}
