/*
 * Lists StationLines rows through one StationSelectAdapter binder, which receives the given
 * listener.
 */
package lifestyle.adapters;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import app.miletix.StationLines;
import ui.shop.adapter.StationSelectAdapter;

public class StationHeaderAdapter extends MultiBindingAdapter<StationLines> {
    public StationHeaderAdapter(StationSelectAdapter.StationListener listener) {
        this.addItemBinder(new StationSelectAdapter(listener));
    }
}
