/*
 * Searches heavy-rail stations, light-rail stations and signage points of interest for a query on
 * a background thread, and delivers one ordered list. doInBackground fetches the three data sets
 * from StationBaseInfo, then filters, deduplicates and sorts each group. It appends the groups to
 * results in the order HR, LR, POI, publishing timing after each stage. onProgressUpdate,
 * onPostExecute and onCancelled run on the main thread: they update the progress strings, ping
 * progressSignal and move stateLiveData to COMPLETED or CANCELLED. Only completion posts results,
 * and callers watch isLoading and isFinished, which are derived from that state.
 */
package search;

import livedata.ConstantLiveData;
import livedata.ObservableTransforms;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.CJKTextUtils;
import com.fenbetec.mtrmobile.v3.common.ChineseSorter;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import ui.StationOrPoiWrapper;
import utilV2.LogUtil2;

public class SearchTask2 extends AsyncTask<Void, Object, Void> {

  /**
   * The randomHex suffix, for example "SearchTaskMTRAPI@1a2b3c", separates the log lines of tasks
   * running at the same time.
   */
  private final String tag = String.format("%s@%s", "SearchTaskMTRAPI", randomHex());

  private final String query;
  private final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
  /**
   * Null when the three-argument constructor is used, which keeps WEK stations in the HR results.
   */
  private SearchMode mode;

  /**
   * Starts in LOADING, so isLoading is true from construction until a callback moves the state on.
   */
  private ConstantLiveData<SearchState> stateLiveData = new ConstantLiveData<>(SearchState.LOADING);

  // ------ Public Observables
  public LiveData<Boolean> isLoading = ObservableTransforms.map(stateLiveData, SearchTask2::isLoadingState);
  public LiveData<Boolean> isFinished = ObservableTransforms.map(stateLiveData, SearchTask2::isFinishedState);

  private static Boolean isLoadingState(SearchState state) {
    return state == SearchState.LOADING;
  }

  private static Boolean isFinishedState(SearchState state) {
    return state == SearchState.COMPLETED || state == SearchState.CANCELLED;
  }

  /**
   * Sets the LiveData value directly, so it is only called from the main-thread callbacks.
   */
  private void setState(SearchState state) {
    stateLiveData.setValue(state);
  }
  // ----------------------------

  private final MutableLiveData<Void> progressSignal;
  private final MutableLiveData<ArrayList<StationOrPoiWrapper>> resultsLiveData;

  private long startTime, endTime;

  /**
   * results collects the final list, while hrResults and lrResults hold each stage's matches while
   * they are being sorted.
   */
  private final ArrayList<StationOrPoiWrapper> results = new ArrayList<>();
  private final ArrayList<StationOrPoiWrapper> hrResults = new ArrayList<>();
  private final ArrayList<StationOrPoiWrapper> lrResults = new ArrayList<>();

  /**
   * Empty until the matching stage reports; the getters are read after progressSignal fires.
   */
  private String hrProgress = "";
  private String lrProgress = "";
  private String poiProgress = "";
  private String totalProgress = "";

  private boolean enabled = true;

  private static String randomHex() {
    // nextInt(0xFFFFFF) yields 0 to 0xFFFFFE, printed as lower-case hex without padding, so the
    // suffix has one to six digits.
    return String.format("%x", new SecureRandom().nextInt(0xFFFFFF));
  }

  /**
   * step picks which string to overwrite. An unknown step changes none of them but still pings
   * progressSignal with a null value, so observers re-read the getters.
   */
  private void updateProgress(String step, String progress) {
    if (step.equals("HR")) {
      hrProgress = progress;
    }
    if (step.equals("LR")) {
      lrProgress = progress;
    }
    if (step.equals("POI")) {
      poiProgress = progress;
    }
    if (step.equals("Total")) {
      totalProgress = progress;
    }
    // setValue needs the main thread, and that holds because every caller is an AsyncTask
    // main-thread callback.
    progressSignal.setValue(null);
  }

