/*
 * Resumes a suspended caller with the campaigns of an LSCMSCampaignResponse, each wrapped in an
 * InstantWinCampaign; an error is thrown into the caller and a null response yields null.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class CampaignListCallback(private val continuation: CancellableContinuation<List<InstantWinCampaign>?>) :
    (LSCMSCampaignResponse?, Exception?) -> Unit {

    override fun invoke(response: LSCMSCampaignResponse?, error: Exception?) {

        // The error is checked first, so it wins even when a response was also supplied.
        if (error != null) {

            continuation.resumeWithException(error)

        } else if (response == null) {

            continuation.resume(null)

        } else {

            val result = ArrayList<InstantWinCampaign>()

            for (campaign: ICampaign in response.entries) {

                // Each campaign is marked as coming from the campaign list before wrapping, which
                // changes the objects held by the response itself.
                campaign.setFromCampaignList(true)
                
                val iWinCampaign = InstantWinCampaign()

                iWinCampaign.isOnlyCampaign = true

                iWinCampaign.iCampaign = campaign

                result.add(iWinCampaign)

            }

            // An empty entries list resumes with an empty list, not null.
            continuation.resume(result)

        }

    }

}
