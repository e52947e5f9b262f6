/*
 * Describes one home banner: a type tag, drawable and colour resource ids, message text and, for
 * link banners, a URL and LinkConfig. Instances come from the companion factory, with one method
 * per BannerType that fills the fields that type uses. All fields remain mutable after creation.
 */
package app.homecards

import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

class BannerMessage {

    var type: BannerType? = null
    var iconRes: Int = 0
    var message: String? = null
    var bgColor: Int = 0
    var url: String? = null
    var linkConfig: LinkConfig? = null

    companion object BannerMessageFactory {

        fun mtrPointMessage(message: String): BannerMessage {
            return BannerMessage().apply {
                type = BannerType.MtrPointBannerType
                iconRes = R.drawable.v3_icon_homepage_banner_msg_mtr_point
                this.message = message
                // bgColor stores a colour resource id, not a resolved colour, unlike
                // RouteAlertMessage, whose factories resolve colours through Resources.
                bgColor = R.color.v3_color_FFE5E5
            }
        }

        fun octopusMessage(message: String): BannerMessage {
            return BannerMessage().apply {
                type = BannerType.OctopusBannerType
                iconRes = R.drawable.v3_icon_homepage_banner_msg_octopus
                this.message = message
                bgColor = R.color.v3_color_DBF4FF
            }
        }

        fun badgeMessage(message: String): BannerMessage {
            return BannerMessage().apply {
                type = BannerType.BadgeBannerType
                iconRes = R.drawable.v3_icon_homepage_banner_msg_badge
                this.message = message
                bgColor = R.color.v3_color_F5DDCF
            }
        }

        /**
         * url and linkConfig are set only here; the other factories leave both null.
         */
        fun linkMessage(
            message: String,
            url: String?,
            linkConfig: LinkConfig?
        ): BannerMessage {
            return BannerMessage().apply {
                type = BannerType.LinkBannerType
                // Icon and colour match badgeMessage, so type, url and linkConfig are the only
                // fields that set a link banner apart.
                iconRes = R.drawable.v3_icon_homepage_banner_msg_badge
                this.message = message
                bgColor = R.color.v3_color_F5DDCF
                this.url = url
                this.linkConfig = linkConfig
            }
        }
    }

    /**
     * Each case is a singleton object, so a when over BannerType can be exhaustive, and checks
     * compare by identity.
     */
    sealed class BannerType {
        object MtrPointBannerType : BannerType()

        object OctopusBannerType : BannerType()

        object BadgeBannerType : BannerType()

        object LinkBannerType : BannerType()
    }
}
