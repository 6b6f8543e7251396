package com.calrizo.backup.ui.screens

import androidx.fragment.app.Fragment
import app.ui.binding.SettingsBinding
import backup.viewmodel.SollaNorViewModel

/**
 * The mobile backup screen; the documents switch in [binding] is passed on to [viewModel].
 */
class SollaNorScreen : Fragment() {
    lateinit var viewModel: SollaNorViewModel
    lateinit var binding: SettingsBinding
}
