/*
 * E-store reward entry: a CampaignReward carrying multiplier rules, an enable flag, a title, an
 * image and link settings. Only linkConfig reads a key with a different name, link_configs.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Image
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

class EStoreRewardEntry(
    val conversion: List<EStoreMultiplier>? = null,
    val enable: Boolean = false,
    val title: String? = null,
    val image: Image? = null,
    @SerializedName("link_configs") val linkConfig: LinkConfig? = null,
) : CampaignReward(), Serializable {
    /**
     * Worked out from image on each read, so it is null whenever image or its url is null.
     */
    val imageUrl : String?
        get() = image?.url
}
