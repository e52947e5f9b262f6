package detailview;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

/** The fund-source detail page as its presenter sees it: told when the channel list is fetched. */
public interface FundSourceDetailView {
    void onFundSourcesUpdated(TcmFundSourcesData fundSources);
}
