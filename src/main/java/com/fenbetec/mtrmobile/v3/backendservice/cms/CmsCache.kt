/*
 * Turns CMS requests into suspend calls and callback helpers for the mall, station, car park and
 * campaign screens. Each fetcher starts a request and hands its continuation to a small callback
 * or observer, which resumes it once with the data or with the exception. Paged lists come from
 * LSCMSPagingManager, which asks a page function for each page number; the observer that watches
 * the list detaches on its first data or error, or when the coroutine is cancelled. Many fetchers
 * simply delegate to CmsRepository, and fetchMallResponse also writes into it. The campaign
 * helpers report through plain callbacks instead, and a failure there gives an empty map.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFacilityResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallShopResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRWelraRiaResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSmartMallFunctionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaCategoryResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberPrivilegePromotionResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.BackgroundImage
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EarnPoints
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MobilitySetting
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.RuleBasedBanner
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.CitySaveInfo
import com.fenbetec.mtrmobile.v3.utils.runOnMainThread

/**
 * Helpers that pass cms results from callbacks and resources on to waiting coroutines.
 */
class CmsCache {

    /**
     * Every helper and fetcher is in the companion, so callers use CmsCache.fetchX without an
     * instance, and the private callback classes cannot be reached from outside this object.
     */
    companion object {

        //callback for getting station shop
    private class WelraRiaPageFunction2<
        T,
        U : LSCMSBaseResponse<T>
        >(val stationAlias: String) : LSCMSPagingManager.GetPageFunction<T, U> {
        /**
         * The page number comes from the paging manager and is passed on unchanged, so which pages
         * are loaded, and when loading stops, is up to LSCMSPagingManager.
         */
        override fun getPage(
            manager: CmsApi,
            page: Int
        ): ResultLiveData<*> {
            return manager.getStationShops(stationAlias, page)
        }
    }
    /**
     * A null response and a response with null entries both resume with null, so the caller cannot
     * tell them apart; only a non-null exception fails the coroutine.
     */
    private class WelraRiaCategoryCallback(
        private val callback: CancellableContinuation<List<WelraRiaCategory>?>
    ) : Function2<LSCMSWelraRiaCategoryResponse?, Exception?, Unit> {
        override fun invoke(response: LSCMSWelraRiaCategoryResponse?, exception: Exception?) {
            if (exception == null) {
                val entries = response?.entries
                callback.resume(entries)
            } else {
                callback.resumeWithException(exception)
            }
        }
    }

    /**
     * Passes the whole availability response on rather than one field of it, so a null response
     * resumes with null.
     */
    private class CarParkAvailabilityCallback(
        private val callback: CancellableContinuation<LSCMSMTRMallCarParkAvailabilityResponse?>
    ) : Function2<LSCMSMTRMallCarParkAvailabilityResponse?, Exception?, Unit> {
        override fun invoke(
            response: LSCMSMTRMallCarParkAvailabilityResponse?,
            exception: Exception?
        ) {
            if (exception == null) {
                callback.resume(response)
            } else {
                callback.resumeWithException(exception)
            }
        }
    }

    /**
     * Shares its request with MallCarParkCallback; this one takes the response's entries list, and
     * the other takes its single entry.
     */
    private class MallCarParkListCallback(
        private val continuation: CancellableContinuation<List<MTRMallCarpark>?>
    ) : Function2<LSCMSMTRMallCarParkResponse?, Exception?, Unit> {
        override fun invoke(response: LSCMSMTRMallCarParkResponse?, exception: Exception?) {
            if (exception == null) {
                continuation.resume(response?.entries)
            } else {
                continuation.resumeWithException(exception)
            }
        }
    }

    /**
     * The filter may be null and is handed to getMtrMallShopsByLocation as it is, together with
     * the page number supplied by the manager.
     */
    private class MallShopPageFunction<
        T,
        U : LSCMSBaseResponse<T>
        >(val mallCode: String, val filter: String?) : LSCMSPagingManager.GetPageFunction<T, U> {
        override fun getPage(
            manager: CmsApi,
            page: Int
        ): ResultLiveData<*> {
            return manager.getMtrMallShopsByLocation(mallCode, filter, page)
        }
    }

    /**
     * Resumes with response?.entry, so both a missing response and a missing entry give null.
     */
    private class MallCarParkCallback(
        private val callback: CancellableContinuation<MTRMallCarpark?>
    ) : Function2<LSCMSMTRMallCarParkResponse?, Exception?, Unit> {
        override fun invoke(response: LSCMSMTRMallCarParkResponse?, exception: Exception?) {
            if (exception == null) {
                callback.resume(response?.entry)
            } else {
                callback.resumeWithException(exception)
            }
        }
    }

    /**
     * Holds the list it observes so that it can detach itself from inside onChanged.
     */
    private class MallShopObserver(
        private val resource: ResourceMutableLiveData<List<MTRMallShop>>,
        private val continuation: CancellableContinuation<List<MTRMallShop>?>
    ) : Observer<Resource2<List<MTRMallShop>>> {
        override fun onChanged(resource2: Resource2<List<MTRMallShop>>) {
            // Emissions without data or error are ignored and leave the observer attached, so the
            // continuation resumes only once a resource carrying data or an error arrives.
            val data = resource2?.data
            if (data == null && resource2.exception == null) return
            // Detaching before resuming stops any later emission of the list, such as one after
            // another page loads, from resuming the continuation a second time, which would throw.
            resource.removeObserver(this)

            // The status decides the outcome, not the presence of data: only a SUCCESS emission
            // resumes normally.
            if (resource2.status == Resource2.Status.SUCCESS) {
                continuation.resume(data)
            } else {
                val exception = resource2.exception
                if (exception == null) {
                    // This branch is reached only for a non-SUCCESS emission that carries data but
                    // no exception, because one with neither was dropped above; its errorMessage
                    // becomes the message of the exception thrown to the caller.
                    continuation.resumeWithException(IllegalStateException(resource2.errorMessage))
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }
    }

        /**
         * Has the same shape as MallShopObserver, typed for station shop lists.
         */
        private class WelraRiaObserver(
            private val resource: ResourceMutableLiveData<List<WelraRia>>,
            private val continuation: CancellableContinuation<List<WelraRia>?>
        ) : Observer<Resource2<List<WelraRia>>> {
            override fun onChanged(resource2: Resource2<List<WelraRia>>) {
                val data = resource2?.data
                if (data == null && resource2.exception == null) return
                // Same order as the mall shop observer: drop emissions with no data or error,
                // detach, then resume exactly once.
                resource.removeObserver(this)

                if (resource2.status == Resource2.Status.SUCCESS) {
                    continuation.resume(data)
                } else {
                    val exception = resource2.exception
                    if (exception == null) {
                        // As in the mall shop observer, a failed emission that has data but no
                        // exception is reported as an IllegalStateException built from
                        // errorMessage.
                        continuation.resumeWithException(IllegalStateException(resource2.errorMessage))
                    } else {
                        continuation.resumeWithException(exception)
                    }
                }
            }
        }

        /**
         * The facilities, merchant offer and smart mall callbacks differ only in their types: each
         * resumes with the response's entries, or with null when the response is null.
         */
        private class MallFacilityCallback(
            private val continuation: CancellableContinuation<List<MTRMallFacility>?>
        ) : Function2<LSCMSMTRMallFacilityResponse?, Exception?, Unit> {
            override fun invoke(response: LSCMSMTRMallFacilityResponse?, exception: Exception?) {
                if (exception == null) {
                    continuation.resume(response?.entries)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }

        private class MerchantOfferCallback(
            private val continuation: CancellableContinuation<List<MTRMallMerchantOffer>?>
        ) : Function2<LSCMSMTRMallMerchantOfferResponse?, Exception?, Unit> {
            override fun invoke(response: LSCMSMTRMallMerchantOfferResponse?, exception: Exception?) {
                if (exception == null) {
                    continuation.resume(response?.entries)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }

        private class SmartMallFunctionCallback(
            private val continuation: CancellableContinuation<List<MTRSmartMallFunction>?>
        ) : Function2<LSCMSSmartMallFunctionResponse?, Exception?, Unit> {
            override fun invoke(response: LSCMSSmartMallFunctionResponse?, exception: Exception?) {
                if (exception == null) {
                    continuation.resume(response?.entries)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }

        /**
         * Resumes with the whole mall response, not only its entries, so the caller sees every
         * field of it.
         */
        private class MallResponseCallback(
            private val continuation: CancellableContinuation<LSCMSMTRMallResponse?>
        ) : Function2<LSCMSMTRMallResponse?, Exception?, Unit> {
            override fun invoke(response: LSCMSMTRMallResponse?, exception: Exception?) {
                if (exception == null) {
                    // A null response, or one whose entries are null or empty, still reaches the
                    // caller but is not handed to CmsRepository.
                    if (response != null && response.entries.isNullOrEmpty().not()) {
                        CmsRepository.storeMallResponse(response)
                    }
                    continuation.resume(response)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }


        /**
         * Never fails: an error, a null list and an empty list all give callback an empty map, so
         * a failure looks the same as having no campaigns.
         */
        private class PrivilegePromotionCampaignCallback(
            private val callback: (Map<String, Campaign>) -> Unit
        ) : Function2<List<PrivilegePromotion>?, Exception?, Unit> {
            override fun invoke(promotions: List<PrivilegePromotion>?, exception: Exception?) {
                if (exception != null || promotions.isNullOrEmpty()) {
                    callback(emptyMap())
                    return
                }

                // The LinkedHashMap keeps promotion order. For example, campaigns with ids A, B, A
                // give {A, B}: the second A replaces the first A's value but keeps its place.
                val campaignsMap = LinkedHashMap<String, Campaign>()
                for (promo in promotions) {
                    val campaign = promo.getCampaign()
                    // Promotions whose campaign, or whose campaign id, is null are skipped rather
                    // than failing the whole map.
                    if (campaign?.campaignId != null) {
                        campaignsMap[campaign.campaignId] = campaign
                    }
                }
                callback(campaignsMap)
            }
        }

        // Callback for loading the campaigns named by the promotion's content IDs
        private class PromotionCampaignCallback(
            private val callback: (Map<String, Campaign>) -> Unit
        ) : Function2<LSMemberPrivilegePromotionResponse?, Exception?, Unit> {
            /**
             * Runs in two stages: this callback checks the member response, then
             * runLoadCampaignsByUuids loads the campaigns and calls callback later from
             * PrivilegePromotionCampaignCallback.
             */
            override fun invoke(
                response: LSMemberPrivilegePromotionResponse?,
                exception: Exception?
            ) {
                // An error, a null response and an empty contentIDs list each end the chain here
                // with an empty map, so no second request is made.
                if (exception != null) {
                    callback(emptyMap())
                    return
                }

                if (response == null) {
                    callback(emptyMap())
                    return
                }

                val uuids = response.contentIDs
                if (uuids.isEmpty()) {
                    callback(emptyMap())
                    return
                }

                // The contentIDs are passed through as they are and used as the uids of the
                // privilege promotion request.
                runLoadCampaignsByUuids(uuids, callback)
            }
        }

        /**
         * A null response resumes with null; only an exception fails the coroutine.
         */
        private class MallDetailCallback(
            private val continuation: CancellableContinuation<Promotion?>
        ) : Function2<PromotionResponse?, Exception?, Unit> {
            override fun invoke(response: PromotionResponse?, exception: Exception?) {
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else {
                    continuation.resume(response?.entry)
                }
            }
        }

        /**
         * Loads the privilege promotions named by uuids (every page) and hands their campaigns, by
         * campaign id, to callback; a failed load gives an empty map.
         */
        private fun runLoadCampaignsByUuids(uuids: List<String>, callback: (Map<String, Campaign>) -> Unit) {
            // The lambda serves as the page function, and the manager supplies each page number.
            // The same uuids list is sent with every page.
            val list = LSCMSPagingManager.getInstance().getList<Any, LSCMSBaseResponse<Any>> { cmsApi, page -> cmsApi.getPrivilegePromotionsByUids(uuids, page) }
            val promotionCallback = PrivilegePromotionCampaignCallback(callback)
            @Suppress("UNCHECKED_CAST")
            observeOnce(list) { data: Any?, error: Exception? -> promotionCallback(data as List<PrivilegePromotion>?, error) }
        }

        // ---- Fetchers: each suspends until its request settles; a failed request is thrown ----

        suspend fun fetchWelraRiaCategories(mainCategory: String?): List<WelraRiaCategory>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getWelraRiaCategories(mainCategory), WelraRiaCategoryCallback(continuation))
        }

        suspend fun fetchCarparkAvailability(carparks: List<MTRMallCarpark.Carpark>): LSCMSMTRMallCarParkAvailabilityResponse? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMtrMallCarparkAvailabilityByCarparks(carparks), CarParkAvailabilityCallback(continuation))
        }

        /** Every car park entry of the mall. */
        suspend fun fetchMallCarparks(mallCode: String?): List<MTRMallCarpark>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMtrMallCarpark(mallCode), MallCarParkListCallback(continuation))
        }

        /** The mall's car park entry (the response's first). */
        suspend fun fetchMallCarpark(mallCode: String?): MTRMallCarpark? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMtrMallCarpark(mallCode), MallCarParkCallback(continuation))
        }

        /** The open shops of the mall (every page), in the given main category when one is given. */
        suspend fun fetchMallShops(mallCode: String, category: String?): List<MTRMallShop>? = suspendCancellableCoroutine { continuation ->
            @Suppress("UNCHECKED_CAST")
            val list = LSCMSPagingManager.getInstance().getList(MallShopPageFunction<Any, LSCMSBaseResponse<Any>>(mallCode, category)) as ResourceMutableLiveData<List<MTRMallShop>>
            // The observer is created before observeForever so that the same instance can be
            // removed both from onChanged and on cancellation.
            val observer = MallShopObserver(list, continuation)
            list.observeForever(observer)
            // On cancellation the removal goes through runOnMainThread instead of running on the
            // thread that cancelled, and once removed the observer can no longer try to resume a
            // cancelled continuation.
            continuation.invokeOnCancellation { runOnMainThread { list.removeObserver(observer) } }
        }

        /** The shops of the station with this alias (every page). */
        suspend fun fetchStationShopsByCode(stationAlias: String): List<WelraRia>? = suspendCancellableCoroutine { continuation ->
            @Suppress("UNCHECKED_CAST")
            val list = LSCMSPagingManager.getInstance().getList(WelraRiaPageFunction2<Any, LSCMSBaseResponse<Any>>(stationAlias)) as ResourceMutableLiveData<List<WelraRia>>
            // Mirrors fetchMallShops step for step; only the page function, which calls
            // getStationShops, and the element type are different.
            val observer = WelraRiaObserver(list, continuation)
            list.observeForever(observer)
            continuation.invokeOnCancellation { runOnMainThread { list.removeObserver(observer) } }
        }

        suspend fun fetchMallFacilities(mallCode: String?): List<MTRMallFacility>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMallFacility(mallCode), MallFacilityCallback(continuation))
        }

        suspend fun fetchMallMerchantOffers(mallCode: String?): List<MTRMallMerchantOffer>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMtrMallMerchantOffer(mallCode), MerchantOfferCallback(continuation))
        }

        suspend fun fetchSmartMallFunctions(mallCode: String?): List<MTRSmartMallFunction>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getSmartMallFunction(mallCode), SmartMallFunctionCallback(continuation))
        }

        /** The malls; a response with entries is also kept as CmsRepository's mall response. */
        suspend fun fetchMallResponse(): LSCMSMTRMallResponse? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMtrMalls(), MallResponseCallback(continuation))
        }

        // The CMS entries that CmsRepository loads, under the names the screens call.
        suspend fun fetchEarnPointMain(): EarnPoints? = CmsRepository.fetchEarnPointsMain()

        /**
         * The cast is checked against RewardMaster: a null result gives null, and a non-null value
         * of any other type throws ClassCastException in the caller.
         */
        suspend fun fetchRewardMaster(rewardId: String?): RewardMaster? = CmsRepository.fetchStationAnnouncement(rewardId) as RewardMaster?

        suspend fun fetchLoyaltyBanners(): List<RuleBasedBanner>? = CmsRepository.fetchLoyaltyRuleBanner()

        /**
         * Each CmsRepository delegate passes on whatever the repository returns, including null
         * and any exception it throws.
         */
        suspend fun fetchMainPage(): BackgroundImage? = CmsRepository.fetchMainPage()

        suspend fun fetchStation(stationId: String?): StationBanner? = CmsRepository.fetchStation(stationId)

        /** The mobility setting: typhoon message and the station normal-operation text. */
        suspend fun fetchTyphoonMessage(): MobilitySetting? = CmsRepository.fetchMobilitySetting()

        /**
         * The list cast is unchecked, so elements that are not CitySaveInfo fail only when a
         * caller reads them.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun fetchZalveLorMaster(): List<CitySaveInfo>? = CmsRepository.fetchZalveLorMaster() as List<CitySaveInfo>?

        /** The promotions shown for a function type (e.g. "Mall_Home", "Station_Shop"). */
        suspend fun fetchFunctionTypeItems(functionType: String): List<Promotion>? = CmsRepository.fetchPromotionContents(functionType)

        /** The same, for Java callers: callback gets (list, null) or (null, error). */
        @JvmStatic
        fun fetchCached(functionType: String, callback: (List<Promotion>?, Throwable?) -> Unit) {
            // The result is cast to List<Promotion>? without checking its elements, and the error
            // reaches callback unchanged.
            @Suppress("UNCHECKED_CAST")
            CmsRepository.fetchFunctionBanner(functionType) { result, error -> callback(result as List<Promotion>?, error) }
        }

    }// end companion object

}
