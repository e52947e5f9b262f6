/*
 * Loads ticket history for a date range into a caller-supplied LiveData through the AlipayManager
 * singleton, using a lazily created shared instance that offers either a fixed recent window or
 * any range.
 */
package app.deeplink;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.Calendar;
import java.util.Date;

public class RecentRecordRepository {

    private static RecentRecordRepository instance;

    public static RecentRecordRepository getInstance() {

        if (instance == null) {
            instance = new RecentRecordRepository();
        }
        return instance;
    }

    public void loadLastSixDays(MutableLiveData liveData) {

        Date endDate = MtrUtils.setEndOfDay(Calendar.getInstance());
        Calendar calendar = Calendar.getInstance();
        // The calendar moves back six days before MtrUtils bounds it, so a call on the 10th starts
        // from the 4th and the window covers seven calendar dates, today included.
        calendar.add(Calendar.DAY_OF_MONTH, - 6);
        Date startDate = MtrUtils.setStartOfDay(calendar);
        loadByDateRange(startDate, endDate, liveData);
    }

    public void loadByDateRange(Date startDate, Date endDate, MutableLiveData liveData) {

        AlipayManager alipayManager = AlipayManager.getInstance(MTRMobileApplication.authHandler);

        alipayManager.fetchTicketHistory(MTRMobileApplication.getCurrentActivity(), liveData, startDate, endDate);

    }

}
