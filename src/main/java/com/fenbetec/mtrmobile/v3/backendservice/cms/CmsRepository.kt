/*
 * Exposes a set of CMS content requests as suspend functions on a companion-object singleton. Most
 * functions either take a ready request from CmsApi or build a ContentstackQuery with the shared
 * environment and locale parameters. They then suspend on a cancellable continuation that a small
 * callback class resumes with the response entries or with the error. Paged shop requests go
 * instead through LSCMSPagingManager and an observeForever observer that waits for data or an
 * error. The mall list, outage list and recommendations are cached in field pairs, one slot for
 * member mode and one for the other mode, picked by CommonHelper.isMemberMode() on each read and
 * write. For logged-in users, promotions come from two chained requests.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFacilityResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSmartMallFunctionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaCategoryResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MobilitySetting
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MyTicketBanner
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MemberCardSkin
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.NewsFeedGroup
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.OvernightBanner
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PointsMultipler
import com.google.gson.JsonObject
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.suspendCancellableCoroutine
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Outage
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import android.util.Pair
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStationResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberPrivilegePromotionResponse
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import app.config2.AppConfig
import app.contentstack.ContentstackQuery
import query.AndQuery
import query.EqualQuery

/**
 * The class has no instance members, so every function and cached field below lives in the
 * companion object and the caches are shared by all callers in the process.
 */
class CmsRepository {

