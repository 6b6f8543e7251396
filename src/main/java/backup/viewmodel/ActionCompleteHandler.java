/*
 * Coroutine body run when an action completes. It reads a request code, a result code and a target
 * from actionData. For request code 148, result code -1 and a File target, it opens that file as
 * the current backup directory in SollaNorViewModel. Any other combination returns Unit with no
 * change.
 */
package backup.viewmodel;

import app.files.SingleUseEvent;
import app.sollanor.SollaNorDirections;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.utils.RootType;
import com.calrizo.objects.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

// Supports `onActionComplete` method.
@DebugMetadata(c = "com.calrizo.backup.ui.viewmodel.SollaNorViewModel$onActionComplete$1", f = "SollaNorViewModel.kt", l = {}, m = "invokeSuspend")
public final class ActionCompleteHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // May be null, in which case nothing happens.
    public final Map<String, Object> actionData;
    public final SollaNorViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each run gets a fresh instance over the same map and view model.
        return (Continuation<Unit>) (Continuation) new ActionCompleteHandler(actionData, viewModel, (Continuation<? super ActionCompleteHandler>) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ActionCompleteHandler) (Object) create((CoroutineScope) p1, (Continuation<? super ActionCompleteHandler>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public ActionCompleteHandler(Map<String, ? extends Object> map, SollaNorViewModel viewModel, Continuation<? super ActionCompleteHandler> continuation) {
        super(2, (Continuation) continuation);
        this.actionData = (Map<String, Object>) map;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        aa.b_2.E0(result);
        if (actionData != null) {
            SollaNorViewModel viewModel = this.viewModel;
            Object requestCode = actionData.get("request_code_from_action_class");
            // Absent codes default to 0 and -6, which the check below never accepts, so a map
            // missing either code is ignored.
            Object requestCode2 = requestCode != null ? requestCode : 0;
            Object resultCode = actionData.get("result_code_from_action_class");
            Object resultCode2 = resultCode != null ? resultCode : -6;
            Object directory = actionData.get("target_data_from_action_class");
            // A target of any other type counts as missing and ends the run.
            if (!(directory instanceof File)) {
                directory = null;
            }
            File directory2 = (File) directory;
            if (directory2 == null) {
                return Unit.INSTANCE;
            }
            // Both codes must be boxed Integers. A Long 148 fails the instanceof test even though
            // its value matches.
            if (requestCode2 instanceof Integer && 148 == ((Number) requestCode2).intValue() && (resultCode2 instanceof Integer) && -1 == ((Number) resultCode2).intValue()) {
                SollaNorViewModel vm = viewModel;
                Objects.requireNonNull(vm);
                // Example: a File f with request 148 and result -1 becomes currentFile and is
                // marked as from backup with the BACKUP root type. A new SingleUseEvent goes to
                // refreshEvent, and navigation opens a FileEntity filled by fromFile(f).
                vm.currentFile = directory2;
                directory2.setFromBackup(true);
                File file2 = vm.currentFile;
                if (file2 != null) {
                    file2.setRootType(RootType.BACKUP.ordinal());
                }
                SingleUseEvent wrapBoolean = new SingleUseEvent<>(null);
                vm.refreshEvent.setValue(wrapBoolean);
                FileEntity entity = new FileEntity();
                entity.fromFile(directory2);
                vm.navigate(SollaNorDirections.ActionFactory.newAction(SollaNorDirections.factory, entity), null);
            }
        }
        return Unit.INSTANCE;
    }
}
