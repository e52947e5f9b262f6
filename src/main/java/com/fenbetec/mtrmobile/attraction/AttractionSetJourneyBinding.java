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
 * Each field holds a view from the layout root, passed once through the constructor and never
 * reassigned.
 */
public abstract class AttractionSetJourneyBinding extends ViewDataBinding {
  public final RelativeLayout contentLayout;
  public final TextView backButton;
  public final ImageView removeButton;
  public final ImageView saveButton;
  public final ImageView closeButton;
  public final TextView titleText;
  public final TextView subtitleText;
  public final FlippingFrameLayout flippingLayout;
  public final LinearLayout detailsContainer;
  public final View dividerView;
  public final ViewPager viewPager;
  public final LinearLayout bottomBar;
  public final FrameLayout mapContainer;
  public final View overlayView;
  public final LinearLayout listContainer;
  public final SearchBox searchBox;
  public final RecyclerView recyclerView;
  protected AttractionsViewModel viewModel;

  /**
   * Several parameters share a type (three ImageView buttons, three TextViews), so swapping two of
   * them still compiles but puts the wrong view in a field; keep the parameter order in step with
   * the assignments below.
   */
  protected AttractionSetJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RelativeLayout contentLayout, TextView backButton, ImageView removeButton,
                                        ImageView saveButton, ImageView closeButton, TextView titleText,
                                        TextView subtitleText, FlippingFrameLayout flippingLayout,
                                        LinearLayout detailsContainer, View dividerView, ViewPager viewPager,
                                        LinearLayout bottomBar, FrameLayout mapContainer, View overlayView,
                                        LinearLayout listContainer, SearchBox searchBox, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.removeButton = removeButton;
    this.saveButton = saveButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.flippingLayout = flippingLayout;
    this.detailsContainer = detailsContainer;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
    this.bottomBar = bottomBar;
    this.mapContainer = mapContainer;
    this.overlayView = overlayView;
    this.listContainer = listContainer;
    this.searchBox = searchBox;
    this.recyclerView = recyclerView;
  }

  /**
   * Subclasses decide how viewModel is stored and used; this class only declares the field.
   */
  public abstract void setViewModel(AttractionsViewModel viewModel);
}
