package systemmap;

import android.os.Bundle;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.CyraNiaToRouteMapConverter;

import java.util.List;

/** The route extras of the HR system map page, under the names the route page calls. */
public class SystemMapRouteData extends CyraNiaToRouteMapConverter {

    public void setRoute(HRStation from, HRStation to, HRStationsResponse stations, List<CyraNia.CyraNiaPath> paths) {
        setupSystemMapData(from, to, stations, paths);
    }

    public Bundle toBundle(Bundle args) {
        return populateBundle(args);
    }
}
