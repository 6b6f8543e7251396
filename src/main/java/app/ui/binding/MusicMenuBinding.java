/*
 * Holds the music list, the menu button and the playlist-contract variable for the generated
 * subclass. The contract is set through setMusicMenuModel and is read by the subclass when the
 * button is clicked.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.music.contract.MusicPlaylistContract;

public abstract class MusicMenuBinding extends ViewDataBinding {

    public static final int NONE;

    public MusicPlaylistContract musicMenuModel;

    public final MaterialButton menuButton;

    public final RecyclerView musicList;

    static {
        NONE = 0;
    }

    public MusicMenuBinding(Object obj, View view, RecyclerView recyclerView, MaterialButton materialButton) {
        // 0 observable fields, so changes to the model are not observed.
        super(obj, view, 0);
        this.musicList = recyclerView;
        this.menuButton = materialButton;
    }

    public abstract void setMusicMenuModel(MusicPlaylistContract menuModel);
}
