/*
 * Routes a bookmark popup choice to the fragment's ride view model, using the fragment's context
 * for each action.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info

import app.transit.ui.BookmarkPopup

class ShortcutTypeListener internal constructor(private val fragment: MapInfoFragment) :
    BookmarkPopup.BookmarkCallback {
    override fun onBookmarkSelected(type: String) {
        // Types other than "add", "home" and "office" are ignored; requireContext throws if the
        // fragment is detached.
        when (type) {
            "add" -> {
                fragment.rideViewModel.addHomeBookmark(
                    fragment.requireContext()
                )
            }

            "home" -> {
                fragment.rideViewModel.confirmReplaceHome(
                    fragment.requireContext()
                )
            }

            "office" -> {
                fragment.rideViewModel.confirmReplaceOffice(
                    fragment.requireContext()
                )
            }
        }
    }
}
