/*
 * Adds a single header row, matched by identity with headerMarker. Its sort button is wired to the
 * given listener, and its label is loaded by resource name.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding9.StationListHeaderBinding;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.tools.AppUtils;

import util.ViewUtils;

public class ShopHeaderAdapter extends MultiBindingAdapter.BindingItemBinder<StationListHeaderBinding, Object> {
    // Marker item that identifies the header row
    public static final Object headerMarker = new Object();

    private final View.OnClickListener clickListener;

    public boolean enabled = false;
    /**
     * Read on each bind to set the sort state, so callers must rebind the header for a change to
     * show.
     */
    public boolean checked = false;
    public ShopHeaderAdapter(View.OnClickListener listener){
        clickListener = listener;
    }
    @Override
    protected StationListHeaderBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return StationListHeaderBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(StationListHeaderBinding binding, Object item) {
        ViewUtils.setOnClickListener(binding.btnSort, clickListener);
        binding.setSortEnabled(checked);
        // The string is looked up by name from the application instance on every bind.
        binding.label.setText(AppUtils.getResourceString(MTRMobileApplication.getInstance(),  "Label_Shop_Station_list"));
    }

    @Override
    protected int getItemId(Object item) {
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item == headerMarker;
    }
}
