/*
 * Loads the CMS earn-points content for the points summary and exposes the first shopping, ride
 * and exchange entries, the full more list and the whole response as LiveData. Member name and
 * number are read from LsSessionManager once, when the view model is created, and are not
 * refreshed afterwards.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EarnPoints
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRa
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.More
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Shopping
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import app.cache2.PreferenceStore

class PointsSummaryViewModel : BaseViewModel() {

    private val preferenceStore = PreferenceStore.getInstance()
    /**
     * Falls back to an empty string when no member is in session; the value stays fixed for the
     * life of this view model.
     */
    private val fullName: String? = if (LsSessionManager.getMember() != null) {
        LsSessionManager.getMember()!!.fullName
    } else {
        ""
    }
    
    val selectedIndex = MutableLiveData<Int>()
    val pointsData = MutableLiveData<EarnPoints?>()
    val shoppingData = MutableLiveData<Shopping>()
    val conversionData = MutableLiveData<TelneRa>()
    val rideData = MutableLiveData<Ride>()
    val moreData = MutableLiveData<List<More>?>()
    private val loadingState = MutableLiveData<Any>()
    private val errorState = MutableLiveData<Any>()

    private val memberNameField = ObservableField<String>()
    private val memberNoField = ObservableField<String>()
    private val memberTierField = ObservableField<String>()

    private val memberNo: String = LsSessionManager.getMemberNo()
    
    companion object {}
    
    init {
        // Starts at 0 so observers get a defined index before any selection is made.
        selectedIndex.value = 0
    }
    
    fun loadPoints() {
        showLoading()
        mainScope.launchSafely(
            onError = { throwable ->
                hideLoading()
                handleError(throwable)
            }
        ) {
            val points = CmsRepository.fetchEarnPointsMain()
            // Loading is hidden before any value is posted, and the onError path hides it as well.
            hideLoading()
            
            if (points?.shopping != null && points.shopping?.firstOrNull() != null) {
                shoppingData.postValue(points.shopping!![0])
            }
            if (points?.ride != null && points.ride?.firstOrNull() != null) {
                rideData.postValue(points.ride!![0])
            }
            if (points?.telneRa != null && points.telneRa?.firstOrNull() != null) {
                conversionData.postValue(points.telneRa!![0])
            }
            // Unlike the other sections, more is posted as a whole list, even when it is empty;
            // only a null list is skipped.
            if (points?.more != null) {
                moreData.postValue(points.more)
            }

            pointsData.postValue(points!!)
        }
    }
}
