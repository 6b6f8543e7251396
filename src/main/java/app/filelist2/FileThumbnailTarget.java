/*
 * Receives a loaded thumbnail for a row's icon and shows it only if the row still holds a
 * previewable file, also rebinding the icon state and hiding the extension label.
 */
package app.filelist2;

import android.graphics.drawable.Drawable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;

import bindings.ViewModelScopes;
import app.briefcase.extensions.FileExtensions;

public final class FileThumbnailTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {

    public final FileViewHolder holder;
    public final DynamicFileIcon icon;

    public FileThumbnailTarget(FileViewHolder holder, DynamicFileIcon icon) {
        this.holder = holder;
        this.icon = icon;
    }

    @Override
    public final void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // The holder may have been rebound since the request began, so the entity is fetched again
        // at its current binding position instead of being kept from the start.
        FileEntity file = holder.dataProvider.entityAt(holder.getBindingAdapterPosition());
        if (file != null && file.isFile() && FileExtensions.isPreviewable(file.getFileExtension())) {
            ViewModelScopes.bindFileIcon(icon, file, false);
            icon.showFileExtension(file, false);
            icon.setImageDrawable(drawable);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }
}
