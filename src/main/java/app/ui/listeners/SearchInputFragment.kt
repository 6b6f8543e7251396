package app.ui.listeners

import android.widget.EditText

/**
 * A screen with a search input field that can be cleared.
 */
interface SearchInputFragment {
    val editText: EditText?

    /**
     * Called after the search input has been cleared.
     */
    fun onSearchCleared()
}
