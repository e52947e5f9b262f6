/*
 * Holds the display state of the airport taxi screen as observable fields: the title, banner
 * images, deep links, URLs and the to/from sections. init fills these fields either from the
 * Bundle it receives or by requesting the taxi entry from the CMS through ApiClient. The CMS
 * result arrives in onTaxiResult, which writes the same fields. taxiAvailable tells the view
 * whether there is content to show.
 */
package taxi;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.airportExpressV2.dao.AELTaxi;
import com.fenbetec.mtrmobile.airportExpressV2.dao.FromSection;
import com.fenbetec.mtrmobile.airportExpressV2.dao.ToSection;
import com.fenbetec.mtrmobile.airportExpressV2.network.response.AELTaxiResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import api.ApiClient;
import app.cms.CmsResourceMapper;

public class AirportExpressTaxiViewModel extends ViewModel {

    /**
     * loadTaxi gives this mapper the CMS request together with the result callback.
     */
    public final CmsResourceMapper<AELTaxiResponse> taxiResponse = new CmsResourceMapper<>();

    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> toBannerImage = new MutableLiveData<>();
    public MutableLiveData<String> fromBannerImage = new MutableLiveData<>();
    public MutableLiveData<String> toBannerDeepLink = new MutableLiveData<>();
    public MutableLiveData<String> fromBannerDeepLink = new MutableLiveData<>();
    public MutableLiveData<String> fromBannerUrl = new MutableLiveData<>();
    public MutableLiveData<String> toBannerUrl = new MutableLiveData<>();

    public MutableLiveData<FromSection> fromSection = new MutableLiveData<>();
    public MutableLiveData<ToSection> toSection = new MutableLiveData<>();

    public MutableLiveData<Boolean> taxiAvailable = new MutableLiveData<>();

    /**
     * Set from the Bundle's direction flag on the deep-link path, false on the plain Bundle path,
     * and left unset when init gets no Bundle.
     */
    public MutableLiveData<Boolean> deepLinkFromDirection = new MutableLiveData<>();

    private void loadTaxi() {
        CmsResult<AELTaxiResponse> result = ApiClient.getInstance().getAirportExpressTaxi();
        taxiResponse.observe(result, (res) -> onTaxiResult(res));
    }

    private void onTaxiResult(Resource2<AELTaxiResponse> res) {
        // A SUCCESS with a null entry changes nothing, so taxiAvailable keeps its earlier value.
        // Any other status sets it to false.
        if (res.status == Resource2.Status.SUCCESS) {
            AELTaxi taxi = res.data.getEntry();
            if (taxi != null) {
                title.setValue(taxi.taxi_button_text);
                toBannerImage.setValue(taxi.getToBannerImage());
                fromBannerImage.setValue(taxi.getFromBannerImage());
                toBannerDeepLink.setValue(taxi.getToBannerDeepLink());
                fromBannerDeepLink.setValue(taxi.getFromBannerDeepLink());
                toBannerUrl.setValue(taxi.getToBannerURL());
                fromBannerUrl.setValue(taxi.getFromBannerURL());

                toSection.setValue(taxi.to_section);
                fromSection.setValue(taxi.from_section);

                // Set after all the content fields, so observers that react to availability find
                // the content already in place.
                taxiAvailable.setValue(true);
            }
        } else {
            taxiAvailable.setValue(false);
        }
    }

    public boolean init(Bundle bundle) {
        // For a missing key, Bundle returns null for strings and parcelables and false for
        // booleans.
        if (bundle != null) {
            title.setValue(bundle.getString("key_title"));
            toBannerImage.setValue(bundle.getString("key_to_banner_image"));
            fromBannerImage.setValue(bundle.getString("key_from_banner_image"));
            toBannerDeepLink.setValue(bundle.getString("key_to_banner_deep_link"));
            fromBannerDeepLink.setValue(bundle.getString("key_from_banner_deep_link"));
            toBannerUrl.setValue(bundle.getString("key_to_banner_url"));
            fromBannerUrl.setValue(bundle.getString("key_from_banner_url"));

            toSection.setValue(bundle.getParcelable("key_to_section"));
            fromSection.setValue(bundle.getParcelable("key_from_section"));

            boolean deepLink = bundle.getBoolean("DEEP_LINK_TO_TAXI");
            // On the deep-link path the Bundle values show first. A successful CMS result then
            // overwrites them, and taxiAvailable is left for the result to decide.
            if (deepLink) {
                loadTaxi();
                deepLinkFromDirection.setValue(bundle.getBoolean("key_deep_link_from_direction"));
            } else {
                taxiAvailable.setValue(true);
                deepLinkFromDirection.setValue(false);
            }
        } else {
            loadTaxi();
        }
        return true;
    }
}
