/*
 * Sets a ListView's layout height to the summed measured heights of all adapter items plus the
 * dividers between them; a list with no adapter is left unchanged.
 */
package utilV2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public abstract class ListViewHeightUtils {
    public static void setListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            if (listItem != null) {
                // Both specs 0 mean UNSPECIFIED, so each item reports its natural height whatever
                // the list width.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
                AppLogger.logError("ListViewHeightUtils", "listItem.getMeasuredHeight() = " + listItem.getMeasuredHeight());
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider fewer than items: three items with a 2 px divider add 4 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
