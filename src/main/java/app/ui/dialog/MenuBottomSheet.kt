package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerViewBinding
import app.viewmodel.MenuBottomSheetViewModel
import briefcase.ui.adapter.ExplorerMenuAdapter
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.openaccess.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import recyclerview.animation.BaseAnimationAdapter
import recyclerview.animation.ScaleInAnimationAdapter

/**
 * The explorer's menu sheet: lists the menu options it is opened with; the chosen one goes back to
 * the opener as a fragment result (see MenuDisplayStateObserver).
 */
class MenuBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: RecyclerViewBinding

    lateinit var adapter: BaseAnimationAdapter

    val viewModel: MenuBottomSheetViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's events are collected for the sheet's life, not again each time its view
        // is created, each event once the view is started.
        lifecycleScope.launch {
            viewModel.events()?.collect {
                lifecycle.withStarted {}
                MenuDisplayStateObserver(this@MenuBottomSheet, null).invoke(it, null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.briefcase_menu_options_bottom_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ScaleInAnimationAdapter(ExplorerMenuAdapter(viewModel))
        binding.recyclerView.layoutManager = CalrizoLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        viewModel.restoreState(arguments)
        viewModel.prepareAndLoad()
    }

    companion object {
        /** The request key the chosen option is returned under, and the bundle key that holds it. */
        const val REQUEST_KEY = "menu_bottom_sheet_request_key"
        const val KEY_SELECTED_MENU = "target_result_map_from_action_class"

        fun newInstance(menuList: List<ExplorerMenu>) = MenuBottomSheet().apply {
            arguments = bundleOf("key_list_of_menu_options" to ArrayList(menuList))
        }
    }
}
