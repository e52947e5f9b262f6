/*
 * Builds the list of banners for the home tab and publishes it through bannerMessages.
 * obtainBannerMessages starts a coroutine that fetches the rule-based and new-badge banners over
 * the network. updateBanners then combines them with point and Octopus banners built locally from
 * the member header, in the order rule-based, point, Octopus, badge. Enable, dismiss and shown
 * flags live in the companion object, so every instance shares them, while cached banners and the
 * MemberCache belong to one instance. onLoginStateChanged rebuilds that cache and clears
 * per-member state before refetching, and the mark methods record check times that later builds
 * read to skip banners.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import androidx.lifecycle.viewModelScope
import android.app.Application
import androidx.lifecycle.MutableLiveData
import badge.BadgeTierFetcher
import app.format.DateFormatter
import app.format.TodayChecker
import app.homepage.card.BannerMessage
import app.promotion.RuleBasedBanner
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeTier
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.cache.MemberCache
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Banner messages shown on the home tab: rule-based, point, Octopus Card and Badges,
 * published in that order.
 */
class BannerMessageViewModel(private val app: Application) : EventViewModel() {

    /* --- Properties --- */

    val bannerMessages = MutableLiveData<List<BannerMessage>?>(null)

    /** The link configuration for the associated rule-based banner. */
    var linkConfig: LinkConfig? = null
        /**
         * Written only by matchRuleBasedBanner when a banner's range matches; when nothing matches
         * it keeps whatever value it had before.
         */
        private set

    /**
     * Comma-separated IDs of the newly completed badge tiers, set by [obtainNewBadges].
     */
    var newBadgeTierIds: String? = null
        /**
         * Cleared to null by onLoginStateChanged for the LoggedIn and Unknown states.
         */
        private set

    /* --- Private Variables --- */

    private var pointBanner: BannerMessage? = null
    private var octopusBanner: BannerMessage? = null
    private var ruleBasedBanner: BannerMessage? = null
    private var newBadgeBanner: BannerMessage? = null

    /**
     * Rebuilt on login changes so that check dates and flags are read from the cache of the
     * current member, or from the non-member cache.
     */
    private var memberCache: MemberCache? = createMemberCache()

    /* --- Member Banner Flags --- */

    companion object {
        // Companion fields are shared by all instances of this view model; onLoginStateChanged
        // resets the point and badge dismissals but not octopusDismissed.
        private var pointBannerDismissed = false
        private var badgesDismissed = false
        private var octopusDismissed = false

        // The enabled flags change only through the control functions; ruleBasedShown is set by
        // markRuleBasedChecked and from then on stops matchRuleBasedBanners.
        private var octopusEnabled = false
        private var ruleBasedEnabled = false
        private var ruleBasedShown = false
    }

    /* --- Private Functions --- */

    private fun createMemberCache(): MemberCache {
        // A member-keyed cache when logged in, otherwise the shared non-member cache; a null token
        // falls back to an empty string.
        return if (CommonHelper.isLoggedIn())
            MemberCache.of(CommonHelper.getMemberToken() ?: "")
        else
            MemberCache.noMember()
    }

    /**
     * Returns [pointExpiry] at 00:00:00, moved back by (BURN_POINT_EXPIRY_PERIOD - 1) days.
     *
     * @return The created date, or null if the period is not set.
     */
    private fun calculateBurnDate(pointExpiry: Date): Date? {
        // A missing or non-numeric config value becomes 0, which is treated as "no burn period",
        // so no burn date and no point banner.
        val parsedExpiryPeriod =
            LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.BURN_POINT_EXPIRY_PERIOD).toIntOrNull() ?: 0

