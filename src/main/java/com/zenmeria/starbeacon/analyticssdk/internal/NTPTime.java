/*
 * Turns one NTP exchange into a running clock. The constructor stores the reply along with the
 * monotonic elapsed time and the local wall time taken at sync. getClockOffset derives the
 * server-minus-local offset, and now and nowInMilliseconds add the elapsed time since sync to the
 * corrected sync time.
 */
package com.zenmeria.starbeacon.analyticssdk.internal;

import android.os.SystemClock;

import org.apache.commons.net.ntp.TimeInfo;

public class NTPTime {
    private long elapsedAtSync;
    private long localTimeAtSync;

    TimeInfo timeInfo;

    public NTPTime(TimeInfo info, long elapsed, long localTime) {
        this.timeInfo = info;
        this.elapsedAtSync = elapsed;
        this.localTimeAtSync = localTime;
    }

    public long getClockOffset() {
        long offsetValue1 = this.timeInfo.getMessage().getReceiveTimeStamp().getTime() - this.timeInfo.getMessage().getOriginateTimeStamp().getTime();  //offset = ((T1 - T0) + (T2 - T3)) / 2

        // The second half uses the stored local time at sync as the arrival time, rather than a
        // timestamp from the reply message.
        long offsetValue2 = this.timeInfo.getMessage().getTransmitTimeStamp().getTime() - this.localTimeAtSync;
        return (offsetValue1 + offsetValue2) / 2 ;
    }

    public long getSntpTime() {
        long clockOffset = getClockOffset();
        return this.localTimeAtSync + clockOffset;
    }

    /**
     * Returns the current NTP time in seconds
     *
     * @return Unix epoch time in seconds
     */
    public long now() {
        // elapsedRealtime is monotonic, so wall-clock changes after sync do not shift the result;
        // e.g. local 1000 ms, offset 500, 2000 ms elapsed gives 3500 ms, so now returns 3.
        long currentTimeMillis = this.getSntpTime() + (SystemClock.elapsedRealtime() - this.elapsedAtSync);
        return currentTimeMillis / 1000;
    }

    public long nowInMilliseconds() {
        return this.getSntpTime() + (SystemClock.elapsedRealtime() - this.elapsedAtSync);
    }

}
