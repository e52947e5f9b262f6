/*
 * Holds typed references to the search screen's views, from the app bar and input field through
 * the progress frame with its loading animation, the result list, and the no-result and history
 * layouts. It also declares one bindable SearchViewModel variable. The constructor stores each
 * view passed by a subclass in the public final field of the same name, in parameter order. How
 * the model reaches these views is up to the subclass that implements setSearchViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lifestyle.viewmodel2.SearchViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.widget.CustomEditText;

public abstract class SearchActivityBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LinearLayout searchBar;

  public final CustomEditText searchInput;

  public final FrameLayout contentFrame;

  public final FrameLayout progressFrame;

  public final LottieAnimationView loadingAnimation;

  public final RecyclerView resultList;

  public final ImageView searchIcon;

  public final LinearLayout noResultLayout;

  public final ImageView clearIcon;

  public final LinearLayout historyLayout;

  public final TextView hintText;

  /**
   * Last value given to setSearchViewModel; implementations store it here for their bindings to
   * read.
   */
  protected SearchViewModel mSearchViewModel;

  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout searchBar, CustomEditText searchInput,
      FrameLayout contentFrame, FrameLayout progressFrame, LottieAnimationView loadingAnimation,
      RecyclerView resultList, ImageView searchIcon, LinearLayout noResultLayout,
      ImageView clearIcon, LinearLayout historyLayout, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.contentFrame = contentFrame;
    this.progressFrame = progressFrame;
    this.loadingAnimation = loadingAnimation;
    this.resultList = resultList;
    this.searchIcon = searchIcon;
    this.noResultLayout = noResultLayout;
    this.clearIcon = clearIcon;
    this.historyLayout = historyLayout;
    this.hintText = hintText;
  }

  /**
   * Abstract, so each implementing binding decides how the model's data flows into these views.
   */
  public abstract void setSearchViewModel(SearchViewModel searchViewModel);
}
