/*
 * Binds one hot offer to its cell. setHotOffer stores the offer, marks bit 0x1 and requests a
 * rebind. executeBindings later walks from the offer to its privilege promotion and then to its
 * banner, allowing null at each step, and fills the details text, offer type text and banner
 * image. Pending work lives in dirtyFlags, guarded by synchronized(this). The constructor ends
 * with invalidateAll, so the cell is bound once even before any offer arrives.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse;

import binding.TextBindingAdapter;
import app.common.time.ViewBindings;

public class HotOfferCellBindingImpl extends HotOfferCellBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  // 0x1: hot offer changed, 0x2: full rebind
  private long dirtyFlags = -1;

  public void setHotOffer(@Nullable LSCMSHotOfferResponse.HotOffer hotOffer) {
    this.mHotOffer = hotOffer;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Variable id 52 is the id that setVariable routes to setHotOffer.
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No LiveData or observable fields are registered (local field count 0), so a field change
      // can never mark anything dirty.
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing in one locked step means a setHotOffer call made during binding sets a
      // fresh bit and schedules another pass, instead of being erased.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String urlstrBannerImage = null;
    LSCMSHotOfferResponse.HotOffer hotOffer = mHotOffer;
    PrivilegePromotion hotOfferPrivilegePromotion = null;
    java.lang.String hotOfferPrivilegeOfferType = null;
    com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File privilegePromotionBanner = null;
    java.lang.String privilegePromotionDetails = null;
    java.lang.String bannerUrl = null;
    // Mask 0x3 accepts either the offer bit or the full-rebind bit. After invalidateAll sets 0x2,
    // 0x2 & 0x3 is nonzero, so a first bind with a null offer still runs and writes nulls.
    if ((dirtyFlags & 0x3L) != 0) {
      if (hotOffer != null) {
        hotOfferPrivilegePromotion = hotOffer.getPrivilegePromotion();
        hotOfferPrivilegeOfferType = hotOffer.getPrivilegeOfferType();
      }
      // An offer with no privilege promotion leaves the details and the banner URL null, while its
      // offer type is still shown.
      if (hotOfferPrivilegePromotion != null) {
        privilegePromotionDetails = hotOfferPrivilegePromotion.details;
        privilegePromotionBanner = hotOfferPrivilegePromotion.banner;
      }
      if (privilegePromotionBanner != null) {
        bannerUrl = privilegePromotionBanner.url;
      }
      urlstrBannerImage = bannerUrl;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // binding
        TextBindingAdapter.setText(this.detailsText, privilegePromotionDetails);
        ViewBindings.loadImageSimple(this.bannerImage, urlstrBannerImage);
      TextBindingAdapter.setText(this.offerTypeText, hotOfferPrivilegeOfferType);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (52 == variableId) {
        // Unchecked cast: an object of another type passed under id 52 throws ClassCastException
        // here.
        setHotOffer((LSCMSHotOfferResponse.HotOffer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public HotOfferCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, as the private constructor reads them: 0 is the root layout, 1 the banner, 2 the
    // offer type text and 3 the details text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HotOfferCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[3]
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.detailsText.setTag(null);
    this.bannerImage.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.offerTypeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
