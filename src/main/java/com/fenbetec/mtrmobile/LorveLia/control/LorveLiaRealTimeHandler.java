/*
 * Parses the outage XML feed through SAX callbacks into a LorveLiaNewsXML, then lets callers
 * classify each outage record as new or already seen. startElement creates the result on the
 * outagemessages element and records each outagemessage's id and lastupdate attributes. characters
 * accumulates text, and endElement appends the decoded text to the list named by the closing tag.
 * Records live in parallel lists that share one index, so each field must appear once per record
 * for get(i) to line up across lists. A record's status starts as NEW_PROBLEM and is later
 * compared against lastupdate values persisted through SaveLorveLiaNews, keyed by record id.
 */
package com.fenbetec.mtrmobile.LorveLia.control;

import Util.LogUtil;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds one LorveLiaNewsXML from the outage feed. Each record is spread
 * across parallel lists that share one index.
 */
public class LorveLiaRealTimeHandler extends DefaultHandler {

    private static final String KEY = "id";
    private static final String STATION_CODE = "stationcode";
	private static final String STATION_ID = "stationid";
    private static final String FACILITY_CAT = "facilitycat";
    private static final String FACILITY_TYPE = "facilitytype";
    private static final String FACILITY_ID = "facilityid";
    private static final String FACILITYNAME_TC = "facilityname_tc";
    private static final String FACILITYNAME = "facilityname";
    private static final String LOCATION_TC = "location_tc";
    private static final String LOCATION = "location";
    private static final String PLATFORM_TC = "platform_tc";
    private static final String PLATFORM = "platform";
    private static final String EXIT_TC = "exit_tc";
    private static final String EXIT = "exit";
    private static final String MESSAGE_TC = "message_tc";
    private static final String MESSAGE = "message";
    private static final String ALTERNATIVE_TC = "alternative_tc";
    private static final String ALTERNATIVE = "alternative";
    private static final String USAGE_TC = "usage_tc";
    private static final String USAGE = "usage";
    private static final String REMARKS_TC = "remarks_tc";
    private static final String REMARKS = "remarks";
    private static final String PHONENUMBER = "phonenumber";
    private static final String LAST_UPDATE = "lastupdate";
    private static final String OUTAGEMESSAGE = "outagemessage";
    
    /**
     * Created on the outagemessages element, so that element must open the document before any
     * record; getData returns null if it never appears.
     */
    private LorveLiaNewsXML lorveLiaNewsXML;
    /**
     * Text gathered since the last element ended; SAX may deliver one text node in several
     * characters calls, so pieces are appended rather than assigned.
     */
    private String cData = "";
    /**
     * Set once an outagefacilities element starts; from then on endElement stores nothing until a
     * new outagemessages element resets it.
     */
    Boolean stopScan = false;
    public LorveLiaRealTimeHandler() {

    }

