/*
 * LiveData observer for FileDetailsContainer whose behavior depends on kind: 0 handles ViewEvent,
 * and any other value handles ListEvent. Both branches consume the SingleUseEvent first, so each
 * event is acted on once. View events either swap between the content and a shimmer placeholder
 * during loading, or launch a coroutine to show a file at a position. List events remove a file
 * from the pager adapter's list. The pager is then refreshed, or, if the list is now empty, the
 * deleted file is written to the activity's intent and the screen is left.
 */
package app.preview.observers;

import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.Observer;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.ui.activity.FileDetailsContainer;

import app.files.SingleUseEvent;
import app.explorer3.ViewEvent;
import app.explorer3.ListEvent;
import app.briefcase.extensions.FileAction;
import app.ui.binding.MainBinding;

import java.util.ArrayList;
import java.util.List;

import lifecyclescope.LifecycleScopes;

import runtime.Intrinsics;

import scopes.ViewModelScopes;

public final class FileDetailsObserver implements Observer {
    /**
     * 0 selects view-event handling; every other value selects list-event handling.
     */
    public final int kind;
    public final FileDetailsContainer container;

    public FileDetailsObserver(FileDetailsContainer container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void onChanged(Object t) {
        SingleUseEvent event;
        switch (kind) {
            case 0: {
                event = (SingleUseEvent) t;
                FileDetailsContainer this$0 = container;
                
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null from consume means the event is ignored.
                ViewEvent useEvent = (ViewEvent) event.consume();
                
                if (useEvent != null) {
                    if (useEvent instanceof ViewEvent.DataLoad) {
                        // Reading binding before it is set throws
                        // UninitializedPropertyAccessException; the throw null after it is never
                        // reached.
                        MainBinding mainBinding = this$0.binding;
                        if (mainBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        
                        // 8 is View.GONE and 0 is View.VISIBLE. With isLoading true the
                        // coordinator layout is hidden, the shimmer is shown and started. With
                        // false the reverse happens and the shimmer is stopped.
                        mainBinding.coordinatorLayout.setVisibility(((ViewEvent.DataLoad)useEvent).isLoading ? 8 : 0);
                        
                        MainBinding mainBinding2 = this$0.binding;
                        if (mainBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        
                        mainBinding2.shimmerLayout.setVisibility(((ViewEvent.DataLoad)useEvent).isLoading ? 0 : 8);
                        // Starting and stopping the shimmer together with its visibility means it
                        // only animates while it is shown.
                        if (((ViewEvent.DataLoad)useEvent).isLoading) {
                            MainBinding mainBinding3 = this$0.binding;
                            if (mainBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainBinding3.shimmerLayout.startShimmer();
                        } else {
                            MainBinding mainBinding4 = this$0.binding;
                            if (mainBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainBinding4.shimmerLayout.stopShimmer();
                        }
                    } else if (useEvent instanceof ViewEvent.ShowFileAt) {
                        // The lookup is launched in the activity's lifecycleScope, so it is tied
                        // to the activity's lifecycle. EntityLookupContinuation receives the
                        // activity and the ShowFileAt event.
                        ViewModelScopes.launch(LifecycleScopes.lifecycleScope(this$0), null, 0, new EntityLookupContinuation(this$0, useEvent, null), 3);
                    }
                }
                break;
            }
            
            default: {
                event = (SingleUseEvent) t;
                FileDetailsContainer this$0 = container;
                
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ListEvent useEvent = (ListEvent) event.consume();
                
                // Only RemoveFile is handled; any other list event is dropped once consumed.
                if (useEvent != null && (useEvent instanceof ListEvent.RemoveFile)) {
                    FileDetailsContainer.FileDetailsPagerAdapter adapter = this$0.pagerAdapter;
                    
                    // If there is no adapter or no file list, the event does nothing.
                    if (adapter != null) {
                        int position = ((ListEvent.RemoveFile)useEvent).position;
                        
                        List<FileEntity> list = adapter.files;
                        
                        if (list != null) {                                
                            FileDetailsContainer this$02 = adapter.this$0;
                            
                            // The entity is read before removal so it can still be put in the
                            // intent if the list empties. position must be in range, or get
                            // throws. The list must really be an ArrayList for the removal cast to
                            // succeed.
                            FileEntity entity = (FileEntity)list.get(position);
                            ((ArrayList) list).remove(position);
                            
                            // When the last file is removed, the removed entity and the DELETE
                            // action go into the activity's intent under EXTRA_FILE and LIST_META.
                            // After that, onBackPressed leaves the screen. Both extras are written
                            // before leaving.
                            if (list.isEmpty()) {
                                Intent intent3 = this$02.getIntent();
                                if (intent3 != null)
                                    intent3.putExtra("com.calrizo.CalrizoIntent.EXTRA_FILE", entity);
                                
                                Intent intent = this$02.getIntent();
                                
                                if (intent != null)
                                    intent.putExtra("com.calrizo.CalrizoIntent.LIST_META", 
                                    (Parcelable)FileAction.DELETE);
                                
                                this$02.onBackPressed();
                            } else {
                                // The removal is notified and the items from the removed position
                                // onward are refreshed. For example, removing index 2 from 5 items
                                // leaves 4, and positions 2 and later are rebound.
                                adapter.notifyItemRemoved(position);
                                adapter.notifyItemRangeChanged(position, list.size() - position);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
