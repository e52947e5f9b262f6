/*
 * Drives the carbon history screen. loadHistory and loadCollect request data from the
 * CarbonRepository singleton, show a loading indicator on the attached activity, and send each
 * Resource2 to a companion callback. A successful history result fills the adapter and dismisses
 * the indicator. A successful collect result calls loadHistory again, so the list reloads after
 * each collect and the indicator stays up until that history arrives. init must run first for the
 * loading and error UI to reach an activity, and setAdapter must come before any successful
 * history result.
 */
package app.carbon2

import app.carbon3.CarbonRewardAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonCollectResponse
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import livedata.SourceSwitchLiveData
import app.carbon4.CarbonRepository

class CarbonHistoryViewModel : ViewModel() {

    private var activity: baseActivity? = null
    /**
     * Must hold a non-null adapter before a successful history result or a non-null
     * applyQueryResponse, because both dereference it with !!.
     */
    private var historyAdapter: CarbonRewardAdapter? = null

    private val historySource = SourceSwitchLiveData()
    private val collectSource = SourceSwitchLiveData()

    /**
     * Exposes only the payload: a null resource or null data maps to null. As a map, it runs only
     * while getHistoryLive has an active observer.
     */
    private val historyLive: LiveData<CarbonQueryResponse?> = historySource.map { resource -> extractQueryResponse(resource as Resource2<*>?) }
    /**
     * Unwraps collect results the same way, casting the data to CarbonCollectResponse.
     */
    private val collectLive: LiveData<CarbonCollectResponse?> = collectSource.map { resource -> extractCollectResponse(resource as Resource2<*>?) }

    private val queryResponseLive = MutableLiveData<Any?>()
    private val collectResponseLive = MutableLiveData<Any?>()
    private val historyStatus = MutableLiveData<Any?>()

    fun getHistoryLive(): LiveData<CarbonQueryResponse?> = historyLive
    fun getCollectLive(): LiveData<CarbonCollectResponse?> = collectLive

    fun init(act: baseActivity) {
        activity = act
        // The identity check stops a destroyed activity from clearing a newer one if init is later
        // called with another activity.
        act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && activity === act) {
                activity = null
            }
        })
    }

    fun loadData() {
        loadHistory()
    }

    fun loadHistory() {
        val act = activity
        if (act != null) {
            act.showLoading(act.getString(R.string.Loading))
        }
        // Each call asks for a new query, and the callback receives every Resource2 it emits. Only
        // SUCCESS and ERROR do anything.
        val source = CarbonRepository.getInstance().queryCarbon()
        historySource.switchSource(source) { resource -> onHistoryLoaded(this, resource) }
    }

    fun loadCollect(index: Int) {
        val act = activity
        if (act != null) {
            act.showLoading(act.getString(R.string.Loading))
        }
        // index goes unchanged to collectCarbon. On success the chain continues into loadHistory,
        // which shows the indicator again.
        val source = CarbonRepository.getInstance().collectCarbon(index)
        collectSource.switchSource(source) { resource -> onCollectLoaded(this, resource) }
    }

    fun setAdapter(adapter: CarbonRewardAdapter?) {
        historyAdapter = adapter
    }

    fun refresh() {
        loadHistory()
    }

    /**
     * Fills the adapter from an already-unwrapped response, for example one observed on
     * getHistoryLive. A null response changes nothing.
     */
    fun applyQueryResponse(response: CarbonQueryResponse?) {
        if (response != null) {
            queryResponseLive.value = response
            historyAdapter!!.setItems(response.historicalmonths)
            historyAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        private fun extractQueryResponse(resource: Resource2<*>?): CarbonQueryResponse? {
            return if (resource != null && resource.data != null) {
                resource.data as CarbonQueryResponse
            } else {
                null
            }
        }

        private fun extractCollectResponse(resource: Resource2<*>?): CarbonCollectResponse? {
            return if (resource != null && resource.data != null) {
                resource.data as CarbonCollectResponse
            } else {
                null
            }
        }

        /**
         * On SUCCESS the adapter gets historicalmonths (null when data is null) and redraws before
         * the indicator is dismissed. Other non-error statuses leave the indicator showing.
         */
        private fun onHistoryLoaded(viewModel: CarbonHistoryViewModel, resource: Resource2<*>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    viewModel.queryResponseLive.value = resource.data
                    viewModel.historyAdapter!!.setItems((resource.data as CarbonQueryResponse?)?.historicalmonths)
                    viewModel.historyAdapter!!.notifyDataSetChanged()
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
         * Success does not dismiss the indicator: loadHistory shows it again and onHistoryLoaded
         * dismisses it once the reloaded history arrives.
         */
        private fun onCollectLoaded(viewModel: CarbonHistoryViewModel, resource: Resource2<*>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    viewModel.collectResponseLive.value = resource.data
                    viewModel.loadHistory()
                }
                Status.ERROR -> {
                    viewModel.activity?.dismissLoading()
                    ApiErrorDialogs.showErrorOnDismiss(viewModel.activity, resource, null)
                }
                else -> {
                }
            }
        }
    }
}
