package com.calrizo.backup.ui.screens

import androidx.fragment.app.Fragment
import backup.viewmodel.SollaNorConfigureScreenViewModel

/**
 * The mobile backup set-up screen; its start-setup button hands the click to [viewModel].
 */
class SollaNorConfigureScreen : Fragment() {
    lateinit var viewModel: SollaNorConfigureScreenViewModel
}
