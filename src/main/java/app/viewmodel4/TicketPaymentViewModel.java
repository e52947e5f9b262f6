/*
 * Adds saved payment tokens and ticket payment methods to the ticket purchase summary.
 * Construction starts loadPaymentTokens and builds paymentSummaryState from paymentMethodAvailable
 * and tokenLoaded through isPaymentReady. onTicketContentSet fills paymentMethodMap keyed by
 * method code and marks methods available. handleTokenList reapplies any stored lrContentResponse
 * once tokens arrive, and a successful deletePaymentToken reloads the tokens.
 */
package app.viewmodel4;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import barcode.LiveDataCombiner;

import com.cp.mtrapi.response.HRRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRTicketCondition;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSummaryViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;

import java.util.HashMap;

public class TicketPaymentViewModel extends LSTicketPurchaseSummaryViewModel {

    /**
     * When logged in, both method availability (first) and token loading (second) must be TRUE;
     * when logged out, only first counts. Example: (TRUE, FALSE) gives TRUE when logged out and
     * FALSE when logged in. Login state is read at each evaluation.
     */
    private static Boolean isPaymentReady(Pair<Boolean, Boolean> ticketMethodReady) {
        if (AuthSession.getInstance().isLoggedIn()) {
            if (ticketMethodReady == null || ticketMethodReady.first == null || ticketMethodReady.second == null) {
                return Boolean.FALSE;
            }
            if (ticketMethodReady.first && ticketMethodReady.second) {
                return Boolean.TRUE;
            }
        } else {
            if (ticketMethodReady == null || ticketMethodReady.first == null) {
                return Boolean.FALSE;
            }
            if (ticketMethodReady.first) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public MutableLiveData<HashMap<String, HRMobileTicketingContent.PaymentMethod>> paymentMethodMap;
    public LiveData paymentSummaryState;
    public MutableLiveData<LSOPSPaymentTokenListResponse> paymentTokens;
    private MutableLiveData paymentMethodAvailable;
    private MutableLiveData tokenLoaded;

    public TicketPaymentViewModel() {
        this.paymentMethodMap = new MutableLiveData<>();
        this.paymentTokens = new MutableLiveData<>();
        this.paymentMethodAvailable = new MutableLiveData();
        this.tokenLoaded = new MutableLiveData();
        setupSummary();
    }

    private void handleDeleteResult(Context context, Resource2 resource) {
        // Only a successful delete with data shows the toast and reloads the tokens; failures are
        // silent.
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            ToastUtils.showToast(context, context.getString(R.string.v3_pro_saved_payment_delete_success));
            loadPaymentTokens();
        }
    }

    private void handleTokenList(Resource2<LSOPSPaymentTokenListResponse> resource) {
        // Loading, error and empty results are ignored.
        if (resource == null || resource.status != Resource2.Status.SUCCESS || resource.data == null) {
            return;
        }
        paymentTokens.setValue(resource.data);
        tokenLoaded.setValue(Boolean.TRUE);
        // Ticket content may arrive before the tokens, so it is reapplied here to refresh the
        // method map.
        if (lrContentResponse != null) {
            onTicketContentSet(lrContentResponse);
        }
    }

    private void setupSummary() {
        // A logged-out user gets tokenLoaded FALSE at once, and LiveData keeps that value for the
        // combiner built next.
        loadPaymentTokens();
        paymentSummaryState = LiveDataCombiner.combinePair(paymentMethodAvailable, tokenLoaded, p -> isPaymentReady((Pair<Boolean, Boolean>) p));
    }

    private void loadPaymentTokens() {
        if (!AuthSession.getInstance().isLoggedIn()) {
            tokenLoaded.setValue(Boolean.FALSE);
            return;
        }
        LSCRMMemberHeaderResponse member = LsSessionManager.getMember();
        // With no member, no request is made and tokenLoaded keeps no value.
        if (member != null) {
            LiveData tokens = PaymentApi.getInstance().getPaymentTokens(member.thirdPartyID);
            // Each call attaches a new forever observer to its own request source.
            tokens.observeForever(resource -> {
                handleTokenList((Resource2) resource);
            });
        }
    }

    public boolean isBeforeLastTrain(HRRoutesResponse cyraNia) {
        // Both last-train checks return false until ticket content is present.
        if (lrContentResponse == null) {
            return false;
        }
        return HRTicketCondition.isBeforeLastTrainFiveMinutes(cyraNia, lrContentResponse);
    }

    public boolean isLastTrainDeparted(HRRoutesResponse cyraNia) {
        if (lrContentResponse == null) {
            return false;
        }
        return HRTicketCondition.isLastTrainDeparted(cyraNia, lrContentResponse);
    }

    public void deletePaymentToken(String token, Context context) {
        // The owner id comes from LsSessionManager.getThirdPartyNo(), while loading uses the
        // member's thirdPartyID.
        LiveData result = PaymentApi.getInstance().removePaymentToken(LsSessionManager.getThirdPartyNo(), token);
        result.observeForever(resource -> {
            handleDeleteResult(context, (Resource2) resource);
        });
    }

    @Override
    protected void onTicketContentSet(HRMobileTicketingContent contentResponse) {
        if (contentResponse == null) {
            return;
        }
        // A null or empty list leaves the map and availability unchanged; for duplicate codes, the
        // last entry is kept.
        if (contentResponse.payment_method != null && contentResponse.payment_method.size() > 0) {
            HashMap<String, HRMobileTicketingContent.PaymentMethod> hRMobileModels = new HashMap<>();
            for (HRMobileTicketingContent.PaymentMethod payment : contentResponse.payment_method) {
                hRMobileModels.put(payment.payment_method_code, payment);
            }
            // Recreated if null, which covers a call made before this class's constructor has
            // assigned the fields.
            if (paymentMethodMap == null) {
                paymentMethodMap = new MutableLiveData<>();
            }
            paymentMethodMap.setValue(hRMobileModels);
            if (paymentMethodAvailable == null) {
                paymentMethodAvailable = new MutableLiveData();
            }
            paymentMethodAvailable.setValue(Boolean.TRUE);
        }
    }
}
