/*
 * Loads the user's CRM points profile through a LifestyleRequestAlpha request and derives two
 * balance flags from it. fetchProfile starts the load, and profileLiveData maps each request
 * result to the profile. getCurrentProfile reads that mapped value, so updateBalanceFlags sees
 * data only after the load has delivered. As with any androidx map LiveData, the mapped value
 * updates only while the LiveData has an active observer.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel

import android.text.TextUtils
import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.events.LifestyleRequestAlpha
import com.fenbetec.mtrmobile.common.network.resource.MergedResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel

class LoyaltyPointsViewModel : EventViewModel() {
    private val profileRequest = LifestyleRequestAlpha()
    @Suppress("UNCHECKED_CAST")
    private val profileResource = MergedResource.from(profileRequest as LiveData<Resource2<*>>)
    private val hasPoints = MutableLiveData<Boolean>()
    private val hasNextPoints = MutableLiveData<Boolean>()
    /**
     * LiveData that provides the complete CRM profile with points information.
     * Automatically extracts the actual profile data from the network response.
     */
    val profileLiveData: LiveData<LSCRMProfilePointResponse?> = profileRequest.map { extractProfile(it as Resource2<*>?) }
    
    /**
     * Treats null, empty and unparsable text as zero. Example: "0.00" parses to 0.0 and returns
     * false, "12.5" returns true, and "abc" throws and returns false.
     */
    private fun isNonZeroBalance(balance: String?): Boolean {
        if (TextUtils.isEmpty(balance)) return false
        return try {
            balance!!.toDouble() != 0.0
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Unwraps two layers: the resource's data must be an LSCRMResponse, whose own data is cast to
     * the profile. A null resource or null data gives null.
     */
    private fun extractProfile(resource: Resource2<*>?): LSCRMProfilePointResponse? {
        return resource?.data?.let { response ->
            (response as LSCRMResponse<*>).data as LSCRMProfilePointResponse?
        }
    }

    /**
     * Fetches the user's profile and points information from the CRM API.
     */
    fun fetchProfile() {
        val source = CrmApi.getInstance().pointHistoryList
        profileRequest.load(source)
    }

    /**
     * Updates the point balance flags.
     * @return false only when both balances are non-zero, true otherwise
     */
    fun updateBalanceFlags(): Boolean {
        // With no profile loaded, both flags are cleared and the method returns true.
        if (getCurrentProfile() == null) {
            hasPoints.value = false
            hasNextPoints.value = false
            return true
        }
        val hasPointValue = isNonZeroBalance(getCurrentProfile()?.pointBalance)
        val hasNextPointValue = isNonZeroBalance(getCurrentProfile()?.nextPointBalance)
        // When both balances are non-zero, hasNextPoints is set false and the method returns
        // false. Example: pointBalance "100" with nextPointBalance "20" sets only hasPoints to
        // true.
        return if (hasPointValue && hasNextPointValue) {
            hasPoints.value = true
            hasNextPoints.value = false
            false
        } else if (hasPointValue) {
            hasPoints.value = true
            hasNextPoints.value = false
            true
        } else if (hasNextPointValue) {
            hasPoints.value = false
            hasNextPoints.value = true
            true
        } else {
            hasPoints.value = false
            hasNextPoints.value = false
            true
        }
    }

    /**
     * Returns the current profile data if available.
     */
    fun getCurrentProfile(): LSCRMProfilePointResponse? = profileLiveData.value
}
