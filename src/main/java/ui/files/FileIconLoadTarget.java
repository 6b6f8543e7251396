package ui.files;

import android.graphics.drawable.Drawable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.FileIconView;

import di.Unit;

import k4.b_2;

import app.functional.Function0;

/**
 * Target that puts the loaded drawable into the icon view. The placeholder hook h does nothing.
 */
public final class FileIconLoadTarget extends j4.c_2 {
    public final FileIconView view;
    public final FileEntity entity;
    public final Function0<Unit> onLoaded;

    public FileIconLoadTarget(FileIconView view, FileEntity entity, Function0<Unit> onLoaded) {
        this.view = view;
        this.entity = entity;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void h(Drawable placeholder) {
        // no op
    }

    @Override
    public final void i(Object resource, b_2 transition) {
        // Scale type is set for a real image (false) before the drawable goes in.
        view.updateScaleType(entity, false);
        view.binding.imageView.setImageDrawable((Drawable) resource);
        view.setDisplayState(1);

        // onLoaded runs only after the image and display state 1 are applied.
        onLoaded.invoke();
    }
}
