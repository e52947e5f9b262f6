/*
 * Holds the views and variables shared by the search result bindings. The constructor receives an
 * app bar, a search box and two RecyclerViews already located in the inflated layout and keeps
 * each in a public final field. Subclasses implement the three setters, which store the variables
 * below and schedule a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.MileTixViewModel;

import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import lifestyle.adapters.StationHeaderAdapter;
import lifestyle.adapters.StationListAdapter;

public abstract class BaseSearchResultBinding extends ViewDataBinding {

  protected BaseSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LSAppBar appBar
      , SearchBox searchBox
      , RecyclerView resultList
      , RecyclerView categoryList
      ) {
    // The local field count tells the base binding how many observed LiveData slots to reserve;
    // SearchResultBinding passes 4, one for each LiveData its onFieldChange handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.searchBox = searchBox;
    this.resultList = resultList;
    this.categoryList = categoryList;
  }
  public final LSAppBar appBar;
  public final SearchBox searchBox;
  public final RecyclerView resultList;
  public final RecyclerView categoryList;
  /**
   * Written by setStationFilter in the subclass and read when the category list is bound.
   */
  protected StationListAdapter mStationFilter;
  protected MileTixViewModel mSearchViewModel;
  /**
   * Filled by setResultList, not by a setter named after the field, and handed to the result list
   * adapter binding.
   */
  protected StationHeaderAdapter mResultListModel;
  public abstract void setStationFilter(StationListAdapter StationFilter);
  public abstract void setResultList(StationHeaderAdapter ResultListModel);
  public abstract void setSearchViewModel(MileTixViewModel SearchViewModel);
  }
