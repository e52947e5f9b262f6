package landmark;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.model.LatLng;

/**
 * One origin or destination of the trip planner and ticket purchase maps: a station, signage or
 * map place, with a focus flag (the map centres on it once) and a refresh flag (the system map
 * redraws its marker once).
 */
public class LandmarkItem {
    /**
     * Alias of the line whose section of the station list the item was tapped in (set by the list
     * when it is sorted by line), else null.
     */
    public String lineKey;

    private final AbstractStationOrPOI item;
    private boolean focus;
    private boolean refreshNeeded;

    public LandmarkItem(AbstractStationOrPOI item) {
        this.item = item;
    }

    /** A map place picked by name and coordinates. */
    public LandmarkItem(String name, LatLng latLng) {
        this(new GMPlace(name, latLng));
    }

    public static LandmarkItem from(AbstractStationOrPOI item) {
        return new LandmarkItem(item);
    }

    public static LandmarkItem fromStationOrPOI(AbstractStationOrPOI item) {
        return from(item);
    }

    public static LandmarkItem fromStation(AbstractStationOrPOI station) {
        return from(station);
    }

    public static LandmarkItem fromHRStation(HRStation station) {
        return from(station);
    }

    public AbstractStationOrPOI getItem() {
        return item;
    }

    public AbstractStationOrPOI getPlace() {
        return item;
    }

    /** The heavy rail station, or null for another kind of item. */
    public HRStation getHrStation() {
        return item instanceof HRStation ? (HRStation) item : null;
    }

    /** The light rail station, or null for another kind of item. */
    public LRStation getLrStation() {
        return item instanceof LRStation ? (LRStation) item : null;
    }

    public boolean isType(AbstractStationOrPOI.TYPE type) {
        return item != null && item.getType() == type;
    }

    public boolean hasType(AbstractStationOrPOI.TYPE type) {
        return isType(type);
    }

    public String getId() {
        return item.getID();
    }

    public String getCode() {
        return item.getID();
    }

    /** The station the item is or belongs to (signage: its station); "0" for places. */
    public String getStationId() {
        if (item instanceof HRStation || item instanceof LRStation) {
            return item.getID();
        } else if (item instanceof Signage) {
            return ((Signage) item).getStationID();
        }
        return "0";
    }

    /** Heavy rail stations only: the id the fares and system map use from now on. */
    public void replaceStationId(String stationId) {
        if (item instanceof HRStation) {
            ((HRStation) item).replaceStationId(stationId);
        }
    }

    /** The station's id on the system map (signage: its station's); "" when it has none. */
    public String getSystemMapId() {
        if (item instanceof AbstractStation) {
            return ((AbstractStation) item).getIDForSystemMap();
        } else if (item instanceof Signage) {
            return ((Signage) item).getStationID();
        }
        return "";
    }

    public String getName() {
        return item.getName();
    }

    public String getDisplayName() {
        return item.getName();
    }

    public String getStationName() {
        return item.getName();
    }

    public String getHrStationName() {
        return item instanceof HRStation ? item.getName() : null;
    }

    public String getLrStationName() {
        return item instanceof LRStation ? item.getName() : null;
    }

    public String getSignageText() {
        return item instanceof Signage ? item.getName() : null;
    }

    public String getGmPlaceName() {
        return item instanceof GMPlace ? item.getName() : null;
    }

    public boolean shouldFocus() {
        return focus;
    }

    public void requestFocus() {
        focus = true;
    }

    public void clearFocus() {
        focus = false;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    /** The map is to draw this item again (it was picked anew). */
    public void refresh() {
        refreshNeeded = true;
    }

    public void markSelected() {
        refreshNeeded = true;
    }

    /** The map has drawn it. */
    public void markHandled() {
        refreshNeeded = false;
    }
}
