/*
 * A Gson-mapped promotion record that answers placement questions (station, mall car park,
 * function type, link config), derives display data such as the cover image and ordered photo
 * URLs, styles an audience tag on a TextView, and opens the matching detail screen. The placement
 * checks all read the nested function object and return false when it, its list or the query is
 * null or empty. CommonHelper's member mode drives both the targeted-campaign tag and the
 * companion's audience filter, so their results depend on that global state at call time. The
 * photo ordering is computed once and kept in a private cached field.
 */
package app.promotion

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.common.view.setBackgroundWithCornerRadius
import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.V3PrivilegePromotionDetailActivity
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import java.io.Serializable

/**
 * Serializable so instances can travel in intents or bundles; contentTypeID has no SerializedName,
 * so Gson maps it by its property name.
 */
data class Promotion(
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("target_audience") var targetAudience: List<String>? = null,
    @SerializedName("registered_user_only") val registeredUserOnly: Boolean = false,
    @SerializedName("hidden_promotion") val hiddenPromotion: Boolean = false,
    @SerializedName("main_category") val mainCategories: List<PromotionCategory>? = null,
    @SerializedName("function") val function: PromotionFunction? = null,
    @SerializedName("photos") val photos: List<PromotionPhoto>? = null,
    @SerializedName("display_order") val displayOrder: Int = 0,
    @SerializedName("promotion_details") val promotionDetails: String? = null,
    @SerializedName("tic") val tnc: String? = null,
    var contentTypeID: String = "",
    @SerializedName("call_to_action") val callToActions: PromotionCallToAction? = null,
    @SerializedName("campaign_reward") val campaignRewards: List<CampaignReward>? = null,
    @SerializedName("campaign") var campaigns: List<Campaign>? = null,
    @SerializedName("link_config") val linkConfigs: List<LinkConfig>? = null,
) : Serializable {

    /**
     * For an HR query with allHRStations set, every station passes except "888", which passes only
     * when includeWTKStation is true. Example: isHR=true, allHRStations=true, stationCode "888",
     * includeWTKStation=false gives false.
     */
    fun canShowInAssignStation(stationCode: String?, isHR: Boolean): Boolean {
        if (stationCode.isNullOrEmpty()) return false

        function?.let { function ->
            if (isHR && function.allHRStations) {
                return if (stationCode == "888") {
                    function.includeWTKStation
                } else {
                    true
                }
            } else if (!isHR && function.allLRStations) {
                return true
            } else {
                // Reached when the all-stations flag for the requested line type is unset,
                // including an HR query where only allLRStations is set; the code is then matched
                // against each stationId.
                function.stations?.let { stations ->
                    if (stations.isEmpty()) return false

                    stations.forEach { station ->
                        if (station.stationId == stationCode) return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Returns true only when some entry in function.mallCarparks has a uid equal to carParkUid.
     */
    fun canShowInMallCarPark(carParkUid: String?): Boolean {
        if (carParkUid.isNullOrEmpty()) return false

        function?.let { function ->
            function.mallCarparks?.let { carParks ->
                if (carParks.isEmpty()) return false

                carParks.forEach { carPark ->
                    if (carPark.uid == carParkUid) return true
                }
            }
        }

        return false
    }

    /**
     * Returns the first LinkConfig whose name equals the given name, or null when none matches.
     */
    fun findLinkConfig(name: String?): LinkConfig? {
        if (name.isNullOrEmpty()) return null

        linkConfigs?.let { linkConfigs ->
            if (linkConfigs.isEmpty()) return null

            linkConfigs.forEach { config ->
                if (config.name == name) return config
            }
        }

        return null
    }

    val category: PromotionCategory? get() = mainCategories?.firstOrNull()

    val coverUrl: String?
        get() {
            // When a campaign reward exists, its imageURL is returned even if null, so the photos
            // are never consulted in that case.
            campaignReward?.let { return it.imageURL }

            sortPhotos?.let { photos ->
                if (photos.isEmpty()) return null
                return photos[0].file?.url
            }

            return null
        }

    /**
     * Returns null when there are no photos, but an empty list when photos exist and all of them
     * lack a non-empty URL.
     */
    val photoUrls: List<String>? get() {
        sortPhotos?.let { photos ->
            if (photos.isEmpty()) return null
            return ArrayList<String>().apply {
                photos.forEach { photo -> photo.file?.url?.takeIf { it.isNotEmpty() }?.let { add(it) } }
            }

        }

        return null
    }

    // Photos sorted by display order, cached after the first lookup
    private var sortPhotos: List<PromotionPhoto>? = null
        get() {
            if (photos.isNullOrEmpty()) return null
            // The sorted list is stored on first access and never recomputed; this holds because
            // photos is a val.
            return field ?: photos.sortedBy { it.displayOrder }.also { field = it }
        }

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
     * True only when the audience list is exactly one entry equal to "member"; ["member",
     * "non_member"] gives false.
     */
    fun isOnlyMember(): Boolean {
        targetAudience?.let { list ->
            return list.size == 1 && list.any { it == "member" }
        }
        return false
    }

    fun setTagStyle(context: Context, textView: TextView): Boolean {
        // The targeted-campaign tag takes precedence over the registered-only tag. The return
        // value reports whether a tag is shown, and the view is hidden when neither applies.
        when {
            isCampaignTargetAudience() -> {
                textView.setVisibleOrGone(true)
                textView.text = context.getString(R.string.v3_promotion_target_audience_tag)
                textView.setTextColor(context.resources.getColor(R.color.white))
                val cornerRadius = context.dpToPx(4)
                textView.setBackgroundWithCornerRadius(
                    solidColor = context.resources.getColor(R.color.v3_color_417FBF),
                    cornerRadius = cornerRadius
                )
                return true
            }
            registeredUserOnly -> {
                textView.setVisibleOrGone(true)
                textView.text = context.getString(R.string.v3_promotion_only_register_tag)
                textView.setTextColor(context.resources.getColor(R.color.v3_color_CB6617))
                val cornerRadius = context.dpToPx(4)
                textView.setBackgroundWithCornerRadius(
                    solidColor = context.resources.getColor(R.color.v3_color_FFE5D2),
                    cornerRadius = cornerRadius
                )
                return true
            }
        }

        textView.setVisibleOrGone(false)
        return false
    }

    fun tryToDetailPage(context: Context) {
        // A non-empty shopLineLiveId routes to the live-stream screen. Otherwise the promotion
        // detail screen is opened with uid under "PrivilegePromotionUID".
        function?.shopLineLiveId.takeIf { !it.isNullOrEmpty() }?.let { id ->
            toShopLineLivePage(context, id)
        } ?: run {
            val intent = Intent(context, V3PrivilegePromotionDetailActivity::class.java)
            intent.putExtra("PrivilegePromotionUID", uid)
            context.startActivity(intent)
        }
    }

    private fun toShopLineLivePage(context: Context, liveStreamId: String?) {
        val intent = Intent(context, ShopLineLiveActivity::class.java)
        intent.putExtra("EXTRA_LIVE_STREAM_ID", liveStreamId)
        context.startActivity(intent)
    }

    val campaign get() = campaigns?.firstOrNull()
    val campaignAudience get() = campaign?.audience
    val campaignReward get() = campaignRewards?.firstOrNull()

    fun isCampaignTargetAudience(): Boolean {
        // True only in member mode when the first campaign's audience is exactly "targeted".
        if (CommonHelper.isMemberMode()) {
            campaigns?.firstOrNull()?.audience?.let { audience ->
                if (audience == "targeted") {
                    return true
                }
            }
        }
        return false
    }

    fun isHeroBanner() = function?.isHeroBanner == true

    companion object {
        // Keeps non-hidden promotions aimed at the current audience, highest display order first
        @JvmStatic
        fun filterPromotion(promotions: List<Promotion>?): List<Promotion> {
            if (promotions == null) return emptyList()

            val isMemberMode = CommonHelper.isMemberMode()

            // The descending sort is stable, so promotions with equal displayOrder keep their
            // input order. A null targetAudience yields a null validAudience, which is excluded.
            // Example: in member mode, a promotion with audience ["non_member"] or with
            // hiddenPromotion=true is dropped.
            return promotions
                .sortedByDescending { it.displayOrder }
                .fold(mutableListOf<Promotion>()) { acc, promo ->
                    acc.also {
                        val validAudience = when (isMemberMode) {
                            true -> promo.targetAudience?.contains("member")
                            false -> promo.targetAudience?.contains("non_member")
                        }

                        (validAudience == true && !promo.hiddenPromotion).let { flag ->
                            if (flag) acc.add(promo)
                        }
                    }
                }
        }
    }
}
