/*
 * Holds one row of a 44-column journey result: start and destination ids, route data, interchange
 * data and many fare values, all kept as the text the cursor returns. The Cursor constructor and
 * setDataFromCursor run the same reads. Columns 0 to 31 are read directly, while columns 32 to 43
 * are read inside a try block that logs any failure through AppLogger and carries on, so a cursor
 * from a schema without those columns still yields an object. Column positions come from the
 * private JPConstant interface, and getChg_time is the only getter that substitutes a value for
 * null.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

import utilV2.AppLogger;
import utilV2.LogUtil2;

/**
 * Fields are package-private, so other classes in com.cp.mtr.dao can read or change them without
 * the setters, bypassing getChg_time's null handling.
 */
public class JP
{
	/**
	 * Each field holds one column's raw text; fares and times stay Strings, so callers parse them
	 * before doing arithmetic.
	 */
	String start_id;
	String destinid;
	String route;
	String same_start_destin;
	String chgstationid2;
	String f_start;
	String f_destin;
	/**
	 * Null here is read back as "0" through getChg_time.
	 */
	String chg_time;
	String oct_adt;
	String oct_con;
	String oct_std;

	/**
	 * Like the unprefixed group above, each three-field group keeps the adt, con, std order of
	 * consecutive columns: fc_oct_adt 11, fc_oct_con 12, fc_oct_std 13.
	 */
	String fc_oct_adt;
	String fc_oct_con;
	String fc_oct_std;

	String sr_adt;
	String sr_con;
	String sr_std;

	String fc_sr_adt;
	String fc_sr_con;
	String fc_sr_std;

	/**
	 * This group has only adt and con values, at columns 20 to 23, with no std entry.
	 */
	String ael_oct_adt;
	String ael_oct_con;
	String ael_sr_adt;
	String ael_sr_con;
	String sz_chgstationid;

	/**
	 * The sz fields take columns 24 to 31 and, like everything above, are read outside the try
	 * block, so a failure reading them escapes to the caller.
	 */
	String fsz_start;
	String fsz_destin;
	String sz_chgBoardingMsg;
	String sz_chg_time;
	String sz_sin_fare;
	String sz_adt_fare;
	String sz_std_fare;

	/**
	 * The twelve fields from here to the end are the only ones filled inside the try block, at
	 * columns 32 to 43; they can stay null while every earlier field is set.
	 */
	String oct_con_child;
	String oct_con_elderly;
	String oct_con_pwd;

	String sr_con_child;
	String sr_con_elderly;
	String sr_con_pwd;

	String fc_oct_con_child;
	String fc_oct_con_elderly;
	String fc_oct_con_pwd;

	String fc_sr_con_child;
	String fc_sr_con_elderly;
	String fc_sr_con_pwd;

	/**
	 * Leaves every field null; getChg_time on such an object still returns "0".
	 */
	public JP()
	{
	}

