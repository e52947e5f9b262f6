/*
 * Resumes a suspended coroutine with the suggested stations of the first recommend list in a
 * response, caching that list in CmsCache, or throws the callback's error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCommendResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation

internal class SuggestedStationsContinuation(private val continuation: CancellableContinuation<List<RecommendList.SuggestedStation>?>) :
    Lambda<Unit>(2), Function2<LSCommendResponse?, Exception?, Unit> {
    override fun invoke(response: LSCommendResponse?, error: Exception?) {
        if (error == null) {
            // Only the first entry is used; any further entries are ignored.
            val recommendList = response?.entries?.getOrNull(0)
            if (recommendList == null) {
                // No response, no entries or an empty entries list resume with an empty list, not
                // null.
                continuation.resume(emptyList())
            } else {
                // The list is cached before the enable check, so a disabled list is cached too.
                CmsCache.runStoreSuggestions(recommendList)
                if (recommendList.enable) {
                    continuation.resume(recommendList.suggestedStations)
                } else {
                    // A disabled list hides its stations from the caller even though they were
                    // cached.
                    continuation.resume(emptyList())
                }
            }
        } else {
            continuation.resumeWithException(error)
        }
    }
}
