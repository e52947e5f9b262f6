/*
 * Keeps its own copy of the fund source list plus a selected channel id. updateData replaces the
 * list contents, setSelectedChannelId stores any id without checking it, and getSelectedChannelId
 * reports the id only when an entry with that id, compared case-insensitively, is in the current
 * list. A selection set before data arrives therefore reads back as null until the matching entry
 * is loaded.
 */
package fundsource;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public class FundSourceModelImpl implements FundSourceModel {
    private String selectedChannelId = "";

    private TcmFundSourcesData fundSourcesData = new TcmFundSourcesData();

    /**
     * Clears and refills the same list object, so a data object returned earlier by
     * getFundSourcesData shows later updates.
     */
    private void copyData(TcmFundSourcesData data){
        fundSourcesData.getList().clear();
        fundSourcesData.getList().addAll(data.getList());
    }


    public TcmFundSourcesData.FundSourceBean findSelectedBean(){
        if (fundSourcesData == null || fundSourcesData.isEmpty() || TextUtils.isEmpty(selectedChannelId)) {
            return null;
        }

        for (TcmFundSourcesData.FundSourceBean bean : fundSourcesData.getList()) {
            if (bean.getChannelId().equalsIgnoreCase(selectedChannelId)) {
                return bean;
            }
        }

        return null;
    }
    
    @Override
    public void updateData(TcmFundSourcesData data) {
        copyData(data);
    }

    @Override
    public String getSelectedChannelId() {
        TcmFundSourcesData.FundSourceBean selectedBean = findSelectedBean();
        if(selectedBean == null){
            // Null when the list is empty, no id is selected, or no entry matches it.
            return null;
        }
        // Returns the entry's own id, so its casing comes from the list rather than from the
        // stored selection.
        return selectedBean.getChannelId();
    }

    @Override
    public void setSelectedChannelId(String channelId) {
        this.selectedChannelId = channelId;
    }


    @Override
    public TcmFundSourcesData getFundSourcesData() {
        return fundSourcesData == null ? null : fundSourcesData;
    }

}
