/*
 * Keeps the transactions handed over in a Bundle as one list, numbering each one by its index so
 * the detail screen can tell them apart.
 */
package com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;

import java.util.ArrayList;
import java.util.List;

public class ZalveLorDetailViewModel extends ViewModel {

    public List<LSCRMZalveLorResponse.ZalveLorTransaction> transactions = new ArrayList<>(0);

    public void init(Bundle extras) {

        if (extras == null) {
            return;
        }
        // The list is stored under the simple class name of the transaction type, so the sender
        // must use that same key.
        List<LSCRMZalveLorResponse.ZalveLorTransaction> list = extras.getParcelableArrayList(LSCRMZalveLorResponse.ZalveLorTransaction.class.getSimpleName());

        if (list != null && list.size() > 0) {

            int pos = 0;
            for (LSCRMZalveLorResponse.ZalveLorTransaction obj : list) {
                // Numbering starts at 0 on each call, but addAll appends, so calling init twice
                // adds a second, renumbered copy.
                obj.position = pos++;
            }

            transactions.addAll(list);
        }
    }
}
