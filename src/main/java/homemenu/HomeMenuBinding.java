/*
 * Declares the binding base for a home menu layout: an app bar with title and home button, a
 * trip-planner button and map image, a menu list of five entries, and an ads container. Each is
 * held as a final view field, and the class declares no bindable variables or setters.
 */
package homemenu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HomeMenuBinding extends ViewDataBinding {
  /**
   * Views are matched by position. HomeMenuBindingImpl passes them from its bindings array in
   * exactly this order, so reordering these parameters means changing that call as well.
   */
  protected HomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appBar, TextView appBarTitle, ImageView btnHome, FrameLayout btnTripPlanner,
      ImageView ivTripPlannerMap, LinearLayout llAdsContainer, FrameLayout menuAboutHK,
      FrameLayout menuAttractions, LinearLayout menuList, FrameLayout menuTakingMTR,
      FrameLayout menuTickets, FrameLayout menuTripPlanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarTitle = appBarTitle;
    this.btnHome = btnHome;
    this.btnTripPlanner = btnTripPlanner;
    this.ivTripPlannerMap = ivTripPlannerMap;
    this.llAdsContainer = llAdsContainer;
    this.menuAboutHK = menuAboutHK;
    this.menuAttractions = menuAttractions;
    this.menuList = menuList;
    this.menuTakingMTR = menuTakingMTR;
    this.menuTickets = menuTickets;
    this.menuTripPlanner = menuTripPlanner;
  }

  public final FrameLayout appBar;

  public final TextView appBarTitle;

  public final ImageView btnHome;

  public final FrameLayout btnTripPlanner;

  public final ImageView ivTripPlannerMap;

  public final LinearLayout llAdsContainer;

  public final FrameLayout menuAboutHK;

  public final FrameLayout menuAttractions;

  public final LinearLayout menuList;

  public final FrameLayout menuTakingMTR;

  public final FrameLayout menuTickets;

  public final FrameLayout menuTripPlanner;
}
