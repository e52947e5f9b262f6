/*
 * Abstract data-binding base for the attraction journey screen. Its constructor receives each view
 * of the layout once and stores it in a public final field, so callers reach views directly
 * instead of by lookup. The only mutable state is the protected viewModel variable, which concrete
 * subclasses assign and bind through setViewModel.
 */
package com.fenbetec.mtrmobile.attraction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.common.widget.FlippingFrameLayout;
import com.fenbetec.mtrmobile.common.widget.SearchBox;

/**
 * Subclasses supply the binding logic. This class only holds view references plus the view model
 * variable.
 */
public abstract class AttractionSetJourneyBinding extends ViewDataBinding {
  public final RelativeLayout homeLayout;
  public final TextView titleText;
  public final ImageView homeButton;
  public final ImageView locateButton;
  public final ImageView toggleViewButton;
  public final TextView sortButton;
  public final TextView categoryTitle;
  /**
   * Container the screen switches between its list and map content. Its flipping behaviour lives
   * in FlippingFrameLayout.
   */
  public final FlippingFrameLayout viewFlipper;
  public final LinearLayout listLayout;
  public final LinearLayout secondCategoryRow;
  public final ViewPager attractionPager;
  public final LinearLayout adsContainer;
  public final FrameLayout mapLayout;
  public final LinearLayout firstCategoryRow;
  public final LinearLayout rootLayout;
  public final SearchBox searchBar;
  public final RecyclerView searchResultList;
  /**
   * Left unset by the constructor, so it stays null until a subclass's setViewModel runs.
   */
  protected AttractionsViewModel viewModel;

  /**
   * The first three arguments go straight to ViewDataBinding. The view arguments must be passed in
   * exactly this order, since each is assigned to the field of the same position.
   */
  protected AttractionSetJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RelativeLayout homeLayout, TextView titleText, ImageView homeButton,
                                        ImageView locateButton, ImageView toggleViewButton, TextView sortButton,
                                        TextView categoryTitle, FlippingFrameLayout viewFlipper,
                                        LinearLayout listLayout, LinearLayout secondCategoryRow, ViewPager attractionPager,
                                        LinearLayout adsContainer, FrameLayout mapLayout, LinearLayout firstCategoryRow,
                                        LinearLayout rootLayout, SearchBox searchBar, RecyclerView searchResultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeLayout = homeLayout;
    this.titleText = titleText;
    this.homeButton = homeButton;
    this.locateButton = locateButton;
    this.toggleViewButton = toggleViewButton;
    this.sortButton = sortButton;
    this.categoryTitle = categoryTitle;
    this.viewFlipper = viewFlipper;
    this.listLayout = listLayout;
    this.secondCategoryRow = secondCategoryRow;
    this.attractionPager = attractionPager;
    this.adsContainer = adsContainer;
    this.mapLayout = mapLayout;
    this.firstCategoryRow = firstCategoryRow;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
    this.searchResultList = searchResultList;
  }

  /**
   * Implementations are expected to store the model in viewModel and refresh the bound
   * expressions.
   */
  public abstract void setViewModel(AttractionsViewModel viewModel);
}
