/*
 * Abstract FrameLayout base for a station cell that holds a station, an up line, a down line and
 * three active flags. Each status setter turns a string code into its active flag and then calls
 * the matching abstract update hook, so subclasses redraw from the flags. bindState, the
 * walking-case padding pair and the hooks are left to subclasses.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cp.mtrapi.object.HRStation;

public abstract class P2PJP_HR_StationCell extends FrameLayout {
	protected HRStation station;
	/**
	 * All three flags start true, so a cell reads as active until a status setter says otherwise.
	 */
	protected boolean stationActive = true;
	protected boolean upLineActive = true;
	protected boolean downLineActive = true;

	protected boolean isPassedStation;
	protected boolean isCurrentStation;

	protected com.cp.mtrapi.object.Line upLine;
	protected com.cp.mtrapi.object.Line downLine;

	public enum StationStatus
	{
		 Passed,
		 Arrived,
		 Departed,
		 WillArrived,
		 Upcoming;

		private StationStatus()
		{
		}
	};
	public enum StationPosition
	{
		First,
		Middle,
		Last;

		private StationPosition()
		{
		}
	};

	public abstract void updateStationView();
	public abstract void updateUpLineView();
	public abstract void updateDownLineView();

	public HRStation getStation() {
		return station;
	}

	public void setStation(HRStation station) {
		this.station = station;
	}

	public void setStationStatus(String newStatus) {
		// Codes map "0" to 2, "1" to 0, "2" to 1 and "3" to 3, and any other string leaves -1. So
		// only "1" and "2" clear the flag, while "0", "3" or an unknown code set it; a null string
		// throws NullPointerException at the switch.
		int status = -1;
		switch (newStatus) {
			case "0":
				status = 2;
				break;
			case "1":
				status = 0;
				break;
			case "2":
				status = 1;
				break;
			case "3":
				status = 3;

		}

		if (status == 0 || status == 1) {
			stationActive = false;
		} else {
			stationActive = true;
		}

		// The hook runs on every call, even when the flag did not change.
		updateStationView();
	}

	/**
	 * Same mapping as setStationStatus, applied to upLineActive and followed by updateUpLineView.
	 */
	public void setUpLineStatus(String newStatus) {
		int status = -1;
		switch (newStatus) {
			case "0":
				status = 2;
				break;
			case "1":
				status = 0;
				break;
			case "2":
				status = 1;
				break;
			case "3":
				status = 3;

		}

		if (status == 0 || status == 1) {
			upLineActive = false;
		} else {
			upLineActive = true;
		}

		updateUpLineView();
	}

	/**
	 * Same mapping, applied to downLineActive and followed by updateDownLineView.
	 */
	public void setDownLineStatus(String newStatus) {
		int status = -1;
		switch (newStatus) {
			case "0":
				status = 2;
				break;
			case "1":
				status = 0;
				break;
			case "2":
				status = 1;
				break;
			case "3":
				status = 3;

		}

		if (status == 0 || status == 1) {
			downLineActive = false;
		} else {
			downLineActive = true;
		}

		updateDownLineView();
	}

	public abstract void bindState(
			 StationPosition position,
			 StationStatus status,
			 boolean flag);

	public abstract void setUpLineWalkingCasePadding(int padding);
	public abstract void setDownLineWalkingCasePadding(int padding);
	public abstract int getUpLineWalkingCaseHeight();
	public abstract int getDownLineWalkingCaseHeight();

	public P2PJP_HR_StationCell(Context context) {
		super(context);
	}

	public P2PJP_HR_StationCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
