/*
 * Shows sort options in a bottom sheet. The view is inflated into a binding, the list is prepared
 * once the view exists, and two view-model flows are collected for as long as the view lives. Each
 * time the fragment starts, it asks the view model to load the options again.
 */
package app.ui.dialog

import briefcase.ui.adapter.SortOptionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.SortOptionsBinding as FileExplorerSortOptionsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager
import org.koin.android.ext.android.inject
import recyclerview.animation.ScaleInAnimationAdapter as OptionsAdapter
import app.viewmodel.SortOptionsViewModel

class FileSortOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView, so nothing may read it before the view has been created.
     */
    lateinit var binding: FileExplorerSortOptionsBinding
    lateinit var adapter: OptionsAdapter
    private val viewModel: SortOptionsViewModel by inject()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built again on every view creation, so a recreated view never reuses the adapter of a
        // destroyed one.
        adapter = OptionsAdapter(SortOptionsAdapter(viewModel))
        binding.recyclerView.layoutManager = CalrizoLinearLayoutManager(requireContext())

        // Both collections run in the view lifecycle scope, so they stop when the view is
        // destroyed; each emission builds a new observer and passes null as its second argument.
        viewModel.optionsFlow.onEach {
            SortOptionsDisplayObserver(this, null).invoke(it, null)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow.onEach {
            SortOptionsAlertObserver(this, null).invoke(it, null)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FileExplorerSortOptionsBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }


    override fun onStart() {
        super.onStart()
        // Uses the fragment's own scope rather than the view's, so loading is not bound to the
        // view and runs again on every start, not just the first.
        lifecycleScope.launch { viewModel.loadSortOptions() }
    }

    companion object
}
