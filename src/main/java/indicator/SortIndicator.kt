package indicator

/** How a sort option's indicator is shown next to it. */
enum class SortIndicator {
    Active,
    Inactive,
    Reversed,
    Hidden
}
