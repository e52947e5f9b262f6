/*
 * Carries one row of service-hours data as strings, filled either from positional cursor columns
 * or field by field through setters, with no parsing or validation of the values.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class ServiceHours {
	
	/**
	 * The fields are public, and any of them may be null. Interchange_Connecting_Train is never
	 * filled from a cursor, only by its setter.
	 */
	public String Line_Position,Line_Display,Boarding_Station_ID,Destination_Station_ID,First_Train,Last_Train,Interchange_Connecting_Train,Message;

	/**
	 * Leaves every field null, for callers that fill it later through setters or
	 * setDataFromCursor.
	 */
	public ServiceHours() {
	}
	
	/**
	 * Reads the cursor's current row by column index 0 to 6, so the query must list its columns in
	 * exactly this order. The cursor must already sit on a row, and this constructor does not move
	 * it.
	 */
	public ServiceHours(Cursor cursor) {
		setLine_Position(cursor.getString(0));
		setLine_Display(cursor.getString(1));
		setBoarding_Station_ID(cursor.getString(2));
		setDestination_Station_ID(cursor.getString(3));
		setFirst_Train(cursor.getString(4));
		setLast_Train(cursor.getString(5));
		setMessage(cursor.getString(6));
	}
	
	/**
	 * Repeats the constructor's column mapping to refill an existing object, so a change in column
	 * order means editing both places.
	 */
	public void setDataFromCursor (Cursor cursor) {
		setLine_Position(cursor.getString(0));
		setLine_Display(cursor.getString(1));
		setBoarding_Station_ID(cursor.getString(2));
		setDestination_Station_ID(cursor.getString(3));
		setFirst_Train(cursor.getString(4));
		setLast_Train(cursor.getString(5));
		setMessage(cursor.getString(6));
	}

	public String getLine_Position() {
		return Line_Position;
	}

	public void setLine_Position(String line_Position) {
		Line_Position = line_Position;
	}

	public String getLine_Display() {
		return Line_Display;
	}

	public void setLine_Display(String line_Display) {
		Line_Display = line_Display;
	}

	public String getBoarding_Station_ID() {
		return Boarding_Station_ID;
	}

	public void setBoarding_Station_ID(String boarding_Station_ID) {
		Boarding_Station_ID = boarding_Station_ID;
	}

	public String getDestination_Station_ID() {
		return Destination_Station_ID;
	}

	public void setDestination_Station_ID(String destination_Station_ID) {
		Destination_Station_ID = destination_Station_ID;
	}

	public String getFirst_Train() {
		return First_Train;
	}

	public void setFirst_Train(String first_Train) {
		First_Train = first_Train;
	}

	public String getLast_Train() {
		return Last_Train;
	}

	public void setLast_Train(String last_Train) {
		Last_Train = last_Train;
	}

	public String getInterchange_Connecting_Train() {
		return Interchange_Connecting_Train;
	}

	public void setInterchange_Connecting_Train(String interchange_Connecting_Train) {
		Interchange_Connecting_Train = interchange_Connecting_Train;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

}
