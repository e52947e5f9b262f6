/*
 * Backs a screen for changing the member's mobile number: it fetches the profile, shows the stored
 * number masked after its fourth digit, checks what the user enters and sends it to
 * updateMobileProfile. The input LiveData feed both the non-empty checks and two change checks;
 * changeValidator merges the change checks and formValidator folds all of them into one result.
 * The unmasked countryCode and mobileNo fields hold the loaded baseline that the change checks and
 * isMobileNumUnchanged compare against.
 */
package app.profile.viewmodel;

import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.MemberProfileRequest;
import app.events.LifestyleRequestAlpha;
import app.torbevia.PhoneTorbeViaData;
import app.torbevia.ValidatedLiveData;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.ValidityLiveData;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberEditProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;

public class EditMobileViewModel extends ViewModel
{
    public MemberProfileRequest profileFetcher = new MemberProfileRequest();
    public ObservableBoolean   isLoading    = new ObservableBoolean(false);

    /**
     * Unmasked values from the last successful load; empty until then and after a revoked mobile.
     */
    private String countryCode = "";
    private String mobileNo = "";

    public MutableLiveData<String> countryCodeInput = new MutableLiveData<>();
    public MutableLiveData<String> mobileNoInput    = new MutableLiveData<>();

    public  LiveData<Pair<Boolean, String>>   areaCodeValid        = ValidatedLiveData.fromNonEmpty(countryCodeInput, "Please select.");
    public  LiveData<Pair<Boolean, String>>   mobileNumFilledValid = ValidatedLiveData.fromNonEmpty(mobileNoInput, "Please fill in valid mobile number.");
    /**
     * These run isMobileChangeValid and isMobileNumValid on the inputs, and changeValidator stores
     * their results under change1 and change2.
     */
    private ValidityLiveData areaCodeValidator         = new ValidityLiveData(countryCodeInput, this::isMobileChangeValid);
    private ValidityLiveData mobileNumValidator        = new ValidityLiveData(mobileNoInput, this::isMobileNumValid);

    private PhoneTorbeViaData mobileNumCheck = new PhoneTorbeViaData(countryCodeInput, mobileNoInput);

    public FormValidator changeValidator = new FormValidator()
    {
        private void onAreaCodeChanged(Boolean value)
        {
            set("change1", value);
        }

        private void onMobileNoChanged(Boolean value)
        {
            set("change2", value);
        }

        @Override
        protected void init()
        {
            addSource(areaCodeValidator, this::onAreaCodeChanged);
            addSource(mobileNumValidator, this::onMobileNoChanged);
        }

        @Override
        protected boolean resolve()
        {
            // Either check passing marks the form as changed.
            return get("change1") || get("change2");
        }
    };

    public FormValidator formValidator = new FormValidator()
    {
        @Override
        protected void init()
        {
            checkValid("areaCodeNotEmpty", areaCodeValid);
            checkValid("mobileNumNotEmpty", mobileNumFilledValid);
            checkValidBoolean("hasChanged", changeValidator);
            checkValid("mobileNumValid", mobileNumCheck);
        }
    };

    public LifestyleRequestAlpha updateRequest = new LifestyleRequestAlpha();
    public ObservableBoolean         updateSuccess = new ObservableBoolean();

    public EditMobileViewModel()
    {
        init();
    }

    public void init()
    {
        profileFetcher.load(CrmApi.getInstance().getMemberProfile(), this::onCountryCodeLoaded);
    }

    private void onCountryCodeLoaded(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> rs)
    {
        if (rs.status == Resource2.Status.SUCCESS)
        {
            // A revoked mobile clears the baseline and preloads 852 with an empty number; with
            // countryCode empty, any non-empty selected code counts as different.
            if(MemberRepository.isMemberMobileRevoked())
            {
                mobileNo = "";
                countryCode =  "";
                mobileNoInput.postValue("");
                countryCodeInput.postValue("852");
                return;
            }
            mobileNo = ((rs.data.decryptedData.mobileNo != null) ? rs.data.decryptedData.mobileNo : "");
            countryCode = (rs.data.decryptedData.countryCode != null) ? rs.data.decryptedData.countryCode : "";
            // Show only the first four digits of the stored number
            StringBuilder maskedMobile = new StringBuilder();
            // Example: 91234567 becomes 9123****; four digits or fewer show unchanged, and the
            // mask keeps the original length.
            for (int i = 0; i < mobileNo.length(); i++)
            {
                if(i<4){
                    maskedMobile.append(mobileNo.charAt(i));
                }
                else{
                    maskedMobile.append("*");
                }
            }
            // postValue delivers on the main thread whichever thread runs this callback; the '*'
            // in the masked text keeps both change checks false until the number is retyped.
            mobileNoInput.postValue(maskedMobile.toString());
            countryCodeInput.postValue(countryCode);
        }
        else
        {
            // Any non-success status empties both inputs and leaves the baseline fields as they
            // were.
            countryCodeInput.postValue("");
            mobileNoInput.postValue("");
        }
    }

    public void saveMobile()
    {
        updateRequest.load(CrmApi.getInstance().updateMobileProfile(countryCodeInput.getValue(), mobileNoInput.getValue()), this::onUpdateResult);
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        profileFetcher.destroy();
    }

    private Boolean isMobileChangeValid(String s)
    {
        // Needs a code different from the loaded one and a mobile input of at least eight
        // characters with no '*'. Example: loaded 852, input 853 with 98765432 gives true; 853
        // with 9123**** gives false.
        return !(countryCode.equals(s)) && !(mobileNoInput.getValue().contains("*")) && (mobileNoInput.getValue().length() >= 8);
    }

    private void onUpdateResult(FlaggedResource result)
    {
        updateSuccess.set(result.status == Resource2.Status.SUCCESS);
    }

    private Boolean isMobileNumValid(String mobileNo)
    {
        // Reads mobileNoInput rather than its argument; null, any '*' or fewer than eight
        // characters gives false.
        return mobileNoInput.getValue() != null
               && !(mobileNoInput.getValue().contains("*"))
               && (mobileNoInput.getValue().length()>=8);
    }

    public Boolean isMobileNumUnchanged()
    {
        // Compares with the unmasked loaded number, so after loading 91234567 the shown 9123****
        // does not count as unchanged.
        return mobileNo.equals(mobileNoInput.getValue());
    }
}
