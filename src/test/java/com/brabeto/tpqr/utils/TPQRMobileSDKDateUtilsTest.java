package com.brabeto.tpqr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TPQRMobileSDKDateUtilsTest {
	@Test
	public void ticketTimesWithoutMillisecondsReadAsTheSameInstant() throws Exception {
		assertEquals(TPQRMobileSDKDateUtils.strToDate("2024-01-02T03:04:05.000+08:00"),
				TPQRMobileSDKDateUtils.strToDate("2024-01-02T03:04:05+08:00"));
		assertNull(TPQRMobileSDKDateUtils.strToDate(""));
	}

	@Test
	public void enquiryComparesTheTicketTimeWithTheStartOfTheDay() throws Exception {
		assertTrue(TPQRMobileSDKDateUtils.ticketEnquiryCompareDates("2024-01-01T23:59:59.000+08:00", "20240102") < 0);
		assertEquals(0, TPQRMobileSDKDateUtils.ticketEnquiryCompareDates("2024-01-02T00:00:00.000+08:00", "20240102"));
	}

	@Test
	public void dayAndMinuteShiftsCrossCalendarBoundaries() throws Exception {
		assertEquals("20240229", TPQRMobileSDKDateUtils.addOrSubDate("20240301", -1, "yyyyMMdd"));
		assertEquals("2024-01-01 23:45", TPQRMobileSDKDateUtils.addOrSubMinDate("2024-01-02 00:15", -30, "yyyy-MM-dd HH:mm"));
	}
}
