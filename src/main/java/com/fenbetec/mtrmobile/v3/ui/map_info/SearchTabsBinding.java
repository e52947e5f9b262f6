/*
 * Holds references to a tab bar's views: the container, three tabs (history, Mtr and Lr), one
 * label TextView for each tab and one line View for each tab. A concrete subclass resolves the
 * views from the inflated layout and hands them to the constructor, which stores them in final
 * fields.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchTabsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout tabBarContainer;

  @NonNull
  public final View historyLine;

  @NonNull
  public final View mtrLine;

  @NonNull
  public final View lrLine;

  @NonNull
  public final RelativeLayout tabHistory;

  @NonNull
  public final RelativeLayout tabLr;

  @NonNull
  public final RelativeLayout tabMtr;

  @NonNull
  public final TextView tvSearchHistory;

  @NonNull
  public final TextView tvSearchLr;

  @NonNull
  public final TextView tvSearchMtr;

  /**
   * localFieldCount goes to ViewDataBinding to size its table of observed fields; the views are
   * stored as given.
   */
  protected SearchTabsBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout tabBarContainer, View historyLine, View mtrLine, View lrLine,
      RelativeLayout tabHistory, RelativeLayout tabLr, RelativeLayout tabMtr,
      TextView tvSearchHistory, TextView tvSearchLr, TextView tvSearchMtr) {
    super(bindingComponent, root, localFieldCount);
    this.tabBarContainer = tabBarContainer;
    this.historyLine = historyLine;
    this.mtrLine = mtrLine;
    this.lrLine = lrLine;
    this.tabHistory = tabHistory;
    this.tabLr = tabLr;
    this.tabMtr = tabMtr;
    this.tvSearchHistory = tvSearchHistory;
    this.tvSearchLr = tvSearchLr;
    this.tvSearchMtr = tvSearchMtr;
  }
}
