package app.profile2;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;

import java.util.Comparator;
import java.util.Date;

public class PointTrxDateComparator implements Comparator<LSCRMProfilePointResponse.PointTrxHistory> {

    /**
     * Newest trxDate sorts first. If either date is null the result is -1, whatever the argument
     * order.
     */
    @Override
    public int compare(LSCRMProfilePointResponse.PointTrxHistory o1, LSCRMProfilePointResponse.PointTrxHistory o2) {
        Date firstDate = o1.trxDate;
        if (firstDate != null) {
            Date secondDate = o2.trxDate;
            if (secondDate != null) {
                return secondDate.compareTo(firstDate);
            }
        }
        return -1;
    }
}
