package app.explorer

import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.mayContainFiles
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.briefcase.utils.MenuType
import com.calrizo.core.utils.RootType
import fileexplorer.FileExplorerViewModel.MenuAction

/*
 * OPTIONS MENU LOADER
 *
 * Publishes the action bar menu updates for the given entity: the search entry is
 * set directly for a shared root and shown otherwise, and slideshow and
 * add-to-playlist are set for entities that cannot contain files.
 */

suspend fun ExplorerViewModel.loadOptionsMenuOnDemand(entity: FileEntity) {
    // Shared roots set the search entry as an action bar menu. Every other root only shows it.
    when(entity.rootType == RootType.SHARED) {
        true -> menuEvents.send(SingleUseEvent(MenuAction.SetMenu(
                ExplorerMenu.SEARCH,
                false,
                MenuType.ACTION_BAR
        )))
        else -> menuEvents.send(SingleUseEvent(MenuAction.ShowSearchMenu(
                ExplorerMenu.SEARCH
        )))
    }
    // Slideshow and add-to-playlist are added only for entities that cannot contain files. For
    // folder-like entities the search update above is the only one sent.
    if (entity.mayContainFiles()) return
    menuEvents.send(SingleUseEvent(MenuAction.SetMenu(
            ExplorerMenu.SLIDESHOW,
            false,
            MenuType.ACTION_BAR
    )))
    menuEvents.send(SingleUseEvent(MenuAction.SetMenu(
            ExplorerMenu.ADD_TO_PLAYLIST,
            false,
            MenuType.ACTION_BAR
    )))
}
