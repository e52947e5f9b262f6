/*
 * A FrameLayout top bar that inflates a data-bound layout into itself and reads optional XML
 * attributes to set up the left icon, title and background. It also pads its top by the window
 * inset. By default the left icon sends a back press to the hosting ComponentActivity, and
 * setLeftClickListener replaces that. Right-side icons and views are appended to one container in
 * call order, and each item after the first gets an 8 dp start margin. Icons smaller than the
 * default size keep the default slot and are padded so they stay centered.
 */
package com.fenbetec.mtrmobile.v3.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import actionbar.ActionBarBinding
import actionbar.ActionBarItemBuilder
import utilV2.AccessibilityUtils

class MTRActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by initView during construction; callers reach it read-only through binding.
     */
    private lateinit var _binding: ActionBarBinding // v3_layout_action_bar

    val binding: ActionBarBinding
        get() = _binding

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.v3_layout_action_bar,
            this, true
        )
        // With no XML attributes this whole block is skipped, so the left icon, title and
        // background stay as the layout defines them.
        attrs?.let { attr ->
            context.obtainStyledAttributes(attr, R.styleable.MTRActionBar).apply {
                val canShowClose = getBoolean(R.styleable.MTRActionBar_acb_isClose, false)
                val showLeftIcon =
                    getBoolean(R.styleable.MTRActionBar_acb_left_icon_visible, true)
                val title = getString(R.styleable.MTRActionBar_acb_title)
                val leftIcon =
                    getResourceId(R.styleable.MTRActionBar_acb_leftIcon, 0)
                val leftIconDes = getString(R.styleable.MTRActionBar_acb_leftIconDescription)
                // All values are copied into locals before recycle(), because the TypedArray must
                // not be read after it is recycled.
                recycle()

                // init left parts
                if (showLeftIcon) {
                    // A custom icon from acb_leftIcon takes priority over acb_isClose. Only when
                    // no icon is given (0) does setCloseMode choose between the close and back
                    // drawables.
                    if (leftIcon != 0) {
                        setLeftIconContent(
                            leftIcon,
                            leftIconDes,
                            AccessibilityUtils.AccessibilityRole.NORMAL
                        )
                    } else {
                        setCloseMode(canShowClose)
                    }
                } else {
                    setLeftIconVisible(false)
                }

                // init title part
                setTitle(title)

                // add bg
                setBackgroundResource(R.color.v3_color_003562)
            }
        }

        WindowInsetsUtils.applyTopInsetPadding(this)

        // The default left click goes to onLeftClick; a later setLeftClickListener call overwrites
        // it and drops the back press.
        binding.leftIcon.setOnClickListener { onLeftClick(this, it) }
    }

    private fun onLeftClick(
        bar: MTRActionBar,
        view: View
    ) {
        // The back press is dispatched before the click is reported to SensorsData tracking.
        bar.dispatchBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun dispatchBackPressed() {
        // If the context is not a ComponentActivity, for example a wrapped context, the cast
        // yields null and nothing happens.
        val componentActivity = context as? ComponentActivity
        componentActivity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Builds an ActionBarItemBuilder with only the icon and the listener, and returns the
     * ImageView that was added.
     */
    fun addRightIcon(@DrawableRes iconRes: Int, listener: OnClickListener?): ImageView {
        return addIconView(
            ActionBarItemBuilder(iconRes).onClick(listener)
        )
    }

    fun addIconView(config: ActionBarItemBuilder): ImageView {
        val icon = ImageView(context)
        icon.setImageResource(config.iconRes)

        val container = binding.rightToolsContainer
        val defaultSizePx = context.resources.getDimensionPixelSize(R.dimen.v3_top_bar_icon_default_size)
        val desiredSize = config.size

        // The padded branch applies if either dimension is below the default. Example: with a
        // default of 48 px, a desired size of 24x32 gives a 48x48 slot with 12 px horizontal and 8
        // px vertical padding.
        val lp: MarginLayoutParams = if (desiredSize != null &&
            (desiredSize.width < defaultSizePx || desiredSize.height < defaultSizePx)
        ) {
            // icon 比默认小：容器用默认大小，icon 居中
            val lp0 = MarginLayoutParams(defaultSizePx, defaultSizePx)
            val hPad = (defaultSizePx - desiredSize.width) / 2
            val vPad = (defaultSizePx - desiredSize.height) / 2
            icon.setPadding(hPad, vPad, hPad, vPad)
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            lp0
        } else {
            // 没传时用默认大小，否则容器大小即 icon 大小
            val w = desiredSize?.width ?: defaultSizePx
            val h = desiredSize?.height ?: defaultSizePx
            MarginLayoutParams(w, h)
        }
        
        // 从第2个开始加间距
        if (container.childCount != 0) {
            // childCount is read before addView, so the margin depends on items already in the
            // container, including views added by addRightView.
            lp.marginStart = ScreenUtils.dpToPx(this, 8)
        }
        
        icon.setOnClickListener(config.onClickListener)
        // Accessibility text is set only when the builder has a description, using the builder's
        // descriptionType.
        config.contentDescription?.let {
            AccessibilityUtils.setAccessibilityDescription(
                icon,
                it,
                config.descriptionType,
                context
            )
        }
        container.addView(icon, lp)
        return icon
    }

    fun addRightView(view: View, lp: ViewGroup.LayoutParams) {
        val container = binding.rightToolsContainer
        // 从第2个开始加间距
        if (container.childCount != 0 && lp is MarginLayoutParams) {
            // Only MarginLayoutParams get the spacing; other LayoutParams types are added with no
            // margin.
            lp.marginStart = ScreenUtils.dpToPx(this, 8)
        }
        container.addView(view, lp)
    }

    /**
     * 左侧icon
     */
    fun setLeftIconContent(
        iconRes: Int,
        description: String? = null,
        descriptionType: AccessibilityUtils.AccessibilityRole = AccessibilityUtils.AccessibilityRole.NORMAL
    ) {
        // This always makes the icon visible, undoing setLeftIconVisible(false). A null
        // description leaves any earlier accessibility text in place.
        binding.leftIcon.setImageResource(iconRes)
        binding.leftIcon.visibility = View.VISIBLE
        description?.let {
            AccessibilityUtils.setAccessibilityDescription(
                binding.leftIcon,
                description,
                descriptionType,
                context
            )
        }
    }

    /**
     * 关闭模式
     */
    fun setCloseMode(isClose: Boolean) {
        if (isClose) {
            setLeftIconContent(
                R.drawable.v3_icon_top_bar_close,
                context.getString(R.string.ls_button_close_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL
            )
        } else {
            setLeftIconContent(
                R.drawable.v3_icon_top_bar_back,
                context.getString(R.string.back_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL
            )
        }
    }

    /**
     * Replaces the default back handling set in initView; passing null leaves the icon with no
     * click handler.
     */
    fun setLeftClickListener(onClickListener: OnClickListener?) {
        binding.leftIcon.setOnClickListener(onClickListener)
    }

    /**
     * 左侧icon是否可见
     */
    fun setLeftIconVisible(visible: Boolean) {
        binding.leftIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String?) {
        // Assigns the layout's data-binding variable, so the layout decides how a null title is
        // shown.
        binding.title = title
    }

    /**
     * 标题是否支持显示两行
     */
    fun setTitleTwoLine(open: Boolean) {
        if (open) {
            binding.titleView.isSingleLine = false
            binding.titleView.maxLines = 2
        } else {
            binding.titleView.isSingleLine = true
            binding.titleView.maxLines = 1
        }
    }

    fun setLeftIcon(iconRes: Int) {
        setLeftIconContent(iconRes, null, AccessibilityUtils.AccessibilityRole.NORMAL)
    }
}
