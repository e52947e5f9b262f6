/*
 * Receives the model's fund source data whenever a presenter dispatches it.
 */
package garrora;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public interface FundSourceListener {
    void onFundSourcesLoaded(final TcmFundSourcesData fundSources);
}
