package com.fenbetec.mtrmobile.v3.basic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The ViewModel through which the EventProviders of one ViewModelStoreOwner exchange events. */
class EventViewModel : ViewModel() {
    val event = MutableLiveData<OwnedEvent>()

    /** Sends queued on the main handler and not yet delivered. */
    var pendingCount: Int = 0
}
