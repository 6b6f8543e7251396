/*
 * Sets the display of a grid thumbnail as its image loads. While loading, the image is centered. A
 * finished image is set with CENTER_CROP so it fills the cell, and a failure shows the centered
 * no-preview placeholder. Both outcomes hide the cell's progress bar.
 */
package com.calrizo.rootapp.app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.openaccess.R;

import p8.ImageLoader;

public final class SlideshowThumbCallback implements ImageLoader.Callback {
  public final ProgressBar progressBar;
  private static final int IMAGE_NOT_FOUND = R.drawable.no_image_preview;

  public SlideshowThumbCallback(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onLoadFailed(ImageView view) {
    view.setScaleType(ImageView.ScaleType.CENTER);
    view.setImageResource(IMAGE_NOT_FOUND);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onImageLoaded(ImageView view, String path, boolean loading, Drawable drawable) {
    if (loading) {
      view.setScaleType(ImageView.ScaleType.CENTER);
    } else {
      view.setScaleType(ImageView.ScaleType.CENTER_CROP);
      view.setImageDrawable(drawable);
      progressBar.setVisibility(View.GONE);
    }
  }
}
