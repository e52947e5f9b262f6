/*
 * Default sticky rules. The pinned header uses cell_list_header, and a view is sticky when it is
 * tagged with a StationKey, a StationListAdapter.TaggableItem or a StickyMarker. Only a
 * TaggableItem tag marks a section header, and StickyHeaderDecoration then hides the pinned copy.
 */
package stickyheader;

import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

import app.map.model.StationKey;

public class DefaultStickyCallback implements StickyCallback {
    @Override
    public int getLayoutId() {
        return R.layout.cell_list_header;
    }

    @Override
    public boolean isStickyView(View view) {
        Object object = view.getTag();
        if (object == null)
            return false;

        if (object instanceof StationKey
                || object instanceof StationListAdapter.TaggableItem
        || object instanceof StickyMarker)
            return true;

        return false;
    }

    @Override
    public boolean isSectionHeader(View view) {
        if (view.getTag() instanceof StationListAdapter.TaggableItem) {
            return true;
        }
        return false;
    }

    /**
     * Empty tag type that marks a view sticky without any station data.
     */
    public static class StickyMarker {

    }
}
