/*
 * Base for file-row bindings: the constructor takes the row's views, already found by a subclass,
 * and keeps them in final fields. The file and listener fields hold the bound values that a
 * subclass's setFile and setListener store, and the subclass uses them when it rebinds or handles
 * a click.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calrizo.briefcase.domain.entity.FileEntity;
import fileexplorer.FileExplorerViewModel;

public abstract class AbstractFileItemBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public FileEntity file;
    public FileExplorerViewModel listener;

    public final AppCompatImageView attributesIcon;
    public final TextView fileDescription;
    public final TextView fileName;
    public final AppCompatImageView moreButton;
    public final LinearLayout container;

    public AbstractFileItemBinding (Object _bindingComponent, View _root,
        AppCompatImageView attributesIcon,
        TextView fileDescription,
        TextView fileName,
        AppCompatImageView moreButton,
        LinearLayout container) {
        // Passes 0 as the count of observed fields, so this base tracks no LiveData or observable,
        // and new values reach the views only through the two setters.
        super (_bindingComponent, _root, 0);
        this.attributesIcon = attributesIcon;
        this.fileDescription = fileDescription;
        this.fileName = fileName;
        this.moreButton = moreButton;
        this.container = container;
    }


    public abstract void setFile (FileEntity File);
    public abstract void setListener (FileExplorerViewModel Listener);

}
