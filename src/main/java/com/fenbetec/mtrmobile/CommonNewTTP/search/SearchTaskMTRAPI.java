/*
 * Runs one text search off the main thread over the HR station, LR station and signage responses
 * from StationBaseInfo, and hands the combined list back through LiveData. doInBackground handles
 * the three sources in that order, sorts each section on its own, appends it to results and calls
 * publishProgress; onProgressUpdate turns each call into a debug timing string and a ping on
 * progressUpdate. A normal finish ends in onPostExecute, which posts results to allResults and
 * sets state to COMPLETED, while a cancelled task ends in onCancelled with state CANCELLED.
 * doInBackground writes no LiveData itself; those writes happen in the main-thread callbacks.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.search;

import Util.LogUtil;

import android.annotation.SuppressLint;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.os.AsyncTask;
import android.util.Log;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullMutableLiveData;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullTransformations;
import com.fenbetec.mtrmobile.tools.CJKTextUtils;
import com.fenbetec.mtrmobile.tools.Tools;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The task takes no input and returns nothing. Each progress call is an Object array of section
 * tag, elapsed milliseconds as a Long or "N/A", and the running result count. The output lives in
 * results.
 */
public class SearchTaskMTRAPI extends AsyncTask<Void, Object, Void> {

    private static final String TAG_PREFIX = "SearchTaskMTRAPI";
    private final String TAG;
    /**
     * Carries no data; setting it to null only tells observers to re-read the getDebug*Time
     * getters.
     */
    private final MutableLiveData<Void> progressUpdate;

    /**
     * Returns a hex suffix from 0 to fffffe, for example "3fa2c1" or "a3", so log lines from
     * separate task instances can be told apart; suffixes can repeat.
     */
    private static String getNewTag() {
        return String.format("%x", new Random().nextInt(0xffffff));
    }

    /**
     * Set in onPreExecute and read by the progress, completion and cancel callbacks to log elapsed
     * milliseconds.
     */
    private long globalStartTime;
    private long globalEndTime;

    private final StationBaseInfo stationBaseInfo;
    private final String searchQuery;
    /**
     * Combined output in section order: sorted HR matches, then sorted LR matches, then sorted POI
     * matches. The same list instance is posted to allResults and returned by getResults.
     */
    private final ArrayList<P2PJP_StationOrPOI> results;
    /**
     * Per-section buffers; each is sorted before being appended to results.
     */
    private final ArrayList<P2PJP_StationOrPOI> resultsHR;
    private final ArrayList<P2PJP_StationOrPOI> resultsLR;
    private final MutableLiveData<ArrayList<P2PJP_StationOrPOI>> allResults;
    public enum STATE {
        LOADING, COMPLETED, CANCELLED;
    }

    /**
     * Starts at LOADING and moves once, to COMPLETED or CANCELLED, since AsyncTask calls only one
     * of onPostExecute and onCancelled.
     */
    private NonNullMutableLiveData<STATE> state;
    public LiveData<Boolean> isLoading;
    LiveData<Boolean> isFinished;

    private String debugHRTime;
    private String debugLRTime;
    private String debugPOITime;
    private String debugTotalTime;

    public enum DATA_MODE {
        HR, HR_FOR_EXIT_INFO
    }

    /**
     * HR_FOR_EXIT_INFO additionally drops stations whose isWEKStation() is true. The
     * three-argument constructor leaves this null, and the HR filter treats null like HR.
     */
    private DATA_MODE dataMode;

    public SearchTaskMTRAPI(DATA_MODE dataMode,
                            String searchQuery,
                            MutableLiveData<Void> progressUpdate,
                            MutableLiveData<ArrayList<P2PJP_StationOrPOI>> allResults) {
        TAG = String.format("%s@%s", TAG_PREFIX, getNewTag());

        this.stationBaseInfo = Repository.getStationBaseInfo();
        results = new ArrayList<>();
        resultsHR = new ArrayList<>();
        resultsLR = new ArrayList<>();

        this.debugHRTime = this.debugLRTime = this.debugPOITime = this.debugTotalTime = "";

        // The constructor must run on the main thread, because NonNullMutableLiveData's
        // constructor calls setValue.
        this.state = new NonNullMutableLiveData<>(STATE.LOADING);
        // Both flags are mediators, so they follow state only while they have an active observer.
        this.isLoading = NonNullTransformations.map(state, value -> value == STATE.LOADING);
        this.isFinished = NonNullTransformations.map(state, value -> value == STATE.COMPLETED || value == STATE.CANCELLED);

        this.dataMode = dataMode;
        this.searchQuery = searchQuery;
        this.progressUpdate = progressUpdate;
        this.allResults = allResults;
    }

