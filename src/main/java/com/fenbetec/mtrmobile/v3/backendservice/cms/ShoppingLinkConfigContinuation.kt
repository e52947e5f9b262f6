/*
 * Resumes a suspended coroutine with the page content entry of an outage response, and on the way
 * stores the registration description and link config of malls and station shops in CmsCache. Only
 * the first shopping item is read. An error skips the cache and is thrown into the coroutine.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import app.promotion.PageContent

internal class ShoppingLinkConfigContinuation(private val callback: CancellableContinuation<PageContent?>) :
    Lambda<Unit>(2), Function2<OutageResponse?, Exception?, Unit> {
    override fun invoke(response: OutageResponse?, error: Exception?) {
        if (error == null) {
            // With no entry nothing is cached, but the coroutine is still resumed with null below.
            if (null != response?.entry) {
                // Cache the self-earn registration texts and links of malls and station shops
                response.entry.shopping?.getOrNull(0)?.let { itEntryShopping ->
                    val outageShoppingMalls = itEntryShopping.malls
                    // Each of the four values is null if any link in its chain is null; the
                    // EarnPointMate is still built and stored with those nulls.
                    val mellaViaDataMall = outageShoppingMalls?.mellaViaData
                    val mallDescription = mellaViaDataMall?.registration?.description
                    val mallLinkConfig = mellaViaDataMall?.registration?.linkConfig
                    val outageShoppingStationShops = itEntryShopping.station_shop
                    val mellaViaDataWelraRia = outageShoppingStationShops?.mellaViaData
                    val welraRiaDescription =
                        mellaViaDataWelraRia?.registration?.description
                    val welraRiaLinkConfig =
                        mellaViaDataWelraRia?.registration?.linkConfig
                    // Storing happens before the resume, so the cache is already updated when the
                    // resumed coroutine runs.
                    CmsCache.storeCachedConfig(
                        EarnPointMate(
                            mallDescription,
                            mallLinkConfig,
                            welraRiaDescription,
                            welraRiaLinkConfig
                        )
                    )
                }
            }
            // An empty or null shopping list leaves the cache as it was, yet the entry is still
            // returned.
            callback.resume(response?.entry)
        } else {
            callback.resumeWithException(error)
        }
    }
}
