package ui.files;

import android.graphics.drawable.Drawable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.FileIconView;

import di.Unit;

import app.functional.Function0;

/**
 * Load callback for a file icon. The b callback ignores the resource, and a falls back to the
 * generic icon.
 */
public final class FileIconLoadCallback implements i4.e<Drawable> {
    public final FileIconView view;
    public final FileEntity entity;
    public final Function0<Unit> onLoaded;

    public FileIconLoadCallback(FileIconView view, FileEntity entity, Function0<Unit> onLoaded) {
        this.view = view;
        this.entity = entity;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void b(Object resource) {
        // nothing to do here
    }

    @Override
    public final void a() {
        // Scale type is set for the generic-icon case (true) before that icon is shown. onLoaded
        // is handed on to showGenericIcon.
        view.updateScaleType(entity, true);
        view.showGenericIcon(entity, onLoaded);
    }
}
