/*
 * Coroutine body that receives each single-use BottomSheetEvent for a MenuBottomSheet and applies
 * it to the sheet's views. create copies the emitted value into result on a new instance, and
 * invoke runs that copy's invokeSuspend at once. The body takes the event out of its wrapper and
 * does nothing when none is left. A dismissal resets the list to vertical, and ListData refreshes
 * the unwrapped menu adapter and reattaches it. ScreenPeekHeight animates the bottom sheet's peek
 * height. CloseAndReturn posts the selected menu as a fragment result and dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.explorer3.BottomSheetView.BottomSheetEvent;
import app.files.SingleUseEvent;
import app.ui.binding.RecyclerViewBinding;

import briefcase.ui.adapter.ExplorerMenuAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calrizo.briefcase.utils.ExplorerMenu;
import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import recyclerview.animation.BaseAnimationAdapter;

import runtime.RuntimeHelpers;

import util.ViewModelScopes;

@DebugMetadata(c = "com.calrizo.briefcase.ui.custom.MenuBottomSheet$observeScreenDisplayStateChange$1", f = "MenuBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class MenuDisplayStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    // The sheet whose binding, adapter and dialog each event changes; every copy made by create
    // shares it.
    public final MenuBottomSheet sheet;

    public MenuDisplayStateObserver(MenuBottomSheet sheet, Continuation<? super MenuDisplayStateObserver> continuation) {
        // Arity 2 matches the two invoke arguments: the emitted value and the continuation.
        super(2, (Continuation) continuation);
        this.sheet = sheet;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each emitted value gets its own instance, so result never mixes values between runs.
        MenuDisplayStateObserver observer = new MenuDisplayStateObserver(sheet, (Continuation) completion);
        observer.result = value;
        return (Continuation<Unit>) (Continuation) observer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body straight away with Unit; the body returns Unit and does not suspend.
        return ((MenuDisplayStateObserver) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // The SingleUseEvent set by create, read once by invokeSuspend.
    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume value is rethrown before the event is touched.
        ViewModelScopes.throwOnFailure($result);
        // A null from consume means there is nothing left to handle, and the method returns Unit
        // without effect.
        BottomSheetEvent event = ((SingleUseEvent<BottomSheetEvent>) result).consume();
        if (event != null) {
            MenuBottomSheet sheet = this.sheet;
            // Dismissal is a single shared object, so it is matched by equality rather than by
            // type.
            if (RuntimeHelpers.areEqual(event, BottomSheetEvent.BottomSheetDismissed.INSTANCE)) {
                //reset to vertical
                RecyclerViewBinding binding = sheet.binding;
                if (binding != null) {
                    // A new vertical, non-reversed layout manager replaces any other orientation
                    // set while the sheet was open.
                    binding.recyclerView.setLayoutManager(new CalrizoLinearLayoutManager(sheet.requireContext(), RecyclerView.VERTICAL, false));
                } else {
                    // If the helper returns instead of throwing, throw null raises a
                    // NullPointerException, so this branch never goes on without a binding.
                    RuntimeHelpers.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (event instanceof BottomSheetEvent.ListData) {
                //update adapter
                BaseAnimationAdapter adapter = sheet.adapter;
                if (adapter != null) {
                    // The wrapper's inner adapter is cast to ExplorerMenuAdapter; any other inner
                    // type throws ClassCastException.
                    ExplorerMenuAdapter menuAdapter = (ExplorerMenuAdapter) adapter.wrapped; //unwrap
                    List<ExplorerMenu> MENU_ITEM_CLICKABLE = ((BottomSheetEvent.ListData) event).items;
                    // The list is replaced as a whole and a full data change is announced, with no
                    // per-item diff.
                    menuAdapter.menuItems = MENU_ITEM_CLICKABLE;
                    menuAdapter.notifyDataSetChanged();
                    //swap adapter
                    RecyclerViewBinding binding = sheet.binding;
                    if (binding == null) {
                        RuntimeHelpers.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EmptyViewSupportRecyclerView emptyViewSupportRecyclerView = binding.recyclerView;
                    // The adapter field is read again and set on the RecyclerView, so the view is
                    // attached to the wrapper that holds the new items.
                    BaseAnimationAdapter adapter2 = sheet.adapter;
                    if (adapter2 != null) {
                        emptyViewSupportRecyclerView.setAdapter(adapter2);
                    } else {
                        RuntimeHelpers.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    RuntimeHelpers.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else if (event instanceof BottomSheetEvent.ScreenPeekHeight) {
                //update peek height to trigger animation
                int peek = ((BottomSheetEvent.ScreenPeekHeight) event).peekHeight;
                // The height is applied only when the dialog exists, is a BottomSheetDialog and
                // has a behavior; otherwise the event is dropped.
                Dialog dialog = sheet.getDialog();
                if (dialog != null) {
                    BottomSheetDialog bottomsheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
                    if (bottomsheetDialog != null) {
                        BottomSheetBehavior<FrameLayout> sheetBehaviour = bottomsheetDialog.getBehavior();
                        if (sheetBehaviour != null) {
                            // True animates the sheet to the new peek height instead of jumping.
                            sheetBehaviour.setPeekHeight(peek, true);
                        }
                    }
                }
            } else if (event instanceof BottomSheetEvent.CloseAndReturn) {
                BottomSheetEvent.CloseAndReturn closeReturn = (BottomSheetEvent.CloseAndReturn) event;
                //close and return the selected item
                //also close dialog immediately
                ViewModelScopes.setFragmentResult(sheet, closeReturn.requestKey, ViewModelScopes.bundleOf(new Pair<>("target_result_map_from_action_class", closeReturn.selectedMenu)));
                Dialog dialog = sheet.getDialog();
                // The result is posted first, so it is set even when no dialog is left to dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
