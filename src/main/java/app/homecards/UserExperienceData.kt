/*
 * Describes one home-page prompt card as an icon, a title, body text, a button label and a kind
 * tag. Each companion factory builds one fixed card, taking the icon from a drawable and the three
 * texts from string resources through the given context. The kind tag lets a caller tell the cards
 * apart without comparing texts.
 */
package app.homecards

import android.content.Context
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ResourceUtils

/*  UserExperienceData (Template)
    - The parameters are for presenting user experience information

    1. Register member
    2. Open location service
    3. Octopus link to the account
*/
data class UserExperienceData(
    val iconRes: Int,
    val title: CharSequence?,
    val content: CharSequence?,
    val btnName: CharSequence?,
    val type: UserExperienceType
) {

    /**
     * Three singleton kinds, one for each factory below; type is non-null, so every card has
     * exactly one.
     */
    sealed class UserExperienceType {
        object RegisterMemberType : UserExperienceType()
        object SmartTravelType : UserExperienceType()
        object OctopusLinkType : UserExperienceType()
    }

    companion object {
        /**
         * The texts are stored when the card is created, so a card keeps the strings of the
         * context it was built with.
         */
        fun createRegisterMember(context: Context): UserExperienceData {
            return UserExperienceData(
                R.drawable.v3_icon_homepage_register_member,
                ResourceUtils.getString(context, R.string.v3_homepage_user_experience_register_member),
                ResourceUtils.getString(context, R.string.v3_homepage_user_experience_register_member_content),
                ResourceUtils.getString(context, R.string.v3_homepage_user_experience_to_register),
                UserExperienceType.RegisterMemberType
            )
        }

        fun createSmartTravel(context: Context): UserExperienceData {
            return UserExperienceData(
                R.drawable.v3_icon_homepage_smart_travel,
                ResourceUtils.getString(context, R.string.v3_homepage_user_experience_location),
                ResourceUtils.getString(context, R.string.v3_homepage_user_experience_location_content),
                ResourceUtils.getString(context, R.string.v3_homepage_open_location),
                UserExperienceType.SmartTravelType
            )
        }

        fun createOctopusLink(context: Context): UserExperienceData {
            return UserExperienceData(
                R.drawable.v3_icon_homepage_link_ocl,
                ResourceUtils.getString(context, R.string.v3_homepage_link_octopus),
                ResourceUtils.getString(context, R.string.v3_homepage_link_octopus_content),
                ResourceUtils.getString(context, R.string.v3_link),
                UserExperienceType.OctopusLinkType
            )
        }
    }
}
