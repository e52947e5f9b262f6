package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Holds the layout's views as final fields assigned once by the subclass.
 */
public abstract class FacilityDetailsBinding extends ViewDataBinding {
  public final LSAppBar appBar1;

  public final LinearLayout llFacilitiesDetails;

  public final TextView tvFacilityTitle;

  /**
   * _localFieldCount is the number of observable fields tracked by ViewDataBinding.
   */
  protected FacilityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar1, LinearLayout llFacilitiesDetails, TextView tvFacilityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar1 = appBar1;
    this.llFacilitiesDetails = llFacilitiesDetails;
    this.tvFacilityTitle = tvFacilityTitle;
  }
}
