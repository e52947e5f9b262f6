/*
 * Sticky rules for lists using MinoLixAdapter. Only views tagged MinoLixAdapter.HeaderItem are
 * sticky, and section headers are those tagged StationListAdapter.TaggableItem. In the
 * NEXT_BUS_TYPE decoration mode, only getLayoutId is consulted, and it is used as the header view
 * type.
 */
package stickyheader;

import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

import app.transit.eta.MinoLixAdapter;
import utilV2.AppLogger;

public class MinoLixStickyCallback implements StickyCallback {
    @Override
    public int getLayoutId() {
        return R.layout.cell_ls_transit_eta_list_header;
    }

    @Override
    public boolean isStickyView(View view) {
        if(view.getTag() == null)
            return false;

        // Logs the tag's text on every check.
        AppLogger.logDebug("isStickyView", view.getTag().toString());
        if(view.getTag() instanceof MinoLixAdapter.HeaderItem){
            return true;
        }

        return false;
    }

    @Override
    public boolean isSectionHeader(View view) {
        if (view.getTag() instanceof StationListAdapter.TaggableItem) {
            return true;
        }
        return false;
    }
}
