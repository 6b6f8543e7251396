/*
 * Glide target for a file thumbnail. When the drawable arrives it sets the view's scale type for a
 * loaded image, puts the drawable into the binding's fileIcon, marks the view as showing a
 * thumbnail, and then runs onLoaded.
 */
package ui.files;

import android.graphics.drawable.Drawable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.FileIconView;

import kotlin.Unit;

import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function0;

public final class FileIconLoadTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final FileIconView view;
    public final FileEntity entity;
    public final Function0<Unit> onLoaded;

    public FileIconLoadTarget(FileIconView view, FileEntity entity, Function0<Unit> onLoaded) {
        this.view = view;
        this.entity = entity;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // no op
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.updateScaleType(entity, false);
        view.getBinding().fileIcon.setImageDrawable(resource);
        view.setDisplayState(FileIconView.AlbumFieldState.STATE_THUMBNAIL_DISPLAYED);

        // onLoaded runs last, so whatever it does sees the thumbnail already in place and the
        // display state updated.
        onLoaded.invoke();
    }
}
