/*
 * Shows point transactions as one list that mixes DateHeader entries with history entries, each
 * kind drawn by its own registered binder. bindHistory attaches the adapter if needed and passes a
 * non-null list to loadHistory. loadHistory runs groupByDate through AsynTaskLauncher.launchTask,
 * and the callback onGroupingDone replaces the items with the grouped list. Grouping also clears
 * forPointListUse on the last entry of each date group except the final one.
 */
package app.profile2;

import androidx.recyclerview.widget.RecyclerView;

import app.points.TextItemAdapter;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse.PointTrxHistory;

import com.fenbetec.mtrmobile.v3.utils.AsynTaskLauncher;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class PointTrxHistoryAdapter extends MultiBindingAdapter<Object> {
    public PointTrxHistoryAdapter() {
        this.addItemBinder(new TextItemAdapter());
        this.addItemBinder(new app.points.PointTrxHistoryAdapter());

    }

    public static class DateHeader {
        public final String date;

        public DateHeader(String date) {
            this.date = date;
        }
    }

    // Inserts a date header before each run of entries sharing the same header date
    private static ArrayList groupByDate(List<PointTrxHistory> history) {
        // The 31 extra slots hold headers, so up to 31 date changes fit without the list growing.
        ArrayList<Object> results = new ArrayList<>(history.size() + 31);
        String currentDate = null;
        PointTrxHistory prevHistory = null;
        for (PointTrxHistory item : history) {
            // A header is added only when the date differs from the previous header's date. For
            // example, dates A, A, B give [header A, a1, a2, header B, b1], but A, B, A gives
            // three headers. The input must already be ordered by date for each date to get one
            // group.
            if (currentDate == null || !currentDate.equals(item.getDateForHeader())) {
                currentDate = item.getDateForHeader();
                // The entry just before a new header, which ends the previous group, gets
                // forPointListUse set to false. The list's final entry is never changed.
                if(prevHistory != null)
                    prevHistory.forPointListUse = false;
                results.add(new DateHeader(currentDate));
            }
            results.add(item);
            prevHistory = item;
        }
        return results;
    }

    private void loadHistory(List<PointTrxHistory> transaction) {
        if (transaction == null) {
            // A null list clears the adapter without launching the grouping task.
            super.setItems(null);
            return;
        }

        AsynTaskLauncher.launchTask(() -> groupByDate(transaction), this::onGroupingDone);
    }

    /**
     * The throwable is not read, and the result is set as it is received. Returning Unit.INSTANCE
     * satisfies the Kotlin function type that the launcher takes.
     */
    private Unit onGroupingDone(ArrayList results, Throwable throwable) {
        super.setItems(results);
        return Unit.INSTANCE;
    }

    public static void bindHistory(RecyclerView recyclerView, PointTrxHistoryAdapter adapter, List<PointTrxHistory> transaction) {
        // A null adapter or a null list leaves the view and its items untouched.
        if (recyclerView.getAdapter() != adapter && adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        if (adapter != null && transaction != null) {
            adapter.loadHistory(transaction);
        }
    }
}
