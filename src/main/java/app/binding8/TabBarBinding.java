/*
 * Base binding for a tab bar of five linear-layout tabs, all stored by the constructor. It has
 * three bindable selection flags, for home, trips and offers, which start false as Java boolean
 * defaults; no setters for them are declared here.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TabBarBinding extends ViewDataBinding {

  @Bindable protected boolean homeSelected;

  @Bindable protected boolean tripsSelected;

  @Bindable protected boolean offersSelected;

  @NonNull public final LinearLayout homeTab;

  @NonNull public final LinearLayout tripsTab;

  @NonNull public final LinearLayout offersTab;

  @NonNull public final LinearLayout moreTab;

  @NonNull public final LinearLayout profileTab;

  protected TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeTab, LinearLayout tripsTab, LinearLayout offersTab, LinearLayout moreTab,
      LinearLayout profileTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTab = homeTab;
    this.tripsTab = tripsTab;
    this.offersTab = offersTab;
    this.moreTab = moreTab;
    this.profileTab = profileTab;
  }
}
