/*
 * Builds one station row of a light-rail journey result from an inflated layout, in one of three
 * roles fixed at construction. The caller creates the cell with a StationPosition, calls the bind
 * method for that role (the other two return at once), may call setToggleEnabled, and then calls
 * getView, which applies the accessibility text that the bind produced. Binding draws coloured
 * line segments above and below the station point, adds route rows, and wires the crow control to
 * show or hide next-train or interchange detail views. The expanded and clickable fields are
 * shared by every toggle handler, and the arrow opens the station map info screen.
 */
package app.transit.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cp.mtrapi.`object`.ObmeRo
import com.cp.mtrapi.`object`.LRStation
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity
import extensions.onClick
import app.line.LineResources
import utilV2.AccessibilityUtils

/**
 * The layout is inflated with no parent, so its root layout params are not applied; the caller
 * attaches the result of getView to its own container.
 */
@SuppressLint("InflateParams")
class LrStationCell(
    private val context: Context,
    private val position: StationPosition
) {
    private val rootView: View
    private val pathsLayout: LinearLayout
    private val topLine: LinearLayout
    private val bottomLine: LinearLayout
    private val crowLayout: LinearLayout
    private val crowIcon: ImageView
    private val infoLayout: LinearLayout
    private val nonInterchangeLayout: LinearLayout
    private val noInterchangeLayout: LinearLayout
    private val interchangeLayout: LinearLayout
    private val stationName: TextView
    /**
     * Nullable because the lookup may find no such view in the layout, so every bind writes the
     * time with a safe call.
     */
    private val timeText: TextView?
    private val stationPoint: ImageView
    private lateinit var rightArrow: LinearLayout
    private lateinit var leftLayout: LinearLayout

    /**
     * Set only by bindInterchangeStation; the interchange crow handler reads it, so that bind must
     * run before the crow is tapped.
     */
    private lateinit var interchangeCell: View
    /**
     * Stays empty until a bind method formats it; getView copies it onto the root view.
     */
    private var accessibilityText: String = ""
    /**
     * Built up one step at a time by bindStartStation and not cleared at the start of that method.
     */
    private var routeDescription: String = ""
    /**
     * Starts true so that the next-train views from addStepCell begin visible. The crow handlers
     * flip it, while toggleCell and setToggleEnabled overwrite it.
     */
    private var expanded = true
    /**
     * When false, every toggle handler returns without changing any view or icon.
     */
    private var clickable = true
    /**
     * Next-train views from addStepCell; updateExpansionState shows or hides all of them together,
     * so one tap affects every step.
     */
    private var expandableViews = mutableListOf<View>()

    /**
     * All view lookups happen here, so every non-lateinit field is set before any bind method
     * runs.
     */
    init {
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.p2pjp_cell_route_lr_interchange_station1, null)

        stationName = rootView.findViewById(R.id.tv_StationName_Zh)
        timeText = rootView.findViewById(R.id.tv_Time)
        crowLayout = rootView.findViewById(R.id.crow_ll)
        topLine = rootView.findViewById(R.id.layoutTopLine)
        bottomLine = rootView.findViewById(R.id.layoutBottomLine)
        infoLayout = rootView.findViewById(R.id.layoutInfo)
        pathsLayout = rootView.findViewById(R.id.layoutPaths)
        nonInterchangeLayout = rootView.findViewById(R.id.layoutNonInterchange)
        stationPoint = rootView.findViewById(R.id.iv_StationPoint)
        crowIcon = rootView.findViewById(R.id.crow)
        noInterchangeLayout = rootView.findViewById(R.id.layoutNoInterchangeRequired)
        rightArrow = rootView.findViewById(R.id.imageViewRightArrow)
        interchangeLayout = rootView.findViewById(R.id.layoutInterchange)
        leftLayout = rootView.findViewById(R.id.lef_ll)
    }

    /**
     * Selects which bind method does its work; a bind for any other role is ignored.
     */
    enum class StationPosition {
        START, INTERCHANGE, END
    }

    private fun onStationClick(station: LRStation, view: View) {
        openStationInfo(station.id)
    }

    // Clicks on the cell itself are consumed without any action
    private fun onPointClick(view: View) {
    }

    /**
     * Set by bindEndStation as the root click handler, so taps on the end row do nothing.
     */
    private fun onEndClick(view: View) {
    }

    private fun onInterchangeStationClick(station: LRStation, view: View) {
        openStationInfo(station.id)
    }

    private fun onInterchangeClick(v: View) {
    }

    /**
     * Flips the shared flag and applies it to every train view. For example, expanded true becomes
     * false, all train views turn GONE and the icon changes to the down arrow.
     */
    private fun onCrowClick(v: View) {
        if (!clickable) return
        expanded = !expanded
        updateExpansionState()
        crowIcon.setBackgroundResource(if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow)
    }

    private fun onStationInfoClick(station: LRStation, view: View) {
        openStationInfo(station.id)
    }

    /**
     * Called by addStepCell for any step without a train view, which hides the icon for the whole
     * row even when other steps have trains.
     */
    private fun hideCrow() {
        crowIcon.visibility = View.GONE
    }

    private fun updateExpansionState() {
        expandableViews.forEach { it.visibility = if (expanded) View.VISIBLE else View.GONE }
    }

    /**
     * Same toggle as onCrowClick, but wired to each step box instead of the left area.
     */
    private fun onStartCrowClick(v: View) {
        if (!clickable) return
        expanded = !expanded
        updateExpansionState()
        crowIcon.setBackgroundResource(if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow)
    }

    /**
     * With one line the wider dimension is used and there is no margin. With three lines, indices
     * 0 and 1 get a right margin and index 2 gets none, so the segments sit side by side with no
     * trailing gap.
     */
    private fun addLineSegment(container: LinearLayout, colorRes: Int, index: Int, totalCount: Int) {
        val width = if (totalCount == 1) {
            context.resources.getDimensionPixelSize(R.dimen.draw_max_line_color)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.draw_line_color)
        }
        val lineView = View(context).apply {
            layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                rightMargin = if (totalCount == 1 || index == totalCount - 1) 0 else context.resources.getDimensionPixelSize(R.dimen.draw_margin_line_color)
            }
            setBackgroundResource(colorRes)
        }
        container.addView(lineView)
    }

    /**
     * Each step box taps through to onStartCrowClick, which toggles the train views of all steps
     * at once.
     */
    private fun addStepCell(
        container: LinearLayout,
        lineId: String,
        platform: String,
        station: LRStation,
        toStation: String,
        nextTrain: ObmeRo.NextTrain?,
        pathId: String,
        noTrain: Boolean
    ) {
        context.resources.getDimensionPixelSize(R.dimen.lrl_line_marker_padding_bottom)

        val box = InterchangeBoxCell(context)
        box.bind(lineId, platform, station, toStation)
        box.getView().onClick { onStartCrowClick(it) }

        // A train view is added only when the step has next-train data and the caller did not ask
        // for intervals only. Setting showIntervalOnly to true therefore hides the crow.
        if (nextTrain != null && !noTrain) {
            val trainCell = CalleRelCell(context, pathId, nextTrain, platform, lineId)
            box.addCellView(trainCell.getView())
            expandableViews.add(trainCell.getView())
        } else {
            hideCrow()
        }

        container.addView(box.getView())
    }

    /**
     * Takes the new state from the view's current visibility instead of flipping the flag. Rows
     * that share one detail view therefore stay in step, and the shared flag is overwritten to
     * match.
     */
    private fun toggleCell(cell: View) {
        if (!clickable) return
        expanded = cell.visibility != View.VISIBLE
        cell.visibility = if (expanded) View.VISIBLE else View.GONE
        crowIcon.setBackgroundResource(if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow)
    }

    /**
     * A null station leaves both destination strings blank. Both language forms are passed to the
     * route cell.
     */
    private fun addInterchangeCell(
        container: LinearLayout,
        lineId: String,
        platform: String,
        station: LRStation?,
        view: View
    ) {
        val resultColor = LineResources.getLrResultColor(lineId)
        // Turns the colour resource id into a colour int, while resultColor is passed on as
        // returned.
        val lineColor = context.resources.getColor(LineResources.getLrLineColor(lineId))
        val marker = LineResources.getLrSmallMarkerDrawable(lineId)
        val destinationZh = if (station != null) "往 ${station.nameTC}" else ""
        val destinationEn = if (station != null) "to ${station.nameEN}" else ""

        val cell = InterchangeRouteCell(context)
        cell.bind(
            platform,
            destinationEn,
            destinationZh,
            lineColor,
            resultColor,
            marker
        )
        // Tapping the row toggles the view passed in, not the row itself.
        cell.getView().onClick { toggleCell(view) }

        container.addView(cell.getView())
    }

    /**
     * Tells MapInfoActivity to open the light-rail map at the given station id.
     */
    private fun openStationInfo(stationId: String) {
        val intent = Intent(context, MapInfoActivity::class.java).apply {
            putExtra("mapType", TripPlanManager.MapType.LR.name)
            putExtra("stationId", stationId)
        }
        context.startActivity(intent)
    }


    /**
     * stepStations must have at least as many entries as path.step, because it is indexed per
     * step. Only the bottom line is drawn, since the route leaves from here.
     */
    fun bindStartStation(
        station: LRStation,
        path: ObmeRo.LRPath,
        stepStations: List<LRStation>,
        lineIds: List<String>,
        showIntervalOnly: Boolean
    ) {
        if (position != StationPosition.START) return

        // The whole left area acts as the crow and toggles every train view.
        leftLayout.onClick { onCrowClick(it) }
        crowIcon.setBackgroundResource(R.drawable.v3_lr_up_crow)
        rootView.tag = station.id

        val talkbackConnector = context.getString(R.string.talkback_lrl_jp_detail_from_station_description_and)

        // Clearing before adding lets a repeated bind draw the segments once instead of stacking
        // them.
        topLine.removeAllViews()
        bottomLine.removeAllViews()
        lineIds.indices.forEach { i ->
            addLineSegment(bottomLine, LineResources.getLrResultColor(lineIds[i]), i, lineIds.size)
        }

        pathsLayout.removeAllViews()
        path.step.forEachIndexed { index, step ->
            val nextStation = stepStations[index]
            addStepCell(pathsLayout,
                lineId = step.lineID,
                platform = step.platform,
                station = nextStation,
                toStation = "",
                nextTrain = step.nextTrain,
                pathId = path.id,
                noTrain = showIntervalOnly
            )

            routeDescription += "${step.lineID}${talkbackConnector}${
                if (AppUtils.isEnglish()) "to " else "往 "
            }${nextStation.name}${talkbackConnector}"
        }

        stationName.text = if (LanguageManager.isEnglish()) station.nameEN else station.nameTC
        rightArrow.onClick { onStationClick(station, it) }

        // INVISIBLE keeps the top line's space so the station point stays aligned with the other
        // rows.
        topLine.visibility = View.INVISIBLE
        bottomLine.visibility = View.VISIBLE
        noInterchangeLayout.visibility = View.GONE
        interchangeLayout.visibility = View.VISIBLE
        infoLayout.visibility = View.VISIBLE
        nonInterchangeLayout.visibility = View.VISIBLE
        stationPoint.setBackgroundResource(R.drawable.lr_route_stop_point_l_3)
        rootView.onClick { onPointClick(it) }

        // When only intervals are shown, a placeholder dash pair replaces the journey time.
        timeText?.text = if (showIntervalOnly) "\u2012\u2012" else path.time
        val desc = context.getString(R.string.p2pjp_talkback_mtr_source_station)
        // The format gets the station name and an empty second argument.
        accessibilityText = String.format(desc, station.name, "")
    }

    /**
     * Sets both flags to the same value. Disabling collapses every train view and shows the down
     * icon. Enabling only changes the flags, so views stay as they are until the next tap. The
     * interchange detail view is not touched.
     */
    fun setToggleEnabled(enabled: Boolean) {
        clickable = enabled
        expanded = enabled
        if (!enabled) {
            updateExpansionState()
            crowIcon.setBackgroundResource(if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow)
        }
    }

    /**
     * The description is applied on every call, so calling this after bind picks up that bind's
     * text.
     */
    fun getView(): View {
        AccessibilityUtils.setContentDescription(rootView, accessibilityText, AccessibilityUtils.TextStyle.NORMAL, context)
        return rootView
    }

    /**
     * Only the top line is cleared and drawn, and the bottom is made invisible because the route
     * ends here. pathsLayout is emptied, and no rows are added.
     */
    fun bindEndStation(station: LRStation, path: ObmeRo.LRPath, lineIds: List<String>, showIntervalOnly: Boolean) {
        if (position != StationPosition.END) return

        crowIcon.visibility = View.GONE
        rootView.tag = station.id

        topLine.removeAllViews()

        lineIds.indices.forEach { i ->
            addLineSegment(topLine, LineResources.getLrResultColor(lineIds[i]), i, lineIds.size)
        }

        pathsLayout.removeAllViews()
        stationName.text = if (LanguageManager.isEnglish()) station.nameEN else station.nameTC
        rightArrow.onClick { onInterchangeStationClick(station, it) }

        topLine.visibility = View.VISIBLE
        bottomLine.visibility = View.INVISIBLE
        noInterchangeLayout.visibility = View.VISIBLE
        interchangeLayout.visibility = View.VISIBLE
        infoLayout.visibility = View.GONE
        nonInterchangeLayout.visibility = View.VISIBLE
        stationPoint.setBackgroundResource(R.drawable.lr_route_stop_point_l_3)
        rootView.onClick { onEndClick(it) }

        timeText?.text = if (showIntervalOnly) "\u2012\u2012" else path.time
        val desc = context.getString(R.string.p2pjp_talkback_exit_at_station_exit)
        accessibilityText = String.format(desc, station.name, "")
    }

    /**
     * path.step must be non-empty, because step 0 is read directly, and stepStations must cover
     * every step. The top and bottom lines take separate id lists, since the lines can differ on
     * each side of the interchange.
     */
    @SuppressLint("StringFormatMatches")
    fun bindInterchangeStation(
        station: LRStation,
        path: ObmeRo.LRPath,
        stepStations: List<LRStation>,
        topLineIds: List<String>,
        bottomLineIds: List<String>,
        showIntervalOnly: Boolean
    ) {
        if (position != StationPosition.INTERCHANGE) return

        // This local shadows the field. Like the route rows, the crow reads the shared detail
        // view's visibility, so both stay in step; only the clickable check is shared.
        var expanded = false
        // Like toggleCell, this reads interchangeCell's visibility, so it agrees with the route
        // rows that toggle the same view.
        crowLayout.onClick {
            if (!clickable) return@onClick
            expanded = interchangeCell.visibility != View.VISIBLE
            interchangeCell.visibility = if (expanded) View.VISIBLE else View.GONE
            crowIcon.setBackgroundResource(if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow)
        }
        // Starts with the down icon because the detail view is hidden below.
        crowIcon.setBackgroundResource(R.drawable.v3_lr_down_crow)
        rootView.tag = station.id

        topLine.removeAllViews()
        bottomLine.removeAllViews()
        topLineIds.indices.forEach { i ->
            addLineSegment(topLine, LineResources.getLrResultColor(topLineIds[i]), i, topLineIds.size)
        }
        bottomLineIds.indices.forEach { i ->
            addLineSegment(bottomLine, LineResources.getLrResultColor(bottomLineIds[i]), i, bottomLineIds.size)
        }

        pathsLayout.removeAllViews()
        // Keep the first two children and drop any route views added by an earlier bind
        if (interchangeLayout.childCount > 2) {
            interchangeLayout.removeViews(2, interchangeLayout.childCount - 2)
        }

        // The single detail view is built from the first step's platform and line only.
        val firstStep = path.step[0]
        val platform = firstStep.platform
        val lineId = firstStep.lineID
        val interchangeClickCell = CalleRelClickCell(context, station, platform, lineId)

        path.step.forEachIndexed { index, step ->
            val nextStation = stepStations[index]
            // Every route row gets the same click cell, which toggleCell shows or hides from its
            // current visibility.
            addInterchangeCell(interchangeLayout, step.lineID, step.platform, nextStation, interchangeClickCell.getView())
        }

        // The detail view is added after the route rows, so it sits below them, and it starts
        // hidden.
        interchangeCell = interchangeClickCell.getView()
        interchangeCell.visibility = View.GONE
        interchangeLayout.addView(interchangeClickCell.getView())

        stationName.text = if (LanguageManager.isEnglish()) station.nameEN else station.nameTC
        rightArrow.onClick { onStationInfoClick(station, it) }

        topLine.visibility = View.VISIBLE
        bottomLine.visibility = View.VISIBLE
        noInterchangeLayout.visibility = View.VISIBLE
        interchangeLayout.visibility = View.VISIBLE
        infoLayout.visibility = View.VISIBLE
        // pathsLayout was cleared above and the route rows go into interchangeLayout, so this
        // check finds no children here and hides the layout.
        nonInterchangeLayout.visibility = if (pathsLayout.childCount > 0) View.VISIBLE else View.GONE
        stationPoint.setBackgroundResource(R.drawable.lr_route_stop_point_l_3)
        rootView.onClick { onInterchangeClick(it) }

        timeText?.text = if (showIntervalOnly) "\u2012\u2012" else path.time
        val desc = context.getString(R.string.talkback_jp_detail_interchange_station_description)
        // The format gets the station name, the first step's platform and line, and a destination
        // prefixed for the current language with the first step station.
        accessibilityText = String.format(
            desc,
            station.name,
            path.step[0].platform,
            path.step[0].lineID,
            "${if (AppUtils.isEnglish()) "to " else "往 "}${stepStations[0].name}"
        )
    }
}
