package imaging;

import android.widget.ImageView;

/**
 * Binding adapter of the music home rows: shows a drawable resource in an image view.
 */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
