/*
 * Shows a flat list of WelraRia rows with one WelraRiaAdapter2 binder. The one-argument
 * constructor turns the location pin on, and setStations passes the list straight to setItems.
 */
package lifestyle.adapters;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import ui.shop.adapter.WelraRiaAdapter2;

import java.util.List;

public class ShopListAdapter extends MultiBindingAdapter<WelraRia> {
    public ShopListAdapter(WelraRiaAdapter2.ShopClickListener clickListener) {
        this(clickListener, true);
    }

    public ShopListAdapter(WelraRiaAdapter2.ShopClickListener clickListener, boolean locationPinEnabled) {
        this.addItemBinder(new WelraRiaAdapter2(clickListener, locationPinEnabled));
    }

    public void setStations(List<WelraRia> stations) {
        super.setItems(stations);
    }
}
