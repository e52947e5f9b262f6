/*
 * Binds the journey path section of a ticket purchase view model and shows or hides the whole
 * section from a LiveData Boolean. Setting the view model marks bit 0x2, a change in the observed
 * LiveData marks bit 0x1 through onFieldChange, and invalidateAll marks bit 0x4. executeBindings
 * consumes all three bits together, re-registers the LiveData it read and sets the root's
 * visibility. The constructor also copies three inherited views into public fields.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;

public class JourneyPathBinding extends TicketPurchaseTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 hold the wrapper, pager, indicator and path layout; slot 0 is the root.
    sViewsWithIds.put(R.id.alertContainer, 1);
    sViewsWithIds.put(R.id.alertBanner, 2);
    sViewsWithIds.put(R.id.tabDots, 3);
    sViewsWithIds.put(R.id.journeyPathLayout, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /** The alert banner strip (alertContainer, alertBanner, tabDots) under the names the ticket page reads. */
  public final View alertBannerContainer;
  public final androidx.viewpager2.widget.ViewPager2 alertBannerPager;
  public final com.google.android.material.tabs.TabLayout alertBannerIndicator;

  /**
   * Bits: 0x1 LiveData changed, 0x2 view model replaced, 0x4 full invalidate. The starting -1 is
   * replaced by 4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public JourneyPathBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private JourneyPathBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView) bindings[1]
        , (com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // These reads rely on the base constructor, called above, having already set roundWrapper,
    // pager and tabLayout.
    this.alertBannerContainer = roundWrapper;
    this.alertBannerPager = pager;
    this.alertBannerIndicator = tabLayout;
    setRootTag(root);
    // Called last, so the first pass runs with the view model still null and setVisible receives
    // false.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onShowJourneyPathChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets bit 0x1 so the next pass re-reads the value; other ids return false.
   */
  private boolean onShowJourneyPathChanged(androidx.lifecycle.LiveData<Boolean> ShowJourneyPath, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LSHRTicketPurchaseViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies with the same id that setVariable dispatches on, then schedules a rebind.
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so a change that arrives during the pass
      // sets fresh bits and leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowJourneyPath = false;
    com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel viewModel = this.viewModel;
    LiveData<java.lang.Boolean> viewModelShowJourneyPath = null;
    java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxJavaLangObject = null;

    // Each of the three bits leads to the same work, because any of them can change the visibility
    // value.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.showJourneyPath
          viewModelShowJourneyPath = viewModel.showJourneyPath;
        }
        // Registers the LiveData as local field 0, or drops the old registration when it is null,
        // so that later value changes reach onFieldChange.
        updateLiveDataRegistration(0, viewModelShowJourneyPath);


        if (viewModelShowJourneyPath != null) {
          // read viewModel.showJourneyPath.getValue()
          androidxDatabindingViewDataBindingSafeUnboxJavaLangObject = viewModelShowJourneyPath.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showJourneyPath.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelShowJourneyPath = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxJavaLangObject);
    }
    // Example: with no view model, or with a LiveData holding null, safeUnbox gives false and
    // setVisible receives false; once the LiveData emits true, bit 0x1 is set, a pass runs and
    // setVisible receives true.
    if ((dirtyFlags & 0x7L) != 0) {

      app.common.view.ViewExtensionsKt.setVisible(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelShowJourneyPath);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x4, which still falls within the 0x7 mask checked in executeBindings.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Check if variable is recognized by Binding.
      boolean variableSet = true;
      // Only id 220 is known; any other id returns false and changes nothing. A value of the wrong
      // type for id 220 fails at the cast.
      switch(variableId) {
        case 220 :
          setViewModel((LSHRTicketPurchaseViewModel) variable);
        break;
        default:
          variableSet = false;
        }
    return variableSet;
  }

}
