/*
 * Base binding for a file label row that exposes its name TextView and LinearLayout root, plus
 * file and listener slots that subclasses fill through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calrizo.briefcase.domain.entity.FileEntity;

import app.music.contract.MusicSetupContract;

public abstract class FileLabelBinding extends ViewDataBinding {
    public final TextView nameText;
    public final LinearLayout rootLayout;
    /**
     * Set only through setListener; this base never reads it.
     */
    public MusicSetupContract listener;

    public FileEntity file;

    public FileLabelBinding(Object _bindingComponent, View _root, TextView textView, LinearLayout linearLayout) {
        super(_bindingComponent, _root, 0);
        this.nameText = textView;
        this.rootLayout = linearLayout;
    }

    public abstract void setFile(FileEntity file);

    public abstract void setListener(MusicSetupContract listener);
}
