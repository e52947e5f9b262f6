/*
 * Completes a suspended request for suggested stations from an LSCommendResponse: the first
 * RecommendList is stored in CmsRepository, and its suggestedStations are returned only when it is
 * enabled, otherwise an empty list.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCommendResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RecommendListCallback(private val continuation: CancellableContinuation<List<*>?>) :
    (LSCommendResponse?, Exception?) -> Unit {
    
    override fun invoke(response: LSCommendResponse?, error: Exception?) {
        
        if (error == null) {
            
            // Only the first entry counts; a null response, null entries or an empty list all
            // resume with an empty list rather than null.
            val recommendList: RecommendList? = response?.entries?.firstOrNull()

            if (recommendList == null) {

                continuation.resume(listOf<Any?>())

            } else {

                // Stored before the enable check, so a disabled list is still saved.
                CmsRepository.storeRecommendList(recommendList)

                if (recommendList.enable) {

                    continuation.resume(recommendList.suggestedStations)

                } else {

                    continuation.resume(listOf<Any?>())

                }

            }
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
