/*
 * SAX handler that turns the outage feed into an OutageReport made of raw lists, which the query
 * methods read by shared position. startElement creates a fresh report at outagemessages and
 * records each outagemessage's id and lastupdate attributes. characters gathers text, and
 * endElement files the trimmed, HTML-decoded text into the list named by the element; after an
 * outagefacilities start tag, endElement ignores everything until the next outagemessages.
 * OutageReport answers queries by station and by index, picks English or _tc text through
 * AppUtils.isEnglish and classifies facilities with FacilityClassifier. It compares lastupdate
 * values with those stored by SaveLorveLiaNews to tell new outages from ones already seen.
 */
package lorvelia;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.LorveLia.control.SaveLorveLiaNews;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import utilV2.AppLogger;

public class OutageXmlHandler extends DefaultHandler {

    /**
     * The feed must open outagemessages before any other handled element, since every other
     * element writes into this report.
     */
    private OutageReport report;
    /**
     * Character data gathered since the last reset; SAX may split one element's text over several
     * characters calls.
     */
    private String text = "";
    /**
     * Set at an outagefacilities start tag and cleared only at the next outagemessages start tag.
     */
    Boolean inFacilities = false;

    public OutageReport getReport() {
        return report;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // The whole incoming array is copied before the slice from start for length chars is
        // appended, and a null array is replaced by an empty one.
        if (ch == null)
            ch = new char[0];
        else {
            char[] temp = new char[ch.length];
            System.arraycopy(ch, 0, temp, 0, ch.length);
            ch = temp;
        }

        text += String.copyValueOf(ch, start, length);
    }

    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        // Inside the facilities section, text is neither filed nor cleared.
        if (inFacilities) return;

        text = text.trim();
        // Html.fromHtml decodes entities and drops markup, so for example &amp; becomes &.
        text = Html.fromHtml(text).toString();

        // Each stationcode adds a code and a NEW_PROBLEM state. problemStates therefore grows with
        // station codes, while the lookups below index it by stationIds position.
        if (localName.equalsIgnoreCase("stationcode")) {
            report.stationCodes.add(text);
            report.problemStatesOf(report).add(OutageReport.ProblemState.NEW_PROBLEM);
            text = "";
            return;
        } else if (localName.equalsIgnoreCase("stationid")) {
            // Keeps digits only, so "ST-012" becomes "012"; the station lookups below compare
            // against these digit strings.
            text = text.replaceAll("[^0-9]", "");
            report.stationIds.add(text);

        } else if (localName.equalsIgnoreCase("facilitycat")) {
            report.facilityCategories.add(text);

        } else if (localName.equalsIgnoreCase("facilitytype")) {
            report.facilityTypes.add(text);

        } else if (localName.equalsIgnoreCase("facilityid")) {
            report.facilityIds.add(text);

        } else if (localName.equalsIgnoreCase("facilityname_tc")) {
            report.facilityNameTc.add(text);

        } else if (localName.equalsIgnoreCase("facilityname")) {
            report.facilityName.add(text);

        } else if (localName.equalsIgnoreCase("location_tc")) {
            report.locationTc.add(text);

        } else if (localName.equalsIgnoreCase("location")) {
            report.location.add(text);

        } else if (localName.equalsIgnoreCase("platform_tc")) {
            report.platformTc.add(text);

        } else if (localName.equalsIgnoreCase("platform")) {
            report.platform.add(text);
        } else if (localName.equalsIgnoreCase("exit_tc")) {
            report.exitTc.add(text);

        } else if (localName.equalsIgnoreCase("exit")) {
            report.exit.add(text);

        } else if (localName.equalsIgnoreCase("message_tc")) {
            report.messageTc.add(text);

        } else if (localName.equalsIgnoreCase("message")) {
            report.message.add(text);

        } else if (localName.equalsIgnoreCase("alternative_tc")) {
            report.alternativeTc.add(text);

        } else if (localName.equalsIgnoreCase("alternative")) {
            report.alternative.add(text);

        } else if (localName.equalsIgnoreCase("remarks_tc")) {
            report.remarksTc.add(text);

        } else if (localName.equalsIgnoreCase("remarks")) {
            report.remarks.add(text);

        } else if (localName.equalsIgnoreCase("usage_tc")) {
            report.usageTc.add(text);

        } else if (localName.equalsIgnoreCase("usage")) {
            report.usage.add(text);

        } else if (localName.equalsIgnoreCase("phonenumber")) {
            report.phoneNumbers.add(text);

        }

