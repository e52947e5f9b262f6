/*
 * Holds one tutorial page: an image resource id, a title and a description.
 */
package app.tutorial

data class TutorialItem(
    val imageResId: Int,
    val title:String,
    val description: String
)
