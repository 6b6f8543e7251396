package app.ui.dialog

import adapter.SortOptionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FileExplorerSortOptionsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import recycler.OptionsAdapter
import app.viewmodel.SortOptionsViewModel

class FileSortOptionsSheet : BottomSheetDialogFragment() {

    private lateinit var binding: FileExplorerSortOptionsBinding
    private lateinit var adapter: OptionsAdapter
    private val viewModel: SortOptionsViewModel by inject()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the flows start collecting, since the option collector submits into it.
        adapter = OptionsAdapter(SortOptionsAdapter(viewModel))

        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new view.
        viewModel.optionsFlow.onEach {
            adapter.submitList(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Errors are collected but produce no visible change.
        viewModel.errorFlow.onEach {
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FileExplorerSortOptionsBinding.inflate(inflater, container, false).apply {
            // Kept for the fragment's lifetime; set here before onViewCreated runs.
            binding = this
        }.root
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so options reload each time the sheet becomes visible again.
        viewModel.loadSortOptions()
    }

    companion object
}
