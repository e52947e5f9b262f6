/*
 * Declares the typed view handles and the two bindable variables for the mall screen layout, and
 * leaves the binding logic to a subclass. The subclass passes each inflated view into the
 * constructor and implements the setters, which store the variables its binding pass reads.
 */
package mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel.MallHomeViewModel;

public abstract class MallFragmentBinding extends ViewDataBinding {
  /**
   * Read by the subclass during binding; it stays null until setViewModel is called.
   */
  protected MallHomeViewModel viewModel;

  protected boolean loading;

  public final MTRActionBar actionBar;

  public final TextView arrowText;

  public final RecyclerView functionRecyclerView;

  public final ImageView mallCoverImage;

  public final ImageView mallIconImage;

  public final LinearLayout mallTabsContainer;

  public final RecyclerView promotionRv;

  public final View maskedBackground;

  public final NestedScrollView scrollView;

  public final TextView stationInfoText;

  public final TextView titleText;

  public final View whiteBackground;

  /**
   * The parameters come in a different order from the field declarations, so a subclass must pass
   * each view in its matching slot. _localFieldCount is the number of observable slots the
   * subclass tracks, and it is handed to ViewDataBinding unchanged.
   */
  protected MallFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, TextView stationInfoText, RecyclerView functionRecyclerView,
      ImageView mallCoverImage, ImageView mallIconImage, LinearLayout mallTabsContainer,
      View maskedBackground, TextView arrowText, NestedScrollView scrollView,
      RecyclerView promotionRv, TextView titleText, View whiteBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.arrowText = arrowText;
    this.functionRecyclerView = functionRecyclerView;
    this.mallCoverImage = mallCoverImage;
    this.mallIconImage = mallIconImage;
    this.mallTabsContainer = mallTabsContainer;
    this.maskedBackground = maskedBackground;
    this.scrollView = scrollView;
    this.promotionRv = promotionRv;
    this.stationInfoText = stationInfoText;
    this.titleText = titleText;
    this.whiteBackground = whiteBackground;
  }

  public abstract void setViewModel(MallHomeViewModel viewModel);

  public abstract void setLoading(boolean loading);
}
