/*
 * Shows the user's frequent tools with a single tool layout and lets them be reordered by dragging
 * while in edit mode. An ItemTouchHelper built on this adapter is attached when the adapter joins
 * a RecyclerView. setEditMode turns long-press dragging on the drag handle on or off, then rebinds
 * every row. Rows always pass isFrequentlyTool = true to updateOperateBtn, so editing shows a
 * remove button.
 */
package com.fenbetec.mtrmobile.v3.ui.alltools.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.items.AbstractItemBinding
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.utils.setVisible
import utilV2.AccessibilityUtils
import utilV2.AccessibilityUtils.AccessibilityRole

class FrequentlyToolsAdapter constructor(
) : BaseItemDraggableAdapter<ToolData, BaseViewHolder>(
    R.layout.v3_item_alltools, null
) {
    /**
     * Edit
     */
    private var isEditEnable = false

    /**
     * Created with this adapter as its callback target; it only acts on a list once attached in
     * onAttachedToRecyclerView.
     */
    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(this))


    /**
     * 检查三方app是否已下载
     */
    fun checkThirdPartyApp() {
        AllToolsAdapter.checkThirdPartyDownloadStatus(this.data, this)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val onCreateDefViewHolder = super.onCreateDefViewHolder(parent, viewType)
        setItemWidth(mContext, onCreateDefViewHolder)
        return onCreateDefViewHolder
    }

    fun setEditMode(enable: Boolean) {
        // An unchanged mode returns early. A change turns dragging on R.id.dragPlaceholderV with
        // long press on or off, then rebinds all rows so the handle visibility and buttons follow
        // the flag.
        if (isEditEnable == enable) {
            return
        }
        isEditEnable = enable
        if (enable) {
            // 长按拖拽
            enableDragItem(itemTouchHelper, R.id.dragPlaceholderV, true)
        } else {
            disableDragItem()
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ToolData) {
        val binding = DataBindingUtil.getBinding<AbstractItemBinding>(helper.itemView)
        if (binding != null) {
            binding.nameView.text = item.toolName
            // 加載圖片
            binding.iconView.loadToolIcon(item)
            // Rows are not tappable as a whole while editing, and the drag handle shown below
            // appears only in edit mode.
            binding.root.isEnabled = !isEditEnable

            binding.dragPlaceholder.setVisible(isEditEnable)
            updateOperateBtn(binding.operateButton, item, true, isEditEnable)
            helper.addOnClickListener(R.id.operateBtn)

            // 設置 button role
            AccessibilityUtils.setRole(
                helper.itemView,
                binding.nameView.text.toString(),
                AccessibilityRole.BUTTON,
                mContext
            )
        }
    }
}
