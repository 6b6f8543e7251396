/*
 * Abstract binding that holds a music player's views: the root layout, the track list, an
 * empty-state view, the controls row and its shuffle, previous, play, next and repeat buttons.
 * Subclasses find the views and pass them in. The constructor parameters are in a different order
 * from the fields, so callers must follow the parameter list, not the field declarations.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.calrizo.widget.CheckableImageButton;

public abstract class MusicPlayerBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final LinearLayout controlsLayout;
    public final View emptyMusicPlayerLayout;
    public final EmptyViewSupportRecyclerView musicPlayerList;
    public final AppCompatImageView nextButtonImage;
    public final ImageButton playButton;
    public final AppCompatImageView prevButtonImage;
    public final CheckableImageButton repeatButton;
    public final ConstraintLayout rootLayout;
    public final CheckableImageButton shuffleButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The zero passed on means this binding observes no LiveData or observable fields.
     */
    public MusicPlayerBaseBinding(Object object, View view, LinearLayout linearLayout, View view2, EmptyViewSupportRecyclerView emptyViewSupportRecyclerView, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ImageButton imageButton, AppCompatImageView appCompatImageView2, CheckableImageButton checkableImageButton, CheckableImageButton checkableImageButton2) {
        super(object, view, 0);
        this.controlsLayout = linearLayout;
        this.emptyMusicPlayerLayout = view2;
        this.musicPlayerList = emptyViewSupportRecyclerView;
        this.rootLayout = constraintLayout;
        // The first AppCompatImageView parameter becomes next and the second becomes previous;
        // swapping them at a call site would swap the two buttons.
        this.nextButtonImage = appCompatImageView;
        this.playButton = imageButton;
        this.prevButtonImage = appCompatImageView2;
        this.repeatButton = checkableImageButton;
        this.shuffleButton = checkableImageButton2;
    }
}