    /**
     * Same setup as the other constructor except dataMode stays null, so stations with
     * isWEKStation() true are kept.
     */
    public SearchTaskMTRAPI(String searchQuery,
                            MutableLiveData<Void> progressUpdate,
                            MutableLiveData<ArrayList<P2PJP_StationOrPOI>> allResults) {
        TAG = String.format("%s@%s", TAG_PREFIX, getNewTag());

        this.stationBaseInfo = Repository.getStationBaseInfo();
        results = new ArrayList<>();
        resultsHR = new ArrayList<>();
        resultsLR = new ArrayList<>();

        this.debugHRTime = this.debugLRTime = this.debugPOITime = this.debugTotalTime = "";

        this.state = new NonNullMutableLiveData<>(STATE.LOADING);
        this.isLoading = NonNullTransformations.map(state, value -> value == STATE.LOADING);
        this.isFinished = NonNullTransformations.map(state, value -> value == STATE.COMPLETED || value == STATE.CANCELLED);

        this.searchQuery = searchQuery;
        this.progressUpdate = progressUpdate;
        this.allResults = allResults;
    }

    public STATE getState() {
        return this.state.getValue();
    }

    public String getDebugHRTime() {
        return this.debugHRTime;
    }

    public String getDebugLRTime() {
        return this.debugLRTime;
    }

    public String getDebugPOITime() {
        return this.debugPOITime;
    }

    public String getDebugTotalTime() {
        return this.debugTotalTime;
    }

    /**
     * Stores message in the debug field matching tag ("HR", "LR", "POI" or "Total"; any other tag
     * stores nothing), then pings progressUpdate. It uses setValue, so callers must be on the main
     * thread, as the AsyncTask callbacks that call it are.
     */
    private void updateProgress(String tag, String message) {
        if (tag.equals("HR")) {
            debugHRTime = message;
        }
        if (tag.equals("LR")) {
            debugLRTime = message;
        }
        if (tag.equals("POI")) {
            debugPOITime = message;
        }
        if (tag.equals("Total")) {
            debugTotalTime = message;
        }
        progressUpdate.setValue(null);
    }