        if (parsedExpiryPeriod != 0) {
            try {
                // Reset the time to 00:00:00
                return Calendar.getInstance().also {
                    it.time = pointExpiry
                    it[Calendar.HOUR_OF_DAY] = 0
                    it[Calendar.MINUTE] = 0
                    it[Calendar.SECOND] = 0
                    it[Calendar.MILLISECOND] = 0
                }.also {
                    // Moves back period minus one days: with a period of 7, an expiry on day D
                    // gives midnight of day D-6, a seven-day window that includes D.
                    it.add(Calendar.DATE, -(parsedExpiryPeriod - 1))
                }.time
            } catch (ex: Exception) {
                return null
            }
        }
        return null
    }

    private fun joinTierIds(badgeTierList: List<LSBadgeTier>): String? {
        val tierIds = mutableListOf<String>()

        badgeTierList.forEach {
            tierIds.add(it.tierId)
        }

        // An empty tier list yields null rather than an empty string.
        return if (tierIds.size == 0) null else tierIds.joinToString(",")
    }

    /**
     * @return true if ENABLE_BADGE is "1" and DISABLE_CONTENT_SERVICE is not "1".
     */
    private fun isBadgeEnabled(): Boolean {
        return LSMobileConfigManager.getInstance().let {
            "1" == it.getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_BADGE) &&
                    "1" != it.getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE)
        }
    }

    /** Network call to check if there are newly completed badges in the logged-in account. */
    private suspend fun obtainNewBadges(): BannerMessage? {

        // Checks run in order: feature config, app readiness, then the logged-out and member
        // paths.
        if (!isBadgeEnabled())
            return null

        if (!CommonHelper.isAppReady)
            return null
        else if (LoginStateManager.isLoggedOut)
            // For logged-out users the non-member banner needs a cache that reports "not checked"
            // and no dismissal; a null memberCache gives null, because null == false is false.
            return if (this.memberCache?.getNoMemberBadgeChecked() == false && !badgesDismissed)
                buildNonMemberBadgeBanner() else null
        else {
            val code = CommonHelper.getMemberToken()

            // A stored time of 0 means never checked, so the default early date is passed and
            // every completed tier counts.
            val checkTime = this.memberCache?.getHomepageBadgeCheckTime() ?: 0L
            val lastCheckDate = if (checkTime == 0L) defaultBadgeDate() else Date(checkTime)

            try {
                val competedBadgeTierResponse =
                    BadgeTierFetcher.fetchCompletedBadgeTier(lastCheckDate, code)

                // Needs a response with a non-empty tier list; a null response or empty list gives
                // no banner.
                if (competedBadgeTierResponse?.competedTiers.isNullOrEmpty() == false && !badgesDismissed) {
                    // Stores the IDs before the banner is returned, so the caller can read them
                    // once the banner is shown.
                    this@BannerMessageViewModel.newBadgeTierIds =
                        joinTierIds(competedBadgeTierResponse!!.competedTiers)

                    return buildNewBadgeBanner(competedBadgeTierResponse!!.competedTiers.size)
                } else
                    return null
            } catch (ex: Exception) {
                // Any fetch or parsing failure simply means no badge banner in this round.
                return null
            }
        }
    }

    /**
     * Fetches the loyalty banners and matches them against the member's point balance.
     */
    private suspend fun obtainRuleBasedBanner(): BannerMessage? {
        // The rule-based banner requires a ready app, the enable flag and a logged-in user.
        if (!CommonHelper.isAppReady || !ruleBasedEnabled)
            return null
        else if (LoginStateManager.isLoggedOut)
            return null
        else {
            try {
                // A null banner list from the CMS cache yields null; otherwise the member's
                // balance picks the banner.
                CmsCache.fetchLoyaltyBanners()?.let {
                    return matchRuleBasedBanners(it)
                } ?: return null
            } catch (ex: Exception) {
                return null
            }
        }
    }

    /**
     * Collects the available banners and publishes them to [bannerMessages].
     */
    private fun updateBanners() {
        val banners = mutableListOf<BannerMessage>()

        val memberPointBanner = buildPointBanner()
        val octopusBanner = buildOctopusBanner()
        // The check date is read again here, so a banner marked as checked today is left out even
        // if it is still cached in ruleBasedBanner.
        val lastRuleBasedCheckDate = this.memberCache?.ruleBasedBannerCheckDate

        this.ruleBasedBanner?.let { rule ->
            if (CommonHelper.isLoggedIn() &&
                (lastRuleBasedCheckDate == null || TodayChecker.isToday(lastRuleBasedCheckDate) == false)
            )
                banners.add(rule)
        }
        memberPointBanner?.let { banners.add(it) }
        octopusBanner?.let { banners.add(it) }
        this.newBadgeBanner?.let { banners.add(it) }

        // Always publishes a list, possibly empty; only the LoggedOut path publishes null.
        bannerMessages.value = banners
    }

    /**
     * @return Null if the banner has no range or message, or memberBalance is outside its range.
     */
    private fun matchRuleBasedBanner(
        ruleBased: RuleBasedBanner,
        memberBalance: Double
    ): BannerMessage? {
        val range = ruleBased.range
        val message = ruleBased.message

        if (range != null && message != null) {
            val rangeFrom = range.from
            val rangeTo = range.to

            if (rangeFrom != null && rangeTo != null)
                // Both bounds are inclusive: for a range 100 to 500, balances of 100 and 500
                // match, 500.5 does not.
                if (rangeTo >= memberBalance && rangeFrom <= memberBalance) {

                    // Keeps the link of the matched banner so a tap can follow it.
                    this.linkConfig = ruleBased.linkConfig
                    return BannerMessage.createBadge(message)
                }
        }
        return null
    }

    /**
     *
     * @param newBadgeCount The number will be presented on the created BannerMessage
     * @return The created BannerMessage object.
     */
    private fun buildNewBadgeBanner(newBadgeCount: Int): BannerMessage {
        // The config key is chosen by the app language.
        var badgeBannerMsg = LSMobileConfigManager.getInstance().getMobileConfig(
            when (CommonHelper.isEnglish()) {
                true -> LSMobileConfigManager.ConfigType.BADGE_BANNER_MSG_EN
                false -> LSMobileConfigManager.ConfigType.BADGE_BANNER_MSG_ZH
            }
        )

        if (badgeBannerMsg.isNullOrBlank())
            // The fallback resource is formatted with the literal "<number>" so the same replace
            // step below works for both sources.
            badgeBannerMsg = String.format(app.getString(R.string.v3_homepage_badge_banner_msg), "<number>")

        // For three new tiers, every "<number>" becomes "3".
        badgeBannerMsg = badgeBannerMsg.replace("<number>", "$newBadgeCount")

        return BannerMessage.createAlert(badgeBannerMsg!!)
    }

    /**
     * Builds the Octopus Card banner if the member has not updated the Octopus number.
     */
    private fun buildOctopusBanner(): BannerMessage? {
        val header = CommonHelper.getMemberHeaderResponse()

        if (CommonHelper.isLoggedIn() && header != null && !octopusDismissed && octopusEnabled) {
            // A cached banner is returned without checking isUpdateOctopusNo again.
            if (this.octopusBanner != null)
                return this.octopusBanner

            // Any value other than 1 is treated as "Octopus number not updated".
            if (header.isUpdateOctopusNo != 1) {
                val octopusMsg = app.getString(R.string.v3_loyalty_home_octopus_banner_msg)
                this.octopusBanner = BannerMessage.createOctopus(octopusMsg)
                return this.octopusBanner
            }
        }
        return null
    }

    /**
     * Builds the point expiry banner if the current time is within the burn period.
     */
    private fun buildPointBanner(): BannerMessage? {
        val header = CommonHelper.getMemberHeaderResponse()

        if (CommonHelper.isLoggedIn() && header != null && !pointBannerDismissed) {
            if (this.pointBanner != null)
                return this.pointBanner

            // Balances that cannot be parsed count as 0.0.
            val pointBalance = header.pointBalance?.toDoubleOrNull() ?: 0.0
            val nextPointBalance = header.nextPointBalance?.toDoubleOrNull() ?: 0.0
            var burnPointExpiry: Date? = null
            var pointExpiry: Date? = null

            // With both balances non-zero, the expiry dates are used only inside the
            // pointSince..pointExpiry window; with only the current balance non-zero they are used
            // directly; with a zero current balance there is no banner.
            when {
                pointBalance != 0.0 && nextPointBalance != 0.0 -> {
                    // Check if the current time falls within [pointSince, pointExpiry]
                    val currentTime = Calendar.getInstance().time

                    // Inclusive range test on the header's two dates.
                    if (currentTime in (header.pointSince..header.pointExpiry)) {
                        burnPointExpiry = header.burnPointExpiry
                        pointExpiry = header.pointExpiry
                    }
                }
                pointBalance != 0.0 -> {
                    burnPointExpiry = header.burnPointExpiry
                    pointExpiry = header.pointExpiry
                }
            }

            if (burnPointExpiry != null && pointExpiry != null) {
                val burnDate = calculateBurnDate(burnPointExpiry)
                if (burnDate != null) {
                    val currentTime = Calendar.getInstance().time
                    // Inclusive window: with a period of 7 the banner appears from midnight six
                    // days before burnPointExpiry until that exact time.
                    if (currentTime >= burnDate && currentTime <= burnPointExpiry) {

                        // The resource receives pointExpiry first and burnPointExpiry second, both
                        // in slash date format.
                        val pointBannerMsg = String.format(
                            app.getString(R.string.ls_point_expire_tip),
                            pointExpiry.let { DateFormatter.dateSlashFormat.format(it) },
                            DateFormatter.dateSlashFormat.format(burnPointExpiry)
                        )

                        this.pointBanner = BannerMessage.createMtrPoint(pointBannerMsg)
                        return this.pointBanner
                    }
                }
            }
        }

        return null
    }

    /**
     * @return Null if the banner is already shown or no banner can match with the member's point balance.
     */
    private fun matchRuleBasedBanners(ruleBasedInfo: List<RuleBasedBanner>?): BannerMessage? {
        // A missing member header means no match.
        CommonHelper.getMemberHeaderResponse()?.let { header ->
            if (CommonHelper.isLoggedIn() && !ruleBasedShown && ruleBasedEnabled) {
                val lastRuleBasedCheckDate = this.memberCache?.ruleBasedBannerCheckDate

                // Skip if the rule-based banner was already checked today
                if (lastRuleBasedCheckDate != null && TodayChecker.isToday(lastRuleBasedCheckDate))
                    return null

                if (ruleBasedInfo.isNullOrEmpty())
                    return null
                else {
                    var rulePointBalance = header.pointBalance?.toDoubleOrNull() ?: 0.0

                    // The first banner whose range contains the balance wins, so list order sets
                    // priority.
                    for (ruleBasedBanner in ruleBasedInfo) {
                        val clickBanner = matchRuleBasedBanner(
                            ruleBasedBanner,
                            rulePointBalance
                        )
                        if (clickBanner != null)
                            return clickBanner
                    }
                }
            }
            return null
        } ?: return null
    }

    /**
     * A date far in the past, so a first-time check includes all tiers; returns null if parsing
     * fails.
     */
    private fun defaultBadgeDate(): Date? {
        return try {
            DateFormatter.dashDateTimeFormat.parse("1900-01-01 00:00:00")
        } catch (ex: ParseException) {
            ex.printStackTrace()
            null
        }
    }

    /**
     *
     * @return The created BannerMessage object.
     */
    private fun buildNonMemberBadgeBanner(): BannerMessage {
        return BannerMessage.createAlert(app.getString(R.string.ls_badge_banner_non_member_message))
    }

    /* ---- Public Functions ---- */

    fun onLoginStateChanged(loginState: LoginState) {
        // Unknown is handled like LoggedIn: caches are rebuilt and banners fetched again.
        if (loginState == LoginState.Unknown || loginState == LoginState.LoggedIn) {
            this.memberCache = createMemberCache()

            // (pointBannerDismissed, badgesDismissed) should always be false after Login State changes
            pointBannerDismissed = false
            badgesDismissed = false

            // Nulling the cached banners makes the next build read the new member's header.
            pointBanner = null
            octopusBanner = null
            this.newBadgeTierIds = null

            obtainBannerMessages()
        } else if (loginState == LoginState.LoggedOut)
            // Logging out clears the published list without fetching; the non-member badge banner
            // appears only after a later obtainBannerMessages.
            this.bannerMessages.value = null
    }

    /**
     * A member gets the current time in milliseconds, which the next badge fetch uses as its start
     * date; a non-member gets a flag that stops the non-member banner.
     */
    fun markBadgeChecked() {
        if (CommonHelper.isLoggedIn())
            this.memberCache?.apply {
                homepageBadgeCheckTime = Calendar.getInstance().getTimeInMillis()
            }
        else
            memberCache?.apply {
                homepageBadgeNoMemberCheck = true
            }
    }

    /**
     * Marks the rule-based banner as shown and stores today's date as the check date.
     */
    fun markRuleBasedChecked() {
        // ruleBasedShown stops matching in every instance while the process lives; the stored date
        // stops it only until the next day.
        ruleBasedShown = true
        val date = Calendar.getInstance().time
        this.memberCache?.ruleBasedBannerCheckDate = date
    }

    fun obtainBannerMessages() {
        // The rule-based fetch runs before the badge fetch in one coroutine, and updateBanners
        // runs in the completion callback after both.
        viewModelScope.launchCatching(
            block = {
                this@BannerMessageViewModel.ruleBasedBanner = obtainRuleBasedBanner()
                this@BannerMessageViewModel.newBadgeBanner = obtainNewBadges()
            },
            whenComplete = {
                updateBanners()
            }
        )
    }

    /* --- Control Functions --- */

    fun enableOctopusBanner() {
        // The enable and dismiss calls below only write shared flags; they take effect the next
        // time the banners are built and do not change bannerMessages.
        octopusEnabled = true
    }

    fun enableRuleBasedBanner() {
        ruleBasedEnabled = true
    }

    fun disableOctopusBanner() {
        octopusEnabled = false
    }

    fun disableRuleBasedBanner() {
        ruleBasedEnabled = false
    }

    fun dismissBadges() {
        badgesDismissed = true
    }

    fun dismissPointBanner() {
        pointBannerDismissed = true
    }

    fun dismissOctopusBanner() {
        octopusDismissed = true
    }
}
