/*
 * Shows a history list of transactions by registering one item binder with the shared
 * multi-binding adapter. For each transaction, the binder inflates the row, passes the row's
 * one-based number and the transaction to the layout, and picks a status icon from the
 * transaction's status code.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding6.ZalveLorHistoryItemBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse

class ZalveLorAdapter :
    MultiBindingAdapter<LSCRMZalveLorResponse.ZalveLorTransaction>() {
    init {
        addItemBinder(ZalveLorItemBinder())
    }

    class ZalveLorItemBinder :
        MultiBindingAdapter.BindingItemBinder<ZalveLorHistoryItemBinding, LSCRMZalveLorResponse.ZalveLorTransaction>() {
        override fun getBinding(inflater: LayoutInflater, parent: ViewGroup): ZalveLorHistoryItemBinding =
            ZalveLorHistoryItemBinding.inflate(inflater, parent, false)

        override fun bind(
            binding: ZalveLorHistoryItemBinding,
            item: LSCRMZalveLorResponse.ZalveLorTransaction,
        ) {
            val position = item.position
            // The stored position is shifted by one for display, so an item at position 0 is shown
            // as 1.
            binding.setPosition(position + 1)

            binding.setTransaction(item)

            // Status 1 shows the pending icon and 2 the approved icon; every other value,
            // including 0 or an unknown code, falls through to the rejected icon.
            if (item.trxStatus == 1) {
                binding.icon.setImageDrawable(binding.root.context.getDrawable(R.drawable.v3_status_icon_pending))
            } else if (item.trxStatus == 2) {
                binding.icon.setImageDrawable(binding.root.context.getDrawable(R.drawable.v3_status_icon_approved))
            } else {
                binding.icon.setImageDrawable(binding.root.context.getDrawable(R.drawable.v3_status_icon_rejected))
            }
        }

        /**
         * The safe cast yields null for any other type, so this binder only accepts transactions.
         */
        override fun isBindable(item: Any): Boolean =
            (item as? LSCRMZalveLorResponse.ZalveLorTransaction) != null

        /**
         * The hash code serves as the id, a null item maps to 0, and items with equal hash codes
         * share an id.
         */
        override fun getItemId(item: LSCRMZalveLorResponse.ZalveLorTransaction?): Int = item?.hashCode() ?: 0
    }
}
