/*
 * Searches station and signage data for a query on an AsyncTask background thread and collects the
 * matches into one list of PoiItem. doInBackground runs three phases in order: heavy rail
 * stations, then light rail stations, then signages. Each phase is sorted on its own and appended
 * to hrStations, so the combined list is grouped by kind in that order. After each phase,
 * publishProgress sends the timing and the running count to the main thread, where
 * onProgressUpdate stores per-phase text and signals progressSignal. When the task ends,
 * finishCompleted hands the list to results and sets COMPLETED, or finishCancelled sets CANCELLED
 * without touching results; loadingState and completedState are mapped from that state.
 */
package app.search2;

import static app.search2.MtrApiSearchTask.SearchStatus.CANCELLED;
import static app.search2.MtrApiSearchTask.SearchStatus.COMPLETED;
import static app.search2.MtrApiSearchTask.SearchStatus.LOADING;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.livedata.LiveDataTransformations;
import app.livedata.ObservableMutableLiveData;
import app.location2.PoiItem;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.TextConverter;
import com.fenbetec.mtrmobile.v3.common.PlaceNameSorter;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import utilV2.AppLogger;

public class MtrApiSearchTask extends AsyncTask<Void, Object, Void> {

    /**
     * HR_FOR_EXIT_INFO also drops stations for which isWEKStation is true. HR, and a mode left
     * null, keep those stations.
     */
    public enum SearchMode {
        HR,
        HR_FOR_EXIT_INFO
    }

    public enum SearchStatus {
        LOADING,
        COMPLETED,
        CANCELLED
    }

    /**
     * Each instance gets its own log tag, so log lines from overlapping searches can be told
     * apart. For example, a random value of 255 gives the suffix "ff".
     */
    private final String tag = String.format("%s@%s", "SearchTaskMTRAPI", randomTag());

    private final StationBaseInfo stationInfo = Repository.getStationBaseInfo();

    private static String randomTag() {
        // nextInt(0x00FFFFFF) yields 0 to 16777214, so the suffix has at most six hex digits and
        // no leading zeros.
        return String.format("%x", new SecureRandom().nextInt(0x00FFFFFF));
    }

    public LiveData loadingState;
    public LiveData completedState;

    /**
     * The only holder of the task's status. It starts at LOADING and is set only by the finish
     * methods, which AsyncTask calls on the main thread.
     */
    private ObservableMutableLiveData stateHolder = new ObservableMutableLiveData(LOADING);

    private static Boolean isLoadingStatus(SearchStatus status) {
        return status == LOADING;
    }

    private static Boolean isDoneStatus(SearchStatus status) {
        return (status == COMPLETED || status == CANCELLED);
    }

    /**
     * hrStations is the combined result of all three phases, not heavy rail alone. lrStations
     * holds the heavy rail matches while they are sorted, and signages holds the light rail
     * matches while they are sorted.
     */
    private final ArrayList<PoiItem> hrStations = new ArrayList<>();
    private final ArrayList<PoiItem> lrStations = new ArrayList<>();
    private final ArrayList<PoiItem> signages = new ArrayList<>();
    /**
     * Texts returned by the getters. A phase holds either seconds plus a running record count or
     * "N/A" plus a count; Total holds the elapsed milliseconds.
     */
    private String hrProgress = "";
    private String lrProgress = "";
    private String poiProgress = "";
    private String totalProgress = "";

    /**
     * An unknown category changes no field but still fires progressSignal. setValue needs the main
     * thread, which holds for onProgressUpdate and for both finish methods.
     */
    private void setProgressText(String category, String text) {
        if (category.equals("HR")) {
            hrProgress = text;
        }
        if (category.equals("LR")) {
            lrProgress = text;
        }
        if (category.equals("POI")) {
            poiProgress = text;
        }
        if (category.equals("Total")) {
            totalProgress = text;
        }

        progressSignal.setValue(null);
    }

    private void setState(final SearchStatus state) {
        stateHolder.setValue(state);
    }

    private final String query;
    private final MutableLiveData progressSignal;
    private final MutableLiveData results;
    /**
     * The three-argument constructor leaves this null, and the only check on it, mode !=
     * HR_FOR_EXIT_INFO, then passes just as it does for HR.
     */
    private SearchMode mode;
    private boolean showAll = true;

    private long startTime;
    private long endTime;

