/*
 * Exposes the views of the activity_coupon_info layout as typed final fields, along with a
 * bindable CouponViewModel, on top of the data binding ViewDataBinding. Every static inflate
 * overload ends in DataBindingUtil.inflate for that layout, filling in the default binding
 * component or a null parent when the caller leaves them out, while bind wraps a view that was
 * already inflated. The view references are set once in the constructor; the view model is written
 * through the abstract setCouponViewModel and read back with getCouponViewModel.
 */
package com.zenmeria.pmpmap.datamodel.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeria.pmpmap.viewmodel.CouponViewModel;
import com.zenmeria.pmpmapsdk.R;

/**
 * Callers get an instance through inflate or bind, since the constructor is protected and
 * setCouponViewModel has no body here.
 */
public abstract class PMPCouponInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final EditText etNum1;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final EditText etNum3;

  @NonNull
  public final EditText etNum4;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewDetail;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView imageViewTakeMeTo;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNum1;

  @NonNull
  public final ImageView ivNum2;

  @NonNull
  public final ImageView ivNum3;

  @NonNull
  public final ImageView ivNum4;

  @NonNull
  public final ImageView ivRedeemImage;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llInfoView;

  @NonNull
  public final LinearLayout llRedeemView;

  @NonNull
  public final TextView longButton;

  @NonNull
  public final RelativeLayout rlCouponWebView;

  @NonNull
  public final RelativeLayout rlMTRClubItem;

  @NonNull
  public final LinearLayout roundBg;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final RelativeLayout shopInfoLayout;

  @NonNull
  public final ScrollView svCouponInfo;

  @NonNull
  public final LinearLayout takeMeToContainer;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewSaveAndExit;

  @NonNull
  public final TextView textViewTakeMeTo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvShopLocation;

  @NonNull
  public final TextView tvShopTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvCampaign;

  @NonNull
  public final WebView wvTnc;

  @Bindable
  protected CouponViewModel mCouponViewModel;

  /**
   * The view arguments follow the alphabetical order of the field names and are copied one to one
   * into the matching fields, while _localFieldCount is handed on unchanged to ViewDataBinding.
   */
  protected PMPCouponInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomButtonsContainer, LinearLayout detailContainer,
      EditText etNum1, EditText etNum2, EditText etNum3, EditText etNum4, ImageView imageViewClose,
      ImageView imageViewDetail, ImageView imageViewShare, ImageView imageViewTakeMeTo,
      ImageView ivDate, ImageView ivImage, ImageView ivLocation, ImageView ivNum1,
      ImageView ivNum2, ImageView ivNum3, ImageView ivNum4, ImageView ivRedeemImage,
      ImageView ivTitle, LinearLayout llInfoView, LinearLayout llRedeemView, TextView longButton,
      RelativeLayout rlCouponWebView, RelativeLayout rlMTRClubItem, LinearLayout roundBg,
      LinearLayout shareContainer, RelativeLayout shopInfoLayout, ScrollView svCouponInfo,
      LinearLayout takeMeToContainer, TextView textViewDetail, TextView textViewSaveAndExit,
      TextView textViewTakeMeTo, TextView tvDate, TextView tvDateTime, TextView tvShopLocation,
      TextView tvShopTitle, TextView tvTitle, WebView wvCampaign, WebView wvTnc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.detailContainer = detailContainer;
    this.etNum1 = etNum1;
    this.etNum2 = etNum2;
    this.etNum3 = etNum3;
    this.etNum4 = etNum4;
    this.imageViewClose = imageViewClose;
    this.imageViewDetail = imageViewDetail;
    this.imageViewShare = imageViewShare;
    this.imageViewTakeMeTo = imageViewTakeMeTo;
    this.ivDate = ivDate;
    this.ivImage = ivImage;
    this.ivLocation = ivLocation;
    this.ivNum1 = ivNum1;
    this.ivNum2 = ivNum2;
    this.ivNum3 = ivNum3;
    this.ivNum4 = ivNum4;
    this.ivRedeemImage = ivRedeemImage;
    this.ivTitle = ivTitle;
    this.llInfoView = llInfoView;
    this.llRedeemView = llRedeemView;
    this.longButton = longButton;
    this.rlCouponWebView = rlCouponWebView;
    this.rlMTRClubItem = rlMTRClubItem;
    this.roundBg = roundBg;
    this.shareContainer = shareContainer;
    this.shopInfoLayout = shopInfoLayout;
    this.svCouponInfo = svCouponInfo;
    this.takeMeToContainer = takeMeToContainer;
    this.textViewDetail = textViewDetail;
    this.textViewSaveAndExit = textViewSaveAndExit;
    this.textViewTakeMeTo = textViewTakeMeTo;
    this.tvDate = tvDate;
    this.tvDateTime = tvDateTime;
    this.tvShopLocation = tvShopLocation;
    this.tvShopTitle = tvShopTitle;
    this.tvTitle = tvTitle;
    this.wvCampaign = wvCampaign;
    this.wvTnc = wvTnc;
  }

  public abstract void setCouponViewModel(@Nullable CouponViewModel couponViewModel);

  @Nullable
  public CouponViewModel getCouponViewModel() {
    return mCouponViewModel;
  }

  /**
   * With a parent, attachToRoot true adds the inflated root to it; with false the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static PMPCouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's layout attributes have no parent
   * to resolve against and the caller must add the view itself.
   */
  @NonNull
  public static PMPCouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PMPCouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Passes the given binding component through, with the null parent and false fixed here as in
    // the one-argument form.
    return (PMPCouponInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_coupon_info,
        null, false, bindingComponent);
  }

  @NonNull
  public static PMPCouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (PMPCouponInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_coupon_info,
        root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view already inflated from activity_coupon_info, using the default component.
   */
  public static PMPCouponInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PMPCouponInfoBinding bind(@NonNull View view,
      DataBindingComponent bindingComponent) {
    // Hands the layout id to ViewDataBinding.bind so the binding created matches
    // activity_coupon_info, and casts the result to this type.
    return (PMPCouponInfoBinding) bind(bindingComponent, view, R.layout.activity_coupon_info);
  }
}
