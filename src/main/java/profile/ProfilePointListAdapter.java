/*
 * Adapter for point transaction history with date header rows, using the TextItemAdapter and
 * PointTrxAdapter binders. bindAdapter calls loadItems, which builds the header-interleaved list
 * through CoroutineLauncher and passes the result to setItems. Headers are inserted wherever the
 * date differs from the previous entry, so the input should already keep equal dates together, for
 * example by sorting with PointTrxHistoryComparator.
 */
package profile;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.list.PointTrxAdapter;
import app.profile.list.TextItemAdapter;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.v3.utils.CoroutineLauncher;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class ProfilePointListAdapter extends BindingAdapter {

    public ProfilePointListAdapter() {
        addItemBinder(new TextItemAdapter());
        addItemBinder(new PointTrxAdapter());
    }

    /**
     * A row that buildListWithHeaders inserts ahead of each group of entries with the same date.
     */
    public static class DateHeader {
        public final String date;

        public DateHeader(String date) {
            this.date = date;
        }
    }

    // Inserts a date header before each group of entries sharing the same header date
    private static ArrayList buildListWithHeaders(List items) {
        // The extra 31 slots leave room for headers; if more are needed, the list grows as usual.
        ArrayList list = new ArrayList(items.size() + 31);

        String lastDate = null;
        LSCRMProfilePointResponse.PointTrxHistory tempObj = null;

        for (Object s : items) {
            LSCRMProfilePointResponse.PointTrxHistory pointObj = (LSCRMProfilePointResponse.PointTrxHistory) s;

            // Input dates A, A, B give [header A, e1, e2, header B, e3], and e2, the last entry of
            // group A, gets forPointListUse set to false. Unsorted input A, B, A yields a second A
            // header.
            if (lastDate == null || !lastDate.equals(pointObj.getDateForHeader())) {
                lastDate = pointObj.getDateForHeader();

                if (tempObj != null)
                    tempObj.forPointListUse = false;

                list.add(new DateHeader(lastDate));
            }

            list.add(s);
            tempObj = pointObj;
        }

        return list;
    }

    /**
     * Sets whatever list the launcher delivers; returning Unit.INSTANCE satisfies the Kotlin
     * callback's type.
     */
    private Unit applyBuiltItems(ArrayList data, Throwable tr) {
        super.setItems(data);
        return Unit.INSTANCE;
    }

    /**
     * A null list clears the items at once, without going through the launcher.
     */
    private void loadItems(final List items) {
        if (items == null) {
            super.setItems(null);
            return;
        }

        CoroutineLauncher.execute(() -> buildListWithHeaders(items),
                (result, error) -> applyBuiltItems((ArrayList) result, (Throwable) error));
    }

    /**
     * A null adapter skips both the attach and the load; null data leaves the current items
     * unchanged.
     */
    public static void bindAdapter(RecyclerView view,
                                   ProfilePointListAdapter adapter,
                                   List data) {

        if (view.getAdapter() != adapter) {
            if (adapter != null) {
                view.setAdapter(adapter);
            }
        }

        if (adapter != null && data != null)
            adapter.loadItems(data);
    }
}
