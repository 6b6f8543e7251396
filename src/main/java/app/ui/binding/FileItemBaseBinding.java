/*
 * Declares the fields shared by the file item binding: the name text, the icon, the root layout
 * and the bound file and presenter. setFile and setPresenter are left to the concrete binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrizo.briefcase.domain.entity.FileEntity;
import fileexplorer.FileExplorerViewModel;

public abstract class FileItemBaseBinding extends ViewDataBinding {
    public final MaterialTextView nameText;
    public final AppCompatImageView icon;
    public final ConstraintLayout root;
    public FileEntity file;
    public FileExplorerViewModel presenter;
    public static final int DEFAULT = 0;

    /**
     * Passes 0 observable slots to the superclass, since the item binds plain values and registers
     * no observables.
     */
    public FileItemBaseBinding(Object bindingComponent, View root_, MaterialTextView textView, AppCompatImageView view, ConstraintLayout constraint) {
        super(bindingComponent, root_, 0);
        this.nameText = textView;
        this.icon = view;
        this.root = constraint;
    }

    public abstract void setFile(FileEntity fileEntity);

    public abstract void setPresenter(FileExplorerViewModel fileExplorerPresenter);
}
