/*
 * Binds nearby-station cells from StationItem wrappers. Each cell gets its station as data and as
 * the cell view's tag. It also gets the two listeners held by the adapter, one for tapping the
 * station and one for getting the location.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding9.NearbyStationCellBinding;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

public class StationAdapter extends MultiBindingAdapter.BindingItemBinder<NearbyStationCellBinding, StationAdapter.StationItem> {

    private View.OnClickListener locationListener;
    private View.OnClickListener stationListener;

    public StationAdapter(View.OnClickListener locationListener, View.OnClickListener stationListener){
        this.locationListener = locationListener;
        this.stationListener = stationListener;
    }

    @Override
    protected NearbyStationCellBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return NearbyStationCellBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(NearbyStationCellBinding binding, StationItem item) {
        binding.setStation(item.station);
        // The same two listeners serve every row, so the station tag is what distinguishes the
        // clicked cell.
        binding.nearbyStationCell.setTag(item.station);
        binding.nearbyStationCell.setClickStationListener(stationListener);
        binding.nearbyStationCell.setClickGetLocationListener(locationListener);
    }

    @Override
    protected int getItemId(StationItem item) {
        // StationItem does not override hashCode, so ids follow the wrapper's identity rather than
        // the station it holds.
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof StationItem;
    }

    public static class StationItem {
        public final AbstractStation station;

        public StationItem(AbstractStation s){
            station = s;
        }
    }
}
