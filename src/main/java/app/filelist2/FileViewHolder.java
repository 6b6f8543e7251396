/*
 * Base view holder for a file list row that binds its icon through Glide. bindFile first clears
 * the previous load and resets the icon, then picks one of three paths by file type: folders load
 * a folder or team-folder drawable into a FolderIconTarget, previewable files load a server
 * thumbnail into a FileThumbnailTarget with ThumbnailLoadCallback as fallback, and other files get
 * an extension icon at once. The target of each Glide load is kept in pendingTarget so the next
 * bind can cancel it. Those targets and the callback check the entity at the holder's current
 * position before applying a result.
 */
package app.filelist2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.calrizo.core.utils.RootType;
import com.openaccess.R;

import app.files.FileRequestBuilder;
import app.files.MimeIconMapper;
import app.explorer.items.ExplorerItem;
import account.sync.AccountEssentials;
import bindings.ViewModelScopes;
import app.briefcase.extensions.FileExtensions;
import fileexplorer.FileExplorerViewModel;
import app.filelist.FileEntityProvider;
import resources.FileListResources;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.Objects;

import xi.e0_2;

public abstract class FileViewHolder extends RecyclerView.ViewHolder {

    /**
     * Target of the last started icon load, cleared when the view is bound again
     */
    public com.bumptech.glide.request.target.CustomTarget<Drawable> pendingTarget;

    /**
     * A view binding that was inflated for generic item view in the list of files. Subclasses that display more data
     * can use this to access content of individual views
     */
    public final ViewDataBinding binding;

    public final FileListResources resourceProvider;

    public final FileEntityProvider dataProvider;

    /**
     * Account state passed to the thumbnail URL builder; both lazies are read only on the
     * previewable-file path.
     */
    public final kotlin.Lazy tabViewModel = e0_2.v(AccountEssentials.class);

    public final kotlin.Lazy thumbnailModel = e0_2.v(FileRequestBuilder.class);

    public final FileExplorerViewModel viewModel;

    public FileViewHolder(ViewDataBinding binding, FileExplorerViewModel viewModel, FileListResources resourceProvider, FileEntityProvider dataProvider) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.resourceProvider = resourceProvider;
        this.dataProvider = dataProvider;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public abstract FileEntity getFileEntity();

    public FileListResources getResourceProvider() {
        return resourceProvider;
    }

    public FileExplorerViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Subclasses can override this to change the plain folder icon; the null check only asserts
     * that a resource provider is present.
     */
    public int getDefaultFolderIcon() {
        Objects.requireNonNull(getResourceProvider());
        return R.drawable.ic_file_directory;
    }

    public void bindFile(ExplorerItem.FileItem item) {

        // itemView is the binding root, so this finds the same view as fileIcon below.
        DynamicFileIcon icon = itemView.findViewById(R.id.fileIcon);

        // cancel previous rendering
        Glide.with(itemView).clear(pendingTarget);

        // and reset icon that recycler view will try to reuse to its defaults
        icon.resetIcon();

        FileEntity file = item.file;

        // Initialize default icon placeholder
        DynamicFileIcon fileIcon = getBinding().getRoot().findViewById(R.id.fileIcon);
        RelativeLayout frame = getBinding().getRoot().findViewById(R.id.fileIconLayout);
        if (frame != null) {
            // Resets the background first because a recycled row may still have the white
            // background set for a previewable file.
            frame.setBackgroundColor(getResourceProvider().getColor(R.color.file_explorer_grid_item_background_color));
        }
        switch (file.getType()) {
            case FOLDER:
                // Initialize default icons for team folder or folder
                int defaultResId;
                if (RootType.TEAM_FOLDERS == file.getRootType()) {
                    Objects.requireNonNull(getResourceProvider());
                    defaultResId = R.drawable.ic_team_folder;
                } else {
                    defaultResId = getDefaultFolderIcon();
                }
                final int errorIcon = DynamicFileIcon.DEFAULT_ID;
                fileIcon.showFileExtension(file, true);
                // The ObjectKey signature ties the cached result to the file's thumbnail
                // signature, so a changed signature forces a new load.
                final RequestBuilder<Drawable> signature = Glide.with(itemView).load(defaultResId)
                        .signature(new ObjectKey(file.getThumbnailSignature()));
                FolderIconTarget folderTarget = new FolderIconTarget(this, fileIcon);
                signature.into(folderTarget);
                // Stored so the next bindFile call can clear this load before the row is reused.
                pendingTarget = folderTarget;
                break;
            default:
                // Render file icon for any other type
                String folderName = getViewModel().getFolderName();
                if (FileExtensions.isPreviewable(file.getFileExtension())) {
                    if(frame != null) {
                        frame.setBackgroundColor(Color.WHITE);
                    }
                    // The thumbnail URL depends on the file, the account state and the folder
                    // currently open in the view model.
                    GlideUrl thumbnailRequest = ((FileRequestBuilder) thumbnailModel.getValue()).buildThumbnailUrl(file, (AccountEssentials) tabViewModel.getValue(), folderName);

                    RequestBuilder<Drawable> pendingRequest = Glide.with(itemView).load(thumbnailRequest)
                            .signature(new ObjectKey(file.getThumbnailSignature()))
                            .listener(new ThumbnailLoadCallback(this, fileIcon, frame));

                    FileThumbnailTarget thumbnailTarget = new FileThumbnailTarget(this, fileIcon);
                    pendingRequest.into(thumbnailTarget);
                    pendingTarget = thumbnailTarget;
                    // Leaves the switch so previewable files skip the synchronous extension icon
                    // below; failures fall back to it through ThumbnailLoadCallback.
                    break;
                }
                // Files that cannot be previewed get their extension icon directly, with no Glide
                // request.
                ViewModelScopes.bindFileIcon(fileIcon, file, false);
                fileIcon.setImageDrawable(MimeIconMapper.INSTANCE.iconFor(itemView.getContext(), file.getFileExtension()));
                fileIcon.showFileExtension(file, false);
                break;
        }
    }
}
