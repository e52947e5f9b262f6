/*
 * Extends the ticket purchase summary with payment data. It loads the logged-in member's saved
 * payment tokens, maps the ticketing content's payment methods by code, and derives whether
 * purchase is enabled. Two readiness flags feed isPurchaseEnabled: logged-in users need both
 * payment methods and tokens ready, while guests need only payment methods. Ticket content arrives
 * through the onTicketContentSet override, and a successful token load replays it from
 * lrContentResponse. Deleting a token shows a toast and reloads the token list on success.
 */
package app.profile.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.response.HRRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRTicketCondition;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSummaryViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import app.common.time.LiveDataCombiner;

public class TicketPaymentViewModel extends LSTicketPurchaseSummaryViewModel {
    public MutableLiveData<HashMap<String, HRMobileTicketingContent.PaymentMethod>> paymentMethods = new MutableLiveData<>();
    public MutableLiveData<LSOPSPaymentTokenListResponse> paymentTokens = new MutableLiveData<>();

    /**
     * The readiness flags stay null until first set, and the combiner treats null as not ready.
     */
    private MutableLiveData<Boolean> paymentMethodsReady = new MutableLiveData<>();
    private MutableLiveData<Boolean> tokensReady = new MutableLiveData<>();

    public LiveData<Boolean> isPurchaseEnabled;

    public TicketPaymentViewModel() {
        observeData();
    }

    /**
     * Only a success with data triggers the toast and the reload; other results do nothing.
     */
    private void onPaymentDeleted(Context context, Resource2 response) {
        if (response.status == Resource.Status.SUCCESS && response.data != null) {
            ToastUtils.showToast(context, context.getString(R.string.v3_pro_saved_payment_delete_success));
            retrieveTokens();
        }
    }

    private void observeData() {

        // Tokens are requested before the combiner is built, so for a guest tokensReady is already
        // false by then.
        retrieveTokens();

        isPurchaseEnabled = LiveDataCombiner.combine2(paymentMethodsReady, tokensReady, pair -> {

            // Login state is read each time the combiner emits, not once when it is built.
            if(SessionManager.getInstance().isLoggedIn()) {
                if(pair == null){
                    return false;
                }else if(pair.first == null || pair.second == null){
                    return false;
                }else if(pair.first && pair.second){
                    return true;
                }

            }else {
                if(pair == null) {
                    return false;
                }else if(pair.first == null) {
                    return false;
                }else if (pair.first) {
                    return true;
                }
            }

            return false;

        });
    }

    private void retrieveTokens() {

        // No request is made for guests; the flag is set false so that the combiner still receives
        // a value.
        if(!SessionManager.getInstance().isLoggedIn()) {
            tokensReady.setValue(false);
            return;
        }

        LSCRMMemberHeaderResponse profile = MemberRepository.getMember();
        // With no member profile available, nothing is requested and tokensReady is left
        // unchanged.
        if(profile != null){

            ((LiveData<Resource2>) PaymentApi.getInstance().getPaymentTokens(profile.thirdPartyID)).observeForever(listResponse -> {
                if (listResponse != null && listResponse.status == Resource.Status.SUCCESS && listResponse.data != null) {
                    paymentTokens.setValue((LSOPSPaymentTokenListResponse) listResponse.data);
                    tokensReady.setValue(true);

                    // Re-applies ticket content that has already loaded once the tokens arrive,
                    // reusing the override below.
                    if(lrContentResponse != null) {
                        onTicketContentSet(lrContentResponse);
                    }
                }
            });
        }
    }

    public void deletePaymentToken(String token, Context context) {
        // Uses the member's third-party number from the repository, and keeps the context so the
        // toast can be shown when the response arrives.
        PaymentApi.getInstance().removePaymentToken(MemberRepository.getMemberThirdPartyNo(), token).observeForever(response -> onPaymentDeleted(context, (Resource2) response));
    }

    public boolean isBeforeLastTrainFiveMinutes(HRRoutesResponse trains) {
        // Until ticketing content has loaded, both last-train checks answer false.
        if (lrContentResponse == null) {
            return false;
        }
        return HRTicketCondition.isBeforeLastTrainFiveMinutes(trains, lrContentResponse);
    }

    public boolean isLastTrainDeparted(HRRoutesResponse trains) {
        if (lrContentResponse == null) {
            return false;
        }
        return HRTicketCondition.isLastTrainDeparted(trains, lrContentResponse);
    }

    @Override
    protected void onTicketContentSet(HRMobileTicketingContent value) {
        if(value == null){
            return;
        }

        // map payment methods by their code
        List<HRMobileTicketingContent.PaymentMethod> paymentMethodList = value.payment_method;
        // An empty or missing method list leaves paymentMethods and the ready flag with their
        // previous values.
        if(paymentMethodList != null && paymentMethodList.size() > 0) {
            HashMap<String, HRMobileTicketingContent.PaymentMethod> paymentMethodHashMap = new HashMap<>();
            for (HRMobileTicketingContent.PaymentMethod method : paymentMethodList) {
                // With duplicate codes, the last method in list order is the one kept.
                paymentMethodHashMap.put(method.payment_method_code, method);
            }

            // Field initializers run after the superclass constructor, so if this override is
            // reached from there these fields are still null; these checks cover that case.
            if(this.paymentMethods == null) {
                this.paymentMethods = new MutableLiveData<>();
            }
            this.paymentMethods.setValue(paymentMethodHashMap);

            if(paymentMethodsReady == null) {
                paymentMethodsReady = new MutableLiveData<>();
            }
            paymentMethodsReady.setValue(true);
        }
    }
}
