/*
 * Lists every tool in one list that mixes category header rows and tool rows. A multi-type
 * delegate picks each row's layout, and the layout ids themselves serve as the view types. An
 * edit-mode flag, changed by setEditMode, drives every tool-row bind: it disables the row, dims
 * tools already marked frequent and switches the operate button between add and open or download.
 * The companion's download check is shared with FrequentlyToolsAdapter and refreshes only rows
 * whose third-party install state changed.
 */
package com.fenbetec.mtrmobile.v3.ui.alltools.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.items.AbstractItemBinding
import app.databinding.items.AbstractTextBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.notifyDataItemChanged
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import utilV2.AccessibilityUtils
import utilV2.AccessibilityUtils.AccessibilityRole

class AllToolsAdapter constructor(
) : BaseQuickAdapter<ToolData, BaseViewHolder>(0, null) {

    /**
     * Edit
     */
    private var isEditEnable = false

    companion object {
        /**
         * 检查三方app下载状态
         */
        fun checkThirdPartyDownloadStatus(data: List<ToolData>?, adapter: BaseQuickAdapter<*, *>) {
            // A null or empty list does nothing. Otherwise each item is asked whether its
            // third-party download state changed, and only those indexes in the data list are
            // refreshed, so an unchanged list causes no rebind.
            if (!data.isNullOrEmpty()) {
                // 存在
                val size = data.size
                for (itemIndex in 0 until size) {
                    val toolItem = data[itemIndex]
                    if (toolItem.checkThirdPartyDownloadStatusChange()) {
                        MtrLog.log("checkThirdPartyDownloadStatus tool: ${toolItem.toolName} position: $itemIndex")
                        // 状态过变化
                        adapter.notifyDataItemChanged(itemIndex)
                    }
                }
            }
        }
    }

    init {
        val multiDelegate = object : MultiTypeDelegate<ToolData>() {
            override fun getItemType(item: ToolData): Int {
                return if (item.isCategory) {
                    R.layout.v3_item_alltools_category
                } else {
                    R.layout.v3_item_alltools
                }
            }
        }
        // Each type registers its own layout id as the layout to inflate, which is why convert and
        // onCreateDefViewHolder compare the view type against R.layout ids.
        multiDelegate.registerItemType(
            R.layout.v3_item_alltools_category, R.layout.v3_item_alltools_category
        )
        multiDelegate.registerItemType(
            R.layout.v3_item_alltools, R.layout.v3_item_alltools
        )
        setMultiTypeDelegate(multiDelegate)
    }

    /**
     * True gives 0.5 alpha and false restores full opacity. Only direct children are changed, so
     * the root view keeps its own alpha.
     */
    private fun setFrequentlyViewStatus(enabled: Boolean, itemView: ViewGroup) {
        val alpha = if (enabled) {
            0.5f
        } else {
            1f
        }
        val childCount = itemView.childCount
        for (i in 0 until childCount) {
            val childAt = itemView.getChildAt(i)
            childAt.alpha = alpha
        }
    }

    /**
     * 检查三方app是否已下载
     */
    fun checkThirdPartyApp() {
        checkThirdPartyDownloadStatus(this.data, this)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val onCreateDefViewHolder = super.onCreateDefViewHolder(parent, viewType)
        // Only tool rows go through setItemWidth; category rows keep their inflated layout as is.
        if (viewType == R.layout.v3_item_alltools) {
            // 配置 item width
            setItemWidth(mContext, onCreateDefViewHolder)
        }
        return onCreateDefViewHolder
    }

    fun setEditMode(enable: Boolean) {
        // Returns early when the mode is unchanged, avoiding a needless full rebind. Otherwise
        // every row is rebound, because its enabled state, dimming and button all read the flag.
        if (isEditEnable == enable) {
            return
        }
        isEditEnable = enable
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ToolData) {
        val type = helper.itemViewType
        if (type == R.layout.v3_item_alltools) {
            // 工具
            val binding = DataBindingUtil.getBinding<AbstractItemBinding>(helper.itemView)
            if (binding != null) {
                binding.nameView.setTextColor(mContext.resources.getColor(R.color.black))
                binding.nameView.text = item.toolName
                // In edit mode the row itself is disabled, which leaves the operate button as the
                // part that reacts to taps.
                binding.root.isEnabled = !isEditEnable

                // 是否圖標頻繁使用的
                val frequently = item.isFrequently && isEditEnable
                // Example: a tool already marked frequent is dimmed only while editing, where it
                // cannot be added again. Outside edit mode every tool shows at full opacity.
                setFrequentlyViewStatus(frequently, binding.root as ViewGroup)

                // 加載圖片
                binding.iconView.loadToolIcon(item)

                // 是否可交互
                binding.operateButton.isEnabled =
                    (isEditEnable && !item.isFrequently) || !isEditEnable
                updateOperateBtn(binding.operateButton, item, false, isEditEnable)
                // Button taps are routed to the adapter's child click listener under
                // R.id.operateBtn.
                helper.addOnClickListener(R.id.operateBtn)

                // 設置 button role
                AccessibilityUtils.setRole(
                    helper.itemView,
                    binding.nameView.text.toString(),
                    AccessibilityRole.BUTTON,
                    mContext
                )

            }
        } else if (type == R.layout.v3_item_alltools_category) {
            // 分類
            val binding = DataBindingUtil.getBinding<AbstractTextBinding>(helper.itemView)
            if (binding != null) {
                // Category rows show only the category name and ignore the edit mode.
                binding.setText(item.categoryName)
            }
        }
    }
}
