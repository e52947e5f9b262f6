/*
 * Holds a Line with its position index, a mutable selected flag and an untyped extras map set
 * after construction.
 */
package app.map.model;

import com.cp.mtrapi.object.Line;

import java.util.Map;

public class LineEntry {

    public final int index;
    public final Line line;
    public boolean selected;
    public Map extras;

    public LineEntry(int index, Line line, boolean selected) {
        this.index = index;
        this.line = line;
        this.selected = selected;
    }

}
