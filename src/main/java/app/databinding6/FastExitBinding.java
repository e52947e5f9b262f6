/*
 * Exposes the views of a fast exit screen as final fields. These are an included app bar binding,
 * a header, top and bottom panels, two RecyclerViews, a search box, a tab layout with two tab
 * items, and text views. The constructor only assigns what it receives. A concrete subclass
 * supplies the views and implements setViewModel to store the FastExitViewModel and trigger
 * binding.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.fastexit.FastExitViewModel;

public abstract class FastExitBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a plain view, so the app bar's own views are
   * reached through it.
   */
  public final ImageButtonBarBinding appBar;

  public final LinearLayout headerLayout;

  public final ImageView logo;

  public final RelativeLayout topPanel;

  public final RecyclerView routeList;

  public final RelativeLayout bottomPanel;

  public final LinearLayout filterLayout;

  public final SearchBox searchBox;

  public final LinearLayout tabContainer;

  public final RecyclerView resultList;

  public final TextView emptyText;

  public final TabLayout tabLayout;

  public final TabItem firstTab;

  public final TabItem secondTab;

  public final TextView footerText;

  /**
   * Protected storage for the screen's view model, written by the subclass's setViewModel.
   */
  protected FastExitViewModel viewModel;

  protected FastExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButtonBarBinding appBar, LinearLayout headerLayout, ImageView logo,
      RelativeLayout topPanel, RecyclerView routeList, RelativeLayout bottomPanel,
      LinearLayout filterLayout, SearchBox searchBox, LinearLayout tabContainer,
      RecyclerView resultList, TextView emptyText, TabLayout tabLayout, TabItem firstTab,
      TabItem secondTab, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.logo = logo;
    this.topPanel = topPanel;
    this.routeList = routeList;
    this.bottomPanel = bottomPanel;
    this.filterLayout = filterLayout;
    this.searchBox = searchBox;
    this.tabContainer = tabContainer;
    this.resultList = resultList;
    this.emptyText = emptyText;
    this.tabLayout = tabLayout;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable FastExitViewModel viewModel);
}
