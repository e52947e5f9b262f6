/*
 * Gathers what a saved-payment screen needs: the member's stored payment tokens, a lookup of
 * payment methods by code, and a combined readiness flag. Construction starts the token request at
 * once for logged-in users, while the payment-method map is built whenever the content hook
 * onTicketContentSet receives ticketing content. isDataSetReady turns true only when every part
 * the session needs is present: both parts for a member, the method map alone for a guest.
 * Requests are observed with observeForever, and each observer is recorded so onCleared can detach
 * them all.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.common.time.LiveDataCombiner;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LSSavedPaymentTokenViewModel extends LSTicketPurchaseSummaryViewModel {
    public MutableLiveData<HashMap<String, HRMobileTicketingContent.PaymentMethod>> paymentMethodMap = new MutableLiveData<>();
    public MutableLiveData<LSOPSPaymentTokenListResponse> tokens = new MutableLiveData<>();

    public abstract class LSSavedPaymentTokenDataSet {
        public boolean isDataReady;
    }

    public class PaymentMethodMappingDataSet extends LSSavedPaymentTokenDataSet {
        public HashMap<String, HRMobileTicketingContent.PaymentMethod> paymentMethodMap;
    }

    public class TokenListDataSet extends LSSavedPaymentTokenDataSet {
        public LSOPSPaymentTokenListResponse tokenListResponse;
    }

    private MutableLiveData<Boolean> isPaymentMethodReady = new MutableLiveData<>();
    private MutableLiveData<Boolean> isTokenReady = new MutableLiveData<>();
    public LiveData<Boolean> isDataSetReady;
    /**
     * Pairs each forever-observed LiveData with its observer; only onCleared detaches these, so
     * they must be registered through observeUntilCleared.
     */
    private final List<Pair<LiveData<Resource2>, Observer<Resource2>>> foreverObservers = new ArrayList<>();

    private void observeUntilCleared(LiveData<Resource2> data, Observer<Resource2> observer) {
        foreverObservers.add(new Pair<>(data, observer));
        data.observeForever(observer);
    }

    @Override
    protected void onCleared() {
        for (Pair<LiveData<Resource2>, Observer<Resource2>> entry : foreverObservers)
            entry.first.removeObserver(entry.second);
        foreverObservers.clear();
        super.onCleared();
    }

    public LSSavedPaymentTokenViewModel() {
        observeData();
    }

    private void observeData() {
        retrieveTokens();
        // Login state is checked each time the combiner runs, and a missing or null flag counts as
        // not ready. Guests never fetch tokens, so for them only the payment-method flag is
        // checked.
        isDataSetReady = LiveDataCombiner.combine2(isPaymentMethodReady, isTokenReady, input -> {
            Pair<Boolean, Boolean> map = input;
            if (SessionManager.getInstance().isLoggedIn()) {
                if (null == map || null == map.first || null == map.second)
                    return false;

                return map.first && map.second;
            } else {
                if (null == map || null == map.first)
                    return false;

                return map.first;
            }
        });
    }

    private void retrieveTokens() {

        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }

        LSCRMMemberHeaderResponse crmMemberHeaderResponse = MemberSession.getCrmMemberHeader();
        if (null != crmMemberHeaderResponse) {
            observeUntilCleared((LiveData<Resource2>) PaymentApi.getInstance().getPaymentTokens(crmMemberHeaderResponse.thirdPartyID), resource -> {
                // Only a successful response with data sets tokens and the flag; loading and error
                // states are ignored.
                if (null != resource && resource.status == Resource.Status.SUCCESS && null != resource.data) {
                    tokens.setValue((LSOPSPaymentTokenListResponse) resource.data);
                    isTokenReady.setValue(true);

                    // Re-runs the content hook with the content already held, so the method map is
                    // rebuilt once tokens are present.
                    if (null != lrContentResponse)
                        onTicketContentSet(lrContentResponse);
                }
            });
        }
    }

    @Override
    protected void onTicketContentSet(HRMobileTicketingContent lrContentResponse) {
        if (null == lrContentResponse)
            return;

        // A null or empty payment_method list leaves the map and its flag untouched, so
        // isDataSetReady stays false.
        if (null != lrContentResponse.payment_method && lrContentResponse.payment_method.size() > 0) {
            HashMap<String, HRMobileTicketingContent.PaymentMethod> paymentMethodHashMap = new HashMap<>();
            for (HRMobileTicketingContent.PaymentMethod method : lrContentResponse.payment_method) {
                // Keyed by payment_method_code; when two methods share a code, the later one
                // replaces the earlier.
                paymentMethodHashMap.put(method.payment_method_code, method);
            }

            if (null == paymentMethodMap)
                paymentMethodMap = new MutableLiveData<>();

            paymentMethodMap.setValue(paymentMethodHashMap);

            if (null == isPaymentMethodReady)
                isPaymentMethodReady = new MutableLiveData<>();

            isPaymentMethodReady.setValue(true);

        }
    }

    public void removeToken (String token){
        // Each call adds another forever observer; on success it fetches the token list again
        // through retrieveTokens, which adds one more.
        observeUntilCleared((LiveData<Resource2>) PaymentApi.getInstance().removePaymentToken(MemberSession.getMemberId(), token), resource -> {
            if (resource.status == Resource.Status.SUCCESS && null != resource.data) {
                retrieveTokens();
            }
        });
    }
}