    public MtrApiSearchTask(final String query, final MutableLiveData progressSignal,
                            final MutableLiveData results) {
        this.query = query;
        this.progressSignal = progressSignal;
        this.results = results;

        // Both derived values follow stateHolder. loadingState is true only for LOADING, and
        // completedState is true for COMPLETED or CANCELLED. The other constructor sets them up
        // the same way.
        loadingState = LiveDataTransformations.map(stateHolder, s -> isLoadingStatus((SearchStatus) s));
        completedState = LiveDataTransformations.map(stateHolder, s -> isDoneStatus((SearchStatus) s));
    }

    public MtrApiSearchTask(final SearchMode mode, final String query, final MutableLiveData progressSignal,
                            final MutableLiveData results) {
        this.mode = mode;
        this.query = query;
        this.progressSignal = progressSignal;
        this.results = results;

        loadingState = LiveDataTransformations.map(stateHolder, s -> isLoadingStatus((SearchStatus) s));
        completedState = LiveDataTransformations.map(stateHolder, s -> isDoneStatus((SearchStatus) s));
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A null or empty query skips all searching. The task is not cancelled, so onPostExecute
        // still runs and publishes the empty list with COMPLETED.
        if (query == null || query.equals("")) {
            return null;
        }

        // isCancelled is checked between steps so that a cancelled search stops early. AsyncTask
        // then calls onCancelled instead of onPostExecute.
        if (isCancelled()) {
            return null;
        }

        final HRStationsResponse hrResponse = stationInfo.getHRStationsResponse();
        final LRStationsResponse lrResponse = stationInfo.getLRStationsResponse();
        final MTRSignagesResponse sphResponse = stationInfo.getMTRSignagesResponse();

        // Any one of the three data sets is enough to search. A phase whose response is null only
        // reports "N/A".
        if (hrResponse == null && lrResponse == null && sphResponse == null) {
            return null;
        }

        // The query is split into terms and converted. The station lookups match against this list
        // along with the raw query; the signage lookup uses the list alone.
        final List<String> convertedList = TextConverter.convertList(MtrUtils.splitStringForSearch2(query, true, false));

        List<HRStation> hrStationList;

        // The collator follows the current language: US English, or otherwise the Taiwan locale.
        // Every comparator below uses it.
        final Collator englishCollator = Collator.getInstance(
                MtrUtils.isEnglish() ? Locale.US : Locale.TAIWAN);

        try {
            if (hrResponse != null) {
                final long startTimeMillis = System.currentTimeMillis();

                hrStationList = hrResponse.getStations(query, convertedList);

                if (isCancelled()) {
                    return null;
                }

                if (hrStationList != null) {
                    for (HRStation station : hrStationList) {
                        // Skips stations marked isDuplicatedAEL. WEK stations are also skipped,
                        // but only in HR_FOR_EXIT_INFO mode.
                        if (!station.isDuplicatedAEL() && (this.mode != SearchMode.HR_FOR_EXIT_INFO || !station.isWEKStation())) {
                            lrStations.add(new PoiItem(station));
                        }
                    }
                }

                if (isCancelled()) {
                    return null;
                }

                // In English, stations sort by their English label. Otherwise compareByStrokes
                // orders them by character level.
                if (MtrUtils.isEnglish()) {
                    Collections.sort(lrStations, (o1, o2) -> compareByDisplayName(englishCollator, o1, o2));
                } else {
                    Collections.sort(lrStations, (o1, o2) -> compareByStrokes(englishCollator, o1, o2));
                }

                // The count published after each phase is the running total, not the count for
                // that phase. For example, 4 heavy rail and 3 light rail matches report 4 for HR
                // and then 7 for LR.
                hrStations.addAll(lrStations);
                long estimatedTime = System.currentTimeMillis() - startTimeMillis;
                AppLogger.logErrorMessage(tag, "[Progress] Search HR Complete " + estimatedTime);
                publishProgress("HR", estimatedTime, hrStations.size());
            } else {
                publishProgress("HR", "N/A", hrStations.size());
            }

            if (isCancelled()) {
                return null;
            }

            if (lrResponse != null) {
                final long startTimeMillis = System.currentTimeMillis();

                final List<LRStation> stationList = lrResponse.getStations(query, convertedList);

                if (isCancelled()) {
                    return null;
                }

                if (stationList != null) {
                    for (LRStation station : stationList) {
                        signages.add(new PoiItem(station));
                    }
                }

                if (isCancelled()) {
                    return null;
                }

                String lowerQuery = query.toLowerCase();
                // Light rail matches whose name starts with the lowercased query are placed ahead
                // of the rest.
                Collections.sort(signages, (o1, o2) -> compareByPrefixMatch(lowerQuery, englishCollator, o1, o2));
                hrStations.addAll(signages);

                long estimatedTime = System.currentTimeMillis() - startTimeMillis;
                AppLogger.logErrorMessage(tag, "[Progress] Search LR Complete " + estimatedTime);
                publishProgress("LR", estimatedTime, hrStations.size());
            } else {
                publishProgress("LR", "N/A", hrStations.size());
            }

            if (isCancelled()) {
                return null;
            }

            if (sphResponse != null) {
                final ArrayList<PoiItem> hrStationPOIList = new ArrayList<>();

                final long startTimeMillis = System.currentTimeMillis();
                final List<Signage> stationPOIList = sphResponse.getSignages(convertedList);

                if (isCancelled()) {
                    return null;
                }

                // Keeps the first signage for each signages ID and drops any later one with the
                // same ID. For example, IDs 7, 7 and 9 yield two items.
                HashSet stationIDHashSet = new HashSet();
                for (Signage s : stationPOIList) {
                    if (!stationIDHashSet.contains(s.getSignagesID())) {
                        hrStationPOIList.add(new PoiItem(s));
                        stationIDHashSet.add(s.getSignagesID());
                    }
                }
                if (isCancelled()) {
                    return null;
                }
                if (MtrUtils.isEnglish()) {
                    Collections.sort(hrStationPOIList, (o1, o2) -> compareByTitle(englishCollator, o1, o2));
                } else {
                    // Outside English, signages are ordered by PlaceNameSorter instead of the
                    // collator.
                    PlaceNameSorter.sortByCollator((List) hrStationPOIList);
                }
                hrStations.addAll(hrStationPOIList);

                long estimatedTime = System.currentTimeMillis() - startTimeMillis;
                AppLogger.logErrorMessage(tag, "[Progress] Search POI Complete " + estimatedTime);
                publishProgress("POI", estimatedTime, hrStations.size());
            } else {
                publishProgress("POI", "N/A", hrStations.size());
            }

            if (isCancelled()) {
                return null;
            }

        } catch (Exception e) {
            // An exception in any phase is only logged. The task then ends normally, and
            // finishCompleted publishes whatever was collected before the failure.
            AppLogger.logErrorMessage(tag, e.getMessage());
        }

        return null;
    }

