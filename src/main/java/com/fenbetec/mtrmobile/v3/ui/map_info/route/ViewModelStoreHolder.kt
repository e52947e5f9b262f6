/*
 * Holds one shared ViewModelStoreOwner; reading it before assignment throws, so check
 * hasViewModelStoreOwner first.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.lifecycle.ViewModelStoreOwner

object ViewModelStoreHolder {
    lateinit var viewModelStoreOwner: ViewModelStoreOwner
    fun hasViewModelStoreOwner() = this::viewModelStoreOwner.isInitialized
}
