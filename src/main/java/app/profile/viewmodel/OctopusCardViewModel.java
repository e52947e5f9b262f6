/*
 * Backs the Octopus card screen: it shows a CMS description of how riding earns points, loads the
 * member profile, and sends card numbers for verification. The profile tells it the saved card
 * number and whether that card may be bound or updated. The loaded profile fills octopusNo, the
 * two permission flags and octopusNumber. updateOctopusFlags then shows the bound or updated
 * marker only while octopusNumber still equals the saved number. An observer on octopusNumber
 * reruns that check on every change, including edits made from the screen.
 */
package app.profile.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ResourceResultLiveData;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.MemberProfileRequest;
import app.events.LifestyleRequestAlpha;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMOctopusVerifyResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.EncryptedCrmResource;

public class OctopusCardViewModel extends ViewModel {

    public CmsResult<LSCMSEarnPointMTRRideDescriptionResponse> rideDescriptionSource;

    /**
     * The source field is assigned inside this initializer, and field initializers run in textual
     * order, so sources below receives it already set.
     */
    public LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> rideDescription
            = Transformations.map((rideDescriptionSource = LifestyleCmsService.getInstance().getEarnPointRideDescription()),
            OctopusCardViewModel::extractRideDescription);

    public MergedResource sources = MergedResource.from(rideDescriptionSource);
    private MemberProfileRequest profileSource = new MemberProfileRequest();
    public LifestyleRequestAlpha octopusVerifySource = new LifestyleRequestAlpha();
    public ObservableInt titleResId = new ObservableInt(0);
    public ObservableBoolean profileLoaded = new ObservableBoolean(false);
    private String octopusNo = "";
    private boolean canUpdateOctopus = false, canBindOctopus = false;
    public MutableLiveData<String> octopusNumber = new MutableLiveData<String>();
    public ObservableBoolean updatedOctopusVisible = new ObservableBoolean(false), boundOctopusVisible = new ObservableBoolean(false);

    /**
     * observeForever has no lifecycle owner, so this observer is not removed automatically. Like
     * setValue, it must be called on the main thread.
     */
    public OctopusCardViewModel(){
        octopusNumber.observeForever(this::onOctopusNoChanged);
    }

    private void onProfileLoaded(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> profileResource) {
        // Any status other than SUCCESS empties the number. Through the observer this hides both
        // markers, because updateOctopusFlags compares against the saved octopusNo.
        if (profileResource.status != Resource2.Status.SUCCESS) {
            octopusNumber.setValue("");
            return;
        }
        octopusNo = profileResource.data.decryptedData.octopusNo != null ? profileResource.data.decryptedData.octopusNo : "";
        titleResId.set(R.string.pro_scanner);
        // This fires the observer while the flags still hold their old values, so
        // updateOctopusFlags is called again at the end, once both flags are set.
        octopusNumber.setValue(octopusNo);
        // isUpdateOctopusNo 2 allows binding and 3 allows updating; any other value leaves both
        // markers hidden.
        canBindOctopus = profileResource.data.decryptedData.isUpdateOctopusNo == 2;
        canUpdateOctopus = profileResource.data.decryptedData.isUpdateOctopusNo == 3;
        profileLoaded.set(true);
        updateOctopusFlags();
    }

    /**
     * For example, with saved number 12345678 and canBindOctopus true, boundOctopusVisible is true
     * only while octopusNumber is 12345678. Typing any other value or clearing the field hides the
     * marker. An empty saved number hides both markers.
     */
    private void updateOctopusFlags() {
        if (canBindOctopus && !TextUtils.isEmpty(octopusNo)) {
            if (octopusNo.equals(octopusNumber.getValue())) {
                boundOctopusVisible.set(true);
            } else {
                boundOctopusVisible.set(false);
            }
        } else {
            boundOctopusVisible.set(false);
        }

        if (canUpdateOctopus && !TextUtils.isEmpty(octopusNo)) {
            if (octopusNo.equals(octopusNumber.getValue())) {
                updatedOctopusVisible.set(true);
            } else {
                updatedOctopusVisible.set(false);
            }
        } else {
            updatedOctopusVisible.set(false);
        }
    }

    public void verifyOctopus(String cardId) {
        TokenResultLiveData source = CrmApi.getInstance().verifyOctopus(cardId);
        octopusVerifySource.load(source);
    }

    public void loadProfile() {
        ResourceResultLiveData mp = CrmApi.getInstance().getMemberProfile();
        profileSource.load(mp, this::onProfileLoaded);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        profileSource.destroy();
    }

    @Nullable
    private static LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription extractRideDescription(
            Resource2<LSCMSEarnPointMTRRideDescriptionResponse> res) {

        // Null for any non-success status or missing data, so rideDescription stays null until the
        // CMS entry arrives.
        return res.status == Resource2.Status.SUCCESS ? (res.data != null ? res.data.getEntry() : null) : null;
    }

    private void onOctopusNoChanged(String octopusNo) {
        updateOctopusFlags();
    }
}
