/*
 * Abstract base for a track row that exposes its LinearLayout container, play icon, track name and
 * second line, and watches no observable fields; inflate builds music_player_item and returns its
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

public abstract class TrackRowBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView playIcon;
    public final TextView secondLine;
    public final TextView trackName;

    public TrackRowBinding(Object obj, View rootView, LinearLayout container, ImageView imageView, TextView secondLine, TextView textView3) {
        super(obj, rootView, 0);

        this.container = container;
        this.playIcon = imageView;
        this.secondLine = secondLine;
        // The last constructor argument, textView3, is the one stored as trackName.
        this.trackName = textView3;
    }

    /** Inflates a track row (music_player_item) with its binding. */
    public static TrackRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate uses the default binding component.
        return DataBindingUtil.inflate(inflater, R.layout.music_player_item, root, attachToRoot);
    }
}
