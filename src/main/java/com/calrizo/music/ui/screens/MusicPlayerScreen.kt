package com.calrizo.music.ui.screens

import androidx.fragment.app.Fragment
import app.cast.CastManager
import app.cast.MusicPlayer
import app.music.viewmodel.MusicPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The music player screen: the player it controls, the cast manager that carries its output, and
 * the repeat and shuffle options chosen on the screen, and its view model from Koin.
 */
class MusicPlayerScreen : Fragment() {
    val viewModel: MusicPlayerViewModel by viewModel()
    var musicPlayer: MusicPlayer? = null
    var castManager: CastManager? = null
    val playbackOptions = PlaybackOptions()

    /**
     * Repeat and shuffle as chosen on the screen.
     */
    class PlaybackOptions(var repeat: Boolean = false, var shuffle: Boolean = false)
}
