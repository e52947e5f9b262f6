/*
 * Converts an LSCMSMTRStationResponse into a StationBanner for a suspended caller: the station's
 * id, alias, background image URL and tablet background image URL are copied into a new banner,
 * which resumes the coroutine; errors are thrown into it instead.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStationResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class StationBackgroundCallback(private val continuation: CancellableContinuation<StationBanner?>) :
    (LSCMSMTRStationResponse?, Exception?) -> Unit {
    
    override fun invoke(response: LSCMSMTRStationResponse?, error: Exception?) {
        
        if (error == null) {
            
            // A null response or entry skips building the banner and resumes with null.
            val result: StationBanner? = response?.entry?.let { station: Station ->
                
                val banner: StationBanner = StationBanner()
                
                banner.stationId = station.stationId
                
                banner.stationAlias = station.alias
                
                // Each URL is null when its image is missing, but the banner is still returned.
                banner.backgroundImageUrl = station.backgroundImage?.url
                
                banner.backgroundImageTabletUrl = station.backgroundImageTablet?.url
                
                return@let banner
                
            }
            
            continuation.resume(result)
            
        } else {
            
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
