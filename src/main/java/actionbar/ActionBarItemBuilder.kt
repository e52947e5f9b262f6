package actionbar

import android.util.Size
import android.view.View
import androidx.annotation.DrawableRes
import utilV2.AccessibilityUtils

/**
 * One icon of the top bar's right side: its image, size (null: the default size), click action
 * and the description read out for it. MTRActionBar.addIconView builds the view from it.
 */
class ActionBarItemBuilder(@DrawableRes val iconRes: Int) {

    private var iconSize: Size? = null
    private var clickListener: View.OnClickListener? = null
    private var description: String? = null
    private var role: AccessibilityUtils.AccessibilityRole = AccessibilityUtils.AccessibilityRole.NORMAL

    val size: Size?
        get() = iconSize

    val onClickListener: View.OnClickListener?
        get() = clickListener

    val contentDescription: String?
        get() = description

    val descriptionType: AccessibilityUtils.AccessibilityRole
        get() = role

    fun onClick(listener: View.OnClickListener?): ActionBarItemBuilder = apply { clickListener = listener }

    fun setOnClickListener(listener: View.OnClickListener?): ActionBarItemBuilder = onClick(listener)

    fun setClickListener(listener: View.OnClickListener?): ActionBarItemBuilder = onClick(listener)

    fun setOnClick(listener: View.OnClickListener?): ActionBarItemBuilder = onClick(listener)

    fun listener(action: () -> Unit): ActionBarItemBuilder = onClick { action() }

    fun setClickAction(action: () -> Unit): ActionBarItemBuilder = listener(action)

    fun setOnClickAction(action: () -> Unit): ActionBarItemBuilder = listener(action)

    fun setIconSize(size: Size?): ActionBarItemBuilder = apply { iconSize = size }

    fun setSize(size: Size?): ActionBarItemBuilder = setIconSize(size)

    fun contentDescription(text: String?): ActionBarItemBuilder = apply { description = text }

    fun setContentDescription(text: String?): ActionBarItemBuilder = contentDescription(text)

    fun setDescription(text: String?): ActionBarItemBuilder = contentDescription(text)

    fun setTitle(text: String?): ActionBarItemBuilder = contentDescription(text)

    fun setDescriptionType(type: AccessibilityUtils.AccessibilityRole): ActionBarItemBuilder = apply { role = type }
}
