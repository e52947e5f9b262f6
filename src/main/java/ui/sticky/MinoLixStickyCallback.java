package ui.sticky;

import android.view.View;

import app.transit.eta.MinoLixAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

import utilV2.LogUtil2;

/**
 * Sticky rows are those tagged with MinoLixAdapter.HeaderItem. In next-bus mode, header rows
 * are found by view type equal to getLayoutId, so the adapter must use that id as their view type.
 */
public class MinoLixStickyCallback implements StickyCallback{

    @Override
    public boolean isStickyView(View view) {
        Object tag = view.getTag();
        if(tag == null)
            return false;

        LogUtil2.logDebug("isStickyView", tag.toString());
        return tag instanceof MinoLixAdapter.HeaderItem;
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
        return R.layout.cell_ls_transit_eta_list_header;
    }
}
