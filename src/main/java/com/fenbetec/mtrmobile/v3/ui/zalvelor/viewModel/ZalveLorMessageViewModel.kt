/*
 * Holds a title, a progress flag and a toast text as LiveData for a view to observe.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel

class ZalveLorMessageViewModel: EventViewModel() {

    val titleText = MutableLiveData<String?>()

    val progressVisible = MutableLiveData<Boolean>()

    val toastText = MutableLiveData<String?>()
}
