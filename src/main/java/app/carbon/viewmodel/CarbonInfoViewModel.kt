/*
 * Loads a carbon info screen from two repository calls that loadData starts together. The carbon
 * configuration is observed through a CmsResourceMapper, and a carbon query is routed through a
 * SwitchableSource. attach stores the activity, clears carbonInformation to an empty string and
 * calls loadData right away, so attaching is what starts loading. Each handler shows the loading
 * indicator again on every emission, then dismisses it on SUCCESS or ERROR. On ERROR, the
 * configuration handler shows an error dialog each time, but the query handler does so only for a
 * logged-in session. carbonInfoData exposes the configuration entry and carbonQueryData the raw
 * query payload.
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
import app.cms.CmsResourceMapper
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonInfo
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonInfoResponse
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager

class CarbonInfoViewModel : ViewModel() {

    /* ==================== Activity attach ==================== */

    private var activity: baseActivity? = null

    fun attach(act: baseActivity) {
        activity = act
        // Clears the reference on ON_DESTROY only while it still points to this activity, so an
        // older activity's destroy does not drop a newer attach.
        act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && activity === act) activity = null
        })
        // Reset before loading, so views bound to carbonInformation see empty text until
        // updateCarbonInformation sets a new value.
        carbonInformation.value = ""
        loadData()
    }

    /* ==================== CMS: CarbonInfo ==================== */

    private val carbonInfoResource = CmsResourceMapper<CarbonInfoResponse>()

    /**
     * Yields data.entry of each resource; null when the resource, its data or the entry is null.
     */
    val carbonInfoData: LiveData<CarbonInfo?> =
        carbonInfoResource.map { res -> extractInfo(res) }

    /* ==================== Query ==================== */

    private val carbonQueryResource = SwitchableSource<CarbonQueryResponse>()

    val carbonQueryData: LiveData<CarbonQueryResponse?> =
        carbonQueryResource.map { res -> extractQuery(res) }

    /* ==================== State ==================== */

    /** Carbon Information */
    val carbonInformation: MutableLiveData<String?> = MutableLiveData()

    /** 查询结果（未暴露给 View） */
    private val carbonQueryResponse: MutableLiveData<CarbonQueryResponse?> = MutableLiveData()

    /* ==================== Data loading ==================== */

    /**
     * 发起配置请求与查询请求：
     * - 请求前显示 loading，每次回调时也会再次显示
     * - 配置请求：SUCCESS 时 dismiss；ERROR 时 dismiss 并弹错
     * - 查询请求：SUCCESS 时 dismiss 并赋值；ERROR 时 dismiss，仅登录态下弹错
     */
    fun loadData() {
        // 开始请求前显示 loading
        activity?.showLoading(activity!!.getString(R.string.Loading))

        val carbonInfoResult = CarbonRepository.getInstance().fetchCarbonConfiguration()

        // Both requests are created before either is observed, and their emissions arrive
        // independently; each handler shows loading again, even after the other request has
        // already dismissed it.
        val carbonQueryResult = CarbonRepository.getInstance().queryCarbon()

        // The callback's resource is unwrapped with !!, so the configuration result is expected to
        // emit only non-null resources.
        carbonInfoResource.observe(carbonInfoResult) { resource ->
            handleInfoResult(resource!!)
        }

        carbonQueryResource.switchSource(carbonQueryResult) { resource ->
            handleQueryResult(resource)
        }
    }

    private fun handleInfoResult(resource: Resource2<CarbonInfoResponse>) {
        activity?.showLoading(activity!!.getString(R.string.Loading))
        when (resource.status) {
            Resource2.Status.SUCCESS -> {
                activity?.dismissLoading()
            }

            Resource2.Status.ERROR -> {
                activity?.dismissLoading()
                ErrorDialogs.showError(activity, resource, null)
            }

            else -> {
                // 其他状态不处理
            }
        }
    }

    private fun handleQueryResult(resource: Resource2<CarbonQueryResponse>) {
        activity?.showLoading(activity!!.getString(R.string.Loading))
        when (resource.status) {
            Resource2.Status.SUCCESS -> {
                activity?.dismissLoading()
                // setValue requires the main thread; this response is kept privately and not
                // exposed to views.
                carbonQueryResponse.setValue(resource.data)
            }

            // A failed query shows a dialog only when SessionManager reports a logged-in session;
            // for a guest, loading is just dismissed.
            Resource2.Status.ERROR -> {
                activity?.dismissLoading()
                // 仅登录态下弹错
                if (SessionManager.getInstance().isLoggedIn()) {
                    ErrorDialogs.showError(activity, resource, null)
                }
            }

            else -> {
                // 其他状态不处理
            }
        }
    }

    /* ==================== Mapping ==================== */

    private fun extractInfo(resource: Resource2<CarbonInfoResponse>?): CarbonInfo? {
        val ok = resource?.data
        return ok?.entry
    }

    private fun extractQuery(resource: Resource2<CarbonQueryResponse>?): CarbonQueryResponse? {
        val ok = resource?.data
        return ok
    }

    /* ==================== UI bindings ==================== */

    fun updateQueryResponse(response: CarbonQueryResponse?) {
        // null leaves the previous query response in place.
        if (response != null) carbonQueryResponse.setValue(response)
    }

    fun updateCarbonInformation(info: CarbonInfo?) {
        // Only the carbon_information text is copied; for null info, carbonInformation keeps its
        // value, such as the empty string set by attach.
        if (info != null) carbonInformation.setValue(info.carbon_information)
    }
}