  public enum SearchMode {HR, HR_FOR_EXIT_INFO}

  public enum SearchState {LOADING, COMPLETED, CANCELLED}

  public SearchTask2(String query, MutableLiveData<Void> progressSignal, MutableLiveData<ArrayList<StationOrPoiWrapper>> resultsLiveData) {
    this.query = query;
    this.progressSignal = progressSignal;
    this.resultsLiveData = resultsLiveData;
  }

  public SearchTask2(SearchMode mode, String query, MutableLiveData<Void> progressSignal, MutableLiveData<ArrayList<StationOrPoiWrapper>> resultsLiveData) {
    this.mode = mode;
    this.query = query;
    this.progressSignal = progressSignal;
    this.resultsLiveData = resultsLiveData;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    startTime = System.currentTimeMillis();
  }

  @Override
  protected Void doInBackground(Void... voids) {

    // An empty or null query returns at once; onPostExecute still runs and posts the empty list
    // with COMPLETED.
    if (query == null || query.equals("")) {
      return null;
    }

    if (isCancelled()) {
      return null;
    }

    HRStationsResponse hrStationsResponse = stationBaseInfo.getHRStationsResponse();
    LRStationsResponse lrStationsResponse = stationBaseInfo.getLRStationsResponse();
    MTRSignagesResponse mtrSignagesResponse = stationBaseInfo.getMTRSignagesResponse();

    // Any one data set may be missing. With none at all, the task finishes with no results;
    // otherwise each missing set reports "N/A".
    if (hrStationsResponse == null && lrStationsResponse == null && mtrSignagesResponse == null) {
      return null;
    }

    long start;
    long end;

    String searchQuery = query;
    // The query is split and expanded into Big5 variants, and the data-set lookups receive both
    // the raw query and these terms.
    List<String> terms = CJKTextUtils.convertToBig5Variants(AppUtils.splitStringForSearch2(searchQuery, true, false));

    Collator collator;
    // English uses a US collator and other languages a Taiwan one; all three stages share it.
    if (AppUtils.isEnglish()) {
      collator = Collator.getInstance(Locale.US);
    } else {
      collator = Collator.getInstance(Locale.TAIWAN);
    }

    try {
      if (hrStationsResponse != null) {
        start = System.currentTimeMillis();
        List<HRStation> hrStations = hrStationsResponse.getStations(searchQuery, terms);

        // A cancel check follows each slow step. Returning early makes AsyncTask call onCancelled
        // instead of onPostExecute, so partial results are never posted.
        if (isCancelled()) {
          return null;
        }
        if (hrStations != null) {
          for (HRStation hrStation : hrStations) {
            if (!hrStation.isDuplicatedAEL()) {
              // Duplicated AEL entries are always dropped, and in HR_FOR_EXIT_INFO mode WEK
              // stations are dropped too.
              if (mode != SearchMode.HR_FOR_EXIT_INFO || !hrStation.isWEKStation()) {
                hrResults.add(new StationOrPoiWrapper(hrStation));
              }
            }
          }
        }
        if (isCancelled()) {
          return null;
        }
        if (AppUtils.isEnglish()) {
          Collections.sort(hrResults, (s1, s2) -> compareByHrName(collator, s1, s2));
        } else {
          Collections.sort(hrResults, (s1, s2) -> compareByName(collator, s1, s2));
        }
        results.addAll(hrResults);
        end = System.currentTimeMillis();
        LogUtil2.logErrorMessage(tag, "[Progress] Search HR Complete " + (end - start));
        // The count is the running total of results, not this stage's matches. The Long duration
        // selects the seconds format in onProgressUpdate.
        publishProgress("HR", (end - start), results.size());
      } else {
        publishProgress("HR", "N/A", results.size());
      }
      if (isCancelled()) {
        return null;
      }
      if (lrStationsResponse != null) {
        start = System.currentTimeMillis();
        List<LRStation> lrStations = lrStationsResponse.getStations(searchQuery, terms);

        if (isCancelled()) {
          return null;
        }

        if (lrStations != null) {
          for (LRStation lrStation : lrStations) {
            lrResults.add(new StationOrPoiWrapper(lrStation));
          }
        }
        if (isCancelled()) {
          return null;
        }
        String lowerQuery = searchQuery.toLowerCase();
        // Stations whose name starts with the lower-cased query come first; see compareByPrefix.
        Collections.sort(lrResults, (o1, o2) -> compareByPrefix(lowerQuery, collator, o1, o2));
        results.addAll(lrResults);
        end = System.currentTimeMillis();
        LogUtil2.logErrorMessage(tag, "[Progress] Search LR Complete " + (end - start));
        publishProgress("LR", (end - start), results.size());
      } else {
        publishProgress("LR", "N/A", results.size());
      }
      if (isCancelled()) {
        return null;
      }

      if (mtrSignagesResponse != null) {
        ArrayList<StationOrPoiWrapper> poiResults = new ArrayList<>();
        start = System.currentTimeMillis();
        List<Signage> signages = mtrSignagesResponse.getSignages(terms);

        if (isCancelled()) {
          return null;
        }

        // Keeps only the first signage for each ID, so two hits with the same ID yield one
        // wrapper.
        HashSet<String> ids = new HashSet<>();
        for (Signage signage : signages) {
          if (!ids.contains(signage.getSignagesID())) {
            poiResults.add(new StationOrPoiWrapper(signage));
            ids.add(signage.getSignagesID());
          }
        }
        if (isCancelled()) {
          return null;
        }
        if (AppUtils.isEnglish()) {
          Collections.sort(poiResults, (s1, s2) -> compareByPoiName(collator, s1, s2));
        } else {
          // Chinese ordering is delegated to ChineseSorter.sortByStroke instead of using the
          // collator.
          ChineseSorter.sortByStroke(poiResults);
        }
        results.addAll(poiResults);
        end = System.currentTimeMillis();
        LogUtil2.logErrorMessage(tag, "[Progress] Search POI Complete " + (end - start));
        publishProgress("POI", (end - start), results.size());
      } else {
        publishProgress("POI", "N/A", results.size());
      }
      if (isCancelled()) {
        return null;
      }
    } catch (Exception e) {
      // Any exception ends the search early but still returns normally. onPostExecute then posts
      // whatever stages finished, and the state becomes COMPLETED.
      LogUtil2.logErrorMessage(tag, e.getMessage());
    }
    return null;
  }

