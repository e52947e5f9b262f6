package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fenbetec.mtrmobile.R

/**
 * Gives the function icons of the menu grids one look: the icon drawn in the icon colour, its
 * round container filled with the container colour.
 */
object IconTintHelper {

    /** Tints an ImageView's drawable; other views are left as they are. */
    @JvmStatic
    fun tintIcon(context: Context, view: View) {
        if (view is ImageView) {
            view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.v3_function_icon_tint))
        }
    }

    /** Tints the background of the view that holds an icon. */
    @JvmStatic
    fun tintContainer(context: Context, view: View) {
        view.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.v3_function_icon_container_tint))
    }

    @JvmStatic
    fun tintBackground(context: Context, view: View) = tintContainer(context, view)

    @JvmStatic
    fun styleIcon(context: Context, view: View) = tintIcon(context, view)

    @JvmStatic
    fun styleIconContainer(context: Context, view: View) = tintContainer(context, view)
}
