/*
 * Gson model holding separate call-to-action entries for members and non-members, each naming an
 * action and a link.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotionCallToAction(
    @SerializedName(value = "member_call_to_action") val memberAction: CallToActionItem?,
    @SerializedName(value = "non_member_call_to_action") val noMemberAction: CallToActionItem?,
): Serializable {

    data class CallToActionItem (
        @SerializedName(value = "action_name") val actionName: String? = null,
        @SerializedName(value = "link_name")val linkName: String? = null,
    ): Serializable {

        /**
         * Replaces the data-class default so the text starts with "Item(" instead of the class
         * name.
         */
        override fun toString(): String {
            return "Item(actionName=$actionName, linkName=$linkName)"
        }
    }
}