    public LorveLiaNewsXML getData() {
        return lorveLiaNewsXML;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {

        if (localName.equalsIgnoreCase("outagemessages")) {
        	stopScan = false;
        	lorveLiaNewsXML = new LorveLiaNewsXML();
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        	// Stamps when this copy was parsed, at minute precision; it is not read from the feed.
        	lorveLiaNewsXML.xmlLastUpdate = sdf.format(Calendar.getInstance().getTime());
        }
        else if (localName.equalsIgnoreCase("outagemessage")) {
        	// lastupdate and id come from attributes, not child elements. This branch is tested
        	// before stopScan, so it runs even after outagefacilities. parseInt throws
        	// NumberFormatException on a missing or non-numeric id, which aborts the whole parse.
        	lorveLiaNewsXML.lastupdate.add(attributes.getValue(LAST_UPDATE));
        	lorveLiaNewsXML.key.add(Integer.parseInt(attributes.getValue(KEY)));
        } else if(localName.equalsIgnoreCase("outagefacilities") || stopScan){
        	stopScan = true;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    	char[] tempChar;
    	if (ch == null)
    		tempChar = new char[0];
    	else
    		tempChar = Arrays.copyOf(ch, ch.length);
    	
        // Appends only the start..start+length slice of the buffer; for example, start 5 and
        // length 3 appends characters 5 to 7.
        cData = cData + new String(tempChar).substring(start, start + length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if(!stopScan){        
        	// Trimming first keeps whitespace between tags out of the lists; Html.fromHtml then
        	// decodes HTML entities and drops any tags inside the text.
        	cData = cData.trim();
            cData = Html.fromHtml(cData).toString();
            
            if (localName.equalsIgnoreCase(STATION_CODE) ) {// StationName
                // Each stationcode adds a status entry at NEW_PROBLEM, so status shares
                // stationcode's index; checkAllRealTimeFacilitiesStatusForNewXML later overwrites
                // these entries.
                lorveLiaNewsXML.stationcode.add(cData);
                lorveLiaNewsXML.status.add(LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM);
                cData = "";
            }
			else if (localName.equalsIgnoreCase(STATION_ID) ) {// StationID
                // Keeps digits only, so "ST-012" becomes "012"; every lookup by station ID
                // compares against this stripped form.
                cData = cData.replaceAll("[^0-9]","");
                lorveLiaNewsXML.stationID.add(cData);
            }
            else if (localName.equalsIgnoreCase(FACILITY_CAT)) {//Facility cat
                lorveLiaNewsXML.facilitycat.add(cData);
            }
            else if (localName.equalsIgnoreCase(FACILITY_TYPE)) {//Facility type
                lorveLiaNewsXML.facilitytype.add(cData);
            }
            else if (localName.equalsIgnoreCase(FACILITY_ID)) {//Facility id
                lorveLiaNewsXML.facilityid.add(cData);
            }
            else if (localName.equalsIgnoreCase(FACILITYNAME_TC)) {//Facility name tc
                lorveLiaNewsXML.facilityname_tc.add(cData);
            }
            else if (localName.equalsIgnoreCase(FACILITYNAME)) {//Facility name
                lorveLiaNewsXML.facilityname.add(cData);
            }
            else if (localName.equalsIgnoreCase(LOCATION_TC)) {//Location tc
                lorveLiaNewsXML.location_tc.add(cData);
            }
            else if (localName.equalsIgnoreCase(LOCATION)) {//Location
                lorveLiaNewsXML.location.add(cData);
            }
            else if (localName.equalsIgnoreCase(PLATFORM_TC)) {//Platform tc
                lorveLiaNewsXML.platform_tc.add(cData);
            }
            else if (localName.equalsIgnoreCase(PLATFORM)) {//Platform
                lorveLiaNewsXML.platform.add(cData);
            }
            else if (localName.equalsIgnoreCase(EXIT_TC)) {//Exit tc
                lorveLiaNewsXML.exit_tc.add(cData);
            }
            else if (localName.equalsIgnoreCase(EXIT)) {//Exit
                lorveLiaNewsXML.exit.add(cData);
            }
            else if (localName.equalsIgnoreCase(MESSAGE_TC)) {//Message tc
                lorveLiaNewsXML.message_tc.add(cData);
            }
            else if (localName.equalsIgnoreCase(MESSAGE)) {//Message
                lorveLiaNewsXML.message.add(cData);
            }
            else if (localName.equalsIgnoreCase(ALTERNATIVE_TC)) {//Alternative tc
                lorveLiaNewsXML.alternative_tc.add(cData);
            }
            else if (localName.equalsIgnoreCase(ALTERNATIVE)) {//Alternative
                lorveLiaNewsXML.alternative.add(cData);
            }
            else if (localName.equalsIgnoreCase(REMARKS_TC)) {//Remarks tc
                lorveLiaNewsXML.remarks_tc.add(cData);
            }
            else if (localName.equalsIgnoreCase(REMARKS)) {//Remarks
                lorveLiaNewsXML.remarks.add(cData);
            }
            else if (localName.equalsIgnoreCase(USAGE_TC)) {//Usage tc
                lorveLiaNewsXML.usage_tc.add(cData);
            }
            else if (localName.equalsIgnoreCase(USAGE)) {//Usage
                lorveLiaNewsXML.usage.add(cData);
            }
            else if (localName.equalsIgnoreCase(PHONENUMBER)) {//Phone Number
                lorveLiaNewsXML.phonenumber.add(cData);
            }
            // Clears the buffer after every element, including container and unknown ones, so text
            // never carries into the next field.
            cData = "";
        }
    }

    /**
     * Holds one parsed feed as parallel lists indexed by record. getCount uses the size of
     * stationID as the record count, and the status methods read and write status at that same
     * index.
     */
    public static class LorveLiaNewsXML {

        private static final String TAG = "LorveLiaNewsXML";
        public enum FacilitiesStatus {
            NO_PROBLEM, // no broken facilities
            OLD_PROBLEM, // Only old broken facilities found
            NEW_PROBLEM; // New broken facilities found
        }
        /**
         * Recreated from the given context on each check or change call.
         */
        private SaveLorveLiaNews plist;

        int minIndex = 0;
        public String xmlLastUpdate = "";
        public ArrayList<String> stationcode = new ArrayList<String>();
		public ArrayList<String> stationID = new ArrayList<String>();
        public ArrayList<String> facilitycat = new ArrayList<String>();
        public ArrayList<String> facilitytype = new ArrayList<String>();
        public ArrayList<String> facilityid = new ArrayList<String>();
        public ArrayList<String> facilityname_tc = new ArrayList<String>();
        public ArrayList<String> facilityname = new ArrayList<String>();
        public ArrayList<String> location_tc = new ArrayList<String>();
        public ArrayList<String> location = new ArrayList<String>();
        public ArrayList<String> platform_tc = new ArrayList<String>();
        public ArrayList<String> platform = new ArrayList<String>();
        public ArrayList<String> exit_tc = new ArrayList<String>();
        public ArrayList<String> exit = new ArrayList<String>();
        public ArrayList<String> message_tc = new ArrayList<String>();
        public ArrayList<String> message = new ArrayList<String>();
        public ArrayList<String> alternative_tc = new ArrayList<String>();
        public ArrayList<String> alternative = new ArrayList<String>();
        public ArrayList<String> remarks_tc = new ArrayList<String>();
        public ArrayList<String> remarks = new ArrayList<String>();
        public ArrayList<String> usage_tc = new ArrayList<String>();
        public ArrayList<String> usage = new ArrayList<String>();
        public ArrayList<String> phonenumber = new ArrayList<String>();
        public ArrayList<Integer> key = new ArrayList<Integer>();
        /**
         * Private, so callers can change status only through the check and change methods below;
         * only the handler adds entries.
         */
        private ArrayList<FacilitiesStatus> status = new ArrayList<FacilitiesStatus>();
        public ArrayList<String> lastupdate = new ArrayList<String>();
        public ArrayList<String> opendate = new ArrayList<String>();

        public LorveLiaNewsXML() {

        }
        
        /**
         * Each getLocal getter picks the English list when Tools.getIsEng() is true and the _tc
         * list otherwise; it throws if position is past the end of the chosen list.
         */
        public String getLocalFacilityName(int position) {
			return Tools.getIsEng() ? facilityname.get(position) : facilityname_tc.get(position);
		}

		public String getLocalLocation(int position) {
			return Tools.getIsEng() ? location.get(position) : location_tc.get(position);
		}

		public String getLocalPlatform(int position) {
			return Tools.getIsEng() ? platform.get(position) : platform_tc.get(position);
		}

		public String getLocalExit(int position) {
			return Tools.getIsEng() ? exit.get(position) : exit_tc.get(position);
		}

		public String getLocalMessage(int position) {
			return Tools.getIsEng() ? message.get(position) : message_tc.get(position);
		}

		public String getLocalAlternative(int position) {
			return Tools.getIsEng() ? alternative.get(position) : alternative_tc.get(position);
		}

		public String getLocalRemarks(int position) {
			return Tools.getIsEng() ? remarks.get(position) : remarks_tc.get(position);
        }

		public String getLocalUsage(int position) {
			return Tools.getIsEng() ? usage.get(position) : usage_tc.get(position);
        }

		/**
		 * Category and type have no _tc variant, so these two return the same value in either
		 * language.
		 */
		public String getLocalFacilityCat(int position) {
			return facilitycat.get(position);
		}
		
		public String getLocalFacilityType(int position) {
			return facilitytype.get(position);
		}
		
		/**
		 * Classifies each record against the persisted lastupdate for its id and returns the most
		 * severe result. That is NEW_PROBLEM if any record is new, OLD_PROBLEM if every stored
		 * value matches, and NO_PROBLEM when there are no records. For example, a stored value
		 * equal to the record's lastupdate gives OLD_PROBLEM, while a differing or empty one gives
		 * NEW_PROBLEM. The loop runs over stationID but writes status, so both lists need an entry
		 * for each record.
		 */
		public FacilitiesStatus checkAllRealTimeFacilitiesStatusForNewXML(Context context) {
        	plist = new SaveLorveLiaNews(context); 
        	String openedDate = "";
			FacilitiesStatus faciStatus = FacilitiesStatus.NO_PROBLEM;
        	for (int i = 0; i < stationID.size(); i++) {

        		openedDate = plist.getValue("" + String.valueOf(key.get(i)));
	        	LogUtil.Info(TAG, "checkAllRealTimeFacilitiesStatusForMainMenu" + openedDate);
        		// An empty stored value means the record was never acknowledged; the else branch
        		// below also reaches NEW_PROBLEM for it unless lastupdate is empty too.
        		if (TextUtils.isEmpty(openedDate)) {
        			LogUtil.Info(TAG, "checkAllRealTimeFacilitiesStatusForMainMenu null");
        			status.set(i, FacilitiesStatus.NEW_PROBLEM);
        			faciStatus = FacilitiesStatus.NEW_PROBLEM;
        		}
        		if (openedDate.equals(lastupdate.get(i))) {
        			LogUtil.Info(TAG, "checkAllRealTimeFacilitiesStatusForMainMenu OLD_PROBLEM");
        			status.set(i, FacilitiesStatus.OLD_PROBLEM);
        			// Only upgrades from NO_PROBLEM, so a NEW_PROBLEM found on an earlier record
        			// is never downgraded.
        			if (faciStatus == FacilitiesStatus.NO_PROBLEM)
        				faciStatus = FacilitiesStatus.OLD_PROBLEM;
        		} else {
        			LogUtil.Info(TAG, "checkAllRealTimeFacilitiesStatusForMainMenu NEW_PROBLEM");
        			status.set(i, FacilitiesStatus.NEW_PROBLEM);
        			faciStatus = FacilitiesStatus.NEW_PROBLEM;
        		}	
        	}
        	return faciStatus;
        }
        
        public FacilitiesStatus checkAllRealTimeFacilitiesStatusForMainMenuClicked() {
        	// Reports only the first record's status, or NO_PROBLEM when there are no records.
        	return status.size() > 0 ? status.get(0) : FacilitiesStatus.NO_PROBLEM;
        }
		
		/**
		 * Matches station codes case-insensitively. The first matching NEW_PROBLEM is returned at
		 * once; otherwise any OLD_PROBLEM match gives OLD_PROBLEM, and no match gives NO_PROBLEM.
		 */
		public FacilitiesStatus getRealTimeFacilitiesStatusByShortName(String shortName) {
			// This local shadows the field, which is why the list is read as this.status below.
			FacilitiesStatus status = FacilitiesStatus.NO_PROBLEM;

			if ( null == shortName ) return FacilitiesStatus.NO_PROBLEM;
			
			for ( int i = 0; i < stationcode.size(); i++ ) {

				if ( stationcode.get( i ).toLowerCase().equals( shortName.toLowerCase() ) ) {
					
					if ( this.status.get( i ) == FacilitiesStatus.NEW_PROBLEM ) {

						status = FacilitiesStatus.NEW_PROBLEM;
						break;

					}		

					// return old problem if nothing is broken or old problems occurs
					else if ( this.status.get( i ) == FacilitiesStatus.OLD_PROBLEM ) {

						status = FacilitiesStatus.OLD_PROBLEM;
					}

				}

			} // end loop

			return status;
			
		} // end getRealTimeFacilitiesStatusByShortName()
        
		public FacilitiesStatus getRealTimeFacilitiesStatusByStationID(String sID) {

			final String TAG = "getRealTimeFacilitiesStatusByStationID";
			FacilitiesStatus status = FacilitiesStatus.NO_PROBLEM;
			if (sID == null)
				return FacilitiesStatus.NO_PROBLEM;

			LogUtil.Debug(TAG, TAG + " :" + sID);

			// The ID goes through Tools.handleDuplicatedStationIDHkKlnTy before the exact,
			// case-sensitive comparison; precedence is the same as in the short-name lookup.
			String s = Tools.handleDuplicatedStationIDHkKlnTy(sID);
			
        	for (int i = 0; i < stationID.size(); i++) {
        		if (stationID.get(i).equals(s)) {
        			
        			if ( this.status.get( i ) == FacilitiesStatus.NEW_PROBLEM ) {
        				status = FacilitiesStatus.NEW_PROBLEM;
        				break;
        			}
        			
        			// return old problem if nothing is broken or old problems occurs
        			else if ( this.status.get( i ) == FacilitiesStatus.OLD_PROBLEM ) {
        				status = FacilitiesStatus.OLD_PROBLEM;
        			}

        		}
        	}
        	return status;
        }

		/**
		 * Only the upper bound is checked; an index at or past the end reads as NO_PROBLEM.
		 */
		public FacilitiesStatus getRealTimeFacilitiesStatusByIndex(int index) {

			if (index >= status.size()) {
        		return FacilitiesStatus.NO_PROBLEM;
			}
			return status.get(index);
		}
		
		
		/**
		 * Marks each record of this station OLD_PROBLEM and persists its lastupdate under its id.
		 * This makes the next checkAllRealTimeFacilitiesStatusForNewXML call classify those
		 * records as OLD until the feed's lastupdate changes. sID is compared as given, without
		 * the mapping used by getRealTimeFacilitiesStatusByStationID.
		 */
		public void changeFacilitiesStatusToOldByStationID( Context context, String sID) {

			if (sID == null) return;
                
        	plist = new SaveLorveLiaNews(context);  

        	for (int i = 0; i < stationID.size(); i++) {
        		if (stationID.get(i).equals(sID)) {
	        		status.set(i, FacilitiesStatus.OLD_PROBLEM);
	        		plist.saveValue("" + String.valueOf(key.get(i)), lastupdate.get(i));
        		}
        	}
        }
		
		/**
		 * Same acknowledgement for a single record; an index at or past the size of status is
		 * ignored.
		 */
		public void changeFacilitiesStatusToOldByIndex(Context context, int index) {

			if (index >= status.size()) return;
				
        	status.set(index, FacilitiesStatus.OLD_PROBLEM);
        	plist = new SaveLorveLiaNews(context);  
        	plist.saveValue("" + String.valueOf(key.get(index)), lastupdate.get(index));
        }
		
		/**
		 * Collects the exit of each record at this station in feed order, keeping duplicates; the
		 * list is empty for a null or unmatched ID.
		 */
		public ArrayList<String> getExitOfBrokenFacilityByStationID(String sID) {				
			ArrayList<String> list = new ArrayList<String>();
			if(sID == null)
				return list;
			
            for(int i = 0; i < stationID.size(); i++)
            {
                if( stationID.get(i).equals(sID)) {
                    list.add(exit.get(i));
                    LogUtil.Info("LorveLiaNewsXML", " brokenExitsList2=  "+  stationID.get(i) + " " + sID + " "+ exit.get(i));
                }
            }
			return list;
		}
		
		/**
		 * Same as the exit lookup above, but returns facility types.
		 */
		public ArrayList<String> getFacilityTypeOfBrokenFacilityByStationID(String sID) {				
			ArrayList<String> list = new ArrayList<String>();
			if(sID == null)
				return list;
			
            for(int i = 0; i < stationID.size(); i++)
            {
                if( stationID.get(i).equals(sID)) {
                    list.add(facilitytype.get(i));
                    LogUtil.Info("LorveLiaNewsXML", " brokenExitsList2=  "+  stationID.get(i) + " " + sID + " "+ facilitytype.get(i));
                }
            }
			return list;
		}
        
        /**
         * Record count as seen by the stationID list, which the loops above also iterate.
         */
        public int getCount() {
            return(stationID.size());
        }

        /**
         * Logs every field of each record; any list shorter than stationID throws
         * IndexOutOfBoundsException here.
         */
        public void display1() {
            for (int i = 0; i < getCount(); i++){
                LogUtil.Debug(TAG, "Display "+
                              "stationcode: " + stationcode.get(i) + " "+
						   "stationID: " + stationID.get(i) + " "+
                          "facilityid: " + facilityid.get(i) + " "+
                          "facilityname_tc: " + facilityname_tc.get(i) + " "+
                          "facilityname: " + facilityname.get(i) + " "+
                          "location_tc: " + location_tc.get(i) + " "+
                          "location: " + location.get(i) + " "+
                          "platform_tc: " + platform_tc.get(i) + " "+
                          "platform: " + platform.get(i) + " "+
                          "exit_tc: " + exit_tc.get(i) + " "+
                          "exit: " + exit.get(i) + " "+
                          "message_tc: " + message_tc.get(i) + " "+
                          "message: " + message.get(i) + " "+
                          "alternative_tc: " + alternative_tc.get(i) + " "+
                          "alternative: " + alternative.get(i) + " "+
                          "usage_tc: " + usage_tc.get(i) + " "+
                          "usage: " + usage.get(i) + " "+
                          "remarks_tc: " + remarks_tc.get(i) + " "+
                          "remarks: " + remarks.get(i) + " "+
                          "phonenumber: " + phonenumber.get(i) + " "+
                          "lastupdate: " + lastupdate.get(i)
                          );            
            }
        }
    }
}
