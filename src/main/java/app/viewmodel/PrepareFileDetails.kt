/*
 * Sets up the file details screen by sending toolbar events through headerIntents, settling which
 * file to show and then loading its details. The toolbar is cleared and registered again first.
 * The current file then comes from saved state if it is there, or from the incoming bundle if not.
 * Only when a current file exists are the title, list, preview height and details keys sent. A
 * fresh call also fetches the file info.
 */
package app.viewmodel

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.explorer3.ToolbarEvent
import app.files.SingleUseEvent
import app.model.key.BriefcaseItemKey
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.RootType
import com.openaccess.R
import kotlinx.coroutines.launch

internal suspend fun FileDetailsViewModel.prepareFileDetails(
    fresh: Boolean,
    incoming: Bundle?
) {
    with(headerIntents) {
        send(SingleUseEvent(ToolbarEvent.ToolbarClear.INSTANCE))
        send(SingleUseEvent(ToolbarEvent.AddToolbar()))
        send(SingleUseEvent(ToolbarEvent.RegisterNavigationIconListener()))
        resourceProvider.let { resources ->
            val iconColor = resources.getColor(R.color.file_details_icon_tint_color)
            val toolbarColor = resources.getColor(R.color.file_details_toolbar_tint_color_when_collapsed)
            send(
                SingleUseEvent(
                    ToolbarEvent.RegisterAppBarListener(
                        R.drawable.file_details_toolbar_background,
                        iconColor,
                        toolbarColor
                    )
                )
            )
        }
        // Saved state wins over the bundle. When it holds the target file, firstLoad follows fresh
        // instead of being forced to true.
        if (savedStateHandle.contains("key_target_file")) {
            currentFile = savedStateHandle["key_target_file"]
            firstLoad = fresh
        } else {
            firstLoad = true
            incoming?.getParcelable<FileEntity>("com.calrizo.CalrizoIntent.EXTRA_META")?.let {
                currentFile = it
            }
        }
        // The pending file is read from the bundle on every call, whichever source supplied the
        // current file.
        incoming?.getParcelable<FileEntity>("com.calrizo.CalrizoIntent.EXTRA_FILE")?.let {
            pendingFile = it
        }
        currentFile?.let { file ->
            updateSelectedFile(file)

            val magicCounter: Boolean = fresh

            file.displayName().let {
                send(SingleUseEvent(ToolbarEvent.ScreenTitle(it)))
            }

            send(SingleUseEvent(ToolbarEvent.InitialiseList(resourceProvider, file)))
            // In portrait the height is the scale factor times the screen height in pixels,
            // truncated, so a factor of 0.4 on 2000 px gives 800. In landscape null is sent.
            val height =
                if (Configuration.ORIENTATION_PORTRAIT == resourceProvider.context.resources.configuration.orientation)
                    resourceProvider.context.run {
                        androidx.core.content.res.ResourcesCompat.getFloat(resources, R.dimen.file_details_preview_image_height_scale_factor) * resources.displayMetrics.heightPixels
                    }.toInt()
                else null
            send(SingleUseEvent(ToolbarEvent.ImagePreviewHeight(height)))

            if (magicCounter) {
                fetchFileInfo(file)
            }

            // The details list holds a title key followed by a file key, in that order.
            val keys: MutableList<BriefcaseItemKey> = ArrayList()
            keys.add(BriefcaseItemKey.TitleKey(file.displayName()))
            keys.add(BriefcaseItemKey.FileKey(file))
            if (file.rootType == RootType.SHARED) {
                // Shared files only populate the details list; headers are not loaded
                viewModelScope.launch {
                    send(SingleUseEvent(ToolbarEvent.PopulateFileDetails(keys)))
                }
            } else {
                send(SingleUseEvent(ToolbarEvent.PopulateFileDetails(keys)))
                loadFileHeaders(file)
            }
        }
    }
}
