/*
 * Drives a menu bottom sheet whose option list comes from a saved Bundle. restoreState fills
 * menuOptions, and a later prepareAndLoad publishes it. When loading, prepareAndLoad sends the
 * peek height, then a dismissed event, then the list, all in one coroutine so that order holds. A
 * clicked item comes back as CloseAndReturn, and every event travels through one buffered channel
 * exposed by events().
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.explorer2.ExplorerBottomSheet
import app.explorer3.BottomSheetView
import app.explorer3.BottomSheetView.BottomSheetEvent
import app.files.SingleUseEvent
import com.calrizo.briefcase.utils.ExplorerMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Bundle key under which restoreState expects a serializable list of ExplorerMenu.
 */
private const val KEY_MENU_OPTIONS = "key_list_of_menu_options"

class MenuBottomSheetViewModel(private val resourceProvider: ExplorerBottomSheet) : ViewModel(), BottomSheetView {
    /**
     * Starts empty, so prepareAndLoad before restoreState publishes an empty list.
     */
    private var menuOptions: List<ExplorerMenu> = ArrayList()
    private val eventChannel: Channel<SingleUseEvent<BottomSheetEvent>> = Channel(Channel.BUFFERED)
    private val eventFlow = eventChannel.receiveAsFlow()

    override fun prepareAndLoad() {
        viewModelScope.launch(Dispatchers.IO) {
            // Resize the peek height
            eventChannel.send(SingleUseEvent(BottomSheetEvent.ScreenPeekHeight(resourceProvider.getPeekHeight())))
            eventChannel.send(SingleUseEvent(BottomSheetEvent.BottomSheetDismissed.INSTANCE))
            // Then update the bottomsheet's data
            eventChannel.send(SingleUseEvent(BottomSheetEvent.ListData(menuOptions)))
        }
    }

    override fun onMenuBottomSheetItemClicked(selectedItem: ExplorerMenu) {
        viewModelScope.launch(Dispatchers.IO) {
            // Launched in viewModelScope so the click handler returns without suspending.
            eventChannel.send(SingleUseEvent(BottomSheetEvent.CloseAndReturn(selectedItem)))
        }
    }

    override fun restoreState(bundle: Bundle?) {
        // A null bundle leaves the current list unchanged.
        if (bundle != null) {
            menuOptions = bundle.getSerializable(KEY_MENU_OPTIONS) as List<ExplorerMenu>
        }
    }

    /**
     * Each event of the returned flow goes to one collector.
     */
    override fun events(): Flow<SingleUseEvent<BottomSheetEvent>>? {
        return eventFlow
    }
}
