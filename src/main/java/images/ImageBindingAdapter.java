package images;

import android.widget.ImageView;

/**
 * Binding adapter of the backup status row: shows a drawable resource as the image.
 */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    /** Sets the image from the drawable resource; null or 0 clears it. */
    public static void setImage(ImageView imageView, Integer resId) {
        if (resId == null || resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resId);
        }
    }
}
