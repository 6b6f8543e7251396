package app.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * The dialog that hosts the slideshow tiles.
 */
class DialogHost : DialogFragment()
