/*
 * A full-height bottom dialog for choosing an HR station: it binds its layout, hands the search
 * box, result lists, placeholder, loading and no-result views and transport selector to a
 * MapInfoController, and reports the picked station through onStationSelected. The controller is
 * built in setupBinding from bindView, starting from filterKey as its search text. Station data is
 * fetched in show(), which only displays the dialog when CommonHelper returns a response.
 */
package ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.MapInfoController
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HrStationFilterDialog(
    context: Context,
    private val filterKey: String?,
    private val onStationSelected: ((HrStationFilterDialog, HRStation) -> Unit)?
) : BaseBottomDialog(context) {

    /**
     * Holds the controller built in setupBinding; it stays null until the layout has been bound.
     */
    private var filterDialog: MapInfoController? = null
    private var stationsResponse: HRStationsResponse? = null

    override fun getLayoutRes(): Int = R.layout.v3_dialog_hr_station_filter

    override fun bindView(binding: ViewDataBinding) {
        // The binding must be a DialogBinding; any other binding type throws ClassCastException
        // here.
        setupBinding(binding as DialogBinding)
    }

    override fun onAdjustLayoutParams(lp: WindowManager.LayoutParams) {
        super.onAdjustLayoutParams(lp)
        // Applied after the base class's adjustments, so the dialog always fills the screen
        // height.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun setupBinding(binding: DialogBinding) {
        // Setup close button
        binding.closeButton.setOnClickListener { view ->
            dismissOnClick(view)
        }

        // Create controller with builder pattern
        filterDialog = MapInfoController.Builder(context).apply {
            setSearchEditText(binding.searchBar.searchEditText)
            setHrRecyclerView(binding.hrRecyclerView)
            setRecyclerView(binding.resultLayout.poiRecyclerView)
            setPlaceholderView(binding.resultLayout.root)
            setNoResultView(binding.resultLayout.noResultView)
            setLoadingView(binding.resultLayout.progressView)
            // The this@HrStationFilterDialog qualifier is needed because inside apply, this refers
            // to the Builder.
            setLifecycleOwner(this@HrStationFilterDialog.getLifecycleHelper())
            setTransportButton(binding.transportSelector)
            setSearchText(filterKey)
            setHrStationSelected { station ->
                notifyStationSelected(station)
            }
            setTransportModeIndex(ScreenUtils.dpToPx(context, 10))
            // Again qualified, so the controller receives the dialog's window rather than anything
            // on the Builder.
            setWindow(this@HrStationFilterDialog.window)
        }.build()
    }

    override fun show() {
        // Load stations data
        stationsResponse = CommonHelper.getHrStations()
        // With no station data the dialog is simply not shown, and the caller gets no signal of
        // this.
        if (stationsResponse == null) return

        super.show()
    }

    private fun dismissOnClick(view: View) {
        // The dialog is dismissed first, then the click on the close button is recorded for
        // analytics.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun notifyStationSelected(station: HRStation) {
        // Passes the dialog itself so the caller can dismiss it; nothing happens if no callback
        // was given.
        onStationSelected?.invoke(this, station)
    }
}
