/*
 * Declares the binding type for the music home menu row. It keeps the icon and title views and
 * holds the item and listener variables, which subclasses set through the abstract setters. It
 * also inflates the item_music_home layout with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

import app.music.contract.MusicPlaylistContract;
import app.explorer.items.MusicHomeMenuItem;

public abstract class MenuItemBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    public final AppCompatImageView iconView;
    public MusicHomeMenuItem item;
    public MusicPlaylistContract listener;
    public final AppCompatTextView titleView;

    static {
        NO_FLAGS = 0;
    }

    public MenuItemBinding(Object bindingComponent, View root, AppCompatImageView iconView, AppCompatTextView titleView) {
        // The third argument 0 tells ViewDataBinding that this layout observes no local fields.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setItem(MusicHomeMenuItem item);

    public abstract void setListener(MusicPlaylistContract listener);

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_music_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
