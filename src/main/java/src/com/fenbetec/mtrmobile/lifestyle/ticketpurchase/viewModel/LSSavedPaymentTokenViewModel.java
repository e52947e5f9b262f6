/*
 * Adds saved payment tokens to the ticket purchase summary ViewModel. Construction fetches the
 * logged-in member's tokens and builds isDataSetReady from two private flags. isTokenReady is set
 * by a successful fetch, and isPaymentMethodReady is set once ticketing content with at least one
 * payment method reaches onTicketContentSet. removeToken deletes a token and fetches the list
 * again, which republishes tokens and rebuilds the method map.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionHelper;

import java.util.HashMap;
import java.util.List;

import livedata.LiveDataCombiner;

public class LSSavedPaymentTokenViewModel extends LSTicketPurchaseSummaryViewModel {

    public MutableLiveData<HashMap<String, HRMobileTicketingContent.PaymentMethod>> paymentMethodMap = new MutableLiveData<>();
    public MutableLiveData<LSOPSPaymentTokenListResponse> tokens = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPaymentMethodReady = new MutableLiveData<>();
    private MutableLiveData<Boolean> isTokenReady = new MutableLiveData<>();
    public LiveData<Boolean> isDataSetReady;

    public LSSavedPaymentTokenViewModel() {
        super();
        observeData();
    }

    private void observeData() {
        retrieveTokens();

        // Logged-in users also need the token list before the data set is ready
        this.isDataSetReady = LiveDataCombiner.combine(this.isPaymentMethodReady, this.isTokenReady, pair -> {
            if (SessionManager.getInstance().isLoggedIn()) {
                // Example: with payment methods ready but tokens not yet set, the pair (true,
                // null) gives false here, while a guest with the same pair gets true from the
                // branch below. The login state is read each time the combiner evaluates, not once
                // at construction.
                return pair == null || pair.first == null || pair.second == null ? false : (Boolean)pair.first && (Boolean)pair.second;
            } else {
                return pair == null || pair.first == null ? false : (Boolean)pair.first;
            }
        });
    }

    /**
     * Does nothing for guests or when no member header is available. The observer is registered
     * with observeForever, so every later emission of that LiveData is handled too. Only a SUCCESS
     * with data updates tokens and the flag; other statuses are ignored.
     */
    private void retrieveTokens() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }

        LSCRMMemberHeaderResponse userInfo = SessionHelper.getMemberHeader();
        if (userInfo != null) {
            PaymentRepository.getInstance().getPaymentTokens(userInfo.thirdPartyID).observeForever(resource -> {
                if (resource == null) {
                    return;
                }

                if (resource.status == Resource3.ResourceStatus.SUCCESS && resource.data != null) {
                    LSSavedPaymentTokenViewModel.this.tokens.setValue((LSOPSPaymentTokenListResponse) resource.data);
                    LSSavedPaymentTokenViewModel.this.isTokenReady.setValue(true);

                    // Once tokens are in, this reruns onTicketContentSet with the inherited
                    // lrContentResponse so the method map is rebuilt alongside them.
                    HRMobileTicketingContent contentResponse = LSSavedPaymentTokenViewModel.this.lrContentResponse;
                    if (contentResponse != null) {
                        LSSavedPaymentTokenViewModel.this.onTicketContentSet(contentResponse);
                    }
                }
            });
        }
    }

    @Override
    protected void onTicketContentSet(HRMobileTicketingContent hrContentResponse) {

        if (hrContentResponse == null) {
            return;
        }

        List<HRMobileTicketingContent.PaymentMethod> paymentMethods = hrContentResponse.payment_method;
        if (paymentMethods != null && paymentMethods.size() > 0) {

            HashMap<String, HRMobileTicketingContent.PaymentMethod> map = new HashMap();

            for (HRMobileTicketingContent.PaymentMethod method : paymentMethods) {
                String key = method.payment_method_code;
                map.put(key, method);
            }

            // Recreates the LiveData if the field is null, as it would be if this override ran
            // during a superclass constructor, before this class's field initialisers.
            if (this.paymentMethodMap == null) {
                this.paymentMethodMap = new MutableLiveData<>();
            }
            this.paymentMethodMap.setValue(map);

            if (this.isPaymentMethodReady == null) {
                this.isPaymentMethodReady = new MutableLiveData<>();
            }
            this.isPaymentMethodReady.setValue(true);
        }
    }

    /**
     * On a successful result with data, this fetches the whole list again rather than editing
     * tokens locally.
     */
    public void removeToken(String tokenId) {
        PaymentRepository.getInstance().removePaymentToken(SessionHelper.getThirdPartyId(), tokenId).observeForever(resource -> {
            if (resource.status == Resource3.ResourceStatus.SUCCESS && resource.data != null) {
                retrieveTokens();
            }
        });
    }


    public abstract class LSSavedPaymentTokenDataSet {
        public boolean isDataReady;
    }


    public class TokenListDataSet extends LSSavedPaymentTokenDataSet {
        public LSOPSPaymentTokenListResponse tokenListResponse;
    }


    public class PaymentMethodMappingDataSet extends LSSavedPaymentTokenDataSet {
        public HashMap<String, HRMobileTicketingContent.PaymentMethod> paymentMethodMap;
    }


}
