/*
 * Holds the state of the carbon information screen. Two update flags are derived from
 * LsSessionManager's loginResult, and carbonInfoLive and carbonQueryLive unwrap repository
 * results. Plain MutableLiveData fields keep the text, tab, position, offset and campaign state,
 * and init seeds them with defaults. loadCarbonInfo and loadCarbonQuery show a loading indicator
 * on the attached activity and pass each Resource2 to a companion callback, which shows an error
 * dialog on ERROR. applyCarbonInfo copies a loaded CarbonInfo into the text and campaign fields;
 * without init no activity is attached, so the loading steps are skipped.
 */
package app.carbon2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonInfo
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonInfoResponse
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import app.events.LifestyleRequestAlpha
import livedata.SourceSwitchLiveData
import app.carbon4.CarbonRepository

class CarbonInfoViewModel : ViewModel() {

    /**
     * Cleared on that activity's ON_DESTROY. Show and dismiss calls in the load paths also skip an
     * activity that is finishing.
     */
    private var activity: baseActivity? = null

    /**
     * Without a session or member the flag is 1; otherwise it is the member's isUpdateOctopusNo
     * value as stored.
     */
    private val octopusUpdateFlag: LiveData<Int> = LsSessionManager.getInstance().loginResult
        .map { result -> octopusUpdateFlagOf(result as LsSessionManager.SessionState?) }

    /**
     * The Boolean isUpdateMobileNo becomes 1 (true) or 0 (false). Without a session or member the
     * flag is 0, the opposite of the octopus flag's default.
     */
    private val mobileUpdateFlag: LiveData<Int> = LsSessionManager.getInstance().loginResult
        .map { result -> mobileUpdateFlagOf(result as LsSessionManager.SessionState?) }

    private val carbonInfoSource = LifestyleRequestAlpha()
    /**
     * Maps each Resource2 to the entry of its CarbonInfoResponse, or to null when the resource or
     * its data is null.
     */
    val carbonInfoLive: LiveData<CarbonInfo?> = carbonInfoSource.map { resource -> extractCarbonInfo(resource as Resource2<*>?) }

    private val carbonQuerySource = SourceSwitchLiveData()
    val carbonQueryLive: LiveData<CarbonQueryResponse?> = carbonQuerySource.map { resource -> extractQueryResponse(resource as Resource2<*>?) }

    private val carbonInformation = MutableLiveData<String>()
    private val termsAndConditions = MutableLiveData<String>()
    private val selectedPosition = MutableLiveData<Int>()
    private val selectedTab = MutableLiveData<Int>()
    private val offsetValue = MutableLiveData<Int>()
    val campaignAvailable = MutableLiveData<Boolean>()
    private val collectResponse = MutableLiveData<Any?>()
    val carbonInfo = MutableLiveData<CarbonInfo?>()

    /**
     * Public so the screen can observe it directly. Here it is loaded only by loadCarbonInfoStore,
     * from CrmApi's getServerTime result.
     */
    val carbonInfoStore = LifestyleRequestAlpha()

    fun getOctopusUpdateFlag(): LiveData<Int> = octopusUpdateFlag
    fun getMobileUpdateFlag(): LiveData<Int> = mobileUpdateFlag

    fun loadCarbonInfoStore() {
        val tokenResult = CrmApi.getInstance().getServerTime()
        carbonInfoStore.load(tokenResult)
    }

    fun loadCarbonQuery() {
        val act = activity
        // The isFinishing check keeps the indicator off an activity that is closing.
        if (act != null && !act.isFinishing) {
            act.showLoading(act.getString(R.string.Loading))
        }
        val source = CarbonRepository.getInstance().queryCarbon()
        // Results go to onCarbonQueryLoaded, while carbonQueryLive separately exposes the
        // unwrapped CarbonQueryResponse.
        carbonQuerySource.switchSource(source) { resource -> onCarbonQueryLoaded(this, resource) }
    }

