/*
 * Lets each list item kind carry a shared edit-mode flag.
 */
package uk

interface EditableItem {
    var wasEditMode: Boolean
}
