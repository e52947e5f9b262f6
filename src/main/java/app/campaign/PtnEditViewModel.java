/*
 * Backs a screen for creating or editing a saved journey record between two stations, with a time
 * window and days of the week. Each form field is a LiveData. The constructor wraps the fields in
 * validators that feed a FormValidator, and most validators also recompute saveEnabled by
 * comparing the fields against the record held in ptnObject. init must run first, filling the
 * fields either from a record carried by an Intent or with blanks. Route paths come from that
 * record or from loadRoutes and loadPathsFromRoute, and processPaths turns them into display paths
 * and per-line station data. buildPtnObject writes the fields back into the record, and
 * submitRecord or removeRecord hand it to PtnManager.
 */
package app.campaign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.line.LineResources;
import app.common.time.LiveDataCombiner;
import app.ptn.PtnManager;
import app.torbevia.ValidatedLiveData;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.LogUtil2;

public class PtnEditViewModel extends ViewModel {
    private static final String logTag = "h";
    /**
     * Each validity value is a Pair of a flag and a message, and every message passed in this
     * class is a single space.
     */
    public LiveData<Pair<Boolean, String>> fromStationValid;
    public LiveData<Pair<Boolean, String>> toStationValid;
    public LiveData<Pair<Boolean, String>> startTimeValid;
    public LiveData<Pair<Boolean, String>> finishTimeValid;
    public LiveData<Pair<Boolean, String>> stationCheck;
    public LiveData<Pair<Boolean, String>> frequencyValid;
    /**
     * Derived from ptnObject, it is true when the held record has a non-empty id; updateSaveState
     * keeps save disabled unless it is true.
     */
    public LiveData<Boolean> recordExists;
    /**
     * Enabled only for an existing record, and only when a station, time or day differs from that
     * stored record.
     */
    public MutableLiveData<Boolean> saveEnabled;
    /**
     * Receives just the final SUCCESS or ERROR resource of each loadRoutes call, never
     * intermediate states.
     */
    public MutableLiveData<Resource<HRRoutesResponse>> routesResult;
    /**
     * Only init sets this to true, when the Intent carries a record, and nothing here resets it.
     */
    public boolean editMode = false;
    public MutableLiveData<String> fromStation = new MutableLiveData<>();
    public MutableLiveData<String> toStation = new MutableLiveData<>();
    public MutableLiveData<String> startTime = new MutableLiveData<>();
    public MutableLiveData<String> finishTime = new MutableLiveData<>();
    /**
     * Day flags stay null until init or setFrequency assigns them, and the readers below treat
     * null as off.
     */
    public MutableLiveData<Boolean> frequencyMon = new MutableLiveData<>();
    public MutableLiveData<Boolean> frequencyTue = new MutableLiveData<>();
    public MutableLiveData<Boolean> frequencyWed = new MutableLiveData<>();
    public MutableLiveData<Boolean> frequencyThu = new MutableLiveData<>();
    public MutableLiveData<Boolean> frequencyFri = new MutableLiveData<>();
    public MutableLiveData<Boolean> frequencySat = new MutableLiveData<>();
    public MutableLiveData<Boolean> frequencySun = new MutableLiveData<>();
    /**
     * The part of the current path shown to the user: first and last stops plus interchanges,
     * filled by processPaths.
     */
    public MutableLiveData<List<CyraNia.CyraNiaPath>> keyPaths = new MutableLiveData<>();
    /**
     * Holds "1" when any day is on and "0" otherwise, but only after updateFrequencyText runs;
     * frequencyValid validates this text, not the day flags themselves.
     */
    public MutableLiveData<String> frequencyText = new MutableLiveData<>();
    public FormValidator formValidator;
    /**
     * Time picker state; init and syncTimeFromRecord set its hour and minute from the record's
     * start time.
     */
    public Calendar timeCalendar;
    /**
     * The full path list last given to processPaths; buildPtnObject saves it into the record.
     */
    private MutableLiveData<List<CyraNia.CyraNiaPath>> rawPaths = new MutableLiveData<>();
    /**
     * Maps a line alias to comma-joined station aliases; processPaths rebuilds it, and
     * buildPtnObject stores it on the record as push data.
     */
    private Map<String, String> pushData = new HashMap<>();
    public MutableLiveData<String> fromStationName = new MutableLiveData<>();
    public MutableLiveData<String> toStationName = new MutableLiveData<>();
    /**
     * The record being edited, or a blank PTNObject for a new one; all the change checks use it as
     * their baseline.
     */
    private MutableLiveData<PTNObject> ptnObject = new MutableLiveData<>();

