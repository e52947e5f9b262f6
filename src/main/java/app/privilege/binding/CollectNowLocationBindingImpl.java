/*
 * Binds one redemption location to four text views inside a ShadowLayout card. Setters store the
 * location, raise a dirty bit and request a rebind. executeBindings later snapshots the bits under
 * the lock and, when the location bit 0x1 or the full-refresh bit 0x4 is set, writes each text and
 * hides any view whose text is empty. The view model is stored but never read while binding, so it
 * does not affect what is shown.
 */
package app.privilege.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public class CollectNowLocationBindingImpl extends CollectNowLocationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The parent FrameLayout has an id but no expression, so it is mapped to slot 5 of the
    // bindings array.
    sViewsWithIds.put(R.id.fl_layoutParent, 5);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-refresh
   * bit 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

  private final TextView titleView;

  private final TextView locationView;

  private final TextView openingHoursView;

  private final TextView contactNoView;

  public CollectNowLocationBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Six slots: index 0 is the ShadowLayout root, 1 to 4 are the text views and 5 is the parent
    // frame.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CollectNowLocationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        ,(FrameLayout) bindings[5]
        ,(ShadowLayout) bindings[0]
    );
      // Each view's tag is cleared once mapping has located it, so the layout's binding tags do
      // not stay on the views.
      this.titleView = (TextView) bindings[1];
      this.titleView.setTag(null);
      this.locationView = (TextView) bindings[2];
      this.locationView.setTag(null);
      this.openingHoursView = (TextView) bindings[3];
      this.openingHoursView.setTag(null);
      this.contactNoView = (TextView) bindings[4];
      this.contactNoView.setTag(null);
      this.shadowLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which fills every view from whatever location is set by then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x4 is set here; executeBindings treats it like a location change through its 0x5
      // mask.
      mDirtyFlags = 0x4L;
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
    // 103 and 220 are the generated ids for location and viewModel; any other id returns false, so
    // the caller knows this layout lacks that variable.
    if (103 == variableId) {
      setLocation((RedemptionLocation) variable);
    }
    else if (220 == variableId) {
      setViewModel((LSPhysicalGiftCollectNowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLocation(RedemptionLocation Location) {
    this.mLocation = Location;
    synchronized(this) {
      // Bit 0x1 is the location bit tested by the 0x5 mask in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(103);
    super.requestRebind();
  }

  public void setViewModel(LSPhysicalGiftCollectNowViewModel ViewModel) {
    // Unlike setLocation, this sets no dirty bit and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (the local field count is 0 in the constructor), so no field
    // change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under one lock means a setter running during the pass sets
    // fresh bits for the next pass instead of having them lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RedemptionLocation location = mLocation;
    String locationOpeningHours = null;
    String locationLocation = null;
    int titleViewVisibility = 0;
    java.lang.String locationTitle = null;
    java.lang.String locationContactNo = null;
    int contactNoViewVisibility = 0;
    int locationViewVisibility = 0;
    int openingHoursViewVisibility = 0;

    if ((dirtyFlags & 0x5L) != 0) {

        // A null location leaves all four strings null, so the pass blanks every text and hides
        // all four views.
        if (location != null) {
          // read location
          locationOpeningHours = location.opening_hours;
          locationLocation = location.location;
          // read location.title
          locationTitle = location.title;
          // read location.contact_no
          locationContactNo = location.contact_no;
        }

        // read TextUtils.isEmpty(location.title)
        boolean locationTitleEmpty = android.text.TextUtils.isEmpty(locationTitle);
        // read TextUtils.isEmpty(location.contact_no)
        boolean locationContactNoEmpty = android.text.TextUtils.isEmpty(locationContactNo);
        // read TextUtils.isEmpty(location.opening_hours)
        boolean locationOpeningHoursEmpty = android.text.TextUtils.isEmpty(locationOpeningHours);
        // read TextUtils.isEmpty(location.location)
        boolean locationLocationEmpty = android.text.TextUtils.isEmpty(locationLocation);
      // Each isEmpty result also sets one bit of a pair (title 0x100/0x80, contact 0x40/0x20,
      // hours 0x400/0x200, location 0x10/0x8); for example, an empty title adds 0x100 and yields
      // GONE for the title view.
      if((dirtyFlags & 0x5L) != 0) {
        if(locationTitleEmpty) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(locationContactNoEmpty) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(locationOpeningHoursEmpty) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(locationLocationEmpty) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

            // read TextUtils.isEmpty(location.title) ? View.GONE : View.VISIBLE
            titleViewVisibility = locationTitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            // read TextUtils.isEmpty(location.contact_no) ? View.GONE : View.VISIBLE
            contactNoViewVisibility = locationContactNoEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            // read TextUtils.isEmpty(location.location) ? View.GONE : View.VISIBLE
            locationViewVisibility = locationLocationEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            // read TextUtils.isEmpty(location.opening_hours) ? View.GONE : View.VISIBLE
            openingHoursViewVisibility = locationOpeningHoursEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // Guarded by the same 0x5 mask as the computation above, so the values written here are the
    // freshly computed ones rather than their defaults.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, locationTitle);
      this.titleView.setVisibility(titleViewVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, locationLocation);
      this.locationView.setVisibility(locationViewVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openingHoursView, locationOpeningHours);
      this.openingHoursView.setVisibility(openingHoursViewVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactNoView, locationContactNo);
      this.contactNoView.setVisibility(contactNoViewVisibility);
    }
  }
}
