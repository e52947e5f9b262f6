/*
 * Builds one next-train row by inflating the cell layout, showing the arrival time in English or
 * Chinese, drawing one train icon per unit counted in train_length, and opening the station detail
 * page on tap. When no train data is given, the time field shows a click prompt instead. Callers
 * take the finished row from getView after construction.
 */
package app.transit.ui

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
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import extensions.onClick
import utilV2.LogUtil2

class CalleRelCell(
    private val context: Context,
    stationId: String,
    nextTrain: ObmeRo.NextTrain?,
    no: String,
    routeId: String
) {

    private val view: View = LayoutInflater.from(context).inflate(
        R.layout.v3_lr_next_train_cell, null
    )

    /**
     * The time view id comes from the com.parse R class, not the app's own R.
     */
    private val timeText: TextView = view.findViewById(com.parse.R.id.time)
    private val nextTrainLayout: LinearLayout = view.findViewById(R.id.next_train_ll)
    private val imageLayout: LinearLayout = view.findViewById(R.id.image_ll)

    init {
        nextTrain?.let {
            timeText.text =
                if (LanguageManager.isEnglish()) it.time_en else it.time_tc
        }

        view.onClick {
            openDetail(stationId, routeId, no, it)
        }
        try {
            nextTrain?.let {
                LogUtil2.logErrorMessage("CalleRelCell", it.train_length)
                // train_length must parse as a base-10 integer; otherwise a NumberFormatException
                // is caught below before any icon is added, leaving only the time text set.
                val trainCount = Integer.parseInt(it.train_length)
                for (x in 0 until trainCount) {
                    val imageView = ImageView(context)
                    imageView.setBackgroundResource(R.drawable.v3_lr_next_train_icon)
                    val layoutParams = LinearLayout.LayoutParams(
                        context.dpToPx(30),
                        context.dpToPx(16)
                    )
                    imageView.layoutParams = layoutParams
                    // Every icon but the last gets a right margin, so 3 cars give margins on icons
                    // 0 and 1; a single car needs no gap.
                    if (Integer.parseInt(it.train_length) != 1) {
                        if (x < Integer.parseInt(it.train_length) - 1) {
                            layoutParams.rightMargin = AppUtils.scaleIntToPixels(4)
                        }
                    }
                    imageLayout.addView(imageView)
                }
            } ?: run {
                // Runs only when nextTrain is null, replacing the time with a tap prompt.
                timeText.text = context.getString(R.string.v3_click_show)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun openDetail(stationId: String, routeId: String, no: String, view: View) {
        val intent = Intent(
            context,
            LSNextTrainLRStationDetailPage::class.java
        )
        intent.putExtra("station_id", stationId)
        intent.putExtra("routeId", routeId)
        intent.putExtra("platNumber", no)

        Log.e("ssss1", routeId.toString())
        context.startActivity(intent)
    }

    fun getView(): View {
        return view
    }
}
