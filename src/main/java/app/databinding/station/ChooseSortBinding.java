/*
 * Holds the views of a sort-selection screen, including a nested action bar binding, a banner web
 * view, and the RecyclerView that lists the choices. It also has a protected StationViewModel
 * slot. The concrete subclass passes views in by position and must implement setViewModel.
 */
package app.databinding.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;

import app.databinding.ActionBarBinding;

public abstract class ChooseSortBinding extends ViewDataBinding {
  /**
   * Nested binding of the included action bar layout, not a plain view.
   */
  public final ActionBarBinding actionBarBinding;

  public final ImageView chooseSortImage;

  public final RelativeLayout chooseSortRl;

  public final CustomWebView cwvBanner;

  public final RelativeLayout layoutBanner;

  public final LinearLayout chooseSortLayout;

  public final RecyclerView sortRecycler;

  /**
   * Written only through the subclass's setViewModel.
   */
  protected StationViewModel viewModel;

  /**
   * The parameter order must match the casts in the subclass constructor, because each view is
   * assigned by position.
   */
  protected ChooseSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarBinding actionBarBinding, ImageView chooseSortImage, RelativeLayout chooseSortRl,
      CustomWebView cwvBanner, RelativeLayout layoutBanner, LinearLayout chooseSortLayout,
      RecyclerView sortRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarBinding = actionBarBinding;
    this.chooseSortImage = chooseSortImage;
    this.chooseSortRl = chooseSortRl;
    this.cwvBanner = cwvBanner;
    this.layoutBanner = layoutBanner;
    this.chooseSortLayout = chooseSortLayout;
    this.sortRecycler = sortRecycler;
  }

  public abstract void setViewModel(StationViewModel viewModel);
}
