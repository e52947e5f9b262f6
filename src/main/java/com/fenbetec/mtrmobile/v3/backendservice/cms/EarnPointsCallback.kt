/*
 * Completes a suspended EarnPoints request and, along the way, stores registration settings in
 * CmsRepository. From the first Shopping item it reads the registration description and link
 * configs of both the mall section and the station shop section, wraps the four values in an
 * EarnPointMate and passes it to CmsRepository.setSettingsFor before resuming the caller with the
 * entry. Errors skip the settings step and are thrown into the coroutine.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EarnPoints
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Mall
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Shopping
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.WelraRia
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class EarnPointsCallback(private val continuation: CancellableContinuation<EarnPoints?>) :
    (EarnPointsResponse?, Exception?) -> Unit {
    
    override fun invoke(response: EarnPointsResponse?, error: Exception?) {
        
        if (error == null) {
            
            val entry: EarnPoints? = response?.entry
            
            if (entry != null) {
                
                // Only the first Shopping item is read; a null or empty list means setSettingsFor
                // is not called, yet the entry is still returned.
                val shopping: Shopping? = entry.shopping?.firstOrNull()
                
                if (shopping != null) {
                    
                    // earnPointsMall
                    
                    val earnPointsMall: Mall? = shopping.malls
                    
                    // Mall and station shop values are nullable on their own, so a missing section
                    // gives a null title and null links while settings are still set.
                    val mall_title: String? = earnPointsMall?.getMellaViaData()?.registration?.description
                    
                    val mall_links: List<LinkConfig>? = earnPointsMall?.getMellaViaData()?.registration?.linkConfig
                    
                    // earnPointsWelraRia
                    
                    val earnPointsWelraRia: WelraRia? = shopping.station_shop
                    
                    val station_shop_title: String? = earnPointsWelraRia?.mellaViaData?.registration?.description
                    
                    val station_shop_links: List<LinkConfig>? = earnPointsWelraRia?.mellaViaData?.registration?.linkConfig
                    
                    // set
                    
                    CmsRepository.setSettingsFor(
                        EarnPointMate(
                            mall_title,
                            mall_links,
                            station_shop_title,
                            station_shop_links,
                        )
                    )
                    
                }
                
            }
            
            // resume
            
            continuation.resume(response?.entry)
            
        } else {
            
            // Settings are not updated on this path.
            continuation.resumeWithException(error)
            
        }
        
    }
    
}
