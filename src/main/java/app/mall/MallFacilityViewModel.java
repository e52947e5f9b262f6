/*
 * Loads mall facility content, smart-mall function content, a car park link-up entry and the
 * member profile when asked. Three of the fetch methods pass their request to a mapper with a
 * callback; on success the callback copies the response entry into the matching LiveData.
 * fetchMemberProfile loads its request without a callback. fetchFacility and fetchSmartFunction
 * read keyword and facilityType at call time, so those must be set first. facilityStatus tracks
 * only the facility request.
 */
package app.mall;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ResourceResultLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;
import app.events.MemberProfileRequest;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartParkingRedemption;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFacilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCarParkLinkupResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import app.cms.mapper.ResourceMapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSmartMallFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.EncryptedCrmResource;

public class MallFacilityViewModel extends ViewModel {

    /**
     * keyword and facilityType are the query inputs for both fetch calls. They are passed on as
     * they are, null included.
     */
    public MutableLiveData<String> keyword = new MutableLiveData<>();
    public MutableLiveData<String> facilityType = new MutableLiveData<>();
    public LiveData<MTRMallFacility> facility = new MutableLiveData<>();
    public final CmsResourceMapper<LSCMSMTRMallFacilityResponse> facilityRequest = new CmsResourceMapper<>();
    /**
     * Only facilityRequest is merged, so loading and error state here ignore the smart function,
     * link-up and profile calls.
     */
    public final MergedResource facilityStatus = MergedResource.from(new LiveData[]{facilityRequest});

    public final CmsResourceMapper<LSCMSSmartMallFunctionResponse> smartFunctionRequest = new CmsResourceMapper<>();
    public LiveData<MTRSmartMallFunction> smartFunction = new MutableLiveData<>();

    /**
     * This request comes from CmsApi as a ResultLiveData, so it uses ResourceMapper rather than
     * the CmsResourceMapper used for LifestyleCmsService calls.
     */
    public final ResourceMapper parkingRedemptionRequest = new ResourceMapper();
    public LiveData<MTRSmartParkingRedemption> parkingRedemption = new MutableLiveData<>();

    /**
     * Filled by fetchMemberProfile; observers read the profile state from this object.
     */
    public MemberProfileRequest memberProfileRequest = new MemberProfileRequest();

    public void fetchFacility() {
        CmsResult facilityResult = LifestyleCmsService.getInstance()
                .getMallFacilityByCode(keyword.getValue(), facilityType.getValue());
        // onFacilityLoaded runs with each resource this request delivers.
        facilityRequest.observe(facilityResult, this::onFacilityLoaded);
    }

    public void fetchSmartFunction() {
        CmsResult smartFunctionResult = LifestyleCmsService.getInstance()
                .getSmartMallFunctionByCode(keyword.getValue(), facilityType.getValue());
        // onSmartFunctionLoaded runs with each resource this request delivers.
        smartFunctionRequest.observe(smartFunctionResult, this::onSmartFunctionLoaded);
    }

    /**
     * The car park link-up entry (content type carpark_link_up: function name, web address and the
     * member data it asks for) that the in-app browser opens for a station car park.
     */
    public void loadParkingRedemption() {
        ResultLiveData parkingResult = CmsApi.getInstance().getCarparkLinkup();
        parkingRedemptionRequest.observe(parkingResult, (Resource2 resource) -> onParkingRedemptionLoaded(resource));
    }

    /**
     * Like onFacilityLoaded, a state other than success keeps the previous parking redemption.
     */
    private void onParkingRedemptionLoaded(Resource2 resource) {
        if (resource.status == Resource2.Status.SUCCESS) {
            ((MutableLiveData) parkingRedemption).setValue(((LSCMSCarParkLinkupResponse) resource.data).getEntry());
        }
    }

    /**
     * A status other than success leaves facility at its previous value.
     */
    private void onFacilityLoaded(Resource2 resource) {
        if (resource.status == Resource2.Status.SUCCESS) {
            ((MutableLiveData) facility).setValue(((LSCMSMTRMallFacilityResponse) resource.data).getEntry());
        }
    }

    /**
     * A status other than success leaves smartFunction at its previous value.
     */
    private void onSmartFunctionLoaded(Resource2 resource) {
        if (resource.status == Resource2.Status.SUCCESS) {
            ((MutableLiveData) smartFunction).setValue(((LSCMSSmartMallFunctionResponse) resource.data).getEntry());
        }
    }

    public void fetchMemberProfile() {
        ResourceResultLiveData resource = CrmApi.getInstance().getMemberProfile();
        // load is used with no callback, so the profile reaches the screen only through
        // memberProfileRequest.
        memberProfileRequest.load(resource);
    }
}