	/**
	 * Reads the row the cursor currently points at, so the cursor must already be on a row. The
	 * first 32 reads happen before the try block, and an exception from any of them ends the
	 * constructor without an object.
	 */
	public JP(Cursor c)
	{
		this.setStart_id(c.getString(JPConstant.start_id));
		this.setDestinid(c.getString(JPConstant.destinid));

		// route and same_start_destin are stored as they come; nothing here checks them against
		// start_id or destinid.
		this.setRoute(c.getString(JPConstant.route));
		this.setSame_start_destin(c.getString(JPConstant.same_start_destin));

		this.setChgstationid2(c.getString(JPConstant.chgstationid2));
		this.setF_start(c.getString(JPConstant.f_start));

		this.setF_destin(c.getString(JPConstant.f_destin));
		this.setChg_time(c.getString(JPConstant.chg_time));

		this.setOct_adt(c.getString(JPConstant.oct_adt));
		this.setOct_con(c.getString(JPConstant.oct_con));

		this.setOct_std(c.getString(JPConstant.oct_std));
		this.setFc_oct_adt(c.getString(JPConstant.fc_oct_adt));

		this.setFc_oct_con(c.getString(JPConstant.fc_oct_con));
		this.setFc_oct_std(c.getString(JPConstant.fc_oct_std));

		this.setSr_adt(c.getString(JPConstant.sr_adt));
		this.setSr_con(c.getString(JPConstant.sr_con));

		this.setSr_std(c.getString(JPConstant.sr_std));
		this.setFc_sr_adt(c.getString(JPConstant.fc_sr_adt));

		this.setFc_sr_con(c.getString(JPConstant.fc_sr_con));
		this.setFc_sr_std(c.getString(JPConstant.fc_sr_std));

		this.setAel_oct_adt(c.getString(JPConstant.ael_oct_adt));
		this.setAel_oct_con(c.getString(JPConstant.ael_oct_con));

		this.setAel_sr_adt(c.getString(JPConstant.ael_sr_adt));
		this.setAel_sr_con(c.getString(JPConstant.ael_sr_con));

		// The sz reads cover columns 24 to 31; reordering these lines changes nothing, since each
		// read names its column explicitly.
		this.setSz_chgstationid(c.getString(JPConstant.sz_chgstationid));
		this.setFsz_start(c.getString(JPConstant.fsz_start));

		this.setFsz_destin(c.getString(JPConstant.fsz_destin));
		this.setSz_chgBoardingMsg(c.getString(JPConstant.sz_chgBoardingMsg));

		this.setSz_chg_time(c.getString(JPConstant.sz_chg_time));
		this.setSz_sin_fare(c.getString(JPConstant.sz_sin_fare));

		this.setSz_adt_fare(c.getString(JPConstant.sz_adt_fare));
		this.setSz_std_fare(c.getString(JPConstant.sz_std_fare));

		// Worked case: on a cursor with 32 columns, getString(32) fails at the first read, the
		// catch logs it, and all twelve fields from oct_con_child onward stay null while fields 0
		// to 31 keep their values.
		try
		{
			this.setOct_con_child(c.getString(JPConstant.oct_con_child));
			this.setOct_con_elderly(c.getString(JPConstant.oct_con_elderly));
			this.setOct_con_pwd(c.getString(JPConstant.oct_con_pwd));

			this.setSr_con_child(c.getString(JPConstant.sr_con_child));
			this.setSr_con_elderly(c.getString(JPConstant.sr_con_elderly));
			this.setSr_con_pwd(c.getString(JPConstant.sr_con_pwd));

			this.setFc_oct_con_child(c.getString(JPConstant.fc_oct_con_child));
			this.setFc_oct_con_elderly(c.getString(JPConstant.fc_oct_con_elderly));
			this.setFc_oct_con_pwd(c.getString(JPConstant.fc_oct_con_pwd));

			this.setFc_sr_con_child(c.getString(JPConstant.fc_sr_con_child));
			this.setFc_sr_con_elderly(c.getString(JPConstant.fc_sr_con_elderly));
			this.setFc_sr_con_pwd(c.getString(JPConstant.fc_sr_con_pwd));
		}
		catch(Exception e)
		{
			// The exception is logged and swallowed, so construction completes; callers can tell
			// the columns were missing only by these fields being null, which a stored null also
			// gives.
			AppLogger.logException("JP", "old version db", e);
		}

	}

	public String getAel_oct_adt()
	{
		return ael_oct_adt;
	}

	public String getAel_oct_con()
	{
		return ael_oct_con;
	}

	public String getAel_sr_adt()
	{
		return ael_sr_adt;
	}

	public String getAel_sr_con()
	{
		return ael_sr_con;
	}

	/**
	 * Returns "0" in place of null, whether the field was never set or the column was null; any
	 * other text, including an empty string, is returned unchanged.
	 */
	public String getChg_time()
	{
		return chg_time==null? "0" : chg_time;
	}

	public String getChgstationid2()
	{
		return chgstationid2;
	}

	public String getDestinid()
	{
		return destinid;
	}

