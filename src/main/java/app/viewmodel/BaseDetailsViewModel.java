/*
 * Holds the state shared by the file detail screens: the file, its metadata entry, the view mode
 * and a selected index. It also holds two buffered event channels, each exposed as a flow, and a
 * live data for viewer events. After recreation, restoreFromBundle reads the file, metadata and
 * view mode back from the saved bundle. When both file and metadata are then set, it launches a
 * job on the IO dispatcher. onShowDetails and onHideDetails do nothing here, so subclasses choose
 * what showing and hiding details signals.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.calrizo.briefcase.domain.entity.FileEntity;

import java.io.Serializable;

import app.briefcase.files.FileRepository;
import app.explorer2.ExplorerBottomSheet;
import app.explorer3.ViewMode;
import app.explorer3.ViewerEvent;
import app.files.SingleUseEvent;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public class BaseDetailsViewModel extends ViewModel {

    public final SavedStateHandle savedStateHandle;
    public final FileRepository briefcaseUsecase;
    public final ExplorerBottomSheet resourceProvider;

    public FileEntity file;
    public FileEntity metaFile;
    public ViewMode currentPosition = ViewMode.NONE;
    /**
     * Starts at -1, a value outside any valid list index.
     */
    public int selectedIndex = -1;

    /**
     * eventFlow reads from this channel through receiveAsFlow, so each sent event goes to only one
     * collector and is consumed once.
     */
    public final Channel eventChannel;
    public final Flow eventFlow;
    public final Channel uiChannel;
    public final Flow uiFlow;
    public final MutableLiveData<SingleUseEvent<ViewerEvent>> stateLiveData;

    public BaseDetailsViewModel(SavedStateHandle savedStateHandle, FileRepository briefcaseUsecase, ExplorerBottomSheet resourceProvider) {

        this.savedStateHandle = savedStateHandle;
        this.briefcaseUsecase = briefcaseUsecase;
        this.resourceProvider = resourceProvider;
        // Buffered channels, each also exposed as a flow
        Channel eventChannelBase = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
        this.eventChannel = eventChannelBase;
        this.eventFlow = FlowKt.receiveAsFlow(eventChannelBase);
        Channel uiChannelBase = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
        this.uiChannel = uiChannelBase;
        this.uiFlow = FlowKt.receiveAsFlow(uiChannelBase);
        this.stateLiveData = new MutableLiveData<>();
    }

    public void onShowDetails() {
    }

    public void onHideDetails() {
    }

    /**
     * A null bundle leaves every field as it was. Each entry is applied only when present, so a
     * missing key keeps the current value.
     */
    public final void restoreFromBundle(Bundle savedBundle) {
        if (savedBundle != null) {
            FileEntity file = (FileEntity) savedBundle.getParcelable("com.calrizo.CalrizoIntent.EXTRA_FILE");
            if (file != null) {
                this.file = file;
                file.getNavigationFolderId();
            }
            FileEntity parcelable = (FileEntity) savedBundle.getParcelable("com.calrizo.CalrizoIntent.EXTRA_META");
            if (parcelable != null) {
                this.metaFile = parcelable;
            }
            // The position entry must hold a ViewMode; any other serializable stored under this
            // key fails the cast.
            Serializable serializable = savedBundle.getSerializable("key_current_item_position");
            if (serializable != null) {
                this.currentPosition = (ViewMode) serializable;
            }
            // The job starts only when both metaFile and file are set. Either may keep a value
            // from before this call if its bundle entry was missing.
            FileEntity meta = this.metaFile;
            if (meta != null) {
                FileEntity it = this.file;
                if (it != null) {
                    // Launches the job in the view model scope on the IO dispatcher
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new GetItemsIfExistsJob(this, it).invokeSuspend(continuation));
                }
            }
        }
    }


}
