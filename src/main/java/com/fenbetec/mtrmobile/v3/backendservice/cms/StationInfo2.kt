/*
 * Holds a station's identifiers and two background image URLs, picking the phone or tablet URL by
 * device type.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import android.content.Context
import com.fenbetec.mtrmobile.v3.utils.DeviceUtils
import java.io.Serializable

class StationInfo2 : Serializable {
    var stationId: String? = null // 车站ID
    var stationAlias: String? = null // 车站别名
    var backgroundImageUrl: String? = null // 背景图片网址
    var backgroundImageTabletUrl: String? = null // 适用于平板的背景图片网址

    // 定義一個方法 getStationBgImageUrl，根據設備類型返回相應的背景圖片網址
    fun getStationBgImageUrl(context: Context): String? {
        // 判断是否是平板设备
        return if (!DeviceUtils.isTablet(context)) {
            // May be null even when the other URL is set; there is no fallback between the two.
            backgroundImageUrl // 如果不是平板设备，返回一般的背景圖片網址
        } else {
            backgroundImageTabletUrl // 否则，返回平板专用版的背景圖片網址
        }
    }
}