	public String getF_destin()
	{
		return f_destin;
	}

	public String getF_start()
	{
		return f_start;
	}

	public String getFc_oct_adt()
	{
		return fc_oct_adt;
	}

	public String getFc_oct_con()
	{
		return fc_oct_con;
	}

	public String getFc_oct_con_child()
	{
		return fc_oct_con_child;
	}

	public String getFc_oct_con_elderly()
	{
		return fc_oct_con_elderly;
	}

	public String getFc_oct_con_pwd()
	{
		return fc_oct_con_pwd;
	}

	public String getFc_oct_std()
	{
		return fc_oct_std;
	}

	public String getFc_sr_adt()
	{
		return fc_sr_adt;
	}

	public String getFc_sr_con()
	{
		return fc_sr_con;
	}

	public String getFc_sr_con_child()
	{
		return fc_sr_con_child;
	}

	public String getFc_sr_con_elderly()
	{
		return fc_sr_con_elderly;
	}

	public String getFc_sr_con_pwd()
	{
		return fc_sr_con_pwd;
	}

	public String getFc_sr_std()
	{
		return fc_sr_std;
	}

	public String getFsz_destin()
	{
		return fsz_destin;
	}

	public String getFsz_start()
	{
		return fsz_start;
	}

	public String getOct_adt()
	{
		return oct_adt;
	}

	public String getOct_con()
	{
		return oct_con;
	}

	public String getOct_con_child()
	{
		return oct_con_child;
	}

	public String getOct_con_elderly()
	{
		return oct_con_elderly;
	}

	public String getOct_con_pwd()
	{
		return oct_con_pwd;
	}

	public String getOct_std()
	{
		return oct_std;
	}

	public String getRoute()
	{
		return route;
	}

	public String getSame_start_destin()
	{
		return same_start_destin;
	}

	public String getSr_adt()
	{
		return sr_adt;
	}

	public String getSr_con()
	{
		return sr_con;
	}

	public String getSr_con_child()
	{
		return sr_con_child;
	}

	public String getSr_con_elderly()
	{
		return sr_con_elderly;
	}

	public String getSr_con_pwd()
	{
		return sr_con_pwd;
	}

	public String getSr_std()
	{
		return sr_std;
	}

	public String getStart_id()
	{
		return start_id;
	}

	public String getSz_adt_fare()
	{
		return sz_adt_fare;
	}

	public String getSz_chgBoardingMsg()
	{
		return sz_chgBoardingMsg;
	}

	public String getSz_chg_time()
	{
		return sz_chg_time;
	}

	public String getSz_chgstationid()
	{
		return sz_chgstationid;
	}

	public String getSz_sin_fare()
	{
		return sz_sin_fare;
	}

	public String getSz_std_fare()
	{
		return sz_std_fare;
	}

	public void setAel_oct_adt(String ael_oct_adt)
	{
		this.ael_oct_adt = ael_oct_adt;
	}

	public void setAel_oct_con(String ael_oct_con)
	{
		this.ael_oct_con = ael_oct_con;
	}

	public void setAel_sr_adt(String ael_sr_adt)
	{
		this.ael_sr_adt = ael_sr_adt;
	}

	public void setAel_sr_con(String ael_sr_con)
	{
		this.ael_sr_con = ael_sr_con;
	}

	/**
	 * Stores null as given; the "0" substitution happens only on read, in getChg_time.
	 */
	public void setChg_time(String chg_time)
	{
		this.chg_time = chg_time;
	}

	public void setChgstationid2(String chgstationid2)
	{
		this.chgstationid2 = chgstationid2;
	}