    public PtnEditViewModel() {
        // Station check
        stationCheck = LiveDataCombiner.combine2(fromStation, toStation, pair -> this.validateStations(pair));

        // Calendar
        timeCalendar = Calendar.getInstance();

        // Station
        fromStationValid = ValidatedLiveData.withValidator(fromStation, input -> {
            return this.validateFromStation(input);
        }, " ");
        toStationValid = ValidatedLiveData.withValidator(toStation, input -> {
            updateSaveState();             // live update
            // Blank or whitespace-only codes are invalid; like the other field validators, it
            // refreshes the save state first.
            return !TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.trim());
        }, " ");

        // Time
        startTimeValid = ValidatedLiveData.withValidator(startTime, input -> {
            return this.validateStartTime(input);
        }, " ");
        finishTimeValid = ValidatedLiveData.withValidator(finishTime, input -> {
            return this.validateFinishTime(input);
        }, " ");

        // Frequency
        frequencyValid = ValidatedLiveData.withValidator(frequencyText, input -> {
            return this.validateFrequency(input);
        }, " ");

        // Form validator
        formValidator = new FormValidator() {
            @Override
            protected void init() {
                // Each validity source is registered under its own key, so the form checks both
                // station ids, that they differ, both times and the day selection separately.
                checkValid("fromStationID", fromStationValid);
                checkValid("toStationID", toStationValid);
                checkValid("stationNotSame", stationCheck);
                checkValid("startTimeNotEmpty", startTimeValid);
                checkValid("endTimeNotEmpty", finishTimeValid);
                checkValid("frequencyNotEmpty", frequencyValid);
            }
        };

        // Record exists
        recordExists = Transformations.map(ptnObject, ptn -> hasRecordId(ptn));

