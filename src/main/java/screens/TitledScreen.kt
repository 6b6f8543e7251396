package screens

import androidx.fragment.app.Fragment

/** A screen whose view model publishes the title shown in the activity's action bar. */
abstract class TitledScreen : Fragment()
