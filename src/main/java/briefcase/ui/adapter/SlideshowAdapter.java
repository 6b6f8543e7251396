/*
 * Slideshow thumbnail strip: a ListAdapter over FileEntity items that loads each thumbnail with
 * Glide from a URL built by FileRequestBuilder. It shows a progress bar until ThumbLoadCallback
 * reports the outcome, and forwards taps to the GalleryScreen. Item identity is the file id and
 * content identity is equals, so submitted lists are diffed on those two checks.
 */
package briefcase.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import account.sync.AccountEssentials;
import app.ui.binding.ProgressItemBinding;
import app.explorer3.GalleryScreen;
import app.files.FileRequestBuilder;
import app.files.ViewExtensionsKt;

import java.util.Objects;

public final class SlideshowAdapter extends ListAdapter {

  public final GalleryScreen slideshowViewModelContract;

  /**
   * Lazily holds the AccountEssentials passed into each thumbnail URL.
   */
  public final kotlin.Lazy analyticsTracker;

  /**
   * Lazily holds the FileRequestBuilder that builds the thumbnail URL.
   */
  public final kotlin.Lazy glideProvider;

  public SlideshowAdapter(GalleryScreen slideshowViewModelContract) {
    super(new SlideshowDiffCallback());
    this.slideshowViewModelContract = slideshowViewModelContract;
    this.analyticsTracker = xi.e0_2.v(AccountEssentials.class);
    this.glideProvider = xi.e0_2.v(FileRequestBuilder.class);
  }

  @Override
  public final int getItemCount() {
    return getCurrentList().size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;
    FileEntity entity = (FileEntity) this.getItem(position);
    // Clears the old image and shows the progress bar first, so a recycled holder does not show
    // the previous file's thumbnail while the new one loads.
    thumbHolder.binding.icon.setImageDrawable(null);
    thumbHolder.binding.progressBar.setVisibility(View.VISIBLE);
    View itemView = thumbHolder.itemView;
    ImageView imageView = thumbHolder.binding.icon;
    com.bumptech.glide.Glide.with(itemView);
    imageView.setImageURI(null);
    // The URL depends on the file, the account data and the screen's current title.
    com.bumptech.glide.load.model.GlideUrl thumbnailUrl = ((FileRequestBuilder) this.glideProvider.getValue()).buildThumbnailUrl(entity, (AccountEssentials) this.analyticsTracker.getValue(), this.slideshowViewModelContract.getTitle());
    ImageView view = (ImageView) thumbHolder.itemView.findViewById(R.id.imageView);
    // The signature key is the file's thumbnail signature, so Glide reuses a cached thumbnail only
    // while that signature stays the same; the listener hides the progress bar on success or
    // failure.
    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(thumbHolder.itemView).load(thumbnailUrl)
        .signature(new com.bumptech.glide.signature.ObjectKey(entity.getThumbnailSignature())).listener(new ThumbLoadCallback(thumbHolder));
    // Load the request into the view: scale-type options first, then a target for the transcode class
    request.into(view);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ProgressItemBinding binding = (ProgressItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_slideshow_thumb, parent, false);
    return new ThumbViewHolder(binding);
  }

  public static final class SlideshowDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Rows whose ids match are paired by areItemsTheSame below; this method decides, by
     * FileEntity.equals, whether such a row must rebind.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      return Objects.equals((FileEntity) oldItem, (FileEntity) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      FileEntity oldEntity = (FileEntity) oldItem;
      FileEntity newEntity = (FileEntity) newItem;
      return Objects.equals(oldEntity.getId(), newEntity.getId());
    }
  }

  public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final ProgressItemBinding binding;

    public ThumbViewHolder(ProgressItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      View itemView = this.itemView;
      ViewExtensionsKt.setSafeClickListener(itemView, new kotlin.jvm.functions.Function1<View, kotlin.Unit>() {
        @Override
        public kotlin.Unit invoke(View it) {
          GalleryScreen screen = SlideshowAdapter.this.slideshowViewModelContract;
          int position = ThumbViewHolder.this.getBindingAdapterPosition();
          // A click that arrives while the holder has no bound position, such as during removal,
          // is ignored rather than indexing the list with -1.
          if (position == RecyclerView.NO_POSITION) {
            return kotlin.Unit.INSTANCE;
          }
          Object item = SlideshowAdapter.this.getCurrentList().get(position);
          screen.onImageTileClicked((FileEntity) item);
          return kotlin.Unit.INSTANCE;
        }
      });
    }

  }
}
