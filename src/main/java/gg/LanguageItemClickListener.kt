package gg

import android.view.View
import android.widget.AdapterView
import app.locale.Language
import com.calrizo.language.ui.ChangeLanguageDialog

/**
 * Records the language picked from the dropdown, for the dialog's positive button to apply.
 */
class LanguageItemClickListener(private val dialog: ChangeLanguageDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        dialog.languages = parent.getItemAtPosition(position) as Language
    }
}
