/*
 * Holds a mall passed in the arguments bundle, along with its title. getNearbyStationName reads
 * mall directly, so init must succeed before it is called.
 */
package app.mall;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;

public class MallViewModel extends ViewModel {
    public MTRMall mall;
    public String mallTitle;

    public String getNearbyStationName() {
        Station station = mall.getNearbyStation();
        // Empty string when the mall has no nearby station.
        return station != null ? station.stationName : "";
    }

    public boolean init(Bundle bundle) {
        if (bundle == null) return false;

        mall = bundle.getParcelable(MTRMall.class.getSimpleName());
        mallTitle = bundle.getString("mall_title");

        return mall != null;
    }


}
