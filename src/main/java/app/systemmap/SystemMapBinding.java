/*
 * Base binding type for a system map screen. It holds an included app bar binding, a back button,
 * two web views, several layouts, a search box and two lists, together with an ExitInfoViewModel.
 * The constructor stores the references it is given, which are final and non-null. Subclasses
 * implement setViewModel to store the model and update the views from it.
 */
package app.systemmap;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.exitInfo.databinding.ExitInfoAppBarBinding;

import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.exitInfo.activity.ExitInfoViewModel;
import com.fenbetec.mtrmobile.tools.controls.SystemMapWebViewAdv;

public abstract class SystemMapBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setViewModel stores a model.
   */
  protected ExitInfoViewModel viewModel;

  /**
   * Binding of an included app bar layout; its own views are reached through this object, not as
   * separate fields.
   */
  @NonNull
  public final ExitInfoAppBarBinding model;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CustomWebView webView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SearchBox searchBox;

  /**
   * The two lists are separate RecyclerViews; each needs its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final SystemMapWebViewAdv systemMapWebView;

  /**
   * Views are passed by position, so a subclass must supply them in this parameter order.
   */
  protected SystemMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExitInfoAppBarBinding model, ImageButton backButton, CustomWebView webView, LinearLayout container,
      RelativeLayout topLayout, RelativeLayout bottomLayout, LinearLayout footerLayout,
      SearchBox searchBox, RecyclerView listView, RecyclerView secondListView,
      SystemMapWebViewAdv systemMapWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.model = model;
    this.backButton = backButton;
    this.webView = webView;
    this.container = container;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.searchBox = searchBox;
    this.listView = listView;
    this.secondListView = secondListView;
    this.systemMapWebView = systemMapWebView;
  }

  /**
   * Abstract, so each concrete binding decides how a new or null model reaches the views.
   */
  public abstract void setViewModel(@Nullable ExitInfoViewModel viewModel);
}
