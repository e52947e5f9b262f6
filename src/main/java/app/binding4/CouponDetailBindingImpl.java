/*
 * Binds a coupon-detail screen to a view model, a coupon name and a click listener, turning their
 * values and five observed LiveData fields into text, images, visibility and enabled state on the
 * views. Setters and LiveData callbacks only record which inputs changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits, recomputes only the
 * values whose masks match, and writes only the affected views. Nearly every value comes from the
 * view model, so without one they fall back to null, false or zero.
 */
package app.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import barcode.ViewBindings;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSDigitalCouponDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

import adapters.TextBindingAdapter;

import java.util.List;

public class CouponDetailBindingImpl extends CollectCouponDetailBinding {
  /**
   * No included layouts, so mapBindings resolves only the views of this layout.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the four views that are reached only by id to slots 14 to 17 of the bindings array; the
   * constructor casts those slots into the base class fields.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.ViewIds.appBar, 14);
    sViewsWithIds.put(R.ViewIds.ll_description, 15);
    sViewsWithIds.put(R.ViewIds.tv_Description_Detail, 16);
    sViewsWithIds.put(R.ViewIds.tv_tac_detail, 17);
  }

  // views
  @NonNull
  private final ShadowLayout couponShadowLayout;

  @NonNull
  private final TextView couponNameView;

  @NonNull
  private final LinearLayout detailsLayout;

  @NonNull
  private final LinearLayout locationLayout;

  @NonNull
  private final LinearLayout collectionLayout;

  @NonNull
  private final TextView locationView2;

  @NonNull
  private final TextView periodView;

  // dirty bits: 0x1-0x10 live data fields, 0x20 listener, 0x40 coupon name, 0x80 view model, 0x100 all
  private long mDirtyFlags = -1L;

  /**
   * The root is scanned for 18 views, and the private constructor relies on each one sitting at a
   * fixed index of the resulting array.
   */
  public CouponDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  /**
   * Passes 5 as the local field count, one slot for each observed LiveData (ids 0 to 4 in
   * onFieldChange). Each bound view has its tag cleared, and invalidateAll at the end makes the
   * first executeBindings pass write every view.
   */
  private CouponDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[14]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[15]
        , (com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView) bindings[10]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[11]
        , (com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        );
    this.footerActionButton.setTag(null);
    this.summaryText.setTag(null);
    this.couponImage.setTag(null);
    this.redemptionLocationView.setTag(null);
    this.locationSection.setTag(null);
    // Slots 12, 2, 4, 5, 6, 8 and 9 are cast into private fields here, so a layout change that
    // puts a different view type at one of these slots makes the cast fail.
    this.couponShadowLayout = (ShadowLayout) bindings[12];
    this.couponShadowLayout.setTag(null);
    this.couponNameView = (android.widget.TextView) bindings[2];
    this.couponNameView.setTag(null);
    this.detailsLayout = (android.widget.LinearLayout) bindings[4];
    this.detailsLayout.setTag(null);
    this.collectionLayout = (android.widget.LinearLayout) bindings[5];
    this.collectionLayout.setTag(null);
    this.periodView = (android.widget.TextView) bindings[6];
    this.periodView.setTag(null);
    this.locationLayout = (android.widget.LinearLayout) bindings[8];
    this.locationLayout.setTag(null);
    this.locationView2 = (android.widget.TextView) bindings[9];
    this.locationView2.setTag(null);
    this.couponCollectView.setTag(null);
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Returns true while any bit is set, including right after construction, because invalidateAll
   * leaves 0x100.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x100 is part of every mask tested in executeBindings, so the next pass recomputes and
   * rewrites every view; assigning it rather than OR-ing is enough because it already covers all
   * other bits.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  /**
   * Routes a value to a setter by numeric id; the ids are the same ones each setter passes to
   * notifyPropertyChanged. An unknown id returns false and changes nothing, while a value of the
   * wrong type for a known id fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (121 == variableId) {
      setOnCollectItemListener((android.view.View.OnClickListener) variable);
    }
    else if (30 == variableId) {
      setCouponName((java.lang.String) variable);
    }
    else if (205 == variableId) {
      setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written outside the lock and only the dirty bit inside it; executeBindings reads
   * the field after taking its snapshot. Bit 0x20 falls in mask 0x1b4, so a new listener re-runs
   * CouponCollectView.bindAll.
   */
  @Override
  public void setOnCollectItemListener(@Nullable android.view.View.OnClickListener OnCollectItemListener) {
    this.onCollectItemListener = OnCollectItemListener;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(121);
    super.requestRebind();
  }
  /**
   * Bit 0x40 appears only in mask 0x140, so a new name rewrites just couponNameView and skips all
   * view-model work.
   */
  @Override
  public void setCouponName(@Nullable java.lang.String couponName) {
    this.couponName = couponName;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  /**
   * Bit 0x80 is in every view-model mask, so swapping the model recomputes everything except the
   * coupon name and re-registers all five LiveData slots against the new model.
   */
  @Override
  public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  /**
   * Maps a change from LiveData slot localFieldId to the handler that sets that slot's bit; slot n
   * sets bit 1 shifted left by n, for example slot 3 sets 0x8. Returns true only when a bit was
   * set.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsRedeemed((LiveData) object, fieldId);
      case 1 :
        return onChangeViewModelIsNeedRefreshTip((LiveData) object, fieldId);
      case 2 :
        return onChangeViewModelCouponLiveData((LiveData) object, fieldId);
      case 3 :
        return onChangeViewModelNeedShowFooterBtn((LiveData) object, fieldId);
      case 4 :
        return onChangeViewModelCampaignLiveData((LiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks the slot dirty; any other field id leaves the flags alone and returns
   * false. The other four handlers follow the same rule.
   */
  private boolean onChangeViewModelIsRedeemed(LiveData ViewModelIsRedeemed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsNeedRefreshTip(LiveData ViewModelIsNeedRefreshTip, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCouponLiveData(LiveData ViewModelCouponLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNeedShowFooterBtn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNeedShowFooterBtn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCampaignLiveData(LiveData ViewModelCampaignLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so a setter or LiveData change that lands during this
    // pass sets fresh bits for the next pass instead of being lost. The local copy then gains
    // extra bits that pick branches below and are never written back.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onCollectItemListener = this.onCollectItemListener;
    java.lang.String couponName = this.couponName;
    LSDigitalCouponDetailViewModel viewModel = this.viewModel;
    // Starts as GONE and becomes the hideCollection result only when a member reward exists and
    // its status does not hide the section.
    int collectionVisibility = View.GONE;
    DigitalCouponCoupon coupon = null;
    float detailsMarginBottom = 0f;
    boolean footerButtonEnabled;
    CampaignReward viewModelCampaignReward;
    boolean memRewardMissing;
    int termsVisibility;
    Boolean needRefreshTip;
    String viewModelTime;
    int channelOrLocationVisibility;
    String viewModelCampaignRewardImageURL;
    List<RedemptionLocation> viewModelCampaignRewardAllRedemptionLocations;
    DigitalCouponCampaign campaign;
    String viewModelRedeemLocId;
    int memRewardStatus;
    int footerVisibility;
    String viewModelLocationTitle;
    LSCRMGetWalletResponse.MemReward viewModelMemReward;
    String viewModelPeriodTitle;
    boolean dynamicDigitalCoupon;

    // 0x1bf covers every input bit except 0x40, so a coupon-name-only change skips this block and
    // takes the defaults in the else branch.
    if ((dirtyFlags & 0x1bfL) != 0) {
      // Plain view-model getters, as opposed to LiveData, are re-read only when the view model
      // itself changes or on a full invalidate, so later changes inside the model do not show
      // until then.
      if ((dirtyFlags & 0x180L) != 0) {
        boolean shouldShowChannelOrLocation;
        if (viewModel != null) {
          viewModelPeriodTitle = viewModel.getPeriodTitle();
          viewModelTime = viewModel.getTime();
          viewModelLocationTitle = viewModel.getLocationTitle();
          shouldShowChannelOrLocation = viewModel.shouldShowChannelOrLocation();
          viewModelRedeemLocId = viewModel.redeemLocId;
          dynamicDigitalCoupon = viewModel.isDynamicDigitalCoupon();
        }
        else {
          shouldShowChannelOrLocation = false;
          dynamicDigitalCoupon = false;
          viewModelPeriodTitle = null;
          viewModelRedeemLocId = null;
          viewModelTime = null;
          viewModelLocationTitle = null;
        }
        dirtyFlags |= shouldShowChannelOrLocation ? 0x4400L : 0x2200L;
        channelOrLocationVisibility = shouldShowChannelOrLocation ? View.VISIBLE : View.GONE;
        // Showing channel or location gives the details block a 0dp bottom margin, otherwise 16dp;
        // with no view model the flag is false, which gives 16dp.
        detailsMarginBottom = detailsLayout.getResources().getDimension(shouldShowChannelOrLocation ? R.dimen._0dp : R.dimen._16dp);
      }
      else {
        // Placeholder defaults; the views that use them are written only under 0x180, which would
        // have taken the branch above.
        channelOrLocationVisibility = 0;
        dynamicDigitalCoupon = false;
        detailsMarginBottom = 0f;
        viewModelPeriodTitle = null;
        viewModelRedeemLocId = null;
        viewModelTime = null;
        viewModelLocationTitle = null;
      }

      // Slot 0 is re-registered with whatever LiveData the current model holds, or with null when
      // there is no model, before its value is read.
      if ((dirtyFlags & 0x181L) != 0) {
        LiveData viewModelIsRedeemed = null;
        if (viewModel != null) {
          // read viewModel.isRedeemed
          viewModelIsRedeemed = viewModel.isRedeemed;
        }
        updateLiveDataRegistration(0, viewModelIsRedeemed);
        Boolean isRedeemed = null;
        if (viewModelIsRedeemed != null) {
          isRedeemed = (Boolean) viewModelIsRedeemed.getValue();
        }
        // safeUnbox turns null into false, so the footer button stays enabled until isRedeemed
        // holds true: null gives enabled, TRUE gives disabled.
        footerButtonEnabled = !ViewDataBinding.safeUnbox(isRedeemed);
      }
      else {
        footerButtonEnabled = false;
      }

      if ((dirtyFlags & 0x182L) != 0) {
        LiveData viewModelIsNeedRefreshTip = null;
        if (viewModel != null) {
          // read viewModel.isNeedRefreshTip
          viewModelIsNeedRefreshTip = viewModel.isNeedRefreshTip;
        }
        // needRefreshTip may stay null and is handed to CouponCollectView.bindEnabled unchanged.
        updateLiveDataRegistration(1, viewModelIsNeedRefreshTip);
        if (viewModelIsNeedRefreshTip != null) {
          needRefreshTip = (Boolean) viewModelIsNeedRefreshTip.getValue();
        }
        else {
          needRefreshTip = null;
        }
      }
      else {
        needRefreshTip = null;
      }

      if ((dirtyFlags & 0x1b4L) != 0) {
        LiveData viewModelCouponLiveData;
        LiveData viewModelCampaignLiveData;
        if (viewModel != null) {
          viewModelCampaignReward = viewModel.campaignReward;
          viewModelCouponLiveData = viewModel.couponLiveData;
          viewModelMemReward = viewModel.memReward;
          viewModelCampaignLiveData = viewModel.campaignLiveData;
        }
        else {
          viewModelMemReward = null;
          viewModelCampaignLiveData = null;
          viewModelCampaignReward = null;
          viewModelCouponLiveData = null;
        }
        // Slots 2 and 4 are registered together, so a change to either one re-reads both the
        // coupon and the campaign values.
        updateLiveDataRegistration(2, viewModelCouponLiveData);
        updateLiveDataRegistration(4, viewModelCampaignLiveData);

        if ((dirtyFlags & 0x180L) != 0) {
          RewardMaster viewModelCampaignRewardRewardMaster;
          if (viewModelCampaignReward != null) {
            viewModelCampaignRewardRewardMaster = viewModelCampaignReward.getRewardMaster();
            viewModelCampaignRewardImageURL = viewModelCampaignReward.getImageURL();
            viewModelCampaignRewardAllRedemptionLocations = viewModelCampaignReward.getAllRedemptionLocations();
          }
          else {
            viewModelCampaignRewardRewardMaster = null;
            viewModelCampaignRewardImageURL = null;
            viewModelCampaignRewardAllRedemptionLocations = null;
          }
          // A missing member reward sets local bit 0x400000 and a present one sets 0x200000. Bit
          // 0x200000 gates the whole reward-status chain below.
          memRewardMissing = viewModelMemReward == null;
          dirtyFlags |= memRewardMissing ? 0x400000L : 0x200000L;
          // TextUtils.isEmpty treats null as empty, so a missing reward master or null terms
          // leaves the terms section GONE.
          boolean termsEmpty = TextUtils.isEmpty(viewModelCampaignRewardRewardMaster != null ? viewModelCampaignRewardRewardMaster.terms_and_conditions : null);
          dirtyFlags |= termsEmpty ? 0x100000L : 0x80000L;
          termsVisibility = termsEmpty ? View.GONE : View.VISIBLE;
        }
        else {
          viewModelCampaignRewardImageURL = null;
          viewModelCampaignRewardAllRedemptionLocations = null;
          termsVisibility = 0;
          memRewardMissing = false;
        }

        if (viewModelCouponLiveData != null) {
          coupon = (DigitalCouponCoupon) viewModelCouponLiveData.getValue();
        }
        else {
          coupon = null;
        }
        // Without a member reward the status defaults to 0, which matches none of the statuses 2,
        // 3 or 4 tested below.
        memRewardStatus = viewModelMemReward != null ? viewModelMemReward.getMemRewardStatus() : 0;
        if (viewModelCampaignLiveData != null) {
          campaign = (DigitalCouponCampaign) viewModelCampaignLiveData.getValue();
        }
        else {
          campaign = null;
        }
      }
      else {
        viewModelMemReward = null;
        campaign = null;
        coupon = null;
        viewModelCampaignReward = null;
        viewModelCampaignRewardImageURL = null;
        viewModelCampaignRewardAllRedemptionLocations = null;
        termsVisibility = 0;
        memRewardStatus = 0;
        memRewardMissing = false;
      }

      if ((dirtyFlags & 0x188L) != 0) {
        LiveData viewModelNeedShowFooterBtn = null;
        if (viewModel != null) {
          // read viewModel.needShowFooterBtn
          viewModelNeedShowFooterBtn = viewModel.needShowFooterBtn;
        }
        updateLiveDataRegistration(3, viewModelNeedShowFooterBtn);
        // A null LiveData or a null value unboxes to false, which hides couponShadowLayout.
        boolean needShowFooterBtn = ViewDataBinding.safeUnbox(viewModelNeedShowFooterBtn != null
            ? (Boolean) viewModelNeedShowFooterBtn.getValue() : null);
        dirtyFlags |= needShowFooterBtn ? 0x1000L : 0x800L;
        footerVisibility = needShowFooterBtn ? View.VISIBLE : View.GONE;
      }
      else {
        footerVisibility = 0;
      }
    }
    else {
      // Only the coupon name changed, so every view-model value is a placeholder, and no view
      // write that reads one of them runs in this case.
      viewModelLocationTitle = null;
      viewModelTime = null;
      viewModelCampaignRewardAllRedemptionLocations = null;
      viewModelPeriodTitle = null;
      viewModelRedeemLocId = null;
      viewModelCampaignRewardImageURL = null;
      campaign = null;
      viewModelCampaignReward = null;
      viewModelMemReward = null;
      needRefreshTip = null;
      footerVisibility = 0;
      channelOrLocationVisibility = 0;
      termsVisibility = 0;
      footerButtonEnabled = false;
      memRewardStatus = 0;
      dynamicDigitalCoupon = false;
      memRewardMissing = false;
    }

    // the collection layout is hidden for reward status 3 or 4, or 2 on a non-dynamic coupon
    boolean statusIsFour;
    // Re-reads memReward and its status from the model; bit 0x200000 is set only when the 0x180
    // block found a member reward.
    if ((dirtyFlags & 0x200000L) != 0) {
      if (viewModel != null) {
        viewModelMemReward = viewModel.memReward;
      }
      if (viewModelMemReward != null) {
        memRewardStatus = viewModelMemReward.getMemRewardStatus();
      }
      statusIsFour = memRewardStatus == 4;
      dirtyFlags |= statusIsFour ? 0x40000L : 0x20000L;
    }
    else {
      statusIsFour = false;
    }

    // Status 3 counts only when bit 0x20000 shows the status was not 4, and status 4 then forces
    // the flag true, so either value sets 0x4000000 and skips the status-2 test.
    boolean statusIsThreeOrFour = (dirtyFlags & 0x20000L) != 0 && memRewardStatus == 3;
    if ((dirtyFlags & 0x200000L) != 0) {
      if (statusIsFour) {
        statusIsThreeOrFour = true;
      }
      dirtyFlags |= statusIsThreeOrFour ? 0x4000000L : 0x2000000L;
    }
    else {
      statusIsThreeOrFour = false;
    }

    boolean statusIsTwo;
    // Status 2 is tested only when the status is neither 3 nor 4, which bit 0x2000000 signals.
    if ((dirtyFlags & 0x2000000L) != 0) {
      statusIsTwo = memRewardStatus == 2;
      dirtyFlags |= statusIsTwo ? 0x1000000L : 0x800000L;
    }
    else {
      statusIsTwo = false;
    }

    boolean collectionHiddenByStatus;
    // For status 2 the section is hidden only on a non-dynamic coupon: status 2 with
    // isDynamicDigitalCoupon false gives true, and a dynamic coupon gives false.
    if ((dirtyFlags & 0x1000000L) != 0) {
      if (viewModel != null) {
        dynamicDigitalCoupon = viewModel.isDynamicDigitalCoupon();
      }
      collectionHiddenByStatus = !dynamicDigitalCoupon;
    }
    else {
      collectionHiddenByStatus = false;
    }
    // Clears the flag whenever status 2 did not apply, so a value from the branch above cannot
    // carry over.
    if ((dirtyFlags & 0x2000000L) == 0 || !statusIsTwo) {
      collectionHiddenByStatus = false;
    }
    // Status 3 or 4 forces hiding; otherwise bit 0x8000 is set, and only then is hideCollection
    // consulted.
    if ((dirtyFlags & 0x200000L) != 0) {
      if (statusIsThreeOrFour) {
        collectionHiddenByStatus = true;
      }
      dirtyFlags |= collectionHiddenByStatus ? 0x10000L : 0x8000L;
    }
    else {
      collectionHiddenByStatus = false;
    }

    int hideCollectionVisibility;
    // hideCollection decides only when no status rule hid the section: true gives GONE and false
    // gives VISIBLE.
    if ((dirtyFlags & 0x8000L) != 0) {
      boolean hideCollection;
      if (viewModel != null) {
        // read viewModel.hideCollection()
        hideCollection = viewModel.hideCollection();
      }
      else {
        hideCollection = false;
      }
      dirtyFlags |= hideCollection ? 0x10000000L : 0x8000000L;
      hideCollectionVisibility = hideCollection ? View.GONE : View.VISIBLE;
    }
    else {
      hideCollectionVisibility = 0;
    }

    // Trace with a member reward, status 1 and hideCollection false: the status flag stays false,
    // 0x8000 is set, and VISIBLE is copied here. With status 3 the copy is skipped and the GONE
    // from the declaration remains.
    if ((dirtyFlags & 0x200000L) != 0) {
      if (!collectionHiddenByStatus) {
        collectionVisibility = hideCollectionVisibility;
      }
    }
    else {
      collectionVisibility = 0;
    }
    // A missing member reward always shows the collection layout whatever the status; the result
    // is used only when 0x180 is set.
    int collectionLayoutVisibility = (dirtyFlags & 0x180L) != 0
        ? (memRewardMissing ? View.VISIBLE : collectionVisibility) : 0;

    // Each view write uses the same mask as the value it consumes, so a view is touched only when
    // one of its inputs changed.
    if ((dirtyFlags & 0x181L) != 0) {
      this.footerActionButton.setFooterButtonEnabled(footerButtonEnabled);
    }
    if ((dirtyFlags & 0x180L) != 0) {
      TextBindingAdapter.setText(this.summaryText, viewModelTime);
      ViewBindings.loadImageAtViewWidth(this.couponImage, viewModelCampaignRewardImageURL);
      this.redemptionLocationView.setVisibility(channelOrLocationVisibility);
      // The redemption location view receives all locations, the redeemed location id, the member
      // reward and the dynamic flag together in one call.
      RedemptionLocationView.setRedemptionLocations(this.redemptionLocationView, viewModelCampaignRewardAllRedemptionLocations, viewModelRedeemLocId, viewModelMemReward, dynamicDigitalCoupon);
      this.locationSection.setVisibility(termsVisibility);
      LSDigitalCouponDetailActivity.setLayoutMarginBottom(this.detailsLayout, detailsMarginBottom);
      this.collectionLayout.setVisibility(collectionLayoutVisibility);
      TextBindingAdapter.setText(this.periodView, viewModelPeriodTitle);
      this.locationLayout.setVisibility(channelOrLocationVisibility);
      TextBindingAdapter.setText(this.locationView2, viewModelLocationTitle);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      // Visibility from needShowFooterBtn drives couponShadowLayout, while the footer button's
      // enabled state comes from isRedeemed above.
      this.couponShadowLayout.setVisibility(footerVisibility);
    }
    if ((dirtyFlags & 0x140L) != 0) {
      TextBindingAdapter.setText(this.couponNameView, couponName);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      CouponCollectView.bindEnabled(this.couponCollectView, needRefreshTip);
    }
    // bindAll receives all its inputs at once whenever any of the listener, coupon, campaign or
    // view model changes.
    if ((dirtyFlags & 0x1b4L) != 0) {
      // memRewardStatus here is the value read in the 0x1b4 block, which is 0 when there is no
      // member reward.
      CouponCollectView.bindAll(this.couponCollectView, memRewardStatus, onCollectItemListener, campaign, coupon, viewModelCampaignReward);
    }
  }

}
