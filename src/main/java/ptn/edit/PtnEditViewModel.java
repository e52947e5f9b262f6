/*
 * Holds the state of a form that creates or edits a stored PTNObject: origin and destination
 * station ids, start and finish times, seven weekday flags and a route path. loadFromIntent fills
 * the inputs either from a PTNObject passed in an Intent or with blanks, and keeps that object in
 * ptnObject as the baseline for change detection. Each validation LiveData checks one input,
 * recomputes hasChanges as a side effect, and feeds the FormValidator. loadRoutes fetches routes
 * for a station pair into routesResource, applyRoute turns a chosen route into segments and
 * per-line station aliases, and buildPtnObject gathers everything back into a PTNObject that
 * sendPtn can save.
 */
package ptn.edit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.form.validation.TransformedTextLiveData;
import app.ptn.PtnStorage;
import app.transit.ui.LineResources;

import barcode.LiveDataCombiner;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.object.CyraNia.CyraNiaPath;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.AppLogger;

public class PtnEditViewModel extends ViewModel {
	// inputs
	public MutableLiveData<String> fromStationId = new MutableLiveData<>();
	public MutableLiveData<String> toStationId = new MutableLiveData<>();
	public MutableLiveData<String> startTime = new MutableLiveData<>();
	public MutableLiveData<String> finishTime = new MutableLiveData<>();
	/**
	 * Weekday flags, numbered 1 for Monday through 7 for Sunday by setFrequency and
	 * toggleFrequency; a null value is written as false by buildPtnObject and ignored by
	 * frequencyChanged.
	 */
	public MutableLiveData<Boolean> frequencyMon = new MutableLiveData<>();
	public MutableLiveData<Boolean> frequencyTue = new MutableLiveData<>();
	public MutableLiveData<Boolean> frequencyWed = new MutableLiveData<>();
	public MutableLiveData<Boolean> frequencyThu = new MutableLiveData<>();
	public MutableLiveData<Boolean> frequencyFri = new MutableLiveData<>();
	public MutableLiveData<Boolean> frequencySat = new MutableLiveData<>();
	public MutableLiveData<Boolean> frequencySun = new MutableLiveData<>();
	/**
	 * Full path from the last applyPath call, stored by buildPtnObject; stays null until a
	 * non-empty path is applied.
	 */
	private MutableLiveData<List<CyraNiaPath>> routePath = new MutableLiveData<>();
	/**
	 * Line alias to comma-joined station aliases, replaced as a whole by applyPath and handed to
	 * the PTNObject by buildPtnObject; empty until then.
	 */
	private Map pushUseData = new HashMap();

	public MutableLiveData<String> fromStationName = new MutableLiveData<>();
	public MutableLiveData<String> toStationName = new MutableLiveData<>();
	/**
	 * Subset of the path: the first and last nodes plus any interchange nodes.
	 */
	public MutableLiveData<List<CyraNiaPath>> routeSegments = new MutableLiveData<>();
	/**
	 * "1" when at least one weekday is on and "0" otherwise, as set by refreshFrequencyText, so
	 * the seven flags can be validated through one text LiveData.
	 */
	public MutableLiveData<String> frequencyText = new MutableLiveData<>();
	/**
	 * Baseline that the change checks compare the inputs against, set by loadFromIntent.
	 */
	private MutableLiveData<PTNObject> ptnObject = new MutableLiveData<>();

