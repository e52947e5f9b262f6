/*
 * Parses an outage XML feed with SAX into an OutageReport made of parallel per-entry lists, then
 * lets the app query and acknowledge those entries. The report is created when outagemessages
 * opens, each outagemessage contributes its id and lastupdate attributes, and each recognised
 * child element adds its trimmed, HTML-decoded text to its list on close; everything from
 * outagefacilities onwards is dropped. Acknowledging an entry stores its lastupdate under its
 * outage id in NewsPreferences, and checkRealTimeStatus compares those stored values with the feed
 * to rank entries as new or old problems.
 */
package app.outage;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import utilV2.LogUtil2;

/**
 * Callbacks must arrive in document order with outagemessages opened first, because later
 * callbacks write into report directly; a new outagemessages element replaces the report and
 * clears skipping.
 */
public class OutageXmlHandler extends DefaultHandler {

    /**
     * Collects character data from every characters call since the last recorded endElement, so
     * text split across several callbacks is joined before use; while skipping it is never
     * cleared.
     */
    private String currentText = "";
    private OutageReport report;
    /**
     * Stays true for every later element until the next outagemessages start, because the check
     * below also fires when skipping is already set.
     */
    Boolean skipping = false;

    @Override
    public void characters(char[] ch, int start, int length) {
        if (ch == null) ch = new char[0];
        char[] temp = Arrays.copyOf(ch, ch.length);
        // Copies the whole buffer, then keeps only the slice from start to start+length that SAX
        // marks as valid for this call.
        String current = new String(temp).substring(start, start + length);
        currentText = currentText + current;
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (skipping) return;

        // Trimming drops the whitespace between tags that builds up before a child's text;
        // fromHtml then turns entities and markup into plain characters.
        currentText = currentText.trim();
        currentText = Html.fromHtml(currentText).toString();

        // Each stationcode also adds a NEW_PROBLEM state, so problemStates grows with stationCodes
        // until checkRealTimeStatus or a mark method changes it.
        if (localName.equalsIgnoreCase("stationcode")) {
            report.stationCodes.add(currentText);
            report.problemStates.add(OutageReport.ProblemState.NEW_PROBLEM);
            currentText = "";
            return;
        }

        if (localName.equalsIgnoreCase("stationid")) {
            // Keeps digits only, so a value "ST-012" is stored as "012"; every station-id match in
            // OutageReport compares against this digit-only form.
            currentText = currentText.replaceAll("[^0-9]", "");
            report.stationIds.add(currentText);
        } else if (localName.equalsIgnoreCase("facilitycat")) {
            report.facilityCats.add(currentText);
        } else if (localName.equalsIgnoreCase("facilitytype")) {
            report.facilityTypes.add(currentText);
        } else if (localName.equalsIgnoreCase("facilityid")) {
            report.facilityIds.add(currentText);
        } else if (localName.equalsIgnoreCase("facilityname_tc")) {
            report.facilityNamesTc.add(currentText);
        } else if (localName.equalsIgnoreCase("facilityname")) {
            report.facilityNames.add(currentText);
        } else if (localName.equalsIgnoreCase("location_tc")) {
            report.locationsTc.add(currentText);
        } else if (localName.equalsIgnoreCase("location")) {
            report.locations.add(currentText);
        } else if (localName.equalsIgnoreCase("platform_tc")) {
            report.platformsTc.add(currentText);
        } else if (localName.equalsIgnoreCase("platform")) {
            report.platforms.add(currentText);
        } else if (localName.equalsIgnoreCase("exit_tc")) {
            report.exitsTc.add(currentText);
        } else if (localName.equalsIgnoreCase("exit")) {
            report.exits.add(currentText);
        } else if (localName.equalsIgnoreCase("message_tc")) {
            report.messagesTc.add(currentText);
        } else if (localName.equalsIgnoreCase("message")) {
            report.messages.add(currentText);
        } else if (localName.equalsIgnoreCase("alternative_tc")) {
            report.alternativesTc.add(currentText);
        } else if (localName.equalsIgnoreCase("alternative")) {
            report.alternatives.add(currentText);
        } else if (localName.equalsIgnoreCase("remarks_tc")) {
            report.remarksTc.add(currentText);
        } else if (localName.equalsIgnoreCase("remarks")) {
            report.remarks.add(currentText);
        } else if (localName.equalsIgnoreCase("usage_tc")) {
            report.usageTc.add(currentText);
        } else if (localName.equalsIgnoreCase("usage")) {
            report.usages.add(currentText);
        } else if (localName.equalsIgnoreCase("phonenumber")) {
            report.phoneNumbers.add(currentText);
        }

        // Also runs for unrecognised tags, so their text is discarded instead of leaking into the
        // next element.
        currentText = "";
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("outagemessages")) {
            skipping = false;
            report = new OutageReport();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Records when parsing ran, as yyyy-MM-dd HH:mm in the default time zone, not a time
            // taken from the feed.
            report.updateTime = df.format(Calendar.getInstance().getTime());
        } else if (localName.equalsIgnoreCase("outagemessage")) {
            // One lastupdate and one id are added per outagemessage, so these two lists share
            // indexes; Integer.parseInt throws NumberFormatException on a missing or non-numeric
            // id, which ends the parse.
            report.lastUpdates.add(attributes.getValue("lastupdate"));
            report.outageIds.add(Integer.parseInt(attributes.getValue("id")));
        } else if (localName.equalsIgnoreCase("outagefacilities") || skipping) {
            // everything from the facilities section onwards is ignored
            skipping = true;
        }
    }

    public OutageReport getReport() {
        return report;
    }

    public static class OutageReport {
        private NewsPreferences cache;

        /**
         * Fills a language-specific template with the station name for entry i, left empty when no
         * HRStationsResponse is loaded. The template language comes from CommonHelper while the
         * facility name's language comes from AppUtils. For facility X at station Y the English
         * text is "X in Y station is under special arrangement"; the Chinese text puts Y first.
         */
        public String getStationTitle(int i) {
            String stationID = stationIds.get(i);
            HRStationsResponse hrStationsResponse = CommonHelper.Companion.getHrStationsResponse();
            String stationName = "";
            if (hrStationsResponse != null)
                stationName = hrStationsResponse.getStationNameByStationID(CommonHelper.Companion.isEnglish(), stationID);

            String facillityName = getFacilityName(i);

            if (CommonHelper.Companion.isEnglish())
                return String.format("%s in %s station is under special arrangement", facillityName, stationName);
            else
                return String.format("%s站%s特別安排", stationName, facillityName);
        }

        /**
         * The methods below rank these NO_PROBLEM, then OLD_PROBLEM, then NEW_PROBLEM through
         * explicit checks, not ordinal comparison.
         */
        public enum ProblemState {NO_PROBLEM, OLD_PROBLEM, NEW_PROBLEM}

        ;
        int count = 0;

        public String updateTime = "";
        /**
         * Entry i of each list describes the same outage only when every outagemessage carries
         * exactly one of each element, since each list grows on its own as its tag closes.
         */
        public ArrayList<String> stationCodes = new ArrayList<>();
        public ArrayList<String> stationIds = new ArrayList<>();
        public ArrayList<String> facilityCats = new ArrayList<>();
        public ArrayList<String> facilityTypes = new ArrayList<>();
        public ArrayList<String> facilityIds = new ArrayList<>();
        public ArrayList<String> facilityNamesTc = new ArrayList<>();
        public ArrayList<String> facilityNames = new ArrayList<>();
        public ArrayList<String> locationsTc = new ArrayList<>();
        public ArrayList<String> locations = new ArrayList<>();
        public ArrayList<String> platformsTc = new ArrayList<>();
        public ArrayList<String> platforms = new ArrayList<>();
        public ArrayList<String> exitsTc = new ArrayList<>();
        public ArrayList<String> exits = new ArrayList<>();
        public ArrayList<String> messagesTc = new ArrayList<>();
        public ArrayList<String> messages = new ArrayList<>();
        public ArrayList<String> alternativesTc = new ArrayList<>();
        public ArrayList<String> alternatives = new ArrayList<>();
        public ArrayList<String> remarksTc = new ArrayList<>();
        public ArrayList<String> remarks = new ArrayList<>();
        public ArrayList<String> usageTc = new ArrayList<>();
        public ArrayList<String> usages = new ArrayList<>();
        public ArrayList<String> phoneNumbers = new ArrayList<>();
        public ArrayList<Integer> outageIds = new ArrayList<>();
        /**
         * Filled only by stationcode elements, so the methods that set states by stationIds index
         * need at least as many stationcode entries as stationid entries.
         */
        private ArrayList<ProblemState> problemStates = new ArrayList<>();
        public ArrayList<String> lastUpdates = new ArrayList<>();

        public ArrayList<String> pending = new ArrayList<>();

        public int getStationCount() {
            return stationIds.size();
        }

        /**
         * Ignores indexes past problemStates; otherwise marks entry i old and stores its
         * lastupdate under its outage id, so checkRealTimeStatus keeps it old until that
         * lastupdate changes.
         */
        public void markProblemOld(Context context, int i) {
            if (i >= problemStates.size()) {
                return;
            }
            problemStates.set(i, ProblemState.OLD_PROBLEM);
            cache = new NewsPreferences(context);
            cache.putString(outageIds.get(i) + "", lastUpdates.get(i));
        }

        /**
         * Marks every entry of the station by exact match against the digit-only ids; unlike
         * getStationStatus, the argument is not normalized first.
         */
        public void markOldByStationId(Context context, String stationId) {
            if (stationId == null) {
                return;
            }
            cache = new NewsPreferences(context);
            for (int i = 0; i < stationIds.size(); ++i) {
                if (stationIds.get(i).equals(stationId)) {
                    problemStates.set(i, ProblemState.OLD_PROBLEM);
                    cache.putString(outageIds.get(i) + "", lastUpdates.get(i));
                }
            }
        }

        /**
         * Each bilingual getter reads index i from the English list or its _tc counterpart
         * depending on AppUtils.isEnglish, so both lists need an entry at i.
         */
        public String getFacilityName(int i) {
            if (AppUtils.isEnglish()) {
                return facilityNames.get(i);
            }
            return facilityNamesTc.get(i);
        }

        public String getLocation(int i) {
            if (AppUtils.isEnglish()) {
                return locations.get(i);
            }
            return locationsTc.get(i);
        }

        public String getAlternative(int i) {
            if (AppUtils.isEnglish()) {
                return alternatives.get(i);
            }
            return alternativesTc.get(i);
        }

        public String getMessage(int i) {
            if (AppUtils.isEnglish()) {
                return messages.get(i);
            }
            return messagesTc.get(i);
        }

        public String getRemarks(int i) {
            if (AppUtils.isEnglish()) {
                return remarks.get(i);
            }
            return remarksTc.get(i);
        }

        public String getUsage(int i) {
            if (AppUtils.isEnglish()) {
                return usages.get(i);
            }
            return usageTc.get(i);
        }

        /**
         * Returns matching indexes in ascending order; the list is empty when nothing matches or
         * stationId is null, because String.equals(null) is false.
         */
        public List<Integer> getIndexesByStationId(String stationId) {
            ArrayList<Integer> stationsPresent = new ArrayList<>();
            for (int i = 0; i < stationIds.size(); ++i) {
                if (stationIds.get(i).equals(stationId)) {
                    stationsPresent.add(i);
                }
            }
            return stationsPresent;
        }

        /**
         * Adds one facility type per matching entry and keeps duplicates; getBrokenExits repeats
         * the pattern for exits.
         */
        public ArrayList<String> getBrokenFacilityTypes(String stationId) {
            ArrayList<String> brokenExitsList = new ArrayList<String>();
            if (stationId == null) {
                return brokenExitsList;
            }
            for (int i = 0; i < stationIds.size(); ++i) {
                if (stationIds.get(i).equals(stationId)) {
                    brokenExitsList.add(facilityTypes.get(i));
                    LogUtil2.logDebug("LorveLiaNewsXML", " brokenExitsList2=  " + stationIds.get(i) + " " + stationId + " " + facilityTypes.get(i));
                }
            }
            return brokenExitsList;
        }

        public ArrayList<String> getBrokenExits(String stationId) {
            ArrayList<String> brokenExitsList = new ArrayList<String>();
            if (stationId == null) {
                return brokenExitsList;
            }
            for (int i = 0; i < stationIds.size(); ++i) {
                if (stationIds.get(i).equals(stationId)) {
                    brokenExitsList.add(exits.get(i));
                    LogUtil2.logDebug("LorveLiaNewsXML", " brokenExitsList2=  " + stationIds.get(i) + " " + stationId + " " + exits.get(i));
                }
            }
            return brokenExitsList;
        }

        /**
         * Replaces every parse-time state: an entry whose stored lastupdate equals the current one
         * becomes OLD_PROBLEM, any other becomes NEW_PROBLEM. The result is the highest state
         * seen. For a matching entry followed by an unacknowledged one, max goes from NO_PROBLEM
         * to OLD_PROBLEM to NEW_PROBLEM. A later OLD entry cannot lower it, because OLD only
         * replaces NO_PROBLEM. With no entries the result is NO_PROBLEM.
         */
        public ProblemState checkRealTimeStatus(Context context) {
            cache = new NewsPreferences(context);

            ProblemState max = ProblemState.NO_PROBLEM;
            for (int i = 0; i < stationIds.size(); ++i) {
                String oldReport = cache.getString(outageIds.get(i) + "");

                LogUtil2.logDebug("LorveLiaNewsXML", "checkAllRealTimeFacilitiesStatusForMainMenu" + oldReport);
                // An empty stored value marks the entry new here; the comparison below then sets
                // its final state.
                if (TextUtils.isEmpty(oldReport)) {
                    LogUtil2.logDebug("LorveLiaNewsXML", "checkAllRealTimeFacilitiesStatusForMainMenu null");
                    problemStates.set(i, ProblemState.NEW_PROBLEM);
                    max = ProblemState.NEW_PROBLEM;
                }

                if (oldReport.equals(lastUpdates.get(i))) {
                    LogUtil2.logDebug("LorveLiaNewsXML", "checkAllRealTimeFacilitiesStatusForMainMenu OLD_PROBLEM");
                    problemStates.set(i, ProblemState.OLD_PROBLEM);
                    if (max == ProblemState.NO_PROBLEM)
                        max = ProblemState.OLD_PROBLEM;
                } else {
                    LogUtil2.logDebug("LorveLiaNewsXML", "checkAllRealTimeFacilitiesStatusForMainMenu NEW_PROBLEM");
                    problemStates.set(i, ProblemState.NEW_PROBLEM);
                    max = ProblemState.NEW_PROBLEM;
                }
            }
            return max;
        }

        public ProblemState getStationStatus(String stationId) {
            if (stationId == null) {
                return ProblemState.NO_PROBLEM;
            }
            ProblemState max = ProblemState.NO_PROBLEM;

            LogUtil2.logErrorMessage("getRealTimeFacilitiesStatusByStationID", "getRealTimeFacilitiesStatusByStationID :" + stationId);
            // The id is normalized before matching. The first NEW_PROBLEM match returns at once;
            // otherwise any OLD_PROBLEM match gives OLD_PROBLEM, and no match gives NO_PROBLEM.
            stationId = AppUtils.normalizeStationId(stationId);
            for (int i = 0; i < stationIds.size(); ++i) {
                if (stationIds.get(i).equals(stationId)) {
                    if (problemStates.get(i) == ProblemState.NEW_PROBLEM) {
                        return ProblemState.NEW_PROBLEM;
                    }
                    if (problemStates.get(i) == ProblemState.OLD_PROBLEM) {
                        max = ProblemState.OLD_PROBLEM;
                    }
                }
            }
            return max;
        }

        /**
         * Reflects only the first entry's state rather than the highest across entries; with no
         * entries it is NO_PROBLEM.
         */
        public ProblemState getOverallStatus() {
            return problemStates.size() > 0 ? problemStates.get(0) : ProblemState.NO_PROBLEM;
        }
    }
}
