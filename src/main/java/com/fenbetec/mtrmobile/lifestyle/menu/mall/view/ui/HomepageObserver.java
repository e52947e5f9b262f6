/*
 * Reacts to each new selected-mall value from the fragment's MallViewModel3. A null or untitled
 * mall asks the view model to reload the mall list; otherwise a "Malls Homepage" event carrying
 * the mall name is logged. It then consumes pending navigation state held on the fragment's
 * menuViewModel. A pending mall code takes priority over a pending action.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.mall2.MallViewModel3;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;

class HomepageObserver implements Observer<MTRMall> {
    final LSMallMenuFragment fragment;

    HomepageObserver(LSMallMenuFragment fragment) {
        this.fragment = fragment;
    }

    private void applySelectedMall(String mallCode) {
        this.fragment.viewModel.selectMall(mallCode);
    }

    @Override
    public void onChanged(MTRMall mall) {
        if (mall == null || TextUtils.isEmpty(mall.title)) {
            this.fragment.viewModel.reloadMalls();
        } else {
            HashMap eventProperties = new HashMap();
            eventProperties.put("mall_name", mall.title);
            UserTracker.getInstance().logEvent("Malls Homepage", eventProperties);
        }
        if (!TextUtils.isEmpty(this.fragment.menuViewModel.pendingMallCode)) {
            LSMallMenuFragment menuFragment = this.fragment;
            // The pending code is handed to scheduleUpdateAfterOnActivityResult, whose callback
            // applies it through selectMall.
            menuFragment.scheduleUpdateAfterOnActivityResult(menuFragment.menuViewModel.pendingMallCode, mallCode -> applySelectedMall((String) mallCode));
            // Cleared straight after scheduling, so a later emission cannot schedule the same code
            // twice.
            this.fragment.menuViewModel.pendingMallCode = null;
        } else if (!TextUtils.isEmpty(this.fragment.menuViewModel.pendingAction)) {
            MallViewModel3 viewModel = this.fragment.viewModel;
            // "parking" and "news_offer" stay pending here, because the fragment's
            // handleParkingPending and handleOfferPending clear them once their data arrives.
            if (viewModel.selectedMall != null && !TextUtils.isEmpty((CharSequence) viewModel.selectedMallCode.getValue())
                    && ((MTRMall) this.fragment.viewModel.selectedMall.getValue()) != null
                    && !this.fragment.menuViewModel.pendingAction.equals("parking")
                    && !this.fragment.menuViewModel.pendingAction.equals("news_offer")) {
                this.fragment.menuViewModel.pendingAction = null;
            }
        }
    }
}
