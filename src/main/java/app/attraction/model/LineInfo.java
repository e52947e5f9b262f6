/*
 * Pairs a Line with its index and a mutable selected flag; the constructor never sets attributes,
 * so it stays null until assigned.
 */
package app.attraction.model;

import com.cp.mtrapi.object.Line;

import java.util.Map;

public class LineInfo {
    public final Line line;
    public final int index;
    public boolean selected;
    public Map<String, String> attributes;

    public LineInfo(int index, Line line, boolean selected) {
        this.index = index;
        this.line = line;
        this.selected = selected;
    }
}
