/*
 * Describes one homepage banner as a mutable holder of a type tag, an icon drawable id, text and a
 * background colour resource id. Each companion factory creates an empty instance and sets all
 * four fields in one apply block, pairing a fixed icon and colour with its type.
 */
package app.homepage.card

import com.fenbetec.mtrmobile.R

class BannerMessage {
    var type: BannerType? = null
    var icon = 0
    var message: String? = null
    /**
     * Holds an R.color resource id, not a resolved colour value, so it must be resolved before
     * drawing.
     */
    var bgColor = 0

    sealed class BannerType {
        object AlertType : BannerType()
        object MtrPointType : BannerType()
        object OctopusType : BannerType()
        object BadgeType : BannerType()
    }

    companion object BannerMessageFactory {
        /**
         * Uses the same icon and colour as createBadge, so only the type tells the two apart.
         */
        fun createAlert(msg: String): BannerMessage {
            return BannerMessage().apply {
                type = BannerType.AlertType
                icon = R.drawable.v3_icon_homepage_banner_msg_badge
                message = msg
                bgColor = R.color.v3_color_F5DDCF
            }
        }

        fun createMtrPoint(msg: String): BannerMessage {
            return BannerMessage().apply {
                type = BannerType.MtrPointType
                icon = R.drawable.v3_icon_homepage_banner_msg_mtr_point
                message = msg
                bgColor = R.color.v3_color_FFE5E5
            }
        }

        fun createOctopus(msg: String): BannerMessage {
            return BannerMessage().apply {
                type = BannerType.OctopusType
                icon = R.drawable.v3_icon_homepage_banner_msg_octopus
                message = msg
                bgColor = R.color.v3_color_DBF4FF
            }
        }

        fun createBadge(msg: String): BannerMessage {
            return BannerMessage().apply {
                type = BannerType.BadgeType
                icon = R.drawable.v3_icon_homepage_banner_msg_badge
                message = msg
                bgColor = R.color.v3_color_F5DDCF
            }
        }
    }
}
