/*
 * Shows a loading, empty or error layer over content, or hides it, according to an OverlayState.
 * The layout is inflated only in onFinishInflate. Until then, setters just store values and
 * updateView returns early, and the stored values are applied once the layout exists. Every setter
 * stores its value and calls updateView, which re-applies the vertical offset and then switches
 * the visibility of the loading view, the message container and the icon.
 */
package com.fenbetec.mtrmobile.v3.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.overlay.OverlayWidgetBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 叠加层，用于在内容上方显示 loading、空数据或错误状态。
 */
class OverlayWidget : FrameLayout {

    private var state: OverlayState = OverlayState.Hidden
    private var emptyText: CharSequence? = null
    private var errorText: CharSequence? = null
    private var emptyDrawable: Drawable? = null
    private var errorDrawable: Drawable? = null
    /**
     * Null until onFinishInflate, so a widget created only in code and never inflated from XML
     * adds no child views.
     */
    private var binding: OverlayWidgetBinding? = null

    /**
     * Applied as translationY to both the message container and the loading view, which shifts
     * them without changing layout.
     */
    private var offsetY: Float = 0.0F

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun inflateLayout() {
        val binding = DataBindingUtil.inflate<OverlayWidgetBinding>(
            LayoutInflater.from(context),
            R.layout.v3_layout_overlay_widget,
            this,
            false
        )
        this.binding = binding
        val root = binding.root
        addView(root)
        // These defaults overwrite any text passed to setEmptyText or setErrorText before
        // inflation.
        emptyText = context.getString(R.string.list_show_no_result)
        errorText = context.getString(R.string.ls_error_msg_no_network)
        // A click listener makes the root clickable, so it consumes touches meant for content
        // underneath while visible; clicks are only reported to tracking.
        root.setOnClickListener { onRootClick(it) }
        updateView()
    }

    private fun onRootClick(it: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun updateView() {
        val binding = this.binding ?: return
        binding.container.translationY = offsetY
        binding.loadingView.translationY = offsetY
        when (val it = state) {
            // Empty and Error share this branch and pick text and drawable by state; a null
            // drawable hides the icon.
            OverlayState.Empty, OverlayState.Error -> {
                binding.root.setVisible(true)
                binding.container.setVisible(true)
                binding.loadingView.setVisible(false)
                val isEmpty = it is OverlayState.Empty
                binding.messageText.text = if (isEmpty) emptyText else errorText
                val drawable = if (isEmpty) emptyDrawable else errorDrawable
                if (drawable != null) {
                    binding.iconV.setVisible(true)
                    binding.iconV.setImageDrawable(drawable)
                } else {
                    binding.iconV.setVisible(false)
                }
            }

            OverlayState.Hidden -> {
                // Only the root is hidden, and child visibilities are set again on the next
                // visible state.
                binding.root.setVisible(false)
            }

            OverlayState.Loading -> {
                binding.root.setVisible(true)
                binding.container.setVisible(false)
                binding.loadingView.setVisible(true)
            }
        }

    }

    fun setOffsetY(offsetY: Float) {
        this.offsetY = offsetY
        updateView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflateLayout()
    }

    fun setEmptyDrawable(drawable: Drawable) {
        emptyDrawable = drawable
        updateView()
    }

    fun setEmptyText(text: CharSequence) {
        emptyText = text
        updateView()
    }

    fun setErrorDrawable(drawable: Drawable) {
        errorDrawable = drawable
        updateView()
    }

    fun setErrorText(text: CharSequence) {
        errorText = text
        updateView()
    }

    fun setState(state: OverlayState?) {
        // A null state is ignored and the current one is kept.
        if (state == null) return
        this.state = state
        updateView()
    }
}
