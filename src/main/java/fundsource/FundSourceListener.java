/*
 * Callback that receives fund source data whenever the presenter loads or refreshes it.
 */
package fundsource;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public interface FundSourceListener {
    void onFundSourcesUpdated(TcmFundSourcesData fundSourcesData);

}