    companion object {

        /**
         * Delegates to fetchOutages. Through OutageCallback, that also stores the fetched list in
         * the current mode's slot, which getActiveList and outages read later.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun getOutages(): List<Outage>? = fetchOutages() as List<Outage>?

        suspend fun getOutages(callback: (list: List<Outage>?) -> Unit) {
            // The callback runs on the same coroutine after the suspend call returns. If
            // getOutages throws, the exception leaves this function and callback is not reached.
            val list = getOutages()
            callback(list)
        }

        /**
         * Passing null as the id sends the same request as fetchPageDetail(null).
         */
        suspend fun getWelraRiaCategories(): List<WelraRiaCategory>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getWelraRiaCategories(null), WelraRiaCategoryCallback(continuation))
        }

        /**
         * Wraps the single mall code in a one-element list for fetchCustomList, so "A1" is sent as
         * listOf("A1"), and the whole availability response is returned.
         */
        suspend fun getMallCarParkAvailabilityData(mallCode: String): LSCMSMTRMallCarParkAvailabilityResponse? =
            fetchCustomList(listOf(mallCode))

        /**
         * Requests every carpark. MallCarParkCallback calls syncMallCarparkInfo on the response
         * before it resumes with the entries.
         */
        suspend fun getMallCarParkAvailability(): List<MTRMallCarpark>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMtrMallCarparks(), MallCarParkCallback(continuation))
        }

        /**
         * Requests the mall list, not carparks, and returns the whole response. It always goes to
         * the network, unlike getOrFetchMallResponse, and MallListCallback caches a non-empty
         * result for the current mode.
         */
        suspend fun fetchCarparkList(): LSCMSMTRMallResponse? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMtrMalls(), MallListCallback(continuation))
        }

        /**
         * Sends the same request with the same callback as fetchEntryById.
         */
        suspend fun fetchSmartMallFunctionList(mallCode: String?): List<MTRSmartMallFunction>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getSmartMallFunction(mallCode), SmartMallFunctionCallback(continuation))
        }

        /**
         * Sends the same request with the same callback as fetchBySectionId.
         */
        suspend fun fetchMallFacilityList(mallCode: String): List<MTRMallFacility>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMallFacility(mallCode), MallFacilityCallback(continuation))
        }

        /**
         * The cast does not change the type, because fetchMyTicketBanners already returns
         * List<MyTicketBanner>?.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun fetchMyTicketBannerList(): List<MyTicketBanner>? = fetchMyTicketBanners() as List<MyTicketBanner>?

        @Suppress("UNCHECKED_CAST")
        suspend fun fetchMemberCardSkinResource(): List<MemberCardSkin>? = fetchMemberCardSkins() as List<MemberCardSkin>?

        suspend fun fetchMobilitySetting(): MobilitySetting? = fetchMobilitySettings() as MobilitySetting?

        suspend fun fetchMallMerchantOfferList(mallCode: String): List<MTRMallMerchantOffer>? = suspendCancellableCoroutine { continuation ->
            observeOnce(CmsApi.getInstance().getMtrMallMerchantOffer(mallCode), MallMerchantOfferCallback(continuation))
        }

        /**
         * A successful result is an empty list, never null, when the response has no entries,
         * because OvernightBannerCallback maps that case to emptyList().
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun fetchOvernightBanners(): List<OvernightBanner>? = fetchOvernightBanner() as List<OvernightBanner>?

        @Suppress("UNCHECKED_CAST")
        suspend fun fetchNewsFeedGroupResource(): List<NewsFeedGroup>? = fetchNewsFeedGroups() as List<NewsFeedGroup>?

        // The same paged requests as fetchPagingItems / fetchPagingList.
        @Suppress("UNCHECKED_CAST")
        suspend fun getShops(category: String): MutableList<JsonObject>? = fetchPagingItems(category) as MutableList<JsonObject>?

        @Suppress("UNCHECKED_CAST")
        suspend fun getShops(type: String, code: String): MutableList<JsonObject>? = fetchPagingList(type, code) as MutableList<JsonObject>?


        private class OutageCallback(private val continuation: CancellableContinuation<List<Outage>?>) : (OutageResponse?, java.lang.Exception?) -> Unit {
            // Resumes with the response entries when no exception is given, otherwise fails the
            // continuation with that exception.
            override fun invoke(response: OutageResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // The list is stored before the resume, so getActiveList and outages already
                    // hold the new list when the suspended caller continues. The slot follows the
                    // mode at response time. On error nothing is stored and the earlier list
                    // stays.
                    storeList(response?.entries)
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class PointsMultiplierCallback(private val continuation: CancellableContinuation<List<PointsMultipler>?>) : (PointsMultiplerResponse?, java.lang.Exception?) -> Unit {
            /**
             * Passes entries through with no caching. A null response gives null.
             */
            override fun invoke(response: PointsMultiplerResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class OvernightBannerCallback(private val continuation: CancellableContinuation<List<OvernightBanner>?>) : (overnightBannerResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: overnightBannerResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // A null response and a response with null entries both resume with an empty
                    // list, so success here yields a non-null list.
                    if (null == response?.entries) {
                        continuation.resumeWith(Result.success(emptyList()))
                    } else {
                        continuation.resumeWith(Result.success(response.entries))
                    }
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MobilitySettingCallback(private val continuation: CancellableContinuation<MobilitySetting?>) : (MobilitySettingResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: MobilitySettingResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // This response carries a single entry object, not an entries list, and that
                    // object is the result.
                    continuation.resumeWith(Result.success(response?.entry))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MemberCardSkinCallback(private val continuation: CancellableContinuation<List<MemberCardSkin>?>) : (MemberCardSkinResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: MemberCardSkinResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // Like most callbacks here, a null response resumes as a success with null,
                    // not as a failure.
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class NewsFeedGroupCallback(private val continuation: CancellableContinuation<List<NewsFeedGroup>?>) : (NewsFeedGroupResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: NewsFeedGroupResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MyTicketBannerCallback(private val continuation: CancellableContinuation<List<MyTicketBanner>?>) : (MyTicketBannerResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: MyTicketBannerResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MallFacilityCallback(private val continuation: CancellableContinuation<List<MTRMallFacility>?>) : (LSCMSMTRMallFacilityResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSMTRMallFacilityResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MallMerchantOfferCallback(private val continuation: CancellableContinuation<List<MTRMallMerchantOffer>?>) : (LSCMSMTRMallMerchantOfferResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSMTRMallMerchantOfferResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class SmartMallFunctionCallback(private val continuation: CancellableContinuation<List<MTRSmartMallFunction>?>) : (LSCMSSmartMallFunctionResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSSmartMallFunctionResponse?, e: Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MallListCallback(private val continuation: CancellableContinuation<LSCMSMTRMallResponse?>) : (LSCMSMTRMallResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSMTRMallResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    response?.let {
                        // Only a non-empty mall list is cached. For an empty or null entries list
                        // the cache keeps its previous value and the next getOrFetchMallResponse
                        // goes to the network, but the response itself is still returned, for
                        // example one whose entries are [].
                        if (response.entries?.isNotEmpty() == true) {
                            storeMallResponse(it)
                        }
                    }
                    continuation.resumeWith(Result.success(response))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MallCarParkCallback(private val continuation: CancellableContinuation<List<MTRMallCarpark>?>) : (LSCMSMTRMallCarParkResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSMTRMallCarParkResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // Anything syncMallCarparkInfo changes on the response is already in the
                    // entries the caller receives.
                    response?.syncMallCarparkInfo()
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MallCarParkAvailabilityCallback(private val continuation: CancellableContinuation<LSCMSMTRMallCarParkAvailabilityResponse?>) : (LSCMSMTRMallCarParkAvailabilityResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSMTRMallCarParkAvailabilityResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // Resumes with the whole response rather than its entries.
                    continuation.resumeWith(Result.success(response))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class WelraRiaCategoryCallback(private val continuation: CancellableContinuation<List<WelraRiaCategory>?>) : (LSCMSWelraRiaCategoryResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSWelraRiaCategoryResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        /**
         * Paging function for a single category: each page number the paging manager asks for is
         * forwarded with the category to getStationShops.
         */
        private class SinglePageFunction(val category: String) : LSCMSPagingManager.GetPageFunction<Any, LSCMSBaseResponse<Any>> {
            override fun getPage(manager: CmsApi, pageNo: Int): ResultLiveData<*> {
                return manager.getStationShops(category, pageNo)
            }
        }

        /**
         * Forwards key1 and key2 in that order, with the page number, to
         * getMtrMallShopsByLocation.
         */
        private class TwoKeyPageFunction(val key1: String, val key2: String) : LSCMSPagingManager.GetPageFunction<Any, LSCMSBaseResponse<Any>> {
            override fun getPage(manager: CmsApi, pageNo: Int): ResultLiveData<*> {
                return manager.getMtrMallShopsByLocation(key1, key2, pageNo)
            }
        }

        /**
         * Bridges a ResourceLiveData2 to a suspended caller. It waits for an emission with data or
         * an error, detaches, then resumes with the data list or an exception.
         */
        private class ResourceWaitObserver(private val liveData: ResourceLiveData2<*>, private val continuation: CancellableContinuation<in MutableList<JsonObject>?>) : Observer<Resource2<*>> {
            @Suppress("UNCHECKED_CAST")
            override fun onChanged(t: Resource2<*>) {
                // Only an emission with non-null data or an error ends the wait. Every other
                // emission is ignored, and the observer stays attached.
                if (t.data == null && t.error == null) {
                    return
                }

                // The observer detaches before it resumes. A later emission then cannot resume the
                // continuation a second time, which kotlinx coroutines rejects with
                // IllegalStateException.
                liveData.removeObserver(this)

                // Status alone chooses the branch. A SUCCESS emission that also has an error still
                // resumes with its data. A non-SUCCESS emission with data but no error fails with
                // an IllegalStateException carrying errorMessage, which may be null.
                if (t.status == Resource2.Status.SUCCESS) {
                    continuation.resumeWith(Result.success(t.data as MutableList<JsonObject>?))
                } else {
                    t.error?.let {
                        continuation.resumeWith(Result.failure(it))
                    } ?: continuation.resumeWith(Result.failure(IllegalStateException(t.errorMessage)))
                }
            }
        }


        /**
         * First step of the logged-in promotion chain. It receives content IDs from
         * notifyPrivilegeResult, requests the promotions with those IDs, and hands keyword on to
         * PromotionFilterCallback.
         */
        private class PromotionIdsCallback(
                private val continuation: CancellableContinuation<List<Promotion>>,
                private val keyword: String
        ) :
                (Any?, Exception?) -> Unit {
            @Suppress("UNCHECKED_CAST")
            override fun invoke(uuid: Any?, error: Exception?) {
                // When notifyPrivilegeResult reports an error it also passes an empty list. The
                // error is checked first, so the chain stops with that exception.
                if (error != null) {
                    continuation.resumeWithException(error)
                } else {
                    // call the next API to get the filtered promotions
                    fetchPagedList(uuid as List<String>?, PromotionFilterCallback(continuation, keyword))
                }
            }
        }

        /**
         * Second step of the logged-in chain. It keeps the promotions that pass
         * Promotion.filterPromotion and match keyword, including those linked to a campaign.
         */
        private class PromotionFilterCallback(
                private val continuation: CancellableContinuation<List<Promotion>>,
                private val keyword: String
        ) : (Any?, Exception?) -> Unit {
            @Suppress("UNCHECKED_CAST")
            override fun invoke(res: Any?, error: Exception?) {
                if (error != null) {
                    continuation.resumeWithException(error)
                } else {
                    // The cast allows null. notifyListResult turns a null list into an empty one
                    // before this point.
                    val filteredPromotions = Promotion.filterPromotion(res as List<Promotion>?).filter {
                        it.inFunctionType(keyword)
                    }
                    continuation.resume(filteredPromotions)
                }
            }
        }

        /**
         * Callback for the logged-out path over the public promotion list. A null list resumes
         * with an empty list instead of failing.
         */
        private class NonCampaignPromotionCallback(
                private val continuation: CancellableContinuation<List<Promotion>>,
                private val keyword: String
        ) : (Any?, Exception?) -> Unit {
            @Suppress("UNCHECKED_CAST")
            override fun invoke(promotion: Any?, error: Exception?) {
                if (error != null) {
                    continuation.resumeWithException(error)
                } else if (promotion == null) {
                    continuation.resume(listOf())
                } else {

                    // Three filters run in order: filterPromotion, then the keyword match, then
                    // campaign == null. For example, of three promotions where two match keyword
                    // and one of those has a campaign, one is returned.
                    val result =
                            Promotion.filterPromotion(promotion as List<Promotion>).filter {
                                it.inFunctionType(keyword)
                            }.filter { it.campaign == null }


                    continuation.resume(result)
                }
            }

        }

        /**
         * Written only by setSettingsFor and read through getSettings. Unlike the cached fields
         * below, it has one value for both modes.
         */
        private var settings: EarnPointMate? = null
        /**
         * mallResponse holds the mall list for non-member mode and memberMallResponse holds it for
         * member mode. Both are written through storeMallResponse and both are nulled by
         * clearMallResponse.
         */
        private var mallResponse: LSCMSMTRMallResponse? = null
        private var memberMallResponse: LSCMSMTRMallResponse? = null
        /**
         * Outage lists stored by OutageCallback through storeList: standardList for non-member
         * mode, memberList for member mode.
         */
        private var standardList: List<Any>? = null
        private var memberList: List<Any>? = null
        /**
         * primaryRecommendations serves member mode and secondaryRecommendations serves the other
         * mode, through storeRecommendList and selectRecommendList.
         */
        private var primaryRecommendations: RecommendList? = null
        private var secondaryRecommendations: RecommendList? = null

        fun getSettings() = settings

        /**
         * Reports failure by calling callback with null. The throwable is not passed on, so for
         * runAsyncWithCallback a null argument means the fetch failed.
         */
        private fun invokeErrorCallback(callback: (Any?) -> Unit, it: Throwable) {
            callback.invoke(null)
        }

        /**
         * Asks the paging manager for a list whose pages come from getPromotionsPaged with the
         * given IDs, then normalises the result through notifyListResult.
         */
        private fun fetchPagedList(list: List<String>?, callback: (Any?, Exception?) -> Unit) {
            val pagedList = LSCMSPagingManager.getInstance().getList<Any, LSCMSBaseResponse<Any>> { cmsApi, page -> createPagedItem(list, cmsApi, page) }
            @Suppress("UNCHECKED_CAST")
            observeOnce(pagedList) { data: Any?, error: Exception? -> notifyListResult(callback, data as List<Any>?, error) }
        }

        private fun createPagedItem(list: List<String>?, manager: CmsApi, page: Int): ResultLiveData<*> {
            return manager.getPromotionsPaged(list, page)
        }

        /**
         * On success the callback gets a non-null list, with null turned into an empty list. On
         * error the data is null.
         */
        private fun notifyListResult(callback: (Any?, Exception?) -> Unit, list: List<Any>?, error: Exception?) {
            if (error != null) {
                callback.invoke(null, error)
            } else {
                callback.invoke(list ?: emptyList<Any>(), null)
            }
        }

        /**
         * Error path for fetchFunctionBanner: null data together with the throwable.
         */
        private fun notifyFailure(callback: (Any?, Throwable?) -> Unit, it: Throwable) {
            callback.invoke(null, it)
        }

        private fun fetchPromotions(callback: (Any?, Exception?) -> Unit) {
            // A ready promotion request from CmsApi, whose entries go to the callback.
            val result = CmsApi.getInstance().promotion
            observeOnce(result) { data: PromotionResponse?, error: Exception? -> notifyPromotionResult(callback, data, error) }
        }

        private fun notifyPromotionResult(callback: (Any?, Exception?) -> Unit, response: PromotionResponse?, error: Exception?) {
            if (error == null) {
                callback.invoke(response?.entries, null)
            } else {
                callback.invoke(null, error)
            }
        }

        /**
         * Picks the recommendation slot for the current mode: primary in member mode, secondary
         * otherwise.
         */
        private fun selectRecommendList(): RecommendList? {
            return if (CommonHelper.isMemberMode()) primaryRecommendations else secondaryRecommendations
        }

        /**
         * Turns the member privilege response into a list of content IDs. A null response gives an
         * empty list. An error passes an empty list together with the error.
         */
        private fun notifyPrivilegeResult(callback: (Any?, Exception?) -> Unit, response: LSMemberPrivilegePromotionResponse?, error: Exception?) {
            if (error == null) {
                if (response == null) {
                    callback.invoke(emptyList<Any>(), null)
                } else {
                    // Requires getContentIDs to return a non-null list, because !! throws
                    // NullPointerException otherwise.
                    val contentIDs = response.getContentIDs()!!
                    callback.invoke(contentIDs, null)
                }
            } else {
                callback.invoke(emptyList<Any>(), error)
            }
        }

        /**
         * Writes the slot for the mode at call time. Passing null empties only that slot.
         */
        internal fun storeMallResponse(response: LSCMSMTRMallResponse?) {
            if (CommonHelper.isMemberMode()) {
                memberMallResponse = response
            } else {
                mallResponse = response
            }
        }

        /**
         * Same mode rule as storeMallResponse, applied to the outage lists.
         */
        private fun storeList(list: List<Any>?) {
            if (CommonHelper.isMemberMode()) {
                memberList = list
            } else {
                standardList = list
            }
        }

        /**
         * Same mode rule, applied to the recommendation pair that selectRecommendList reads.
         */
        internal fun storeRecommendList(list: RecommendList?) {
            if (CommonHelper.isMemberMode()) {
                primaryRecommendations = list
            } else {
                secondaryRecommendations = list
            }
        }

        /** Drops both slots' mall lists (loaded in the old language) after a language switch. */
        fun clearMallResponse() {
            // Both slots are cleared whatever the current mode, so the next getOrFetchMallResponse
            // in either mode requests the list again.
            mallResponse = null
            memberMallResponse = null
        }

        private fun resolveMallResponse(): LSCMSMTRMallResponse? {
            // Reads the slot for the current mode. A list stored in the other mode is not seen
            // here, even when this slot is null.
            return if (CommonHelper.isMemberMode()) memberMallResponse else mallResponse
        }

        // Common request parameters: backend environment and content locale
        private fun buildQueryParams(): List<Pair<String, String>> {
            // Capacity 2 matches the two entries. In English this gives environment =
            // AppConfig.environment and locale = "en-hk", and in any other language locale =
            // "zh-hk".
            val list = ArrayList<Pair<String, String>>(2)
            list.add(Pair("environment", AppConfig.environment))
            list.add(Pair("locale", if (AppUtils.isEnglish()) "en-hk" else "zh-hk"))
            return list
        }

        /**
         * Takes a list of mall codes and resumes with the whole availability response, not only
         * its entries.
         */
        suspend fun fetchCustomList(list: List<String>?): LSCMSMTRMallCarParkAvailabilityResponse? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getMtrMallCarparkAvailability(list)
            observeOnce(result, MallCarParkAvailabilityCallback(continuation))
        }

        /**
         * Requests one carpark by id and resumes through MallCarParkCallback, so
         * syncMallCarparkInfo runs first. fetchPageByTitle sends the same request but resumes
         * through CarParkCallback.
         */
        suspend fun fetchPageByCode(id: String): List<MTRMallCarpark>? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getMtrMallCarpark(id)
            observeOnce(result, MallCarParkCallback(continuation))
        }

        /**
         * Returns Any?. The getShops overload with two keys casts the result to
         * MutableList<JsonObject>.
         */
        suspend fun fetchPagingList(firstKey: String, secondKey: String): Any? = suspendCancellableCoroutine { continuation ->
            val list = LSCMSPagingManager.getInstance().getList(TwoKeyPageFunction(firstKey, secondKey))
            // observeForever has no lifecycle owner, so this observer stays registered until it
            // removes itself from the list it is given, or the caller is cancelled.
            val observer = ResourceWaitObserver(list, continuation)
            list.observeForever(observer)
            // LiveData requires removeObserver on the main thread, and a cancellation handler can
            // run on any thread, so the removal is launched on MainScope.
            continuation.invokeOnCancellation { MainScope().launchSafely { list.removeObserver(observer) } }
        }

        // Returns the cached mall response when present, otherwise loads it
        suspend fun getOrFetchMallResponse(): LSCMSMTRMallResponse? = suspendCancellableCoroutine { continuation ->
            val mallResponseOf = resolveMallResponse()
            // A cached list for the current mode is returned at once with no request. For example,
            // in member mode with memberMallResponse set, that value is returned even when
            // mallResponse is null.
            if (mallResponseOf != null) {
                continuation.resume(mallResponseOf)
            } else {
                val result = CmsApi.getInstance().getMtrMalls()
                observeOnce(result, MallListCallback(continuation))
            }
        }

        /**
         * Same request and callback as fetchSmartMallFunctionList.
         */
        suspend fun fetchEntryById(id: String?): List<MTRSmartMallFunction>? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getSmartMallFunction(id)
            observeOnce(result, SmartMallFunctionCallback(continuation))
        }

        /**
         * Same request and callback as fetchMallMerchantOfferList.
         */
        suspend fun fetchByIdentifier(id: String): List<MTRMallMerchantOffer>? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getMtrMallMerchantOffer(id)
            observeOnce(result, MallMerchantOfferCallback(continuation))
        }

        suspend fun fetchMemberCardSkins(): List<MemberCardSkin>? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("member_card_skin")
            cmsQuery.addParams(buildQueryParams())
            // The linked promotion reference is expanded but cut down to its uid.
            cmsQuery.include("promotion")
            cmsQuery.addOnlys("promotion", arrayOf("uid"))
            // A desc parameter with a field name orders entries by that field in descending order,
            // so the skins arrive with the highest display_order first.
            cmsQuery.putReservedParam("desc", "display_order")
            val result = ResultLiveData.create(cmsQuery, MemberCardSkinResponse::class.java)
            observeOnce(result, MemberCardSkinCallback(continuation))
        }

        suspend fun fetchMobilitySettings(): MobilitySetting? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("mobility")
            cmsQuery.addParams(buildQueryParams())
            // Only the two text fields are requested. Sorting by publish_details.time descending
            // puts the most recently published entry first, and MobilitySettingCallback returns
            // the single entry.
            cmsQuery.only("station_normal_operate_text", "typhoon_message")
            cmsQuery.putReservedParam("desc", "publish_details.time")
            val result = ResultLiveData.create(cmsQuery, MobilitySettingResponse::class.java)
            observeOnce(result, MobilitySettingCallback(continuation))
        }

        suspend fun fetchBySectionId(id: String): List<MTRMallFacility>? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getMallFacility(id)
            observeOnce(result, MallFacilityCallback(continuation))
        }

        suspend fun fetchMyTicketBanners(): List<MyTicketBanner>? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("my_ticket_banner")
            cmsQuery.addParams(buildQueryParams())
            // Each of the three banner references has its mobile_function expanded and cut down to
            // app_url and title.
            cmsQuery.include("my_ticket_customised_banner_with_ticket.mobile_function")
            cmsQuery.addOnlys("my_ticket_customised_banner_with_ticket.mobile_function", arrayOf("app_url", "title"))
            cmsQuery.include("my_ticket_customised_banner_without_ticket.mobile_function")
            cmsQuery.addOnlys("my_ticket_customised_banner_without_ticket.mobile_function", arrayOf("app_url", "title"))
            cmsQuery.include("ticket_purchase_customised_banner.mobile_function")
            cmsQuery.addOnlys("ticket_purchase_customised_banner.mobile_function", arrayOf("app_url", "title"))
            val result = ResultLiveData.create(cmsQuery, MyTicketBannerResponse::class.java)
            observeOnce(result, MyTicketBannerCallback(continuation))
        }

        suspend fun fetchNewsFeedGroups(): List<NewsFeedGroup>? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("news_group")
            cmsQuery.addParams(buildQueryParams())
            // Only title, news_categories and icon are requested, and the icon reference is
            // reduced to its url.
            cmsQuery.only("title", "news_categories", "icon")
            cmsQuery.include("icon")
            cmsQuery.addOnlys("icon", arrayOf("url"))
            val result = ResultLiveData.create(cmsQuery, NewsFeedGroupResponse::class.java)
            observeOnce(result, NewsFeedGroupCallback(continuation))
        }

        suspend fun fetchOutages(): List<Outage>? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("outage")
            cmsQuery.addParams(buildQueryParams())
            // Station references are cut down to station_id and link mobile functions to app_url.
            // Results come in descending display_order, and OutageCallback caches them for the
            // current mode.
            cmsQuery.only("title", "display_order", "banner_message", "station", "link_configs", "publish_details")
            cmsQuery.include("station")
            cmsQuery.addOnlys("station", arrayOf("station_id"))
            cmsQuery.include("link_configs.mobile_function")
            cmsQuery.addOnlys("link_configs.mobile_function", arrayOf("app_url"))
            cmsQuery.putReservedParam("desc", "display_order")
            val result = ResultLiveData.create(cmsQuery, OutageResponse::class.java)
            observeOnce(result, OutageCallback(continuation))
        }

        fun runAsyncWithCallback(callback: (Any?) -> Unit) {
            // The callback gets the banner list on success, which is never null, and null on any
            // failure through invokeErrorCallback.
            MainScope().launchSafely(onError = { invokeErrorCallback(callback, it) }) {
                callback.invoke(fetchOvernightBanner())
            }
        }

        suspend fun fetchOvernightBanner(): List<OvernightBanner>? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("overnight_banner")
            cmsQuery.addParams(buildQueryParams())
            // Same link and sort setup as the outage query, with message in place of
            // banner_message and no station.
            cmsQuery.only("title", "display_order", "message", "link_configs")
            cmsQuery.include("link_configs.mobile_function")
            cmsQuery.addOnlys("link_configs.mobile_function", arrayOf("app_url"))
            cmsQuery.putReservedParam("desc", "display_order")
            val result = ResultLiveData.create(cmsQuery, overnightBannerResponse::class.java)
            observeOnce(result, OvernightBannerCallback(continuation))
        }

        suspend fun fetchPointsMultiplier(): List<PointsMultipler>? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("point_multipler")
            // No field limit and no sort order are set, so every field of each point_multipler
            // entry is returned in the CMS default order.
            cmsQuery.addParams(buildQueryParams())
            val result = ResultLiveData.create(cmsQuery, PointsMultiplerResponse::class.java)
            observeOnce(result, PointsMultiplierCallback(continuation))
        }

        // Logged-in users use the member privilege promotion ids, others the public promotion list
        suspend fun fetchPromotionContents(id: String): List<Promotion>? = suspendCancellableCoroutine { continuation ->
            if (CommonHelper.isLoggedIn()) {
                // id is the function-type keyword that both callbacks use to filter promotions.
                // Logged-in users get promotions by their privilege IDs, which may include
                // campaign promotions.
                fetchMemberPrivilegePromotions(PromotionIdsCallback(continuation, id))
            } else {
                // Logged-out users get the public list with campaign promotions removed.
                fetchPromotions(NonCampaignPromotionCallback(continuation, id))
            }
        }

        fun fetchFunctionBanner(functionType: String, callback: (Any?, Throwable?) -> Unit) {
            // On success the callback gets the filtered promotions with a null throwable. On
            // failure it gets null data and the throwable.
            MainScope().launchSafely(onError = { notifyFailure(callback, it) }) {
                callback.invoke(fetchPromotionContents(functionType), null)
            }
        }

        suspend fun fetchRecommendedStations(): Any? = suspendCancellableCoroutine { continuation ->
            val list = selectRecommendList()
            if (list != null) {
                // A cached list with enable false resumes with an empty list even when
                // suggestedStations is not empty.
                if (list.enable) {
                    continuation.resume(list.suggestedStations)
                } else {
                    continuation.resume(emptyList<Any>())
                }
            } else {
                // With no cache for the current mode, the suggested stations are requested and
                // RecommendListCallback resumes the caller.
                val result = CmsApi.getInstance().getSuggestedStations()
                observeOnce(result, RecommendListCallback(continuation))
            }
        }

        suspend fun fetchStationAnnouncement(id: String?): Any? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getRewardMasterWithImage(id)
            observeOnce(result, RewardMasterCallback(continuation))
        }

        suspend fun fetchLoyaltyRuleBanner(): List<com.fenbetec.mtrmobile.v3.backendservice.cms.model.RuleBasedBanner>? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("loyalty_rule_based_banner")
            cmsQuery.addParams(buildQueryParams())
            // Requests range, message and link_config, expands the link's mobile_function, and
            // sorts by display_order descending.
            cmsQuery.only("range", "message", "link_config")
            cmsQuery.include("link_config.mobile_function")
            cmsQuery.addOnlys("mobile_function", arrayOf("title", "app_url"))
            cmsQuery.putReservedParam("desc", "display_order")
            val result = ResultLiveData.create(cmsQuery, MTRRuleBasedBannerResponse::class.java)
            observeOnce(result, RuleBasedBannerCallback(continuation))
        }

        suspend fun fetchHomeBanner(): List<com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign>? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getInstantWinCampaigns()
            observeOnce(result, CampaignListCallback(continuation))
        }

        suspend fun fetchPagedListWithFilter(key: String, values: List<String>?): Any? = suspendCancellableCoroutine { continuation ->
            val pagedList = LSCMSPagingManager.getInstance().getList(CampaignPageFunction(key, values))
            // Same observeForever pattern as fetchPagingItems, but pages come from
            // CampaignPageFunction(key, values) and ResourceObserver resumes the caller.
            pagedList.observeForever(ResourceObserver(pagedList, continuation))
        }

        suspend fun fetchPageDetail(id: String?): List<WelraRiaCategory>? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getWelraRiaCategories(id)
            observeOnce(result, WelraRiaCategoryCallback(continuation))
        }

        suspend fun fetchPagingItems(key: String): Any? = suspendCancellableCoroutine { continuation ->
            val list = LSCMSPagingManager.getInstance().getList(SinglePageFunction(key))
            list.observeForever(ResourceWaitObserver(list, continuation))
        }

        fun fetchMemberPrivilegePromotions(callback: (Any?, Exception?) -> Unit) {
            // A logged-out user gets an empty list with no error and no request is made.
            if (!CommonHelper.isLoggedIn()) {
                callback.invoke(emptyList<Any>(), null)
                return
            }
            val result = MemberContentApi.getInstance().getPromotion()
            // Every outcome goes through notifyPrivilegeResult, which converts the response into
            // content IDs.
            observeOnce(result) { response, error -> notifyPrivilegeResult(callback, response as LSMemberPrivilegePromotionResponse?, error) }
        }

        fun setSettingsFor(value: EarnPointMate?) {
            settings = value
        }

        suspend fun fetchDefaultSettings(): com.fenbetec.mtrmobile.v3.backendservice.cms.model.AllTools? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getAllTools()
            observeOnce(result, AllToolsCallback(continuation))
        }

        suspend fun fetchMainPage(): com.fenbetec.mtrmobile.v3.backendservice.cms.model.BackgroundImage? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("main_page")
            cmsQuery.addParams(buildQueryParams())
            // A null path applies the field limit to the top level, keeping background_image and
            // title. Each of the four image assets inside is then cut down to url, and the newest
            // published entry comes first.
            cmsQuery.addOnlys(null, arrayOf("background_image", "title"))
            cmsQuery.addOnlys("background_image.override_all_background_image", arrayOf("url"))
            cmsQuery.addOnlys("background_image.override_all_background_image_tablet", arrayOf("url"))
            cmsQuery.addOnlys("background_image.default_background_image", arrayOf("url"))
            cmsQuery.addOnlys("background_image.default_background_image_tablet", arrayOf("url"))
            cmsQuery.putReservedParam("desc", "publish_details.time")
            val result = ResultLiveData.create(cmsQuery, BackgroundImageResponse::class.java)
            observeOnce(result, BackgroundImageCallback(continuation))
        }

        suspend fun fetchPageByName(id: String?): com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getCampaignRewardsById(id)
            observeOnce(result, CampaignRewardCallback(continuation))
        }

        suspend fun fetchZalveLorMaster(): Any? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("city_saver_master")
            cmsQuery.addParams(buildQueryParams())
            // Expands the conversion and reminder references, and reduces the two mobile_function
            // links to app_url and title.
            cmsQuery.include("conversion")
            cmsQuery.include("reminder")
            cmsQuery.include("customised_banner.mobile_function")
            cmsQuery.addOnlys("customised_banner.mobile_function", arrayOf("app_url", "title"))
            cmsQuery.include("disable_ecs.mobile_function")
            cmsQuery.addOnlys("disable_ecs.mobile_function", arrayOf("app_url", "title"))
            val result = ResultLiveData.create(cmsQuery, CitySaveInfoResponse::class.java)
            observeOnce(result, CitySaveInfoCallback(continuation))
        }

        suspend fun fetchEarnPointsMain(): com.fenbetec.mtrmobile.v3.backendservice.cms.model.EarnPoints? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("earn_point_main")
            cmsQuery.addParams(buildQueryParams())
            cmsQuery.include("ride")
            cmsQuery.include("ride.conversion")
            cmsQuery.include("ride.detail")
            cmsQuery.include("shopping")
            cmsQuery.include("point_conversion")
            cmsQuery.include("more")
            // Of the expanded references, only point_conversion is cut down, to programs,
            // description and enable. The nested conversion and detail references of ride and each
            // shopping channel are expanded in full.
            cmsQuery.addOnlys("point_conversion", arrayOf("programs", "description", "enable"))
            cmsQuery.include("point_conversion.programs.detail.call_to_actions.mobile_function")
            cmsQuery.include("shopping.station_shop.conversion")
            cmsQuery.include("shopping.station_shop.detail")
            cmsQuery.include("shopping.malls.conversion")
            cmsQuery.include("shopping.malls.detail")
            cmsQuery.include("shopping.eshop.conversion")
            cmsQuery.include("shopping.eshop.detail")
            cmsQuery.include("more.link_config.mobile_function")
            cmsQuery.putReservedParam("desc", "publish_details.time")
            val result = ResultLiveData.create(cmsQuery, EarnPointsResponse::class.java)
            observeOnce(result, EarnPointsCallback(continuation))
        }

        suspend fun fetchStation(stationId: String?): StationBanner? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("station")
            cmsQuery.addParams(buildQueryParams())
            // Top-level fields are limited to alias, station_id and the two background images, and
            // each image is reduced to url.
            cmsQuery.addOnlys(null, arrayOf("alias", "station_id", "background_image", "background_image_tablet"))
            cmsQuery.addOnlys("background_image", arrayOf("url"))
            cmsQuery.addOnlys("background_image_tablet", arrayOf("url"))
            val list = ArrayList<EqualQuery>()
            list.add(EqualQuery("station_type", "heavy_rail"))
            list.add(EqualQuery("station_id", stationId))
            // The AND query needs station_type "heavy_rail" and a matching station_id, so an id
            // whose station has a different type matches no entry.
            cmsQuery.setQuery(AndQuery(list))
            val result = ResultLiveData.create(cmsQuery, LSCMSMTRStationResponse::class.java)
            observeOnce(result, StationBackgroundCallback(continuation))
        }

        @JvmStatic
        fun getActiveList(): List<Any>? {
            // Reads the outage slot for the current mode. If the mode changed after the last
            // fetch, this returns the other slot, which may be null.
            return if (CommonHelper.isMemberMode()) memberList else standardList
        }

        /** The outages last fetched by getOutages for the current mode (what getActiveList holds). */
        @Suppress("UNCHECKED_CAST")
        val outages: List<Outage>?
            get() = getActiveList() as List<Outage>?

        /**
         * Fetches the outages (stored for getActiveList) and hands them to callback, for Java
         * callers. A failed fetch does not call back.
         */
        @JvmStatic
        fun fetchActiveList(callback: (List<Outage>?) -> Unit) {
            // Launched on MainScope so Java callers can pass a plain callback without a coroutine.
            MainScope().launchSafely { getOutages(callback) }
        }

        suspend fun fetchLoyaltyMain(): com.fenbetec.mtrmobile.v3.backendservice.cms.model.LoyaltyHomePage? = suspendCancellableCoroutine { continuation ->
            val cmsQuery = ContentstackQuery()
            cmsQuery.setContentTypeUid("loyalty_main")
            cmsQuery.addParams(buildQueryParams())
            // No field limits or sort order are set, so every field of loyalty_main is requested.
            val result = ResultLiveData.create(cmsQuery, LoyaltyHomePageResponse::class.java)
            observeOnce(result, LoyaltyHomePageCallback(continuation))
        }

        suspend fun fetchPageByTitle(id: String?): com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark? = suspendCancellableCoroutine { continuation ->
            val result = CmsApi.getInstance().getMtrMallCarpark(id)
            // Same request as fetchPageByCode, but CarParkCallback resumes the caller with a
            // single MTRMallCarpark.
            observeOnce(result, CarParkCallback(continuation))
        }
    }

}