	/**
	 * Runs the same reads as the Cursor constructor into an existing object, so one JP can be
	 * reused for each row as the cursor advances. Fields 0 to 31 are overwritten on every call,
	 * null included.
	 */
	public void setDataFromCursor(Cursor c)
	{
		// These 32 reads sit outside the try block, so a failure here propagates, leaving the
		// reads before it applied and the rest holding the previous row's values.
		this.setStart_id(c.getString(JPConstant.start_id));
		this.setDestinid(c.getString(JPConstant.destinid));

		this.setRoute(c.getString(JPConstant.route));
		this.setSame_start_destin(c.getString(JPConstant.same_start_destin));

		this.setChgstationid2(c.getString(JPConstant.chgstationid2));
		this.setF_start(c.getString(JPConstant.f_start));

		this.setF_destin(c.getString(JPConstant.f_destin));
		this.setChg_time(c.getString(JPConstant.chg_time));

		this.setOct_adt(c.getString(JPConstant.oct_adt));
		this.setOct_con(c.getString(JPConstant.oct_con));

		this.setOct_std(c.getString(JPConstant.oct_std));
		this.setFc_oct_adt(c.getString(JPConstant.fc_oct_adt));

		this.setFc_oct_con(c.getString(JPConstant.fc_oct_con));
		this.setFc_oct_std(c.getString(JPConstant.fc_oct_std));

		this.setSr_adt(c.getString(JPConstant.sr_adt));
		this.setSr_con(c.getString(JPConstant.sr_con));

		this.setSr_std(c.getString(JPConstant.sr_std));
		this.setFc_sr_adt(c.getString(JPConstant.fc_sr_adt));

		this.setFc_sr_con(c.getString(JPConstant.fc_sr_con));
		this.setFc_sr_std(c.getString(JPConstant.fc_sr_std));

		this.setAel_oct_adt(c.getString(JPConstant.ael_oct_adt));
		this.setAel_oct_con(c.getString(JPConstant.ael_oct_con));

		this.setAel_sr_adt(c.getString(JPConstant.ael_sr_adt));
		this.setAel_sr_con(c.getString(JPConstant.ael_sr_con));

		this.setSz_chgstationid(c.getString(JPConstant.sz_chgstationid));
		this.setFsz_start(c.getString(JPConstant.fsz_start));

		this.setFsz_destin(c.getString(JPConstant.fsz_destin));
		this.setSz_chgBoardingMsg(c.getString(JPConstant.sz_chgBoardingMsg));

		this.setSz_chg_time(c.getString(JPConstant.sz_chg_time));
		this.setSz_sin_fare(c.getString(JPConstant.sz_sin_fare));

		this.setSz_adt_fare(c.getString(JPConstant.sz_adt_fare));
		this.setSz_std_fare(c.getString(JPConstant.sz_std_fare));

		// If a read here fails, earlier reads in this block have already been applied and later
		// ones are skipped. For example, a failure at column 35 leaves columns 32 to 34 updated
		// and 35 to 43 holding whatever the object had before, which is not reset to null.
		try
		{
			this.setOct_con_child(c.getString(JPConstant.oct_con_child));
			this.setOct_con_elderly(c.getString(JPConstant.oct_con_elderly));
			this.setOct_con_pwd(c.getString(JPConstant.oct_con_pwd));

			this.setSr_con_child(c.getString(JPConstant.sr_con_child));
			this.setSr_con_elderly(c.getString(JPConstant.sr_con_elderly));
			this.setSr_con_pwd(c.getString(JPConstant.sr_con_pwd));

			this.setFc_oct_con_child(c.getString(JPConstant.fc_oct_con_child));
			this.setFc_oct_con_elderly(c.getString(JPConstant.fc_oct_con_elderly));
			this.setFc_oct_con_pwd(c.getString(JPConstant.fc_oct_con_pwd));

			this.setFc_sr_con_child(c.getString(JPConstant.fc_sr_con_child));
			this.setFc_sr_con_elderly(c.getString(JPConstant.fc_sr_con_elderly));
			this.setFc_sr_con_pwd(c.getString(JPConstant.fc_sr_con_pwd));
		}
		catch(Exception e)
		{
			// Same log tag and message as the constructor, so log lines do not show which of the
			// two paths failed.
			AppLogger.logException("JP", "old version db", e);
		}
	}

	public void setDestinid(String destinid)
	{
		this.destinid = destinid;
	}

