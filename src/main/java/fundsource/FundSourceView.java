/*
 * Operations the presenter implements for the fund source screens: opening a detail, adding an
 * unbound source, loading, refreshing or storing the list and opening a selected source, plus
 * destroy handling through DestroyListener.
 */
package fundsource;

import android.app.Activity;

import app.activity.DestroyListener;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public interface FundSourceView extends DestroyListener {
    void showDetail(String channelId);

    void addUnbindFundSource();

    void refreshList();

    void loadFundSources();

    void setFundSources(TcmFundSourcesData fundSourcesData);

    void selectFundSource(Activity activity, TcmFundSourcesData.FundSourceBean selectedItem);

}
