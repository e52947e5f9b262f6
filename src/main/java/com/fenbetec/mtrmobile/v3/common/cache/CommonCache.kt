/*
 * Holds app-wide values in the CacheTimestamps store named MTR_COMMON_CACHE, each behind a
 * property or method with its own key. These include screen measurements, two timestamps, the exit
 * info page style and several one-time flags. The isFirst checks both read and set their flag, so
 * once a call has returned true, every later call returns false. Calling them just to peek uses up
 * the answer. A single shared instance comes from of().
 */
package com.fenbetec.mtrmobile.v3.common.cache

import android.text.TextUtils
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.utils.CacheTimestamps

/**
 * 公共缓存
 */
class CommonCache private constructor() {

    private val preferences = CacheTimestamps(MTRMobileApplication.getInstance()!!, "MTR_COMMON_CACHE")

    /** app 状态栏高度 */
    var statusBarHeight: Int
        get() = preferences.getInt(STATUS_BAR_HEIGHT)
        set(height) = preferences.putInt(STATUS_BAR_HEIGHT, height)

    /** 缓存 导航栏 高度 */
    var navBarHeight: Int
        get() = preferences.getInt(NAV_BAR_HEIGHT)
        set(height) = preferences.putInt(NAV_BAR_HEIGHT, height)

    /** 包含 系统空间 的屏幕高度 */
    var screenHeightIncludeSystemSpace: Int
        get() = preferences.getInt(SCREEN_HEIGHT_INCLUDE_SYS_SPACE)
        set(height) = preferences.putInt(SCREEN_HEIGHT_INCLUDE_SYS_SPACE, height)

    /** 缓存 上一次 记录附近site时间 */
    var lastLogNearbyStationTime: Long
        get() = preferences.getLong(LAST_LOG_NEARBY_STATION_TIME)
        set(time) = preferences.putLong(LAST_LOG_NEARBY_STATION_TIME, time)

    /** 缓存 exit info 页面样式，没有缓存时为 NORMAL */
    val exitInfoPageStyle: String
        get() = preferences.getString(EXIT_INFO_PAGE_STYLE).let {
            // An empty or null stored value falls back to "NORMAL", so callers always get a
            // non-empty style, even after an empty string was saved.
            if (TextUtils.isEmpty(it)) {
                "NORMAL"
            } else it!!
        }

    /** 缓存 exit info 页面样式 */
    fun saveExitInfoPageStyle(pageStyle: String) {
        preferences.putString(EXIT_INFO_PAGE_STYLE, pageStyle)
    }

    /** 最后一次刷新member tag缓存的时间 */
    var gAMTagLastRefreshTime: Long
        get() = preferences.getLong(GAM_MEMBER_TAG_LAST_REFRESH_TIME)
        set(time) = preferences.putLong(GAM_MEMBER_TAG_LAST_REFRESH_TIME, time)

    /** 首页是否第一次请求过位置 */
    fun saveHomepageFirstRequestLocation() {
        // This only ever writes true; nothing here clears the flag again.
        preferences.putBoolean(IS_FIRST_REQUEST_LOCATION, true)
    }

    val homepageFirstRequestLocation: Boolean get() {
        return preferences.getBoolean(IS_FIRST_REQUEST_LOCATION)
    }

    /** 是否第一次打开 Mall 板块, returns=true: 第一次打开 */
    val isFirstOpenMallTab: Boolean get() {
        // Because this is a property getter with a side effect, any read, including one from
        // logging or a debugger, marks the Mall tab as already opened.
        val isFirst = !preferences.getBoolean(IS_FIRST_OPEN_MALL_TAB)
        if (isFirst)
            preferences.putBoolean(IS_FIRST_OPEN_MALL_TAB, true)
        return isFirst
    }

    /** 是否第一次申请位置权限 */
    fun isFirstRequestLocationPermission(): Boolean {
        // The flag is set at the moment of this check, not when a permission request later
        // finishes.
        val isFirst = !preferences.getBoolean(FIRST_REQUEST_LOCATION_PERMISSION)
        if (isFirst)
            preferences.putBoolean(FIRST_REQUEST_LOCATION_PERMISSION, true)
        return isFirst
    }

    companion object {
        private val instance: CommonCache by lazy { CommonCache() }

        @JvmStatic
        fun of() = instance

        private const val STATUS_BAR_HEIGHT             = "STATUS_BAR_HEIGHT"
        private const val NAV_BAR_HEIGHT                = "NAV_BAR_HEIGHT"
        private const val SCREEN_HEIGHT_INCLUDE_SYS_SPACE  = "SCREEN_HEIGHT_INCLUDE_SYS_SPACE"

        private const val LAST_LOG_NEARBY_STATION_TIME  = "LAST_LOG_NEARBY_STATION_TIME"
        private const val EXIT_INFO_PAGE_STYLE = "EXIT_INFO_PAGE_STYLE"

        private const val GAM_MEMBER_TAG_LAST_REFRESH_TIME = "GAM_MEMBER_TAG_LAST_REFRESH_TIME"  //上一次刷新 member tags 缓存的时间
        private const val IS_FIRST_REQUEST_LOCATION = "IS_FIRST_REQUEST_LOCATION"          //是否第一次请求过位置
        private const val IS_FIRST_OPEN_MALL_TAB =    "IS_FIRST_OPEN_MALL_TAB"             //是否第一次打开 Mall 板块
        private const val FIRST_REQUEST_LOCATION_PERMISSION = "FIRST_REQUEST_LOCATION_PERMISSION" //是否第一次申请位置权限
    }
}
