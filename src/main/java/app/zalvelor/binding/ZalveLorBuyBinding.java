/*
 * Declares the buy screen's binding: one public final field per view the layout exposes, plus the
 * ZalveLorBuyViewModel the bound values come from. ZalveLorBuyBindingImpl finds the views in the
 * inflated layout, hands them to the constructor in a fixed order and implements setViewModel.
 * After that, each field refers to the same view for the life of the binding. Callers reach views
 * through these fields and change data only through setViewModel.
 */
package app.zalvelor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorBuyViewModel;

public abstract class ZalveLorBuyBinding extends ViewDataBinding {
  /**
   * appBar and rootLayout are passed together to WindowInsetsFrameLayout.applyWindowInsets, which
   * the subclass calls only on a full invalidate.
   */
  public final LSAppBar appBar;

  public final ShadowLayout bottomBtnSection;

  public final FrameLayout contentWrapper;

  public final TextView hk;

  /**
   * ivArrowOne shows an up arrow while the model's loading-visible value is true, and
   * llDetailSection is visible at the same time; when the value is false, the arrow points down
   * and the section is GONE.
   */
  public final ImageView ivArrowOne;

  /**
   * ivArrowTwo and llSectionTwo follow the content-visible value in the same way.
   */
  public final ImageView ivArrowTwo;

  public final ImageView imageView10;

  public final ImageView imageView11;

  public final ImageView ivIcon;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final LinearLayout linearLayout5;

  public final LinearLayout llAdsContainer;

  public final LinearLayout llDetailSection;

  public final LinearLayout llRemarkImage;

  public final LinearLayout llConversion;

  public final LinearLayout llSectionTwo;

  public final LinearLayout llStationImage;

  public final TextView points;

  /**
   * tvPrice gets the first product's price when the product list has at least one entry, and the
   * price label otherwise.
   */
  public final TextView tvPrice;

  public final TextView remark;

  public final TextView tvRemark;

  public final RelativeLayout rootLayout;

  /**
   * tvConversion's text is built from the detail's conversion list, the product list and the price
   * label together, so a change to any one of the three resets it.
   */
  public final TextView tvConversion;

  public final ScrollView scrollView;

  public final TextView subTitle;

  public final TextView subTitle2;

  public final Button submitBtn;

  public final ImageView ivMap;

  public final TextView textView2;

  public final TextView textView3;

  public final ConstraintLayout top;

  public final ConstraintLayout top2;

  public final TextView tvDescription;

  /**
   * Written by setViewModel and read once at the start of each binding pass; it may be null.
   */
  protected ZalveLorBuyViewModel viewModel;

  /**
   * Views arrive by position. ZalveLorBuyBindingImpl casts its bindings array slots into exactly
   * this parameter order, so adding, removing or reordering a parameter must be matched there or a
   * view lands in the wrong field or a cast fails. _localFieldCount is the number of LiveData
   * slots the subclass observes; it passes 5.
   */
  protected ZalveLorBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ShadowLayout bottomBtnSection, FrameLayout contentWrapper, TextView hk,
      ImageView ivArrowOne, ImageView ivArrowTwo, ImageView imageView10, ImageView imageView11,
      ImageView ivIcon, LinearLayout linearLayout3, LinearLayout linearLayout4,
      LinearLayout linearLayout5, LinearLayout llAdsContainer, LinearLayout llDetailSection,
      LinearLayout llRemarkImage, LinearLayout llConversion, LinearLayout llSectionTwo,
      LinearLayout llStationImage, TextView points, TextView tvPrice, TextView remark,
      TextView tvRemark, RelativeLayout rootLayout, TextView tvConversion, ScrollView scrollView,
      TextView subTitle, TextView subTitle2, Button submitBtn, ImageView ivMap, TextView textView2,
      TextView textView3, ConstraintLayout top, ConstraintLayout top2, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBtnSection = bottomBtnSection;
    this.contentWrapper = contentWrapper;
    this.hk = hk;
    this.ivArrowOne = ivArrowOne;
    this.ivArrowTwo = ivArrowTwo;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.ivIcon = ivIcon;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.llAdsContainer = llAdsContainer;
    this.llDetailSection = llDetailSection;
    this.llRemarkImage = llRemarkImage;
    this.llConversion = llConversion;
    this.llSectionTwo = llSectionTwo;
    this.llStationImage = llStationImage;
    this.points = points;
    this.tvPrice = tvPrice;
    this.remark = remark;
    this.tvRemark = tvRemark;
    this.rootLayout = rootLayout;
    this.tvConversion = tvConversion;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.submitBtn = submitBtn;
    this.ivMap = ivMap;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.top = top;
    this.top2 = top2;
    this.tvDescription = tvDescription;
  }

  /**
   * ZalveLorBuyBindingImpl stores the model, marks it dirty and requests a rebind. A null model
   * is accepted and binds every derived value as null, false or hidden.
   */
  public abstract void setViewModel(ZalveLorBuyViewModel viewModel);
}
