/*
 * Shows a list of strings in a bottom dialog, marks the entry equal to the preselected string, and
 * reports the tapped position and text to a listener before dismissing. The Builder collects the
 * items, title, listener and cancelable flag. create applies only cancelable at once; the other
 * Builder fields are read in onBindingCreated when the dialog is created, so changes made to the
 * Builder after create but before that still take effect.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.adapter.CommonBottomListAdapter
import extensions.onClick
import bottomlist.CommonBottomListItem

class BottomListDialog private constructor(
    private val context: Context,
    private val builder: Builder,
    private val selectedItem: String?
) : BindingBottomDialog<ListDialogBinding>(context, R.style.v3DialogTheme) {

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, item: String)
    }

    class Builder(private val context: Context, private val selectedItem: String?) {

        var items: List<String>? = null

        var onSelectedListener: OnItemSelectedListener? = null

        var title: CharSequence? = null

        var cancelable = true

        fun create(): BottomListDialog {
            val dialog = BottomListDialog(context, this, selectedItem)
            dialog.setCancelable(cancelable)
            return dialog
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.v3_bottom_dialog_common
    }

    private var listener: OnItemSelectedListener? = null

    private fun onItemClicked(
        adapter: CommonBottomListAdapter,
        adapter2: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter's rows are added in the order of builder.items, so the reported position and
        // text match that entry of the items list.
        listener?.onItemSelected(position, adapter.data[position].text)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun populateAdapter() {
        val adapter = CommonBottomListAdapter(context)
        builder.items?.forEach {
            // Every item equal to selectedItem is marked, so duplicate strings all show as
            // selected; a null selectedItem marks none.
            if (selectedItem != null && selectedItem == it) {
                adapter.addData(CommonBottomListItem(it, true))
            } else {
                adapter.addData(CommonBottomListItem(it, false))
            }
        }
        adapter.setOnItemClickListener { adapter2, view, position ->
            onItemClicked(
                adapter,
                adapter2,
                view,
                position
            )
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
    }

    override fun onBindingCreated(binding: ListDialogBinding) {
        binding.setTitleText(builder.title)
        listener = builder.onSelectedListener
        binding.icon.onClick { onCloseClicked(it) }
        populateAdapter()
    }


}
