package com.cp.mtr.dao;

import android.database.Cursor;

import utilV2.LogUtil2;

/**
 * Holds one row of journey data, read from a cursor by column position. Every value is stored as
 * the column text, including fares and times.
 */
public class JP {

	String start_id;
	String destinid;
	String route;
	String same_start_destin;
	String chgstationid2;
	String f_start;
	String f_destin;
	String chg_time;
	String oct_adt;
	String oct_con;
	String oct_std;
	String fc_oct_adt;
	String fc_oct_con;
	String fc_oct_std;
	String sr_adt;
	String sr_con;
	String sr_std;
	String fc_sr_adt;
	String fc_sr_con;
	String fc_sr_std;
	String ael_oct_adt;
	String ael_oct_con;
	String ael_sr_adt;
	String ael_sr_con;
	String sz_chgstationid;
	String fsz_start;
	String fsz_destin;
	String sz_chgBoardingMsg;
	String sz_chg_time;
	String sz_sin_fare;
	String sz_adt_fare;
	String sz_std_fare;
	/**
	 * These fields come from columns 32 to 43. On a fresh object they stay null unless the cursor
	 * has those columns.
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
	
	public JP() {

	}

	/**
	 * Column positions 0 to 43. Positions 0 to 31 must exist in every table read. Positions 32 to
	 * 43 are read inside a try, so a table without them still loads.
	 */
	private interface JPConstant {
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

	/**
	 * Columns 0 to 31 are always overwritten, and a cursor lacking any of them makes this throw.
	 * If the later columns cannot be read, their fields keep the values this object held before. A
	 * reused instance can therefore carry concession fares from an earlier row.
	 */
	public void setDataFromCursor(Cursor cursor) {
		this.setStart_id(cursor.getString(JPConstant.StartID));
		this.setDestinid(cursor.getString(JPConstant.DestinationID));
		this.setRoute(cursor.getString(JPConstant.Route));
		this.setSame_start_destin(cursor.getString(JPConstant.SameStartDestin));
		this.setChgstationid2(cursor.getString(JPConstant.ChgStationID2));
		this.setF_start(cursor.getString(JPConstant.FStart));
		this.setF_destin(cursor.getString(JPConstant.FDestin));
		this.setChg_time(cursor.getString(JPConstant.ChgTime));
		this.setOct_adt(cursor.getString(JPConstant.OCTAdt));
		this.setOct_con(cursor.getString(JPConstant.OCTCon));
		this.setOct_std(cursor.getString(JPConstant.OCTStd));
		this.setFc_oct_adt(cursor.getString(JPConstant.FcOCTAdt));
		this.setFc_oct_con(cursor.getString(JPConstant.FcOCTCon));
		this.setFc_oct_std(cursor.getString(JPConstant.FcOCTStd));
		this.setSr_adt(cursor.getString(JPConstant.SRAdt));
		this.setSr_con(cursor.getString(JPConstant.SRCon));
		this.setSr_std(cursor.getString(JPConstant.SRStd));
		this.setFc_sr_adt(cursor.getString(JPConstant.FcSRAdt));
		this.setFc_sr_con(cursor.getString(JPConstant.FcSRCon));
		this.setFc_sr_std(cursor.getString(JPConstant.FcSRStd));
		this.setAel_oct_adt(cursor.getString(JPConstant.AELOCTAdt));
		this.setAel_oct_con(cursor.getString(JPConstant.AELOCTCon));
		this.setAel_sr_adt(cursor.getString(JPConstant.AELSRAdt));
		this.setAel_sr_con(cursor.getString(JPConstant.AELSRCon));
		this.setSz_chgstationid(cursor.getString(JPConstant.SzChgStationID));
		this.setFsz_start(cursor.getString(JPConstant.FSzStart));
		this.setFsz_destin(cursor.getString(JPConstant.FSzDestin));
		this.setSz_chgBoardingMsg(cursor.getString(JPConstant.SzChgBoardingMsg));
		this.setSz_chg_time(cursor.getString(JPConstant.SzChgTime));
		this.setSz_sin_fare(cursor.getString(JPConstant.SzSingleFare));
		this.setSz_adt_fare(cursor.getString(JPConstant.SzADTFare));
		this.setSz_std_fare(cursor.getString(JPConstant.SzSTDFare));
		
		//try new added columns - cater for old db
		try {
			// Reads go in column order, and the first one that fails skips all that follow. With a
			// table ending at column 31, none of these twelve is set. With a table ending partway,
			// only the columns before the end are set.
			this.setOct_con_child(cursor.getString(JPConstant.OCT_con_child));
			this.setOct_con_elderly(cursor.getString(JPConstant.OCT_con_elderly));
			this.setOct_con_pwd(cursor.getString(JPConstant.OCT_con_pwd)); 
			this.setSr_con_child(cursor.getString(JPConstant.SR_con_child));
			this.setSr_con_elderly(cursor.getString(JPConstant.SR_con_elderly));
			this.setSr_con_pwd(cursor.getString(JPConstant.SR_con_pwd));
			this.setFc_oct_con_child(cursor.getString(JPConstant.FC_OCT_con_child)); 
			this.setFc_oct_con_elderly(cursor.getString(JPConstant.FC_OCT_con_elderly));
			this.setFc_oct_con_pwd(cursor.getString(JPConstant.FC_OCT_con_pwd));
			this.setFc_sr_con_child(cursor.getString(JPConstant.FC_SR_con_child));
			this.setFc_sr_con_elderly(cursor.getString(JPConstant.FC_SR_con_elderly));
			this.setFc_sr_con_pwd(cursor.getString(JPConstant.FC_SR_con_pwd));
			
		} catch (Exception e) {
			// Any exception from the block lands here, not only a missing column. It is logged
			// under the same message and not rethrown, so the object is returned partly filled.
			LogUtil2.logException("JP","old version db" ,e ); 
		}
		

	}

