package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel;

import android.os.Bundle;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ZalveLor transactions passed in through a Bundle and numbers each one by its index.
 */
public final class ZalveLorTransactionViewModel extends BaseViewModel  {
    private List transactions;

    
    public ZalveLorTransactionViewModel() {
        // Starts as an empty list, so getTransactions never returns null, even if init is never
        // called or finds nothing.
        this.transactions = (List) new ArrayList(0);
    }

    /**
     * Returns the backing list itself, so changes made by callers show up here.
     */
    public final List getTransactions() {
        return this.transactions;
    }

    /**
     * Does nothing for a null bundle, or when the list under the key is missing or empty.
     */
    public final void init(Bundle bundle) {
        if (bundle != null) {
            // The key is the simple class name of ZalveLorTransaction, so the sender must store
            // the list under that same key.
            List transactions = bundle.getParcelableArrayList(LSCRMZalveLorResponse.ZalveLorTransaction.class.getSimpleName());
            if (transactions != null && transactions.size() > 0) {
                int i = 0;
                // Each element is cast to ZalveLorTransaction, so any other element type throws
                // ClassCastException. position is set to the bundle order, for example 0, 1, 2 for
                // three items.
                for (Object transaction : transactions) {
                    ((LSCRMZalveLorResponse.ZalveLorTransaction) transaction).position = i;
                    i++;
                }
                // Appends rather than replaces. A second init adds another batch whose positions
                // start again at 0.
                this.transactions.addAll(transactions);
            }
        }
    }
}
