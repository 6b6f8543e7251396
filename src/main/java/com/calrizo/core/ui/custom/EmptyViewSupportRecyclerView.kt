/*
 * Shows either this list or a separate empty view, depending on whether the adapter has any items.
 * An adapter observer is moved from the old adapter to the new one in setAdapter, and every data
 * notification it receives calls updateEmptyState, which makes exactly one of the two views
 * visible. Neither setEmptyView nor setAdapter re-evaluates the state, so it changes on the next
 * adapter notification or an explicit updateEmptyState call.
 */
package com.calrizo.core.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewSupportRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            // When the change leaves the list non-empty, onStateRestorationPolicyChanged() runs as
            // well; it also only re-evaluates the empty state.
            if (!updateEmptyState()) {
                onStateRestorationPolicyChanged()
            }
        }

        override fun onChanged() {
            updateEmptyState()
        }

        override fun onStateRestorationPolicyChanged() {
            updateEmptyState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }

    }

    fun setEmptyView(view: View) {
        this.emptyView = view
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Detach from the previous adapter first, so its later changes no longer toggle this
        // view's visibility.
        getAdapter()?.unregisterAdapterDataObserver(adapterDataObserver)
        super.setAdapter(adapter)
        getAdapter()?.registerAdapterDataObserver(adapterDataObserver)
    }

    /**
     * Returns true only when the empty view is shown; false means there is no empty view, no
     * adapter, or at least one item. For example, itemCount 0 gives empty view VISIBLE, list GONE,
     * true; itemCount 3 gives the reverse and false.
     */
    fun updateEmptyState(): Boolean {
        if (emptyView == null || adapter == null) {
            return false
        }

        val isEmptyStateVisible: Boolean = adapter!!.itemCount == 0

        if (isEmptyStateVisible) {
            emptyView!!.visibility = View.VISIBLE
            visibility = View.GONE
        } else {
            emptyView!!.visibility = View.GONE
            visibility = View.VISIBLE
        }

        return isEmptyStateVisible
    }
}
