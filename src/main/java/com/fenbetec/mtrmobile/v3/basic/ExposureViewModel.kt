/*
 * Holds an index starting at zero and a ValueHolder of ExposureTag items.
 */
package com.fenbetec.mtrmobile.v3.basic

import androidx.lifecycle.ViewModel
import holder.ValueHolder

class ExposureViewModel : ViewModel() {
    var index = 0
    val items = ValueHolder<ExposureTag>()
}
