/*
 * Builds a StationInfo2 from a station response's entry, copying the id, alias and phone and
 * tablet background image URLs, then resumes a suspended coroutine with it or throws the
 * callback's error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStationResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation

internal class StationInfoContinuation(private val continuation: CancellableContinuation<StationInfo2?>) :
    Lambda<Unit>(2), Function2<LSCMSMTRStationResponse?, Exception?, Unit> {
    override fun invoke(response: LSCMSMTRStationResponse?, error: Exception?) {
        if (error == null) {
            // Stays null when the response or its entry is null, so the coroutine gets null
            // instead of an empty object.
            var stationInfo: StationInfo2? = null
            val entry = response?.entry
            if (entry != null) {
                stationInfo = StationInfo2()
                stationInfo.stationId = entry.stationId
                stationInfo.stationAlias = entry.alias
                // A missing image object leaves only its URL null: with no tablet image,
                // backgroundImageTabletUrl is null while the other fields are set.
                stationInfo.backgroundImageUrl = entry.backgroundImage?.url
                stationInfo.backgroundImageTabletUrl =
                    entry.backgroundImageTablet?.url
            }
            continuation.resume(stationInfo)
        } else {
            continuation.resumeWithException(error)
        }
    }
}
