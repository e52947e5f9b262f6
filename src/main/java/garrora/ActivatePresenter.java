/*
 * Opens the activation download screen once activation reports a fallback site URL, passing along
 * the fund source currently selected in the model.
 */
package garrora;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.business.fundsource.download.TcmActivateDownloadActivity;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;

import tcm.logging.TcmLogger;
import app.router.RouterManager;

public class ActivatePresenter extends BaseGarroRaPresenter {
    public ActivatePresenter(final FundSourceListener listener, final Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void navigateNext(final Activity activity, final String siteUrl) {
        // Null arrives from the base callback after the weak activity reference is cleared or
        // released by onDestroy; the activity gates navigation and is not otherwise used.
        if (activity == null) {
            TcmLogger.getLogHelper().logEvent("TcmActivateGarroRaPresenter", "clickPaymentNext error");
            return;
        }

        Bundle b = new Bundle();
        b.putSerializable("bundle_payment_select_channel_data", getSelectedFundSource());
        // The URL extra is added only when non-empty, so the download screen gets no key rather
        // than an empty value.
        if (!TextUtils.isEmpty(siteUrl)) {
            b.putSerializable("bundle_auth_site_url", siteUrl);
        }

        RouterManager.getInstance().openActivityWithExtras(TcmActivateDownloadActivity.class, b);
    }

    @Override
    public void onCustomerInfo(final TcmCustomerInfoData customerInfoData) {

    }
}
