/*
 * Holds a taxi page's state as LiveData: title, banner images, deep links and URLs for both
 * directions, the two section objects, and whether the taxi button is enabled. init fills these
 * from a Bundle when one is given. With no bundle, or for a deep link, it fetches content from
 * PushManager and fills the fields when the response arrives. All writes use setValue, so init and
 * the response callback must run on the main thread.
 */
package taxi;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.airportExpressV2.dao.AELTaxi;
import com.fenbetec.mtrmobile.airportExpressV2.dao.FromSection;
import com.fenbetec.mtrmobile.airportExpressV2.dao.ToSection;
import com.fenbetec.mtrmobile.airportExpressV2.network.response.AELTaxiResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import app.cms.mapper.ResourceMapper;
import app.push.PushManager;

public class AelTaxiViewModel extends ViewModel {
    public MutableLiveData<String> title = new MutableLiveData<String>();
    public MutableLiveData<String> toBannerImage = new MutableLiveData<String>();
    public MutableLiveData<String> fromBannerImage = new MutableLiveData<String>();
    public MutableLiveData<String> toBannerDeepLink = new MutableLiveData<String>();
    public MutableLiveData<String> fromBannerDeepLink = new MutableLiveData<String>();
    public MutableLiveData<String> fromBannerUrl = new MutableLiveData<String>();
    public MutableLiveData<String> toBannerUrl = new MutableLiveData<String>();
    public MutableLiveData<FromSection> fromSection = new MutableLiveData<FromSection>();
    public MutableLiveData<ToSection> toSection = new MutableLiveData<ToSection>();
    public MutableLiveData<Boolean> taxiButtonEnabled = new MutableLiveData<Boolean>();
    public MutableLiveData<Boolean> deepLinkFromDirection = new MutableLiveData<>();
    public final ResourceMapper taxiLoader = new ResourceMapper();

    public AelTaxiViewModel() {
    }

    /**
     * Gets the content result from PushManager and observes it through taxiLoader, which passes
     * each emitted resource to onTaxiResponse.
     */
    private void loadTaxi() {
        ResultLiveData<AELTaxiResponse> serviceData = PushManager.getInstance().getAelContent();
        taxiLoader.observe(serviceData, this::onTaxiResponse);
    }

    private void onTaxiResponse(Resource2<AELTaxiResponse> resource) {
        // A success without an entry changes nothing, so the button keeps its previous state. Any
        // non-success status disables the button.
        if (resource.status == Resource2.Status.SUCCESS) {
            AELTaxiResponse oTaxiResponse = resource.data;
            AELTaxi oTaxi = oTaxiResponse.getEntry();
            if (oTaxi != null) {
                title.setValue(oTaxi.taxi_button_text);
                toBannerImage.setValue(oTaxi.getToBannerImage());
                fromBannerImage.setValue(oTaxi.getFromBannerImage());
                toBannerDeepLink.setValue(oTaxi.getToBannerDeepLink());
                fromBannerDeepLink.setValue(oTaxi.getFromBannerDeepLink());
                toBannerUrl.setValue(oTaxi.getToBannerURL());
                fromBannerUrl.setValue(oTaxi.getFromBannerURL());

                toSection.setValue(oTaxi.to_section);
                fromSection.setValue(oTaxi.from_section);

                // The button is enabled only after the texts, links and sections above have been
                // set from the response.
                taxiButtonEnabled.setValue(true);
            }
        } else {
            //disable the Taxi button when the response is not successful
            taxiButtonEnabled.setValue(false);
        }
    }

    /**
     * Always returns true. A deep-link bundle first fills the fields from its own values and then
     * fetches, and a successful response overwrites them. A plain bundle enables the button
     * without fetching.
     */
    public boolean init(Bundle bundle) {
        // Without a bundle, deepLinkFromDirection is never set, and the button state waits on the
        // response.
        if (bundle != null) {
            title.setValue(bundle.getString("key_title"));
            toBannerImage.setValue(bundle.getString("key_to_banner_image"));
            fromBannerImage.setValue(bundle.getString("key_from_banner_image"));
            toBannerDeepLink.setValue(bundle.getString("key_to_banner_deep_link"));
            fromBannerDeepLink.setValue(bundle.getString("key_from_banner_deep_link"));
            toBannerUrl.setValue(bundle.getString("key_to_banner_url"));
            fromBannerUrl.setValue(bundle.getString("key_from_banner_url"));
            ToSection oToSection = bundle.getParcelable("key_to_section");
            FromSection oFromSection = bundle.getParcelable("key_from_section");
            toSection.setValue(oToSection);

            fromSection.setValue(oFromSection);

            //deepLinkFromTaxiPage to Taxi
            if (bundle.getBoolean("DEEP_LINK_TO_TAXI")) {
                loadTaxi();
                // Taken straight from the bundle, without waiting for the fetch.
                deepLinkFromDirection.setValue(bundle.getBoolean("key_deep_link_from_direction"));

            } else {
                //nonDeeplink with data from Bundle
                taxiButtonEnabled.setValue(true);
                deepLinkFromDirection.setValue(false);
            }

        } else {
            //no bundle: load the taxi content
            loadTaxi();
        }
        return true;
    }
}
