/*
 * View model for the earn-points onboarding screen. It loads CMS earn-points content and publishes
 * it through LiveData. loadOverallData starts a coroutine in viewModelScope and brackets it with
 * the loading calls. On success it posts the first entry of each section, the whole "more" list
 * and the full response. The member name and number are read once, when the view model is built.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel

import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.More
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EarnPoints
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRa
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Shopping
import app.session.SharedPrefsStore

class EarnPointOnboardViewModel : EventViewModel() {
    companion object {
    }

    private val repository: SharedPrefsStore = SharedPrefsStore.getInstance()
    /**
     * Empty string when no member is stored at construction time.
     */
    private var memberName: String =
        if (MemberRepository.getMember() != null) MemberRepository.getMember()!!.fullName else ""

    /**
     * The setter is private, but the MutableLiveData is exposed, so observers can still post into
     * it.
     */
    var tabIndex = MutableLiveData<Int>()
        private set
    var overallData = MutableLiveData<EarnPoints>()
        private set
    var shoppingData = MutableLiveData<Shopping>()
        private set
    var rideData = MutableLiveData<Ride>()
        private set
    var telneRaData = MutableLiveData<TelneRa>()
        private set
    var moreData = MutableLiveData<List<More>>()
        private set

    private var headerTitle = MutableLiveData<String>()
    private var headerSubtitle = MutableLiveData<String>()

    private var firstResource = ObservableField<FlaggedResource<String>>()
    private var secondResource = ObservableField<FlaggedResource<String>>()
    private var thirdResource = ObservableField<FlaggedResource<String>>()

    private var memberNo : String = MemberRepository.getMemberNo()

    init {
        // Uses value, not postValue, so the tab is 0 as soon as construction ends.
        tabIndex.value = 0
    }

    fun loadOverallData() {
        postShowLoading()
        viewModelScope.launchCatching(
            errorHandler = { error ->
                postHideLoading()

                postError(error)
            },
            block = {

                val data = CmsRepository.fetchEarnPointsMain()


                postHideLoading()
                // Only the first entry of each section is published, and only when it is present
                data?.shopping?.let {
                    // Skips both an empty list and a list whose first element is null, so the
                    // section keeps its previous value.
                    if (it.firstOrNull() != null) {
                        shoppingData.postValue(it[0])
                    }
                }
                data?.ride?.let {
                    if (it.firstOrNull() != null) {
                        rideData.postValue(it[0])
                    }
                }
                data?.telneRa?.let {
                    if (it.firstOrNull() != null) {
                        telneRaData.postValue(it[0])
                    }
                }
                data?.more?.let {
                    // Posted whole, even when empty.
                    moreData.postValue(it)
                }
                overallData.postValue(data!!)
            },
        )
    }

}
