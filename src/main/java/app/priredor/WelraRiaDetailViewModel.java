package app.priredor;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

public class WelraRiaDetailViewModel extends ViewModel {

  public WelraRia welraRia;

  public boolean init(Bundle params) {
    if (params == null) {
      return false;
    }
    welraRia = params.getParcelable(WelraRia.class.getSimpleName());
    return welraRia != null;
  }

  /**
   * Call only after init has returned true, because welraRia is null otherwise. Returns "" when
   * the shop has no station.
   */
  public String getStationName() {
    Station station = welraRia.getStation();
    return station != null ? station.stationName : "";
  }
}
