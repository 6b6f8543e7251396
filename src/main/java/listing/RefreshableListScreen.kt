package listing

import androidx.fragment.app.Fragment

/** A list screen whose swipe-to-refresh asks its view model to load the list again. */
abstract class RefreshableListScreen : Fragment() {
    abstract val viewModel: Refreshable

    interface Refreshable {
        fun refresh()
    }
}
