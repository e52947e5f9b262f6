package com.zenmeria.starbeacon.analyticssdk.internal;

import static org.junit.Assert.assertEquals;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.commons.net.ntp.TimeStamp;
import org.junit.Test;

public class NTPTimeTest {
	@Test
	public void theServerTimeIsTheLocalTimeShiftedByTheAveragedOffset() {
		NtpV3Impl reply = new NtpV3Impl();
		reply.setOriginateTimeStamp(TimeStamp.getNtpTime(1_000_000L)); // T0: request sent
		reply.setReceiveTimeStamp(TimeStamp.getNtpTime(1_000_500L)); // T1: server received
		reply.setTransmitTime(TimeStamp.getNtpTime(1_000_600L)); // T2: server replied
		NTPTime time = new NTPTime(new TimeInfo(reply, 1_000_200L), 0, 1_000_200L); // T3: reply received
		assertEquals(450, time.getClockOffset()); // ((T1 - T0) + (T2 - T3)) / 2
		assertEquals(1_000_650L, time.getSntpTime());
	}
}
