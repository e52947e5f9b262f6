/*
 * Provides a singleton string callback, usable wherever Function1<String, Unit> is expected.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import android.text.TextUtils

object EmptyStringCheck : Function1<String, Unit> {
    override fun invoke(msg: String) {
        TextUtils.isEmpty(msg)
    }
}
