/*
 * Process-wide holder; check isOwnerSet first, because reading an unset owner throws.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.lifecycle.ViewModelStoreOwner

object ViewModelOwnerHolder {
    lateinit var viewModelStoreOwner: ViewModelStoreOwner

    val isOwnerSet: Boolean
        get() = ::viewModelStoreOwner.isInitialized
}
