/*
 * Draws a vertical journey inside a FrameLayout: one station row for each path whose id resolves
 * to an HRStation, and a connector line between each pair of consecutive resolved stations.
 * setRoutePaths leads to drawJourneyPath, which clears the layout, inflates the rows and then the
 * lines, and finally waits for the pre-draw pass. At that point doAdjustViewPosition stacks the
 * views with translations based on measured station-point geometry and sets the layout height.
 * Connectors between a pair matched by LineResources.matchesCountryPair are drawn as dashed
 * walking segments, and all others as solid segments in the line colour.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding8.CellSimpleJourneyPathLineBinding
import app.binding8.StationBinding
import com.cp.mtrapi.`object`.CyraNia.CyraNiaPath
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setSize
import com.fenbetec.mtrmobile.v3.utils.setVisible
import kotlin.math.abs
import app.transit.ui.LineResources

class SimpleJourneyPathLayout : FrameLayout {
    /**
     * The getter builds a new params object on each access, so every station row gets its own
     * instance.
     */
    private val pathViewLayoutParams:
        ViewGroup.LayoutParams
        get() {
            val params =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            return params
        }

    /**
     * Each line starts coverSize above the bottom of its station point, and the stacking step
     * removes two coverSizes, so lines overlap both of the points they join.
     */
    private val coverSize: Int
        get() = MtrUtils.dpToPx(1)

    private val lineHeight: Int
        get() = MtrUtils.dpToPx(18)

    /**
     * Every constructor chains to the three-argument one, which calls init, so cxt is set before
     * any drawing.
     */
    private lateinit var cxt: Context

    /**
     * onFinishInflate runs only when the view is inflated from XML. An instance built in code
     * keeps this false, and its drawing is posted instead.
     */
    private var isFinishInflater = false

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        cxt = context
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        isFinishInflater = true
    }

    fun setRoutePaths(
        routePaths: List<CyraNiaPath>,
        hrStationsResponse: HRStationsResponse,
    ) {
        if (isFinishInflater) {
            drawJourneyPath(routePaths, hrStationsResponse)
        } else {
            post { drawJourneyPath(routePaths, hrStationsResponse) }
        }
    }

    private fun drawJourneyPath(
        routePaths: List<CyraNiaPath>,
        hrStationsResponse: HRStationsResponse,
    ) {
        // Clearing first means each call replaces the previous drawing instead of adding to it.
        removeAllViews()
        if (routePaths.isNotEmpty()) {
            // Kotlin evaluates arguments left to right, so drawPathViews fills nonNullPaths before
            // drawLineViews reads it.
            val nonNullPaths: MutableList<CyraNiaPath> = ArrayList()
            adjustViewPosition(
                drawPathViews(routePaths, nonNullPaths, hrStationsResponse),
                drawLineViews(nonNullPaths, hrStationsResponse),
            )
        }
    }

    private fun drawPathViews(
        routePaths: List<CyraNiaPath>,
        nonNullPaths: MutableList<CyraNiaPath>,
        hrStationsResponse: HRStationsResponse,
    ): List<StationBinding> {
        val list: MutableList<StationBinding> = ArrayList()
        // Paths whose station cannot be found are dropped. Example: ids A, X, B with X unknown
        // give rows for A and B and one line between them.
        for (path: CyraNiaPath in routePaths) {
            val station = hrStationsResponse.getStation(path.id)
            if (station != null) {
                nonNullPaths.add(path)
                val pathView = createPathView(station)
                list.add(pathView)
                addView(pathView.root)
            }
        }
        return list
    }

    private fun drawLineViews(
        paths: List<CyraNiaPath>,
        hrStationsResponse: HRStationsResponse,
    ): List<CellSimpleJourneyPathLineBinding> {
        val list: MutableList<CellSimpleJourneyPathLineBinding> = ArrayList()
        // n resolved stations give n-1 lines, and an empty or one-item list gives none.
        for (i in paths.indices) {
            if (i == paths.size - 1) {
                continue
            }
            val binding =
                DataBindingUtil.inflate<CellSimpleJourneyPathLineBinding>(
                    LayoutInflater.from(cxt),
                    R.layout.cell_simple_journey_path_line,
                    this,
                    false,
                )
            val path = paths[i]
            val nextPath = paths[i + 1]
            // A walking connector is 2dp wide and dashed, with 2dp dashes and 1dp gaps, and it
            // shows the walk icon.
            if (LineResources.matchesCountryPair(path.id, nextPath.id)) {
                binding.lineV.setDashColor(context.getColor(R.color.ls_dash_line_color))
                binding.lineV.setGap(MtrUtils.dpToPx(1).toFloat())
                binding.lineV.setLength(MtrUtils.dpToPx(2).toFloat())
                binding.walkIcon.setVisible(true)
                binding.lineV.setSize(MtrUtils.dpToPx(2), lineHeight)
            } else {
                // The colour comes from the line alias looked up for this path.
                val lineId = path.getLineAliasByTowardsId(hrStationsResponse)
                binding.lineV.setDashColor(context.getColor(LineResources.lineColor(lineId)))
                binding.lineV.setGap(0f)
                binding.lineV.setSize(MtrUtils.dpToPx(4), lineHeight)
                binding.walkIcon.setVisible(false)
            }
            // Inserting at index 0 puts the lines before the station rows in FrameLayout's drawing
            // order, so the rows draw on top.
            addView(binding.root, 0)
            list.add(binding)
        }
        return list
    }

    private fun adjustViewPosition(
        pathViews: List<StationBinding>,
        lineViews: List<CellSimpleJourneyPathLineBinding>,
    ) {
        // Positioning needs measured sizes. The listener removes itself so that it runs once, and
        // returning false skips this frame so the next one is drawn with the translations applied.
        viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    doAdjustViewPosition(pathViews, lineViews)
                    return false
                }
            },
        )
    }

    private fun doAdjustViewPosition(
        pathViews: List<StationBinding>,
        lineViews: List<CellSimpleJourneyPathLineBinding>,
    ) {
        if (pathViews.isEmpty()) {
            return
        }
        var lastTranslationY = 0f
        var maxTranslationX = 0f
        val totalSize = pathViews.size
        for (i in 0 until totalSize) {
            val pathView = pathViews[i].root
            if (i == pathViews.size - 1) {
                pathView.translationY = lastTranslationY
                // The layout height is set to the bottom of the last row, because the FrameLayout
                // would otherwise wrap only its overlapping, untranslated children.
                setHeight((pathView.translationY + pathView.height).toInt())
                break
            }
            val stationPointV = pathViews[i].stationPointV
            val lineView = lineViews[i].root
            // This centres the line under the station point. Example: left 0, point width 6 and
            // line width 12 give -3, which would put the line past the left edge.
            val translationX = stationPointV.left + (stationPointV.width - lineView.width) / 2
            if (translationX < 0) {
                maxTranslationX = Math.max(maxTranslationX, abs(translationX).toFloat())
            }
            pathView.translationY = lastTranslationY
            lineView.translationY =
                lastTranslationY + stationPointV.bottom - coverSize
            lineView.translationX = translationX.toFloat()
            lastTranslationY += (stationPointV.height + lineView.height - coverSize * 2).toFloat()
        }

        // Shift everything right when a line would start left of the layout
        if (maxTranslationX != 0f) {
            // Each station point's translation is set to the shift, while each line's shift is
            // added to its centring offset, so points and lines stay aligned.
            for (i in 0 until totalSize) {
                val stationPointV = pathViews[i].stationPointV
                stationPointV.translationX = maxTranslationX
                if (i == pathViews.size - 1) {
                    break
                }
                val lineView = lineViews[i].root
                lineView.translationX = lineView.translationX + maxTranslationX
            }
        }
    }

    /**
     * The row is inflated with no parent, so its layout params are set explicitly. The station
     * name is English or TC, depending on MtrUtils.isEnglish.
     */
    private fun createPathView(station: HRStation): StationBinding {
        val binding =
            DataBindingUtil.inflate<StationBinding>(
                LayoutInflater.from(cxt),
                R.layout.cell_simple_journey_path,
                null,
                false,
            )
        binding.root.layoutParams = pathViewLayoutParams
        if (MtrUtils.isEnglish()) {
            binding.subtitleText.text = station.nameEN
        } else {
            binding.subtitleText.text = station.nameTC
        }
        return binding
    }
}
