/*
 * Keeps a slot list that mixes ToolData entries with plain Object fillers, so that edit mode shows
 * at least four slots and empty ones carry an add hint. setEditMode rebuilds the list from the
 * given tools and records in toolsCount how many leading slots hold tools. addFrequentlyTool,
 * removeFrequentlyTool and swapTool then edit that same list in place and notify the matching
 * positions. The list handed to setNewData is this instance's own data, so later edits are what
 * the base adapter renders.
 */
package com.fenbetec.mtrmobile.v3.ui.alltools.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.items.AbstractContainerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.utils.setVisible
import java.util.Collections

class PlaceholderAdapter constructor() : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.v3_item_alltools_placeholder_bg
) {
    private var data = mutableListOf<Any>()
    private var isEditEnable = false
    private var toolsCount = 0

    fun addFrequentlyTool(data: ToolData) {
        if (!isEditEnable) return
        // 查找空 占位
        var empty = -1
        // Finds the first slot that is not a ToolData. Example: with [A, B, filler, filler] this
        // gives 2, so the new tool fills slot 2 and toolsCount becomes 3.
        this.data.forEachIndexed { index, any ->
            if (any is ToolData) {
                return@forEachIndexed
            }
            if (empty == -1) {
                empty = index
            }
        }
        this.data[empty] = data
        toolsCount += 1
        notifyItemChanged(empty)
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val binding = DataBindingUtil.getBinding<AbstractContainerBinding>(helper.itemView)!!
        val adapterPosition = helper.layoutPosition
        if (item is ToolData) {
            binding.nameView.text = item.toolName
        } else {
            binding.nameView.text = mContext.getString(R.string.v3_alltools_add_hint)
        }
        if (isEditEnable) {
            // Example: with two tools in edit mode and four slots, positions 0 and 1 hide the text
            // while 2 and 3 show the add hint. Outside edit mode the text is always hidden.
            if (adapterPosition < toolsCount) {
                // 当前有工具, 不显示添加文字
                binding.nameView.visibility = View.INVISIBLE
            } else {
                binding.nameView.setVisible(true)
            }
        } else {
            binding.nameView.visibility = View.INVISIBLE
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val onCreateDefViewHolder = super.onCreateDefViewHolder(parent, viewType)
        setItemWidth(mContext, onCreateDefViewHolder)
        return onCreateDefViewHolder
    }

    fun removeFrequentlyTool(position: Int) {
        if (!isEditEnable) return
        // Later slots shift up by one and a filler is appended, so the slot count stays the same.
        // Two notifications are sent because the list changed at two positions.
        data.removeAt(position)
        data.add(Object())
        toolsCount -= 1
        notifyItemRemoved(position)
        notifyItemInserted(data.size - 1)
    }

    fun setEditMode(enable: Boolean, tools: List<ToolData>?) {
        isEditEnable = enable
        data.clear()
        if (tools != null) {
            data.addAll(tools)
        }
        val dataCount = data.size
        if (isEditEnable) {
            // Pads only up to four slots. With four or more tools nothing is added, and outside
            // edit mode no fillers are added at all.
            for (index in dataCount until 4) {
                data.add(Object())
            }
        }

        // Counts the tools before padding, so fillers are never counted.
        toolsCount = dataCount
        setNewData(data)
    }

    fun setFrequentlyTools(tools: List<ToolData>) {
        setNewData(tools as MutableList<Any>)
        // Right after, the list is replaced with the rebuilt slot list for the current mode.
        setEditMode(isEditEnable, tools)
    }

    fun swapTool(form: Int, to: Int) {
        // toolsCount stays as it is, since a swap keeps the number of tools.
        Collections.swap(data, form, to)
        notifyItemMoved(form, to)
    }
}
