/*
 * Keeps an ordered list of tools from the manager singleton, moves one tool to a new position, and
 * saves the order. loadData must run first, as tools is null until then; moveTool rewrites
 * position numbers and re-sorts, and saveOrder logs the comma-joined transit modes before
 * persisting positions.
 */
package transit.eta.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixTool;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;

import java.util.List;

public class TransitToolViewModel extends ViewModel {
    private final Context appContext;
    public List<LSMinoLixTool> tools;


    public TransitToolViewModel(Context context) {
        appContext = context;
    }

    /**
     * Treats list indexes as positions, so the list should be in position order. Moving 1 to 3
     * sets tool 1 to 3 and tools 2 and 3 to 1 and 2; moving 3 to 1 sets tool 3 to 1 and tools 1
     * and 2 to 2 and 3, then sortTools reorders.
     */
    public void moveTool(int fromPosition, int toPosition) {
        if (fromPosition == toPosition)
            return;
        tools.get(fromPosition).setPosition(toPosition);
        // Shift the tools lying between both positions by one to make room for the moved tool
        if (fromPosition > toPosition) {
            int pos = toPosition;
            while (pos < fromPosition) {
                // get uses pos before the increment and setPosition the value after it, so index 1
                // gets position 2.
                tools.get(pos++).setPosition(pos);
            }
        } else {
            int pos = fromPosition;
            while (++pos <= toPosition) {
                tools.get(pos).setPosition(pos - 1);
            }
        }
        tools = LSMinoLixManager.getInstance(appContext).sortTools(tools);
    }

    public void saveOrder() {
        // Needs at least one tool, as get(0) throws on an empty list; modes A, B, C become the
        // string A,B,C.
        StringBuilder sb = new StringBuilder(tools.get(0).getTransitMode());
        for (int i = 1; i < tools.size(); i++) {
            sb.append(",").append(tools.get(i).getTransitMode());
        }
        HockeyAppLogManager.getInstance().logClickDoneSorting(sb.toString());
        LSMinoLixManager.getInstance(appContext).saveToolPositions(appContext, tools);
    }

    public void loadData() {
        tools = LSMinoLixManager.getInstance(appContext).createTools(appContext);
    }
}
