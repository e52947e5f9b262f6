/*
 * Orders point transactions by trxDate for sorting, comparing dates in reverse and placing null
 * dates after every dated entry.
 */
package app.profile2;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;

import java.util.Comparator;
import java.util.Date;

public class PointTrxDateComparator implements Comparator<LSCRMProfilePointResponse.PointTrxHistory> {

    /**
     * Newest trxDate sorts first. Entries with a null trxDate sort last.
     */
    @Override
    public int compare(LSCRMProfilePointResponse.PointTrxHistory o1, LSCRMProfilePointResponse.PointTrxHistory o2) {
        Date firstDate = o1.trxDate;
        Date secondDate = o2.trxDate;
        if (firstDate != null) {
            if (secondDate != null) {
                // The arguments are swapped to reverse the order. For example, if o1 is in March
                // and o2 is in January, then January compareTo March is negative, so o1 sorts
                // first.
                return secondDate.compareTo(firstDate);
            }
            return -1;
        }
        // Two null dates compare equal. Otherwise only o2 has a date, so o1 sorts after it.
        return secondDate == null ? 0 : 1;
    }
}
