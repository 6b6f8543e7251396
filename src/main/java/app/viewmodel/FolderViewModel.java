package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;
import app.explorer2.ExplorerBottomSheet;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;

public final class FolderViewModel extends BaseDetailsViewModel {

    public final kotlinx.coroutines.channels.Channel loadChannel = ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    public final kotlinx.coroutines.flow.Flow loadFlow;

    public FolderViewModel(SavedStateHandle savedStateHandle, FileRepository briefcaseUsecase, ExplorerBottomSheet resourceProvider) {
        super(savedStateHandle, briefcaseUsecase, resourceProvider);

        // This runs after the field initializers, so loadChannel already exists when its flow is
        // built.
        this.loadFlow = FlowKt.receiveAsFlow(this.loadChannel);
    }

    /** While the files load the system bars give way to the preview. */
    @Override
    public void onShowDetails() {
        sendToolbarEvent(app.explorer3.ToolbarSetupEvent.ToolbarSetupStart.INSTANCE);
    }

    /**
     * Once the pager has its files the toolbar is set up, titled with the opened file, and the
     * pager's page-change callback is registered, so the title follows the page shown.
     */
    @Override
    public void onHideDetails() {
        sendToolbarEvent(new app.explorer3.ToolbarSetupEvent.CompleteToolbarSetup(metaFile != null ? metaFile.getName() : ""));
        sendToolbarEvent(app.explorer3.ToolbarSetupEvent.ToolbarSetupReset.INSTANCE);
        stateLiveData.setValue(new app.files.SingleUseEvent<>(app.explorer3.ViewerEvent.Update.INSTANCE));
    }

    /** A tap on the photo shows or hides the toolbar and the system bars. */
    public void switchFullScreenMode() {
        sendToolbarEvent(app.explorer3.ToolbarSetupEvent.ToolbarSetupStop.INSTANCE);
    }

    private void sendToolbarEvent(app.explorer3.ToolbarSetupEvent event) {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> loadChannel.send(new app.files.SingleUseEvent<>(event), continuation));
    }
}
