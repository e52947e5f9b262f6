/*
 * Chooses which rewards tab to show and exposes feature switches read from mobile config. init
 * picks the first page from Intent extras, and setPage changes it later through showingPage. The
 * digital reward offer is taken from the CMS content manager as a ResourceMapper and also exposed
 * as plain data.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;

import app.cms.mapper.ResourceMapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;

public class LSRewardsTabsViewModel extends ViewModel {
    /**
     * The TAG values are what showingPage holds and what setPage expects.
     */
    public static final String TAG_BADGE_PAGE = "badge";
    public static final String TAG_PRIVILEGES_PAGE = "privilegesPage";
    public static final String TAG_WALLET_PAGE = "walletPage";
    public static final String TAG_STAMP_PAGE = "stampCardPage";
    public static final String TAG_TML_PROMOTION_PAGE = "tmlPromotionPage";
    public static final String TAG_INSTANT_WIN_PAGE = "instantWinPage";


    public MutableLiveData<String> showingPage = new MutableLiveData<>();
    public final ResourceMapper digitalRewardOfferObservable = LSCMSContentTypeManager.getInstance().getDigitalRewardOffer();

    /**
     * The same offer source viewed as its data only, for observers that do not need the loading
     * status.
     */
    public final LiveData<DigitalRewardOffer> digitalRewardOffer = ResourceMapper.asDataLiveData(digitalRewardOfferObservable);


    /**
     * The extras are checked in a fixed order, and each must equal its own key name. The first
     * match wins. Example: an intent whose "stampMode" and "tmlMode" extras both match opens the
     * stamp page. Badge mode falls back to the wallet page when badges are disabled, and with no
     * matching extra the wallet page is the default.
     */
    public void init(Intent intent){
        if("walletMode".equals(intent.getStringExtra("walletMode"))){
            showingPage.setValue(TAG_WALLET_PAGE);
        }else if("stampMode".equals(intent.getStringExtra("stampMode"))){
            showingPage.setValue(TAG_STAMP_PAGE);
        } else if("tmlMode".equals(intent.getStringExtra("tmlMode"))){
            showingPage.setValue(TAG_TML_PROMOTION_PAGE);
        } else if("instantWinMode".equals(intent.getStringExtra("instantWinMode"))){
            showingPage.setValue(TAG_INSTANT_WIN_PAGE);
        } else if("badgeMode".equals(intent.getStringExtra("badgeMode"))){
            if (showBadge()) {
                showingPage.setValue(TAG_BADGE_PAGE);
            } else {
                showingPage.setValue(TAG_WALLET_PAGE);
            }
        }else{
            showingPage.setValue(TAG_WALLET_PAGE);
        }
    }

    /**
     * Setting is skipped when the page is already showing, so observers are not triggered again. A
     * null page throws.
     */
    public void setPage(String page){
        if(!page.equals(showingPage.getValue())){
            showingPage.setValue(page);
        }
    }

    /**
     * Badges are enabled only when the config value is exactly "1"; a null or missing value counts
     * as disabled.
     */
    public boolean showBadge() {
        return "1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_BADGE));
    }

    /**
     * The emptiness check guards the equals call against a null config value. Only "1" enables the
     * feature.
     */
    public boolean showInstantWin() {
        return !TextUtils.isEmpty(LSMobileConfigManager
                .getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_INSTANT_WIN)) &&
                LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_INSTANT_WIN)
                        .equals("1");
    }

    /**
     * Same rule as showInstantWin, applied to the stamp card switch.
     */
    public boolean showStampCard() {
        return !TextUtils.isEmpty(LSMobileConfigManager
                .getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_STAMP_CARD)) &&
                LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_STAMP_CARD)
                        .equals("1");
    }
}
