/*
 * A bottom dialog for picking a station. show() loads the station list first and returns without
 * showing if that fails. bindContent passes the layout's search input, lists and result views to a
 * FilterHRStationController, which does the searching. The chosen station goes back with this
 * dialog through onSelectedCallback, which decides whether to close it, while the close icon
 * dismisses directly. The window is stretched to full height.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.FilterHRStationController
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import extensions.onClick

/**
 * selectedStationID becomes the controller's initial query, and both it and the callback may be
 * null.
 */
class StationFilterDialog(context: Context, private val selectedStationID: String?, private val onSelectedCallback: ((Dialog, HRStation) -> Unit)?):
    BindingBottomDialog<FilterLayoutBinding>(context) {

    private var stationsResponse: HRStationsResponse? = null
    private var filterController: FilterHRStationController? = null

    override fun bindContent(binding: FilterLayoutBinding){
        binding.iconView.onClick { dismissOnClick(it) }
        filterController = FilterHRStationController.StationFilterBuilder(this.context).apply {
            searchInput = binding.searchInput.inputView
            suggestionList = binding.stationList
            resultList = binding.searchResult.resultListView
            clearButton = binding.searchResult.root
            loadingView = binding.searchResult.loadingView
            emptyView = binding.searchResult.emptyView
            lifecycleOwner = this@StationFilterDialog.lifecycleOwner
            searchPanel = binding.sortWidget
            initialQuery = selectedStationID
            // Passes this dialog to the callback along with the station, so the callback can
            // dismiss it.
            onStationSelected = {station -> onSelectedCallback?.invoke(this@StationFilterDialog, station)}

            requestCode = context.dpToPx(10)
            window = this@StationFilterDialog.window
        }.build()
    }

    override fun show() {
        stationsResponse = CommonHelper.getHRStations()
        // When CommonHelper returns null, the method returns before super.show(), so nothing is
        // displayed.
        stationsResponse ?: return
        super.show()
    }

    override fun adjustLayoutParams(lp: WindowManager.LayoutParams){
        super.adjustLayoutParams(lp)
        // Set after the base adjustments, so full height replaces any height the base gave.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutResId(): Int = R.layout.v3_dialog_hr_station_filter

    private fun dismissOnClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }
}
