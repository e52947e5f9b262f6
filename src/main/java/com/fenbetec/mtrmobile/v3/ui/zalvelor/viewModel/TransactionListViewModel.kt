/*
 * Holds transactions received through a Bundle, and stamps each one with its index in that list.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel

import android.os.Bundle
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse.ZalveLorTransaction
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel

class TransactionListViewModel: EventViewModel() {

    val transactions: MutableList<ZalveLorTransaction> = mutableListOf()

    fun init(bundle: Bundle?) {
        // A null bundle, a missing key or an empty list adds nothing. Each call appends, so
        // calling it twice duplicates entries.
        bundle?.getParcelableArrayList<ZalveLorTransaction>(ZalveLorTransaction::class.java.simpleName)?.apply {
            if (size > 0) {
                for ((index, transaction) in withIndex()) {
                    transaction.position = index
                }
                transactions.addAll(this)
            }
        }
    }
}
