/*
 * Forwards a bookmark popup choice to the fragment's ride view model. "home" and "office" ask to
 * confirm replacing that bookmark, "add" adds a home bookmark, and any other string is ignored.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info

import app.cyrania.BookmarkPopup

class TypeSelectionListener(private val fragment: MapInfoFragment) : BookmarkPopup.BookmarkCallback {

    override fun onSelected(type: String) {
        when (type) {
            "home" -> fragment.rideViewModel.confirmReplaceHome(fragment.requireContext())
            "office" -> fragment.rideViewModel.confirmReplaceOffice(fragment.requireContext())
            "add" -> fragment.rideViewModel.addHomeBookmark(fragment.requireContext())
        }
    }

}
