/*
 * Binds StationLines rows that report the chosen station to a listener. Construction fixes a
 * highlight flag for all rows and an offset added to each item id. The one-argument constructor
 * uses no highlight and an offset of zero.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.lifestyle.CellLsStationBinding;
import app.miletix.StationLines;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;

import util.ViewUtils;

public class StationSelectAdapter extends MultiBindingAdapter.BindingItemBinder<CellLsStationBinding, StationLines> {

    public interface StationListener {
        void onStationSelected(Station station);
    }

    private final StationListener listener;
    private final boolean selectable;
    private final int idOffset;

    @Override
    protected CellLsStationBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return CellLsStationBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(CellLsStationBinding binding, StationLines item) {
        ViewUtils.setOnClickListener(binding.getRoot(), v->notifySelected(item, v));
        binding.setHighlighted(selectable);
        binding.setData(item);
    }

    @Override
    protected int getItemId(StationLines item) {
        // Example: a hash of 100 with offset 1000 gives id 1100; int addition wraps on overflow.
        return item.hashCode() + idOffset;
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof StationLines;
    }

    public StationSelectAdapter(StationListener listener){
        this.listener = listener;
        idOffset = 0;
        selectable = false;
    }

    public StationSelectAdapter(StationListener listener, int idOffset, boolean selectable){
        this.listener = listener;
        this.idOffset = idOffset;
        this.selectable = selectable;
    }

    private void notifySelected(StationLines item, View v) {
        // A null listener makes the row click do nothing; only item.station is passed on, not the
        // whole item.
        if(listener != null){
            listener.onStationSelected(item.station);
        }
    }
}
