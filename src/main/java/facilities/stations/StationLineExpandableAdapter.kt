/*
 * Shows stations grouped by line in an expandable list, where each group's key is looked up as a
 * line alias to get the line's name and colour drawable. Group and child ids are just their
 * positions. A bottom padding of 16 dp is converted to pixels once at construction. It goes on the
 * last child of an expanded group or on a collapsed group header, so a gap follows each group's
 * block whether it is open or closed. Names, line details and accessibility labels are filled in
 * only when a stations response was given.
 */
package facilities.stations

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.`object`.Line
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import utilV2.AccessibilityUtils

class StationLineExpandableAdapter(
    context: Context,
    stationListData: List<Pair<String, List<HRStation>>>,
    hrStationsResponse: HRStationsResponse?
) : BaseExpandableListAdapter() {
    private val basePadding = 16
    private val density: Float
    private val paddingPx: Int
    private val groups: List<Pair<String, List<HRStation>>>
    private val context: Context
    private var stationsResponse: HRStationsResponse? = null

    init {
        density = context.resources.displayMetrics.density
        // Converts dp to pixels, rounding by adding 0.5 before truncating. At density 1.3, 20.8 +
        // 0.5 = 21.3 truncates to 21, so 20.8 rounds up.
        paddingPx = (basePadding * density + 0.5f).toInt()
        groups = stationListData
        this.context = context
        stationsResponse = hrStationsResponse
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].second[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].second.size
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        convertView = convertView
                ?: LayoutInflater.from(context).inflate(R.layout.v3_item_facilities_station_line, null)
        // Padding is set in both branches because convertView may be a recycled row that carried
        // the other setting.
        if (childPosition == groups[groupPosition].second.size - 1) {
            convertView!!.setPadding(0, 0, 0, paddingPx)
        } else {
            convertView!!.setPadding(0, 0, 0, 0)
        }
        if (stationsResponse != null) {
            val station = groups[groupPosition].second[childPosition]
            val tvStationName = convertView.findViewById<TextView>(R.id.tv_Name)
            tvStationName.text = station.name
            convertView.tag = "" + station.id
            // Station rows are labelled as list buttons for accessibility, while group rows get
            // the heading style.
            AccessibilityUtils.setAccessibility(
                tvStationName,
                tvStationName.text.toString(),
                AccessibilityUtils.TextStyle.LIST_BUTTON,
                context
            )
        }
        return convertView
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition].first
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        convertView =
            convertView ?: LayoutInflater.from(context).inflate(R.layout.v3_list_facilities_station_line, null)
        if (stationsResponse != null) {
            val vStationGroupLineColor =
                convertView!!.findViewById<View>(R.id.v_Group_Line_Color)
            val tvStationLineName =
                convertView.findViewById<TextView>(R.id.tv_Station_Line_Name)
            val ivStationLineArrow =
                convertView.findViewById<ImageView>(R.id.iv_Station_Line_Arrow)
            // The group's key is passed as an alias, and the returned line supplies both the
            // colour strip drawable and the displayed name.
            val line: Line = stationsResponse!!.getLineByAlias(
                groups[groupPosition].first
            )
            vStationGroupLineColor.background = context.resources.getDrawable(line.hrLineDrawable_Point)
            tvStationLineName.text = line.name
            // An expanded header drops its bottom padding because its last child now carries it,
            // while a collapsed header keeps the padding. The arrow points up when the group is
            // open.
            if (isExpanded) {
                ivStationLineArrow.setImageResource(R.drawable.v3_station_line_arrow_up)
                convertView.setPadding(0, 0, 0, 0)
            } else {
                ivStationLineArrow.setImageResource(R.drawable.v3_station_line_arrow_down)
                convertView.setPadding(0, 0, 0, paddingPx)
            }
            AccessibilityUtils.setAccessibility(
                tvStationLineName,
                tvStationLineName.text.toString(),
                AccessibilityUtils.TextStyle.LIST_HEADING,
                context
            )
        }
        return convertView!!
    }

    /**
     * Ids are positions, and groups is assigned only in the constructor.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
