package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;
import app.explorer2.ExplorerBottomSheet;
import app.script.p4_2;
import xi.y0_2;

public final class FolderViewModel extends BaseDetailsViewModel {

    public final zi.a_2 loadChannel = (zi.a_2) y0_2.a(0, null, 7);
    public final aj.c_2 loadFlow;

    public FolderViewModel(SavedStateHandle savedStateHandle, FileRepository briefcaseUsecase, ExplorerBottomSheet resourceProvider) {
        super(savedStateHandle, briefcaseUsecase, resourceProvider);

        // This runs after the field initializers, so loadChannel already exists when its flow is
        // built.
        this.loadFlow = (aj.c_2) p4_2.B(this.loadChannel);
    }
}
