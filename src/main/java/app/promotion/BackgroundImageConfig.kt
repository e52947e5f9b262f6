/*
 * Holds the default and override background images read from JSON, each in a phone and a tablet
 * variant, and picks the URL that matches the device. Both getters call DeviceUtils.isTablet on
 * every call and read only the variant for that device, with no fallback between the two: on a
 * tablet with only default_background_image set, getDefaultImageUrl returns null.
 */
package app.promotion

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.v3.utils.DeviceUtils
import java.io.Serializable

/**
 * 背景图片配置模型
 */
class BackgroundImageConfig : Serializable {

    /**
     * 默认背景图片
     */
    @SerializedName("default_background_image")
    var defaultBackgroundImage: File? = null

    /**
     * 平板版本默认背景图片
     */
    @SerializedName("default_background_image_tablet")
    var defaultBackgroundImageTablet : File? = null
    /**
     * 全局覆盖背景图片
     */
    @SerializedName("override_all_background_image")
    var overrideAllBackgroundImage: File? = null

    /**
     * 平板版本全局覆盖背景图片
     */
    @SerializedName("override_all_background_image_tablet")
    var overrideAllBackgroundImageTablet : File? = null

    /**
     * 获取当前应该使用的默认图片URL
     * @param context 上下文，用于判断是平板还是手机
     */
    fun getDefaultImageUrl(context: Context): String? {
        // Returns null when the chosen File or its url is missing; getOverrideImageUrl below works
        // the same way.
        return if (DeviceUtils.isTablet(context)) {
            // 平板版本：使用平板字段
            defaultBackgroundImageTablet?.url
        } else {
            // 手机版本：使用手机字段
            defaultBackgroundImage?.url
        }
    }

    /**
     * 获取全局覆盖图片URL
     * @param context 上下文，用于判断是平板还是手机
     */
    fun getOverrideImageUrl(context: Context): String? {
        return if (DeviceUtils.isTablet(context)) {
            // 平板版本：使用平板字段
            overrideAllBackgroundImageTablet?.url
        } else {
            // 手机版本：使用手机字段
            overrideAllBackgroundImage?.url
        }
    }
}