	/**
	 * Re-evaluated when either station id changes, with both ids passed as a pair to
	 * validateStations; the message part is " " in every outcome.
	 */
	public LiveData<Pair<Boolean, String>> stationsValid = LiveDataCombiner.combinePair(fromStationId, toStationId, input -> {
		return validateStations((Pair<String, String>) input);
	});
	/**
	 * Valid when the id is non-blank; the mapping also refreshes hasChanges, like the other
	 * single-input checks below.
	 */
	public LiveData<Pair<Boolean, String>> fromStationValid = TransformedTextLiveData.createMapped(fromStationId, input -> {
		return checkFromStation(input);
	}," ");
	/**
	 * Same rule as checkFromStation, written inline.
	 */
	public LiveData<Pair<Boolean, String>> toStationValid = TransformedTextLiveData.createMapped(toStationId, input -> {
		updateHasChanges();
		return ! (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim()));
	}," ");
	public LiveData<Pair<Boolean, String>> startTimeValid = TransformedTextLiveData.createMapped(startTime, input -> {
		return checkStartTime(input);
	}," ");
	public LiveData<Pair<Boolean, String>> finishTimeValid = TransformedTextLiveData.createMapped(finishTime, input -> {
		return checkFinishTime(input);
	}," ");
	/**
	 * Passes only when frequencyText is exactly "1", so it updates only after refreshFrequencyText
	 * runs.
	 */
	public LiveData<Pair<Boolean, String>> frequencyValid = TransformedTextLiveData.createMapped(frequencyText, input -> {
		return checkFrequency(input);
	}," ");
	/**
	 * Registers the six checks under string keys.
	 */
	public FormValidator validator = new FormValidator() {
		@Override
		protected void init() {
			checkValid("fromStationID", fromStationValid);
			checkValid("toStationID", toStationValid);
			checkValid("stationNotSame", stationsValid);
			checkValid("startTimeNotEmpty", startTimeValid);
			checkValid("endTimeNotEmpty", finishTimeValid);
			checkValid("frequencyNotEmpty", frequencyValid);
		}
	};
	/**
	 * Tells whether the form edits a record with an id; updateHasChanges skips the comparison when
	 * this is false.
	 */
	public LiveData<Boolean> ptnIdValid = Transformations.map(ptnObject, input -> hasPtnId(input));
	/**
	 * True when the inputs differ from the baseline; written only by updateHasChanges.
	 */
	public MutableLiveData<Boolean> hasChanges = new MutableLiveData<>();

	/**
	 * Receives only the final SUCCESS or ERROR resource of each loadRoutes call.
	 */
	public MutableLiveData<Resource<HRRoutesResponse>> routesResource = new MutableLiveData<>();

	/**
	 * Does nothing for a null or empty list, leaving earlier results in place. Otherwise keeps the
	 * first, last and interchange nodes as segments, and maps each line alias to the station
	 * aliases visited on it in order. At an INTERCHANGE node the station is also appended to the
	 * previous node's line unless that node is a WALKINTERCHANGE. Example: A on L1, B on L2 marked
	 * INTERCHANGE, C on L2 gives segments A, B, C and the map {L1: "A,B", L2: "B,C"}.
	 */
	private void applyPath(List<CyraNiaPath> linkedList) {
		if(linkedList != null && linkedList.size() > 0) {
			HRStationsResponse stationsResponse = com.cp.mtrapi.Repository.getStationBaseInfo().getHRStationsResponse();
			Map<String, String> ap_name = new HashMap<>();
			List<CyraNiaPath> routeSegmentUseData = new ArrayList<>();
			for (CyraNiaPath path : linkedList) {
				// Position comes from indexOf, so it is the index of the first element equal to
				// this node.
				if (linkedList.indexOf(path) == 0 || linkedList.indexOf(path) == linkedList.size() - 1) {
					routeSegmentUseData.add(path);
				} else if (path.getLinkType().equals("WALKINTERCHANGE") || path.getLinkType().equals("INTERCHANGE")) {
					routeSegmentUseData.add(path);
				}
				// Nodes whose line or station is unknown, or every node when no station data is
				// loaded, can still become segments above but add nothing to the alias map.
				Line line = stationsResponse != null ? stationsResponse.getLineByID(path.getLineID()) : null;
				HRStation station = stationsResponse != null ? stationsResponse.getStation(path.getID()) : null;
				if (line == null || station == null) {
					continue;
				}
				if (ap_name.containsKey(line.getAlias())) {
					String pp = ap_name.get(line.getAlias()) + "," + station.getAlias();
					ap_name.put(line.getAlias(), pp);
				} else {
					ap_name.put(line.getAlias(), station.getAlias());
				}
				if (linkedList.indexOf(path) != 0) {
					if (path.getLinkType().equals("INTERCHANGE")) {
						CyraNiaPath l = linkedList.get(linkedList.indexOf(path) - 1);
						// The previous node's own line is looked up, so the interchange station is
						// added under the line being left, not the one being joined.
						if (l != null && !l.getLinkType().equals("WALKINTERCHANGE")) {
							Line l2 = stationsResponse.getLineByID(l.getLineID());
							if (l2 != null) {
								String prev = ap_name.get(l2.getAlias());
								String pp = prev != null ? prev + "," + station.getAlias() : station.getAlias();
								ap_name.put(l2.getAlias(), pp);
							}
						}
					}
				}
			}
			// All three results are published together, and only for a non-empty list.
			routePath.setValue(linkedList);
			routeSegments.setValue(routeSegmentUseData);
			pushUseData = ap_name;
		}
	}

	/**
	 * Indexes outside 1 to 7 are ignored.
	 */
	private void setFrequency(int index, boolean isOn) {
		switch (index) {
			case 1: frequencyMon.setValue(isOn); break;
			case 2: frequencyTue.setValue(isOn); break;
			case 3: frequencyWed.setValue(isOn); break;
			case 4: frequencyThu.setValue(isOn); break;
			case 5: frequencyFri.setValue(isOn); break;
			case 6: frequencySat.setValue(isOn); break;
			case 7: frequencySun.setValue(isOn); break;
		}
	}

	public boolean initialized = false;// set to true if a ptn obj was received
	/**
	 * Hour and minute come from the loaded start time in loadFromIntent or refreshCalendar; the
	 * other fields keep the moment the Calendar was created.
	 */
	public Calendar calendar = Calendar.getInstance();

	/**
	 * A day whose value is null counts as unchanged, and without a loaded object the result is
	 * false.
	 */
	private boolean frequencyChanged() {
		boolean frequencyChanged = false;
		if (ptnObject != null && ptnObject.getValue() != null) {
			boolean monChanged = frequencyMon != null && frequencyMon.getValue() != null && ptnObject.getValue().isFrequency_mon() != frequencyMon.getValue();
			boolean tueChanged = frequencyTue != null && frequencyTue.getValue() != null && ptnObject.getValue().isFrequency_tue() != frequencyTue.getValue();
			boolean wedChanged = frequencyWed != null && frequencyWed.getValue() != null && ptnObject.getValue().isFrequency_wed() != frequencyWed.getValue();
			boolean thuChanged = frequencyThu != null && frequencyThu.getValue() != null && ptnObject.getValue().isFrequency_thr() != frequencyThu.getValue();
			boolean friChanged = frequencyFri != null && frequencyFri.getValue() != null && ptnObject.getValue().isFrequency_fri() != frequencyFri.getValue();
			boolean satChanged = frequencySat != null && frequencySat.getValue() != null && ptnObject.getValue().isFrequency_sat() != frequencySat.getValue();
			boolean sunChanged = frequencySun != null && frequencySun.getValue() != null && ptnObject.getValue().isFrequency_sun() != frequencySun.getValue();
			return monChanged || tueChanged || wedChanged || thuChanged || friChanged || satChanged || sunChanged;
		}
		return frequencyChanged;
	}

	/**
	 * A station counts as changed only when both the input and the stored id are non-empty and
	 * they differ, so clearing a field does not by itself mark the form changed.
	 */
	private boolean stationsChanged() {
		boolean fromStationChanged = false;
		if (fromStationId != null && !TextUtils.isEmpty(fromStationId.getValue()) && ptnObject != null && ptnObject.getValue() != null && !TextUtils.isEmpty(ptnObject.getValue().getFromStationID())) {
			fromStationChanged = !ptnObject.getValue().getFromStationID().equals(fromStationId.getValue());
		}
		boolean toStationChanged = false;
		if (toStationId != null && !TextUtils.isEmpty(toStationId.getValue()) && ptnObject != null && ptnObject.getValue() != null && !TextUtils.isEmpty(ptnObject.getValue().getToStationID())) {
			toStationChanged = !ptnObject.getValue().getToStationID().equals(toStationId.getValue());
		}
		return fromStationChanged || toStationChanged;
	}

	/**
	 * Unlike stationsChanged, the input only has to be non-null, so an empty input time against a
	 * stored one counts as a change, while an empty stored time never does.
	 */
	private boolean timesChanged() {
		boolean startTimeChanged = false;
		if (startTime != null && startTime.getValue() != null && ptnObject != null && ptnObject.getValue() != null && !TextUtils.isEmpty(ptnObject.getValue().getStartTime())) {
			startTimeChanged = !ptnObject.getValue().getStartTime().equals(startTime.getValue());
		}
		boolean finishTimeChanged = false;
		if (finishTime != null && finishTime.getValue() != null && ptnObject != null && ptnObject.getValue() != null && !TextUtils.isEmpty(ptnObject.getValue().getFinishTime())) {
			finishTimeChanged = !ptnObject.getValue().getFinishTime().equals(finishTime.getValue());
		}
		return startTimeChanged || finishTimeChanged;
	}

	/**
	 * Called from each validation mapping. An unset ptnIdValid is treated like true; when it is
	 * false, hasChanges is forced to false, so a form without a record id never reports changes.
	 */
	private void updateHasChanges() {
		if (ptnIdValid != null && !Boolean.FALSE.equals(ptnIdValid.getValue())) {
			boolean stationsChanged = stationsChanged();
			boolean timesChanged = timesChanged();
			boolean frequencyChanged = frequencyChanged();
		hasChanges.setValue(stationsChanged || timesChanged || frequencyChanged);
		} else {
			// Both fields are declared below the validation LiveData that call this method, so
			// these null checks matter if a mapping runs during construction.
			if(this.hasChanges == null){
				hasChanges = new MutableLiveData<>();
			}
			hasChanges.setValue(false);
		}
	}
	private final static String TAG = "h";


	// pairs of station IDs that must not be used as from/to of one route
	private boolean isDifferentStationPair(String stn1, String stn2) {
		// Returns true to reject the pair: it matches one of the fixed id pairs, in either order,
		// or both ids pass isCommonCountryCode. Equal ids return false here; both callers reject
		// them earlier through the legacy line code check.
		if (stn1.equals(stn2)) {
			return false;
		}
		if(LineResources.isCommonCountryCode(stn1) && LineResources.isCommonCountryCode(stn2)){
			return true;
		}
		if (stn1.equals("80") && stn2.equals("3")) {
			return true;
		}
		if (stn1.equals("3") && stn2.equals("80")) {
			return true;
		}
		if (stn1.equals("111") && stn2.equals("888")) {
			return true;
		}
		if (stn1.equals("888") && stn2.equals("111")) {
			return true;
		}
		if (stn1.equals("888") && (stn2.equals("40") || stn2.equals("45"))) {
			return true;
		}
		if ((stn1.equals("40") || stn1.equals("45")) && stn2.equals("888")) {
			AppLogger.logErrorMessage("Check", "Case 1");
			return true;
		}
		return false;
	}

	/**
	 * Invalid when either id is empty, both map to the same legacy line code, or
	 * isDifferentStationPair flags the pair; an id paired with itself fails at the legacy code
	 * step.
	 */
	private Pair<Boolean, String> validateStations(Pair<String, String> input) {
		String stn1 = input.first, stn2 = input.second;
		if(TextUtils.isEmpty(stn1) || TextUtils.isEmpty(stn2)){
			return new Pair<>(false, " ");
		}
		if (LineResources.toLegacyLineCode(stn1).equals(LineResources.toLegacyLineCode(stn2))) {
			AppLogger.logDebug(TAG, "");
			return new Pair<>(false, " ");
		}
		if (isDifferentStationPair(stn1, stn2)) {
			AppLogger.logDebug(TAG, "");
			return new Pair<>(false, " ");
		}
		AppLogger.logDebug(TAG, "");
		return new Pair<>(true, " ");
	}

	/**
	 * Blank means null, "" or only whitespace; hasChanges is refreshed before the result is
	 * returned.
	 */
	private Boolean checkFromStation(String input){
		updateHasChanges();
		return ! (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim()));
	}

	private Boolean checkStartTime(String input){
		updateHasChanges();
		return ! (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim()));
	}

	private Boolean checkFinishTime(String input){
		updateHasChanges();
		return ! (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim()));
	}

	/**
	 * Fails for "0", null or blank, so at least one weekday must be on.
	 */
	private Boolean checkFrequency(String input){
		updateHasChanges();
		return ! (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) && input.equals("1");
	}
	
	/**
	 * Reads the LiveData's current value instead of its argument; true only when that object has a
	 * non-empty id.
	 */
	private Boolean hasPtnId(PTNObject input){
		return ptnObject != null && ptnObject.getValue() != null && !TextUtils.isEmpty(ptnObject.getValue().getId());
	}

	/**
	 * Resets calendar to now, then sets hour and minute from the loaded start time, so "07:45"
	 * gives 7 and 45. A null or malformed time is logged and the calendar keeps the current time.
	 * Reads the loaded object, not the startTime input.
	 */
	public void refreshCalendar() {
		if (ptnObject != null && ptnObject.getValue() != null) {
			calendar = Calendar.getInstance();
			try {
				String[] ary = ptnObject.getValue().getStartTime().split(":");
				calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(ary[0]));
				calendar.set(Calendar.MINUTE, Integer.parseInt(ary[1]));
			} catch (Exception e) {
				AppLogger.logException(TAG, "Error: ", e);
			}
		}
	}

	/**
	 * Saves the given object rather than the form state, with receive set to true before saving.
	 */
	public void sendPtn(Context context, PTNObject ptnObject) {
		ptnObject.setReceive(true);
		PtnStorage.saveObject(context, ptnObject);
	}

	public void applyRoute(CyraNia orsResponse) {
		applyPath(orsResponse.path);
	}

	/**
	 * Flips the flag for index 1 to 7, but a null flag becomes false rather than true, so flags
	 * must be initialised (loadFromIntent does this) before a toggle can turn one on.
	 * frequencyText is not updated here.
	 */
	public void toggleFrequency(int index) {
		switch (index) {
			case 1:
				setFrequency(index, frequencyMon.getValue() != null && !frequencyMon.getValue());
				break;
			case 2:
				setFrequency(index, frequencyTue.getValue() != null && !frequencyTue.getValue());
				break;
			case 3:
				setFrequency(index, frequencyWed.getValue() != null && !frequencyWed.getValue());
				break;
			case 4:
				setFrequency(index, frequencyThu.getValue() != null && !frequencyThu.getValue());
				break;
			case 5:
				setFrequency(index, frequencyFri.getValue() != null && !frequencyFri.getValue());
				break;
			case 6:
				setFrequency(index, frequencySat.getValue() != null && !frequencySat.getValue());
				break;
			case 7:
				setFrequency(index, frequencySun.getValue() != null && !frequencySun.getValue());
				break;
		}
	}

	/**
	 * Observes forever because no lifecycle owner is at hand; the observer removes itself after
	 * the first SUCCESS or ERROR, and any other status is not forwarded to routesResource.
	 */
	public void loadRoutes(String fromStn, String toStn) {
		LiveData<Resource<HRRoutesResponse>> routes = MTRAPI.getInstance().getHRRoutes(fromStn, toStn);
		Observer<Resource<HRRoutesResponse>> observer = new Observer<Resource<HRRoutesResponse>>() {
			@Override
			public void onChanged(Resource<HRRoutesResponse> given0) {
				handleResource(given0);
			}

			public void handleResource(Resource<HRRoutesResponse> given0) {
				if (given0.status == Resource.Status.SUCCESS || given0.status == Resource.Status.ERROR) {
					routesResource.setValue(given0);
					routes.removeObserver(this);
				}
			}
		};
		routes.observeForever(observer);
	}

	/**
	 * Must be called after weekday flags change so frequencyValid sees the new state.
	 */
	public void refreshFrequencyText(){
		frequencyText.setValue(isAnyFrequencySet() ? "1" : "0");
	}

	public boolean isAnyFrequencySet(){
		return Boolean.TRUE.equals(frequencyMon.getValue()) || Boolean.TRUE.equals(frequencyTue.getValue()) || Boolean.TRUE.equals(frequencyWed.getValue())
				|| Boolean.TRUE.equals(frequencyThu.getValue()) || Boolean.TRUE.equals(frequencyFri.getValue()) || Boolean.TRUE.equals(frequencySat.getValue())
				|| Boolean.TRUE.equals(frequencySun.getValue());
	}

	/**
	 * Same rules as validateStations, returned as a plain boolean without going through LiveData.
	 */
	public boolean isValidStationPair(String stn1, String stn2){
		if(TextUtils.isEmpty(stn1) || TextUtils.isEmpty(stn2)){
			return false;
		}
		if (LineResources.toLegacyLineCode(stn1).equals(LineResources.toLegacyLineCode(stn2))) {
			AppLogger.logDebug(TAG, "");
			return false;
		}
		if (isDifferentStationPair(stn1, stn2)) {
			AppLogger.logDebug(TAG, "");
			return false;
		}
		AppLogger.logDebug(TAG, "");
		return true;
	}

	/**
	 * Removes only when the loaded object has a non-empty id; a form without one deletes nothing.
	 */
	public void deletePtn(Context context) {
		if (ptnObject != null && ptnObject.getValue() != null && !TextUtils.isEmpty(ptnObject.getValue().getId())) {
			PtnStorage.removeById(context, ptnObject.getValue().getId());
		}
	}
	/**
	 * Writes onto the loaded instance when there is one, so its id and any fields not set here
	 * carry over; otherwise a new object is made with receive set. Null weekday flags are stored
	 * as false, and path and alias map come from the last applyPath, null and empty if none ran.
	 */
	public PTNObject buildPtnObject(){
		PTNObject ptnObject = this.ptnObject.getValue();
		if (ptnObject == null) {
			ptnObject = new PTNObject();
			ptnObject.setReceive(true);
		}

		ptnObject.setFromStationID(fromStationId.getValue());
		ptnObject.setToStationID(toStationId.getValue());
		ptnObject.setStartTime(startTime.getValue());
		ptnObject.setFinishTime(finishTime.getValue());
		ptnObject.setFrequency_mon(Boolean.TRUE.equals(frequencyMon.getValue()));
		ptnObject.setFrequency_tue(Boolean.TRUE.equals(frequencyTue.getValue()));
		ptnObject.setFrequency_wed(Boolean.TRUE.equals(frequencyWed.getValue()));
		ptnObject.setFrequency_thr(Boolean.TRUE.equals(frequencyThu.getValue()));
		ptnObject.setFrequency_fri(Boolean.TRUE.equals(frequencyFri.getValue()));
		ptnObject.setFrequency_sat(Boolean.TRUE.equals(frequencySat.getValue()));
		ptnObject.setFrequency_sun(Boolean.TRUE.equals(frequencySun.getValue()));
		ptnObject.setPath(routePath.getValue());
		ptnObject.setForPushUseData(pushUseData);
		return ptnObject;
	}

	/**
	 * With a "key_ptn_obj" extra, copies its fields into the inputs, parses its start time into
	 * calendar as refreshCalendar does, stores it as the baseline, looks up station names and
	 * applies its stored path. Inputs are set before ptnObject, so any change check they trigger
	 * compares against the earlier baseline.
	 */
	public void loadFromIntent(Intent data) {
		if (data != null && data.getParcelableExtra("key_ptn_obj") != null) {
			PTNObject ptnObject = data.getParcelableExtra("key_ptn_obj");
			initialized = true;
			fromStationId.setValue(ptnObject.getFromStationID());
			toStationId.setValue(ptnObject.getToStationID());
			startTime.setValue(ptnObject.getStartTime());
			finishTime.setValue(ptnObject.getFinishTime());
			frequencyMon.setValue(ptnObject.isFrequency_mon());
			frequencyTue.setValue(ptnObject.isFrequency_tue());
			frequencyWed.setValue(ptnObject.isFrequency_wed());
			frequencyThu.setValue(ptnObject.isFrequency_thr());
			frequencyFri.setValue(ptnObject.isFrequency_fri());
			frequencySat.setValue(ptnObject.isFrequency_sat());
			frequencySun.setValue(ptnObject.isFrequency_sun());
			calendar = Calendar.getInstance();
			try {
				String[] ary = ptnObject.getStartTime().split(":");
				calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(ary[0]));
				calendar.set(Calendar.MINUTE, Integer.parseInt(ary[1]));
			} catch (Exception e) {
				AppLogger.logException(TAG, "Error: ", e);
			}
			this.ptnObject.setValue(ptnObject);
			HRStationsResponse stationsResponse = com.cp.mtrapi.Repository.getStationBaseInfo().getHRStationsResponse();
			// Names are looked up only when station data is loaded; an unknown id leaves the
			// earlier name in place.
			if (stationsResponse != null) {
				HRStation fromStation = stationsResponse.getStation(ptnObject.getFromStationID());
				if (fromStation != null) {
					fromStationName.setValue(fromStation.getName());
				}
				HRStation toStation = stationsResponse.getStation(ptnObject.getToStationID());
				if (toStation != null) {
					toStationName.setValue(toStation.getName());
				}
			}
			applyPath(ptnObject.getPath());
		} else {
			// Without the extra, blanks every input and sets all days off so toggleFrequency can
			// switch them on; station names and path results are not reset.
			PTNObject ptnObject = new PTNObject();
			fromStationId.setValue("");
			toStationId.setValue("");
			startTime.setValue("");
			finishTime.setValue("");
			frequencyMon.setValue(false);
			frequencyTue.setValue(false);
			frequencyWed.setValue(false);
			frequencyThu.setValue(false);
			frequencyFri.setValue(false);
			frequencySat.setValue(false);
			frequencySun.setValue(false);
			calendar = Calendar.getInstance();
			this.ptnObject.setValue(ptnObject);
		}
	}
}
