/*
 * Glide request listener attached to thumbnail loads in FileViewHolder; it changes nothing on
 * success and on failure restores the row to the extension-icon look.
 */
package app.filelist2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.openaccess.R;

import app.files.MimeIconMapper;
import bindings.ViewModelScopes;
import app.briefcase.extensions.FileExtensions;

/**
 * When a thumbnail fails to load, falls back to the icon for the file's extension
 */
public final class ThumbnailLoadCallback implements com.bumptech.glide.request.RequestListener<Drawable> {

    public final FileViewHolder holder;
    public final DynamicFileIcon icon;
    public final RelativeLayout layout;

    public ThumbnailLoadCallback(FileViewHolder holder, DynamicFileIcon icon, RelativeLayout layout) {
        this.holder = holder;
        this.icon = icon;
        this.layout = layout;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // The entity is read at the holder's current position, so nothing changes if the row now
        // holds a folder or a file without previews.
        FileEntity file = holder.dataProvider.entityAt(holder.getBindingAdapterPosition());
        if (file != null && file.isFile() && FileExtensions.isPreviewable(file.getFileExtension())) {
            MimeIconMapper iconMapper = MimeIconMapper.INSTANCE;
            Context context = holder.itemView.getContext();
            icon.setImageDrawable(iconMapper.iconFor(context, file.getFileExtension()));
            // Unlike a successful thumbnail, the fallback shows the extension label and binds the
            // icon with its flag set to true.
            icon.showFileExtension(file, true);
            ViewModelScopes.bindFileIcon(icon, file, true);

            if(layout != null) {
                // Undoes the white background bindFile sets for previewable files; rows without
                // the frame skip this.
                layout.setBackgroundColor(holder.getResourceProvider().getColor(R.color.file_explorer_grid_item_background_color));
            }
        }
        // false lets Glide go on to the target's own failure handling.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // false lets Glide hand the image to the target.
        return false;
    }
}
