/*
 * An empty ViewModel that declares no state or behaviour.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.ViewModel;

public class LSInstantWinGiftViewModel extends ViewModel {
}
