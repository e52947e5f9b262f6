/*
 * Renders the home page's tool cards, all from one layout. Each view holder is sized once, when it
 * is created, through the companion's styling helpers. Each bind then sets the name, the icon, the
 * operate button and the card's spoken description. The third-party download and open state is
 * refreshed through AllToolsAdapter, which receives this adapter's data list and the adapter
 * itself.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.ui.alltools.adapter.AllToolsAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import androidx.core.view.isVisible
import com.fenbetec.mtrmobile.v3.utils.setSize
import app.image.ImageLoaderFacade

class HomeToolsAdapter(context: Context): BasicAdapter<ToolData>(context) {

    /**
     * Every item maps to the same constant layout, so the list has a single view type.
     */
    override fun getItemLayoutId(item: ToolData): Int = getLayoutId(item)

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: ToolData,
        position: Int
    ) {
        // The binding may be null or of another type. In that case the row is left as the holder
        // created it.
        if (binding !is OperateCardBaseBinding) return

        applyContent(binding, item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Sizing happens once per holder, not on every bind. The sizes depend only on the context,
        // so recycled holders keep the right dimensions.
        val holder = super.onCreateDefViewHolder(parent, viewType)
        ViewStyler.applyStyle(mContext, holder)
        return holder
    }

    private fun applyContent(
        binding: OperateCardBaseBinding,
        item: ToolData
    ) {
        binding.nameView.text = item.toolName
        loadToolIcon(binding.iconView, item)
        bindOperateButton(binding.operateButton, item)
        setButtonDescription(binding.root, item.toolName.orEmpty())
    }

    // Refreshes the download / open state of the listed third-party tools
    fun checkThirdPartyApp() {
        AllToolsAdapter.checkThirdPartyDownloadStatus(data, this)
    }

    private fun loadToolIcon(view: ImageView, item: ToolData) {
        val toolIcon = item.toolIcon
        // With a null or blank icon, any pending load is cleared and the image is reset to
        // resource 0. This stops a recycled row from showing the previous tool's icon.
        if (toolIcon.isNullOrBlank()) {
            ImageLoaderFacade.helper.clear(view)
            view.setImageResource(0)
            return
        }

        // 14 days in milliseconds
        ImageLoaderFacade.helper.requestFor(toolIcon)
            .cacheFor(1209600000L)
            .into(view)
    }

    private fun bindOperateButton(view: ImageView, item: ToolData) {
        // Visibility depends only on isAppCallApp. The image and accessibility settings below are
        // still applied when the button is hidden.
        view.isVisible = item.isAppCallApp
        // A tool whose third-party app is downloaded shows the open icon and is skipped by
        // accessibility services. Otherwise it shows the download icon with its own description.
        if (item.isDownloadThirdParty) {
            view.setImageResource(R.drawable.v3_icon_alltools_app_open)
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            return
        }

        view.setImageResource(R.drawable.v3_icon_alltools_download)
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        view.contentDescription = view.context.getString(R.string.v3_button_download_tool_vi)
    }

    private fun setButtonDescription(root: View, toolName: String) {
        // The suffix follows the app language. For example, a tool named "Map" reads "Map Button".
        // A null name gives " Button", with a leading space.
        val buttonSuffix = if (CommonHelper.isEnglish()) {
            "Button"
        } else {
            "按鈕"
        }
        root.contentDescription = "$toolName $buttonSuffix"
    }

    fun getLayoutId(item: ToolData): Int = R.layout.v3_item_fragment_homepage_tools

    /**
     * The members are private, but the enclosing adapter can still call them because they belong
     * to its companion.
     */
    companion object ViewStyler {

        private fun applyStyle(context: Context, holder: BaseViewHolder)  {
            val itemView = holder.itemView
            // The item layout must contain both iconContainer and iconV. A missing view becomes
            // null and fails when passed to the non-null parameters below.
            val iconContainer = itemView.findViewById<View>(R.id.iconContainer)
            val iconV = itemView.findViewById<View>(R.id.iconV)

            applyIconContainerSize(context, iconContainer)
            applyIconSize(context, iconV)
        }

        private fun applyIconContainerSize(context: Context, iconContainer: View) {
            val containerWidth = ScreenUtils.getItemWidth(context, 19, 26, 4)
            // The container's height is its computed width plus 2 dp converted to pixels.
            iconContainer.setSize(containerWidth, ScreenUtils.dpToPx(context, 2) + containerWidth)
        }

        private fun applyIconSize(context: Context, iconView: View) {
            val iconSizeFactor = 32f
            val iconSize = ScreenUtils.designWidthToPx(
                context,
                iconSizeFactor
            )
            // Both sides use the same converted value, so the icon stays square.
            iconView.setSize(iconSize, iconSize)
        }
    }
}
