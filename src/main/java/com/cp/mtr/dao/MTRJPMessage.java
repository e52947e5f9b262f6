/*
 * Holds one message row: an id and its English and Chinese text, read by position from a Cursor's
 * current row either at construction or through setDataFromCursor, which refills an existing
 * instance.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class MTRJPMessage
{

	String Message_Id;
	String Message_Text_En;
	String Message_Text_Cn;

	public MTRJPMessage()
	{
	}

	public MTRJPMessage(Cursor c)
	{
		this.setMessage_Id(c.getString(MTRJPMessageConstant.MessageId));
		this.setMessage_Text_En(c.getString(MTRJPMessageConstant.Message_en));
		this.setMessage_Text_Cn(c.getString(MTRJPMessageConstant.Message_cn));
	}

	public String getMessage_Id()
	{
		return Message_Id;
	}

	public String getMessage_Text_Cn()
	{
		return Message_Text_Cn;
	}

	public String getMessage_Text_En()
	{
		return Message_Text_En;
	}

	public void setDataFromCursor(Cursor c)
	{
		this.setMessage_Id(c.getString(MTRJPMessageConstant.MessageId));
		this.setMessage_Text_En(c.getString(MTRJPMessageConstant.Message_en));
		this.setMessage_Text_Cn(c.getString(MTRJPMessageConstant.Message_cn));
	}

	public void setMessage_Id(String message_Id)
	{
		Message_Id = message_Id;
	}

	public void setMessage_Text_Cn(String message_Text_Cn)
	{
		Message_Text_Cn = message_Text_Cn;
	}

	public void setMessage_Text_En(String message_Text_En)
	{
		Message_Text_En = message_Text_En;
	}

	/**
	 * Positions 0 to 2 must match the query's column order; swapping 1 and 2 would put the Chinese
	 * text in the English field.
	 */
	private interface MTRJPMessageConstant
	{
		int MessageId = 0;
		int Message_en = 1;
		int Message_cn = 2;
	}
}
