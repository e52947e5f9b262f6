/*
 * Groups one station with the lines collected for it, starting from an empty list that callers
 * fill through addLine and read through getLines or the public field, which is the same list
 * object.
 */
package app.miletix;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * StationLines.java
 *
 * Represents a {@link Station} and the associated rail lines.
 *
 */

public class StationLines {

    public final Station station;

    public final List<MileTix> lines;

    public StationLines(Station station) {
        this.lines = new ArrayList<>(1);
        this.station = station;
    }

    /**
     * A null line is skipped without notice, so this method never adds null to the list.
     */
    public void addLine(MileTix line) {
        if (line != null) {
            lines.add(line);
        }
    }

    public List<MileTix> getLines() {
        return lines;
    }

}
