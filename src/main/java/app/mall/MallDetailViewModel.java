/*
 * Backs a mall detail page. The list of malls loads as soon as the model exists and is observed
 * from the constructor. mallCode drives five per-mall CMS requests through switchMap, and
 * selectedMall drives the banner, photo and title. onMallsLoaded picks the mall from the current
 * selection, the code saved in preferences, or a default. MergedResource joins all six requests
 * into one page state. The forever observer must be removed in onCleared and is moved to the new
 * request by reloadMalls.
 */
package app.mall;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFacilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSmartMallFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import app.session.SharedPrefsStore;

import java.util.ArrayList;
import java.util.List;

public class MallDetailViewModel extends ViewModel {
    /**
     * Kept in a field so the same observer instance can be removed later; a new method reference
     * would not match the one that was registered.
     */
    private Observer<Resource<LSCMSMTRMallResponse>> mallsObserver;
    private SharedPrefsStore prefs = SharedPrefsStore.getInstance();

    /**
     * The request starts while the model is being built. reloadMalls swaps in a new request.
     */
    public CmsResult<LSCMSMTRMallResponse> mallsResource = LifestyleCmsService.getInstance().getMtrMalls();
    /**
     * Setting this code restarts all five per-mall requests below. A null code maps each of them
     * to an empty LiveData that never emits.
     */
    public MutableLiveData<String> mallCode = new MutableLiveData<>();
    public MutableLiveData<MTRMall> selectedMall = new MutableLiveData<>();
    /**
     * These mappings run on every selectedMall change, including a change to null.
     */
    public LiveData<String> mallBanner = Transformations.map(selectedMall, MallDetailViewModel::getBannerUrl);
    public LiveData<Link> mallPhoto = Transformations.map(selectedMall, MallDetailViewModel::getMallPhoto);
    public LiveData<String> mallTitleLiveData = Transformations.map(selectedMall, MallDetailViewModel::getMallTitle);

    /**
     * switchMap drops the previous code's source when mallCode changes, so a late response for an
     * earlier mall no longer reaches these fields.
     */
    private LiveData<Resource<LSCMSMTRMallMerchantOfferResponse>> merchantOffersResource = Transformations.switchMap(mallCode, MallDetailViewModel::fetchMerchantOffers);
    private LiveData<Resource<LSCMSMTRMallCarParkResponse>> carparkResource = Transformations.switchMap(mallCode, MallDetailViewModel::fetchCarparks);
    private LiveData<Resource<LSCMSMallOfferResponse>> mallOffersResource = Transformations.switchMap(mallCode, MallDetailViewModel::fetchMallOffers);
    private LiveData<Resource<LSCMSSmartMallFunctionResponse>> smartFunctionsResource = Transformations.switchMap(mallCode, MallDetailViewModel::fetchSmartFunctions);
    private LiveData<Resource<LSCMSMTRMallFacilityResponse>> facilitiesResource = Transformations.switchMap(mallCode, MallDetailViewModel::fetchFacilities);

    public MergedResource resourceGroup = MergedResource.from(mallsResource, merchantOffersResource, carparkResource, mallOffersResource, smartFunctionsResource, facilitiesResource);
    public LiveData<Boolean> hasMerchantOffers = Transformations.map(merchantOffersResource, MallDetailViewModel::hasMerchantOffersValue);
    /**
     * Unlike hasMerchantOffers, this emits null while the request is loading, so the page can tell
     * "not known yet" apart from "no offers".
     */
    public LiveData<Boolean> isMerchantOffersReady = Transformations.map(merchantOffersResource, MallDetailViewModel::hasMerchantOffersState);
    public LiveData<Boolean> hasCarparks = Transformations.map(carparkResource, MallDetailViewModel::hasCarparksValue);
    /**
     * hasAvailableCarparks only checks that entries exist, while hasCarparks also checks the first
     * entry. For example, one entry with an empty carpark list gives hasCarparks false but
     * hasAvailableCarparks true.
     */
    public LiveData<Boolean> hasAvailableCarparks = Transformations.map(carparkResource, MallDetailViewModel::hasCarparksState);

    public LiveData<List<MTRMallOffer>> mallOffers = Transformations.map(mallOffersResource, MallDetailViewModel::extractMallOffers);
    public LiveData<List<MTRSmartMallFunction>> smartFunctions = Transformations.map(smartFunctionsResource, MallDetailViewModel::extractSmartFunctions);
    public LiveData<List<MTRMallFacility>> facilities = Transformations.map(facilitiesResource, MallDetailViewModel::extractFacilities);


    /**
     * observeForever has no lifecycle owner, so this registration lasts until removeObserver runs
     * in onCleared or reloadMalls.
     */
    public MallDetailViewModel() {
        mallsObserver = this::onMallsLoaded;
        mallsResource.observeForever(mallsObserver);
    }

    /**
     * Returns null when there is no mall, but an empty string for a mall with no banner.
     */
    private static String getBannerUrl(MTRMall mall) {
        String banner = null;
        if (mall != null) {
            banner = mall.banner != null ? mall.banner.url : "";
        }

        return banner;
    }

    private static Link getMallPhoto(MTRMall mtrMall) {
        return mtrMall != null ? mtrMall.mall_photo : null;
    }

    private static String getMallTitle(MTRMall mtrMall) {
        return mtrMall != null ? mtrMall.title : null;
    }

    /**
     * A null code yields a MutableLiveData with no value, so the mapped fields that depend on it
     * stay unset. The four fetch methods below follow the same rule.
     */
    private static LiveData fetchMerchantOffers(String mallCode) {
        return mallCode != null ? LifestyleCmsService.getInstance().getMerchantOffer(mallCode) : new MutableLiveData<>();
    }

