/*
 * Callback that hands a TcmFundSourcesData result to its implementer.
 */
package app.tcm.callback;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public interface TcmFundSourcesListener {

    void onFundSourcesReceived(TcmFundSourcesData result);

}