  @Override
  @SuppressLint("DefaultLocale")
  protected void onProgressUpdate(Object... progress) {
    long currentTime = System.currentTimeMillis();
    LogUtil2.logErrorMessage(tag, "[Progress] searchQuery=" + query + "; records=" + results.size() + "; elapsed=" + (currentTime - startTime));
    // A Long is a stage duration in milliseconds: 1234 becomes 1.234 and prints as "1.23
    // record=5", while the "N/A" string prints as "N/A record=5". The format uses the default
    // locale, so the decimal separator can differ.
    if (progress[1] instanceof Long) {
      Double d = ((Long) progress[1]) / 1000.0;
      updateProgress((String) progress[0], String.format("%.2f", d) + " record=" + progress[2]);
    } else {
      updateProgress((String) progress[0], "" + progress[1] + " record=" + progress[2]);
    }
  }

  @Override
  protected void onCancelled(Void aVoid) {
    super.onCancelled();
    endTime = System.currentTimeMillis();
    LogUtil2.logErrorMessage(tag, "[Cancelled] searchQuery=" + query + "; records=" + results.size() + "; elapsed=" + (endTime - startTime));
    // Total is raw elapsed milliseconds, unlike the stage strings, which are in seconds.
    updateProgress("Total", "" + (endTime - startTime));
    setState(SearchState.CANCELLED);
  }

