/*
 * Builds the home-screen banner list and publishes it through bannerLiveData. It combines CMS rule
 * banners matched to the member's point balance, a point-expiry banner, an Octopus banner and a
 * badge banner. The init block fetches the CMS rule banners in the background, and start() lets
 * reload() run. reload() computes the rule banners and the badge banner in a coroutine, then
 * publishBanners() assembles the list. Login-state changes reset the per-member cache and the
 * cached banners, and the refreshing flag stops reloads from overlapping. The enable and dismiss
 * flags sit in the companion, so every instance sees the same values.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.binding.checkbox.DateChecks
import app.binding.checkbox.DateFormatUtils
import app.homecards.BannerMessage
import app.network.await.ResourceAwaiter
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeTier
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSCompletedBadgeTier
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.RuleBasedBanner
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.cache.MemberCache
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import com.fenbetec.mtrmobile.v3.utils.ResourceUtils
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class HomeViewModel(private val app: Application) : BaseViewModel() {
    /**
     * A null value means no banners are shown. It starts null and goes back to null on logout or
     * clearBanner(); otherwise it holds a list that may be empty.
     */
    private val bannerLiveData: MutableLiveData<List<BannerMessage>?> = MutableLiveData(null)

    /**
     * Holds the last result of computeRuleBanners(), written by reload() or by the init block once
     * the CMS fetch completes.
     */
    private var ruleBanners: List<BannerMessage>? = null

    /**
     * Cached by buildOctopusBanner() and reused until an Initial or LoggedIn state change sets it
     * back to null.
     */
    private var octopusBanner: BannerMessage? = null

    /**
     * Cached by buildPointBanner() and reused until an Initial or LoggedIn state change sets it
     * back to null.
     */
    private var pointBanner: BannerMessage? = null

    private var badgeBanner: BannerMessage? = null

    /**
     * Comma-joined tier ids from the last non-empty badge response. For example, two tiers give
     * "idA,idB". It is not cleared when a later response is empty.
     */
    private var badgeTierIds: String? = null

    /**
     * Stays null until the fetch in init completes, and until then computeRuleBanners() returns
     * null.
     */
    private var cmsRuleBanners: List<RuleBasedBanner>? = null

    /**
     * Chosen from the login state at construction and rebuilt on Initial or LoggedIn, so check
     * dates are stored per member token.
     */
    private var memberCache: MemberCache? = createMemberCache()

    private var started: Boolean = false

    /**
     * Set while a reload coroutine runs; reload() returns at once while it is true.
     */
    private var refreshing: Boolean = false

    fun getBannerLiveData(): MutableLiveData<List<BannerMessage>?> {
        return bannerLiveData
    }

    fun getBadgeTierIds(): String? {
        return badgeTierIds
    }

    init {
        // If a reload is running, this only refreshes ruleBanners, and that reload's finally step
        // publishes them. Otherwise it calls reload(), which does nothing until start() has been
        // called.
        CoroutineUtils.launchSafely(mainScope) {
            cmsRuleBanners = CmsRepository.fetchLoyaltyRuleBanner()
            if (refreshing) ruleBanners = computeRuleBanners() else reload()
        }
    }

    fun start() {
        started = true
        reload()
    }

    /**
     * Initial and LoggedIn rebuild the cache for the current token and drop the cached point and
     * Octopus banners so they are rebuilt from fresh member data. This resets pointBannerDismissed
     * for every instance, but octopusBannerDismissed stays as it is. LoggedOut only clears the
     * published list and does not reload.
     */
    fun onLoginStateChanged(loginState: LoginState) {
        when (loginState) {
            LoginState.Initial, LoginState.LoggedIn -> {
                memberCache = createMemberCache()
                pointBannerDismissed = false
                pointBanner = null
                octopusBanner = null
                badgeTierIds = null

                reload()
            }

            LoginState.LoggedOut -> {
                bannerLiveData.value = null
            }
        }
    }

    fun enableOctopusBanner() {
        octopusBannerEnabled = true
    }

    fun disableOctopusBanner() {
        octopusBannerEnabled = false
    }

    fun enableRuleBanners() {
        ruleBannersEnabled = true
    }

    fun disableRuleBanners() {
        ruleBannersEnabled = false
    }

    fun dismissPointBanner() {
        pointBannerDismissed = true
    }

    fun dismissOctopusBanner() {
        octopusBannerDismissed = true
    }

    fun clearBanner() {
        bannerLiveData.value = null
    }

    /**
     * For a member, the stored time becomes the check date that loadBadgeBanner() sends with its
     * next request. For a non-member, the stored flag stops the non-member badge banner from being
     * built again.
     */
    fun saveCheckTime() {
        if (CommonHelper.isLoggedIn()) {
            memberCache?.saveHomepageBadgeCheckTime(Calendar.getInstance().timeInMillis)
        } else {
            memberCache?.saveNoMemberBadgeChecked(isChecked = true)
        }
    }

    /**
     * A banner whose stored check date is today is left out by filterRuleBanners() and
     * publishBanners().
     */
    fun saveRuleBannerCheckDate(bannerUid: String?) {
        if (bannerUid != null) {
            memberCache?.saveRuleBasedBannerCheckDate(date = Calendar.getInstance().time, uid = bannerUid)
        }
    }

    /**
     * Each call computes the rule banners and then awaits the badge banner, one after the other.
     * The onFinally callback clears refreshing and publishes the list, even when the block fails.
     */
    private fun reload() {
        if (refreshing) return
        if (!started) return
        refreshing = true

        CoroutineUtils.launchSafely(mainScope, onFinally = {
            refreshing = false
            publishBanners()
        }, block = {
            ruleBanners = computeRuleBanners()

            badgeBanner = loadBadgeBanner()
        })

    }

    /**
     * Any exception while filtering gives null, and the rule banners are then left out of the
     * published list.
     */
    private fun computeRuleBanners(): List<BannerMessage>? {
        if (!CommonHelper.isZalveLorEnabled()) return null
        if (!ruleBannersEnabled) return null
        if (LoginStateManager.isInitialState) return null

        return try {
            val cmsBanners = getCmsRuleBanners() ?: return null
            filterRuleBanners(cmsBanners)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * In the Initial state, a non-member banner is built only when the cache reports false for the
     * non-member check; a null answer gives no banner. For a member, the request asks for tiers
     * completed since the last saved check time.
     */
    private suspend fun loadBadgeBanner(): BannerMessage? {
        if (!isBadgeEnabled()) return null
        if (!CommonHelper.isZalveLorEnabled()) return null

        if (LoginStateManager.isInitialState) {
            return if (memberCache?.getNoMemberBadgeChecked() == false) buildNonMemberBanner() else null
        }
        // LoggedOut is the member fetch after a login (LsSessionManager): the member number comes with LoggedIn,
        // whose reload asks.
        if (LoginStateManager.isLoggedOut) return null

        // A value of 0 means no check time was saved, so the fixed early default date is used
        // instead.
        val homepageBadgeCheckTime = memberCache?.getHomepageBadgeCheckTime() ?: 0L
        val checkDate: Date? = if (homepageBadgeCheckTime != 0L) {
            Date(homepageBadgeCheckTime)
        } else {
            defaultCheckDate()
        }

        return try {
            // A null check date or member token makes the !! throw inside the try, so this method
            // returns null.
            val badgeTierResp: LSCompletedBadgeTier? =
                    ResourceAwaiter.awaitResult(checkDate!!, CommonHelper.getMemberToken()!!) as LSCompletedBadgeTier?

            if (badgeTierResp?.competedTiers.isNullOrEmpty()) return null

            badgeTierIds = joinTierIds(badgeTierResp?.competedTiers)

            buildBadgeBanner(badgeTierResp?.competedTiers?.size ?: 0)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A parse failure logs the error and returns null, which makes the badge request fail and
     * gives no badge banner.
     */
    private fun defaultCheckDate(): Date? {
        return try {
            DateFormatUtils.dateTimeSecondsFormat.parse("1900-01-01 00:00:00")
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    private fun joinTierIds(tiers: List<LSBadgeTier>?): String? {
        return if (tiers.isNullOrEmpty()) null else tiers.map { it.tierId }.joinToString(",")
    }

    /**
     * The banners are added in a fixed order: rule banners, then point, then Octopus, then badge.
     * Rule banners are checked against today's dates again here, so a banner checked after it was
     * computed is dropped on the next publish.
     */
    private fun publishBanners() {

        val list = mutableListOf<BannerMessage>()

        val pointBanner = buildPointBanner()
        val octopusBanner = buildOctopusBanner()

        ruleBanners?.also {
            if (it.isNotEmpty() && CommonHelper.isLoggedIn()) {

                // Skip banners that were already checked today
                list.addAll(it.filter { b ->
                    val checkDate = memberCache?.getRuleBasedBannerCheckDate(b.url!!)
                    if (checkDate != null) !DateChecks.isToday(checkDate) else true
                })
            }
        }

        if (pointBanner != null) {
            list.add(pointBanner)
        }

        if (octopusBanner != null) {
            list.add(octopusBanner)
        }

        if (badgeBanner != null) {
            list.add(badgeBanner!!)
        }

        // An empty list is still published, and that differs from null.
        bannerLiveData.value = list
    }

    /**
     * When both balances are non-zero, the expiry dates are used only if now lies within
     * pointSince..pointExpiry. When only the face balance is non-zero, they are used directly. The
     * banner then shows only from lastDay through burnPointExpiry. For example, a period of 7
     * opens the window at midnight six days before the burn expiry day.
     */
    private fun buildPointBanner(): BannerMessage? {
        if (!CommonHelper.isLoggedIn()) return null
        if (CommonHelper.getMemberHeaderResponse() == null) return null
        if (pointBannerDismissed) return null

        if (pointBanner != null) return pointBanner

        val response = CommonHelper.getMemberHeaderResponse()!!

        val facePointBalance = response.pointBalance?.toDoubleOrNull() ?: 0.0
        val nextPointBalance = response.nextPointBalance?.toDoubleOrNull() ?: 0.0
        var pointExpiry: Date? = null
        var burnPointExpiry: Date? = null

        if (facePointBalance != 0.0 && nextPointBalance != 0.0) {

            // Date is Comparable, so this builds a ClosedRange whose contains() includes both
            // ends.
            val dateRange = response.pointSince..response.pointExpiry!!

            if (dateRange.contains(Calendar.getInstance().time)) {
                pointExpiry = response.pointExpiry
                burnPointExpiry = response.burnPointExpiry
            }

        } else if (facePointBalance != 0.0) {

            pointExpiry = response.pointExpiry
            burnPointExpiry = response.burnPointExpiry
        }

        if (pointExpiry == null || burnPointExpiry == null) return null

        val lastDay = calcBurnExpiryDate(burnPointExpiry)

        val current = Calendar.getInstance().time

        // lastDay is null when the expiry period is missing or 0, and then no point banner is
        // shown.
        if (lastDay == null || current.before(lastDay) || current.after(burnPointExpiry)) return null

        pointBanner = BannerMessage.mtrPointMessage(
                String.format(
                        ResourceUtils.getString(app, R.string.ls_point_expire_tip),
                        DateFormatUtils.slashDateFormat.format(pointExpiry),
                        DateFormatUtils.slashDateFormat.format(burnPointExpiry)
                )
        )

        return pointBanner
    }

    /**
     * The banner needs a member response, no dismissal, the companion flag enabled, and
     * isUpdateOctopusNo other than 1.
     */
    private fun buildOctopusBanner(): BannerMessage? {
        if (!CommonHelper.isLoggedIn()) return null
        if (CommonHelper.getMemberHeaderResponse() == null) return null
        if (octopusBannerDismissed) return null
        if (!octopusBannerEnabled) return null

        if (octopusBanner != null) return octopusBanner

        val response = CommonHelper.getMemberHeaderResponse()!!

        if (response.isUpdateOctopusNo == 1) return null
        val message = ResourceUtils.getString(app, R.string.v3_loyalty_home_octopus_banner_msg)
        octopusBanner = BannerMessage.octopusMessage(message)
        return octopusBanner
    }

    /**
     * Returns null rather than an empty list when there are no CMS banners. A banner is kept only
     * if its balance range matches and it has not been checked today.
     */
    private fun filterRuleBanners(cmsBanners: List<RuleBasedBanner>): List<BannerMessage>? {
        if (!CommonHelper.isLoggedIn()) return null
        if (CommonHelper.getMemberHeaderResponse() == null) return null
        if (!ruleBannersEnabled) return null

        if (cmsBanners.isEmpty()) return null

        val response = CommonHelper.getMemberHeaderResponse()!!
        val pointBalance = response.pointBalance?.toDoubleOrNull() ?: 0.0

        val list = mutableListOf<BannerMessage>()

        for (cmsBanner in cmsBanners) {
            val b = buildRuleBanner(cmsBanner, pointBalance) ?: continue

            val checkDate = memberCache?.getRuleBasedBannerCheckDate(b.url!!)

            if (checkDate != null) {
                if (!DateChecks.isToday(checkDate)) {
                    list.add(b)
                }
            } else {
                list.add(b)
            }
        }

        return list
    }

    /**
     * Both range ends are inclusive. For example, with from 100 and to 500, a balance of 500 shows
     * the banner and 501 does not.
     */
    private fun buildRuleBanner(cmsBanner: RuleBasedBanner, pointBalance: Double): BannerMessage? {
        if (cmsBanner.range == null) return null
        if (cmsBanner.message == null) return null
        if (cmsBanner.range.from == null || cmsBanner.range.to == null) return null

        val range = cmsBanner.range
        val from = range.from!!
        val to = range.to!!

        // Only show the banner when the point balance lies within the banner's range
        if (!(pointBalance <= to && from <= pointBalance)) return null

        return BannerMessage.linkMessage(cmsBanner.message.orEmpty(), cmsBanner.uid, cmsBanner.linkConfig)
    }

    /**
     * The English config message is used when isHrStationEnabled() is true, and the Chinese one
     * otherwise. If that message is blank, the string resource is formatted with the literal
     * "<number>" in its slot. Either way, "<number>" is then replaced by the tier count, so 3
     * completed tiers give "3".
     */
    private fun buildBadgeBanner(tierSz: Int): BannerMessage {
        val config = LSMobileConfigManager.getInstance()

        val badgeMessage: String? = when (CommonHelper.isHrStationEnabled()) {
            true -> {
                config.getMobileConfig(LSMobileConfigManager.ConfigType.BADGE_BANNER_MSG_EN)
            }

            else -> {
                config.getMobileConfig(LSMobileConfigManager.ConfigType.BADGE_BANNER_MSG_ZH)
            }
        }

        val replace = if (badgeMessage.isNullOrBlank()) {
            String.format(
                ResourceUtils.getString(app, R.string.v3_homepage_badge_banner_msg), "<number>"
            )
        } else {
            badgeMessage
        }

        val msg = replace.replace("<number>", tierSz.toString())

        return BannerMessage.badgeMessage(msg)
    }

    private fun buildNonMemberBanner(): BannerMessage {
        return BannerMessage.badgeMessage(ResourceUtils.getString(app, R.string.ls_badge_banner_non_member_message))
    }

    // Start of the day that lies (expiry period - 1) days before the burn point expiry
    private fun calcBurnExpiryDate(burnPointExpiry: Date): Date? {
        // A missing or non-numeric config value becomes 0, and 0 returns null, which suppresses
        // the point banner.
        val expiryPeriod = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.BURN_POINT_EXPIRY_PERIOD)?.toIntOrNull() ?: 0
        if (expiryPeriod == 0) return null

        try {
            val lastDay: Calendar = Calendar.getInstance()
            lastDay.time = burnPointExpiry
            lastDay[Calendar.HOUR_OF_DAY] = 0
            lastDay[Calendar.MINUTE] = 0
            lastDay[Calendar.SECOND] = 0
            lastDay[Calendar.MILLISECOND] = 0

            // Moving back (period - 1) days makes the window span exactly period calendar days. A
            // period of 1 gives midnight of the burn expiry day itself, and 3 gives midnight two
            // days earlier.
            lastDay.add(Calendar.DAY_OF_MONTH, -(expiryPeriod - 1))
            return lastDay.time
        } catch (e: Exception) {
            return null
        }
    }

    private fun isBadgeEnabled(): Boolean {
        val config = LSMobileConfigManager.getInstance()

        // Badges are enabled only when ENABLE_BADGE is exactly "1" and DISABLE_CONTENT_SERVICE is
        // anything other than "1".
        return ("1" == config.getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_BADGE) && "1" != config.getMobileConfig(
            LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE
        ))
    }

    private fun createMemberCache(): MemberCache {
        return if (CommonHelper.isLoggedIn()) {
            // A logged-in state with a null token falls back to an empty string as the cache key.
            MemberCache.of(CommonHelper.getMemberToken() ?: "")
        } else {
            MemberCache.noMember()
        }
    }

    private fun getCmsRuleBanners(): List<RuleBasedBanner>? {
        return cmsRuleBanners
    }

    /**
     * These flags are static, so they persist across HomeViewModel instances for the life of the
     * process. Rule and Octopus banners start disabled until the enable methods are called.
     */
    companion object {

        // Shared by all instances
        private var pointBannerDismissed: Boolean = false

        private var octopusBannerDismissed: Boolean = false

        private var octopusBannerEnabled: Boolean = false

        private var ruleBannersEnabled: Boolean = false
    }

}
