/*
 * Binds each Sale into the receipt-record cell. The shop name, purchase amount and approval date
 * are shown as given, and the amount's compound drawable is tinted according to the transaction
 * status.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.binding.item.DateBarrierBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.setCompoundDrawableTintRes

class ReceiptRecordAdapter(context: Context) : BasicAdapter<Sale>(context) {

    override fun getItemLayoutId(item: Sale): Int = R.layout.v3_cell_instant_win_receipt_record

    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: Sale, position: Int) {
        if (binding is DateBarrierBinding) {
            binding.subtitleView.text = item.shopName
            binding.amountV.text = item.purchaseAmt
            binding.dateView.text = item.approvalDate

            // A trxStatus of 2 tints with v3_color_CB0000; any other value, including 0, uses
            // v3_color_00AA57. Both branches set a tint, so a recycled row never keeps the
            // previous row's colour.
            if (item.trxStatus== 2) {
                binding.amountV.setCompoundDrawableTintRes(R.color.v3_color_CB0000)
            } else {
                binding.amountV.setCompoundDrawableTintRes(R.color.v3_color_00AA57)
            }
        }
    }
}
