/*
 * Gives each member number its own CacheTimestamps store, named member_cache_ followed by that
 * number. The store holds frequently used tools, rule-based banner check dates and home page badge
 * state. Guests share the store for "no_member". of() and noMember() build a new instance on every
 * call, so two instances for the same member number work on the same-named store.
 */
package com.fenbetec.mtrmobile.v3.common.cache

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.utils.CacheTimestamps
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import java.util.Date

/*
* 按会员编号区分的缓存：MemberCache.of(memberNo)
*/

class MemberCache private constructor(
    private val memberNo: String
) {
    internal val preferences = CacheTimestamps(MTRMobileApplication.getInstance()!!, CACHE_FILE_PREFIX + memberNo)

    private fun logout() {
        //如果是未登录，啥都不需要做
        if (NO_MEMBER_NO == memberNo) {
            return
        }
    }

    fun getFrequentlyTools(): List<ToolData>?{
        return preferences.getObject(FREQUENTLY_TOOLS_KEY)
    }

    fun isSavedFrequentlyTools(): Boolean {
        return preferences.getBoolean(IS_SETTING_FREQUENTLY_TOOLS_KEY)
    }

    /**
     * A null list is ignored. Otherwise the list is saved and the flag is set, so
     * isSavedFrequentlyTools can tell a saved empty list apart from nothing saved.
     */
    fun saveFrequentlyTools(tools: List<ToolData>?) {
        tools?.let {
            preferences.putObject(FREQUENTLY_TOOLS_KEY, it)
            preferences.putBoolean(IS_SETTING_FREQUENTLY_TOOLS_KEY, true)
        }
    }

    fun getRuleBasedBannerCheckDate(uid: String): Date?{
        // The uid itself is the key, so each banner uid has its own date within this member's
        // store.
        return preferences.getObject(uid)
    }

    fun saveRuleBasedBannerCheckDate(date: Date, uid: String) {
        preferences.putObject(uid, date)
    }

    fun getHomepageBadgeCheckTime() : Long {
        return preferences.getLong(HOMEPAGE_BADGE_CHECK_TIME)
    }

    fun saveHomepageBadgeCheckTime(time: Long) {
        preferences.putLong(HOMEPAGE_BADGE_CHECK_TIME, time)
    }

    fun getNoMemberBadgeChecked(): Boolean {
        return preferences.getBoolean(HOMEPAGE_BADGE_NO_MEMBER_CHECK)
    }

    fun saveNoMemberBadgeChecked(isChecked: Boolean) {
        preferences.putBoolean(HOMEPAGE_BADGE_NO_MEMBER_CHECK, isChecked)
    }

    companion object {
        private const val NO_MEMBER_NO = "no_member"
        private const val CACHE_FILE_PREFIX =          "member_cache_"
        private const val FREQUENTLY_TOOLS_KEY =          "FREQUENTLY_TOOLS_KEY"
        private const val IS_SETTING_FREQUENTLY_TOOLS_KEY = "IS_SETTING_FREQUENTLY_TOOLS_KEY_V2"
        private const val HOMEPAGE_BADGE_CHECK_TIME =   "HOMEPAGE_BADGE_CHECK_TIME"
        private const val HOMEPAGE_BADGE_NO_MEMBER_CHECK =   "HOMEPAGE_BADGE_NO_MEMBER_CHECK"
        private const val RULE_BASED_BANNER_CHECK_DATE = "RULE_BASED_BANNER_CHECK_DATE"

        // ===========================================================

        /** 游客的缓存 */
        fun noMember() = MemberCache(NO_MEMBER_NO)

        fun of(memberNo: String) = MemberCache(memberNo)

        /**
         * 退出登录
         *
         * @param memberNo 当前要登出的用户ID
         */
        fun logout(memberNo: String?) {
            // Null or blank numbers are skipped rather than building a store named with the bare
            // prefix.
            if (!memberNo.isNullOrBlank()) {
                of(memberNo).logout()
            }
            //不管退出的是哪个用户，都对游客缓存执行 logout
            noMember().logout()
        }
    }
}
