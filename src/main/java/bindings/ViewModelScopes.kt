@file:JvmName("ViewModelScopes")

package bindings

import android.widget.ImageView
import app.briefcase.extensions.FileExtensions
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.ui.custom.DynamicFileIcon

/**
 * Fits a row icon to what it shows: a thumbnail of a previewable file is cropped to fill the icon,
 * while folder icons, type icons and the fallback after a failed thumbnail ([isFallback]) are
 * centred inside so they are never cut off.
 */
fun bindFileIcon(icon: DynamicFileIcon, file: FileEntity, isFallback: Boolean) {
    icon.scaleType =
        if (file.isFile && FileExtensions.isPreviewable(file.fileExtension) && !isFallback) {
            ImageView.ScaleType.CENTER_CROP
        } else {
            ImageView.ScaleType.CENTER_INSIDE
        }
}
