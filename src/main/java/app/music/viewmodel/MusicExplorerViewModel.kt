/*
 * Adapts the generic explorer view model to browse music, keyed by a MusicMetaData kept in saved
 * state under "key_music_meta_type". Each time items are set or selections are cleared, a
 * MetaDataSetup event carrying that type is posted to menuState before the base class runs.
 * Opening a directory navigates to this same screen with the type and folder, and files are not
 * opened here. restoreState copies the type from the bundle into saved state, and the multi-select
 * menu is filled with three disabled entries.
 */
package app.music.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.briefcase.files.FileRepository
import app.explorer.ExplorerViewModel
import app.explorer.items.ExplorerItem
import app.files.SingleUseEvent
import app.music.contract.MusicSetupContract
import app.music.contract.MusicSetupContract.MusicSetupAction
import app.music.navigation.MusicExplorerDirections
import resources.ColorResolver
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.briefcase.utils.MenuType
import com.calrizo.music.utils.MusicMetaData
import fileexplorer.FileExplorerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicExplorerViewModel(
    musicUsecase: FileRepository,
    resourceProvider: ColorResolver,
    savedStateHandle: SavedStateHandle,
    application: Application,
) : ExplorerViewModel(musicUsecase, savedStateHandle, resourceProvider, application), MusicSetupContract {
    private val menuState = MutableLiveData<SingleUseEvent<MusicSetupAction>>()
    /**
     * Starts as true, and observeIsEmpty returns this same instance.
     */
    private val loadingState2 = MutableLiveData<Boolean>(true)

    override fun clearSelections() {
        // When the key is absent, get returns null, so no event is posted, but
        // super.clearSelections still runs.
        when (val metaType = savedState.get<MusicMetaData>("key_music_meta_type")) {
            is MusicMetaData -> {
                menuState.value = SingleUseEvent(MusicSetupAction.MetaDataSetup(metaType))
            }
            else -> {}
        }
        super.clearSelections()
    }

    override fun setItems(items: List<ExplorerItem>?) {
        when (val metaType = savedState.get<MusicMetaData>("key_music_meta_type")) {
            is MusicMetaData -> {
                menuState.value = SingleUseEvent(MusicSetupAction.MetaDataSetup(metaType))
            }
            else -> {}
        }
        super.setItems(items)
    }

    /**
     * Does nothing unless a meta type is stored and the item is a directory; plain files are never
     * opened from here.
     */
    override fun openFileViewer(item: FileEntity) {
        val metaType = savedState.get<MusicMetaData>("key_music_meta_type")
        if (metaType is MusicMetaData) {
            if (item.isDirectory) {
                navigate(
                    MusicExplorerDirections.ActionMusicExplorerScreenSelf(metaType, item, false),
                    null,
                )
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves saved state untouched; if the bundle lacks the key, the cast yields
        // null and null is stored.
        savedInstanceState?.let {
            val metaType =
                savedInstanceState.getSerializable("key_music_meta_type") as MusicMetaData?
            savedState["key_music_meta_type"] = metaType
        }
        super.restoreState(savedInstanceState)
    }

    override fun loadMultiSelectMenuOnDemand() {
        // With no rootFile, no menu events are sent.
        rootFile?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // Three events are sent in order, DELETE, SHARE and DOWNLOAD, each with false and
                // MenuType.MULTI_SELECT.
                menuEvents.send(
                    SingleUseEvent(FileExplorerViewModel.MenuAction.SetMenu(ExplorerMenu.DELETE, false, MenuType.MULTI_SELECT)),
                )
                menuEvents.send(
                    SingleUseEvent(FileExplorerViewModel.MenuAction.SetMenu(ExplorerMenu.SHARE, false, MenuType.MULTI_SELECT)),
                )
                menuEvents.send(
                    SingleUseEvent(FileExplorerViewModel.MenuAction.SetMenu(ExplorerMenu.DOWNLOAD, false, MenuType.MULTI_SELECT)),
                )
            }
        }
    }

    public override fun observeIsEmpty(): MutableLiveData<Boolean> =
        loadingState2
}
