/*
 * Keeps two check boxes and NotificationToggleViewModel in step in both directions. Setting the
 * view model, or a change in either observed LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then re-observes the LiveData, reads their values and checks or unchecks the
 * matching box; it attaches the listeners only on a full invalidation. A tap reaches
 * _internalCallbackOnCheckedChanged through a CheckedChangeListener built with a source id, and is
 * written to that box's view model setter.
 */
package offer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.CheckedChangeListener;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import app.viewmodel3.NotificationToggleViewModel;

/**
 * Binds two check boxes two-way to NotificationToggleViewModel. alertsEnabled drives checkBoxOne
 * and updatesEnabled drives checkBoxTwo. Taps flow back through _internalCallbackOnCheckedChanged.
 */
public class OfferConfirmBinding extends OfferConfirmBaseBinding implements CheckedChangeListener.CheckedChangeCallback {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final CompoundButton.OnCheckedChangeListener checkBoxOneListener;

  private final AppCompatCheckBox checkBoxOne;

  private final AppCompatCheckBox checkBoxTwo;

  private final CompoundButton.OnCheckedChangeListener checkBoxTwoListener;

  /**
   * Bit 0x1 marks an alertsEnabled value change, 0x2 an updatesEnabled value change, 0x4 a
   * replaced view model and 0x8 a full invalidation; the bits are read and written under this
   * object's lock.
   */
  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.myImageView, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_receiveLatestOffers, 5);
    sViewsWithIds.put(R.id.roundWrapperView, 6);
    sViewsWithIds.put(R.id.btnConfirm, 7);
  }

  public OfferConfirmBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private OfferConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two local field slots: 0 observes alertsEnabled and 1 observes updatesEnabled, as
    // executeBindings registers them and onFieldChange dispatches them.
    super(bindingComponent, root, 2
        , (TextView) bindings[7]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (RoundWrapperView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.checkBoxOne = (AppCompatCheckBox) bindings[1];
    this.checkBoxOne.setTag(null);
    this.checkBoxTwo = (AppCompatCheckBox) bindings[2];
    this.checkBoxTwo.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.checkBoxTwoListener = new CheckedChangeListener(this, 2);
    // Both listeners are built before invalidateAll, so they are already set when the first
    // binding pass attaches them.
    this.checkBoxOneListener = new CheckedChangeListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x8, which every mask in executeBindings contains, so both boxes are refreshed
        // and the listeners are attached again.
        mDirtyFlags = 8L;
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
    // Only id 205 is accepted. A value that is not a NotificationToggleViewModel fails the cast,
    // and null is stored as having no view model.
    if (205 == variableId) {
      setViewModel((NotificationToggleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(NotificationToggleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFirstLiveDataChanged((MutableLiveData) object, fieldId);
      case 1 :
        return onSecondLiveDataChanged((MutableLiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true for field id 0 marks the alertsEnabled box for refresh; any other id changes
   * nothing.
   */
  private boolean onFirstLiveDataChanged(MutableLiveData object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onSecondLiveDataChanged(MutableLiveData object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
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
    boolean alertsEnabledValue = false;
    boolean updatesEnabledValue = false;
    NotificationToggleViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd covers an alertsEnabled change, a new view model and a full invalidation, and 0xe
        // does the same for updatesEnabled. A change in one LiveData therefore leaves the other
        // box alone.
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelAlertsEnabled = null;
                if (viewModel != null) {
                    // read viewModel.alertsEnabled
                    viewModelAlertsEnabled = viewModel.alertsEnabled;
                }
                // Moves slot 0's observer to the current view model's LiveData, or drops it when
                // there is no view model, so later value changes reach onFirstLiveDataChanged.
                updateLiveDataRegistration(0, viewModelAlertsEnabled);

                // safeUnbox turns a missing view model or a null value into false; for example, a
                // new view model whose alertsEnabled holds null leaves checkBoxOne unchecked.
                alertsEnabledValue = ViewDataBinding.safeUnbox(viewModelAlertsEnabled != null ? (Boolean) viewModelAlertsEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelUpdatesEnabled = null;
                if (viewModel != null) {
                    // read viewModel.updatesEnabled
                    viewModelUpdatesEnabled = viewModel.updatesEnabled;
                }
                updateLiveDataRegistration(1, viewModelUpdatesEnabled);

                updatesEnabledValue = ViewDataBinding.safeUnbox(viewModelUpdatesEnabled != null ? (Boolean) viewModelUpdatesEnabled.getValue() : null);
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.checkBoxOne, alertsEnabledValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The listeners read mViewModel at the moment of a tap, so replacing the view model later
        // needs no re-attachment.
        CompoundButtonBindingAdapter.setListeners(this.checkBoxOne, checkBoxOneListener, null);
        CompoundButtonBindingAdapter.setListeners(this.checkBoxTwo, checkBoxTwoListener, null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.checkBoxTwo, updatesEnabledValue);
    }
  }
    // Source 1 is checkBoxOne, source 2 is checkBoxTwo.
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // An id other than 1 or 2 is ignored. With no view model set, a tap still changes the box
        // but is not recorded anywhere.
        if (sourceId != 1) {
            if (sourceId == 2) {
                NotificationToggleViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setUpdatesEnabled(callbackArg_1);
                }
            }
        } else {
            NotificationToggleViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setAlertsEnabled(callbackArg_1);
            }
        }
    }
}
