/*
 * Builds a next-train cell with no train data whose inner next_train_ll layout, when tapped, opens
 * the station detail page for the given station, platform and route. Unlike CalleRelCell, only
 * that inner layout listens for clicks, not the whole view. Callers add the result of getView to
 * their own layout.
 */
package app.transit.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cp.mtrapi.`object`.LRStation
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage
import extensions.onClick

class CalleRelClickCell(
    private val context: Context,
    lrStation: LRStation,
    platNumber: String,
    routeId: String
) {

    private val view: View = LayoutInflater.from(context).inflate(
        R.layout.v3_lr_next_train_click_cell, null
    )

    private val nextTrainLayout: LinearLayout = view.findViewById(R.id.next_train_ll)


    init {
        nextTrainLayout.onClick {
            // lrStation.id is read at tap time, not at construction.
            openClickDetail(routeId, lrStation, platNumber, it)
        }

    }

    private fun openClickDetail(
        routeId: String,
        lrStation: LRStation,
        platNumber: String,
        view: View,
    ) {
        Log.e("aaaaa", routeId)
        val intent = Intent(context, LSNextTrainLRStationDetailPage::class.java)
        // Same extra keys as CalleRelCell, so the detail page can be opened from either cell.
        intent.putExtra("station_id", lrStation.id)
        intent.putExtra("platNumber", platNumber)
        intent.putExtra("routeId", routeId)
        Log.e("bbbbb1", routeId.toString())
        context.startActivity(intent)
    }

    fun getView(): View {
        return view
    }
}
