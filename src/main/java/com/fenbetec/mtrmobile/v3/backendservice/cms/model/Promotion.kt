/*
 * Promotion is a Gson-mapped, Serializable CMS promotion whose derived properties take the first
 * item of its category, campaign and reward lists and read photos in display order. Matching
 * methods check it against station codes, car park uids, function types and link config names.
 * setTagStyle and tryToDetailPage turn it into UI: a styled badge, or a launch of either the
 * live-stream screen or the detail screen. The companion's filterPromotion drops hidden promotions
 * and those not aimed at the current membership status, ordering the rest by displayOrder
 * descending.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.V3PrivilegePromotionDetailActivity
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.setVisible
import app.common.view.setBackgroundWithCornerRadius
import java.io.Serializable

/**
 * contentTypeID has no SerializedName, so Gson maps it by its field name.
 */
data class Promotion(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("target_audience")
    var targetAudience: List<String>? = null,
    @SerializedName("registered_user_only")
    val registeredUserOnly: Boolean = false,
    @SerializedName("hidden_promotion")
    val hiddenPromotion: Boolean = false,
    @SerializedName("main_category")
    val mainCategories: List<PromotionCategory>? = null,
    @SerializedName("sub_category")
    val subCategories: List<PromotionSubCategory>? = null,
    @SerializedName("function")
    val function: PromotionFunction? = null,
    @SerializedName("photos")
    val photos: List<PromotionPhoto>? = null,
    @SerializedName("display_order")
    val displayOrder: Int = 0,
    @SerializedName("promotion_details")
    val promotionDetails: String? = null,
    @SerializedName("tic")
    val tnc: String? = null,

    var contentTypeID: String = "",
    @SerializedName("call_to_action")
    val callToActions: PromotionCallToAction? = null,
    @SerializedName("campaign_reward")
    val campaignRewards: List<CampaignReward>? = null,
    @SerializedName("campaign")
    var campaigns: List<Campaign>? = null,
    @SerializedName("link_config")
    val linkConfigs: List<LinkConfig>? = null,
) : Serializable {
    /**
     * Holds the sorted photo list after the first read of sortedPhotos; because photos is a val,
     * the cached order stays consistent with it.
     */
    private var sortPhotos: List<PromotionPhoto>? = null

    // Photos sorted by display order, cached after the first lookup
    private val sortedPhotos: List<PromotionPhoto>?
        get() {
            // Null or empty photos give null and leave the cache untouched.
            if (photos.isNullOrEmpty()) {
                return null
            } else {
                sortPhotos?.let {
                    return it
                }
                // sortedBy is stable, so photos with equal displayOrder keep their input order;
                // orders 3, 1, 2 come out as 1, 2, 3.
                val result = photos.sortedBy { it.displayOrder}
                sortPhotos = result
                return result
            }
        }

    fun isHeroBanner(): Boolean {
        return function?.isHeroBanner == true
    }

    val category: PromotionCategory?
        get() {
            return mainCategories?.firstOrNull()
        }

    val coverUrl: String?
        get() {
            // When a campaign reward exists its imageURL is returned even if that is null; photos
            // are used only when there is no reward.
            return if (campaignReward != null) campaignReward?.imageURL else sortedPhotos?.takeIf { it.isNotEmpty() }?.first()?.file?.url
        }

    val photoUrls: List<String>?
        get() {
            // Photos whose file or url is null or empty are skipped, so a non-empty photo list can
            // still yield an empty result rather than null.
            sortedPhotos?.takeIf { it.isNotEmpty() }?.let { list ->
                val result = mutableListOf<String>()
                list.forEach { item ->
                    item.file?.url?.let {
                        if (it.isNotEmpty()) {
                            result.add(it)
                        }
                    }
                }
                return result
            }
            return null
        }

    val subCategory:List<PromotionSubCategory>?
        get() {
            // An empty list is reported as null, the same as a missing one.
            return subCategories.takeIf { !it.isNullOrEmpty() }
        }

    val campaignAudience: String?
        get() {
            return campaign?.audience
        }

    val campaign:Campaign?
        get() {
           return campaigns?.firstOrNull()
        }

    val campaignReward:CampaignReward?
        get(){
           return campaignRewards?.firstOrNull()
        }

    val isOnlyNonMember: Boolean
        get() {
            // True only for exactly one entry, "non_member"; a list of "non_member" and "member"
            // gives false.
            return targetAudience.isNullOrEmpty().not() && targetAudience!!.size == 1 && targetAudience!!.contains("non_member")
        }
    val isOnlyMember: Boolean
        get() {
            return targetAudience.isNullOrEmpty().not() && targetAudience!!.size == 1 && targetAudience!!.contains("member")
        }

    val isContainsNonMember: Boolean
        get() {
            // Unlike isOnlyNonMember, any list containing "non_member" counts.
            return targetAudience?.contains("non_member") == true
        }

    val isCampaignTargetAudience: Boolean
        get() {

            // Non-members always get false; for members it is true only when the first campaign's
            // audience is "targeted", so a missing campaign gives false.
            if (CommonHelper.isMember()) {
                campaignAudience.let {
                    return it == "targeted"
                }
            }else{
                return false
            }
        }


    /**
     * Needs an exact string match against one of the function's types; a null or empty type, a
     * missing function or empty types give false.
     */
    fun inFunctionType(type: String?): Boolean {
        if (type.isNullOrEmpty()) return false

        function?.let { function ->
            function.functionType?.let { types ->
                if (types.isEmpty()) return false

                types.forEach { t ->
                    if (type == t) return true
                }
            }
        }

        return false
    }

    /**
     * isHR chooses between the heavy-rail and light-rail blanket flags; when the matching flag is
     * off, the explicit station list decides. With isHR true, allHRStations true and
     * includeWTKStation false, "888" gives false and any other code gives true.
     */
    fun canShowInAssignStation(stationCode: String?, isHR: Boolean): Boolean {
        if (stationCode.isNullOrEmpty()) return false

        function ?: return false
        // Station "888" is only shown when the WTK station is included
        if (isHR && function.allHRStations) return stationCode != "888" || function.includeWTKStation
        if (isHR.not() && function.allLRStations) return true

        // Station entries are matched on stationId against the given code.
        if (!function.stations.isNullOrEmpty() && function.stations.find { it ->
                it.stationId == stationCode
            } != null)
            return true

        return false
    }

    fun canShowInMallCarPark(carParkUid: String?): Boolean {
        if (carParkUid.isNullOrEmpty()) return false

        function ?: return false

        // Only the explicit car park list is consulted, matched on uid; there is no blanket flag
        // here.
        if (!function.mallCarparks.isNullOrEmpty() && function.mallCarparks.find { it ->
                it.uid == carParkUid
            } != null
        )
            return true

        return false

    }

    /**
     * Returns the first config whose name equals the given one; a null or empty name gives null.
     */
    fun findLinkConfig(name:String?):LinkConfig?{
        if(name.isNullOrEmpty())return null
        linkConfigs?.takeIf { it.isNotEmpty() }?.forEach { linkConfig ->
            if(linkConfig.name==name){
                return linkConfig
            }
        }
        return null
    }

    private fun toShopLineLivePage(context: Context, liveId: String){
        val intent = Intent(context, ShopLineLiveActivity::class.java)
        // ShopLineLiveActivity reads the live stream id from this extra key.
        intent.putExtra("EXTRA_LIVE_STREAM_ID", liveId)
        context.startActivity(intent)
    }

    fun setTagStyle(context: Context, textView:TextView):Boolean{
        // The targeted-campaign tag takes precedence over the registered-only tag; the return
        // value tells the caller whether the badge is shown.
        return if(isCampaignTargetAudience){

            textView.setVisible(true)
            textView.text = context.getString(R.string.v3_promotion_target_audience_tag)
            textView.setTextColor(context.resources.getColor(R.color.white))
            // Both badge styles use a 4dp corner radius converted to pixels.
            val defaultRadius = context.dpToPx(4)
            textView.setBackgroundWithCornerRadius(context.resources.getColor(R.color.v3_color_417FBF), cornerRadius = defaultRadius)
            true

        }else if(registeredUserOnly){

            textView.setVisible(true)
            textView.text = context.getString(R.string.v3_promotion_only_register_tag)
            textView.setTextColor(context.resources.getColor(R.color.v3_color_CB6617))
            val defaultRadius = context.dpToPx(4)
            textView.setBackgroundWithCornerRadius(context.resources.getColor(R.color.v3_color_FFE5D2), cornerRadius = defaultRadius)
            true

        }else{
            // The view is hidden when neither tag applies, so a reused view does not keep a
            // previous badge.
            textView.setVisible(false)
            false
        }
    }

    fun tryToDetailPage(context: Context, entryPoint: String?){
        // A non-empty live id sends the user to the live-stream screen and skips the detail page
        // entirely.
        this.function?.shopLineLiveId.takeIf { !it.isNullOrEmpty() }?.let {
            toShopLineLivePage(context, it)
            return
        }
        val intent = Intent(context, V3PrivilegePromotionDetailActivity::class.java)
        // The detail screen reads these keys to know the origin, the promotion uid and the entry
        // point.
        intent.putExtra("comeFromPromotionList", true)
        intent.putExtra("PrivilegePromotionUID", uid)
        intent.putExtra("PromotionDetailEntryPoint", entryPoint)
        context.startActivity(intent)
    }

    companion object{
        @JvmStatic
        fun filterPromotion(promotions: List<Promotion>?): List<Promotion> {
            if(promotions == null) return emptyList()
            // Membership is read once, so every promotion in this call is judged against the same
            // status.
            val isMember = CommonHelper.isMember()

            // Higher displayOrder comes first; orders 5, 10, 1 become 10, 5, 1.
            val resultList = promotions.sortedByDescending { it.displayOrder }
            val result = mutableListOf<Promotion>()

            resultList.forEach {

                // A null targetAudience yields false, so such promotions are always excluded.
                val isTargetMatch = (if (isMember) {
                    it.targetAudience?.contains("member")
                }else{
                    it.targetAudience?.contains("non_member")
                } ?: false)


                if(it.hiddenPromotion.not() && isTargetMatch){
                    result.add(it)
                }
            }
            return result
        }
    }
}