    public String getHrProgress() {
        return hrProgress;
    }

    public String getLrProgress() {
        return lrProgress;
    }

    public String getPoiProgress() {
        return poiProgress;
    }

    public String getTotalProgress() {
        return totalProgress;
    }

    /**
     * Compares the English labels with the collator, the same way compareByTitle does.
     */
    private static int compareByDisplayName(Collator c, PoiItem o1, PoiItem o2) {
        String name1 = o1.getEnglishLabel();
        String name2 = o2.getEnglishLabel();

        return c.compare(name1, name2);
    }

    /**
     * Orders by the Big5 level of the first differing character, then by character code and length,
     * falling back to the collator when no level is known.
     */
    private static int compareByStrokes(final Collator c, final PoiItem o1, final PoiItem o2) {

        int i = 0;

        int minStringLength = Math.min(o1.getChineseLabel().length(), o2.getChineseLabel().length());
        int stockOrderSequence1 = 0;
        int stockOrderSequence2 = 0;

        // Walks both names one character at a time and stops at the first position whose levels
        // differ. The two variables are left holding the levels at that position, or at the last
        // position compared when every position matches. An empty name skips the loop and leaves
        // both at 0.
        for (i = 0; i < minStringLength; i++) {
            try {
                stockOrderSequence1 = MtrUtils.getBig5LevelOf(o1.getDisplayName().substring(i, i + 1));
                stockOrderSequence2 = MtrUtils.getBig5LevelOf(o2.getDisplayName().substring(i, i + 1));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                break;
            }
            if (stockOrderSequence1 != stockOrderSequence2) {
                break;
            }
        }

        // A level of 0 or less on either side, including the untouched 0 from an empty name, sends
        // the pair to the collator.
        if (stockOrderSequence1 > 0 && stockOrderSequence2 > 0) {
            if (stockOrderSequence1 == stockOrderSequence2) {
                // When the levels are equal, the first differing character code decides; for
                // example, 0x4E00 against 0x4E01 gives -1. When one name is a prefix of the other,
                // the shorter name sorts first.
                for (i = 0; i < minStringLength; i++) {
                    int character1 = o1.getDisplayName().charAt(i);
                    int character2 = o2.getDisplayName().charAt(i);
                    if (character1 != character2) {
                        return character1 - character2;
                    }
                }

                return (o1.getDisplayName().length() - o2.getDisplayName().length());
            } else {
                // When the levels differ, the lower level sorts first.
                return (stockOrderSequence1 - stockOrderSequence2);
            }
        } else {
            return c.compare(o1.getDisplayName(), o2.getDisplayName());
        }
    }

