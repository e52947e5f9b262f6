package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import lifestyle.viewmodel.StationCarparkViewModel;

/**
 * Binding of activity_lsstation_car_park (station car park page of the stationCarPark package):
 * the app bar with its info button, the real-time and promotion tabs with their pager (the pager
 * adapter variable), the terms and mall car park buttons.
 */
public abstract class ActivityLsstationCarParkBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar infoButton;

  @NonNull
  public final LinearLayout realTimeContainer;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final TextView mallButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View hiddenPromotionView;

  @NonNull
  public final ViewPager viewPager;

  @Nullable
  protected StationCarparkViewModel mViewModel;

  @Nullable
  protected StationCarparkPagerAdapter mPagerAdapter;

  protected ActivityLsstationCarParkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar infoButton, LinearLayout realTimeContainer, TextView termsButton, TextView mallButton,
      TabLayout tabLayout, View hiddenPromotionView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoButton = infoButton;
    this.realTimeContainer = realTimeContainer;
    this.termsButton = termsButton;
    this.mallButton = mallButton;
    this.tabLayout = tabLayout;
    this.hiddenPromotionView = hiddenPromotionView;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable StationCarparkViewModel viewModel);

  public abstract void setPagerAdapter(@Nullable StationCarparkPagerAdapter pagerAdapter);
}
