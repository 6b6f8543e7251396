/*
 * Glide listener for one slideshow thumbnail: it hides the holder's progress bar when the load
 * finishes, and on failure also shows the no-preview drawable.
 */
package briefcase.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ThumbLoadCallback implements com.bumptech.glide.request.RequestListener<Drawable> {
  public final SlideshowAdapter.ThumbViewHolder holder;

  public ThumbLoadCallback(SlideshowAdapter.ThumbViewHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
    this.holder.binding.icon.setImageResource(com.openaccess.R.drawable.no_image_preview);
    this.holder.binding.progressBar.setVisibility(View.GONE);
    // Returning false leaves Glide to finish its normal handling of the target after this
    // listener.
    return false;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    this.holder.binding.progressBar.setVisibility(View.GONE);
    // False here too, so Glide still sets the loaded drawable on its target.
    return false;
  }
}
