package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.response.HRRoutesResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRTicketCondition;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import java.util.HashMap;

/**
 * The ticket summary page's data: the HR mobile ticketing content (the manager's cached copy, or
 * fetched once), the payment methods of that content by code, and a member's saved payment
 * tokens. paymentTokensLoaded turns true once paymentTokenList holds the member's tokens; for a
 * guest it stays false.
 */
public class LSTicketingSummaryViewModel extends ViewModel {

    public final MutableLiveData<HRMobileTicketingContent> ticketContent = new MutableLiveData<>();
    public final MutableLiveData<HashMap<String, HRMobileTicketingContent.PaymentMethod>> paymentTokenMap = new MutableLiveData<>();
    public final MutableLiveData<LSOPSPaymentTokenListResponse> paymentTokenList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> paymentTokensLoaded = new MutableLiveData<>(false);

    private HRMobileTicketingContent content;

    public LSTicketingSummaryViewModel() {
        HRMobileTicketingContent cached = HRMobileTicketingManager.getManager().hrContentResponse;
        if (cached != null) {
            setContent(cached);
        } else {
            final ResultLiveData result = CmsApi.getInstance().getHrmtsMasterSetting();
            result.observeForever(new Observer<Resource2<LSCMSLRMobileTicketingContentResponse>>() {
                @Override
                public void onChanged(Resource2<LSCMSLRMobileTicketingContentResponse> resource) {
                    if (resource.status == Resource2.Status.SUCCESS) {
                        if (resource.data != null && resource.data.entries.size() > 0) {
                            setContent(resource.data.getEntries().get(0));
                        }
                        result.removeObserver(this);
                    }
                }
            });
        }
        loadPaymentTokens();
    }

    private void setContent(HRMobileTicketingContent value) {
        content = value;
        HashMap<String, HRMobileTicketingContent.PaymentMethod> methods = new HashMap<>();
        if (value.payment_method != null) {
            for (HRMobileTicketingContent.PaymentMethod method : value.payment_method) {
                methods.put(method.payment_method_code, method);
            }
        }
        paymentTokenMap.setValue(methods);
        ticketContent.setValue(value);
    }

    private void loadPaymentTokens() {
        LSCRMMemberHeaderResponse profile = MemberRepository.getMember();
        if (!SessionManager.getInstance().isLoggedIn() || profile == null) {
            return;
        }
        ((LiveData<Resource2>) PaymentApi.getInstance().getPaymentTokens(profile.thirdPartyID)).observeForever(response -> {
            if (response != null && response.status == Resource.Status.SUCCESS && response.data != null) {
                LSOPSPaymentTokenListResponse tokens = (LSOPSPaymentTokenListResponse) response.data;
                if (tokens.list == null) {
                    tokens.list = new java.util.ArrayList<>();
                }
                paymentTokenList.setValue(tokens);
                paymentTokensLoaded.setValue(true);
            }
        });
    }

    /** False until the ticketing content has been loaded. */
    public boolean isLastTrainDeparted(HRRoutesResponse routes) {
        return content != null && HRTicketCondition.isLastTrainDeparted(routes, content);
    }

    /** False until the ticketing content has been loaded. */
    public boolean isBeforeLastTrainFiveMinutes(HRRoutesResponse routes) {
        return content != null && HRTicketCondition.isBeforeLastTrainFiveMinutes(routes, content);
    }
}
