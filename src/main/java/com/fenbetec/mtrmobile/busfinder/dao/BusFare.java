/*
 * Holds one route's fare set as strings: cash and Octopus-prefixed amounts for each passenger
 * group. It moves that set between a database Cursor, a Parcel and the log. The cursor reader,
 * writeToParcel and the Parcel constructor all use one fixed order of fourteen values: fare id,
 * route id, then cash and Octopus pairs for adult, child-senior, disabilities, student, child and
 * senior. The last four values are read inside a try block, so a ten-value source still loads.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import utilV2.AppLogger;

public class BusFare implements Parcelable
{
	private String mFareId = null;
	private String mRouteId = null;
	private String mCashAdult = null;
	private String mOctopusAdult = null;
	private String mCashChildSenior = null;
	private String mOctopusChildSenior = null;
	private String mCashDisabilities = null;
	private String mOctopusDisabilities = null;
	private String mCashStudent = null;
	private String mOctopusStudent = null;
	
	/**
	 * These four default to "" rather than null, so their getters return an empty string when the
	 * source had no such column or entry.
	 */
	private String mCashChild = "";
	private String mOctopusChild = "";
	private String mCashSenior = "";
	private String mOctopusSenior = "";

	public BusFare()
	{
		super();
	}

	public BusFare(Cursor cursor)
	{
		super();
		setDataFromCursor(cursor);
	}

	/**
	 * Writes all fourteen values on one line through the error-level logger.
	 */
	public void display()
	{
		
		AppLogger.logErrorMessage("BusFare","FareId = "+this.getFareId()+" RouteId = "+this.getRouteId()+" CashAdult = "+this.getCashAdult()+" OctopusAdult = "+this.getOctopusAdult()+
				" CashChildSenior = "+this.getCashChildSenior()+" OctopusChildSenior = "+this.getOctopusChildSenior()+" CashDisabilities = "+this.getCashDisabilities()+" OctopusDisabilities = "+this.getOctopusDisabilities()+
				" CashStudent = "+this.getCashStudent()+" OctopusStudent = "+this.getOctopusStudent()+" CashChild = "+this.getCashChild()+" OctopusChild = "+this.getOctopusChild()+
				" CashSenior = "+this.getCashSenior()+" OctopusSenior = "+this.getOctopusSenior()
				);
	}
	/**
	 * No file descriptors are written, so the Parcelable content mask is 0.
	 */
	public int describeContents()
	{
		return 0;
	}

	public String getCashAdult()
	{
		return mCashAdult;
	}

	public String getCashChild()
	{
		return mCashChild;
	}

	public String getCashChildSenior()
	{
		return mCashChildSenior;
	}

	public String getCashDisabilities()
	{
		return mCashDisabilities;
	}

	public String getCashSenior()
	{
		return mCashSenior;
	}

	public String getCashStudent()
	{
		return mCashStudent;
	}

	public String getFareId()
	{
		return mFareId;
	}

	public String getOctopusAdult()
	{
		return mOctopusAdult;
	}

	public String getOctopusChild()
	{
		return mOctopusChild;
	}

	public String getOctopusChildSenior()
	{
		return mOctopusChildSenior;
	}

	public String getOctopusDisabilities()
	{
		return mOctopusDisabilities;
	}

	public String getOctopusSenior()
	{
		return mOctopusSenior;
	}

	public String getOctopusStudent()
	{
		return mOctopusStudent;
	}

	public String getRouteId()
	{
		return mRouteId;
	}

	public void setCashAdult(String cashAdult)
	{
		this.mCashAdult = cashAdult;
	}

	public void setCashChild(String cashChild)
	{
		this.mCashChild = cashChild;
	}

	public void setCashChildSenior(String cashChildSenior)
	{
		this.mCashChildSenior = cashChildSenior;
	}

	public void setCashDisabilities(String cashDisabilities)
	{
		this.mCashDisabilities = cashDisabilities;
	}

	public void setCashSenior(String cashSenior)
	{
		this.mCashSenior = cashSenior;
	}

	public void setCashStudent(String cashStudent)
	{
		this.mCashStudent = cashStudent;
	}

	/**
	 * Method to populate Bus fare info from database
	 * 
	 * @param cursor
	 *            the cursor to the database, which position needs to be
	 *            set at the current line before call this method
	 */
	public void setDataFromCursor(Cursor cursor)
	{
		// Indices 0 to 9 must match the column order of the query that produced the cursor; a
		// reordered select would put values into the wrong fields without any error.
		setFareId(cursor.getString(0));
		setRouteId(cursor.getString(1));
		setCashAdult(cursor.getString(2));
		setOctopusAdult(cursor.getString(3));
		setCashChildSenior(cursor.getString(4));
		setOctopusChildSenior(cursor.getString(5));
		setCashDisabilities(cursor.getString(6));
		setOctopusDisabilities(cursor.getString(7));
		setCashStudent(cursor.getString(8));
		setOctopusStudent(cursor.getString(9));
		
		// A failure reading any of indices 10 to 13 is logged and stops the remaining reads, so
		// any field not yet set keeps its empty-string default.
		try{
			setCashChild(cursor.getString(10));
			setOctopusChild(cursor.getString(11));
			setCashSenior(cursor.getString(12));
			setOctopusSenior(cursor.getString(13));
		}catch(Exception e){
			AppLogger.logException("BusFare","Error", e);
		}
	}

	public void setFareId(String fareId)
	{
		this.mFareId = fareId;
	}

	public void setOctopusAdult(String octopusAdult)
	{
		this.mOctopusAdult = octopusAdult;
	}

	public void setOctopusChild(String octopusChild)
	{
		this.mOctopusChild = octopusChild;
	}

	public void setOctopusChildSenior(String octopusChildSenior)
	{
		this.mOctopusChildSenior = octopusChildSenior;
	}

	public void setOctopusDisabilities(String octopusDisabilities)
	{
		this.mOctopusDisabilities = octopusDisabilities;
	}

	public void setOctopusSenior(String octopusSenior)
	{
		this.mOctopusSenior = octopusSenior;
	}

	public void setOctopusStudent(String octopusStudent)
	{
		this.mOctopusStudent = octopusStudent;
	}

	public void setRouteId(String routeId)
	{
		this.mRouteId = routeId;
	}

	public BusFare(Parcel in)
	{
		// the array length follows what was written, so older 10-field data is still accepted
		String[] busfareInfo = in.createStringArray();
		// Indices 0 to 9 are read outside the try block, so the array needs at least ten entries.
		mFareId = busfareInfo[0];
		mRouteId = busfareInfo[1];
		mCashAdult = busfareInfo[2];
		mOctopusAdult = busfareInfo[3];
		mCashChildSenior = busfareInfo[4];
		mOctopusChildSenior = busfareInfo[5];
		mCashDisabilities = busfareInfo[6];
		mOctopusDisabilities = busfareInfo[7];
		mCashStudent = busfareInfo[8];
		mOctopusStudent = busfareInfo[9];
		
		// For a ten-entry array, index 10 throws ArrayIndexOutOfBoundsException, which is caught
		// and logged, leaving all four fields at "".
		try{
			mCashChild = busfareInfo[10];
			mOctopusChild = busfareInfo[11];
			mCashSenior = busfareInfo[12];
			mOctopusSenior = busfareInfo[13];
		}catch(Exception e){
			AppLogger.logException("BusFare","Error", e);
		}
		
	}

	/**
	 * Android uses this creator to rebuild BusFare objects from a Parcel through the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		public BusFare createFromParcel(Parcel in)
		{
			return new BusFare(in);
		}

		public BusFare[] newArray(int size)
		{
			return new BusFare[size];
		}
	};

	public void writeToParcel(Parcel dest, int flags)
	{
		// The order here must match the reads in the Parcel constructor, since entries are matched
		// only by position.
		dest.writeStringArray(new String[] { mFareId, mRouteId,
				mCashAdult,mOctopusAdult,mCashChildSenior,mOctopusChildSenior,mCashDisabilities,mOctopusDisabilities,mCashStudent,mOctopusStudent,mCashChild,mOctopusChild,mCashSenior,mOctopusSenior });
	}
}
