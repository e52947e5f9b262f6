/*
 * Base binding for a screen with an included button bar, three linear sections, a tab layout with
 * two tab items, title and subtitle texts and a pager. Besides the views it holds two bindable
 * variables, a view model and a pager adapter, which subclasses set through the abstract setters.
 * The constructor only stores the references it is given.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkPagerAdapter;

import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapInfoViewModel;

public abstract class MapInfoBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected MapInfoViewModel viewModel;

  /**
   * Pager adapter variable; being protected, it is changed from outside only through setAdapter.
   */
  @Bindable
  protected StationCarparkPagerAdapter adapter;

  /**
   * This is the included layout's own binding, not a plain view.
   */
  @NonNull
  public final ImageButtonBarBinding tabContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The two tab items sit inside tabLayout.
   */
  @NonNull
  public final TabItem tabItemFirst;

  @NonNull
  public final TabItem tabItemSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager viewPager;

  protected MapInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButtonBarBinding tabContainer, View divider, LinearLayout layoutFirst,
      LinearLayout layoutSecond, LinearLayout layoutThird, TabLayout tabLayout,
      TabItem tabItemFirst, TabItem tabItemSecond, TextView titleText, TextView subtitleText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.divider = divider;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.tabLayout = tabLayout;
    this.tabItemFirst = tabItemFirst;
    this.tabItemSecond = tabItemSecond;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

  /**
   * Null is allowed by the annotation.
   */
  public abstract void setViewModel(
      @Nullable MapInfoViewModel viewModel);

  /**
   * Also nullable; an implementation decides how the adapter reaches viewPager.
   */
  public abstract void setAdapter(
      @Nullable StationCarparkPagerAdapter adapter);

}
