/*
 * Holds the binding helpers shared by the tool adapters. They load or clear a tool icon, pass a
 * row's icon views to IconTintHelper when its holder is created, and set the operate button's
 * icon, visibility and accessibility text from the edit mode and the tool's state.
 */
package com.fenbetec.mtrmobile.v3.ui.alltools.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.IconTintHelper
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.utils.setVisible
import app.image.ImageLoaderFacade

internal fun ImageView.loadToolIcon(toolData: ToolData) {
    // A null or blank icon clears any pending load and removes the drawable, so a recycled view
    // does not keep showing the previous tool's icon.
    if (toolData.toolIcon.isNullOrBlank()) {
        // 卸载图片
        ImageLoaderFacade.clear(this)
        // 清空图标
        this.setImageResource(0)
        return
    }

    // 加載圖片
    ImageLoaderFacade.requestFor(toolData.toolIcon!!).cacheFor(14L * 24L * 60L * 60L * 1000L)
        .into(this)
}

internal fun setItemWidth(context: Context, holder: BaseViewHolder) {
    // 调整item大小
    val view = holder.itemView.findViewById<View>(R.id.iconContainer)

    val iconTintHelper = IconTintHelper

    iconTintHelper.tintContainer(context, view)

    val iconView = holder.itemView.findViewById<View>(R.id.iconV)
    // The icon view is tinted only when the layout contains R.id.iconV.
    if (iconView != null) {
        iconTintHelper.tintIcon(context, iconView)
    }
}

internal fun updateOperateBtn(
    operateBtn: ImageView,
    item: ToolData,
    isFrequentlyTool: Boolean,
    isEditEnable: Boolean
) {
    // 编辑模式或可直接打开 App 时显示
    operateBtn.setVisible(isEditEnable || item.isAppCallApp)
    // Set to YES on every call, because a recycled button may still carry NO from an earlier bind
    // as a downloaded tool.
    operateBtn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

    val operateImg: Int
    // Cases: editing a frequent tool gives remove, and editing any other tool gives add. Outside
    // edit mode, a tool not yet downloaded gives download, and a downloaded one gives open and is
    // hidden from accessibility services.
    if (isEditEnable) {
        if (isFrequentlyTool) {
            operateBtn.contentDescription =
                operateBtn.context.getString(R.string.v3_button_remove_tool_vi)
        } else {
            operateBtn.contentDescription =
                operateBtn.context.getString(R.string.v3_button_add_tool_vi)
        }
        operateImg = if (isFrequentlyTool) {
            R.drawable.v3_icon_alltools_del
        } else {
            R.drawable.v3_icon_alltools_add
        }
    } else {
        if (!item.isDownloadThirdParty) {
            // 未下載應用
            operateImg = R.drawable.v3_icon_alltools_download
            operateBtn.contentDescription =
                operateBtn.context.getString(R.string.v3_button_download_tool_vi)
        } else {
            operateBtn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            operateImg = R.drawable.v3_icon_alltools_app_open
        }
    }
    operateBtn.setImageResource(operateImg)
}
