/*
 * Suspends for promotions of one function type and passes them with a null error; a thrown
 * exception skips the callback.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.Promotion

// 使用協程獲取特定功能類型的促銷活動，以便在Java中使用
suspend fun getPromotionWithFunctionTypeForJava(
    functionType: String,
    callback: (List<Promotion>?, Throwable?) -> Unit
) {
    val res = CMSService.runFetchFunctionTypeItems(functionType)
    callback(res, null)
}