        saveEnabled = new MutableLiveData<>();
        routesResult = new MutableLiveData<>();
    }

    // ---------------- Frequency ----------------
    // Days are numbered 1 (Monday) to 7 (Sunday)
    public void toggleFrequency(int day) {
        // Flips the flag for the given day, and numbers outside 1 to 7 do nothing. A day whose
        // flag is still null is set to false. Callers must then run updateFrequencyText for
        // frequencyValid to see the change.
        switch (day) {
            case 1:
                setFrequency(day, frequencyMon.getValue() != null && !frequencyMon.getValue());
                break;
            case 2:
                setFrequency(day, frequencyTue.getValue() != null && !frequencyTue.getValue());
                break;
            case 3:
                setFrequency(day, frequencyWed.getValue() != null && !frequencyWed.getValue());
                break;
            case 4:
                setFrequency(day, frequencyThu.getValue() != null && !frequencyThu.getValue());
                break;
            case 5:
                setFrequency(day, frequencyFri.getValue() != null && !frequencyFri.getValue());
                break;
            case 6:
                setFrequency(day, frequencySat.getValue() != null && !frequencySat.getValue());
                break;
            case 7:
                setFrequency(day, frequencySun.getValue() != null && !frequencySun.getValue());
                break;
        }
    }

    /**
     * Unknown day numbers fall through every case and change nothing.
     */
    private void setFrequency(int day, boolean enabled) {
        switch (day) {
            case 1:
                frequencyMon.setValue(enabled);
                break;
            case 2:
                frequencyTue.setValue(enabled);
                break;
            case 3:
                frequencyWed.setValue(enabled);
                break;
            case 4:
                frequencyThu.setValue(enabled);
                break;
            case 5:
                frequencyFri.setValue(enabled);
                break;
            case 6:
                frequencySat.setValue(enabled);
                break;
            case 7:
                frequencySun.setValue(enabled);
                break;
        }
    }

    /**
     * Null flags count as off, so a form that was never initialised reports no days.
     */
    public boolean hasAnyFrequency() {
        return Boolean.TRUE.equals(frequencyMon.getValue()) || Boolean.TRUE.equals(frequencyTue.getValue()) || Boolean.TRUE.equals(frequencyWed.getValue()) || Boolean.TRUE.equals(frequencyThu.getValue()) || Boolean.TRUE
                .equals(frequencyFri.getValue()) || Boolean.TRUE.equals(frequencySat.getValue()) || Boolean.TRUE.equals(frequencySun.getValue());
    }

    /**
     * Compares every day flag that has a value against the stored record; a null flag counts as
     * unchanged. Example: a stored Monday of true and a current Monday of false give true.
     */
    private boolean hasFrequencyChanged() {
        // With no record there is nothing to compare against, so it reports no change.
        if (ptnObject == null || ptnObject.getValue() == null) {
            return false;
        }

        boolean mon = false;
        boolean tue = false;
        boolean wed = false;
        boolean thu = false;
        boolean fri = false;
        boolean sat = false;
        boolean sun = false;

        if (frequencyMon != null && frequencyMon.getValue() != null) mon = (ptnObject.getValue()
                .isFrequency_mon() != frequencyMon.getValue());

        if (frequencyTue != null && frequencyTue.getValue() != null) tue = (ptnObject.getValue()
                .isFrequency_tue() != frequencyTue.getValue());

        if (frequencyWed != null && frequencyWed.getValue() != null) wed = (ptnObject.getValue()
                .isFrequency_wed() != frequencyWed.getValue());

        if (frequencyThu != null && frequencyThu.getValue() != null) thu = (ptnObject.getValue()
                .isFrequency_thr() != frequencyThu.getValue());

        if (frequencyFri != null && frequencyFri.getValue() != null) fri = (ptnObject.getValue()
                .isFrequency_fri() != frequencyFri.getValue());

        if (frequencySat != null && frequencySat.getValue() != null) sat = (ptnObject.getValue()
                .isFrequency_sat() != frequencySat.getValue());

        if (frequencySun != null && frequencySun.getValue() != null) sun = (ptnObject.getValue()
                .isFrequency_sun() != frequencySun.getValue());

        return (mon || tue || wed || thu || fri || sat || sun);
    }

    /**
     * A side counts as changed only when both the current and the stored ids are non-empty and
     * differ, so clearing a station does not count as a change.
     */
    private boolean hasStationChanged() {
        boolean changed = false;
        boolean fromChanged = false;
        boolean toChanged = false;

        if (fromStation != null && !TextUtils.isEmpty(fromStation.getValue()) && this.ptnObject != null && this.ptnObject
                .getValue() != null && !TextUtils.isEmpty(this.ptnObject.getValue().getFromStationID())) {
            fromChanged = !this.ptnObject.getValue().getFromStationID().equals(fromStation.getValue());
        }

        if (toStation != null && !TextUtils.isEmpty(toStation.getValue()) && this.ptnObject != null && this.ptnObject
                .getValue() != null && !TextUtils.isEmpty(this.ptnObject.getValue().getToStationID())) {
            toChanged = !this.ptnObject.getValue().getToStationID().equals(toStation.getValue());
        }

        if (fromChanged || toChanged) changed = true;

        return changed;
    }

    /**
     * Unlike the station check, an empty current time still counts: a stored "08:00" against a
     * current "" makes startChanged true. An empty stored time never counts.
     */
    private boolean hasTimeChanged() {
        boolean changed = false;
        boolean startChanged = false;
        boolean endChanged = false;

        if (this.startTime != null && this.startTime.getValue() != null && this.ptnObject != null && this.ptnObject
                .getValue() != null && !TextUtils.isEmpty(this.ptnObject.getValue().getStartTime())) {
            startChanged = !this.ptnObject.getValue().getStartTime().equals(this.startTime.getValue());
        }

        if (this.finishTime != null && this.finishTime.getValue() != null && this.ptnObject != null && this.ptnObject
                .getValue() != null && !TextUtils.isEmpty(this.ptnObject.getValue().getFinishTime())) {
            endChanged = !this.ptnObject.getValue().getFinishTime().equals(this.finishTime.getValue());
        }

        if (startChanged || endChanged) {
            changed = true;
        }
        return changed;
    }

    /**
     * Splits the stored start time on a colon; "08:30" gives hour 8 and minute 30. A missing, null
     * or malformed time is only logged, leaving the calendar at the current time or with just the
     * hour set.
     */
    public void syncTimeFromRecord() {
        if (ptnObject != null && ptnObject.getValue() != null) {
            timeCalendar = Calendar.getInstance();
            try {
                String[] startTimeArray = ptnObject.getValue().getStartTime().split(":");
                timeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimeArray[0]));
                timeCalendar.set(Calendar.MINUTE, Integer.parseInt(startTimeArray[1]));
            } catch (Exception e) {
                LogUtil2.logException(logTag, "Error: ", e);
            }
        }
    }

    // ---------------- Paths ----------------
    public void loadRoutes(String from, String to) {
        // Each call fetches a fresh LiveData and attaches its own forever observer. Loading
        // updates are ignored, and the observer detaches itself after the first SUCCESS or ERROR
        // so it does not outlive the request. When calls overlap, whichever result arrives last
        // stays in routesResult.
        LiveData<Resource<HRRoutesResponse>> routesLive = MTRAPI.getInstance().getHRRoutes(from, to);
        routesLive.observeForever(new Observer<Resource<HRRoutesResponse>>() {
            @Override
            public void onChanged(Resource<HRRoutesResponse> resource) {
                if (resource.status == Resource.Status.SUCCESS || resource.status == Resource.Status.ERROR) {
                    routesResult.setValue(resource);
                    // remove observe
                    routesLive.removeObserver(this);
                }
            }
        });
    }

    /**
     * Replaces the current paths with this route's path; a null or empty path leaves all earlier
     * path state as it was.
     */
    public void loadPathsFromRoute(CyraNia route) {
        processPaths(route.path);
    }

    /**
     * Builds three outputs from one pass: the display list, the full list and a map from line
     * alias to the aliases of the stations on it. When paths is null or empty, none of them are
     * touched.
     */
    private void processPaths(List<CyraNia.CyraNiaPath> paths) {
        if (paths != null && paths.size() > 0) {
            HRStationsResponse branStations = Repository.getStationBaseInfo().getHRStationsResponse();
            Map<String, String> aliasStationMap = new HashMap<>();
            List<CyraNia.CyraNiaPath> displayPaths = new ArrayList<>();

            for (CyraNia.CyraNiaPath path : paths) {
                // The first and last entries are always shown; middle entries are shown only when
                // they are an interchange of either kind.
                if (paths.indexOf(path) == 0 || paths.indexOf(path) == paths.size() - 1) {
                    displayPaths.add(path);
                } else {
                    if (path.getLinkType().equals("WALKINTERCHANGE") || path.getLinkType().equals("INTERCHANGE")) {
                        displayPaths.add(path);
                    }
                }

                // When no station data is loaded, or an entry's line or station is not found, the
                // entry may still be shown but adds nothing to the alias map.
                Line line = branStations != null ? branStations.getLineByID(path.getLineID()) : null;
                HRStation stationObj = branStations != null ? branStations.getStation(path.getID()) : null;

                if (line != null && stationObj != null) {
                    // Station aliases build up per line alias, joined by commas in path order.
                    if (aliasStationMap.containsKey(line.getAlias())) {
                        String stations = aliasStationMap.get(line.getAlias()) + "," + stationObj.getAlias();
                        aliasStationMap.put(line.getAlias(), stations);
                    } else {
                        aliasStationMap.put(line.getAlias(), stationObj.getAlias());
                    }

                    // An interchange station is also added to the previous entry's line unless
                    // that entry was a walking interchange. Example: A and B on line L1, then C on
                    // L2 marked INTERCHANGE, give L1 -> "a,b,c" and L2 -> "c".
                    if (paths.indexOf(path) != 0 && path.getLinkType().equals("INTERCHANGE")) {
                        CyraNia.CyraNiaPath interPath = paths.get(paths.indexOf(path) - 1);
                        if (interPath != null && !interPath.getLinkType().equals("WALKINTERCHANGE")) {
                            Line preLine = branStations.getLineByID(interPath.getLineID());
                            if (preLine != null) {
                                String preStations = aliasStationMap.get(preLine.getAlias());
                                String aliasStations = preStations != null ? preStations + "," + stationObj.getAlias() : stationObj.getAlias();
                                aliasStationMap.put(preLine.getAlias(), aliasStations);
                            }
                        }
                    }
                }
            }

            // All three outputs are replaced together, which keeps the display list, the stored
            // path and the push data in step.
            rawPaths.setValue(paths);
            keyPaths.setValue(displayPaths);
            pushData = aliasStationMap;
        }
    }

    // ---------------- Validation ----------------
    // True when the two codes form a pair that is not accepted
    private boolean isValidPair(String from, String to) {
        // Identical codes return false here; both callers have already rejected codes that are
        // equal after normalizeCode.
        if (from.equals(to)) return false;
        // Two codes that are both in group B are rejected, and so is each listed code pair below,
        // in either direction.
        if (LineResources.isCodeGroupB(from) && LineResources.isCodeGroupB(to)) return true;
        if (from.equals("80") && to.equals("3")) return true;
        if (from.equals("3") && to.equals("80")) return true;
        if (from.equals("111") && to.equals("888")) return true;
        if (from.equals("888") && to.equals("111")) return true;
        if (from.equals("888") && (to.equals("40") || to.equals("45"))) return true;
        if ((from.equals("40") || from.equals("45")) && to.equals("888")) {
            LogUtil2.logErrorMessage("Check", "Case 1");
            return true;
        }

        return false;
    }

    /**
     * Runs the same checks as validateStations but returns a plain boolean. It returns false for
     * an empty code, for codes equal after normalizeCode or for a pair that isValidPair rejects,
     * and true otherwise.
     */
    public boolean isValidStationPair(String fromCode, String toCode) {
        if (TextUtils.isEmpty(fromCode) || TextUtils.isEmpty(toCode)) {
            return false;
        }

        if (LineResources.normalizeCode(fromCode).equals(LineResources.normalizeCode(toCode))) {
            LogUtil2.logDebug(logTag, "");
            return false;
        }

        if (isValidPair(fromCode, toCode)) {
            LogUtil2.logDebug(logTag, "");
            return false;
        }

        LogUtil2.logDebug(logTag, "");

        return true;
    }

    private Boolean hasRecordId(PTNObject object) {
        return this.ptnObject != null && this.ptnObject.getValue() != null && !TextUtils.isEmpty(this.ptnObject
                .getValue().getId());
    }

    /**
     * Save stays disabled for a form whose record has no id. Otherwise save is enabled when any
     * station, time or day differs from the stored record. It runs inside the field validators, so
     * each field change refreshes it.
     */
    private void updateSaveState() {
        if (recordExists == null || Boolean.FALSE.equals(recordExists.getValue())) {
            if (saveEnabled == null) {
                saveEnabled = new MutableLiveData<>();
            }

            saveEnabled.setValue(false);
            return;
        }

        boolean stationChanged = hasStationChanged();
        boolean timeChanged = hasTimeChanged();
        boolean frequencyChanged = hasFrequencyChanged();

        saveEnabled.setValue(stationChanged || timeChanged || frequencyChanged);
    }

    /**
     * Checks run in order: both codes present, then different after normalization, then not a
     * rejected pair. Only a pair that passes all three is valid.
     */
    private Pair validateStations(Pair pair) {
        String fromStation = (String) pair.first;
        String toStation = (String) pair.second;

        if (TextUtils.isEmpty(fromStation) || TextUtils.isEmpty(toStation)) {
            return new Pair<Boolean, String>(false, " ");
        }

        if (LineResources.normalizeCode(fromStation).equals(LineResources.normalizeCode(toStation))) {
            LogUtil2.logDebug(logTag, "");
            return new Pair<Boolean, String>(false, " ");
        }

        if (isValidPair(fromStation, toStation)) {
            LogUtil2.logDebug(logTag, "");
            return new Pair<Boolean, String>(false, " ");
        }

        LogUtil2.logDebug(logTag, "");
        return new Pair<Boolean, String>(true, " ");
    }

    /**
     * Input made only of spaces is invalid because trim leaves it empty.
     */
    private Boolean validateFromStation(String input) {
        updateSaveState();             // live update
        return !TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.trim());
    }

    private Boolean validateStartTime(String input) {
        updateSaveState();             // live update
        return !TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.trim());
    }

    private Boolean validateFinishTime(String input) {
        updateSaveState();             // live update
        return !TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.trim());
    }

    private Boolean validateFrequency(String input) {
        updateSaveState();             // live update
        // Only the exact text "1", which updateFrequencyText writes, passes.
        return !TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.trim()) && input.equals("1");
    }

    // ---------------- Lifecycle / load / save ----------------
    public void init(Intent extras) {

        // Edit mode: a record passed under key_ptn_obj fills every field, the time calendar, the
        // station names and the paths.
        if (extras != null && extras.getParcelableExtra("key_ptn_obj") != null) {
            PTNObject ptnObj = extras.getParcelableExtra("key_ptn_obj");
            editMode = true;

            fromStation.setValue(ptnObj.getFromStationID());
            toStation.setValue(ptnObj.getToStationID());
            startTime.setValue(ptnObj.getStartTime());
            finishTime.setValue(ptnObj.getFinishTime());

            frequencyMon.setValue(ptnObj.isFrequency_mon());
            frequencyTue.setValue(ptnObj.isFrequency_tue());
            frequencyWed.setValue(ptnObj.isFrequency_wed());
            frequencyThu.setValue(ptnObj.isFrequency_thr());
            frequencyFri.setValue(ptnObj.isFrequency_fri());
            frequencySat.setValue(ptnObj.isFrequency_sat());
            frequencySun.setValue(ptnObj.isFrequency_sun());

            // Parses the start time the same way syncTimeFromRecord does, and failures are only
            // logged.
            timeCalendar = Calendar.getInstance();
            try {
                String startTime = ptnObj.getStartTime();
                String[] startTimeArray = startTime.split(":");
                timeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimeArray[0]));
                timeCalendar.set(Calendar.MINUTE, Integer.parseInt(startTimeArray[1]));
            } catch (Exception e) {
                LogUtil2.logException(logTag, "Error: ", e);
            }

            // set ptn object
            ptnObject.setValue(ptnObj);

            // Station names stay unset when station data is not loaded or an id is not found.
            HRStationsResponse branStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
            if (branStationsResponse != null) {
                HRStation fStationObj = branStationsResponse.getStation(ptnObj.getFromStationID());

                if (fStationObj != null) {
                    fromStationName.setValue(fStationObj.getName());
                }

                HRStation tStationObj = branStationsResponse.getStation(ptnObj.getToStationID());

                if (tStationObj != null) {
                    toStationName.setValue(tStationObj.getName());
                }
            }

            // process path
            processPaths(ptnObj.getPath());
        } else {
            // New record: blank text fields, all days off and an empty PTNObject as the baseline,
            // which buildPtnObject then fills in.
            PTNObject ptnObj = new PTNObject();
            fromStation.setValue("");
            toStation.setValue("");
            startTime.setValue("");
            finishTime.setValue("");

            this.frequencyMon.setValue(false);
            this.frequencyTue.setValue(false);
            this.frequencyWed.setValue(false);
            this.frequencyThu.setValue(false);
            this.frequencyFri.setValue(false);
            this.frequencySat.setValue(false);
            this.frequencySun.setValue(false);

            timeCalendar = Calendar.getInstance();
            ptnObject.setValue(ptnObj);
        }
    }

    /**
     * Must be called after day changes; it is the only place that writes frequencyText.
     */
    public void updateFrequencyText() {
        frequencyText.setValue(hasAnyFrequency() ? "1" : "0");
    }

    /**
     * Deletes only when the held record has a non-empty id; otherwise nothing happens.
     */
    public void removeRecord(Context context) {
        if (ptnObject != null && ptnObject.getValue() != null && !TextUtils.isEmpty(ptnObject.getValue().getId()))
            PtnManager.deletePtn(context, ptnObject.getValue().getId());
    }

    /**
     * Writes the form into the held record object itself, not a copy. Afterwards the change checks
     * therefore find no difference between the form and the record.
     */
    public PTNObject buildPtnObject() {
        PTNObject objNew = this.ptnObject.getValue();

        // Reached only when init has not run, since both branches of init set ptnObject.
        if (objNew == null) {
            objNew = new PTNObject();
            objNew.setReceive(true);
        }

        objNew.setFromStationID(fromStation.getValue());
        objNew.setToStationID(toStation.getValue());
        objNew.setStartTime(startTime.getValue());
        objNew.setFinishTime(finishTime.getValue());
        // Null day flags are stored as false.
        objNew.setFrequency_mon(Boolean.TRUE.equals(frequencyMon.getValue()));
        objNew.setFrequency_tue(Boolean.TRUE.equals(frequencyTue.getValue()));
        objNew.setFrequency_wed(Boolean.TRUE.equals(frequencyWed.getValue()));
        objNew.setFrequency_thr(Boolean.TRUE.equals(frequencyThu.getValue()));
        objNew.setFrequency_fri(Boolean.TRUE.equals(frequencyFri.getValue()));
        objNew.setFrequency_sat(Boolean.TRUE.equals(frequencySat.getValue()));
        objNew.setFrequency_sun(Boolean.TRUE.equals(frequencySun.getValue()));
        // The path and push data come from the last processPaths call, and stay unset if it never
        // ran.
        objNew.setPath(rawPaths.getValue());
        objNew.setForPushUseData(pushData);
        return objNew;
    }

    public void submitRecord(Context context, PTNObject ptn) {
        // Every saved record is marked to receive, whether it is new or edited.
        ptn.setReceive(true);
        PtnManager.savePtn(context, ptn);
    }
}