    private void updateState(STATE state) {
        this.state.setValue(state);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        globalStartTime = System.currentTimeMillis();
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void onProgressUpdate(Object... values) {
        long globalCurrentTime = System.currentTimeMillis();
        Log.d(TAG, "[Progress] searchQuery=" + searchQuery + "; records=" + results.size() + "; elapsed=" + (globalCurrentTime - globalStartTime));
        // values[2] is the cumulative size of results, not the section's own count. For example,
        // ("LR", 1234L, 17) becomes "1.23 record=17" and ("POI", "N/A", 17) becomes "N/A
        // record=17".
        if (values[1] instanceof Long) {
            Double d = ((Long) values[1]).longValue() / 1000.0;
            updateProgress( (String) values[0], String.format("%.2f", d) + " record=" + values[2]);
        } else {
            updateProgress( (String) values[0], values[1] + " record=" + values[2]);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        globalEndTime = System.currentTimeMillis();
        String elapsedTime = "" + (globalEndTime - globalStartTime);
        Log.d(TAG, "[Completed] searchQuery=" + searchQuery + "; records=" + results.size() + "; elapsed=" + elapsedTime);
        // This runs whenever doInBackground returned without cancellation, including the early
        // returns and a caught exception. In those cases results holds whatever was appended so
        // far, possibly nothing.
        allResults.setValue(this.results);

        // Total is stored as plain milliseconds with no record count, for example "1530", unlike
        // the per-section strings.
        updateProgress("Total", elapsedTime);
        updateState(STATE.COMPLETED);
    }

    @Override
    protected void onCancelled(Void aVoid) {
        super.onCancelled();
        // Runs instead of onPostExecute once cancel() takes effect; allResults is not set, so its
        // observers keep their earlier value.
        globalEndTime = System.currentTimeMillis();
        String elapsedTime = "" + (globalEndTime - globalStartTime);
        Log.d(TAG, "[Cancelled] searchQuery=" + searchQuery + "; records=" + results.size() + "; elapsed=" + (elapsedTime));

        updateProgress("Total", elapsedTime);
        updateState(STATE.CANCELLED);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        long startTime;
        long endTime;

        // Invalid search query
        if (this.searchQuery == null || this.searchQuery.equals("")) {
            // Returning here still leads to onPostExecute, which posts the empty results list.
            return null;
        }

        // Check cancel
        if (isCancelled()) {
            // Checks between steps let cancel() stop the work early; after cancellation the null
            // return routes to onCancelled rather than onPostExecute.
            return null;
        }
        // Each response is read once; a null one makes its section skip and publish "N/A".
        HRStationsResponse hrResponse = this.stationBaseInfo.getHRStationsResponse();
        LRStationsResponse lrResponse = this.stationBaseInfo.getLRStationsResponse();
        MTRSignagesResponse poiResponse = this.stationBaseInfo.getMTRSignagesResponse();

        // Fail Safe: Data set is not valid
        if (hrResponse == null && lrResponse == null && poiResponse == null) {
            return null;
        }

        // Normalized query and its keywords
        String searchQueryNormalized = Tools.normalizeString(this.searchQuery);
        // The keyword list drives matching in all three sources, while the normalized string alone
        // is used for prefix ranking in the HR and LR sorts.
        final List<String> searchQueryKeywords = CJKTextUtils.convertToBig5Variants(Tools.splitStringForSearch(searchQueryNormalized));

        // Get sort order
        final Locale localePreference;
        // The collator breaks ties by name in all three sorts, using US order for English and
        // TAIWAN order otherwise.
        if (Tools.getIsEng()) {
            localePreference = Locale.US;
        } else {
            localePreference = Locale.TAIWAN;
        }
        Collator collator = Collator.getInstance(localePreference);

        // Any exception in the three sections is logged and ends the search; sections already
        // appended stay in results and are still posted by onPostExecute.
        try {

            // HR ////////////////////////////////////////////////////////////////////////////////////////////////
            if (hrResponse != null) {

                startTime = System.currentTimeMillis();
                final List<HRStation> hrStationsFiltered = hrResponse.getStations(searchQueryNormalized, searchQueryKeywords);

                // Check cancel
                if (isCancelled()) {
                    return null;
                }
                if (hrStationsFiltered != null) {
                    for (HRStation obj : hrStationsFiltered) {
                        // Drops stations flagged isDuplicatedAEL() in every mode, and drops WEK
                        // stations only in HR_FOR_EXIT_INFO mode.
                        if (!obj.isDuplicatedAEL() && !(dataMode == DATA_MODE.HR_FOR_EXIT_INFO && obj.isWEKStation()) ) {
                            this.resultsHR.add(new P2PJP_StationOrPOI(obj));
                        }
                    }
                }

                // Check cancel
                if (isCancelled()) {
                    return null;
                }
                // Sort
                Collections.sort(this.resultsHR, (o1, o2) -> {
                    // 1. By first match
                    int o1FirstMatch = o1.getHRStation().getNameEN().toLowerCase().startsWith(searchQueryNormalized) ? -1 :
                            CJKTextUtils.convertToBig5Variants(o1.getHRStation().getNameTC()).toLowerCase().startsWith(searchQueryNormalized) ? -1 :
                                    0;
                    int o2FirstMatch = o2.getHRStation().getNameEN().toLowerCase().startsWith(searchQueryNormalized) ? -1 :
                            CJKTextUtils.convertToBig5Variants(o2.getHRStation().getNameTC()).toLowerCase().startsWith(searchQueryNormalized) ? -1 :
                                    0;
                    // A station scores -1 when its lower-cased English name, or its TC name after
                    // convertToBig5Variants, starts with the normalized query, and 0 otherwise.
                    // For example, with query "al", "Alder" scores -1 and "Birch" scores 0, so -1
                    // - 0 = -1 puts Alder first. Equal scores fall back to collator order of
                    // getName().
                    if (o1FirstMatch != o2FirstMatch) {
                        return o1FirstMatch - o2FirstMatch;
                    }
                    // 2. By name
                    return collator.compare(o1.getName(), o2.getName());
                });


                // Results
                this.results.addAll(this.resultsHR);

                endTime = System.currentTimeMillis();
                Log.d(TAG, "[Progress] Search HR Complete " + (endTime - startTime));
                publishProgress("HR", (endTime - startTime), results.size());

            } else {
                // The "N/A" string tells onProgressUpdate there was no timing to format.
                publishProgress("HR", "N/A", results.size());
            }

            // Check cancel
            if (isCancelled()) {
                return null;
            }

            // LR ////////////////////////////////////////////////////////////////////////////////////////////////
            if (lrResponse != null) {

                startTime = System.currentTimeMillis();
                final List<LRStation> lrStationsFiltered = lrResponse.getStations(searchQueryNormalized, searchQueryKeywords);

                // Check cancel
                if (isCancelled()) {
                    return null;
                }
                if (lrStationsFiltered != null) {
                    for (LRStation obj : lrStationsFiltered) {
                        // Unlike HR, every filtered LR station is kept.
                        this.resultsLR.add(new P2PJP_StationOrPOI(obj));
                    }
                }

                // Check cancel
                if (isCancelled()) {
                    return null;
                }
                // Sort
                Collections.sort(this.resultsLR, (o1, o2) -> {
                    // 1. By first match
                    int o1FirstMatch = o1.getLRStation().getNameEN().toLowerCase().startsWith(searchQueryNormalized) ? -1 :
                            CJKTextUtils.convertToBig5Variants(o1.getLRStation().getNameTC()).toLowerCase().startsWith(searchQueryNormalized) ? -1 :
                                    0;
                    int o2FirstMatch = o2.getLRStation().getNameEN().toLowerCase().startsWith(searchQueryNormalized) ? -1 :
                            CJKTextUtils.convertToBig5Variants(o2.getLRStation().getNameTC()).toLowerCase().startsWith(searchQueryNormalized) ? -1 :
                                    0;
                    // Uses the same prefix-first, then collator ranking as the HR sort, applied to
                    // LR station names.
                    if (o1FirstMatch != o2FirstMatch) {
                        return o1FirstMatch - o2FirstMatch;
                    }
                    // 2. By name
                    return collator.compare(o1.getName(), o2.getName());
                });

                // Results
                this.results.addAll(this.resultsLR);

                endTime = System.currentTimeMillis();
                Log.d(TAG, "[Progress] Search LR Complete " + (endTime - startTime));
                publishProgress("LR", (endTime - startTime), results.size());

            } else {
                publishProgress("LR", "N/A", results.size());
            }

            // Check cancel
            if (isCancelled()) {
                return null;
            }

            // POI ////////////////////////////////////////////////////////////////////////////////////////////////
            if (poiResponse != null) {

                ArrayList<P2PJP_StationOrPOI> resultPOI = new ArrayList<>();

                startTime = System.currentTimeMillis();
                // Matching here uses only the keywords, not the normalized query string.
                final List<Signage> poiStationsFiltered = poiResponse.getSignages(searchQueryKeywords);

                // Check cancel
                if (isCancelled()) {
                    return null;
                }
                // Keeps only the first Signage for each getName(), in the order getSignages
                // returned them.
                HashSet<String> set = new HashSet<>();
                for (Signage obj : poiStationsFiltered) {
                    if (!set.contains(obj.getName())) {
                        resultPOI.add(new P2PJP_StationOrPOI(obj));
                        set.add(obj.getName());
                    }
                }

                // Check cancel
                if (isCancelled()) {
                    return null;
                }
                // Sort
                Collections.sort(resultPOI, (o1, o2) -> {
                    int o1Length = o1.getName().length();
                    int o2Length = o2.getName().length();
                    // Shorter names come first; for example, a 4-letter name beats a 9-letter one
                    // since 4 - 9 = -5. Equal lengths fall back to collator order. There is no
                    // prefix ranking for POIs.
                    if (o1Length != o2Length) {
                        return o1Length - o2Length;
                    }
                    return collator.compare(o1.getName(), o2.getName());
                });

                // Results
                this.results.addAll(resultPOI);

                endTime = System.currentTimeMillis();
                Log.d(TAG, "[Progress] Search POI Complete " + (endTime - startTime));
                publishProgress("POI", (endTime - startTime), results.size());

            } else {
                publishProgress("POI", "N/A", results.size());
            }

            // Check cancel
            if (isCancelled()) {
                return null;
            }

        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            return null;
        }
        return null;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Returns the live list, not a copy; before onPostExecute it may still be growing on the
     * worker thread.
     */
    public ArrayList<P2PJP_StationOrPOI> getResults() {
        return this.results;
    }
}
