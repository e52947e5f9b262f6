package profile;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;

import java.util.Comparator;

/**
 * Orders histories newest trxDate first. Histories with a null trxDate sort after those with a
 * date, and two null dates compare as equal.
 */
public class PointTrxHistoryComparator implements Comparator<LSCRMProfilePointResponse.PointTrxHistory> {

    public int compareByDate(LSCRMProfilePointResponse.PointTrxHistory obj1, LSCRMProfilePointResponse.PointTrxHistory obj2) {

        if (obj1.trxDate != null && obj2.trxDate != null)
            return (obj2.trxDate).compareTo(obj1.trxDate);
        else if (obj1.trxDate == null && obj2.trxDate == null)
            return 0;
        else
            return obj1.trxDate == null ? 1 : -1;
    }

    @Override
    public int compare(LSCRMProfilePointResponse.PointTrxHistory historyObj1, LSCRMProfilePointResponse.PointTrxHistory historyObj2) {
        int result = compareByDate(historyObj1, historyObj2);

        return result;
    }
}
