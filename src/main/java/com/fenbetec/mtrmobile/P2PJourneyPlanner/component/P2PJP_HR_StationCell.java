/*
 * Abstract base for heavy-rail station rows. It holds the station and the lines drawn above and
 * below it for subclasses to read when restyling, and it declares the trip-status and walking-case
 * hooks that each subclass implements. IndexName gives a row's place in the route, and
 * AlightingStatus gives its trip state.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;

public abstract class P2PJP_HR_StationCell extends FrameLayout {
    protected HRStation hrStation;
    protected Line upLine;
    protected Line downLine;
    protected boolean upLineIsWalkingCase;
    protected boolean downLineIsWalkingCase;

    public enum IndexName {
        First, Middle, Last
    }

    public enum AlightingStatus {
        Passed, Arrived, Departed, WillArrived, Upcoming
    }

    public P2PJP_HR_StationCell(@NonNull Context context) {
        super(context);
    }

    public P2PJP_HR_StationCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setUpLineWalkingCasePadding(int paddingPx);
    public abstract void setDownLineWalkingCasePadding(int paddingPx);

    public abstract void setAlightingStatus(IndexName indexName, AlightingStatus alightingStatus, boolean isArrival);
    public HRStation getStation() {
        return hrStation;
    }

    /**
     * Only stores the station; subclasses that override it to draw names call this first so that
     * getStation and their status code see the new value.
     */
    public void setStation(HRStation station) {
        this.hrStation = station;
    }

    public abstract int getUpLineWalkingCaseHeight();
    public abstract int getDownLineWalkingCaseHeight();
}
