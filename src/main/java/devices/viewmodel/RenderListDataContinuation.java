/*
 * Holds the suspended state of DevicesViewModel.renderListData across its suspension points. The
 * saved view model and list keep working values between steps, label records which step to resume
 * at, and result receives the value passed in on resume.
 */
package devices.viewmodel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.calrizo.devices.ui.viewmodel.DevicesViewModel", f = "DevicesViewModel.kt", l = {241, 243, 247, 253}, m = "renderListData")
public final class RenderListDataContinuation extends ContinuationImpl {
    public DevicesViewModel savedViewModel;
    public List savedList;
    public int label;
    public Object result;
    public final DevicesViewModel viewModel;

    public RenderListDataContinuation(DevicesViewModel viewModel, Continuation<? super RenderListDataContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resume, so renderListData, called here with
        // a null list, can tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return DevicesViewModel.renderListData(this.viewModel, null, this);
    }
}
