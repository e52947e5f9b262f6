package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CmsRepository {
    companion object {
        /**
         * Chains two calls on one continuation. Errors resume it here, otherwise the filter
         * callback resumes it.
         */
        private class PromotionIdsCallback(
                private val continuation: CancellableContinuation<List<Promotion>>,
                private val keyword: String
        ) :
                (List<String>, Exception?) -> Unit {
            override fun invoke(uuid: List<String>, error: Exception?) {
                if (error != null) {
                    continuation.resumeWithException(error)
                } else {
                    // call the next API to get the filtered promotions
                    fetchListFor(uuid, PromotionFilterCallback(continuation, keyword))
                }
            }
        }

        private class PromotionFilterCallback(
                private val continuation: CancellableContinuation<List<Promotion>>,
                private val keyword: String
        ) : (List<Promotion>?, Exception?) -> Unit {
            /**
             * Keeps only promotions from filterPromotion whose function type matches keyword.
             */
            override fun invoke(res: List<Promotion>?, error: Exception?) {
                if (error != null) {
                    continuation.resumeWithException(error)
                } else {
                    val filteredPromotions = Promotion.filterPromotion(res).filter {
                        it.inFunctionType(keyword)
                    }
                    continuation.resume(filteredPromotions)
                }
            }
        }

        /**
         * Like PromotionFilterCallback, but a null list resumes with an empty list instead of
         * going to filterPromotion.
         */
        private class NonCampaignPromotionCallback(
                private val continuation: CancellableContinuation<List<Promotion>>,
                private val keyword: String
        ) : (List<Promotion>?, Exception?) -> Unit {
            override fun invoke(promotion: List<Promotion>?, error: Exception?) {
                if (error != null) {
                    continuation.resumeWithException(error)
                } else if (promotion == null) {
                    continuation.resume(listOf())
                } else {

                    // Keeps keyword matches that have no campaign attached.
                    val result =
                            Promotion.filterPromotion(promotion).filter {
                                it.inFunctionType(keyword)
                            }.filter { it.campaign == null }


                    continuation.resume(result)
                }
            }

        }
    }
}
