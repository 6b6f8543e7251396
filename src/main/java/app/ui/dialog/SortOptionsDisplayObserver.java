/*
 * Coroutine body that applies single-use ListState events to a FileSortOptionsSheet, with one
 * fresh instance per emitted value, as in the other observers. Peek-height events animate the
 * bottom sheet, and title events set the text of the empty-state view. A close resets the list to
 * vertical, and item events replace the unwrapped adapter's options before reattaching the
 * wrapper. A selected option is returned under "request_code_sort_dialog", and the sheet then
 * dismisses itself.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.explorer3.ListState;
import app.files.SingleUseEvent;
import app.ui.binding.ListFragmentBinding;

import briefcase.ui.adapter.SortOptionsAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;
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

@DebugMetadata(c = "com.calrizo.briefcase.ui.custom.SortOptionsDialog$observeScreenDisplayChanges$1", f = "SortOptionsDialog.kt", l = {}, m = "invokeSuspend")
public final class SortOptionsDisplayObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileSortOptionsSheet dialog;

    public SortOptionsDisplayObserver(FileSortOptionsSheet dialog, Continuation<? super SortOptionsDisplayObserver> continuation) {
        // Arity 2 matches the emitted value and the continuation passed to invoke.
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each emitted value lives on its own copy; the sheet is shared by all copies.
        SortOptionsDisplayObserver observer = new SortOptionsDisplayObserver(dialog, (Continuation) completion);
        observer.result = value;
        return (Continuation<Unit>) (Continuation) observer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SortOptionsDisplayObserver) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume value is rethrown before the event is read.
        ViewModelScopes.throwOnFailure($result);
        // Consumed once; a null means nothing to handle and Unit is returned.
        ListState event = ((SingleUseEvent<ListState>) result).consume();
        if (event != null) {
            FileSortOptionsSheet dialog = this.dialog;
            if (event instanceof ListState.PeekHeightState) {
                //update peek height to trigger animation
                int peek = ((ListState.PeekHeightState) event).peekHeight;
                Dialog dialogObj = dialog.getDialog();
                if (dialogObj != null) {
                    // The peek height is applied only when the dialog exists, is a
                    // BottomSheetDialog and has a behavior; otherwise the event is dropped.
                    BottomSheetDialog bottomsheetDialog = dialogObj instanceof BottomSheetDialog ? (BottomSheetDialog) dialogObj : null;
                    if (bottomsheetDialog != null) {
                        BottomSheetBehavior<FrameLayout> sheetBehaviour = bottomsheetDialog.getBehavior();
                        if (sheetBehaviour != null) {
                            // True animates the change instead of jumping to the new height.
                            sheetBehaviour.setPeekHeight(peek, true);
                        }
                    }
                }
            } else if (event instanceof ListState.TitleState) {
                //update dialog title
                ListFragmentBinding binding = dialog.binding;
                if (binding != null) {
                    // The title is written into the empty-state text view, so the same view shows
                    // both the title and the empty text.
                    binding.emptyTextView.setText(((ListState.TitleState) event).title);
                } else {
                    // If the helper returns instead of throwing, throw null raises a
                    // NullPointerException, so the branch never goes on without a binding.
                    RuntimeHelpers.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (event instanceof ListState.ListClosed) {
                //reset to vertical view
                ListFragmentBinding binding = dialog.binding;
                if (binding != null) {
                    // A new vertical, non-reversed layout manager replaces any orientation set
                    // while the list was open.
                    binding.recyclerView.setLayoutManager(new CalrizoLinearLayoutManager(dialog.requireContext(), RecyclerView.VERTICAL, false));
                } else {
                    RuntimeHelpers.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (event instanceof ListState.ItemsState) {
                //update adapter
                BaseAnimationAdapter adapter = dialog.adapter;
                if (adapter != null) {
                    // The inner adapter is cast to SortOptionsAdapter; any other inner type throws
                    // ClassCastException.
                    SortOptionsAdapter optionsAdapter = (SortOptionsAdapter) adapter.wrapped; //unwrap
                    List<FileSortOptionsEntity> items = ((ListState.ItemsState) event).items;
                    // The options are replaced as a whole and a full data change is announced.
                    optionsAdapter.options = items;
                    optionsAdapter.notifyDataSetChanged();
                    //swap adapter
                    ListFragmentBinding binding = dialog.binding;
                    if (binding == null) {
                        RuntimeHelpers.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EmptyViewSupportRecyclerView emptyViewSupportRecyclerView = binding.recyclerView;
                    // The adapter field is read again and set on the RecyclerView so the view
                    // shows the wrapper holding the new options.
                    BaseAnimationAdapter adapter2 = dialog.adapter;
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
            } else if (event instanceof ListState.SortOptionSelected) {
                //close and return the selected item
                //also close dialog immediately
                ViewModelScopes.setFragmentResult(dialog, "request_code_sort_dialog", ViewModelScopes.bundleOf(new Pair<>("key_saved_sort_option", ((ListState.SortOptionSelected) event).sortOption)));
                // Unlike the menu sheet, this dismisses through the fragment itself, after the
                // result has been posted.
                dialog.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
