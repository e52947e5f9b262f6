/*
 * Backs the Octopus card profile screen. On construction it requests a ride description from the
 * CMS service and exposes only its entry. loadProfile then fetches the member profile, keeps the
 * card number and the isUpdateOctopusNo flag, and sets the verify and update button flags. Because
 * octopusNoLive is observed forever, every change to it recomputes those flags. Update and verify
 * calls are loaded into request holders that the screen reads through getUpdateResult and
 * getVerifyResult.
 */
package com.fenbetec.mtrmobile.v3.ui.profile.viewModel

import android.text.TextUtils
import androidx.lifecycle.map
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.MergedResource
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status.SUCCESS
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMOctopusUpdateResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMOctopusVerifyResponse
import app.events.MemberProfileRequest
import app.events.OctopusCardUpdateRequest
import app.events.OctopusVerifyRequest

class OctopusViewModel : ViewModel() {

    val combinedStatus: MergedResource

    private val octopusUpdate = OctopusCardUpdateRequest()
    private val memberProfile = MemberProfileRequest()
    private val octopusVerify = OctopusVerifyRequest()
    val rideDescription: LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription?>

    init {
        val rideResult = LifestyleCmsService.getInstance().earnPointRideDescription

        // Yields the entry only on SUCCESS; any other status, and a missing body, gives null.
        rideDescription = rideResult.map { rsc ->
            if (rsc.status == SUCCESS) {
                rsc.data?.entry ?: null
            } else {
                null
            }
        }

        // The merged status is built from the ride description request alone.
        combinedStatus = MergedResource.from(rideResult)
    }

    private val titleRes = ObservableInt(0)

    private val profileLoaded = ObservableBoolean(false)

    private var octopusNo = ""
    private var needsVerify = false
    private var needsUpdate = false
    val octopusNoLive = MutableLiveData<String>()
    val showUpdate = ObservableBoolean(false)
    val showVerify = ObservableBoolean(false)

    init {
        octopusNoLive.observeForever { updateButtonStates() }
    }

    fun loadProfile() {
        memberProfile.observe(CrmApi.getInstance().memberProfile, this::onProfileLoaded)
    }

    fun getUpdateResult() = octopusUpdate

    fun getVerifyResult() = octopusVerify

    /**
     * Releases the profile request holder that loadProfile subscribed through.
     */
    override fun onCleared() {
        super.onCleared()
        memberProfile.destroy()
    }

    /**
     * On failure the live number is set to empty, which fires the observer; no stored number can
     * equal it, so both buttons hide.
     */
    private fun onProfileLoaded(profile: Resource<LSCRMEncryptedResponse<*>>) {
        if (profile.status != SUCCESS)
        {
            octopusNoLive.value = ""
            return
        }

        val profile = profile.data!!
        val octopusNo = (profile.decryptedData as LSCRMMemberProfileResponse).octopusNo ?: ""

        titleRes.set(R.string.pro_scanner)
        // The stored number is set before the live value so the observer compares against it. The
        // flags below are not set yet, so updateButtonStates runs again at the end.
        this.octopusNo = octopusNo
        this.octopusNoLive.value = this.octopusNo
        (profile.decryptedData as LSCRMMemberProfileResponse).let {
            // A value of 2 asks for verification and 3 for an update; any other value leaves both
            // buttons hidden.
            needsVerify = it.isUpdateOctopusNo == 2
            needsUpdate = it.isUpdateOctopusNo == 3
        }

        profileLoaded.set(true)

        updateButtonStates()
    }

    /**
     * Null or empty input is ignored, so no update request is made.
     */
    fun updateOctopus(octopusNo: String?) {
        if (!TextUtils.isEmpty(octopusNo)) {
            octopusUpdate.load(CrmApi.getInstance().updateOctopusAppCard(octopusNo!!))
        }
    }

    fun verifyOctopus(result: String?) {
        // Unlike updateOctopus, the value is passed on even when null or empty.
        octopusVerify.load(CrmApi.getInstance().verifyOctopus(result))
    }

    /**
     * A button shows only while the live value still equals the loaded number. For example, with
     * the flag at 3 and number "123", showUpdate stays true until the user edits the field to
     * "124".
     */
    private fun updateButtonStates() {
        if (needsVerify && !TextUtils.isEmpty(this.octopusNo)) {

            if (this.octopusNo.equals(this.octopusNoLive.value)) {
                this.showVerify.set(true)
            } else {
                this.showVerify.set(false)
            }
        } else {
            this.showVerify.set(false)
        }

        if (needsUpdate && !TextUtils.isEmpty(this.octopusNo)) {
            if (this.octopusNo.equals(this.octopusNoLive.value)) {
                this.showUpdate.set(true)
            } else {
                this.showUpdate.set(false)
            }
        } else {
            this.showUpdate.set(false)
        }
    }
}
