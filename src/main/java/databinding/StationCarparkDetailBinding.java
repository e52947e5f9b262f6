package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.databinding6.CarparkElectricBinding;
import in.srain.cube.views.ptr.PtrFrameLayout;
import viewmodel.StationCarparkDetailViewModel;

/**
 * Binding of activity_lsstation_carpark_detail (station car park detail page of the
 * stationCarPark package): the car park's name from the view model's detail; the page fills the
 * charge, offer and service counter containers and the availability header itself.
 */
public abstract class StationCarparkDetailBinding extends ViewDataBinding {
  @NonNull
  public final PtrFrameLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CarparkElectricBinding carparkInfo;

  @NonNull
  public final LinearLayout chargesContainer;

  @NonNull
  public final TextView regularTncButton;

  @NonNull
  public final TextView regularOffersHeader;

  @NonNull
  public final LinearLayout regularOffersContainer;

  @NonNull
  public final LinearLayout specialOffersSection;

  @NonNull
  public final TextView specialOffersHeader;

  @NonNull
  public final LinearLayout specialOffersContainer;

  @NonNull
  public final LinearLayout serviceCounterContainer;

  @NonNull
  public final TextView callButton;

  @Nullable
  protected StationCarparkDetailViewModel mViewModel;

  protected StationCarparkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrFrameLayout refreshLayout, NestedScrollView scrollView, TextView titleText,
      CarparkElectricBinding carparkInfo, LinearLayout chargesContainer, TextView regularTncButton,
      TextView regularOffersHeader, LinearLayout regularOffersContainer, LinearLayout specialOffersSection,
      TextView specialOffersHeader, LinearLayout specialOffersContainer, LinearLayout serviceCounterContainer,
      TextView callButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.carparkInfo = carparkInfo;
    this.chargesContainer = chargesContainer;
    this.regularTncButton = regularTncButton;
    this.regularOffersHeader = regularOffersHeader;
    this.regularOffersContainer = regularOffersContainer;
    this.specialOffersSection = specialOffersSection;
    this.specialOffersHeader = specialOffersHeader;
    this.specialOffersContainer = specialOffersContainer;
    this.serviceCounterContainer = serviceCounterContainer;
    this.callButton = callButton;
  }

  public abstract void setViewModel(@Nullable StationCarparkDetailViewModel viewModel);
}
