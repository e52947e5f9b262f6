/*
 * Declares the car park list screen's views as public fields, plus three bound variables that the
 * layout's expressions read. The constructor fills the view fields once, from views a subclass has
 * mapped. The setters are abstract so the subclass can record each change in its dirty flags and
 * schedule a rebind. Callers change the variables through those setters; a binding pass only reads
 * the protected fields and never writes them back.
 */
package app.binding.carpark;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.station.ShadowButtonBase;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class CarParkListBaseBinding extends ViewDataBinding {
  public final MTRActionBar actionBar;

  public final RecyclerView availableCarParkList;

  /** The same view, read under this name too. */

  public final RecyclerView availableCarParkRv;

  public final ViewPager2 bannerViewPager;

  public final Barrier barrier;

  public final LinearLayout cardParkFareContainer;

  public final ConstraintLayout rootLayout;

  public final TextView moreCarParkTipView;

  public final NestedScrollView nestedScrollView;

  public final RoundWrapperView promotionContainer;

  public final ShadowButtonBase bottomButton;

  public final View spaceView;

  public final PtrFrameLayout refreshLayout;

  public final TextView stationCarParkView;

  public final RoundWrapperView stationCarParkWrapper;

  public final TabLayout tabLayout;

  /**
   * In the subclass's binding pass, above 0 shows the available-car-park section and above 1 also
   * shows the tab row.
   */
  protected int carParkCount;

  /**
   * Decides whether rootLayout is visible in the subclass's binding pass.
   */
  protected boolean showContainer;

  /**
   * Chooses the refresh layout's padding and the bottom button's visibility in the subclass.
   */
  protected boolean useNegativeMargin;

  protected CarParkListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, RecyclerView availableCarParkList, ViewPager2 bannerViewPager,
      Barrier barrier, LinearLayout cardParkFareContainer, ConstraintLayout rootLayout,
      TextView moreCarParkTipView, NestedScrollView nestedScrollView,
      RoundWrapperView promotionContainer, ShadowButtonBase bottomButton, View spaceView,
      PtrFrameLayout refreshLayout, TextView stationCarParkView,
      RoundWrapperView stationCarParkWrapper, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.availableCarParkList = availableCarParkList;
    // Assigned after availableCarParkList, so both fields name the same RecyclerView; moving it
    // earlier would leave the alias null.
    this.availableCarParkRv = this.availableCarParkList;
    this.bannerViewPager = bannerViewPager;
    this.barrier = barrier;
    this.cardParkFareContainer = cardParkFareContainer;
    this.rootLayout = rootLayout;
    this.moreCarParkTipView = moreCarParkTipView;
    this.nestedScrollView = nestedScrollView;
    this.promotionContainer = promotionContainer;
    this.bottomButton = bottomButton;
    this.spaceView = spaceView;
    this.refreshLayout = refreshLayout;
    this.stationCarParkView = stationCarParkView;
    this.stationCarParkWrapper = stationCarParkWrapper;
    this.tabLayout = tabLayout;
  }

  public abstract void setCarParkCount(int carParkCount);

  public abstract void setShowContainer(boolean showContainer);

  public abstract void setUseNegativeMargin(boolean useNegativeMargin);
}
