/*
 * Holds the thirteen view references of the enquiry ticket layout as public final fields, plus a
 * protected view-model slot. EnquiryTicketBindingImpl finds the views with mapBindings and hands
 * them to the constructor in the parameter order below. Its setViewModel stores the model and
 * schedules a rebind. Callers use the fields directly instead of looking views up by id.
 */
package app.ticket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pass.GarreVioViewModel;

/**
 * Views of the enquiry ticket screen, plus the GarreVioViewModel whose banner and header image
 * they show.
 */
public abstract class EnquiryTicketBinding extends ViewDataBinding {
  public final FrameLayout contentWrapper;

  public final ImageView ivEnquiryIcon;

  /**
   * The subclass loads the value of the view model's headerImage LiveData into this view.
   */
  public final ImageView ivBanner;

  public final ConstraintLayout layoutContent;

  public final LinearLayout llContainer;

  public final RecyclerView rvGarreVioList;

  public final ImageView ivLeftIcon;

  public final LinearLayout llAdsContainer;

  public final LinearLayout llRight;

  public final NestedScrollView scrollView;

  public final TextView tvDescription;

  public final ImageView ivBtnImage;

  /**
   * The subclass writes the value of the view model's banner LiveData here during a binding pass.
   */
  public final TextView tvTitle;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel and on each
   * executeBindings run; null until a model is set.
   */
  protected GarreVioViewModel viewModel;

  /**
   * The subclass passes bindings-array entries positionally, so this parameter order must match
   * its casts. Swapping two same-typed arguments, such as the four ImageViews, would still compile
   * but would wire the wrong views.
   */
  protected EnquiryTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentWrapper, ImageView ivEnquiryIcon, ImageView ivBanner,
      ConstraintLayout layoutContent, LinearLayout llContainer, RecyclerView rvGarreVioList,
      ImageView ivLeftIcon, LinearLayout llAdsContainer, LinearLayout llRight, NestedScrollView scrollView,
      TextView tvDescription, ImageView ivBtnImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentWrapper = contentWrapper;
    this.ivEnquiryIcon = ivEnquiryIcon;
    this.ivBanner = ivBanner;
    this.layoutContent = layoutContent;
    this.llContainer = llContainer;
    this.rvGarreVioList = rvGarreVioList;
    this.ivLeftIcon = ivLeftIcon;
    this.llAdsContainer = llAdsContainer;
    this.llRight = llRight;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.ivBtnImage = ivBtnImage;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(GarreVioViewModel viewModel);

  public GarreVioViewModel getViewModel() {
    return viewModel;
  }
}
