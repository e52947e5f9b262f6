/*
 * Drives the add and unbind flows. A fallback site URL from activation opens the add/unbind
 * download screen. Customer info copies the channel's new sign status into the model's list, and
 * then the fund source list screen is reopened with that list.
 */
package garrora;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.business.fundsource.TcmFundSourceActivity;
import com.fenbetec.mtrqrcode.business.fundsource.download.TcmAddUnbindDownloadActivity;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData.FundSourceBean;

import tcm.logging.TcmLogger;
import app.router.RouterManager;

public class AddUnbindPresenter extends BaseGarroRaPresenter {


    public AddUnbindPresenter(final FundSourceListener listener, final Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void navigateNext(final Activity activity, final String siteUrl) {
        // Unlike the activate flow, the activity argument is not checked, so navigation goes ahead
        // even when the base callback passes null.
        Bundle b = new Bundle();
        b.putSerializable("bundle_payment_select_channel_data", getSelectedFundSource());
        if (!TextUtils.isEmpty(siteUrl)) {
            b.putSerializable("bundle_auth_site_url", siteUrl);
        }

        // Router failures are logged, then rethrown so the caller still sees them.
        try {
            RouterManager.getInstance().openActivityWithExtras(TcmAddUnbindDownloadActivity.class, b);
        } catch (RuntimeException e) {
            TcmLogger.getLogHelper().logEvent("BaseTcmGarroRaPresenter", "clickPaymentNext error");
            throw e;
        }
    }

    @Override
    public void onCustomerInfo(final TcmCustomerInfoData customerInfoData) {
        Bundle b = new Bundle();

        // With a null model or null data, the fund source screen opens with an empty bundle and
        // receives no list extra.
        TcmFundSourcesData paymentListData = (fundSourceModel != null ? fundSourceModel.getFundSourcesData() : null);
        if (paymentListData == null) {
            RouterManager.getInstance().openActivityWithExtras(TcmFundSourceActivity.class, b);
            return;
        }

        // Only the first case-insensitive id match is updated; for example, info for "ab" updates
        // a bean with id "AB". With FundSourceModelImpl this changes the bean the model holds, so
        // later sign status reads see it.
        for (FundSourceBean data : paymentListData.getList()) {
            if (data.getChannelId().equalsIgnoreCase(customerInfoData.getChannelId())) {
                data.setSignStatus(customerInfoData.getChannelSignStatus());
                break;
            }
        }
        // The whole list is sent even when no channel matched.
        b.putSerializable("bundle_payment_list_data", paymentListData);

        RouterManager.getInstance().openActivityWithExtras(TcmFundSourceActivity.class, b);
    }
}
