package app.list

/**
 * Shared by the bookmark list items: the edit-mode flag can be changed in place; the drag flag,
 * collection type and sort index are what the list orders and groups the items by.
 */
interface EditModeReceiver {
    var wasEditMode: Boolean
    val dragAble: Boolean
    val collectionType: Int
    var sortIndex: Int
}