	/**
	 * Does the same reads as setDataFromCursor. On a new object, any field whose column is missing
	 * stays null rather than keeping an old value.
	 */
	public JP(Cursor cursor) {
		// Columns 0 to 31 are read outside the try, so a cursor with fewer columns makes
		// construction fail.
		this.setStart_id(cursor.getString(JPConstant.StartID));
		this.setDestinid(cursor.getString(JPConstant.DestinationID));
		this.setRoute(cursor.getString(JPConstant.Route));
		this.setSame_start_destin(cursor.getString(JPConstant.SameStartDestin));
		this.setChgstationid2(cursor.getString(JPConstant.ChgStationID2));
		this.setF_start(cursor.getString(JPConstant.FStart));
		this.setF_destin(cursor.getString(JPConstant.FDestin));
		this.setChg_time(cursor.getString(JPConstant.ChgTime));
		this.setOct_adt(cursor.getString(JPConstant.OCTAdt));
		this.setOct_con(cursor.getString(JPConstant.OCTCon));
		this.setOct_std(cursor.getString(JPConstant.OCTStd));
		this.setFc_oct_adt(cursor.getString(JPConstant.FcOCTAdt));
		this.setFc_oct_con(cursor.getString(JPConstant.FcOCTCon));
		this.setFc_oct_std(cursor.getString(JPConstant.FcOCTStd));
		this.setSr_adt(cursor.getString(JPConstant.SRAdt));
		this.setSr_con(cursor.getString(JPConstant.SRCon));
		this.setSr_std(cursor.getString(JPConstant.SRStd));
		this.setFc_sr_adt(cursor.getString(JPConstant.FcSRAdt));
		this.setFc_sr_con(cursor.getString(JPConstant.FcSRCon));
		this.setFc_sr_std(cursor.getString(JPConstant.FcSRStd));
		this.setAel_oct_adt(cursor.getString(JPConstant.AELOCTAdt));
		this.setAel_oct_con(cursor.getString(JPConstant.AELOCTCon));
		this.setAel_sr_adt(cursor.getString(JPConstant.AELSRAdt));
		this.setAel_sr_con(cursor.getString(JPConstant.AELSRCon));
		this.setSz_chgstationid(cursor.getString(JPConstant.SzChgStationID));
		this.setFsz_start(cursor.getString(JPConstant.FSzStart));
		this.setFsz_destin(cursor.getString(JPConstant.FSzDestin));
		this.setSz_chgBoardingMsg(cursor.getString(JPConstant.SzChgBoardingMsg));
		this.setSz_chg_time(cursor.getString(JPConstant.SzChgTime));
		this.setSz_sin_fare(cursor.getString(JPConstant.SzSingleFare));
		this.setSz_adt_fare(cursor.getString(JPConstant.SzADTFare));
		this.setSz_std_fare(cursor.getString(JPConstant.SzSTDFare));
		
		//try new added columns - cater for old db
		try {
			this.setOct_con_child(cursor.getString(JPConstant.OCT_con_child));
			this.setOct_con_elderly(cursor.getString(JPConstant.OCT_con_elderly));
			this.setOct_con_pwd(cursor.getString(JPConstant.OCT_con_pwd)); 
			this.setSr_con_child(cursor.getString(JPConstant.SR_con_child));
			this.setSr_con_elderly(cursor.getString(JPConstant.SR_con_elderly));
			this.setSr_con_pwd(cursor.getString(JPConstant.SR_con_pwd));
			this.setFc_oct_con_child(cursor.getString(JPConstant.FC_OCT_con_child)); 
			this.setFc_oct_con_elderly(cursor.getString(JPConstant.FC_OCT_con_elderly));
			this.setFc_oct_con_pwd(cursor.getString(JPConstant.FC_OCT_con_pwd));
			this.setFc_sr_con_child(cursor.getString(JPConstant.FC_SR_con_child));
			this.setFc_sr_con_elderly(cursor.getString(JPConstant.FC_SR_con_elderly));
			this.setFc_sr_con_pwd(cursor.getString(JPConstant.FC_SR_con_pwd));
			
		} catch (Exception e) {
			LogUtil2.logException("JP","old version db" ,e ); 
		}
	}

