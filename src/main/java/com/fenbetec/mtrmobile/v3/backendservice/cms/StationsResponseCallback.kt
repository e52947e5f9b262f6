/*
 * Completes a suspended OvernightBanner fetch from a CmsStoreResponse callback, never yielding
 * null since the continuation's list type is non-null.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.OvernightBanner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// 定義回调类，将从CMS获取的响应条目传回协程
class StationsResponseCallback(private val continuation: CancellableContinuation<List<OvernightBanner>>) : Function2<CmsStoreResponse?, Exception?, Unit> {
    /**
     * Must be invoked once; a second call would try to resume the continuation again and throw.
     */
    override fun invoke(response: CmsStoreResponse?, exception: Exception?) {
        if (exception == null) {
            // 成功获取响应后，通过continuation恢复协程执行，返回条目列表，没有条目时返回空列表
            continuation.resume(response?.entries ?: emptyList())
        } else {
            // 出现异常时，通过continuation恢复协程执行，传递异常信息
            continuation.resumeWithException(exception)
        }
    }
}
