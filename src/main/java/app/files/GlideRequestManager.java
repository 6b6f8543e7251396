/*
 * Request manager whose builder methods cast results to GlideRequestBuilder: m starts from
 * l(Bitmap.class), p starts from n, and n and q cast what the superclass returns.
 */
package app.files;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Request manager that creates {@link GlideRequestBuilder} instances and wraps default request
 * options in {@link GlideRequestOptions}.
 */
public final class GlideRequestManager extends com.bumptech.glide.RequestManager {

  @Override
  public final com.bumptech.glide.RequestBuilder m() {
    // Builds a Bitmap builder and applies the static option set y through B_2.
    return (GlideRequestBuilder) l(Bitmap.class).B_2(com.bumptech.glide.RequestManager.y);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder p(Integer resourceId) {
    // Starts from n and passes the resource id to H.
    return (GlideRequestBuilder) n().H(resourceId);
  }

  @Override
  public final void t(i4.f_2 toAdd) {
    if (toAdd instanceof GlideRequestOptions) {
      super.t(toAdd);
    } else {
      // A value that is not a GlideRequestOptions is passed to A on a fresh GlideRequestOptions,
      // and that result is stored instead.
      super.t(new GlideRequestOptions().A(toAdd));
    }
  }

  public GlideRequestManager(
      com.bumptech.glide.Glide glide,
      f4.h_2 lifecycle,
      f4.m_2 treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder l(Class resourceClass) {
    // Passes the manager's o and p fields and this manager to the builder.
    return new GlideRequestBuilder<>(o, this, resourceClass, p);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder n() {
    return (GlideRequestBuilder) super.n();
  }

  @Override
  public final com.bumptech.glide.RequestBuilder q(Object model) {
    return (GlideRequestBuilder) super.q(model);
  }
}
