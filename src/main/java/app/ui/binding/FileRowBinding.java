/*
 * Base binding for a file row that exposes the name text and ConstraintLayout root and holds the
 * row's FileEntity and MusicSetupContract listener. FileRowBindingImpl fills the views and decides
 * which setter triggers a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrizo.briefcase.domain.entity.FileEntity;

import app.music.contract.MusicSetupContract;

public abstract class FileRowBinding extends ViewDataBinding {
    public final MaterialTextView nameText;
    public final ConstraintLayout rootLayout;
    public MusicSetupContract listener;

    /**
     * Written by setFile; executeBindings reads it for the displayed name.
     */
    public FileEntity file;

    public FileRowBinding(Object _bindingComponent, View _root, MaterialTextView materialTextView, ConstraintLayout constraintLayout) {
        super(_bindingComponent, _root, 0);
        this.nameText = materialTextView;
        this.rootLayout = constraintLayout;
    }

    public abstract void setFile(FileEntity file);

    public abstract void setListener(MusicSetupContract listener);
}
