/*
 * Holds the call-to-action shown to members and the one shown to non-members, each read from its
 * own JSON key.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either action can be null when its key is missing from the payload.
 */
data class PromotionCallToAction(@SerializedName("member_call_to_action")
                                 val memberAction: Item?,

                                 @SerializedName("non_member_call_to_action")
                                 val noMemberAction: Item?
) : Serializable {

    /**
     * Both fields default to null, so an empty JSON object gives an Item with no action or link
     * name.
     */
    data class Item(
            @SerializedName("action_name")
            val actionName: String? = null,

            @SerializedName("link_name")
            val linkName: String? = null
    ) : Serializable

}