	public String getAel_oct_adt() {
		return ael_oct_adt;
	}

	public String getAel_oct_con() {
		return ael_oct_con;
	}

	public String getAel_sr_adt() {
		return ael_sr_adt;
	}

	public String getAel_sr_con() {
		return ael_sr_con;
	}

	public String getChg_time() {
		// Only this getter supplies a default: a null change time reads as "0". Every other getter
		// returns null unchanged.
		return chg_time==null?"0":chg_time;
	}

	public String getChgstationid2() {
		return chgstationid2;
	}

	public String getDestinid() {
		return destinid;
	}

	public String getF_destin() {
		return f_destin;
	}

	public String getF_start() {
		return f_start;
	}

	public String getFc_oct_adt() {
		return fc_oct_adt;
	}

	public String getFc_oct_con() {
		return fc_oct_con;
	}

	public String getFc_oct_std() {
		return fc_oct_std;
	}

	public String getFc_sr_adt() {
		return fc_sr_adt;
	}

	public String getFc_sr_con() {
		return fc_sr_con;
	}

	public String getFc_sr_std() {
		return fc_sr_std;
	}

	public String getFsz_destin() {
		return fsz_destin;
	}

	public String getFsz_start() {
		return fsz_start;
	}

	public String getOct_adt() {
		return oct_adt;
	}

	public String getOct_con() {
		return oct_con;
	}

	public String getOct_std() {
		return oct_std;
	}

	public String getRoute() {
		return route;
	}

	public String getSame_start_destin() {
		return same_start_destin;
	}

	public String getSr_adt() {
		return sr_adt;
	}

	public String getSr_con() {
		return sr_con;
	}

	public String getSr_std() {
		return sr_std;
	}

	public String getStart_id() {
		return start_id;
	}

	public String getSz_adt_fare() {
		return sz_adt_fare;
	}

	public String getSz_chgBoardingMsg() {
		return sz_chgBoardingMsg;
	}

	/**
	 * Unlike getChg_time, this has no default, so null passes through.
	 */
	public String getSz_chg_time() {
		return sz_chg_time;
	}

	public String getSz_chgstationid() {
		return sz_chgstationid;
	}

	public String getSz_sin_fare() {
		return sz_sin_fare;
	}

	public String getSz_std_fare() {
		return sz_std_fare;
	}

	public void setAel_oct_adt(String ael_oct_adt) {
		this.ael_oct_adt = ael_oct_adt;
	}

	public void setAel_oct_con(String ael_oct_con) {
		this.ael_oct_con = ael_oct_con;
	}

	public void setAel_sr_adt(String ael_sr_adt) {
		this.ael_sr_adt = ael_sr_adt;
	}

	public void setAel_sr_con(String ael_sr_con) {
		this.ael_sr_con = ael_sr_con;
	}

	public void setChg_time(String chg_time) {
		this.chg_time = chg_time;
	}

	public void setChgstationid2(String chgstationid2) {
		this.chgstationid2 = chgstationid2;
	}

	public void setDestinid(String destinid) {
		this.destinid = destinid;
	}

	public void setF_destin(String f_destin) {
		this.f_destin = f_destin;
	}

	public void setF_start(String f_start) {
		this.f_start = f_start;
	}

	public void setFc_oct_adt(String fc_oct_adt) {
		this.fc_oct_adt = fc_oct_adt;
	}

	public void setFc_oct_con(String fc_oct_con) {
		this.fc_oct_con = fc_oct_con;
	}

	public void setFc_oct_std(String fc_oct_std) {
		this.fc_oct_std = fc_oct_std;
	}

	public void setFc_sr_adt(String fc_sr_adt) {
		this.fc_sr_adt = fc_sr_adt;
	}

