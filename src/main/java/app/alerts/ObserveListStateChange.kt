/*
 * Applies one view action from the explorer view model to the screen's file list. The actions
 * build the list's adapter and multi-select tracker, set the empty view, restore selections,
 * switch layouts, reset the selection, and restore scroll state or position. invoke is a suspend
 * function, but only RestoreListPosition defers work, by launching a coroutine in the fragment's
 * lifecycle scope. Within this file, only PrepareList assigns fragment.selectionTracker, and
 * RestoreSelections and ResetView reach the tracker only through that field. Those two therefore
 * act on a tracker only after PrepareList has run.
 */
package app.alerts

import androidx.lifecycle.lifecycleScope
import app.filelist.FileEntityAdapter
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileEntity
import explorer.ExplorerListAdapter
import fileexplorer.FileExplorerViewModel.ViewAction
import fileexplorer.FileExplorerViewModel.ViewAction.ChangeViewType
import fileexplorer.FileExplorerViewModel.ViewAction.InitEmptyFolder
import fileexplorer.FileExplorerViewModel.ViewAction.PrepareList
import fileexplorer.FileExplorerViewModel.ViewAction.ResetView
import fileexplorer.FileExplorerViewModel.ViewAction.RestoreListPosition
import fileexplorer.FileExplorerViewModel.ViewAction.RestoreRecyclerState
import fileexplorer.FileExplorerViewModel.ViewAction.RestoreSelections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import selection.FileItemDetailsLookup
import u1.e
import u1.g0_2
import u1.h0_2
import u1.v_2

/**
 * Applies the list state events of the explorer view model to the explorer screen.
 */
class ObserveListStateChange(private val fragment: ExplorerScreen) {

    /**
     * An event that has already been consumed yields null, and the call returns without doing
     * anything.
     */
    suspend operator fun invoke(it: SingleUseEvent<ViewAction?>) {
        it.consume()?.let { v ->
            when (v) {
                is PrepareList -> {
                    // The layout is applied before the adapter is attached, so the first bind
                    // already uses the header's view type.
                    fragment.applyListLayout(
                            v.fileExplorerHeader.listViewType,
                            v.gridCount,
                            v.gridSpacing
                    )

                    (fragment.listAdapter?.h as? ExplorerListAdapter)
                            ?.layoutType = v.fileExplorerHeader.listViewType

                    fragment.binding.fileList.adapter = fragment.listAdapter
                    // A null item animator turns off RecyclerView's change animations for this
                    // list.
                    fragment.binding.fileList.itemAnimator = null

                    // A tracker is built only when an adapter exists. It is registered under the
                    // id "multi-select" on the file list and wraps the inner ExplorerListAdapter
                    // in a FileEntityAdapter.
                    fragment.listAdapter?.let { d ->
                        val builder =
                            g0_2.a_2<FileEntity>(
                                "multi-select",
                                fragment.binding.fileList,
                                FileEntityAdapter(d.h as ExplorerListAdapter),
                                FileItemDetailsLookup(
                                    fragment.binding.fileList
                                ),
                                h0_2.a_2(FileEntity::class.java)
                            )
                        val predicate = (d.h as ExplorerListAdapter).selectionPredicate
                        // a selection predicate is required by the tracker builder
                        a0.a_2.c(predicate != null)
                        // The adapter's own predicate decides which items can be selected.
                        builder.f = predicate
                        val tracker = builder.a()
                        // The tracker is stored on the fragment before the observer is added. It
                        // is given to the adapter right after this block as well.
                        fragment.selectionTracker = tracker as e
                        // The observer receives both the fragment and the adapter wrapper.
                        tracker.a(SelectionActionModeUpdater(fragment, d))
                    }

                    (fragment.listAdapter?.h as? ExplorerListAdapter)?.selectionTracker =
                            fragment.selectionTracker
                }
                is InitEmptyFolder -> {
                    fragment.binding.fileList.setEmptyView(fragment.binding.emptyFolderLayout)
                }
                is RestoreSelections -> {
                    // An empty selection list leaves the tracker untouched. The adapter is still
                    // handed the current tracker, which is null if PrepareList never ran.
                    if (v.selections.isNotEmpty()) {
                        // The selections are copied one by one into a v_2 for s, while z receives
                        // the original list.
                        val selectedItems = v_2<FileEntity>()
                        v.selections.forEach { selectedItems.add(it) }
                        fragment.selectionTracker?.s(selectedItems)
                        fragment.selectionTracker?.z(v.selections)
                    }
                    (fragment.listAdapter?.h as? ExplorerListAdapter)?.selectionTracker =
                            fragment.selectionTracker
                }
                is ChangeViewType -> {
                    // Switching the view type re-lays out the list and updates the header without
                    // rebuilding the adapter or the tracker.
                    fragment.applyListLayout(
                            v.fileExplorerHeader.listViewType,
                            v.gridCount,
                            v.gridSpacing
                    )

                    (fragment.listAdapter?.h as? ExplorerListAdapter)?.let { a ->
                        a.updateHeader(v.fileExplorerHeader)
                    }
                }
                is ResetView -> {
                    // The action mode reference is cleared first. The tracker and adapter calls
                    // that follow are each skipped when their target is null.
                    fragment.actionMode = null
                    fragment.selectionTracker?.d()
                    (fragment.listAdapter?.h as? ExplorerListAdapter)?.let { a ->
                        a.h(0, a.d())
                    }
                }
                is RestoreRecyclerState -> {
                    // When the list has no layout manager, the saved state is dropped.
                    fragment.binding.fileList.layoutManager?.l0(v.savedState)
                }

                is RestoreListPosition -> {
                    // invoke returns right away, and the position is applied 100 ms later. Because
                    // the coroutine runs in the fragment's lifecycleScope, it is cancelled if the
                    // fragment is destroyed before then.
                    fragment.lifecycleScope.launch {
                        delay(100)
                        fragment.binding.fileList.k0(v.position)
                    }
                }
            }
        }
    }

}
