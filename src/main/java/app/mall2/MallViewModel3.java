/*
 * Holds the state for a mall screen: the list of malls, which mall is selected, and per-mall
 * content loaded from the CMS. Setting selectedMallCode triggers five per-mall requests through
 * switchMap; the results are mapped to flags and lists for the UI and also merged with the mall
 * list into combinedResources. The mall list is observed for the life of the view model, and each
 * successful load re-resolves selectedMall from the current or saved code. selectMall sets the
 * code and, once the mall list has loaded, the matching mall object as well.
 */
package app.mall2;

import static com.fenbetec.mtrmobile.common.network.resource.Resource2.Status.LOADING;
import static com.fenbetec.mtrmobile.common.network.resource.Resource2.Status.SUCCESS;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFacilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSmartMallFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;

import java.util.ArrayList;
import java.util.List;

import app.cache2.PreferenceStore;

public class MallViewModel3 extends ViewModel {

    private PreferenceStore prefs;

    /**
     * Field initializers run before this body, so selectedMall and selectedMallCode already exist
     * when the transformations below are built on them.
     */
    public MallViewModel3() {
        prefs = PreferenceStore.getInstance();
        mallsResult = CmsApi.getInstance().getMtrMalls();

        bannerUrl = Transformations.map(selectedMall, MallViewModel3::bannerUrlOf);
        mallPhoto = Transformations.map(selectedMall, MallViewModel3::photoOf);
        mallTitle = Transformations.map(selectedMall, MallViewModel3::titleOf);

        // Each new code cancels the previous source and starts fresh requests. A null code maps to
        // an empty MutableLiveData that never emits, so the mapped outputs below get no new value.
        merchantOffersQuery = Transformations.switchMap(selectedMallCode, MallViewModel3::fetchMerchantOffers);
        carparksQuery = Transformations.switchMap(selectedMallCode, MallViewModel3::fetchCarparks);
        offersQuery = Transformations.switchMap(selectedMallCode, MallViewModel3::fetchOffers);
        functionsQuery = Transformations.switchMap(selectedMallCode, MallViewModel3::fetchSmartFunctions);
        facilitiesQuery = Transformations.switchMap(selectedMallCode, MallViewModel3::fetchFacilities);

        merchantOffers = Transformations.map(merchantOffersQuery, MallViewModel3::hasMerchantOffers);
        merchantOffersState = Transformations.map(merchantOffersQuery, MallViewModel3::merchantOffersStatus);

        carparkAvailable = Transformations.map(carparksQuery, MallViewModel3::hasAvailableCarpark);
        carparkFound = Transformations.map(carparksQuery, MallViewModel3::carparkStatus);

        offers = Transformations.map(offersQuery, MallViewModel3::offersOf);
        smartFunctions = Transformations.map(functionsQuery, MallViewModel3::functionsOf);
        facilities = Transformations.map(facilitiesQuery, MallViewModel3::facilitiesOf);

        // The merge takes the per-mall queries as built above. It is rebuilt in reloadMalls,
        // because mallsResult is replaced there.
        combinedResources = MergedResourceLiveData.from(
            mallsResult,
            merchantOffersQuery,
            carparksQuery,
            offersQuery,
            functionsQuery,
            facilitiesQuery
        );

        // observeForever has no lifecycle owner, so this observer stays attached until
        // removeObserver is called in reloadMalls or onCleared.
        mallsResult.observeForever(mallsObserver);
    }

    /**
     * The observer is removed from the old source before the field is swapped, so the old request
     * can no longer change the selection. combinedResources becomes a new object, so anything that
     * captured the earlier instance keeps observing the old one.
     */
    public void reloadMalls() {
        mallsResult.removeObserver(mallsObserver);
        mallsResult = CmsApi.getInstance().getMtrMalls();
        combinedResources = MergedResourceLiveData.from(mallsResult, merchantOffersQuery, carparksQuery, offersQuery, functionsQuery, facilitiesQuery);
        mallsResult.observeForever(mallsObserver);
    }

    public ResultLiveData mallsResult;

    public MergedResourceLiveData combinedResources;

    public LiveData mallTitle;
    public LiveData bannerUrl;
    public LiveData mallPhoto;

    public MutableLiveData selectedMallCode = new MutableLiveData<String>();
    public MutableLiveData selectedMall = new MutableLiveData<MTRMall>();

    private LiveData merchantOffersQuery;
    private LiveData carparksQuery;
    private LiveData offersQuery;
    private LiveData functionsQuery;
    private LiveData facilitiesQuery;

    public LiveData merchantOffers;
    public LiveData merchantOffersState;

    public LiveData carparkAvailable;
    public LiveData carparkFound;

    public LiveData offers;
    public LiveData smartFunctions;
    public LiveData facilities;

