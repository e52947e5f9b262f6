/*
 * Shows station groups as one flat list, where each group takes a header row followed by one row
 * per station. getCount, getItem and getSectionTitle all map a flat position onto that layout by
 * subtracting whole groups. getView relies on getItem returning null to tell header rows from
 * station rows.
 */
package facilities.stations

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import utilV2.AccessibilityUtils

class StationAlphabetAdapter(
    context: Context,
    stationListData: List<Pair<String, List<HRStation>>>,
    hrStationsResponse: HRStationsResponse?
) : BaseAdapter() {
    private val stationGroups: List<Pair<String, List<HRStation>>>
    private val context: Context
    private var stationsResponse: HRStationsResponse? = null
    /**
     * Walks the groups, subtracting each group's header plus stations from position until it falls
     * inside one. For example, groups A (2 stations) and B (1) with position 3 give 3 − 3 = 0
     * inside B, so the result is "B". Station rows return their group's title too, and positions
     * past the end give "Nothing".
     */
    fun getSectionTitle(position: Int): String {
        var position = position
        for (i in stationGroups.indices) {
            if (position < 0) {
                break
            } else if (position < 1 + stationGroups[i].second.size) {
                return stationGroups[i].first
            } else {
                position -= 1 + stationGroups[i].second.size
            }
        }
        return "Nothing"
    }

    /**
     * Groups A (2 stations) and B (1) give 3 + 2 = 5 rows.
     */
    override fun getCount(): Int {
        var count = 0
        for (alpha in stationGroups) {
            count += 1 + alpha.second.size
        }
        return count
    }

    override fun getItem(position: Int): Any? {
        var position = position
        // Shifting by one skips the first header. With groups A (2) and B (1), position 4 becomes
        // 3, then 0 after subtracting A, which returns B's first station. Position 3 ends negative
        // and gives null.
        position -= 1
        for (alpha in stationGroups) {
            if (position >= 0 && position < alpha.second.size) {
                return alpha.second[position]
            } else {
                // skip this group's stations and the next group's header row
                position -= 1 + alpha.second.size
            }
        }
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val station = getItem(position) as HRStation?
        var convertView = convertView
        convertView =
            if (convertView == null) LayoutInflater.from(context)
                .inflate(R.layout.v3_list_facilities_station_alphabet, null) else convertView
        if (null == station) {
            convertView!!.findViewById<View>(R.id.ll_Group_Hander).visibility = View.VISIBLE
            convertView.findViewById<View>(R.id.rl_Station_Data).visibility = View.GONE
            convertView.findViewById<ImageView>(R.id.iv_Station_Line).visibility = View.GONE
            val tvStationAlphabet =
                convertView.findViewById<TextView>(R.id.tv_Station_Alphabet)
            tvStationAlphabet.text = getSectionTitle(position)
            AccessibilityUtils.setAccessibility(
                tvStationAlphabet,
                tvStationAlphabet.text.toString(),
                AccessibilityUtils.TextStyle.LIST_HEADING,
                context
            )
        } else {
            convertView!!.findViewById<View>(R.id.ll_Group_Hander).visibility = View.GONE
            convertView.findViewById<View>(R.id.rl_Station_Data).visibility = View.VISIBLE
            // The divider line is hidden on a group's last station, because the next row is a
            // header, and on the final row, where getItem also returns null.
            if (null == getItem(position + 1)) {
                convertView.findViewById<ImageView>(R.id.iv_Station_Line).visibility = View.GONE
            } else {
                convertView.findViewById<ImageView>(R.id.iv_Station_Line).visibility = View.VISIBLE
            }
            // The name and the id tag, kept as a string, are set only when a stations response was
            // supplied.
            if (stationsResponse != null) {
                val tvStationName = convertView.findViewById<TextView>(R.id.tv_Name)
                tvStationName.text = station.name
                convertView.tag = "" + station.id
            }
        }
        return convertView!!
    }

    init {
        stationGroups = stationListData
        this.context = context
        stationsResponse = hrStationsResponse
    }
}
