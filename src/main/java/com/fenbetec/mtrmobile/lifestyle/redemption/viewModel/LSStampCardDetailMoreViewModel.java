/*
 * Holds one stamp card campaign entry as LiveData for a detail screen. setEntry publishes the
 * entry with setValue, so it must run on the main thread.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;

public class LSStampCardDetailMoreViewModel extends ViewModel {
    public MutableLiveData<StampCardCampaignEntry> entry = new MutableLiveData<>();

    public LSStampCardDetailMoreViewModel() {
        // Default constructor
    }
    public void setEntry(StampCardCampaignEntry entry) {
        this.entry.setValue(entry);
    }

}
