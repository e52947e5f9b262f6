/*
 * Draws a horizontal route strip: one segment per StationLineData in a weighted LinearLayout, with
 * round station-node images laid over it. setData rebuilds everything from a list of N lines,
 * producing N segments and N+1 nodes. Nodes sit in this FrameLayout above the segment row, and on
 * every draw positionNodes shifts them by translationX so they line up with the segment boundaries
 * for the current width.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding.station.DashLineBinding
import app.station3.StationLineData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setVisible

class StationLineWidget : FrameLayout {

    /**
     * Assigned in the three-argument constructor, which both shorter constructors chain to.
     */
    private lateinit var lineViewContainer: LinearLayout
    /**
     * Kept in left-to-right order; positionNodes relies on index i being the i-th boundary.
     */
    private val nodeViews: MutableList<View> = mutableListOf()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        lineViewContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        addView(
            lineViewContainer,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            },
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Runs before the children draw, so node offsets always follow the current width.
        positionNodes()
        super.dispatchDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    private fun addLineRow(container: ViewGroup, line: StationLineData) {
        // Inflated without a parent; its layout params are supplied when it is added below.
        val lineBinding: DashLineBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.v3_item_station_line,
            null,
            false
        )


        // Walking legs get a grey dashed 3dp line with a 12dp dash and 6dp gap, and their
        // container is shown; other legs use zero dash length and gap, the line's own colour, 4dp
        // height, and a hidden container.
        if(line.isWalkingCase){
            lineBinding.dashLine.setLength(ScreenUtils.dpToPx(this, 12).toFloat())
            lineBinding.dashLine.setGap(ScreenUtils.dpToPx(this, 6).toFloat())
            lineBinding.dashLine.setDashColor(context.resources.getColor(R.color.v3_color_8C9FAD))
            lineBinding.dashLine.setHeight(ScreenUtils.dpToPx(this, 3))
            lineBinding.container.setVisible(true)
        }else{
            lineBinding.dashLine.setLength(0f)
            lineBinding.dashLine.setGap(0f)
            lineBinding.dashLine.setDashColor(line.color)
            lineBinding.dashLine.setHeight(ScreenUtils.dpToPx(this, 4))
            lineBinding.container.setVisible(false)
        }

        // Zero width with weight 1 gives every segment an equal share of the row, matching the
        // equal gap that positionNodes uses.
        container.addView(
            lineBinding.root,
            LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                weight = 1f
            },
        )
    }

    private fun positionNodes() {
        val total = nodeViews.size
        if(total > 2){
            val width = width
            // With width 300 and 4 nodes, gap is 100, so 16px-wide middle nodes land at 92 and
            // 192, centred on the boundaries.
            val gap = width / (total - 1)
            // First node stays at left, last at right
            for (i in 1 until total - 1) {
                val view = nodeViews[i]
                val x = i * gap - view.width / 2
                view.translationX = x.toFloat()
            }
        }
        // Pins the last node flush to the right edge, e.g. 300 - 16 = 284; this also covers the
        // two-node case, which skips the loop.
        nodeViews.lastOrNull()?.apply {
            val lastX = this@StationLineWidget.width - this.width
            this.translationX = lastX.toFloat()
        }
    }

    private fun createNodeView(): View = ImageView(context).apply {
        setImageResource(R.drawable.v3_icon_station_node)
    }


    fun setData(data: List<StationLineData>) {
        // The row is re-added first so nodes added afterwards draw on top of it; addView without
        // params reuses the row's existing constructor params.
        removeAllViews()
        lineViewContainer.removeAllViews()
        addView(lineViewContainer)
        nodeViews.clear()

        // An empty list leaves only the empty row, so nodeViews is never left holding a single
        // node.
        if (data.isEmpty()) return
        nodeViews.add(createNodeView())
        data.forEach { line ->
            addLineRow(lineViewContainer, line)
            nodeViews.add(createNodeView())
        }

        // Nodes are 8dp squares, vertically centred over the row.
        val size = ScreenUtils.dpToPx(this, 8)
        for (view in nodeViews){
            addView(view, LayoutParams(size, size).apply { gravity = Gravity.CENTER_VERTICAL })
        }
    }
}
