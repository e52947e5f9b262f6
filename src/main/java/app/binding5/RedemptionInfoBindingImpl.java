/*
 * Binds a GiftRedeemViewModel to the gift redemption screen. Four LiveData fields of the item are
 * observed: last-updated date, button text resource, in-stock flag and quota text. A change to any
 * of them, or a setItem call, sets a bit in mDirtyFlags, and executeBindings snapshots the flags,
 * re-reads only the inputs whose bits are set and updates the matching views. The gift details
 * come from a plain field and change only when the item is replaced. Quota and last-updated
 * visibility depend on both the quota text and the in-stock flag, so those two inputs are combined
 * in one pass.
 */
package app.binding5;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.common.time.ViewBindings;

import app.reward.GiftRedeemViewModel;

public class RedemptionInfoBindingImpl extends RedemptionInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The app bar and info layout are found by ID, in slots 11 and 12. Slots 0 to 10 are filled
    // from layout tags.
    sViewsWithIds.put(R.id.appBar, 11);
    sViewsWithIds.put(R.id.llRedemptionInfo, 12);
  }
  private long mDirtyFlags = -1L;
  // views
  private final TextView nameText;
  private final LinearLayout quotaContainer;
  private final TextView quotaLabel;
  private final TextView remainingQuotaText;
  private final TextView lastUpdatedText;
  private final TextView validityText;
  private final TextView descriptionText;

  public RedemptionInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: 0 the container, 1 the image, 2 to 8 the name, quota container, quota label,
    // quota, last-updated, validity and description views, 9 the terms, 10 the footer button, and
    // 11 and 12 found by ID.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private RedemptionInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observed local fields: date (0), button text (1), in-stock flag (2) and quota (3).
    super(bindingComponent, root, 4
        , (LSAppBar) bindings[11]
        , (LSFooterActionButton) bindings[10]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[9]
        );
    this.footerButton.setTag(null);
    this.image.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.quotaContainer = (LinearLayout) bindings[3];
    this.quotaContainer.setTag(null);
    this.quotaLabel = (TextView) bindings[4];
    this.quotaLabel.setTag(null);
    this.remainingQuotaText = (TextView) bindings[5];
    this.remainingQuotaText.setTag(null);
    this.lastUpdatedText = (TextView) bindings[6];
    this.lastUpdatedText.setTag(null);
    this.validityText = (TextView) bindings[7];
    this.validityText.setTag(null);
    this.descriptionText = (TextView) bindings[8];
    this.descriptionText.setTag(null);
    this.container.setTag(null);
    this.termsText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Every mask in executeBindings includes 0x20, so this forces a full pass, including the
          // window-inset setup at the end.
          mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable ID 220 is accepted; any other ID returns false.
    if (220 == variableId) {
      setItem((GiftRedeemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(GiftRedeemViewModel Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x10 is in every block's mask, so replacing the item re-reads all its fields and moves
      // each observer to the new item's LiveData.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field ID chosen in updateLiveDataRegistration maps to dirty bits 0x1, 0x2, 0x4 and
    // 0x8, in that order.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelLastUpdatedDate((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeViewModelMSubmitButtonText((LiveData<Integer>) object, fieldId);
        case 2 :
            return onChangeViewModelIsEnableBottomButton((LiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelRemainingQuota((androidx.lifecycle.LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLastUpdatedDate(LiveData<String> ViewModelLastUpdatedDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMSubmitButtonText(LiveData<Integer> ViewModelMSubmitButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsEnableBottomButton(LiveData<Boolean> ViewModelIsEnableBottomButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRemainingQuota(androidx.lifecycle.LiveData<String> ViewModelRemainingQuota, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, so LiveData changes arriving mid-pass set bits for the
      // following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GiftRedeemViewModel item = this.item;
    String viewModelLastUpdatedDateGetValueViewLastUpdatedText = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelMSubmitButtonText = 0;
    DigitalRewardGift itemGift = null;
    String itemName = null;
    String itemValidityPeriod = null;
    String itemTermsAndConditions = null;
    String itemDescription = null;
    String itemImageURL = null;
    LiveData<Boolean> viewModelIsEnableBottomButton = null;
    Boolean viewModelIsEnableBottomButtonValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableBottomButton1 = false;
    String viewModelRemainingQuotaGetValue = null;
    boolean viewModelRemainingQuotaNotEmpty = false;
    boolean viewModelRemainingQuotaHasLength = false;
    int viewLastUpdatedVisibility = 0;
    int viewQuotaVisibility = 0;

    // 0x3f is the union of all six sources, and it is the only gate for computing values.
    if ((dirtyFlags & 0x3fL) != 0) {

        // Mask 0x31. The date is formatted into the last-updated string resource. A null date
        // still produces that string, with a null argument.
        if ((dirtyFlags & 0x31L) != 0) {
                LiveData<String> viewModelLastUpdatedDate = null;
                String viewModelLastUpdatedDateGetValue = null;

                if (item != null) {
                    viewModelLastUpdatedDate = item.dateText;
                }
                updateLiveDataRegistration(0, viewModelLastUpdatedDate);

                if (viewModelLastUpdatedDate != null) {
                    viewModelLastUpdatedDateGetValue = viewModelLastUpdatedDate.getValue();
                }
                viewModelLastUpdatedDateGetValueViewLastUpdatedText = this.lastUpdatedText.getResources().getString(R.string.Label_Last_Updated_On, viewModelLastUpdatedDateGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Integer> viewModelMSubmitButtonText = null;
                Integer viewModelMSubmitButtonTextValue = null;

                if (item != null) {
                    viewModelMSubmitButtonText = item.buttonTextRes;
                }
                updateLiveDataRegistration(1, viewModelMSubmitButtonText);

                if (viewModelMSubmitButtonText != null) {
                    viewModelMSubmitButtonTextValue = viewModelMSubmitButtonText.getValue();
                }
                // safeUnbox turns a null Integer into 0, so a missing LiveData or value yields
                // resource ID 0.
                androidxDatabindingViewDataBindingSafeUnboxViewModelMSubmitButtonText = ViewDataBinding.safeUnbox(viewModelMSubmitButtonTextValue);
        }
        // Mask 0x30. The gift is a plain field, not LiveData, so its details are re-read only when
        // the item is replaced or on a full rebind.
        if ((dirtyFlags & 0x30L) != 0) {

                if (item != null) {
                    itemGift = item.gift;
                }

                if (itemGift != null) {
                    itemName = itemGift.name;
                    itemValidityPeriod = itemGift.getValidityPeriod();
                    itemTermsAndConditions = itemGift.termsAndConditions;
                    itemDescription = itemGift.description;
                    itemImageURL = itemGift.getImageURL();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (item != null) {
                    viewModelIsEnableBottomButton = item.isNotOutOfStock;
                }
                updateLiveDataRegistration(2, viewModelIsEnableBottomButton);

                if (viewModelIsEnableBottomButton != null) {
                    viewModelIsEnableBottomButtonValue = viewModelIsEnableBottomButton.getValue();
                }
                // A null flag unboxes to false, which disables the footer button and, below, hides
                // the quota rows.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableBottomButton1 = ViewDataBinding.safeUnbox(viewModelIsEnableBottomButtonValue);
        }
        // Mask 0x3c includes the in-stock bit 0x4, because the visibility below combines quota and
        // stock, so a stock change alone also recomputes the quota values.
        if ((dirtyFlags & 0x3cL) != 0) {
                LiveData<String> viewModelRemainingQuota = null;
                int viewModelRemainingQuotaGetValueLength = 0;

                if (item != null) {
                    viewModelRemainingQuota = item.quotaText;
                }
                updateLiveDataRegistration(3, viewModelRemainingQuota);

                if (viewModelRemainingQuota != null) {
                    viewModelRemainingQuotaGetValue = viewModelRemainingQuota.getValue();
                }

                // isEmpty treats null and the empty string the same way. The result is recorded as
                // bit 0x800 for non-empty or 0x400 otherwise, in the local copy only.
                viewModelRemainingQuotaNotEmpty = !TextUtils.isEmpty(viewModelRemainingQuotaGetValue);
                if(viewModelRemainingQuotaNotEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                if (viewModelRemainingQuotaGetValue != null) {
                    viewModelRemainingQuotaGetValueLength = viewModelRemainingQuotaGetValue.length();
                }

                // The same test by length is recorded as 0x80 or 0x40. For any string, including
                // null, this result matches the one above; one drives the quota rows and the other
                // the last-updated line.
                viewModelRemainingQuotaHasLength = viewModelRemainingQuotaGetValueLength > 0;
                if(viewModelRemainingQuotaHasLength) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
    }
    // When the quota is non-empty, the in-stock flag is read here as well. If only the quota bit
    // 0x8 is dirty, the 0x34 block was skipped and the flag would still be false. Example: quota
    // becomes "5" while stock is true; this read yields true, so the rows show.
    if ((dirtyFlags & 0x880L) != 0) {

            if (item != null) {
                viewModelIsEnableBottomButton = item.isNotOutOfStock;
            }
            updateLiveDataRegistration(2, viewModelIsEnableBottomButton);

            if (viewModelIsEnableBottomButton != null) {
                viewModelIsEnableBottomButtonValue = viewModelIsEnableBottomButton.getValue();
            }
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableBottomButton1 = ViewDataBinding.safeUnbox(viewModelIsEnableBottomButtonValue);
    }
    // Example: quota "5" with in-stock true makes both values VISIBLE. An empty quota, or a null
    // or false in-stock value, makes both GONE.
    if ((dirtyFlags & 0x3cL) != 0) {

            // the quota rows and the last-updated line show only with a quota and an enabled button
            boolean showLastUpdated = viewModelRemainingQuotaHasLength && androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableBottomButton1;
            boolean showQuota = viewModelRemainingQuotaNotEmpty && androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableBottomButton1;
            if(showLastUpdated) {
                    // Bits 0x100 to 0x2000 record the branch taken, in the local copy only.
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if(showQuota) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            viewLastUpdatedVisibility = showLastUpdated ? View.VISIBLE : View.GONE;
            viewQuotaVisibility = showQuota ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x34L) != 0) {
        // Mask 0x34 covers the stock flag, the item and a full rebind; a false or null flag
        // disables the button.
        this.footerButton.setFooterButtonEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnableBottomButton1);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // The footer button receives a string resource ID, which is 0 when the LiveData or its
        // value is null.
        this.footerButton.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelMSubmitButtonText);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        // All five gift fields update together, and each receives null when the item or its gift
        // is null.
        ViewBindings.loadImageWhenLaidOut(this.image, itemImageURL);
        TextBindingAdapter.setText(this.nameText, itemName);
        TextBindingAdapter.setText(this.validityText, itemValidityPeriod);
        TextBindingAdapter.setText(this.descriptionText, itemDescription);
        TextBindingAdapter.setText(this.termsText, itemTermsAndConditions);
    }
    if ((dirtyFlags & 0x3cL) != 0) {
        // The three quota views share one visibility. The last-updated line uses its own value,
        // computed from the length test.
        this.quotaContainer.setVisibility(viewQuotaVisibility);
        this.quotaLabel.setVisibility(viewQuotaVisibility);
        this.remainingQuotaText.setVisibility(viewQuotaVisibility);
        this.lastUpdatedText.setVisibility(viewLastUpdatedVisibility);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        // Mask 0x38 leaves out the stock bit, so the text changes only with the quota, the item or
        // a full rebind; its visibility is handled above.
        TextBindingAdapter.setText(this.remainingQuotaText, viewModelRemainingQuotaGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextBindingAdapter.setText(this.lastUpdatedText, viewModelLastUpdatedDateGetValueViewLastUpdatedText);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Runs only on a full rebind, so the insets are applied once per invalidation.
        WindowInsetsFrameLayout.applyWindowInsets(this.container, this.appBar, null);
    }
  }
}
