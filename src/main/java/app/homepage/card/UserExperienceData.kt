/*
 * Defines three homepage prompt cards as immutable records. Each factory reads the card's title,
 * body and button label from string resources through the given Context. The type object
 * identifies which card a value is, because the text varies with the context's locale.
 */
package app.homepage.card

import android.content.Context
import com.fenbetec.mtrmobile.R

/**
 * The factories pass arguments by position, so they must follow this order: icon, title, content,
 * button label, type.
 */
data class UserExperienceData(
    val iconRes: Int,
    val title: CharSequence?,
    val content: CharSequence?,
    val btnName: CharSequence?,
    val type: UserExperienceType
) {
    sealed class UserExperienceType {
        object OctopusLinkType : UserExperienceType()
        object RegisterMemberType : UserExperienceType()
        object LocationType : UserExperienceType()
    }

    companion object UserExperienceFactory {
        /**
         * Performs three getString lookups; a context with another locale gives different text for
         * the same card type.
         */
        fun createOctopusLink(context: Context): UserExperienceData {
            return UserExperienceData(
	            R.drawable.v3_icon_homepage_link_ocl,
	            context.getString(R.string.v3_homepage_link_octopus),
	            context.getString(R.string.v3_homepage_link_octopus_content),
	            context.getString(R.string.v3_link),
	            UserExperienceType.OctopusLinkType
            )
        }

        fun createRegisterMember(context: Context): UserExperienceData {
            return UserExperienceData(
	            R.drawable.v3_icon_homepage_register_member,
	            context.getString(R.string.v3_homepage_user_experience_register_member),
	            context.getString(R.string.v3_homepage_user_experience_register_member_content),
	            context.getString(R.string.v3_homepage_user_experience_to_register),
	            UserExperienceType.RegisterMemberType
            )
        }

        fun createLocation(context: Context): UserExperienceData {
            return UserExperienceData(
	            R.drawable.v3_icon_homepage_smart_travel,
	            context.getString(R.string.v3_homepage_user_experience_location),
	            context.getString(R.string.v3_homepage_user_experience_location_content),
	            context.getString(R.string.v3_homepage_open_location),
	            UserExperienceType.LocationType
            )
        }
    }
}