        // Text of unlisted elements is dropped here too, so the next element starts from empty
        // text.
        text = "";
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes elementAttributes) {

        // A new outagemessages root replaces any earlier report, and updateTime records the parse
        // time, not a time taken from the feed.
        if (localName.equalsIgnoreCase("outagemessages")) {
            inFacilities = false;
            // reset collected data
            report = new OutageReport();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar cal = Calendar.getInstance();
            report.updateTime = df.format(cal.getTime());
        } else if (localName.equalsIgnoreCase("outagemessage")) {
            // Both attributes are read for each outagemessage, in feed order. A missing or
            // non-numeric id makes Integer.parseInt throw, which aborts the whole parse.
            report.lastUpdates.add(elementAttributes.getValue("lastupdate"));
            report.outageIds.add(Integer.parseInt(elementAttributes.getValue("id")));
        } else if (localName.equalsIgnoreCase("outagefacilities") || inFacilities) {
            // Once set, this branch keeps inFacilities true for every nested start tag.
            inFacilities = true;
        }
    }

    /**
     * Parsed outage entries as raw lists. Most lists hold String values, outageIds holds Integer
     * values and problemStates holds ProblemState values.
     */
    public static class OutageReport {

        int count = 0;
        public String updateTime = "";

        //common
        public ArrayList stationCodes = new ArrayList();
        public ArrayList stationIds = new ArrayList();
        public ArrayList facilityCategories = new ArrayList();
        public ArrayList facilityTypes = new ArrayList();

        //facility
        public ArrayList facilityIds = new ArrayList();
        public ArrayList facilityNameTc = new ArrayList();
        public ArrayList facilityName = new ArrayList();
        public ArrayList locationTc = new ArrayList();
        public ArrayList location = new ArrayList();
        public ArrayList platformTc = new ArrayList();
        public ArrayList platform = new ArrayList();
        public ArrayList exitTc = new ArrayList();
        public ArrayList exit = new ArrayList();
        public ArrayList messageTc = new ArrayList();
        public ArrayList message = new ArrayList();
        public ArrayList alternativeTc = new ArrayList();
        public ArrayList alternative = new ArrayList();
        public ArrayList remarksTc = new ArrayList();
        public ArrayList remarks = new ArrayList();
        public ArrayList usageTc = new ArrayList();
        public ArrayList usage = new ArrayList();
        public ArrayList phoneNumbers = new ArrayList();

        // others: integer ids and per-entry state
        public ArrayList outageIds = new ArrayList();
        /**
         * The methods below index this list by stationIds position. The handler fills it, and the
         * mark and check methods overwrite it.
         */
        private ArrayList problemStates = new ArrayList();
        public ArrayList lastUpdates = new ArrayList();

        public ArrayList extraList = new ArrayList();
        /**
         * Reassigned on each call that needs stored state, using the Context that call receives.
         */
        private SaveLorveLiaNews store;

        /**
         * Returns the live list, so the handler's additions change this report directly.
         */
        static ArrayList problemStatesOf(OutageReport report) {
            return report.problemStates;
        }

        /**
         * Marks one entry as seen and stores its lastupdate under the outage id as a string, so id
         * 42 is stored under "42". Only the problemStates bound is checked, so outageIds and
         * lastUpdates must be at least as long.
         */
        public void markOldProblem(Context c, int i) {
            if (i >= problemStates.size()) return;
            problemStates.set(i, OutageReport.ProblemState.OLD_PROBLEM);
            store = new SaveLorveLiaNews(c);
            store.saveValue(outageIds.get(i) + "", (String) lastUpdates.get(i)); // Store 1 record one time
        }

        /**
         * Marks every entry whose digit-only station id equals stationCode and stores each one's
         * lastupdate; a null code does nothing.
         */
        public void markOldProblemsByStation(Context c, String stationCode) {
            if (stationCode == null) return;
            store = new SaveLorveLiaNews(c);
            for (int i = 0; i < stationIds.size(); i++) {
                if (((String) stationIds.get(i)).equals(stationCode)) {
                    problemStates.set(i, OutageReport.ProblemState.OLD_PROBLEM);
                    store.saveValue(outageIds.get(i) + "", (String) lastUpdates.get(i)); // Store 1 record one time
                }
            }
        }

        public enum ProblemState {
            NO_PROBLEM,
            OLD_PROBLEM,
            NEW_PROBLEM
        }

        /**
         * Reports only the first entry's state, or NO_PROBLEM when there are no entries.
         */
        public ProblemState getOverallProblemState() {
            if (problemStates.size() > 0)
                return (ProblemState) problemStates.get(0);
            else
                return ProblemState.NO_PROBLEM;
        }

        /**
         * Recomputes every entry's state against the stored lastupdate values and returns the
         * strongest, where NEW_PROBLEM beats OLD_PROBLEM and OLD_PROBLEM beats NO_PROBLEM. For
         * example, entries that come out OLD, NEW, OLD give NEW_PROBLEM.
         */
        public ProblemState checkRealTimeStatus(Context c) {
            ProblemState overallStatus = ProblemState.NO_PROBLEM;
            store = new SaveLorveLiaNews(c);


            for (int i = 0; i < stationIds.size(); i++) {
                String storedUpdate = store.getValue(outageIds.get(i) + "");

                AppLogger.logDebug("LorveLiaNewsXML", "checkAllRealTimeFacilitiesStatusForMainMenu"+ storedUpdate);

                // An entry with no stored value counts as new.
                if (TextUtils.isEmpty(storedUpdate)) { // not stored yet
                    AppLogger.logDebug("LorveLiaNewsXML", "checkAllRealTimeFacilitiesStatusForMainMenu null");
                    problemStates.set(i, ProblemState.NEW_PROBLEM);

                    overallStatus = ProblemState.NEW_PROBLEM;
                }

                // A stored value equal to the feed's lastupdate means the entry was already
                // marked; any other stored value means the outage has changed since then.
                if (storedUpdate.equals(lastUpdates.get(i))) {
                    AppLogger.logDebug("LorveLiaNewsXML", "checkAllRealTimeFacilitiesStatusForMainMenu OLD_PROBLEM");
                    problemStates.set(i, ProblemState.OLD_PROBLEM);

                    if (overallStatus == ProblemState.NO_PROBLEM) // Only care while problem not found
                        overallStatus = ProblemState.OLD_PROBLEM;
                }
                else {
                    AppLogger.logDebug("LorveLiaNewsXML", "checkAllRealTimeFacilitiesStatusForMainMenu NEW_PROBLEM");
                    problemStates.set(i, ProblemState.NEW_PROBLEM);

                    overallStatus = ProblemState.NEW_PROBLEM;
                }
            }

            return overallStatus;
        }

        /*
        This method filters the input station ids, it returns a new list containing the ids
        present in the input list that have a facility of the specified type.
        */
        public List filterStationsByType(List station_list, FacilityClassifier.FacilityType type) {
            // Each input id is added at most once, and only when some entry at that station
            // classifies as the requested type; null ids are skipped. For example, input
            // ["12","12","7"], where station 12 has facility id L3, gives ["12"] for LIFT.
            List result = new ArrayList<>();
            if (station_list == null || type == null) return result;
            for (String sc : (List<String>) station_list) {
                if (sc == null || result.contains(sc)) continue;
                for (int i = 0; i < stationIds.size(); i++) {
                    if (sc.equals(stationIds.get(i))) {
                        if (getFacilityKind(i) == type) {
                            result.add(sc);
                            break;
                        }
                    }
                }
            }
            return result;
        }

        /**
         * Counts entries by stationIds, not by facilityIds.
         */
        public int getFacilityCount() {
            return stationIds.size();
        }

        /**
         * Returns the exits of every entry at the given station id in feed order, keeping
         * duplicates.
         */
        public ArrayList getBrokenExits(String stationID) { //get current broken exits at station "stationID";
            ArrayList brokenExitsList = new ArrayList();
            if (stationID == null) return brokenExitsList;
            for (int i = 0; i < stationIds.size(); i++) {
                if (((String) stationIds.get(i)).equals(stationID)) {
                    brokenExitsList.add((String) exit.get(i));
                    AppLogger.logDebug("LorveLiaNewsXML", " brokenExitsList2=  " + (String) stationIds.get(i) + " " + stationID + " " + (String) exit.get(i));
                }
            }
            return brokenExitsList;
        }

        public String describeFacility(int index) {
            // The station name comes from the HR stations response when that response is loaded;
            // otherwise it stays empty in the sentence.
            String stationId = (String) stationIds.get(index);
            String stationName = "";

            HRStationsResponse hrResponse = CommonHelper.Companion.getHrStationsResponse();
            if (hrResponse != null) {
                stationName = hrResponse.getStationNameByStationID(CommonHelper.Companion.isHrStationEnabled(), stationId);
            }
            String facilityName = getFacilityName(index);
            // The English sentence is used when isHrStationEnabled is true and the Chinese one
            // otherwise. The facility name follows AppUtils.isEnglish separately.
            if (CommonHelper.Companion.isHrStationEnabled()) {
                return String.format("%s in %s station is under special arrangement", facilityName, stationName);
            } else {
                return String.format("%s站%s特別安排", stationName, facilityName);
            }
        }

        public FacilityClassifier.FacilityType getFacilityKind(int index) {
            // An out-of-range index gives OTHER instead of throwing. The facility id is classified
            // by its first letter that is followed by a digit, so "XL3" gives LIFT and "E12" gives
            // ESCALATOR.
            if (index < 0 || index >= facilityIds.size()) return FacilityClassifier.FacilityType.OTHER;
            String resNo = (String) facilityIds.get(index);
            return FacilityClassifier.classify(resNo);
        }

        /**
         * Returns the raw facilitytype strings of every entry at the station, keeping duplicates.
         */
        public ArrayList getFacilityTypesByStation(String stationID) { //get current broken facilities at station "stationID";
            ArrayList brokenExitsList = new ArrayList();
            if (stationID == null) return brokenExitsList;
            for (int i = 0; i < stationIds.size(); i++) {
                if (((String) stationIds.get(i)).equals(stationID)) {
                    brokenExitsList.add((String) facilityTypes.get(i));
                    AppLogger.logDebug("LorveLiaNewsXML", " brokenExitsList2=  " + (String) stationIds.get(i) + " " + stationID + " " + (String) facilityTypes.get(i));
                }
            }
            return brokenExitsList;
        }

        /**
         * This getter and the localized getters below pick the English list when
         * AppUtils.isEnglish is true and the _tc list otherwise. An index past the end of the list
         * throws.
         */
        public String getAlternative(int index) {
            if (AppUtils.isEnglish()) {
                return (String) alternative.get(index);
            } else {
                return (String) alternativeTc.get(index);
            }
        }

        public String getFacilityName(int index) {
            if (AppUtils.isEnglish()) {
                return (String) facilityName.get(index);
            } else {
                return (String) facilityNameTc.get(index);
            }
        }

        /**
         * Not localized; returns the feed's facilitytype text.
         */
        public String getFacilityTypeAt(int index) {
            return (String) facilityTypes.get(index);
        }

        public String getLocation(int index) {
            if (AppUtils.isEnglish()) {
                return (String) location.get(index);
            } else {
                return (String) locationTc.get(index);
            }
        }

        public String getMessage(int index) {
            if (AppUtils.isEnglish()) {
                return (String) message.get(index);
            } else {
                return (String) messageTc.get(index);
            }
        }

        public String getRemarks(int index) {
            if (AppUtils.isEnglish()) {
                return (String) remarks.get(index);
            } else {
                return (String) remarksTc.get(index);
            }
        }

        public String getUsage(int index) {
            if (AppUtils.isEnglish()) {
                return (String) usage.get(index);
            } else {
                return (String) usageTc.get(index);
            }
        }

        /**
         * Returns Integer positions that work with the getters; a null code matches nothing.
         */
        public List findIndicesByStation(String stationCode) {
            List result = new ArrayList();
            for (int i = 0; i < stationIds.size(); i++) {
                if (((String) stationIds.get(i)).equals(stationCode)) {
                    result.add(i);
                }
            }
            return result;
        }

        /**
         * Returns the positions at the station whose facility id classifies as the given type, and
         * an empty list for null arguments.
         */
        public List findIndicesByStationAndType(String stationCode, FacilityClassifier.FacilityType type) {
            List result = new ArrayList();
            if (stationCode == null || type == null) return result;
            for (int i = 0; i < stationIds.size(); i++) {
                if (stationCode.equals(stationIds.get(i))) {
                    FacilityClassifier.FacilityType facilityType = getFacilityKind(i);
                    if (facilityType == type)
                        result.add(i);
                }
            }
            return result;
        }

        /**
         * get Real Time Facilities Status on facilities group by station
         * @param stationID
         * @return OverallStatus
         */
        public ProblemState getRealTimeStatusByStation(String stationID) {
            if (stationID == null) return ProblemState.NO_PROBLEM;

            ProblemState overallStatus = ProblemState.NO_PROBLEM;
            AppLogger.logErrorMessage("getRealTimeFacilitiesStatusByStationID","getRealTimeFacilitiesStatusByStationID :" + stationID);
            // Maps the id through AppUtils.mapLegacyStationId before comparing. It returns
            // NEW_PROBLEM at the first new entry, otherwise OLD_PROBLEM if any entry at the
            // station is old.
            String stationCode = AppUtils.mapLegacyStationId(stationID);
            for (int i = 0; i < stationIds.size(); i++) {

                if (((String) stationIds.get(i)).equals(stationCode)) {
                    if (problemStates.get(i) == ProblemState.NEW_PROBLEM)
                        return ProblemState.NEW_PROBLEM;
                    if (problemStates.get(i) == ProblemState.OLD_PROBLEM)
                        overallStatus = ProblemState.OLD_PROBLEM;
                }
            }

            return overallStatus;
        }
    }
}
