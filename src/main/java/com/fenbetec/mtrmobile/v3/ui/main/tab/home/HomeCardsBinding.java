/*
 * Declares the view handles and two bindable values, enabled and title, for the home cards layout,
 * and leaves looking up the views and pushing the values into them to a concrete subclass. The
 * constructor only stores the nine views it is handed and passes the component, root and local
 * field count to ViewDataBinding, so the caller alone decides which view lands in which field. The
 * setters are abstract so that each implementation can mark its own change and ask for a rebind.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.LimitScrollerView;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class HomeCardsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout scrollWrapper;

  @NonNull
  public final LimitScrollerView limitScroller;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RoundWrapperView myTicketWrapper;

  @NonNull
  public final LinearLayout smallTicketWrapper;

  @NonNull
  public final ImageView smallTicketView;

  @NonNull
  public final RoundWrapperView stationStatusWrapper;

  @NonNull
  public final TextView trafficTitleView;

  @NonNull
  public final RoundWrapperView trafficWrapper;

  /**
   * Holds the last value given to setEnabled. The subclass reads it when it rebinds, and this
   * class never reads it.
   */
  protected boolean mEnabled;

  protected String mTitle;

  protected HomeCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout scrollWrapper, LimitScrollerView limitScroller, TextView titleView,
      RoundWrapperView myTicketWrapper, LinearLayout smallTicketWrapper,
      ImageView smallTicketView, RoundWrapperView stationStatusWrapper, TextView trafficTitleView,
      RoundWrapperView trafficWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollWrapper = scrollWrapper;
    this.limitScroller = limitScroller;
    this.titleView = titleView;
    this.myTicketWrapper = myTicketWrapper;
    this.smallTicketWrapper = smallTicketWrapper;
    this.smallTicketView = smallTicketView;
    this.stationStatusWrapper = stationStatusWrapper;
    this.trafficTitleView = trafficTitleView;
    this.trafficWrapper = trafficWrapper;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setTitle(@Nullable String title);
}
