/*
 * Base binding for a search page. It holds an included search bar binding, a search box with
 * search and clear icons, separate history and result areas each with a list, footer, empty,
 * progress and error containers, and three texts. It holds one bindable search view model, set
 * through the abstract setter, and the constructor only stores the references it is given.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel;

import app.binding12.SearchBarBinding;

public abstract class SearchPageBinding extends ViewDataBinding {

  // sub views
  public final SearchBarBinding searchBar;

  @NonNull
  public final FrameLayout searchFrame;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView clearIcon;

  /**
   * The history and result areas are separate layouts, listed through historyList and resultList.
   */
  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final SearchBox searchBox;

  /**
   * The empty, progress and error containers are three separate frames.
   */
  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;
  // variables
  @Bindable
  protected LSTicketPurchaseSearchViewModel viewModel;

  protected SearchPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchBarBinding searchBar, FrameLayout searchFrame, ImageView searchIcon,
      LinearLayout searchContainer, ImageView clearIcon, RelativeLayout historyLayout,
      TextView historyTitle, RelativeLayout resultLayout, SearchBox searchBox,
      FrameLayout emptyContainer, RecyclerView historyList, RecyclerView resultList,
      LinearLayout footerLayout, FrameLayout progressContainer, FrameLayout errorContainer,
      TextView titleText, TextView subtitleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBar = searchBar;
    this.searchFrame = searchFrame;
    this.searchIcon = searchIcon;
    this.searchContainer = searchContainer;
    this.clearIcon = clearIcon;
    this.historyLayout = historyLayout;
    this.historyTitle = historyTitle;
    this.resultLayout = resultLayout;
    this.searchBox = searchBox;
    this.emptyContainer = emptyContainer;
    this.historyList = historyList;
    this.resultList = resultList;
    this.footerLayout = footerLayout;
    this.progressContainer = progressContainer;
    this.errorContainer = errorContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  /**
   * Null is allowed by the annotation.
   */
  public abstract void setViewModel(
      @Nullable LSTicketPurchaseSearchViewModel viewModel);

}
