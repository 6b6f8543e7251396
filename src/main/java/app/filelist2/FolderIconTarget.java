/*
 * Receives a loaded folder drawable and applies it to the row's icon only if the entity now at the
 * holder's position is a directory.
 */
package app.filelist2;

import android.graphics.drawable.Drawable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;

import bindings.ViewModelScopes;

public final class FolderIconTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {

    public final FileViewHolder holder;
    public final DynamicFileIcon icon;

    public FolderIconTarget(FileViewHolder holder, DynamicFileIcon icon) {
        this.holder = holder;
        this.icon = icon;
    }

    @Override
    public final void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // Looked up at the current position because the row may have been rebound to another item
        // while the drawable loaded.
        FileEntity file = holder.dataProvider.entityAt(holder.getBindingAdapterPosition());
        if (file != null && file.isDirectory()) {
            ViewModelScopes.bindFileIcon(icon, file, false);
            icon.setImageDrawable(drawable);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }
}
