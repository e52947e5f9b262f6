/*
 * Keeps one fund source list and the selected channel id. updateData refills the list in place and
 * drops channels for which TcmFundSourceManager gives no third-party SDK package name. It then
 * selects the first binding or unbound entry, and selectChannel moves the select flags. Channel
 * ids are compared ignoring case throughout.
 */
package garrora;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData.FundSourceBean;
import com.fenbetec.mtrqrcode.general.sdk.TcmFundSourceManager;

import java.util.Iterator;

public class FundSourceModelImpl implements FundSourceModel {
    private String selectedChannelId = "";
    /**
     * Refilled in place and returned directly by getFundSourcesData, so callers share this object
     * with the model.
     */
    private TcmFundSourcesData fundSources = new TcmFundSourcesData();

    @Override
    public boolean updateData(TcmFundSourcesData data, boolean isBinding) {
        // Null or empty input returns false and leaves the previous list and selection untouched.
        if(data == null || data.getList() == null || data.getList().isEmpty())
            return false;

        fundSources.getList().clear();
        fundSources.getList().addAll(data.getList());

        Iterator<TcmFundSourcesData.FundSourceBean> iterator = fundSources.getList().iterator();
        while (iterator.hasNext()) {
            TcmFundSourcesData.FundSourceBean bean = iterator.next();
            String packageName = TcmFundSourceManager.getInstance().get3rdSdkPackageName(bean.getChannelId());
            if (TextUtils.isEmpty(packageName)) {
                iterator.remove();
            }
        }

        FundSourceBean selectBean = null;
        // If no entry of the wanted kind survives filtering, the previous selected id is kept,
        // even when its channel was just removed.
        if(isBinding){
            selectBean = fundSources.getFirstBindingData();
        }
        else {
            selectBean = fundSources.getFirstUnBindData();
        }

        if(selectBean != null) {
            selectedChannelId = selectBean.getChannelId();
            selectBean.setSelect(true);
        }

        return true;
    }

    @Override
    public String getSelectedChannelId() {
        return selectedChannelId;
    }

    @Override
    public String getSelectedSignStatus() {
        for (FundSourceBean data : fundSources.getList()) {
            if (data.getChannelId().equalsIgnoreCase(selectedChannelId)) {
                return data.getSignStatus();
            }
        }
        // A selected id that is not in the list gives "", which activateSelected treats like any
        // status other than "00".
        return "";
    }

    @Override
    public boolean selectChannel(String channelId) {
        // Reselecting the current id returns false. An id not in the list is still stored and
        // leaves every entry unselected.
        if(selectedChannelId.equalsIgnoreCase(channelId))
            return false;

        selectedChannelId = channelId;

        for (FundSourceBean data : fundSources.getList()) {
            if (data.getChannelId().equalsIgnoreCase(channelId)) {
                data.setSelect(true);
            }
            else {
                data.setSelect(false);
            }
        }

        return true;
    }

    @Override
    public TcmFundSourcesData getFundSourcesData(){
        return fundSources;
    }
}
