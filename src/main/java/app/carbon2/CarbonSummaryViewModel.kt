/*
 * Backs the carbon summary screen: init attaches the activity, clears carbonInformation and at
 * once calls loadData. loadData always requests the configuration, and it requests the member's
 * carbon query only when AuthSession reports a login. Each result goes to a companion callback
 * that dismisses the loading indicator and shows a dialog on ERROR. Unwrapped results are exposed
 * through getInfoLive and getQueryLive, and the screen feeds them back through applyCarbonInfo and
 * applyQueryResponse.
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import app.events.LifestyleRequestAlpha
import livedata.SourceSwitchLiveData
import app.carbon4.CarbonRepository

class CarbonSummaryViewModel : ViewModel() {

    /**
     * Set by init and cleared on that activity's ON_DESTROY. Every indicator call uses ?., so it
     * does nothing once the activity is gone.
     */
    private var activity: baseActivity? = null

    private val carbonInfoSource = LifestyleRequestAlpha()
    /**
     * Unwraps each Resource2 to its CarbonInfoResponse entry; a null resource or null data gives
     * null.
     */
    private val carbonInfoLive: LiveData<CarbonInfo?> = carbonInfoSource.map { resource -> extractCarbonInfo(resource as Resource2<*>?) }

    private val querySource = SourceSwitchLiveData()
    private val queryLive: LiveData<CarbonQueryResponse?> = querySource.map { resource -> extractQueryResponse(resource as Resource2<*>?) }

    private val carbonInformation = MutableLiveData<String>()
    private val queryResponseLive = MutableLiveData<Any?>()

    fun getInfoLive(): LiveData<CarbonInfo?> = carbonInfoLive
    /**
     * Returns the mutable field itself, so the caller can also write to it.
     */
    fun getCarbonInformation(): MutableLiveData<String> = carbonInformation
    fun getQueryLive(): LiveData<CarbonQueryResponse?> = queryLive

    fun init(act: baseActivity) {
        activity = act
        act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && activity === act) {
                activity = null
            }
        })
        // Cleared before loadData, so observers see an empty text until applyCarbonInfo supplies
        // carbon_information.
        carbonInformation.value = ""
        loadData()
    }

    fun loadData() {
        // Shown once for both requests, and each callback shows it again before acting on the
        // status.
        activity?.showLoading(activity?.getString(R.string.Loading))
        val infoSource = CarbonRepository.getInstance().fetchConfiguration()
        carbonInfoSource.observe(infoSource) { resource: Resource2<*> -> onInfoLoaded(this, resource) }
        // A guest has no figures to query (the request would need the member's token): only the landing page's
        // configuration loads, and its Start sends the guest to join.
        if (AuthSession.getInstance().isLoggedIn()) {
            // Each of the two callbacks dismisses the indicator on its own, so the first SUCCESS
            // or ERROR to arrive hides it.
            querySource.switchSource(CarbonRepository.getInstance().queryCarbon()) { resource -> onQueryLoaded(this, resource) }
        }
    }

    /**
     * A null info keeps the current text, for example the empty string set by init.
     */
    fun applyCarbonInfo(info: CarbonInfo?) {
        if (info != null) {
            carbonInformation.value = info.carbon_information
        }
    }

    /**
     * Null responses are ignored, so the last stored response stays.
     */
    fun applyQueryResponse(response: CarbonQueryResponse?) {
        if (response != null) {
            queryResponseLive.value = response
        }
    }

    companion object {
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
         * Only SUCCESS and ERROR dismiss; any other status leaves the indicator just shown on
         * screen.
         */
        private fun onInfoLoaded(viewModel: CarbonSummaryViewModel, resource: Resource2<*>) {
            viewModel.activity?.showLoading(viewModel.activity?.getString(R.string.Loading))
            when (resource.status) {
                Status.SUCCESS -> {
                    viewModel.activity?.dismissLoading()
                }
                Status.ERROR -> {
                    viewModel.activity?.dismissLoading()
                    ApiErrorDialogs.showErrorOnDismiss(viewModel.activity, resource, null)
                }
                else -> {
                }
            }
        }

        /**
         * On ERROR the dialog appears only if the user is still logged in when the result arrives.
         * A query that fails after logout is dismissed without a dialog.
         */
        private fun onQueryLoaded(viewModel: CarbonSummaryViewModel, resource: Resource2<*>) {
            viewModel.activity?.showLoading(viewModel.activity?.getString(R.string.Loading))
            when (resource.status) {
                Status.SUCCESS -> {
                    viewModel.activity?.dismissLoading()
                    viewModel.queryResponseLive.value = resource.data
                }
                Status.ERROR -> {
                    viewModel.activity?.dismissLoading()
                    if (AuthSession.getInstance().isLoggedIn()) {
                        ApiErrorDialogs.showErrorOnDismiss(viewModel.activity, resource, null)
                    }
                }
                else -> {
                }
            }
        }
    }
}
