package sorting

/** A sort option of a sortable list; ascending tells its direction. */
interface SortOption {
    val ascending: Boolean
}
