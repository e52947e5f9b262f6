/*
 * Reports any throwable to the outage callback as a null list, discarding the error.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.Outage

// 回調函數，處理錯誤
class NullOnErrorCallback(
    private val callback: (List<Outage>?) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback(null)
    }
}