	public void setFc_sr_con(String fc_sr_con) {
		this.fc_sr_con = fc_sr_con;
	}

	public void setFc_sr_std(String fc_sr_std) {
		this.fc_sr_std = fc_sr_std;
	}

	public void setFsz_destin(String fsz_destin) {
		this.fsz_destin = fsz_destin;
	}

	public void setFsz_start(String fsz_start) {
		this.fsz_start = fsz_start;
	}

	public void setOct_adt(String oct_adt) {
		this.oct_adt = oct_adt;
	}

	public void setOct_con(String oct_con) {
		this.oct_con = oct_con;
	}

	public void setOct_std(String oct_std) {
		this.oct_std = oct_std;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public void setSame_start_destin(String same_start_destin) {
		this.same_start_destin = same_start_destin;
	}

	public void setSr_adt(String sr_adt) {
		this.sr_adt = sr_adt;
	}

	public void setSr_con(String sr_con) {
		this.sr_con = sr_con;
	}

	public void setSr_std(String sr_std) {
		this.sr_std = sr_std;
	}

	public void setStart_id(String start_id) {
		this.start_id = start_id;
	}

	public void setSz_adt_fare(String sz_adt_fare) {
		this.sz_adt_fare = sz_adt_fare;
	}

	public void setSz_chgBoardingMsg(String sz_chgBoardingMsg) {
		this.sz_chgBoardingMsg = sz_chgBoardingMsg;
	}

	public void setSz_chg_time(String sz_chg_time) {
		this.sz_chg_time = sz_chg_time;
	}

	public void setSz_chgstationid(String sz_chgstationid) {
		this.sz_chgstationid = sz_chgstationid;
	}

	public void setSz_sin_fare(String sz_sin_fare) {
		this.sz_sin_fare = sz_sin_fare;
	}

	public void setSz_std_fare(String sz_std_fare) {
		this.sz_std_fare = sz_std_fare;
	}

	/**
	 * Getters for columns 32 to 43. They return null when the object was built from a table
	 * lacking those columns.
	 */
	public String getFc_oct_con_child() {
		return fc_oct_con_child;
	}

	public String getFc_oct_con_elderly() {
		return fc_oct_con_elderly;
	}

	public String getFc_oct_con_pwd() {
		return fc_oct_con_pwd;
	}

	public String getFc_sr_con_child() {
		return fc_sr_con_child;
	}

	public String getFc_sr_con_pwd() {
		return fc_sr_con_pwd;
	}

	public String getFc_sr_con_elderly() {
		return fc_sr_con_elderly;
	}

	public String getOct_con_child() {
		return oct_con_child;
	}

	public String getOct_con_elderly() {
		return oct_con_elderly;
	}

	public String getOct_con_pwd() {
		return oct_con_pwd;
	}

	public String getSr_con_child() {
		return sr_con_child;
	}

	public String getSr_con_elderly() {
		return sr_con_elderly;
	}

	public String getSr_con_pwd() {
		return sr_con_pwd;
	}

	public void setOct_con_child(String oct_con_child) {
		this.oct_con_child = oct_con_child;
	}

	public void setOct_con_elderly(String oct_con_elderly) {
		this.oct_con_elderly = oct_con_elderly;
	}

	public void setOct_con_pwd(String oct_con_pwd) {
		this.oct_con_pwd = oct_con_pwd;
	}

	public void setSr_con_child(String sr_con_child) {
		this.sr_con_child = sr_con_child;
	}

	public void setSr_con_elderly(String sr_con_elderly) {
		this.sr_con_elderly = sr_con_elderly;
	}

	public void setSr_con_pwd(String sr_con_pwd) {
		this.sr_con_pwd = sr_con_pwd;
	}

	public void setFc_oct_con_child(String fc_oct_con_child) {
		this.fc_oct_con_child = fc_oct_con_child;
	}

	public void setFc_oct_con_elderly(String fc_oct_con_elderly) {
		this.fc_oct_con_elderly = fc_oct_con_elderly;
	}

	public void setFc_oct_con_pwd(String fc_oct_con_pwd) {
		this.fc_oct_con_pwd = fc_oct_con_pwd;
	}

	public void setFc_sr_con_child(String fc_sr_con_child) {
		this.fc_sr_con_child = fc_sr_con_child;
	}

	public void setFc_sr_con_elderly(String fc_sr_con_elderly) {
		this.fc_sr_con_elderly = fc_sr_con_elderly;
	}

	public void setFc_sr_con_pwd(String fc_sr_con_pwd) {
		this.fc_sr_con_pwd = fc_sr_con_pwd;
	}

}