	public void setF_destin(String f_destin)
	{
		this.f_destin = f_destin;
	}

	public void setF_start(String f_start)
	{
		this.f_start = f_start;
	}

	public void setFc_oct_adt(String fc_oct_adt)
	{
		this.fc_oct_adt = fc_oct_adt;
	}

	public void setFc_oct_con(String fc_oct_con)
	{
		this.fc_oct_con = fc_oct_con;
	}

	public void setFc_oct_con_child(String fc_oct_con_child)
	{
		this.fc_oct_con_child = fc_oct_con_child;
	}

	public void setFc_oct_con_elderly(String fc_oct_con_elderly)
	{
		this.fc_oct_con_elderly = fc_oct_con_elderly;
	}

	public void setFc_oct_con_pwd(String fc_oct_con_pwd)
	{
		this.fc_oct_con_pwd = fc_oct_con_pwd;
	}

	public void setFc_oct_std(String fc_oct_std)
	{
		this.fc_oct_std = fc_oct_std;
	}

	public void setFc_sr_adt(String fc_sr_adt)
	{
		this.fc_sr_adt = fc_sr_adt;
	}

	public void setFc_sr_con(String fc_sr_con)
	{
		this.fc_sr_con = fc_sr_con;
	}

	public void setFc_sr_con_child(String fc_sr_con_child)
	{
		this.fc_sr_con_child = fc_sr_con_child;
	}

	public void setFc_sr_con_elderly(String fc_sr_con_elderly)
	{
		this.fc_sr_con_elderly = fc_sr_con_elderly;
	}

	public void setFc_sr_con_pwd(String fc_sr_con_pwd)
	{
		this.fc_sr_con_pwd = fc_sr_con_pwd;
	}

	public void setFc_sr_std(String fc_sr_std)
	{
		this.fc_sr_std = fc_sr_std;
	}

	public void setFsz_destin(String fsz_destin)
	{
		this.fsz_destin = fsz_destin;
	}

	public void setFsz_start(String fsz_start)
	{
		this.fsz_start = fsz_start;
	}

	public void setOct_adt(String oct_adt)
	{
		this.oct_adt = oct_adt;
	}

	public void setOct_con(String oct_con)
	{
		this.oct_con = oct_con;
	}

	public void setOct_con_child(String oct_con_child)
	{
		this.oct_con_child = oct_con_child;
	}

	public void setOct_con_elderly(String oct_con_elderly)
	{
		this.oct_con_elderly = oct_con_elderly;
	}

	public void setOct_con_pwd(String oct_con_pwd)
	{
		this.oct_con_pwd = oct_con_pwd;
	}

	public void setOct_std(String oct_std)
	{
		this.oct_std = oct_std;
	}

	public void setRoute(String route)
	{
		this.route = route;
	}

	public void setSame_start_destin(String same_start_destin)
	{
		this.same_start_destin = same_start_destin;
	}

	public void setSr_adt(String sr_adt)
	{
		this.sr_adt = sr_adt;
	}

	public void setSr_con(String sr_con)
	{
		this.sr_con = sr_con;
	}

	public void setSr_con_child(String sr_con_child)
	{
		this.sr_con_child = sr_con_child;
	}

	public void setSr_con_elderly(String sr_con_elderly)
	{
		this.sr_con_elderly = sr_con_elderly;
	}

	public void setSr_con_pwd(String sr_con_pwd)
	{
		this.sr_con_pwd = sr_con_pwd;
	}

	public void setSr_std(String sr_std)
	{
		this.sr_std = sr_std;
	}

	public void setStart_id(String start_id)
	{
		this.start_id = start_id;
	}

	public void setSz_adt_fare(String sz_adt_fare)
	{
		this.sz_adt_fare = sz_adt_fare;
	}

	public void setSz_chgBoardingMsg(String sz_chgBoardingMsg)
	{
		this.sz_chgBoardingMsg = sz_chgBoardingMsg;
	}

