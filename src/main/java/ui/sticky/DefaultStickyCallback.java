/*
 * Decides sticky rows from the view tag: a RouteKey, StationListAdapter.TaggableItem or HeaderTag
 * tag makes a row sticky. TaggableItem rows also count as list headers, which the decoration does
 * not draw. The pinned header uses the cell_list_header layout.
 */
package ui.sticky;

import android.view.View;

import app.attraction.model.RouteKey;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

public class DefaultStickyCallback implements StickyCallback {

    @Override
    public boolean isStickyView(View view) {
        Object tag = view.getTag();

        if (tag == null) return false;

        return tag instanceof RouteKey ||
                tag instanceof StationListAdapter.TaggableItem ||
                tag instanceof HeaderTag;
    }

    @Override
    public boolean isHeaderView(View view) {
        Object tag = view.getTag();
        if (tag instanceof StationListAdapter.TaggableItem) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_list_header;
    }

    /**
     * default header tag, based on this one
     */
    public static class HeaderTag {

    }
}
