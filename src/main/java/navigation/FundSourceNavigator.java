package navigation;

import android.app.Activity;
import android.os.Bundle;

import com.fenbetec.mtrqrcode.business.fundsource.download.TcmFundSourceDetailDownloadActivity;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

import app.router.RouterManager;

/** Opens the download page of a payment channel (the extra key the download pages read). */
public class FundSourceNavigator {

    public static void openDownload(Activity activity, TcmFundSourcesData.FundSourceBean channelBean) {
        if (activity == null || channelBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_payment_select_channel_data", channelBean);
        RouterManager.getInstance().openActivityWithExtras(TcmFundSourceDetailDownloadActivity.class, bundle);
    }
}
