/*
 * Bottom dialog that shows a list of strings with a message and a cancel button, and reports the
 * tapped item. Builder collects the message, items, listener and cancelable flag. build passes the
 * Builder itself, and its fields are read only when the dialog is created, so changes made after
 * build but before show still apply. A tap calls the listener with the position and text, then
 * dismisses the dialog.
 */
package ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.adapter.CommonBottomListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import bottomlist.CommonBottomListItem

class BottomListDialog private constructor(
    private val context: Context,
    private val builder: Builder,
    private val selectedValue: String?
) : BaseBottomDialog(context, R.style.v3DialogTheme) {

    override fun getLayoutRes(): Int = R.layout.v3_bottom_dialog_common

    override fun bindView(layoutBinding: ViewDataBinding) {
        // The layout's binding must be a BottomDialogCommonBinding, or this cast throws ClassCastException.
        bindBinding(layoutBinding as BottomDialogCommonBinding)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, value: String)
    }

    private var selectedListener: OnItemSelectedListener? = null

    fun bindBinding(binding: BottomDialogCommonBinding) {
        binding.setMessage(builder.message)

        // Copied from the builder at creation time; setting builder.listener later has no effect
        // on this dialog.
        this.selectedListener = builder.listener

        binding.cancelButton.setOnClickListener { view ->
            onCancelClick(view)
        }
        setupList()
    }

    private fun onCancelClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setupList() {
        val adapter = CommonBottomListAdapter(context)
        // A null item list gives an empty list; every item equal to selectedValue is marked
        // selected, so duplicates are all marked.
        builder.items?.forEach { item ->
            if (selectedValue != null && selectedValue == item) {
                adapter.addData(CommonBottomListItem(item, true))
            } else {
                adapter.addData(CommonBottomListItem(item, false))
            }
        }
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            onItemClick(adapter, baseAdapter, view, position)
        }

        // This is the same binding the base class created; it must be a BottomDialogCommonBinding.
        val listView = (binding as BottomDialogCommonBinding).recyclerView
        listView.layoutManager = LinearLayoutManager(listView.context, RecyclerView.VERTICAL, false)
        listView.adapter = adapter
    }

    private fun onItemClick(
        adapter: CommonBottomListAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The listener runs before dismiss and gets the item text from the adapter's data at the
        // tapped position.
        selectedListener?.onItemSelected(position, adapter.getData()[position].text)
        dismiss()
    }

    class Builder(private val context: Context, selectedValue: String?){

        private val selectedValue = selectedValue

        var message: CharSequence? = null
        var items: List<String>? = null
        var listener: OnItemSelectedListener? = null
        /**
         * Passed to setCancelable in build, which controls whether back or an outside touch can
         * dismiss the dialog.
         */
        var cancelable = true

        fun build() : BottomListDialog {
            val dialog = BottomListDialog(context, this, selectedValue)
            dialog.setCancelable(this.cancelable)
            return dialog
        }

        fun setOnSelectedListener (listener: OnItemSelectedListener? ) {
            this.listener = listener
        }

    }

}
