/*
 * Pairs one station with the lines passed to addLine, skipping nulls. getLines returns the live
 * list, not a copy.
 */
package app.station4;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;

import java.util.ArrayList;
import java.util.List;

public class StationLines {
    public final Station station;
    public final List<MileTix> lines = new ArrayList<>(1);
    public StationLines(Station sta) {
        station = sta;
    }
    public void addLine(MileTix line) {
        // A null line is ignored, so the list never holds null entries.
        if (line != null) lines.add(line);
    }
    public List<MileTix> getLines() {
        return lines;
    }
}
