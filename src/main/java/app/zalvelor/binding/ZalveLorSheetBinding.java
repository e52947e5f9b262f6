/*
 * Gives code a typed handle on each view of the message sheet; each handle is set once by the
 * constructor and stays final afterwards.
 */
package app.zalvelor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewbinding.SheetHeaderBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.MaxHeightScrollView;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorMessageViewModel;

/**
 * Holds the message sheet's views and a ZalveLorMessageViewModel, which changes only through
 * setViewModel. sectionHeader is a SheetHeaderBinding, not a View, so the header's views are
 * reached through its own fields.
 */
public abstract class ZalveLorSheetBinding extends ViewDataBinding {
  public final Button closeBtn;

  public final SheetHeaderBinding sectionHeader;

  public final ImageView ivIcon;

  public final LinearLayout llContent;

  public final LinearLayout llFooter;

  public final ShadowLayout shadowContainer;

  public final MaxHeightScrollView scrollContainer;

  public final TextView tvTitle;

  public final TextView tvSubTitle;

  protected ZalveLorMessageViewModel viewModel;

  /**
   * Each argument is stored in the same-named final field without checks, so a subclass must pass
   * the views in exactly this order; _localFieldCount goes to ViewDataBinding to size its observer
   * slots.
   */
  protected ZalveLorSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeBtn, SheetHeaderBinding sectionHeader, ImageView ivIcon, LinearLayout llContent,
      LinearLayout llFooter, ShadowLayout shadowContainer, MaxHeightScrollView scrollContainer,
      TextView tvTitle, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.sectionHeader = sectionHeader;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llFooter = llFooter;
    this.shadowContainer = shadowContainer;
    this.scrollContainer = scrollContainer;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * This method is abstract here, so storing the model and reacting to it are left to a concrete
   * subclass.
   */
  public abstract void setViewModel(ZalveLorMessageViewModel viewModel);
}
