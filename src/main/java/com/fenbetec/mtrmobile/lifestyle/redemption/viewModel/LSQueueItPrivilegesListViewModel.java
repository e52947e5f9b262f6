/*
 * Holds which page the queue privileges list activity shows, as a tag in showingPage, along with
 * the digital reward offer resource from the content manager and its data exposed as LiveData.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;

import app.cms.mapper.ResourceMapper;

public class LSQueueItPrivilegesListViewModel extends ViewModel {
    public static final String TAG_PRIVILEGES_PAGE = "privilegesPage";
    public MutableLiveData<String> showingPage = new MutableLiveData<>();
    public final ResourceMapper digitalRewardOfferObservable;
    public final LiveData<DigitalRewardOffer> digitalRewardOffer;

    public LSQueueItPrivilegesListViewModel(){
        digitalRewardOfferObservable = LSCMSContentTypeManager.getInstance().getDigitalRewardOffer();
        digitalRewardOffer = ResourceMapper.asDataLiveData(digitalRewardOfferObservable);
    }

    public void init(Intent intent) {
        // The intent is ignored; the page is always set to the privileges tag, which fires the
        // activity's observer.
        showingPage.setValue(TAG_PRIVILEGES_PAGE);
    }

    public void setPage(String pageName) {
        // Skips setting an equal value so observers are not notified again; pageName must be
        // non-null.
        if (!pageName.equals(showingPage.getValue())) {
            showingPage.setValue(pageName);
        }
    }

}
