/*
 * Builds one station row of a light-rail journey result from a single inflated layout, and the row
 * acts as a start, interchange or end stop according to the role given at construction. The
 * constructor inflates the layout and looks up the child views. The caller then calls the bind
 * method that matches the role; the other two return at once. setCompactMode, if used, must come
 * before the bind, and getView comes last because it attaches the spoken description the bind has
 * built. Binding draws coloured line bars above or below the station dot, adds rows for each path
 * step and wires clicks that expand or collapse extra train-info cells. The expanded and enabled
 * flags and the expandableViews list are shared by every click handler and by setEnabled.
 */
package app.cyrania

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.transit.ui.LineResources
import com.cp.mtrapi.`object`.ObmeRo
import com.cp.mtrapi.`object`.LRStation
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AccessibilityUtils

/**
 * The role is fixed for the life of the object, so the row can only ever be bound as one kind of
 * stop.
 */
class LrStationItemView(private val context: Context, private val role: StationRole) {

    /** 起點、終點、轉乘站類型 */
    enum class StationRole { START, INTERCHANGE, END }

    /**
     * bindViews assigns this and the other lateinit views from init, so they exist before any bind
     * call runs.
     */
    private lateinit var contentView: View

    private lateinit var topLineLayout: LinearLayout
    private lateinit var bottomLineLayout: LinearLayout
    private lateinit var stationNameText: TextView
    private lateinit var pathsLayout: LinearLayout
    /**
     * Declared nullable, so every write to it goes through ?. and is skipped when the lookup gives
     * null.
     */
    private var timeText: TextView? = null
    private lateinit var infoLayout: LinearLayout
    private lateinit var nonInterchangeLayout: LinearLayout
    private lateinit var stationPointImage: ImageView
    private lateinit var crowImage: ImageView
    private lateinit var noInterchangeLayout: LinearLayout
    private lateinit var rightArrowLayout: LinearLayout
    private lateinit var interchangeLayout: LinearLayout
    private lateinit var crowLayout: LinearLayout
    private lateinit var leftLayout: LinearLayout
    /**
     * Assigned only in bindInterchange. Before that call, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expandableView: View

    /**
     * When true, addNextTrainRow attaches a next-train cell even without train data, provided
     * noTrain is false. It only affects rows added after it is set.
     */
    private var compactMode: Boolean = false
    /**
     * bindStart replaces this text while bindEnd and bindInterchange append to it. getView reads
     * it.
     */
    private var talkbackText: String = ""
    /**
     * Grows with each step in bindStart and is never reset, so binding twice repeats the earlier
     * text.
     */
    private var pathText: String = ""
    /**
     * Starts true. toggleAll, setEnabled and the start-row toggle flip or reset it, while
     * toggleExpand sets it from a view's visibility, so it reflects whichever control was used
     * last.
     */
    private var expanded = true
    /**
     * Next-train cells created by addNextTrainRow. refreshExpandableVisibility shows or hides all
     * of them together.
     */
    private val expandableViews = mutableListOf<View>()
    /**
     * While false, the toggle handlers still send click analytics but change no visibility.
     */
    private var enabled = true   // 外部控制 disable

    init {
        bindViews(context)
    }

