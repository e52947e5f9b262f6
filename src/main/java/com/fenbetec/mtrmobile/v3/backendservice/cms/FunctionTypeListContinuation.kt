/*
 * Fetches promotion contents for functionType from CmsRepository and hands them to callback with a
 * null error.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

internal suspend fun FunctionTypeListContinuation(
    functionType: String,
    callback: (List<*>, Exception?) -> Unit
) {
    callback.invoke(CmsRepository.fetchPromotionContents(functionType), null)
}
