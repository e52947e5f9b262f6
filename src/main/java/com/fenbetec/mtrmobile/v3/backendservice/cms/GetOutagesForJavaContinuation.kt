/*
 * Suspends for the outage fetch, then hands the result to the callback.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.Outage

// 協程函數，取得數據後交給回調，供Java使用
suspend fun getOutagesForJava(callback: (List<Outage>?) -> Unit) {
    callback(CMSService.runFetchOutages())
}
