/*
 * Shows the music home through a data-bound layout whose model is MusicHomeViewModel. Each time
 * the view is created, it restores the view model's state from the fragment arguments. It then
 * collects branding state and navigation events in the view's scope, observes the title, and
 * clears the selection and refreshes. Action events are collected once per fragment in onCreate,
 * so they survive view recreation. Navigation happens only for NavigateDirections events.
 */
package com.calrizo.music.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import app.branding.BrandManager
import app.branding.BrandThemer
import app.music.contract.MusicPlaylistContract
import app.music.navigation.MusicHomeBrandingObserver
import app.music.navigation.MusicHomeSharingListObserver
import app.music.viewmodel.MusicHomeViewModel
import app.ui.binding.MusicMenuBinding
import com.openaccess.R
import fileexplorer.NavigationViewModel.NavEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import recyclerview.animation.BaseAnimationAdapter

/**
 * The music tab's home (layout layout_music_home): the start-player button and the four
 * categories of MusicHomeViewModel; a category opens the music explorer on its virtual folder.
 */
class MusicHomeScreen : Fragment() {

    val viewModel: MusicHomeViewModel by viewModel()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MusicMenuBinding

    @JvmField var adapterWrapper: BaseAnimationAdapter? = null

    /**
     * The view model is exposed through its MusicPlaylistContract interface.
     */
    fun getPlaylistContract(): MusicPlaylistContract = viewModel

    fun getBrandThemer(): BrandThemer = BrandThemer(BrandManager.getInstance(requireContext()))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeActions is collected for the fragment's life (the view is created again on each
        // return to the home), each event once the view is started.
        lifecycleScope.launch {
            viewModel.observeActions().collect {
                // collect is sequential, so while one event waits here for STARTED, later events
                // queue behind it rather than replacing it.
                lifecycle.withStarted {}
                MusicHomeSharingListObserver(this@MusicHomeScreen, null).invoke(it, null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_music_home, container, false)
        binding.setMusicMenuModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        viewModel.restoreState(requireArguments())
        val scope = viewLifecycleOwner.lifecycleScope
        // Both collectors stop when the view is destroyed and are launched again with the next
        // view.
        scope.launch { viewModel.stateFlow().collect { MusicHomeBrandingObserver(this@MusicHomeScreen, null).invoke(it, null) } }
        scope.launch {
            viewModel.getUiStates().collect { event ->
                val nav = event.consume()
                if (nav is NavEvent.NavigateDirections) findNavController().navigate(nav.direction, nav.options)
            }
        }
        // The activity title changes only when the consumed title is not null.
        viewModel.getTitle().observe(viewLifecycleOwner) { it.consume()?.let { title -> requireActivity().title = title } }
        // Runs on every view creation, so each return to the home clears the selection before
        // refreshing.
        viewModel.clearSelection()
        viewModel.refresh()
    }

    companion object
}
