/*
 * Builds a clickable row that opens the station detail page for a given station, platform and
 * route. Unlike NextTrainCell, it carries no time or train data.
 */
package app.cyrania

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.cp.mtrapi.`object`.LRStation
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NextTrainClickCell(
    private val context: Context,
    lrStation: LRStation,
    platNumber: String,
    routeId: String,
) {
    private val rootView = LayoutInflater.from(context).inflate(R.layout.v3_lr_next_train_click_cell, null)
    private val nextTrainLl = rootView.findViewById<LinearLayout>(R.id.next_train_ll)

    init {
        // Only the inner layout responds to taps, not the whole root view.
        nextTrainLl.setOnClickListener {
            openStationDetail(routeId,this, lrStation, platNumber, it)
        }
    }

    fun getView(): View = rootView

    companion object {
        private fun openStationDetail(
            routeId: String,cell: NextTrainClickCell,
            station: LRStation,
            platNumber:String,
            view: View
        ) {
            Log.e("aaaaa",""+routeId)


                // The station id comes from the LRStation object, while the platform and route are
                // passed through as given; the entry-point tag is fixed.
                val intent = Intent(cell.context, LSNextTrainLRStationDetailPage::class.java)
                intent.putExtra("station_id", station.id)
                intent.putExtra("platNumber", platNumber)
                intent.putExtra("by_entry_point", "route result page")
                    intent.putExtra("routeId", routeId)
                    Log.e("bbbbb1",""+routeId)
                cell.context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

    }

}