  @Override
  protected void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
    endTime = System.currentTimeMillis();
    LogUtil2.logErrorMessage(tag, "[Completed] searchQuery=" + query + "; records=" + results.size() + "; elapsed=" + (endTime - startTime));
    // Posts the shared results list before the progress and state updates, so observers of
    // isFinished find the list already set.
    resultsLiveData.setValue(results);
    updateProgress("Total", "" + (endTime - startTime));
    setState(SearchState.COMPLETED);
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
   * Walks positions up to lim, the shorter compareNameTc length, reading the category value of
   * each display-name character, and stops at the first position where the two differ. If both
   * final categories are positive, equal categories compare by char code and then by length, and
   * unequal ones by category difference; otherwise the collator decides. Example: a lim of 0 skips
   * the loop, both categories stay 0, and the collator compares the display names.
   */
  private static int compareByName(Collator collator, StationOrPoiWrapper s1, StationOrPoiWrapper s2) {
    String input1 = s1.getDisplayName();
    String input2 = s2.getDisplayName();
    int lim = Math.min(s1.getCompareNameTc().length(), s2.getCompareNameTc().length());
    int k = 0;
    int charCategory1 = 0;
    int charCategory2 = 0;
    while (k < lim) {
      try {
        charCategory1 = AppUtils.getFirstCharCategory(input1.substring(k, k + 1));
        charCategory2 = AppUtils.getFirstCharCategory(input2.substring(k, k + 1));
        if (charCategory1 != charCategory2) {
          break;
        }
      } catch (UnsupportedEncodingException e) {
        // An encoding failure stops the walk and keeps the categories found so far.
        e.printStackTrace();
        break;
      }
      k++;
    }

    if (charCategory1 > 0 && charCategory2 > 0) {
      if (charCategory1 == charCategory2) {
        for (int i = 0; i < lim; i++) {
          char c1 = input1.charAt(i);
          char c2 = input2.charAt(i);
          if (c1 != c2) {
            return c1 - c2;
          }
        }
        // When every char up to lim is equal, the shorter display name sorts first.
        return input1.length() - input2.length();
      }
      return charCategory1 - charCategory2;
    } else {
      // other characters: fall back to the locale collator
      return collator.compare(s1.getDisplayName(), s2.getDisplayName());
    }
  }

  /**
   * The English HR and POI sorts both use the collator on compareNameEn alone.
   */
  private static int compareByHrName(Collator collator, StationOrPoiWrapper s1, StationOrPoiWrapper s2) {
    return collator.compare(s1.getCompareNameEn(), s2.getCompareNameEn());
  }

  private static int compareByPoiName(Collator collator, StationOrPoiWrapper s1, StationOrPoiWrapper s2) {
    return collator.compare(s1.getCompareNameEn(), s2.getCompareNameEn());
  }

  /**
   * Only valid for LR wrappers; input is the lower-cased query. A station whose English name or
   * normalised TC name starts with it gets key -1 and sorts before the rest. Ties are ordered by
   * display name with the collator.
   */
  private static int compareByPrefix(String input, Collator collator, StationOrPoiWrapper s1, StationOrPoiWrapper s2) {
    int k1 = 0;
    int k2 = 0;

    if (s1.getLrStation().getNameEN().toLowerCase().startsWith(input) ||
            CJKTextUtils.convertToBig5Variants(s1.getLrStation().getNameTC()).toLowerCase().startsWith(input)) {
      k1 = -1;
    }
    if (s2.getLrStation().getNameEN().toLowerCase().startsWith(input) ||
            CJKTextUtils.convertToBig5Variants(s2.getLrStation().getNameTC()).toLowerCase().startsWith(input)) {
      k2 = -1;
    }

    // Example: with the query "tu", "Tuen Mun" gets k1 -1 and "Siu Hong" gets k2 0, so the result
    // is -1 and Tuen Mun comes first.
    if (k1 != k2) {
      return k1 - k2;
    }
    return collator.compare(s1.getDisplayName(), s2.getDisplayName());

  }
}
