/*
 * Loads a member profile and a ride description for a screen, and sends verify and update requests
 * for an octopusNo. The profile callback stores the number, publishes it through octopusNoLiveData
 * and sets one of two notice flags from isUpdateOctopusNo. updateVisibility sets showSetupNotice
 * and showUpdateNotice from those flags and from whether the published number still equals the
 * stored one. It runs on every octopusNoLiveData change and again after each profile load.
 */
package app.octopus

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse
import app.events.MemberProfileRequest
import app.events.OctopusCardUpdateRequest
import app.events.OctopusVerifyRequest

class OctopusViewModel : ViewModel() {
    private var needsOctopusNoSetup: Boolean = false
    private var hasUpdatedOctopusNo: Boolean = false

    private val rideResult = CmsApi.getInstance().earnPointRideDescription as ResultLiveData<LSCMSEarnPointMTRRideDescriptionResponse>
    /**
     * Maps the shared result to its entry on SUCCESS and to null for any other status, so
     * observers see null until a successful load.
     */
    val rideDescription: LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription?> =
        rideResult.map { rsc ->
            if (rsc.status == Resource2.Status.SUCCESS) {
                rsc.data?.entry
            } else {
                null
            }
        }
    val rideMediator: MergedResourceLiveData = MergedResourceLiveData.from(rideResult)
    val memberRecords: OctopusCardUpdateRequest = OctopusCardUpdateRequest()
    private val profileSource: MemberProfileRequest = MemberProfileRequest()
    val cardUpdater: OctopusVerifyRequest = OctopusVerifyRequest()
    private val titleRes: ObservableInt = ObservableInt(0)
    private val profileReady: ObservableBoolean = ObservableBoolean(false)
    private var octopusNo: String = ""
    val octopusNoLiveData: MutableLiveData<String> = MutableLiveData()
    val showUpdateNotice: ObservableBoolean = ObservableBoolean(false)
    val showSetupNotice: ObservableBoolean = ObservableBoolean(false)

    init {
        // observeForever needs no lifecycle owner, so every value set on octopusNoLiveData,
        // whether from here or from outside, reruns updateVisibility.
        octopusNoLiveData.observeForever { s -> onOctopusNoChanged(s) }
    }

    private fun onOctopusNoChanged(s: String?) {
        updateVisibility()
    }

    fun loadProfile() {
        val result = CrmApi.getInstance().memberProfile
        profileSource.load(result) { rsc: Any? ->
            onProfileLoaded(
                rsc as Resource2<LSCRMEncryptedResponse<*>>
            )
        }
    }

    private fun onProfileLoaded(rsc: Resource2<LSCRMEncryptedResponse<*>>) {
        if (rsc.status != Resource2.Status.SUCCESS) {
            // A failed load publishes an empty number but leaves octopusNo and the flags as they
            // were. Because a non-empty octopusNo never equals the empty string, the observer's
            // updateVisibility call then hides both notices.
            octopusNoLiveData.value = ""
            return
        }
        val profile = rsc.data!!.decryptedData as LSCRMMemberProfileResponse
        var no = ""
        if (profile.octopusNo != null) {
            no = profile.octopusNo
        }
        titleRes.set(R.string.pro_scanner)
        octopusNo = no
        // setValue notifies the observer at once, before the flags below are updated, so this pass
        // of updateVisibility still sees the previous flags. The explicit call after profileReady
        // is what applies the new ones.
        octopusNoLiveData.setValue(no)
        // Profile codes 2 and 3 each enable one of the two notices
        needsOctopusNoSetup = profile.isUpdateOctopusNo == 2
        hasUpdatedOctopusNo = profile.isUpdateOctopusNo == 3
        profileReady.set(true)
        updateVisibility()
    }

    private fun updateVisibility() {
        // Example: with code 2, octopusNo "123" and a live value of "123", the setup notice shows;
        // once the live value becomes "456", it hides. The two flags can never both be true, so at
        // most one notice shows.
        if (needsOctopusNoSetup && !TextUtils.isEmpty(octopusNo)) {
            var noChanged = false
            if (octopusNo == octopusNoLiveData.value) {
                noChanged = true
            }
            showSetupNotice.set(noChanged)
        } else {
            showSetupNotice.set(false)
        }
        if (hasUpdatedOctopusNo && !TextUtils.isEmpty(octopusNo)) {
            var noChanged = false
            if (octopusNo == octopusNoLiveData.value) {
                noChanged = true
            }
            showUpdateNotice.set(noChanged)
        } else {
            showUpdateNotice.set(false)
        }
    }

    fun queryOctopusCard(octopusNo: String?) {
        val x = CrmApi.getInstance().verifyOctopus(octopusNo)
        cardUpdater.load(x)
    }

    override fun onCleared() {
        super.onCleared()
        profileSource.destroy()
    }

    fun loadRecords(octopusNo: String?) {
        // A null or empty number sends no request and leaves memberRecords as it was.
        if (!TextUtils.isEmpty(octopusNo)) {
            val x = CrmApi.getInstance().updateOctopusAppCard(octopusNo!!)
            memberRecords.load(x)
        }
    }
}
