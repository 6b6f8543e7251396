package com.calrizo.music.ui.screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.alerts.ExplorerScreen
import app.files.FileOpenDelegate
import app.music.viewmodel.MusicExplorerViewModel
import fileexplorer.FileExplorerViewModel
import kotlinx.coroutines.launch
import navigation.PageType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The music explorer: the music of one category (artists, albums, years, genres) as a folder
 * listing, opened from the music home screen with key_music_meta_type and the category's folder.
 */
class MusicExplorerScreen : ExplorerScreen() {

    val viewModel: MusicExplorerViewModel by viewModel()

    override var fileOpenDelegate = FileOpenDelegate(this, PageType.Briefcase)

    override fun getChildManager(): FragmentManager = childFragmentManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isFileListEnabled()) {
            fileListAdapter.observe(viewLifecycleOwner)
            fileListAdapter.bind(viewModel)
        }
        viewLifecycleOwner.lifecycleScope.launch { runNavigation() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun buildArgs(): Bundle = requireArguments()

    override fun getFileViewModel(): FileExplorerViewModel = viewModel
}