	public void setSz_chg_time(String sz_chg_time)
	{
		this.sz_chg_time = sz_chg_time;
	}

	public void setSz_chgstationid(String sz_chgstationid)
	{
		this.sz_chgstationid = sz_chgstationid;
	}

	public void setSz_sin_fare(String sz_sin_fare)
	{
		this.sz_sin_fare = sz_sin_fare;
	}

	public void setSz_std_fare(String sz_std_fare)
	{
		this.sz_std_fare = sz_std_fare;
	}

	/**
	 * Maps each field to its column position in the query result; every read in both cursor paths
	 * goes through these names, so they must track the query's column order.
	 */
	private interface JPConstant
	{
		int start_id = 0;
		int destinid = 1;
		int route = 2;
		int same_start_destin = 3;

		int chgstationid2 = 4;
		int f_start = 5;
		int f_destin = 6;
		int chg_time = 7;

		int oct_adt = 8;
		int oct_con = 9;
		int oct_std = 10;

		int fc_oct_adt = 11;
		int fc_oct_con = 12;
		int fc_oct_std = 13;

		int sr_adt = 14;
		int sr_con = 15;
		int sr_std = 16;

		int fc_sr_adt = 17;
		int fc_sr_con = 18;
		int fc_sr_std = 19;

		int ael_oct_adt = 20;
		int ael_oct_con = 21;

		int ael_sr_adt = 22;
		int ael_sr_con = 23;

		int sz_chgstationid = 24;
		int fsz_start = 25;

		int fsz_destin = 26;
		int sz_chgBoardingMsg = 27;
		int sz_chg_time = 28;
		int sz_sin_fare = 29;

		int sz_adt_fare = 30;
		int sz_std_fare = 31;

		/**
		 * Positions 32 to 43 are the ones read inside the try blocks.
		 */
		int oct_con_child = 32;
		int oct_con_elderly = 33;
		int oct_con_pwd = 34;

		int sr_con_child = 35;
		int sr_con_elderly = 36;
		int sr_con_pwd = 37;

		int fc_oct_con_child = 38;
		int fc_oct_con_elderly = 39;
		int fc_oct_con_pwd = 40;

		int fc_sr_con_child = 41;
		int fc_sr_con_elderly = 42;
		int fc_sr_con_pwd = 43;
		/**
		 * From here the same positions 0 to 43 repeat under a second set of names, so each index
		 * has two names, and a position change must be made under both to keep them equal.
		 */
		int StartID = 0;
		int DestinationID = 1;
		int Route = 2;
		int SameStartDestin = 3;
		int ChgStationID2 = 4;
		int FStart = 5;
		int FDestin = 6;
		int ChgTime = 7;
		int OCTAdt = 8;
		int OCTCon = 9;
		int OCTStd = 10;
		int FcOCTAdt = 11;
		int FcOCTCon = 12;
		int FcOCTStd = 13;
		int SRAdt = 14;
		int SRCon = 15;
		int SRStd = 16;
		int FcSRAdt = 17;
		int FcSRCon = 18;
		int FcSRStd = 19;
		int AELOCTAdt = 20;
		int AELOCTCon = 21;
		int AELSRAdt = 22;
		int AELSRCon = 23;
		int SzChgStationID = 24;
		int FSzStart = 25;
		int FSzDestin = 26;
		int SzChgBoardingMsg = 27;
		int SzChgTime = 28;
		int SzSingleFare = 29;
		int SzADTFare = 30;
		int SzSTDFare = 31;
		int OCT_con_child = 32;
		int OCT_con_elderly = 33;
		int OCT_con_pwd = 34;
		int SR_con_child = 35;
		int SR_con_elderly = 36;
		int SR_con_pwd = 37;
		int FC_OCT_con_child = 38;
		int FC_OCT_con_elderly = 39;
		int FC_OCT_con_pwd = 40;
		int FC_SR_con_child = 41;
		int FC_SR_con_elderly = 42;
		int FC_SR_con_pwd = 43;

	}
}
