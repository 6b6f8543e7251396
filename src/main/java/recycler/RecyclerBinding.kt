package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen's list as its scroll listeners read it: the item adapter the list shows, taken from
 * inside any animation wrapper, so the listener can look at the items themselves.
 */
class RecyclerBinding(
    @JvmField val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
)
