/*
 * Routes one-shot list-update events from the file explorer view model into the screen's list
 * adapter. Each branch first gets the adapter through the screen's recycler and does nothing
 * unless it is an ExplorerListAdapter. ListData replaces the data through a SetData coroutine
 * launched on the adapter's scope. LoadNextPage appends a page to the adapter's item list.
 * NotifyItemChanged refreshes one row's name, row version and thumbnail, and NotifyItemDeleted
 * removes rows and then launches the removal notification. Events already consumed, or of another
 * kind, are ignored.
 */
package app.alerts;

import androidx.recyclerview.widget.RecyclerView;

import app.briefcase.extensions.FileAction;
import app.explorer.items.ExplorerItem;
import app.files.CommonExtensionsKt;
import app.files.SingleUseEvent;

import com.calrizo.briefcase.domain.entity.FileEntity;

import explorer.ExplorerListAdapter;
import explorer.NotifyFilesRemoved;
import explorer.SetData;
import explorer.recycler.ExplorerRecycler;

import fileexplorer.FileExplorerViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(
   c = "com.calrizo.core.ui.screens.ExplorerScreen$observeAdapterStateChange$1",
   f = "ExplorerScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ExplorerAdapterStateObserver extends SuspendLambda implements Function2 {
   // Holds the payload for this run; create assigns it.
   public Object value;
   public final ExplorerScreen screen;

   public ExplorerAdapterStateObserver(ExplorerScreen screen, Continuation<? super ExplorerAdapterStateObserver> completion) {
      super(2, (Continuation) completion);
      this.screen = screen;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ExplorerAdapterStateObserver observer = new ExplorerAdapterStateObserver(this.screen, (Continuation) completion);
      observer.value = value;
      return (Continuation<Unit>) (Continuation) observer;
   }

   @Override
   public final Object invoke(Object event, Object completion) {
      ExplorerAdapterStateObserver observer = (ExplorerAdapterStateObserver) (Object) this.create((SingleUseEvent) event, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      observer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Null after the first consume, so each update is applied at most once.
      FileExplorerViewModel.ListUpdate update = (FileExplorerViewModel.ListUpdate) ((SingleUseEvent) this.value).consume();
      if (update != null) {
         ExplorerScreen screen = this.screen;
         boolean isListData = update instanceof FileExplorerViewModel.ListUpdate.ListData;
         if (isListData) {
            // The recycler field may still be null, and in that case the update is dropped.
            ExplorerRecycler recycler = screen.recycler;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
            if (recycler != null) {
               adapter = recycler.getAdapter();
            } else {
               adapter = null;
            }

            ExplorerListAdapter listAdapter;
            if (adapter instanceof ExplorerListAdapter) {
               listAdapter = (ExplorerListAdapter) adapter;
            } else {
               listAdapter = null;
            }

            if (listAdapter != null) {
               List<ExplorerItem> data = ((FileExplorerViewModel.ListUpdate.ListData) update).getItems();
               Intrinsics.checkNotNullParameter(data, "data");
               // The data is replaced asynchronously on the adapter's own scope, so the list may
               // not show the new items yet when this method returns.
               BuildersKt.launch(listAdapter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetData(listAdapter, data, null));
            }
         } else if (update instanceof FileExplorerViewModel.ListUpdate.LoadNextPage) {
            ExplorerRecycler recycler = screen.recycler;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
            if (recycler != null) {
               adapter = recycler.getAdapter();
            } else {
               adapter = null;
            }

            ExplorerListAdapter listAdapter = null;
            if (adapter instanceof ExplorerListAdapter) {
               listAdapter = (ExplorerListAdapter) adapter;
            }

            if (listAdapter != null) {
               List<ExplorerItem> data = ((FileExplorerViewModel.ListUpdate.LoadNextPage) update).getItems();
               Intrinsics.checkNotNullParameter(data, "data");
               // The page is appended to the adapter's live item list, and that same list is
               // passed to updateItems. For example, 20 shown items plus a page of 10 gives 30.
               ArrayList items = listAdapter.items;
               items.addAll(data);
               listAdapter.updateItems(items);
            }
         } else if (update instanceof FileExplorerViewModel.ListUpdate.NotifyItemChanged) {
            ExplorerRecycler recycler = screen.recycler;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
            if (recycler != null) {
               adapter = recycler.getAdapter();
            } else {
               adapter = null;
            }

            ExplorerListAdapter listAdapter;
            if (adapter instanceof ExplorerListAdapter) {
               listAdapter = (ExplorerListAdapter) adapter;
            } else {
               listAdapter = null;
            }

            if (listAdapter != null) {
               FileExplorerViewModel.ListUpdate.NotifyItemChanged changed = (FileExplorerViewModel.ListUpdate.NotifyItemChanged) update;
               FileAction tag = changed.getTag();
               FileEntity file = changed.getFile();
               // Both the action tag and the file are needed to find and update the row; if either
               // is null, nothing happens.
               if (tag != null && file != null) {
                  int position = listAdapter.positionOf(file);
                  // The looked-up position and tag are printed to standard output for each change
                  // event.
                  String message = "index of " + file.getName() + " = " + position + ", tag = " + tag;
                  System.out.println(message);
                  // positionOf yields -1 when the file is not in the list, and such changes are
                  // skipped.
                  if (-1 != position) {
                     // The action's ordinal is mapped through the adapter's switch table. Only
                     // actions mapped to 1 or 2 update the row; all others leave it alone.
                     switch (ExplorerListAdapter.SwitchMaps.FILE_ACTION[tag.ordinal()]) {
                        case 1:
                        case 2: {
                           FileEntity entity = listAdapter.getFileAt(position);
                           if (entity != null) {
                              entity.setName(file.getName());
                              // The entry already in the list is updated in place with the
                              // incoming name and row version rather than being replaced.
                              entity.setRowVersion(file.getRowVersion());
                              // A new signature forces the thumbnail to be reloaded
                              entity.setThumbnailSignature(CommonExtensionsKt.newThumbnailSignature());
                              // Rebinds just this one row so the new name and thumbnail show.
                              listAdapter.notifyItemRangeChanged(position, 1, null);
                           }
                           break;
                        }
                        default:
                           break;
                     }
                  }
               }
            }
         } else if (update instanceof FileExplorerViewModel.ListUpdate.NotifyItemDeleted) {
            ExplorerRecycler recycler = screen.recycler;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
            if (recycler != null) {
               adapter = recycler.getAdapter();
            } else {
               adapter = null;
            }

            ExplorerListAdapter listAdapter;
            if (adapter instanceof ExplorerListAdapter) {
               listAdapter = (ExplorerListAdapter) adapter;
            } else {
               listAdapter = null;
            }

            if (listAdapter != null) {
               Iterable<FileEntity> changedFiles = ((FileExplorerViewModel.ListUpdate.NotifyItemDeleted) update).getChangedFiles();
               Intrinsics.checkNotNullParameter(changedFiles, "changedFiles");
               // Each position is looked up after the earlier removals, so the indices match the
               // shrinking list. Files that are not in the list are skipped.
               for (FileEntity entity : changedFiles) {
                  int position = listAdapter.positionOf(entity);
                  if (-1 != position) {
                     listAdapter.items.remove(position);
                  }
               }

               // When exactly one item is left after the removals, the list is emptied. For
               // example, 4 items minus 3 deleted leaves 1, which is then cleared to 0.
               if (1 == listAdapter.items.size()) {
                  listAdapter.items.clear();
               }

               // The removal notification is launched on the adapter's scope only after the list
               // has been edited.
               BuildersKt.launch(listAdapter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyFilesRemoved(listAdapter, null));
            }
         }
      }

      return Unit.INSTANCE;
   }
}
