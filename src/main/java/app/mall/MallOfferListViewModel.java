/*
 * Loads the merchant offers for a mall code and drives an overlay state for the list. init sets
 * listState to Loading and starts the request. The offers map then turns each resource into its
 * entry list and, once loading is over, switches listState to Empty or Hidden. The map runs only
 * while offers is observed, so listState leaves Loading only when something observes offers.
 */
package app.mall;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState;

import java.util.List;

public class MallOfferListViewModel extends ViewModel {

    private CmsResourceMapper<LSCMSMTRMallMerchantOfferResponse> offerRequest = new CmsResourceMapper<>();

    /**
     * Starts as Hidden, so nothing overlays the list until init marks it Loading.
     */
    public MutableLiveData<OverlayState> listState = new MutableLiveData<>(OverlayState.Hidden.INSTANCE);

    public LiveData<List<MTRMallMerchantOffer>> offers =
            Transformations.map(offerRequest, new Function<Resource<LSCMSMTRMallMerchantOfferResponse>, List<MTRMallMerchantOffer>>() {
                @Override
                public List<MTRMallMerchantOffer> apply(Resource<LSCMSMTRMallMerchantOfferResponse> input) {
                    List<MTRMallMerchantOffer> offers = null;

                    // A null input or a LOADING resource returns null and leaves listState
                    // untouched.
                    if (input != null && input.status != Resource2.Status.LOADING) {
                        if (input.data != null) {
                            offers = input.data.entries;
                        }

                        // For example, a success with an empty entries list gives Empty, and so
                        // does a finished resource with no data.
                        boolean noRecord = offers == null || offers.isEmpty();

                        if (noRecord) {
                            listState.setValue(OverlayState.Empty.INSTANCE);
                        } else {
                            listState.setValue(OverlayState.Hidden.INSTANCE);
                        }
                    }

                    return offers;
                }
            }::apply);

    public String mallTitle;

    public boolean init(Bundle data) {
        // data must be non-null; a missing or empty code returns false before any request is made.
        String code = data.getString("code");
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        mallTitle = data.getString("mall_title", "");
        CmsResult<LSCMSMTRMallMerchantOfferResponse> result = LifestyleCmsService.getInstance().getMerchantOffer(code);
        // Loading is set before the request is handed over, so the mapped result can only replace
        // it afterwards.
        listState.setValue(OverlayState.Loading.INSTANCE);
        offerRequest.load(result);
        return true;
    }
}
