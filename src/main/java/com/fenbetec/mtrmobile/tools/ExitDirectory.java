/*
 * Holds exit directory data with no logic: names in two languages, id arrays and a selected index.
 */
package com.fenbetec.mtrmobile.tools;

public class ExitDirectory {
	
	public int selectIndex = 0;
	
    public String NameEng;
    public String NameChi;
    public String[] StationIDs;
    public String[] ThreadIDs;
}
