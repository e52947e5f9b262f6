/*
 * Delivers loaded stations data and the map of expanded line ids to a station screen.
 */
package app.station2;

import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;

import java.util.HashMap;

public interface StationsCallback {
    void onStationsData(TcmStationsAndLinesData stationsData);
    void onLinesSelected(HashMap<String, String> lineExpanded);
}
