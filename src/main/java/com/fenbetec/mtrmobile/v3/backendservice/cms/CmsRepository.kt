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
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MobilitySetting
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class CmsRepository {

    companion object {

        /**
         * If the caller is cancelled, the wait ends at once, and a later callback's resume is
         * ignored by the cancelled continuation.
         */
        suspend fun getOutages(): List<Outage>? = suspendCancellableCoroutine { continuation ->
            OutageCallback(continuation).enqueue()
        }

        /**
         * The callback runs only after the fetch has resumed. A failure is thrown here and never
         * reaches the callback.
         */
        suspend fun getOutages(callback: (list: List<Outage>?) -> Unit) {
            val list = getOutages()
            callback(list)
        }

        suspend fun getIApp(siid: Int, successCallback: (result: Int, siid: Int) -> Unit, failCallback: (apkVersion: String, appLandingUrl: String, resId: Int, siid: Int) -> Unit) {
            // Picks the CMS resource id by clamping siid down to a fixed id, with separate ids for
            // builds below version code 65. For example, on such a build any siid at or above
            // AppSIID.i_app_58 is fetched as i_app_58. A siid below the lower id of its branch is
            // used unchanged.
            val resId = if (AppRes.getVersionCode() < 65) {
                if (siid >= AppSIID.i_app_58) {
                    AppSIID.i_app_58
                } else if (siid >= AppSIID.i_app_52) {
                    AppSIID.i_app_52
                } else {
                    siid
                }
            } else {
                // The checks run highest id first. Swapping them would send every siid at or above
                // i_app_61 to i_app_61.
                if (siid >= AppSIID.i_app_65) {
                    AppSIID.i_app_65
                } else if (siid >= AppSIID.i_app_61) {
                    AppSIID.i_app_61
                } else {
                    siid
                }
            }
            // The success path passes the clamped resId. The failure path passes both resId and
            // the caller's original siid, with empty strings for apkVersion and appLandingUrl.
            AppCmsData.instance().getData(resId, { cmsResult, result ->
                result?.let {
                    if (result is String) {
                        // successCallback runs before cmsResult, so the caller is told of success
                        // before the content is handed on.
                        successCallback(AppResult.SUCCESS, resId)
                        cmsResult(result, resId)
                    } else {
                        // A non-null result that is not a String counts as a failure, the same as
                        // a null result.
                        failCallback("", "", resId, siid)
                    }
                } ?: failCallback("", "", resId, siid)
            }, okhCache)
        }

        /**
         * Uses suspendCoroutine rather than suspendCancellableCoroutine. Cancelling the caller
         * does not end this wait, which lasts until the listener responds.
         */
        suspend fun getPrivacyPolicy(hideAuth: Boolean): PrivacyPolicy? = suspendCoroutine { continuation ->
            LSCMSApiManager.instance.getPrivacy(appLang2, content = object : ResponseListener<LSCMSPrivacyResponse>(okhCache) {
                override fun onSuccess(response: LSCMSPrivacyResponse?, e: java.lang.Exception?) {
                    if (e == null) {
                        val privacy = response?.entries?.let {
                            var html = it.html
                            // Image sources written as "/upload/images..." are rewritten to
                            // absolute URLs under the CMS media host. The leading quote limits the
                            // match to attribute values that start with that path.
                            val star = "${AppEnv.getCmsMedia()}WebStatic/images/"
                            val relativePath = "\"/upload/images"
                            if (html.contains(relativePath)) {
                                html = html.replace(relativePath, "\"$star")
                            }
                            if (hideAuth) {
                                // Keeps only the text after the last SPANNED_TO_HTML_LINE_BREAK
                                // and puts one break back in front. If the break is absent,
                                // substringAfterLast returns the whole string, so all of the html
                                // is kept.
                                html = SPANNED_TO_HTML_LINE_BREAK + html.substringAfterLast(SPANNED_TO_HTML_LINE_BREAK)
                                // The remaining text is shown bold and italic behind an asterisk,
                                // followed by a line break and a non-breaking space.
                                html = "<b><i>*$html</i></b><br>&nbsp;"
                                it.updateHtml(html)
                            }
                            response.entries
                        }

                        // A missing response or missing entries resumes with success(null), not a
                        // failure.
                        continuation.resumeWith(Result.success(privacy))
                    } else {
                        continuation.resumeWith(Result.failure(e))
                    }
                }
            })
        }

        suspend fun getPrivacyPolicy(hideAuth: Boolean, callback: (privacyPolicy: PrivacyPolicy?) -> Unit) {
            val privacy = getPrivacyPolicy(hideAuth)
            callback(privacy)
        }

        suspend fun getWelraRiaCategories(): List<WelraRiaCategory>? = suspendCancellableCoroutine { continuation ->
            WelraRiaCategoryCallback(continuation).enqueue()
        }

        suspend fun getMallCarParkAvailabilityData(mallCode: String): LSCMSMTRMallCarParkAvailabilityResponse? = suspendCancellableCoroutine { continuation ->
            MallCarParkAvailabilityCallback(continuation).enqueue(mallCode)
        }

        suspend fun getMallCarParkAvailability(): MallCarParkResponse.Entry.CarPark? = suspendCancellableCoroutine { continuation ->
            MallCarParkCallback(continuation).enqueue()
        }

        suspend fun fetchCarparkList(): LSCMSMTRMallResponse? = suspendCancellableCoroutine { continuation ->
            MallListCallback(continuation).enqueue()
        }

        suspend fun fetchSmartMallFunctionList(): List<LSCMSSmartMallFunctionResponse.Entry>? = suspendCancellableCoroutine { continuation ->
            SmartMallFunctionCallback(continuation).enqueue()
        }

        suspend fun fetchMallFacilityList(): List<MallFacility>? = suspendCancellableCoroutine { continuation ->
            MallFacilityCallback(continuation).enqueue()
        }

        suspend fun fetchMyTicketBannerList(): List<MyTicketBannerResponse.Entry>? = suspendCancellableCoroutine { continuation ->
            MyTicketBannerCallback(continuation).enqueue()
        }

        suspend fun fetchMemberCardSkinResource(): List<MemberCardSkinResponse.Entry>? = suspendCancellableCoroutine { continuation ->
            MemberCardSkinCallback(continuation).enqueue()
        }

        suspend fun fetchMobilitySetting(): MobilitySetting? = suspendCancellableCoroutine { continuation ->
            MobilitySettingCallback(continuation).enqueue()
        }

        suspend fun fetchMallMerchantOfferList(): List<LSCMSMTRMallMerchantOfferResponse.Entry>? = suspendCancellableCoroutine { continuation ->
            MallMerchantOfferCallback(continuation).enqueue()
        }

        suspend fun fetchOvernightBanners(): List<overnightBannerResponse.overnightBanner>? = suspendCancellableCoroutine { continuation ->
            OvernightBannerCallback(continuation).enqueue()
        }

        suspend fun fetchPointsMultiplier(): List<PointsMultiplerResponse.PointsMultiplier>? = suspendCancellableCoroutine { continuation ->
            PointsMultiplierCallback(continuation).enqueue()
        }

        suspend fun fetchNewsFeedGroupResource(): List<NewsFeedGroupResponse.Entry>? = suspendCancellableCoroutine { continuation ->
            NewsFeedGroupCallback(continuation).enqueue()
        }

        suspend fun getShops(category: String): MutableList<JsonObject>? = suspendCancellableCoroutine { continuation ->
            val resultLiveData = ResultLiveData()
            // observeForever needs no lifecycle owner. ResourceWaitObserver detaches itself once a
            // result with data arrives. The observer is attached before the request starts.
            resultLiveData.observeForever(ResourceWaitObserver(resultLiveData, continuation))
            LSCMSPagingManager.getData(resultLiveData, SinglePageFunction(category))
        }

        suspend fun getShops(type: String, code: String): MutableList<JsonObject>? = suspendCancellableCoroutine { continuation ->
            val resultLiveData = ResultLiveData()
            resultLiveData.observeForever(ResourceWaitObserver(resultLiveData, continuation))
            LSCMSPagingManager.getData(resultLiveData, TwoKeyPageFunction(type, code))
        }


        /**
         * Each callback follows one rule: a non-null exception resumes with failure, otherwise it
         * resumes with the entries, which may be null.
         */
        private class OutageCallback(private val continuation: CancellableContinuation<List<Outage>?>) : (OutageResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: OutageResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // The entries are stored before resuming, so the caller sees them stored once
                    // getOutages returns.
                    storeListFor(response?.entries)
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class PointsMultiplierCallback(private val continuation: CancellableContinuation<List<PointsMultiplerResponse.PointsMultiplier>?>) : (PointsMultiplerResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: PointsMultiplerResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class OvernightBannerCallback(private val continuation: CancellableContinuation<List<overnightBannerResponse.overnightBanner>?>) : (overnightBannerResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: overnightBannerResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // Unlike the other callbacks, a missing entry list is returned as an empty
                    // list, so callers never get null on success.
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
                    continuation.resumeWith(Result.success(response?.entry))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MemberCardSkinCallback(private val continuation: CancellableContinuation<List<MemberCardSkinResponse.Entry>?>) : (MemberCardSkinResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: MemberCardSkinResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class NewsFeedGroupCallback(private val continuation: CancellableContinuation<List<NewsFeedGroupResponse.Entry>?>) : (NewsFeedGroupResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: NewsFeedGroupResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MyTicketBannerCallback(private val continuation: CancellableContinuation<List<MyTicketBannerResponse.Entry>?>) : (MyTicketBannerResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: MyTicketBannerResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MallFacilityCallback(private val continuation: CancellableContinuation<List<MallFacility>?>) : (LSCMSMTRMallFacilityResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSMTRMallFacilityResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MallMerchantOfferCallback(private val continuation: CancellableContinuation<List<LSCMSMTRMallMerchantOfferResponse.Entry>?>) : (LSCMSMTRMallMerchantOfferResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSMTRMallMerchantOfferResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    continuation.resumeWith(Result.success(response?.entries))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class SmartMallFunctionCallback(private val continuation: CancellableContinuation<List<LSCMSSmartMallFunctionResponse.Entry>?>) : (LSCMSSmartMallFunctionResponse?, java.lang.Exception?) -> Unit {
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
                        // A null or empty entry list is not stored, but the response is still
                        // returned to the caller.
                        if (response.entries?.isNotEmpty() == true) {
                            storeMallResponseFor(it)
                        }
                    }
                    continuation.resumeWith(Result.success(response))
                } else {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }

        private class MallCarParkCallback(private val continuation: CancellableContinuation<MallCarParkResponse.Entry.CarPark?>) : (LSCMSMTRMallCarParkResponse?, java.lang.Exception?) -> Unit {
            override fun invoke(response: LSCMSMTRMallCarParkResponse?, e: java.lang.Exception?) {
                if (e == null) {
                    // The car park info is synced before the caller resumes. On a null response,
                    // both the sync and the returned entries are skipped.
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
         * Requests one page of station shops for the category. pageNo is supplied by
         * LSCMSPagingManager.
         */
        private class SinglePageFunction(val category: String) : LSCMSPagingManager.GetPageFunction {
            override fun getPage(manager: CmsApi, pageNo: Int): ResultLiveData {
                return manager.getStationShops(category, pageNo)
            }
        }

        /**
         * key1 and key2 are passed to getMtrMallShopsByLocation in that order, matching
         * getShops(type, code).
         */
        private class TwoKeyPageFunction(val key1: String, val key2: String) : LSCMSPagingManager.GetPageFunction {
            override fun getPage(manager: CmsApi, pageNo: Int): ResultLiveData {
                return manager.getMtrMallShopsByLocation(key1, key2, pageNo)
            }
        }

        private class ResourceWaitObserver(private val liveData: ResourceLiveData, private val continuation: CancellableContinuation<MutableList<JsonObject>?>) : Observer<Resource> {
            override fun onChanged(t: Resource) {
                // Only an emission with non-null data ends the wait. Every other emission is
                // ignored, whatever its status, and the observer stays attached.
                if (t.data == null) {
                    return
                }

                // The observer is removed before resuming, so a later emission cannot resume the
                // same continuation a second time. A second resume would throw.
                liveData.removeObserver(this)

                if (t.status == Resource.Status.SUCCESS) {
                    continuation.resumeWith(Result.success(t.data))
                } else {
                    // The original throwable is used when present. Otherwise the error message is
                    // wrapped in an IllegalStateException, so the caller always receives a failure
                    // with an exception.
                    t.error?.let {
                        continuation.resumeWith(Result.failure(it))
                    } ?: continuation.resumeWith(Result.failure(IllegalStateException(t.errorMessage)))
                }
            }
        }

    }

}
