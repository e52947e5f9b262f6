/*
 * Builds one row view for a next-train entry. The row shows the time in the current language, a
 * row of car icons matching the train length, and a tap that opens the station detail page for the
 * given route and platform. Callers construct the cell and take its view from getView. When no
 * train data is given, the row shows a prompt text and no icons but can still be tapped.
 */
package app.cyrania

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cp.mtrapi.`object`.ObmeRo
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import utilV2.AppLogger

class NextTrainCell(
    private val context: Context,
    stationId: String,
    nextTrain: ObmeRo.NextTrain?,
    no:String,
    routeId:String
) {
    private val rootView = LayoutInflater.from(context).inflate(R.layout.v3_lr_next_train_cell, null)
    private val timeText = rootView.findViewById<TextView>(R.id.time)
    private val nextTrainLl = rootView.findViewById<LinearLayout>(R.id.next_train_ll)
    private val imageLl = rootView.findViewById<LinearLayout>(R.id.image_ll)

    init {
        if (nextTrain != null) {
            timeText.text =
                if (LanguageManager.isEnglish()) nextTrain.time_en else nextTrain.time_tc
        }
        // The listener is set whether or not there is train data, so the prompt row also opens the
        // detail page.
        rootView.setOnClickListener { openDetail(this,stationId,routeId,no, it) }
        try {
            if (nextTrain != null) {
                AppLogger.logErrorMessage("CalleRelCell",nextTrain.train_length)
                // train_length is a string. A value that is not a number throws here and is caught
                // below, which leaves the row with its time text but no icons.
                val trainLength = nextTrain.train_length.toInt()
                // One car icon per car, spaced apart except after the last one
                for (i in 0 until trainLength){
                    val iconImageView = ImageView(context)
                    iconImageView.setBackgroundResource(R.drawable.v3_lr_next_train_icon)
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtils.dpToPx(context,30),
                        ScreenUtils.dpToPx(context,16)
                    )
                    // The params object is changed after it is assigned. The view keeps the same
                    // object, so the margin set below still applies when the view is added.
                    iconImageView.layoutParams = layoutParams
                    // For example, length 3 gives a 4dp right margin to icons 0 and 1 but not to
                    // icon 2. Length 1 gets no margin, and a length of zero or less adds no icons.
                    if (nextTrain.train_length.toInt() != 1) {
                        if (i < nextTrain.train_length.toInt() - 1) {
                            layoutParams.rightMargin = AppUtils.dpToPx(4)
                        }
                    }
                    imageLl.addView(iconImageView)
                }
            } else {
                timeText.text = context.getString(R.string.v3_click_show)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun getView(): View = rootView

    companion object {
        /**
         * It sits in the companion and takes the cell as an argument to reach its context. Its
         * extra keys match the ones NextTrainClickCell sends, so both cells open the detail page
         * the same way.
         */
        private fun openDetail(
            cell: NextTrainCell,
            codeName: String,
            routeId: String,
            no: String,
            view: android.view.View
        ) {
            val intent = Intent(cell.context, LSNextTrainLRStationDetailPage::class.java)
            intent.putExtra("station_id", codeName)
            intent.putExtra("routeId", routeId)
            intent.putExtra("platNumber", no)
            intent.putExtra("by_entry_point", "route result page")
            Log.e("ssss1",""+routeId)
            cell.context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
}
