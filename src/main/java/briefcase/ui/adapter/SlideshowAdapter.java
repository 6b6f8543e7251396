package briefcase.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;
import androidx.recyclerview.widget.s_2;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import account.sync.AccountEssentials;
import app.ui.binding.ProgressItemBinding;
import app.explorer3.GalleryScreen;
import app.files.FileRequestBuilder;
import app.files.ViewExtensionsKt;

import java.util.Objects;

/**
 * Thumbnail strip for the slideshow. Items are diffed with SlideshowDiffCallback, and a click
 * opens the file through GalleryScreen.
 */
public final class SlideshowAdapter extends s_2 {

  public final GalleryScreen slideshowViewModelContract;

  public final di.d_2 analyticsTracker;

  public final di.d_2 glideProvider;

  public SlideshowAdapter(GalleryScreen slideshowViewModelContract) {
    super(new androidx.recyclerview.widget.c_2.a_2<>(new SlideshowDiffCallback()).a());
    this.slideshowViewModelContract = slideshowViewModelContract;
    this.analyticsTracker = xi.e0_2.v(AccountEssentials.class);
    this.glideProvider = xi.e0_2.v(FileRequestBuilder.class);
  }

  @Override
  public final int d() {
    return this.d.f.size();
  }

  @Override
  public final void j(RecyclerView.b0_2 holder, int position) {
    ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;
    FileEntity entity = (FileEntity) this.t(position);
    // The image is cleared and the progress bar shown before loading, so a recycled holder does
    // not show the previous thumbnail. ThumbLoadCallback hides the bar when the load succeeds or
    // fails.
    thumbHolder.binding.imageView.setImageDrawable(null);
    thumbHolder.binding.progressBar.setVisibility(View.VISIBLE);
    View itemView = thumbHolder.a;
    ImageView imageView = thumbHolder.binding.imageView;
    com.bumptech.glide.c_2.f(itemView);
    imageView.setImageURI(null);
    // The thumbnail request is built from the entity, the account data and the gallery title.
    // ThumbLoadCallback is attached to the same request.
    w3.g_2 thumbnailUrl = FileRequestBuilder.buildThumbnailUrl((FileRequestBuilder) this.glideProvider.getValue(), entity, (AccountEssentials) this.analyticsTracker.getValue(), this.slideshowViewModelContract.getTitle());
    ImageView view = (ImageView) thumbHolder.a.findViewById(R.id.imageView);
    com.bumptech.glide.i_2 request = ((com.bumptech.glide.i_2) com.bumptech.glide.c_2.f(thumbHolder.a).q(thumbnailUrl)
        .u(new l4.d_2(entity.getThumbnailSignature()))).G(new ThumbLoadCallback(thumbHolder));
    // Load the request into the view: scale-type options first, then a target for the transcode class
    m4.j_2.a();
    Objects.requireNonNull(view, "Argument must not be null");
    i4.a_2 options;
    // Only the listed scale types derive new options. Every other case, a null scale type
    // included, loads with the request unchanged.
    if (!i4.a_2.k(request.o, 2048) && request.B && view.getScaleType() != null) {
      switch (view.getScaleType()) {
        case CENTER_CROP:
          options = ((i4.a_2) request).c_5().m();
          break;
        case CENTER_INSIDE:
          options = ((i4.a_2) request).c_5().n();
          break;
        case FIT_CENTER:
        case FIT_START:
        case FIT_END:
          options = ((i4.a_2) request).c_5().o();
          break;
        // FIT_XY uses the same variant as CENTER_INSIDE.
        case FIT_XY:
          options = ((i4.a_2) request).c_5().n();
          break;
        default:
          options = request;
          break;
      }
    } else {
      options = request;
    }
    Class transcodeClass = request.Q;
    j4.e target;
    // The target follows the transcode class: Bitmap gets one target and any Drawable subtype the
    // other. Anything else throws IllegalArgumentException before the load starts.
    if (Bitmap.class.equals(transcodeClass)) {
      target = new j4.b_2(view);
    } else {
      if (!Drawable.class.isAssignableFrom(transcodeClass)) {
        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
            + ", try .as*(Class).transcode(ResourceTranscoder)");
      }
      target = new j4.d_2(view);
    }
    request.F(target, options);
  }

  @Override
  public final RecyclerView.b0_2 k(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ProgressItemBinding binding = (ProgressItemBinding) ViewDataBinding.h(inflater, R.layout.item_slideshow_thumb, parent, false, null);
    return new ThumbViewHolder(binding);
  }

  /**
   * b treats items as the same when their ids match. a compares whole entities with
   * Objects.equals.
   */
  public static final class SlideshowDiffCallback extends n_2.e {
    @Override
    public final boolean a(Object oldItem, Object newItem) {
      return Objects.equals((FileEntity) oldItem, (FileEntity) newItem);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
      FileEntity oldEntity = (FileEntity) oldItem;
      FileEntity newEntity = (FileEntity) newItem;
      return Objects.equals(oldEntity.getId(), newEntity.getId());
    }
  }

  public final class ThumbViewHolder extends RecyclerView.b0_2 {
    public final ProgressItemBinding binding;

    public ThumbViewHolder(ProgressItemBinding binding) {
      super(binding.e);
      this.binding = binding;
      View itemView = a;
      ViewExtensionsKt.setSafeClickListener(itemView, new ni.l_2() {
        @Override
        public Object l(Object it) {
          GalleryScreen screen = SlideshowAdapter.this.slideshowViewModelContract;
          // Looked up when the click happens, so the current list and position are used.
          Object item = SlideshowAdapter.this.d.f.get(ThumbViewHolder.this.f());
          screen.openFile((FileEntity) item);
          return di.j_2.a;
        }
      });
    }

  }
}
