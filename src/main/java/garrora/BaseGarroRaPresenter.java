/*
 * Shared presenter logic for the fund source screens. It keeps a weak activity reference, the fund
 * source model and a listener, and routes the selected channel either into a direct switch or into
 * an activation run. Activation may report a fallback site URL through the stored callback, which
 * passes it to the subclass's navigateNext together with the activity, or with null if the
 * activity is gone. Selection changes go to the model first and reach the listener only when the
 * model reports a change.
 */
package garrora;

import android.app.Activity;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData.FundSourceBean;

import java.lang.ref.WeakReference;

import app.activity.BaseNetworkReceiver;
import app.fundsource.ActivationFundSource;
import app.fundsource.FallbackUrlCallback;
import app.fundsource.FundSourceSwitcher;
import tcm.logging.TcmLogger;

public abstract class BaseGarroRaPresenter extends BaseNetworkReceiver implements FundSourcePresenter {
    /**
     * Weak so that the presenter does not keep the activity alive; onDestroy clears it and sets it
     * to null.
     */
    private WeakReference activityRef;

    /**
     * Public and replaceable, so every method that reads it checks it for null first.
     */
    public FundSourceModel fundSourceModel = new FundSourceModelImpl();
    public FundSourceListener listener;
    private FallbackUrlCallback downloadCallback;

    public BaseGarroRaPresenter(final Activity act) {
        this.activityRef = new WeakReference(act);
        // The reference is read when the callback fires, not when it is built, so a URL arriving
        // after onDestroy reaches navigateNext with a null activity.
        this.downloadCallback = new FallbackUrlCallback() {
            @Override
            public void onFallbackUrl(final String siteUrl) {
                WeakReference ref = activityRef;
                navigateNext(ref != null ? (Activity) ref.get() : null, siteUrl);
            }
        };
    }

    @Override
    public void activateSelected() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        FundSourceBean selectData = getSelectedFundSource();

        if (selectData == null) {
            TcmLogger.getLogHelper().logError("BaseTcmGarroRaPresenter", "selectData null: ");
            return;
        }

        String fundSourceId = selectData.getChannelId();

        String signStatus = fundSourceModel!=null ? fundSourceModel.getSelectedSignStatus() : "";
        // Only sign status "00" switches channels directly. Any other value, including "" when the
        // selected id is missing from the list, goes through activation, which may call back with
        // a fallback URL.
        if("00".equalsIgnoreCase(signStatus)){
            // Sign status "00": switch to this channel directly
            FundSourceSwitcher fundSourceSwitcher = new FundSourceSwitcher();
            fundSourceSwitcher.switchChannel(fundSourceId);

            TcmLogger.getLogHelper().logEvent("BaseTcmGarroRaPresenter", "activate fund source change: ");
        }
        else {
            boolean isActivated = new ActivationFundSource(downloadCallback).activateAndOpenAuth(fundSourceId, selectData.getChannelName(), false);
            TcmLogger.getLogHelper().logEvent("BaseTcmGarroRaPresenter", "activate or download fund source: " + isActivated);
        }
    }

    /**
     * Subclasses open their own next screen here; the activity may be null.
     */
    public abstract void navigateNext(final Activity act, final String siteUrl);

    @Override
    public FundSourceBean getSelectedFundSource() {
        // Returns the first entry whose id matches the selected id ignoring case, or null when
        // there is no data or no match.
        if (fundSourceModel != null && fundSourceModel.getFundSourcesData() != null) {
            for (FundSourceBean data : fundSourceModel.getFundSourcesData().getList()) {
                if (data.getChannelId().equalsIgnoreCase(fundSourceModel.getSelectedChannelId())) {
                    return data;
                }
            }
        }

        return null;
    }

    @Override
    public void dispatchFundSources() {
        if (fundSourceModel == null) {
            return;
        }
        TcmFundSourcesData fs = fundSourceModel.getFundSourcesData();
        if (listener != null) {
            listener.onFundSourcesLoaded(fs);
        }

    }
    @Override
    public void updateFundSources(TcmFundSourcesData fundSources, boolean isBinding) {
        if (fundSourceModel == null) {
            return;
        }

        fundSourceModel.updateData(fundSources, isBinding);
    }

    @Override
    public void selectChannel(String channelId) {
        if(fundSourceModel == null)
            return;
        // The model returns false when the id is already selected, so tapping the current row does
        // not notify the listener again.
        if(!fundSourceModel.selectChannel(channelId)) {
            return;
        }

        dispatchFundSources();
    }

    @Override
    public boolean onDestroy() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        return true;
    }
    @Override
    public TcmFundSourcesData getFundSources() {
        if(fundSourceModel != null) {
            return fundSourceModel.getFundSourcesData();
        }

        return null;
    }
}