    // Stations whose English or converted Chinese name starts with the query come first.
    private static int compareByPrefixMatch(final String query, final Collator c, final PoiItem o1,
                                            final PoiItem o2) {

        // Both the English name and the converted Chinese name are lowercased and tested against
        // the query, which is already lowercase. Because getLrStation is read, this comparator is
        // applied only to the light rail list.
        final boolean matches1 = o1.getLrStation().getNameEN().toLowerCase().startsWith(query) ||
                TextConverter.convert(o1.getLrStation().getNameTC()).toLowerCase().startsWith(query);
        final boolean matches2 = o2.getLrStation().getNameEN().toLowerCase().startsWith(query) ||
                TextConverter.convert(o2.getLrStation().getNameTC()).toLowerCase().startsWith(query);
        // A match maps to -1 and a miss to 0. If only o1 matches, the result is -1 - 0 = -1 and o1
        // sorts first. When both have the same match status, the collator compares the display
        // names.
        final int mask1 = matches1 ? -1 : 0;
        final int mask2 = matches2 ? -1 : 0;
        if (mask1 != mask2) {
            return mask1 - mask2;
        }

        String name1 = o1.getDisplayName();
        String name2 = o2.getDisplayName();

        return c.compare(name1, name2);

    }

    private static int compareByTitle(Collator c, PoiItem o1, PoiItem o2) {
        String name1 = o1.getEnglishLabel();
        String name2 = o2.getEnglishLabel();

        return c.compare(name1, name2);
    }

    /**
     * AsyncTask calls this on the main thread instead of onPostExecute once cancel has been
     * requested.
     */
    @Override
    protected void onCancelled(final Void result) {
        finishCancelled(result);
    }

    @Override
    protected void onPostExecute(final Void result) {
        finishCompleted(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onProgressUpdate(final Object... values) {
        long currentTime = System.currentTimeMillis();

        AppLogger.logErrorMessage(tag, "[Progress] searchQuery=" + query + "; records="
                + hrStations.size() + "; elapsed=" + (currentTime - startTime));

        // values holds the category, the elapsed milliseconds as a Long or the string "N/A", and
        // the running count. For example, ("HR", 1234L, 5) stores "1.23 record=5", and ("LR",
        // "N/A", 5) stores "N/A record=5".
        if (values[1] instanceof Long) {
            Double sec = ((Long) values[1]) / 1000.0;
            setProgressText((String) values[0], String.format("%.2f", sec) + " record=" + values[2]);
        } else {
            setProgressText((String) values[0], values[1] + " record=" + values[2]);
        }
    }

    protected void finishCancelled(final Void result) {
        // results is left untouched on cancel; only the Total text and the CANCELLED state change.
        super.onCancelled();
        endTime = System.currentTimeMillis();
        // Total is the whole run in raw milliseconds, counted from onPreExecute, with none of the
        // seconds formatting that the phase texts get.
        String timeElapsed = endTime - startTime + "";
        AppLogger.logErrorMessage(tag, "[Cancelled] searchQuery=" + query + "; records="
                + hrStations.size() + "; elapsed=" + timeElapsed);
        setProgressText("Total", timeElapsed);
        setState(SearchStatus.CANCELLED);
    }

    protected void finishCompleted(Void result) {
        super.onPostExecute(result);
        endTime = System.currentTimeMillis();
        String timeElapsed = endTime - startTime + "";
        AppLogger.logErrorMessage(tag, "[Completed] searchQuery=" + query + "; records="
                + hrStations.size() + "; elapsed=" + timeElapsed);
        // results receives the hrStations list object itself before the state turns to COMPLETED,
        // so observers of completedState find results already set.
        results.setValue(hrStations);
        setProgressText("Total", timeElapsed);
        setState(COMPLETED);
    }

}
