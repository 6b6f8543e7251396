/*
 * Reports detail loading to the file screen. Showing details posts a load-started event on
 * dialogLiveData and hiding posts a load-finished event, each wrapped as a single-use event so it
 * is handled once. sortLiveData is created here but not written.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;
import app.explorer2.ExplorerBottomSheet;
import app.explorer3.ListEvent;
import app.explorer3.ViewEvent;
import app.files.SingleUseEvent;

public final class FileViewModel extends BaseDetailsViewModel {

    public final MutableLiveData<SingleUseEvent<ListEvent>> sortLiveData;

    public final MutableLiveData<SingleUseEvent<ViewEvent>> dialogLiveData;

    public FileViewModel(SavedStateHandle savedStateHandle, FileRepository briefcaseUsecase, ExplorerBottomSheet resourceProvider) {
        super(savedStateHandle, briefcaseUsecase, resourceProvider);

        this.sortLiveData = new MutableLiveData();
        this.dialogLiveData = new MutableLiveData();
    }

    @Override
    public final void onShowDetails() {
        // LiveData.setValue must run on the main thread, so onShowDetails and onHideDetails may
        // only be called there.
        this.dialogLiveData.setValue(new SingleUseEvent(new ViewEvent.DataLoad(true)));
    }

    @Override
    public final void onHideDetails() {
        this.dialogLiveData.setValue(new SingleUseEvent(new ViewEvent.DataLoad(false)));
    }
}
