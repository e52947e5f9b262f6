/*
 * Receives newly loaded station data and each updated map of expanded lines.
 */
package app.station.entry;

import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;

import java.util.HashMap;

public interface StationsDataListener {
    void onStationsLoaded(TcmStationsAndLinesData data);
    void onLineMapUpdated(HashMap lineMap);
}
