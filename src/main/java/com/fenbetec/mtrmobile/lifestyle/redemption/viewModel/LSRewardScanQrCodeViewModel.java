/*
 * Holds no state: init returns early on a null bundle and otherwise does nothing.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public class LSRewardScanQrCodeViewModel extends ViewModel {
    public LSRewardScanQrCodeViewModel() {

    }

    public void init(Bundle bundle){
        if(bundle == null)
            return;
    }
}