    /** 起始站 */
    fun bindStart(
        lrStation: LRStation,
        path: ObmeRo.LRPath,
        stepStation: List<LRStation>,
        lineID: List<String>,
        noTrain: Boolean,
        showETA: Boolean
    ) {
        // Any row built with another role ignores this call and keeps its earlier contents.
        if (role != StationRole.START) return

        // 展開或收起
        leftLayout.setOnClickListener {
            if (enabled) {
                expanded = !expanded
                refreshExpandableVisibility()
                crowImage.setBackgroundResource(if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 箭咀
        crowImage.setBackgroundResource(R.drawable.v3_lr_up_crow)

        // The station id is put in the tag so code holding only the view can tell which station it
        // shows.
        contentView.tag = lrStation.getID()

        val tb_s = context.getString(R.string.talkback_lrl_jp_detail_from_station_description_and)
        bottomLineLayout.removeAllViews()
        topLineLayout.removeAllViews()
        // Draws one vertical bar per line id under the dot. With two lines, each bar has the
        // narrower width and only the first gets a right margin.
        for (i in lineID.indices) {
            addLineMarker(
                bottomLineLayout,
                LineResources.lrlResultLineColor(lineID[i]),
                i,
                lineID.size
            )
        }

        pathsLayout.removeAllViews()
        // stepStation is read in step with path.step, so it must have at least as many entries, or
        // an IndexOutOfBoundsException is thrown.
        for (i in path.step.indices) {
            val step = path.step[i]
            val stepStationName: LRStation = stepStation[i]
            // Passes an empty string as pathId and the path's own id as lrPathId. The second value
            // is what reaches NextTrainCell.
            addNextTrainRow(
                pathsLayout,
                step.platform,
                step.lineID,
                stepStationName,
                "",
                step.nextTrain,
                path.getID(),
                noTrain,
                showETA
            )
            // For a step on line "610" in English this appends "610", the separator, "to " plus
            // the station name, then the separator again. The language here comes from AppUtils,
            // while the name text below uses LanguageManager.
            pathText += (step.lineID
                    + tb_s
                    + (if (AppUtils.isEnglish()) "to " else "往 ")+
                    stepStationName.getName()
                    + tb_s)
        }
        stationNameText.text =
            if (LanguageManager.isEnglish()) lrStation.getNameEN() else lrStation.getNameTC()
        rightArrowLayout.setOnClickListener {
            val id: String = lrStation.getID()
            openStationInfo(id)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // INVISIBLE keeps the top bar's space so the dot stays aligned, while the visible bottom
        // bar shows the line leaving the start station.
        topLineLayout.visibility = View.INVISIBLE
        bottomLineLayout.visibility = View.VISIBLE
        noInterchangeLayout.visibility = View.GONE
        interchangeLayout.visibility = View.VISIBLE
        infoLayout.visibility = View.VISIBLE
        nonInterchangeLayout.visibility = View.VISIBLE
        stationPointImage.setBackgroundResource(R.drawable.lr_route_stop_point_l_3)
        contentView.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        // With noTrain set, a two-character dash placeholder replaces the path time.
        timeText?.text = if (noTrain) "\u2012\u2012" else path.time
        // Plain assignment, so any description from an earlier bind on this object is dropped. The
        // second format argument is empty.
        talkbackText = String.format(
            context.getString(R.string.p2pjp_talkback_mtr_source_station),
            lrStation.getName(),
            ""
        )
    }

    /** 終點站 */
    fun bindEnd(
        lrStation: LRStation,
        path: ObmeRo.LRPath,
        lineID: List<String>,
        noTrain: Boolean
    ) {
        if (role != StationRole.END) return
        // The end row offers nothing to expand, so its arrow is removed.
        crowImage.visibility = View.GONE

        contentView.tag = lrStation.getID()

        // The bars go above the dot to show the line arriving.
        for (i in lineID.indices) {
            addLineMarker(
                topLineLayout,
                LineResources.lrlResultLineColor(lineID[i]),
                i,
                lineID.size
            )
        }

        // An end stop shows no step rows, and infoLayout below is hidden as well.
        pathsLayout.removeAllViews()
        stationNameText.text =
            if (LanguageManager.isEnglish()) lrStation.getNameEN() else lrStation.getNameTC()
        rightArrowLayout.setOnClickListener {
            val id: String = lrStation.getID()
            openStationInfo(id)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        topLineLayout.visibility = View.VISIBLE
        bottomLineLayout.visibility = View.INVISIBLE
        noInterchangeLayout.visibility = View.VISIBLE
        interchangeLayout.visibility = View.VISIBLE
        infoLayout.visibility = View.GONE
        nonInterchangeLayout.visibility = View.VISIBLE
        stationPointImage.setBackgroundResource(R.drawable.lr_route_stop_point_l_3)
        contentView.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        timeText?.text = if (noTrain) "\u2012\u2012" else path.time
        // Appends rather than assigns, so the end-station sentence follows any text already
        // present.
        talkbackText += String.format(
            context.getString(R.string.p2pjp_talkback_exit_at_station_exit),
            lrStation.getName(),
            ""
        )
    }

    /** 轉乘站 */
    fun bindInterchange(
        stationInfo: LRStation,
        path: ObmeRo.LRPath,
        stepStation: List<LRStation>,
        topLineID: List<String>,
        botLineID: List<String>,
        noTrain: Boolean,
        showETA: Boolean
    ) {
        if (role != StationRole.INTERCHANGE) return
        // This local flag belongs only to this listener and is separate from the expanded field.
        // It starts false to match the down arrow set below.
        var isExpand = false
        // Unlike the start row, this toggle changes only the single expandableView, not the
        // expandableViews list.
        crowLayout.setOnClickListener {
            if (enabled) {
                isExpand = !isExpand
                expandableView.visibility = if (isExpand) View.VISIBLE else View.GONE
                crowImage.setBackgroundResource(if (isExpand) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        crowImage.setBackgroundResource(R.drawable.v3_lr_down_crow)

        contentView.tag = stationInfo.getID()

        topLineLayout.removeAllViews()
        bottomLineLayout.removeAllViews()

        for (i in topLineID.indices) {
            addLineMarker(
                topLineLayout,
                LineResources.lrlResultLineColor(topLineID[i]),
                i,
                topLineID.size
            )
        }
        for (i in botLineID.indices) {
            addLineMarker(
                bottomLineLayout,
                LineResources.lrlResultLineColor(botLineID[i]),
                i,
                botLineID.size
            )
        }

        pathsLayout.removeAllViews()

        // 保留前兩個子視圖，移除其餘舊視圖
        if (interchangeLayout.getChildCount() > 2) {
            interchangeLayout.removeViews(2, interchangeLayout.getChildCount() - 2)
        }

        // Only one next-train cell is built, from the first step's platform and line. Every path
        // row added below toggles this same view.
        val nextTrainView = NextTrainClickCell(
            context,
            stationInfo,
            path.step[0].platform,
            path.step[0].lineID
        )
        for (i in path.step.indices) {
            val step = path.step[i]
            addPathRow(
                interchangeLayout,
                step.lineID,
                step.platform,
                stepStation[i],
                nextTrainView.getView()
            )
        }
        // The cell starts hidden. Row clicks and the crow toggle then flip its visibility.
        expandableView = nextTrainView.getView()
        expandableView.setVisibility(View.GONE)
        // When showETA is false the cell is added under the rows. Otherwise it is never attached
        // and the arrow is hidden, so toggling it changes nothing on screen.
        if (!showETA) interchangeLayout.addView(nextTrainView.getView())
        else hideCrow()
        stationNameText.text =
            if (LanguageManager.isEnglish()) stationInfo.getNameEN() else stationInfo.getNameTC()
        rightArrowLayout.setOnClickListener {
            val id: String = stationInfo.getID()
            openStationInfo(id)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        topLineLayout.visibility = View.VISIBLE
        bottomLineLayout.visibility = View.VISIBLE
        noInterchangeLayout.visibility = View.VISIBLE
        interchangeLayout.visibility = View.VISIBLE
        infoLayout.visibility = View.VISIBLE
        // pathsLayout was emptied above and this method adds nothing to it, so the count is zero
        // here and the section is GONE.
        nonInterchangeLayout.visibility =
            if (pathsLayout.getChildCount() > 0) View.VISIBLE else View.GONE
        stationPointImage.setBackgroundResource(R.drawable.lr_route_stop_point_l_3)
        contentView.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        timeText?.text = if (noTrain) "\u2012\u2012" else path.time
        // Format arguments in order: station name, first step's platform, first step's line, and
        // the first destination with a language-specific prefix.
        talkbackText += String.format(
            context.getString(R.string.talkback_jp_detail_interchange_station_description),
            stationInfo.getName(),
            path.step[0].platform,
            path.step[0].lineID,
            (if (!AppUtils.isEnglish()) "往 " else "to ") + stepStation[0].getName()
        )
    }

    private fun addPathRow(
        parent: LinearLayout,
        lineName: String,
        platform: String,
        stepStationName: LRStation?,
        nextTrainView: View,
    ) {
        // The line name picks the icon, the text colour and the background colour. Only the
        // background is resolved to a colour value here.
        val lineIconRes = LineResources.lrInfoLineMarkerDrawable(lineName)
        val textColor = LineResources.lrlResultLineColor(lineName)
        val bgColorRes = LineResources.lrlLineColor(lineName)
        val bgColor = context.resources.getColor(bgColorRes)

        // Both the Chinese and English destination texts are built whatever the current language,
        // and a null station gives empty strings for both.
        val nameText = if (stepStationName != null) "往 " + stepStationName.getNameTC() else ""
        val engDest =
            if (stepStationName != null) "to " + stepStationName.getNameEN() else ""

        val holder = RouteInterchangeHolder(context)
        holder.bind(platform, engDest, nameText, bgColor, textColor, lineIconRes)
        // Each row's click toggles the shared nextTrainView through handlePathRowClick, so any row
        // opens or closes the same cell.
        holder.getView()
            .setOnClickListener { v -> handlePathRowClick(nextTrainView, v) }
        parent.addView(holder.getView())
    }

    private fun addLineMarker(
        parent: LinearLayout,
        bgColorRes: Int,
        index: Int,
        total: Int
    ) {
        // Worked example: total 1 gives one wide bar. Total 3 gives three narrow bars where
        // indices 0 and 1 get the right margin and index 2 does not.
        val width = if (total == 1)
            context.resources.getDimensionPixelSize(R.dimen.draw_max_line_color)
        else
            context.resources.getDimensionPixelSize(R.dimen.draw_line_color)

        val view = View(context)
        val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
        if (total != 1 && index != total - 1) {
            params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.draw_margin_line_color)
        }
        view.setBackgroundResource(bgColorRes)
        parent.addView(view, params)
    }

    private fun addNextTrainRow(
        parent: LinearLayout,
        platform: String,
        lineId: String,
        nextStation: LRStation?,
        pathId: String,
        nextTrain: ObmeRo.NextTrain?,
        lrPathId: String,
        noTrain: Boolean,
        showETA: Boolean
    ) {
        context.resources.getDimensionPixelSize(R.dimen.lrl_line_marker_padding_bottom)
        val holder = InterchangeBoxHolder(context)
        holder.bind(lineId, platform, nextStation, pathId)
        // Clicking any platform box toggles every registered next-train cell through toggleAll.
        holder.getView().setOnClickListener(View.OnClickListener { v -> handleCrowClickAlt(v) })

        // Enters only when noTrain is false and either train data exists or compact mode is on.
        // For example, null nextTrain with compactMode true and noTrain false still enters.
        if ((nextTrain != null && !noTrain) || (!noTrain && compactMode)) {
            // With showETA on, no cell is attached and the arrow is hidden instead.
            if (showETA) {
                hideCrow()
            } else {
                val nextTrainCell = NextTrainCell(context, lrPathId, nextTrain, platform, lineId)
                holder.addView(nextTrainCell.getView())
                expandableViews.add(nextTrainCell.getView())
            }
        } else {
            // With no train data there is nothing to expand, so the arrow is hidden.
            hideCrow()
        }
        parent.addView(holder.getView())
    }

    fun setCompactMode(compactMode: Boolean) {
        this.compactMode = compactMode
    }

    private fun hideCrow() {
        crowImage.visibility = View.GONE
    }

    /**
     * Disabling also sets expanded to false, collapses every registered cell and shows the down
     * arrow. Enabling only sets the enabled flag and leaves the views as they are.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            expanded = false
            refreshExpandableVisibility()
            crowImage.setBackgroundResource(if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow)
        }
    }

    /**
     * Reapplies the accessibility role and description on every call, so calling it after binding
     * makes the description include the bind's text.
     */
    fun getView(): View {
        AccessibilityUtils.applyRole(
            contentView,
            talkbackText,
            AccessibilityUtils.AccessibilityRole.NORMAL,
            context
        )
        return contentView
    }

    private fun bindViews(context: Context) {
        // Inflating with a null parent means the root's layout_ attributes are not applied until
        // the caller adds the view to a parent.
        this.contentView = LayoutInflater.from(context)
            .inflate(R.layout.p2pjp_cell_route_lr_interchange_station1, null)

        this.stationNameText = contentView.findViewById(R.id.tv_StationName_Zh)
        this.timeText = contentView.findViewById(R.id.tv_Time)

        // crowLayout is the toggle for interchange rows and lef_ll for start rows. Both are looked
        // up for every role.
        this.crowLayout = contentView.findViewById(R.id.crow_ll)

        this.topLineLayout = contentView.findViewById(R.id.layoutTopLine)
        this.bottomLineLayout = contentView.findViewById(R.id.layoutBottomLine)
        this.stationPointImage = contentView.findViewById(R.id.iv_StationPoint)
        this.crowImage = contentView.findViewById(R.id.crow)

        this.infoLayout = contentView.findViewById(R.id.layoutInfo)
        this.pathsLayout = contentView.findViewById(R.id.layoutPaths)
        this.nonInterchangeLayout = contentView.findViewById(R.id.layoutNonInterchange)
        this.noInterchangeLayout = contentView.findViewById(R.id.layoutNoInterchangeRequired)
        this.rightArrowLayout = contentView.findViewById(R.id.imageViewRightArrow)
        this.interchangeLayout = contentView.findViewById(R.id.layoutInterchange)
        this.leftLayout = contentView.findViewById(R.id.lef_ll)
    }

    private fun openStationInfo(stationId: String?) {
        val intent = Intent(context, MapInfoActivity::class.java)
        intent.putExtra("mapType", "LR")
        // mapType "LR" and the station id are the only extras, and a null id is passed through
        // unchanged.
        intent.putExtra("stationId", stationId)
        context.startActivity(intent)
    }

    /**
     * When disabled, the click is still reported to analytics but the cell is not toggled.
     */
    private fun handlePathRowClick(nextTrainView: View, v: View) {
        if (!enabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        toggleExpand(nextTrainView)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun handleCrowClickAlt(v: View) {
        if (!enabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        toggleAll()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Derives the new state from the target's current visibility rather than from the shared flag.
     * A GONE target becomes VISIBLE with the up arrow, and the flag is overwritten so a later
     * toggleAll starts from it.
     */
    private fun toggleExpand(targetView: View) {
        expanded = targetView.visibility != View.VISIBLE
        targetView.visibility = if (expanded) View.VISIBLE else View.GONE
        crowImage.setBackgroundResource(
            if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow
        )
    }

    private fun toggleAll() {
        // Flips the stored flag without reading any view, so all registered cells end up in the
        // same state even if they differed before.
        expanded = expanded.not()
        refreshExpandableVisibility()   // 全部显示或隐藏
        crowImage.setBackgroundResource(
            if (expanded) R.drawable.v3_lr_up_crow else R.drawable.v3_lr_down_crow
        )
    }

    private fun refreshExpandableVisibility() {
        // With an empty list this does nothing. Only the arrow drawables set by callers change.
        expandableViews.forEach { it.visibility = if (expanded) View.VISIBLE else View.GONE }
    }
}
