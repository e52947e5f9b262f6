/*
 * Turns a Throwable into the two-argument promotion callback, with a null list and the error set.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.Promotion

// 回調函數，用來處理CMS查詢錯誤
class ErrorPairCallback(private val callback: (List<Promotion>?, Throwable?) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback(null, throwable)
    }
}
