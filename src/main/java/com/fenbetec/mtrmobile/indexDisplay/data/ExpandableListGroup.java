/*
 * Immutable row model for an expandable list group: a Line, its type (LINE_TYPE_HR or
 * LINE_TYPE_LR), and whether the group shows expanded.
 */
package com.fenbetec.mtrmobile.indexDisplay.data;

import com.cp.mtrapi.object.Line;

public class ExpandableListGroup {
    public static final int LINE_TYPE_HR = 1;
    public static final int LINE_TYPE_LR = 2;

    public final int lineType;
    public final Line line;
    public final boolean expanded;

    public ExpandableListGroup(final int lineType, final Line line, final boolean expanded) {
        this.lineType = lineType;
        this.line = line;
        this.expanded = expanded;
    }
}