    /**
     * Detaches the forever observer from the current mallsResult so that it no longer calls into
     * this view model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        mallsResult.removeObserver(mallsObserver);
    }

    private Observer mallsObserver = value -> onMallsLoaded((Resource2) value);
    private void onMallsLoaded(Resource2 result) {
        // Null, loading and failed results change nothing, so the current selection survives until
        // a successful load arrives.
        if (result == null);

        else if (result.status != SUCCESS || result.data == null);

        else {
            // When a mall is already shown, it is looked up again by the current code in the
            // freshly loaded list, so its data is refreshed.
            if (selectedMall.getValue() != null) {
                MTRMall mall = ((LSCMSMTRMallResponse) result.data).getMallByCode((String) selectedMallCode.getValue());
                selectedMall.setValue(mall);

            } else {  // no mall selected yet: use the saved code or the default

                // With nothing selected yet, the code stored under the "selectedMall" preference
                // is used. If none is stored, the fixed default code is passed to selectMall.
                String lastSelectedMall = prefs.getString("selectedMall", null);

                if (lastSelectedMall != null) {
                    // A code set before the list loaded, for example by an earlier selectMall
                    // call, takes priority over the saved one.
                    if (!TextUtils.isEmpty((CharSequence) selectedMallCode.getValue()))
                        lastSelectedMall = (String) selectedMallCode.getValue();


                    MTRMall mall = ((LSCMSMTRMallResponse) result.data).getMallByCode(lastSelectedMall);
                    selectedMall.setValue(mall);

                    // Setting the code through selectMall also starts the per-mall requests. It
                    // only runs when no code was set; otherwise those requests are already running
                    // for the existing code.
                    if (selectedMallCode.getValue() == null)
                        selectMall(lastSelectedMall);

                } else
                    selectMall("elements");
            }
        }
    }

    /**
     * The code is set first, so the per-mall requests start even before the mall list has loaded.
     * selectedMall is filled only when the list is already a successful result, and otherwise it
     * is left to onMallsLoaded.
     */
    public void selectMall(String code) {
        selectedMallCode.setValue(code);

        Resource2<LSCMSMTRMallResponse> result = (Resource2) mallsResult.getValue();

        if (result != null && result.status == SUCCESS && result.data != null) {

            List<MTRMall> list = result.data.entries;

            if (code != null) {
                MTRMall mall = result.data.getMallByCode(code);
                selectedMall.setValue(mall);

            } else {
                // A null code selects the first mall in the loaded list and replaces the null code
                // with that mall's code.
                selectedMallCode.setValue(list.get(0).code);
                selectedMall.setValue(list.get(0));
            }
        }
    }

    /***** Transformations *****/

    private static Link photoOf(MTRMall mall) {
        return (mall != null) ? mall.mall_photo : null;
    }

    private static String bannerUrlOf(MTRMall mall) {
        // A null mall gives null, but a mall with no banner gives an empty string, so observers
        // can tell "no mall" from "no banner".
        return (mall != null) ? ((mall.banner != null) ? mall.banner.url : "") : null;
    }

    private static String titleOf(MTRMall mall) {
        return (mall != null) ? mall.title : null;
    }

    /**** Query Behaviour ****/

    private static LiveData fetchMerchantOffers(String code) {
        // Each fetcher issues one CMS request for the given code. All five fetchers handle a null
        // code the same way.
        return (code != null) ? CmsApi.getInstance().getMtrMallMerchantOffer(code) : new MutableLiveData();
    }

    private static LiveData fetchCarparks(String code) {
        return (code != null) ? CmsApi.getInstance().getMtrMallCarpark(code) : new MutableLiveData();
    }

    private static LiveData fetchOffers(String code) {
        return (code != null) ? CmsApi.getInstance().getMtrMallOffer(code) : new MutableLiveData();
    }

    private static LiveData fetchSmartFunctions(String code) {
        return (code != null) ? CmsApi.getInstance().getSmartMallFunction(code) : new MutableLiveData();
    }

    private static LiveData fetchFacilities(String code) {
        return (code != null) ? CmsApi.getInstance().getMallFacility(code) : new MutableLiveData();
    }

    /**
     * A Boolean that is false for loading, error and empty results alike. merchantOffersStatus
     * keeps loading separate.
     */
    private static Boolean hasMerchantOffers(Resource2<LSCMSMTRMallMerchantOfferResponse> result) {
        if (result == null || result.status != SUCCESS || result.data == null || result.data.entries == null) return false;
        else return result.data.entries.size() > 0;
    }

    /**
     * Tri-state: null while the request is absent or loading, false on failure or no entries, and
     * true when there is at least one entry.
     */
    private static Boolean merchantOffersStatus(Resource2<LSCMSMTRMallMerchantOfferResponse> result) {
        if (result == null || result.status == LOADING) return null;
        else if (result.status != SUCCESS || result.data == null || result.data.entries == null) return false;
        else return result.data.entries.size() > 0;
    }

    /**
     * Only the first entry is checked. It counts as available when it lists at least one carpark
     * and reports itself available.
     */
    private static Boolean hasAvailableCarpark(Resource2<LSCMSMTRMallCarParkResponse> result) {
        if (result == null || result.status != SUCCESS || result.data == null || result.data.entries == null) return false;
        else if (result.data.entries.size() > 0) {
             MTRMallCarpark carpark = result.data.entries.get(0);
             return carpark.getCarparks().size() > 0 && carpark.getIsAvailable();
        } else return false;
    }

    /**
     * Follows merchantOffersStatus, but it reports whether any carpark entry exists, not whether
     * one is available.
     */
    private static Boolean carparkStatus(Resource2 result) {
        if (result == null || result.status == LOADING) return null;
        else if (result.status != SUCCESS || result.data == null || ((LSCMSMTRMallCarParkResponse) result.data).entries == null) return false;
        else return ((LSCMSMTRMallCarParkResponse) result.data).entries.size() > 0;
    }

    /**
     * Any non-success result gives a new empty list, so observers never receive null. On success
     * the response's own list is returned as is.
     */
    private static List offersOf(Resource2<LSCMSMallOfferResponse> result) {
        if (result == null || result.status != SUCCESS || result.data == null || result.data.entries == null) return new ArrayList<>(0);
        else return result.data.entries;
    }

    private static List functionsOf(Resource2<LSCMSSmartMallFunctionResponse> result) {
        if (result == null || result.status != SUCCESS || result.data == null || result.data.entries == null) return new ArrayList<>(0);
        else return result.data.entries;
    }

    private static List facilitiesOf(Resource2<LSCMSMTRMallFacilityResponse> result) {
        if (result == null || result.status != SUCCESS || result.data == null || result.data.entries == null) return new ArrayList<>(0);
        else return result.data.entries;
    }
}
