package app.ui.listeners

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.cast.PlaybackSource
import app.ui.dialog.DialogHost
import backup.viewmodel.updateBackupDocumentsSwitch
import com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity
import com.calrizo.backup.ui.screens.SollaNorConfigureScreen
import com.calrizo.backup.ui.screens.SollaNorScreen
import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer
import com.calrizo.core.ui.activity.SearchContainer
import com.calrizo.music.ui.screens.MusicPlayerScreen
import com.openaccess.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Single [View.OnClickListener] that dispatches to one of several click handlers on [target]
 * based on [kind].
 */
class TaggedClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Clear the search input field of the target SearchInputFragment.
            0 -> (target as SearchInputFragment).apply {
                editText?.apply {
                    text?.clear()
                    onSearchCleared()
                }
            }

            // Delegate to the target ScreenActionHandler's action.
            1 -> (target as ScreenActionHandler).handleAction()

            // Handle a navigation-up click in the target LoginAuthenticatorActivity.
            2 -> (target as LoginAuthenticatorActivity).apply {
                val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    as NavHostFragment
                // The back stack holds at most the start destination here, so navigating up would
                // leave nothing; the task is sent to the background instead of finishing the
                // activity.
                if (1 >= fragment.childFragmentManager.backStackEntryCount) {
                    moveTaskToBack(true)
                } else {
                    fragment.navController.navigateUp()
                }
            }

            // Apply the target SollaNorConfigureScreen's backup settings.
            3 -> (target as SollaNorConfigureScreen).viewModel.onStartSetupButtonClicked()

            // Pass the switch state of the target SollaNorScreen to its view model
            // inside a coroutine.
            4 -> (target as SollaNorScreen).run {
                val viewModel = viewModel
                // The switch state is read on the click thread before launching, so the coroutine
                // uses the value at the moment of the click.
                val enabled = binding.notificationsSwitch.isChecked
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.updateBackupDocumentsSwitch(enabled)
                }
            }

            // Delegate back-press handling to the target FullScreenPreviewContainer.
            5 -> (target as FullScreenPreviewContainer).onBackPressed()

            // Dismiss the target DialogHost.
            6 -> (target as DialogHost).dismiss()

            // Navigate up from the target SearchContainer.
            7 -> (target as SearchContainer).run {
                navigateUp()
            }

            // Play the next track in the target MusicPlayerScreen when looping
            // is enabled.
            else -> (target as MusicPlayerScreen).run {
                val mediaPlayer = musicPlayer ?: return
                // Only acts while repeat is on; with no player or repeat off the click does
                // nothing.
                if (!mediaPlayer.isRepeat) return
                // When nothing is playing, the cast manager is pointed at the music player before
                // skipping, so output follows this player.
                if (!mediaPlayer.isPlaying) {
                    castManager?.setPlaybackSource(PlaybackSource.MusicPlayer)
                }
                mediaPlayer.run {
                    // Repeat and shuffle are reset from the current playback options before
                    // skipping, so the skip uses the latest settings.
                    isRepeat = playbackOptions.repeat
                    isShuffle = playbackOptions.shuffle
                    playNext(!isPlaying)
                }
            }
        }
    }
}