    private static LiveData fetchCarparks(String mallCode) {
        return mallCode != null ? LifestyleCmsService.getInstance().getMallCarParkByCode(mallCode) : new MutableLiveData<>();
    }

    private static LiveData fetchMallOffers(String mallCode) {
        return mallCode != null ? LifestyleCmsService.getInstance().getMallOffer(mallCode) : new MutableLiveData<>();
    }

    private static LiveData fetchSmartFunctions(String mallCode) {
        return mallCode != null ? LifestyleCmsService.getInstance().getSmartMallFunctions(mallCode) : new MutableLiveData<>();
    }

    private static LiveData fetchFacilities(String mallCode) {
        return mallCode != null ? LifestyleCmsService.getInstance().getMallFacilities(mallCode) : new MutableLiveData<>();
    }

    /**
     * Any state other than SUCCESS, including LOADING and ERROR, maps to false. Only a successful
     * response with at least one entry maps to true.
     */
    private static Boolean hasMerchantOffersValue(Resource<LSCMSMTRMallMerchantOfferResponse> resource) {
        return resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.entries != null ? resource.data.entries.size() > 0 : Boolean.FALSE;
    }

    private static Boolean hasMerchantOffersState(Resource<LSCMSMTRMallMerchantOfferResponse> resource) {
        if (resource == null || resource.status == Resource.Status.LOADING) return null;
        return resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.entries != null ? resource.data.entries.size() > 0 : Boolean.FALSE;
    }
    /**
     * Only the first entry is examined. For example, if entry 0 has two carparks and
     * getIsAvailable() is true, the result is true. An empty entries list gives false.
     */
    private static Boolean hasCarparksValue(Resource<LSCMSMTRMallCarParkResponse> resource) {
        return resource !=null && resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.entries != null ? resource.data.entries.size() > 0?resource.data.entries.get(0).getCarparks().size()>0 && resource.data.entries.get(0).getIsAvailable():Boolean.FALSE : Boolean.FALSE;
    }


    private static Boolean hasCarparksState(Resource<LSCMSMTRMallCarParkResponse> resource) {
        if (resource == null || resource.status == Resource.Status.LOADING) return null;
        return resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.entries != null ? resource.data.entries.size() > 0 : Boolean.FALSE;
    }

    /**
     * On success the service's list is passed through as it is. Otherwise a new empty list is
     * returned, so observers never receive null. The two methods below follow the same rule.
     */
    private static List extractMallOffers(Resource<LSCMSMallOfferResponse> resource) {
        return resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.entries != null ? resource.data.entries : new ArrayList<>(0);
    }

    private static List extractSmartFunctions(Resource<LSCMSSmartMallFunctionResponse> resource) {
        return resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.entries != null ? resource.data.entries : new ArrayList<>(0);
    }

    private static List extractFacilities(Resource<LSCMSMTRMallFacilityResponse> resource) {
        return resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.entries != null ? resource.data.entries : new ArrayList<>(0);
    }

    /**
     * There are three cases. If a mall is already selected, as after reloadMalls, it is looked up
     * again in the new data by the current code. Otherwise the code saved under "selectedMall" is
     * used. If no code is saved, the "elements" code is selected.
     */
    private void onMallsLoaded(Resource<LSCMSMTRMallResponse> resource) {
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            if (this.selectedMall.getValue() != null) {
                MTRMall currentMall = resource.data.getMallByCode(this.mallCode.getValue());
                this.selectedMall.setValue(currentMall);
            } else {
                String savedMall = this.prefs.getString6("selectedMall", null);
                if (savedMall != null) {
                    // Replaces the current code only when that code is non-empty and differs from
                    // the saved one. When the code is null, the selectMall call below sets it.
                    if (!TextUtils.isEmpty(this.mallCode.getValue()) && !this.mallCode.getValue().equals(savedMall)) {
                        this.mallCode.setValue(savedMall);
                    }
                    MTRMall mall = resource.data.getMallByCode(savedMall);
                    this.selectedMall.setValue(mall);
                    if (this.mallCode.getValue() == null) {
                        selectMall(savedMall);
                    }
                } else {
                    this.selectMall("elements");
                }
            }
        }
    }

    /**
     * The code is set first, which starts the per-mall requests even before the mall list has
     * loaded. If the list has not loaded yet, selectedMall is left for onMallsLoaded to set.
     */
    public void selectMall(String mallCode) {
        this.mallCode.setValue(mallCode);

        Resource<LSCMSMTRMallResponse> resource = this.mallsResource.getValue();
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            List<MTRMall> malls = resource.data.entries;
            if (mallCode != null) {
                MTRMall mall = resource.data.getMallByCode(mallCode);
                this.selectedMall.setValue(mall);
            } else {
                // A null code selects the first mall in the loaded list, along with that mall's
                // code.
                this.mallCode.setValue(malls.get(0).code);
                this.selectedMall.setValue(malls.get(0));
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Detaches the forever observer so the malls resource no longer refers to this model after
        // it is cleared.
        this.mallsResource.removeObserver(this.mallsObserver);
    }

    /**
     * Because selectedMall is usually set by the time this runs, the new response takes the first
     * branch of onMallsLoaded and refreshes the current mall.
     */
    public void reloadMalls() {
        this.mallsResource.removeObserver(this.mallsObserver);
        this.mallsResource = LifestyleCmsService.getInstance().getMtrMalls();
        this.mallsResource.observeForever(this.mallsObserver);
    }
}
