/*
 * Click handler for the file details preview image, installed by PreviewStateCollector when a
 * ClearTarget event arrives. When the view model has both a pending file and a current file, it
 * posts a single-use OpenPreviewFullScreen action. That action carries both files and the shared
 * element transition name. It then starts a LoadPreviewTask for the current file; if either file
 * is null, the click does nothing.
 */
package app.briefcase.navigation;

import android.view.View;

import com.calrizo.briefcase.domain.entity.FileEntity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.files.SingleUseEvent;
import app.explorer3.FileAction;
import app.viewmodel.FileDetailsViewModel;
import app.viewmodel.LoadPreviewTask;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class PreviewClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FileDetailsScreen this$0;

    public PreviewClickListener(FileDetailsScreen fileDetailsScreen) {
        super(1);
        this.this$0 = fileDetailsScreen;
    }

    @Override
    public final Unit invoke(View it) {
        // The clicked view must be non-null but is otherwise unused.
        Intrinsics.checkNotNullParameter(it, "it");
        FileDetailsScreen fileDetailsScreen = this.this$0;
        FileDetailsScreen.Companion companion = FileDetailsScreen.companion;
        FileDetailsViewModel viewModel = fileDetailsScreen.getViewModel();
        // pendingFile becomes the details file and currentFile the preview file. Navigation needs
        // both, and the task is only started when navigation is posted.
        FileEntity detailsFile = viewModel.pendingFile;
        if (detailsFile != null) {
            FileEntity previewFile = viewModel.currentFile;
            if (previewFile != null) {
                // Navigate to the preview with the shared element transition, then load the preview file
                viewModel.getMainState().setValue(new SingleUseEvent<>(new FileAction.OpenPreviewFullScreen(detailsFile, previewFile,
                        viewModel.resourceProvider.getStringResource(com.openaccess.R.string.shared_element_file_details_to_preview))));
                aa.b_2.j0(aa.b_2.Z(viewModel), null, 0, new LoadPreviewTask(viewModel, previewFile, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
