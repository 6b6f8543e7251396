/*
 * Sets the display of a full-size slideshow page as its image loads. While loading, the image is
 * scaled CENTER_INSIDE. When the load ends, the drawable is shown FIT_CENTER and the page's
 * progress bar is hidden. A failed load shows a centered no-preview placeholder.
 */
package com.calrizo.rootapp.app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.openaccess.R;

import p8.ImageLoader;

public final class SlideshowPageCallback implements ImageLoader.Callback {
  public final ProgressBar progressBar;
  private static final int IMAGE_NOT_FOUND = R.drawable.no_image_preview;

  public SlideshowPageCallback(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onLoadFailed(ImageView view) {
    view.setScaleType(ImageView.ScaleType.CENTER);
    view.setImageResource(IMAGE_NOT_FOUND);
  }

  @Override
  public void onImageLoaded(ImageView view, String path, boolean loading, Drawable drawable) {
    if (loading) {
      view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    } else {
      view.setScaleType(ImageView.ScaleType.FIT_CENTER);
      view.setImageDrawable(drawable);
      progressBar.setVisibility(View.GONE);
    }
  }
}
