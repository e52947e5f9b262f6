package profile;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;

import java.util.Comparator;

/**
 * Orders histories newest trxDate first. Histories with a null trxDate sort after those with a
 * date, and two null dates compare as equal.
 */
public class PointTrxHistoryComparator implements Comparator<LSCRMProfilePointResponse.PointTrxHistory> {

    public int compareByDate(LSCRMProfilePointResponse.PointTrxHistory first, LSCRMProfilePointResponse.PointTrxHistory second) {

        if (first.trxDate != null && second.trxDate != null)
            return (second.trxDate).compareTo(first.trxDate);
        else if (first.trxDate == null && second.trxDate == null)
            return 0;
        else
            return first.trxDate == null ? 1 : -1;
    }

    @Override
    public int compare(LSCRMProfilePointResponse.PointTrxHistory first, LSCRMProfilePointResponse.PointTrxHistory second) {
        return compareByDate(first, second);
    }
}
