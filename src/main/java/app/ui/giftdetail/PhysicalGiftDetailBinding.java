/*
 * Declares the views and two bound values of a physical gift detail layout for Android Data
 * Binding. All twenty-four views are handed in through the constructor and kept as final fields;
 * nothing is looked up by id here. The selected index and the view model are exposed through
 * abstract setters, so a concrete subclass decides how they reach the views.
 */
package app.ui.giftdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel;

public abstract class PhysicalGiftDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView dateText;

  /**
   * Typed as plain View, so any view class at this position fits.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout redeemRelative;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final RelativeLayout statusRelative;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * A boxed Integer, so it can hold null, unlike a primitive index.
   */
  protected Integer mSelectedIndex;

  protected LSPhysicalGiftDetailViewModel mViewModel;

  /**
   * Parameters come grouped by view type rather than in field order: nine LinearLayouts, two
   * RelativeLayouts, twelve text and image views, then dividerView. A subclass must pass its views
   * in this order; swapping two of the same type compiles but binds the wrong views.
   */
  protected PhysicalGiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, LinearLayout bottomLayout, LinearLayout contentLayout,
      LinearLayout detailLayout, LinearLayout infoLayout, LinearLayout middleLayout,
      LinearLayout priceLayout, LinearLayout stockLayout, LinearLayout topLayout,
      RelativeLayout redeemRelative, RelativeLayout statusRelative, TextView countText,
      ImageView iconImage, TextView dateText, TextView descriptionText, TextView footerText,
      TextView hintText, ImageView imageView, TextView labelText, TextView noteText,
      TextView subtitleText, TextView titleText, TextView valueText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.infoLayout = infoLayout;
    this.middleLayout = middleLayout;
    this.priceLayout = priceLayout;
    this.stockLayout = stockLayout;
    this.topLayout = topLayout;
    this.redeemRelative = redeemRelative;
    this.statusRelative = statusRelative;
    this.countText = countText;
    this.iconImage = iconImage;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.imageView = imageView;
    this.labelText = labelText;
    this.noteText = noteText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  /**
   * Abstract: how the index is stored and applied is left to the concrete binding.
   */
  public abstract void setSelectedIndex(@Nullable Integer SelectedIndex);

  public abstract void setViewModel(@Nullable LSPhysicalGiftDetailViewModel ViewModel);
}
