/*
 * Sends one-shot menu visibility events through navigationIntents for the current file, and does
 * nothing when no file is set. Rename and delete can only be switched off here, never on.
 */
package app.viewmodel

import app.explorer3.MenuEvent
import app.files.SingleUseEvent
import com.calrizo.briefcase.utils.ExplorerMenu

internal suspend fun FileDetailsViewModel.loadMenuItemsOnDemand() {
    currentFile?.let { file ->
        with(navigationIntents) {
            if (!file.canEdit()) {
                send(SingleUseEvent(MenuEvent.SetMenu(ExplorerMenu.RENAME, false)))
                send(SingleUseEvent(MenuEvent.SetMenu(ExplorerMenu.DELETE, false)))
            }
            send(SingleUseEvent(MenuEvent.SetMenu(ExplorerMenu.ADD_TO_PLAYLIST, file.isAudioFile())))
            send(SingleUseEvent(MenuEvent.SetMenu(ExplorerMenu.STREAM, file.canStream())))
            // The public link item is only switched on, and only when the account's sharing flag
            // is true, the file is editable and the brand is not V; a null account counts as
            // disabled.
            if (accountEssentials.getAccount()?.whiteLabelFeatures?.isSharingEnabled == true &&
                file.canEdit() && BrandType.V != BrandType.getByBrandId(resourceProvider.getBrandId())
            ) {
                send(
                    SingleUseEvent(
                        MenuEvent.SetMenu(
                            ExplorerMenu.SHARE_PUBLIC_LINK,
                            true
                        )
                    )
                )
            }
        }
    }
}
