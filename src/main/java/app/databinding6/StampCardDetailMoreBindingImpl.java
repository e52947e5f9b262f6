/*
 * Binds a stamp card detail screen to a view model whose entry LiveData supplies an image URL,
 * terms text and a name. setViewModel stores the model and sets bit 2, a change in the observed
 * entry arrives through onFieldChange and sets bit 1, and invalidateAll sets bit 4.
 * executeBindings reads the entry with a null check at each step, re-registers the LiveData
 * observer in slot 0, and pushes the three values to the image and text views. Only the
 * full-invalidation bit also applies window insets to the container.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSStampCardDetailMoreViewModel;

public class StampCardDetailMoreBindingImpl extends StampCardDetailMoreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id go to slots 4 and 5. The image, the two texts and the root, in slots 0 to
    // 3, are resolved from their tags.
    sViewsWithIds.put(R.id.appBar, 4);
    sViewsWithIds.put(R.id.tv_stock, 5);
  }

  private long mDirtyFlags = -1L;

  public StampCardDetailMoreBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private StampCardDetailMoreBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
    // The 1 is the count of observed fields; it reserves slot 0 for the entry LiveData registered
    // in executeBindings.
    super(bindingComponent, root, 1
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.iconImage.setTag(null);
    // termsText and tvDetail are fields declared only in this class. tvDetail takes slot 2, the
    // same view passed to the superclass constructor.
    this.termsText = (android.widget.TextView) bindings[3];
    this.termsText.setTag(null);
    this.container.setTag(null);
    this.tvDetail = (android.widget.TextView) bindings[2];
    this.tvDetail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 220 is the viewModel variable id, and setViewModel notifies the same number as its property
    // id.
    if (220 == variableId) {
      setViewModel((LSStampCardDetailMoreViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LSStampCardDetailMoreViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, so any other slot returns false and causes no rebind.
        return onEntryChanged((androidx.lifecycle.LiveData<StampCardCampaignEntry>) object, fieldId);
    }
    return false;
  }
  private boolean onEntryChanged(androidx.lifecycle.LiveData<StampCardCampaignEntry> Entry, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 sets bit 1 and returns true, which schedules a rebind; any other id leaves
      // the flags alone and returns false.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSStampCardDetailMoreViewModel viewModel = this.viewModel;
    java.lang.String viewModelEntryTermsAndCondition = null;
    LiveData<com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry> viewModelEntry = null;
    java.lang.String viewModelEntryNameString = null;
    java.lang.String viewModelEntryImageUrl = null;
    com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry viewModelEntryValue = null;
    com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCampaignImage viewModelEntryImage = null;

    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.entry
            viewModelEntry = viewModel.entry;
        }
        // Runs even when viewModelEntry is null, so the observer on a previous LiveData is dropped
        // when the model or its entry is gone; a non-null entry is observed in slot 0.
        updateLiveDataRegistration(0, viewModelEntry);


        if (viewModelEntry != null) {
            // read viewModel.entry.value
            viewModelEntryValue = viewModelEntry.getValue();
        }


        // A missing link anywhere (model, entry, value or image) leaves the later strings null,
        // and those nulls are still passed to the views below.
        if (viewModelEntryValue != null) {
            // read viewModel.entry.value.name
            viewModelEntryNameString = viewModelEntryValue.getName();
            // read viewModel.entry.value.terms_and_condition
            viewModelEntryTermsAndCondition = viewModelEntryValue.getTerms_and_condition();
            // read viewModel.entry.value.image
            viewModelEntryImage = viewModelEntryValue.getImage();
        }


        if (viewModelEntryImage != null) {
            // read viewModel.entry.value.image.url
            viewModelEntryImageUrl = viewModelEntryImage.getUrl();
        }
    }
    // Uses the same 0x7 mask, so a new model (2), a changed entry (1) or full invalidation (4)
    // each refresh the image and both texts.
    if ((dirtyFlags & 0x7L) != 0) {

        image.ImageViewBindingsKt.loadImageWhenLaidOut(this.iconImage, viewModelEntryImageUrl);
        binding.TextViewsKt.setText(this.termsText, viewModelEntryTermsAndCondition);
        binding.TextViewsKt.setText(this.tvDetail, viewModelEntryNameString);
    }
    // Only bit 4 reaches this, so insets are applied on the pass after invalidateAll and not on
    // each data change; for example, flags of 2 give 2 & 4 = 0, which skips it.
    if ((dirtyFlags & 0x4L) != 0) {

        com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.adjustAllInset(this.container, this.appBar, null);
    }
  }
  // instance fields
  @NonNull
  private final android.widget.TextView termsText;
  @NonNull
  private final android.widget.TextView tvDetail;
}
