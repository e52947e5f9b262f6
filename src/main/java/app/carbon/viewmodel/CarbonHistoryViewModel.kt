/*
 * Drives a carbon history screen: fetchQuery and requestCollect show the attached activity's
 * loading indicator, get a result from CarbonRepository and pass it to a SwitchableSource along
 * with a handler. On SUCCESS, the query handler puts historicalmonths into the month adapter. A
 * successful collect instead starts a new query so the list is reloaded. On ERROR, both handlers
 * dismiss loading and show an error dialog. queryData and collectData expose only the data part of
 * each source's Resource2. The activity is optional, but the adapter is read with !!, so
 * setMonthAdapter must come before any query result arrives.
 */
package app.carbon.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.carbon.CarbonRepository
import app.carbon.source.SwitchableSource
import carbon.reward.CarbonRewardAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonMonth
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonCollectResponse
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.donutchartview.view.ImplementsAlphaChart
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs

@ImplementsAlphaChart
class CarbonHistoryViewModel : ViewModel() {

    /* ==================== Activity attach ==================== */

    private var activity: baseActivity? = null

    /**
     * Stores the activity until it is destroyed. Nothing loads until loadData or refresh is called.
     */
    fun attach(act: baseActivity) {
        activity = act
        // The observer clears the reference on ON_DESTROY only while it still points to this
        // activity, so a later attach with a newer activity is not undone by an older activity's
        // destroy event.
        act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && activity === act) {
                activity = null
            }
        })
    }

    /* ==================== Month adapter ==================== */

    private var monthAdapter: CarbonRewardAdapter? = null

    /* ==================== Data ==================== */

    private val queryResource = SwitchableSource<CarbonQueryResponse>()
    private val collectResource = SwitchableSource<CarbonCollectResponse>()

    /**
     * Each Resource2 from queryResource becomes just its data, so an emission whose data is null
     * reaches observers as null; the same holds for collectData below.
     */
    val queryData: LiveData<CarbonQueryResponse?> =
        queryResource.map { res -> extractQuery(res) }

    val collectData: LiveData<CarbonCollectResponse?> =
        collectResource.map { res -> extractCollect(res) }

    /** Internal state */
    private val queryResponse = MutableLiveData<CarbonQueryResponse?>()
    private val collectResponse = MutableLiveData<CarbonCollectResponse?>()
    private val monthsData = MutableLiveData<List<CarbonMonth>?>()

    /* ==================== Load & actions ==================== */

    /** 查询碳排放历史 */
    fun fetchQuery() {
        // The loading shown here is dismissed in handleQueryResult on SUCCESS or ERROR, and stays
        // up for any other status.
        activity?.showLoading(activity!!.getString(R.string.Loading))

        val result = CarbonRepository.getInstance().queryCarbon()
        // Every fetch feeds a new repository result into the same queryResource, so queryData
        // stays one LiveData object across repeated fetches and refreshes.
        queryResource.switchSource(result) { res -> handleQueryResult(res) }
    }

    /** 按 id 发起领取请求 */
    fun requestCollect(id: Int) {
        // The loading shown here is not dismissed on collect SUCCESS; handleCollectResult calls
        // fetchQuery instead, and that query's SUCCESS or ERROR dismisses it.
        activity?.showLoading(activity!!.getString(R.string.Loading))

        val result = CarbonRepository.getInstance().collectCarbon(id)
        collectResource.switchSource(result) { res -> handleCollectResult(res) }
    }

    /* ==================== Handle results ==================== */

    private fun handleQueryResult(resource: Resource2<CarbonQueryResponse>) {
        when (resource.status) {
            Resource2.Status.SUCCESS -> {
                // On SUCCESS, the adapter's months are replaced by historicalmonths, which is null
                // when the data is null; setMonthAdapter must already have been called.
                queryResponse.value = resource.data
                // 更新 adapter
                monthAdapter!!.months = resource.data?.historicalmonths
                // The whole list is rebound because the month list is replaced, not diffed.
                monthAdapter!!.notifyDataSetChanged()

                activity?.dismissLoading()
            }

            Resource2.Status.ERROR -> {
                activity?.dismissLoading()
                // The dialog gets the current activity reference, which is null once the attached
                // activity has been destroyed.
                ErrorDialogs.showError(activity, resource, null)
            }

            else -> {
                // 其他状态不处理
            }
        }
    }

    private fun handleCollectResult(resource: Resource2<CarbonCollectResponse>) {
        when (resource.status) {
            Resource2.Status.SUCCESS -> {
                // After a successful collect, the history is reloaded; for example, collecting id
                // 5 triggers a second request, and the list changes only when that query succeeds.
                collectResponse.value = resource.data

                // 领取成功后重新 query 刷新列表
                fetchQuery()
            }

            Resource2.Status.ERROR -> {
                activity?.dismissLoading()
                ErrorDialogs.showError(activity, resource, null)
            }

            else -> {
                // ignore
            }
        }
    }

    /* ==================== Extract data ==================== */

    private fun extractCollect(resource: Resource2<CarbonCollectResponse>?): CarbonCollectResponse? {
        // Returns null both for a null resource and for a resource without data.
        val ok = resource?.data
        return ok
    }

    private fun extractQuery(resource: Resource2<CarbonQueryResponse>?): CarbonQueryResponse? {
        val ok = resource?.data
        return ok
    }

    /* ==================== UI helpers ==================== */

    fun loadData() {
        // loadData and refresh both only start fetchQuery; neither touches the collect source.
        fetchQuery()
    }

    fun setMonthAdapter(adapter: CarbonRewardAdapter) {
        monthAdapter = adapter
    }

    fun refresh() {
        fetchQuery()
    }

    /**
     * Applies a response supplied from outside, with no network call; null is ignored so the
     * current list stays, and the adapter must already be set.
     */
    fun updateQuery(response: CarbonQueryResponse?) {
        if (response != null) {
            queryResponse.value = response

            monthAdapter!!.months = response.historicalmonths
            monthAdapter!!.notifyDataSetChanged()
        }
    }
}
