/*
 * Holds typed references to a facility-details screen's app bar, title text and details container,
 * so screen code can use these views without looking them up.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class FacilityDetailsBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LinearLayout llFacilitiesDetails;

  public final TextView facilityTitle;

  /**
   * The subclass passes the three views in this order; the binding component, root view and
   * observed-field count go straight to ViewDataBinding.
   */
  protected FacilityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout llFacilitiesDetails, TextView facilityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.llFacilitiesDetails = llFacilitiesDetails;
    this.facilityTitle = facilityTitle;
  }
}
