/*
 * Glide request listener for a file icon that acts only on failure: it switches the view's scale
 * type and shows a generic icon for the entity instead, handing the onLoaded callback to that
 * fallback. Success is left to the target the request uses.
 */
package ui.files;

import android.graphics.drawable.Drawable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.FileIconView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FileIconLoadCallback implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final FileIconView view;
    public final FileEntity entity;
    public final Function0<Unit> onLoaded;

    public FileIconLoadCallback(FileIconView view, FileEntity entity, Function0<Unit> onLoaded) {
        this.view = view;
        this.entity = entity;
        this.onLoaded = onLoaded;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // nothing to do here
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        view.updateScaleType(entity, true);
        view.showGenericIcon(entity, onLoaded);
        // Returning false lets Glide go on to notify the target of the failure as well.
        return false;
    }
}
