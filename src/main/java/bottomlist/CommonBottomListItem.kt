package bottomlist

/**
 * One row of the common bottom list: its text and whether its selected mark shows.
 */
data class CommonBottomListItem(val text: String, val visible: Boolean)
