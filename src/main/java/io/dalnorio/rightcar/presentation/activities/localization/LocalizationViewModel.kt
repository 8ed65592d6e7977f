package io.dalnorio.rightcar.presentation.activities.localization

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import java.util.Locale

/**
 * The languages the app offers and the chosen one. The choice is stored as the app's own locale
 * (AppCompatDelegate), which applies it to every screen and keeps it across starts.
 */
class LocalizationViewModel : BaseViewModel() {

    private val _languagesListLiveData = MutableLiveData<List<LanguageItemData>>()

    val languagesListLiveData: LiveData<List<LanguageItemData>>
        get() = _languagesListLiveData

    /**
     * Exactly one item is selected: the app's language if it is offered, else the first one.
     */
    fun initLanguages(context: Context, localeKeys: Array<String>) {
        if (localeKeys.isEmpty()) return

        val appLocale = AppCompatDelegate.getApplicationLocales()[0]
            ?: ConfigurationCompat.getLocales(context.resources.configuration)[0]
        val currentCode = localeKeys.firstOrNull { it == appLocale?.language } ?: localeKeys.first()

        _languagesListLiveData.value = localeKeys.map { code ->
            LanguageItemData(
                code = code,
                title = getLanguageTitle(code),
                isSelected = code == currentCode
            )
        }
    }

    fun updateDefaultLanguage(languageItem: LanguageItemData) {
        val languages = _languagesListLiveData.value ?: return
        if (languageItem.isSelected) return

        _languagesListLiveData.value = languages.map { it.copy(isSelected = it.code == languageItem.code) }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageItem.code))
    }

    /**
     * The language's name in that language, e.g. "English", "Русский".
     */
    private fun getLanguageTitle(code: String): String {
        val locale = Locale(code)
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
