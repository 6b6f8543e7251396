/*
 * Shows the account's device list in a vertically laid-out list with a scale-in animation wrapper
 * around DevicesAdapter, and the view model serves as the rows' action source. It loads backup
 * sets once when each view is created (passing false), and again on pull-to-refresh or a confirmed
 * dialog result (passing true). View-bound state lives in binding, adapter and refreshLayout:
 * onCreateView must set binding before onViewCreated dereferences it, and onDestroyView clears all
 * three. LiveData is observed per view, while the three flows in onCreate outlive view recreation.
 */
package com.calrizo.devices.ui.screens

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.alerts.NavigationSupportAppScreen
import app.branding.BrandManager
import app.branding.BrandThemer
import app.devices.DataRefreshStateCollector
import app.devices.DevicesListStateCollector
import app.devices.DevicesLoadingObserver
import app.devices.DevicesMenuObserver
import app.devices.EmptyListStateCollector
import app.share.ActionDialogFragment
import app.ui.binding.DevicesFragmentBinding
import app.ui.binding.DevicesLayoutBinding
import backup.ui.action.BackupActions
import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager
import com.openaccess.R
import devices.DevicesAdapter
import devices.viewmodel.DevicesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import recyclerview.animation.BaseAnimationAdapter
import recyclerview.animation.ScaleInAnimationAdapter

/**
 * The devices tab's list (layout devices): the account's backed-up devices from DevicesViewModel,
 * with unlink/delete dialogs run from the rows (results 1 and 2 reload the list).
 */
class DevicesScreen : NavigationSupportAppScreen(), ActionDialogFragment.ResultListener {

    /**
     * A new, empty SavedStateHandle is passed as the Koin parameter, not the fragment's own saved
     * state.
     */
    val viewModel: DevicesViewModel by viewModel { parametersOf(SavedStateHandle()) }

    /**
     * The navigation base class gets the same view model instance the list uses.
     */
    override fun getNavigationViewModel() = viewModel

    /**
     * These hold values only between onViewCreated (binding from onCreateView) and onDestroyView;
     * outside that window they are null.
     */
    @JvmField var binding: DevicesLayoutBinding? = null
    @JvmField var adapter: BaseAnimationAdapter? = null
    @JvmField var refreshLayout: SwipeRefreshLayout? = null
    @JvmField var menu: Menu? = null

    /**
     * Row actions in DevicesAdapter call into this same view model through its BackupActions
     * interface.
     */
    fun getAdapterSource(): BackupActions = viewModel

    /**
     * A new themer is built on each call; requireContext throws if the fragment is not attached.
     */
    fun getThemeContext(): BrandThemer = BrandThemer(BrandManager.getInstance(requireContext()))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's list, refresh and empty-state flows are collected for the screen's life
        // (its view is created again on return from a device's folder), each event once the view is
        // started.
        lifecycleScope.launch { viewModel.actionFlow.collectLatest { lifecycle.withStarted {}; DevicesListStateCollector(this@DevicesScreen, null).invoke(it, null) } }
        // collectLatest cancels an event still waiting in withStarted when a newer one arrives, so
        // only the latest is delivered once the screen is started.
        lifecycleScope.launch { viewModel.loadingFlow.collectLatest { lifecycle.withStarted {}; DataRefreshStateCollector(this@DevicesScreen, null).invoke(it, null) } }
        lifecycleScope.launch { viewModel.getStates().collectLatest { lifecycle.withStarted {}; EmptyListStateCollector(this@DevicesScreen, null).invoke(it, null) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.devices, container, false)
        // onViewCreated relies on this assignment through binding!!.
        binding = DevicesFragmentBinding(null, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = binding!!.devicesList
        list.layoutManager = CalrizoLinearLayoutManager(requireContext())
        // The animated wrapper, not DevicesAdapter itself, is what the list shows and what adapter
        // keeps.
        adapter = ScaleInAnimationAdapter(DevicesAdapter(getAdapterSource()), 1.0f)
        list.adapter = adapter
        // Observers are tied to viewLifecycleOwner, so each recreated view registers fresh ones
        // and the old ones are dropped with the old view.
        viewModel.loadingState.observe(viewLifecycleOwner, DevicesLoadingObserver(this, 1))
        viewModel.operationEvents.observe(viewLifecycleOwner, DevicesMenuObserver(this, 0))
        viewModel.refreshState.observe(viewLifecycleOwner, DevicesMenuObserver(this, 1))
        // Work launched in this scope is cancelled when the view is destroyed.
        val scope = viewLifecycleOwner.lifecycleScope
        refreshLayout = binding!!.refreshLayout
        // This must follow the refreshLayout assignment, or the safe call in setupRefresh sets no
        // listener.
        setupRefresh()
        scope.launch { viewModel.loadBackupSets(false) }
    }

    fun setupRefresh() {
        refreshLayout?.setOnRefreshListener { viewLifecycleOwner.lifecycleScope.launch { viewModel.loadBackupSets(true) } }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Any?) {
        // 1: a device unlinked, 2: a backup deleted; the list is fetched again to show the change.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.loadBackupSets(true) }
        }
    }

    /**
     * Dropping these references lets the destroyed view be collected while the fragment itself
     * stays on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
        refreshLayout = null
    }

    companion object
}
