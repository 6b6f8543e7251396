package briefcase.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hides the thumb's progress bar in both callbacks. On failure (a) it also shows the no-preview
 * image; on success (b) it leaves the image alone.
 */
public final class ThumbLoadCallback implements i4.e<Drawable> {
  public final SlideshowAdapter.ThumbViewHolder holder;

  public ThumbLoadCallback(SlideshowAdapter.ThumbViewHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public final void a() {
    this.holder.binding.imageView.setImageResource(com.openaccess.R.drawable.no_image_preview);
    this.holder.binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void b(Drawable resource) {
    this.holder.binding.progressBar.setVisibility(View.GONE);
  }
}