    fun init(act: baseActivity) {
        activity = act
        act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && activity === act) {
                activity = null
            }
        })
        // These defaults are set on every init call, so a second init overwrites values the screen
        // has changed. The defaults are empty texts, offset 0, tab 0, position 1, and the campaign
        // marked available until applyCarbonInfo says otherwise.
        carbonInformation.value = ""
        offsetValue.value = 0
        termsAndConditions.value = ""
        selectedTab.value = 0
        selectedPosition.value = 1
        campaignAvailable.value = true
    }


    fun loadCarbonInfo() {
        val act = activity
        if (act != null && !act.isFinishing) {
            act.showLoading(act.getString(R.string.Loading))
        }
        val source = CarbonRepository.getInstance().fetchConfiguration()
        // Each emitted resource goes to onCarbonInfoLoaded, and carbonInfoLive maps what
        // carbonInfoSource emits for observers.
        carbonInfoSource.observe(source) { resource: Resource2<*> -> onCarbonInfoLoaded(this, resource) }
    }

    /**
     * A null value leaves every field unchanged. Otherwise campaignAvailable, carbonInfo,
     * carbonInformation and termsAndConditions are replaced in that order, and each notifies its
     * observers.
     */
    fun applyCarbonInfo(value: CarbonInfo?) {
        if (value != null) {
            campaignAvailable.value = value.isIs_campaign_available
            carbonInfo.value = value
            carbonInformation.value = value.carbon_information
            termsAndConditions.value = value.terms_and_conditions
        }
    }

    /**
     * Unlike the load callbacks, this dismisses without checking isFinishing.
     */
    fun dismissLoading() {
        activity?.dismissLoading()
    }

    companion object {

        private fun octopusUpdateFlagOf(state: LsSessionManager.SessionState?): Int {
            return if (state != null && state.member != null) {
                state.member.isUpdateOctopusNo
            } else {
                1
            }
        }

        private fun mobileUpdateFlagOf(state: LsSessionManager.SessionState?): Int {
            return if (state != null && state.member != null) {
                if (state.member.isUpdateMobileNo) 1 else 0
            } else {
                0
            }
        }

        private fun extractCarbonInfo(resource: Resource2<*>?): CarbonInfo? {
            return if (resource != null && resource.data != null) {
                (resource.data as CarbonInfoResponse).entry
            } else {
                null
            }
        }

        private fun extractQueryResponse(resource: Resource2<*>?): CarbonQueryResponse? {
            return if (resource != null && resource.data != null) {
                resource.data as CarbonQueryResponse
            } else {
                null
            }
        }

        /**
         * SUCCESS publishes the response's entry to carbonInfo, or null when data is null. ERROR
         * dismisses the indicator if the activity is still open, then passes the current activity,
         * possibly null, to the dialog helper.
         */
        private fun onCarbonInfoLoaded(viewModel: CarbonInfoViewModel, resource: Resource2<*>) {
            val act = viewModel.activity
            if (act != null && !act.isFinishing) {
                act.showLoading(act.getString(R.string.Loading))
            }
            when (resource.status) {
                Status.SUCCESS -> {
                    val response = resource.data as CarbonInfoResponse?
                    viewModel.carbonInfo.value = response?.entry
                }
                Status.ERROR -> {
                    viewModel.activity?.let { current ->
                        if (!current.isFinishing) {
                            current.dismissLoading()
                        }
                    }
                    ApiErrorDialogs.showErrorOnDismiss(viewModel.activity, resource, null)
                }
                else -> {
                }
            }
        }

        /**
         * On SUCCESS the raw data is stored in collectResponse. ERROR follows the same
         * dismiss-then-dialog path as onCarbonInfoLoaded.
         */
        private fun onCarbonQueryLoaded(viewModel: CarbonInfoViewModel, resource: Resource2<*>) {
            val act = viewModel.activity
            if (act != null && !act.isFinishing) {
                act.showLoading(act.getString(R.string.Loading))
            }
            when (resource.status) {
                Status.SUCCESS -> {
                    viewModel.collectResponse.value = resource.data
                }
                Status.ERROR -> {
                    viewModel.activity?.let { current ->
                        if (!current.isFinishing) {
                            current.dismissLoading()
                        }
                    }
                    ApiErrorDialogs.showErrorOnDismiss(viewModel.activity, resource, null)
                }
                else -> {
                }
            }
        }
    }
}
