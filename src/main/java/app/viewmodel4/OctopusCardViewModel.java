/*
 * Backs an Octopus card screen: construction requests the CMS ride description, loadMemberProfile
 * fetches the member profile, and loadEarnPoints sends a card number for verification. A profile
 * result stores the card number and two update flags, then updateButtonVisibility compares that
 * stored number with octopusNumberLive, which the screen may change. Every new value of
 * octopusNumberLive reruns the comparison through a forever observer. onCleared destroys the
 * profile request.
 */
package app.viewmodel4;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestAlpha;
import app.events.MemberProfileRequest;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ResourceResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;

public class OctopusCardViewModel extends ViewModel{
    public ObservableInt titleResId;
    /**
     * Holds the current, possibly edited, number; octopusNumber keeps the one that came from the
     * profile.
     */
    public MutableLiveData<String> octopusNumberLive;
    public ObservableBoolean profileLoaded;
    public ObservableBoolean showUpdateButton;
    public ObservableBoolean showRequestButton;
    public MergedResourceLiveData earnPointState;
    public LiveData earnPointDescription;
    /**
     * Receives the verification results from loadEarnPoints.
     */
    public LifestyleRequestAlpha descriptionResult;
    private MemberProfileRequest octopusResult = new MemberProfileRequest();
    public ResultLiveData earnPointResponse;
    private String octopusNumber;
    /**
     * True when the profile's isUpdateOctopusNo is 3, while hasUpdateRequest is true when it is 2,
     * so at most one of the two holds.
     */
    private boolean needsOctopusUpdate;

    private boolean hasUpdateRequest;

    private static LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription extractEarnPointDescription(Resource2<LSCMSEarnPointMTRRideDescriptionResponse> resp) {
        // resp must not be null; non-success or empty results map to null.
        if (resp.status == Resource2.Status.SUCCESS && resp.data != null) {
            return resp.data.getEntry();
        }
        return null;
    }

    /**
     * The new value is ignored; visibility reads octopusNumberLive directly.
     */
    private void onNumberChanged(String newNumber) {
        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        // A button shows only when its flag is set, the profile number is non-empty and the live
        // value equals it. Example: profile "12345678" with isUpdateOctopusNo 2 shows the request
        // button, editing to "12345679" hides it, and editing back shows it again.
        if (hasUpdateRequest && !TextUtils.isEmpty(octopusNumber)) {
            if (octopusNumber.equals(octopusNumberLive.getValue())) {
                this.showRequestButton.set(true);
            } else {
                this.showRequestButton.set(false);
            }
        } else {
            this.showRequestButton.set(false);
        }

        if (needsOctopusUpdate && !TextUtils.isEmpty(octopusNumber)) {
            if (octopusNumber.equals(octopusNumberLive.getValue())) {
                this.showUpdateButton.set(true);
            } else {
                this.showUpdateButton.set(false);
            }
        } else {
            this.showUpdateButton.set(false);
        }
    }

    public OctopusCardViewModel() {
        this.descriptionResult = new LifestyleRequestAlpha();
        this.titleResId = new ObservableInt(0);
        this.profileLoaded = new ObservableBoolean(false);
        this.octopusNumber = "";
        this.needsOctopusUpdate = false;
        this.hasUpdateRequest = false;
        this.octopusNumberLive = new MutableLiveData<>();
        this.showUpdateButton = new ObservableBoolean(false);
        this.showRequestButton = new ObservableBoolean(false);
        this.earnPointResponse = CmsApi.getInstance().getEarnPointRideDescription();
        this.earnPointDescription = Transformations.map(earnPointResponse, OctopusCardViewModel::extractEarnPointDescription);
        this.earnPointState = MergedResourceLiveData.from(earnPointResponse);
        // A forever observer is used because a ViewModel has no lifecycle owner. No call happens
        // at registration, since the LiveData starts with no value.
        this.octopusNumberLive.observeForever(this::onNumberChanged);
    }

    /**
     * The parameter shadows the field, so the stored profile number is not changed.
     */
    public void loadEarnPoints(String octopusNumber) {
        TokenResultLiveData result = CrmApi.getInstance().verifyOctopus(octopusNumber);
        descriptionResult.switchSource(result);
    }

    public void loadMemberProfile() {
        ResourceResultLiveData crmData = CrmApi.getInstance().getMemberProfile();
        octopusResult.observe(crmData, this::handleProfileResult);
    }

    private void handleProfileResult(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resp) {
        // Any non-success status, loading included, clears the live number. Through the observer
        // this hides both buttons, while the stored number and flags stay as they were.
        if (resp.status != Resource2.Status.SUCCESS) {
            this.octopusNumberLive.setValue("");
            return;
        }
        String number = "";
        if (resp.data.decryptedData.octopusNo != null) {
            number = resp.data.decryptedData.octopusNo;
        }
        this.titleResId.set(R.string.pro_scanner);
        this.octopusNumber = number;
        // This setValue runs onNumberChanged before the flags below are updated, so that pass uses
        // the old flags. The call on the last line recomputes with the new ones.
        this.octopusNumberLive.setValue(number);
        hasUpdateRequest = resp.data.decryptedData.isUpdateOctopusNo == 2;
        needsOctopusUpdate = resp.data.decryptedData.isUpdateOctopusNo == 3;

        this.profileLoaded.set(true);
        updateButtonVisibility();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        octopusResult.destroy();
    }
}
