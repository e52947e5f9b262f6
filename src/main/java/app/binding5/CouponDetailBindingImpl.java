/*
 * Binds a coupon detail screen to a CouponDetailViewModel. setViewModel, invalidateAll and the
 * three Boolean LiveData observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later swaps those bits out under the lock and updates just the views whose masks
 * match. The redeemable, isValidityVisible and displayed LiveData are watched as local fields 0, 1
 * and 2, while the coupon and gift fields are read only when the view model itself is set or
 * everything is rebound. The visibility of the QR layout, coupon code layout, divider and footer
 * button follows those Booleans, with null treated as false.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.common.time.ViewBindings;
import app.reward.CouponDetailViewModel;

public class CouponDetailBindingImpl extends CouponDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by resource id rather than by binding tag land in these slots of the bindings
    // array. The app bar at 13 goes to the base class and the window insets call, while the
    // layouts at 14 to 16 are only held as fields.
    sViewsWithIds.put(R.id.appBar, 13);
    sViewsWithIds.put(R.id.ll_info, 14);
    sViewsWithIds.put(R.id.ll_status, 15);
    sViewsWithIds.put(R.id.llRedemptionInfo, 16);
  }

  @NonNull
  private final TextView mboundView10;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final TextView mboundView8;

  @NonNull
  private final TextView mboundView9;

  // 0x1: redeemable, 0x2: isValidityVisible, 0x4: displayed, 0x8: viewModel, 0x10: rebind everything
  private long mDirtyFlags = -1;

  public CouponDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 17-slot array, indices 0 to 16, from the inflated tree. The private
    // constructor then casts each slot to its view type, so a change of slot index in the layout
    // must be matched here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private CouponDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The 3 is the number of local observable fields, matching the ids 0, 1 and 2 used with
    // updateLiveDataRegistration and handled in onFieldChange.
    super(bindingComponent, root, 3
      , (LSAppBar) bindings[13]
      , (LSFooterActionButton) bindings[12]
      , (ImageView) bindings[7]
      , (ImageView) bindings[2]
      , (LinearLayout) bindings[14]
      , (LinearLayout) bindings[4]
      , (LinearLayout) bindings[1]
      , (LinearLayout) bindings[16]
      , (LinearLayout) bindings[15]
      , (LinearLayout) bindings[0]
      , (TextView) bindings[11]
      , (View) bindings[6]
      );

    // Clearing the tags removes the markers mapBindings used to find these views, so no binding
    // marker stays on them.
    this.footerButton.setTag(null);
    this.giftImage.setTag(null);
    this.qrCodeImage.setTag(null);
    this.couponCodeLayout.setTag(null);
    this.qrCodeLayout.setTag(null);
    this.mboundView10 = ((TextView) bindings[10]);
    this.mboundView10.setTag(null);
    this.mboundView3 = ((TextView) bindings[3]);
    this.mboundView3.setTag(null);
    this.mboundView5 = ((TextView) bindings[5]);
    this.mboundView5.setTag(null);
    this.mboundView8 = ((TextView) bindings[8]);
    this.mboundView8.setTag(null);
    this.mboundView9 = ((TextView) bindings[9]);
    this.mboundView9.setTag(null);
    this.rootLayout.setTag(null);
    this.termsText.setTag(null);
    this.divider.setTag(null);

    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass fills every view, even before a
    // view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing is enough because 0x10 is part of every mask that
      // executeBindings tests against the stored bits, so it forces every branch to run.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit left, including the full-rebind bit, means executeBindings has not yet consumed a
      // change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 220 is the only variable id this binding accepts. Any other id returns false, so the caller
    // can tell the variable is not part of this layout.
    if (220 == variableId) {
      setViewModel((CouponDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CouponDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x8 makes executeBindings re-read every view model property and re-register the three
      // LiveData observers against the new instance.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field ids follow the first argument of updateLiveDataRegistration in
        // executeBindings: 0 is redeemable, 1 is isValidityVisible and 2 is displayed. Unknown ids
        // return false, which requests no rebind.
        return onRedeemableChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onValidityChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onDisplayedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onRedeemableChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataChanged0, int fieldId) {
    switch (fieldId) {
      // any change of the LiveData value
      case 0: {
        synchronized (this) {
        // Returning true after setting the bit lets the base class schedule a rebind. Other field
        // ids are ignored.
        mDirtyFlags |= 0x1L;
          }
        return true;
      }
    }
    return false;
  }
  private boolean onValidityChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataChanged1, int fieldId) {
    switch (fieldId) {
      // Same rule as for redeemable: only field id 0 sets bit 0x2, which updates the coupon code
      // layout and the divider.
      case 0: {
        synchronized (this) {
        mDirtyFlags |= 0x2L;
          }
        return true;
      }
    }
    return false;
  }
  private boolean onDisplayedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataChanged2, int fieldId) {
    switch (fieldId) {
      case 0: {
        // Only field id 0 sets bit 0x4, which feeds just the footer button visibility.
        synchronized (this) {
        mDirtyFlags |= 0x4L;
          }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing the flags under the lock means a change that arrives while views are
      // being updated sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    CouponDetailViewModel viewModel = mViewModel;
    boolean dividerVisible = true;
    boolean viewModelRedeemable = false;
    int qrCodeLayoutVisibility = 0;
    java.lang.String couponCode = null;
    java.lang.String giftName = null;
    java.lang.String giftTermsAndConditions = null;
    java.lang.String giftDescription = null;
    java.lang.String giftRedemptionPeriod = null;
    LiveData<java.lang.Boolean> viewModelIsValidityVisible = null;
    java.lang.Boolean viewModelIsValidityVisibleGetValue = null;
    boolean viewModelValidityVisible = false;
    int footerButtonVisibility = 0;
    java.lang.String giftImageURL = null;
    int couponCodeLayoutVisibility = 0;

    // 0x1f covers every stored bit, so all property reads are skipped when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {

      // Redeemable is re-read for a redeemable, validity, view model or full-rebind change because
      // the divider depends on both redeemable and isValidityVisible.
      if ((dirtyFlags & 0x1bL) != 0) {
        LiveData<java.lang.Boolean> viewModelRedeemableLiveData = null;
        if (viewModel != null) {
          // read viewModel.redeemable
          viewModelRedeemableLiveData = viewModel.redeemable;
        }
        // Ties local field 0 to the current redeemable LiveData. When the view model is null, the
        // null argument drops any earlier observer.
        updateLiveDataRegistration(0, viewModelRedeemableLiveData);

        // safeUnbox turns a missing view model or an unset value into false.
        viewModelRedeemable = ViewDataBinding.safeUnbox(viewModelRedeemableLiveData != null ? viewModelRedeemableLiveData.getValue() : null);
        if ((dirtyFlags & 0x19L) != 0) {
          dirtyFlags |= viewModelRedeemable ? 0x400L : 0x200L;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
          if (viewModelRedeemable) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        // The QR layout is hidden only when redeemable is false and a bit in 0x19 is set. For
        // example, dirty 0x8 with redeemable false gives GONE. Dirty 0x2 alone computes VISIBLE,
        // but the 0x19 check below skips applying it.
        qrCodeLayoutVisibility = (dirtyFlags & 0x19L) != 0 && !viewModelRedeemable ? View.GONE : View.VISIBLE;
      }

      // Coupon and gift are plain fields, not LiveData, so edits inside them show only after
      // setViewModel or invalidateAll sets 0x8 or 0x10.
      if ((dirtyFlags & 0x18L) != 0) {
        DigitalCouponCoupon viewModelCoupon = null;
        DigitalRewardGift viewModelGift = null;
        if (viewModel != null) {
          // read viewModel.coupon and viewModel.gift
          viewModelCoupon = viewModel.coupon;
          viewModelGift = viewModel.gift;
        }
        // A null coupon or gift leaves the matching strings null, and those nulls are still passed
        // to the views below.
        if (viewModelCoupon != null) {
          couponCode = viewModelCoupon.couponCode;
        }
        if (viewModelGift != null) {
          giftName = viewModelGift.name;
          giftTermsAndConditions = viewModelGift.termsAndConditions;
          giftDescription = viewModelGift.description;
          giftImageURL = viewModelGift.getImageURL();
          giftRedemptionPeriod = viewModelGift.convertRedemptionPeriodDate();
        }
      }

      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          // read viewModel.isValidityVisible
          viewModelIsValidityVisible = viewModel.isValidityVisible;
        }
        // Registers local field 1. For dirty 0x1 alone this branch is skipped, and the 0x800 block
        // below reads and registers the LiveData instead when redeemable is false.
        updateLiveDataRegistration(1, viewModelIsValidityVisible);

        if (viewModelIsValidityVisible != null) {
          // read viewModel.isValidityVisible.getValue()
          viewModelIsValidityVisibleGetValue = viewModelIsValidityVisible.getValue();
        }
        viewModelValidityVisible = ViewDataBinding.safeUnbox(viewModelIsValidityVisibleGetValue);
        if ((dirtyFlags & 0x1aL) != 0) {
          if (viewModelValidityVisible) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
        // The coupon code layout is shown only when isValidityVisible holds true; null or false
        // hides it.
        couponCodeLayoutVisibility = viewModelValidityVisible ? View.VISIBLE : View.GONE;
      }

      if ((dirtyFlags & 0x1cL) != 0) {
        LiveData<java.lang.Boolean> viewModelDisplayed = null;
        if (viewModel != null) {
          // read viewModel.displayed
          viewModelDisplayed = viewModel.displayed;
        }
        // Registers local field 2 so that changes to displayed reach onDisplayedChanged.
        updateLiveDataRegistration(2, viewModelDisplayed);

        boolean viewModelDisplayedValue = ViewDataBinding.safeUnbox(viewModelDisplayed != null ? viewModelDisplayed.getValue() : null);
        if ((dirtyFlags & 0x1cL) != 0) {
          dirtyFlags |= viewModelDisplayedValue ? 0x4000L : 0x2000L;
        }
        // The footer button is shown only while displayed is true.
        footerButtonVisibility = viewModelDisplayedValue ? View.VISIBLE : View.GONE;
      }
    }

    // the divider needs isValidityVisible too when the coupon is not redeemable
    if ((dirtyFlags & 0x800L) != 0) {
      // Trace for dirty 0x1 with redeemable false: the 0x1a branch did not run, so the validity
      // value is read here. Without this read, viewModelValidityVisible would stay false and the
      // divider would be hidden.
      if (viewModel != null) {
        viewModelIsValidityVisible = viewModel.isValidityVisible;
      }
      updateLiveDataRegistration(1, viewModelIsValidityVisible);
      // When the LiveData is null, the fallback viewModelIsValidityVisibleGetValue is also still
      // null, so safeUnbox gives false.
      viewModelValidityVisible = ViewDataBinding.safeUnbox(viewModelIsValidityVisible != null ? viewModelIsValidityVisible.getValue() : viewModelIsValidityVisibleGetValue);
      if ((dirtyFlags & 0x1aL) != 0) {
        dirtyFlags |= viewModelValidityVisible ? 0x40L : 0x20L;
      }
    }

    int dividerVisibility;
    if ((dirtyFlags & 0x1bL) != 0) {
      // A redeemable coupon keeps the divider visible. Otherwise the divider follows
      // isValidityVisible: redeemable false with validity true gives VISIBLE, and with validity
      // false gives GONE.
      if (!viewModelRedeemable) {
        dividerVisible = viewModelValidityVisible;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= dividerVisible ? 0x100L : 0x80L;
      }
      dividerVisibility = dividerVisible ? View.VISIBLE : View.GONE;
    } else {
      dividerVisibility = 0;
    }

    if ((dirtyFlags & 0x1cL) != 0) {
      this.footerButton.setVisibility(footerButtonVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Every content view updates together on 0x18. couponCode feeds both the QR image and the
      // two text views at slots 3 and 5.
      ViewBindings.loadImageSimple(this.giftImage, giftImageURL);
      ViewBindings.showQrCode(this.qrCodeImage, couponCode);
      binding.TextBindingAdapter.setText(this.mboundView10, giftDescription);
      binding.TextBindingAdapter.setText(this.mboundView3, couponCode);
      binding.TextBindingAdapter.setText(this.mboundView5, couponCode);
      binding.TextBindingAdapter.setText(this.mboundView8, giftName);
      binding.TextBindingAdapter.setText(this.mboundView9, giftRedemptionPeriod);
      binding.TextBindingAdapter.setText(this.termsText, giftTermsAndConditions);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.couponCodeLayout.setVisibility(couponCodeLayoutVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.qrCodeLayout.setVisibility(qrCodeLayoutVisibility);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Runs only on a full rebind, so it happens once after construction and again after each
      // invalidateAll, passing the app bar from slot 13.
      WindowInsetsFrameLayout.setTopPaddingOfWindowInsets(this.rootLayout, this.appBar, null);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      this.divider.setVisibility(dividerVisibility);
    }
  }
}
