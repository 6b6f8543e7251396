/*
 * Shows a dialog where the user picks the app's display language and applies that choice through
 * the platform LocaleManager. onCreate gets the LocaleManager and inflates the binding first,
 * because onCreateDialog uses binding.root. onResume fills a read-only dropdown with
 * Language.values(), shows the current app language (or the system language if no app language is
 * set), and passes item clicks to LanguageItemClickListener. The positive button applies languages
 * when it is non-null, and the negative button clears the override. applyAppLocale then flags the
 * activity intent and recreates the activity.
 */
package com.calrizo.language.ui

import android.app.Dialog
import android.app.LocaleManager
import android.os.Bundle
import android.os.LocaleList
import android.text.InputType
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import androidx.core.content.ContextCompat

import com.openaccess.R

import gg.LanguageItemClickListener

import app.locale.Language

import org.koin.android.ext.android.inject

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.ui.binding.AutoCompleteBinding

import app.branding.BrandThemer

import java.util.Locale

class ChangeLanguageDialog : DialogFragment() {
    companion object {
        const val UNSET_VALUE = 0
    }

    private val dialogTracker by inject<BrandThemer>()
    /**
     * Assigned in onCreate, so it must not be read before that call.
     */
    lateinit var localeManager: LocaleManager
    lateinit var binding: AutoCompleteBinding
    /**
     * The positive button does nothing while this is null.
     */
    var languages: Language? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.change_language_title))
            .setView(binding.root)
            .setMessage(getString(R.string.change_language_message, getString(R.string.app_name)))
            .setPositiveButton(getString(R.string.change)) { _, _ ->
                languages?.let { applyAppLocale(it.code) }
            }
            .setNegativeButton(getString(R.string.system_default)) { _, _ ->
                // An empty tag falls back to the system locales
                applyAppLocale("")
            }.create()
            .also { dialogTracker.styleDialog(it) }
    }

    fun applyAppLocale(languageCode: String) {
        // An empty code maps to an empty LocaleList, which clears the app-specific locale.
        localeManager.applicationLocales = if (languageCode.isEmpty())
            LocaleList.getEmptyLocaleList()
        else
            LocaleList(Locale.forLanguageTag(languageCode))

        // The flag is written to the activity's own intent, so the recreated activity can read it.
        requireActivity().intent?.putExtra(
            "has_app_language_changed",
            true
        )

        requireActivity().recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The !! throws if the service is unavailable; LocaleManager exists only on API 33 and
        // later.
        localeManager = ContextCompat.getSystemService(requireContext(), LocaleManager::class.java)!!

        // The view is inflated with no parent and is not attached, because the dialog builder adds
        // it to the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.change_language, null, false)


        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            languageAutoComplete
                .apply {
                    // Together with the null keyListener, this blocks typing, so a value can only
                    // come from the dropdown.
                    inputType = InputType.TYPE_NULL
                    keyListener = null
                }
                .let { view ->
                    val selectedLanguage =
                        if (localeManager.applicationLocales.isEmpty)
                            // This branch runs when no app locale is set; for example, a system
                            // locale of fr gives "français", which is shown as "Français".
                            capitalizeFirst(localeManager.systemLocales[0].displayLanguage)
                        else
                            capitalizeFirst(localeManager.applicationLocales[0].displayLanguage)

                    view.setText(selectedLanguage)
                    view.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            R.layout.item_language,
                            Language.values()
                        ),

                        )
                    view.onItemClickListener =
                        LanguageItemClickListener(this@ChangeLanguageDialog)
                }


        }



    }

    fun capitalizeFirst(text: String): String {
        // Only a lowercase first character is changed, and Locale.ROOT keeps the result the same
        // on every device; an empty string is returned unchanged.
        return if (text.isNotEmpty()) text.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.ROOT
            ) else it.toString()
        } else {
            text
        }
    }
}
