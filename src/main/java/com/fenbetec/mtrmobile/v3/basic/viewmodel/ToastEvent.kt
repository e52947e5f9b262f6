/*
 * Toast request: resId 0 selects the message text, and any other resId selects a layout toast.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

class ToastEvent(
    val message: CharSequence?,
    val resId: Int = 0,
    val duration: Int = 80
) {
}
