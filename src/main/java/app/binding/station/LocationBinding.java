/*
 * Binds a location bar's seven views to four inputs: location name, tip, subtitle and a selected
 * flag. Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and refreshes only the views whose inputs
 * changed. Name and tip together choose the icon, the tip text, and which of the placeholder and
 * the clear button appear. Subtitle and the selected flag together decide the subtitle row, and
 * the selected flag alone shows the check mark.
 */
package app.binding.station;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class LocationBinding extends LocationBase  {
  private static final IncludedLayouts sIncludes = null;

  /**
   * No view is mapped by id here; all seven entries the private constructor reads come from tagged
   * views, whose tags it then clears.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // dirty flag
  private  long dirtyFlags = -1L;
  /**
   * The 7 is the size of the view array mapBindings fills; the private constructor reads indexes 0
   * to 6 from it.
   */
  public LocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 0 is the root container; the other indexes go to the base fields in the order the base
    // constructor takes them, so the icon is 1 and the subtitle is 6.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[5]
      );
    // Clearing the lookup tags frees each view's tag slot; the root is then tagged with this
    // binding by setRootTag.
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.container.setTag(null);
    this.tipView.setTag(null);
    this.placeholderView.setTag(null);
    this.clearButton.setTag(null);
    this.checkView.setTag(null);
    setRootTag(root);
    // Starting from the full-refresh bit makes the first rebind fill every view even if no setter
    // was called; nulls and false then give the empty bar with the placeholder shown and the tip,
    // subtitle and check mark hidden.
    invalidateAll();
  }

  /**
   * Bit 0x10 is part of every mask executeBindings tests (0x16, 0x19, 0x18, 0x11), so this one bit
   * redraws all views.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Also true before the constructor's invalidateAll, because the field starts at -1 with every
   * bit set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for an id this layout does not use, so the caller can tell the value was
   * ignored; a null passed for the boolean id fails the unboxing cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (81 == variableId) {
      setLocationSelected((boolean) variable);
    }
    else if (109 == variableId) {
      setLocationName((java.lang.String) variable);
    }
    else if (110 == variableId) {
      setTip((java.lang.String) variable);
    }
    else if (56 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  /**
   * Every setter keeps the same order: store the field, set its bit under the lock, notify
   * observers, then schedule the rebind, so the pending pass reads the new value.
   */
  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  @Override
  public void setLocationSelected(boolean locationSelected) {
    this.locationSelected = locationSelected;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }
  @Override
  public void setLocationName(@Nullable String locationName) {
    this.locationName = locationName;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }
  @Override
  public void setTip(@Nullable String tip) {
    this.tipText = tip;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(110);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reading and zeroing the flags in one locked step means a setter that runs during this pass
    // sets its bit again and gets a later pass of its own.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean locationSelected = this.locationSelected;
    java.lang.String locationName = this.locationName;
    java.lang.String tip = this.tipText;
    java.lang.String subtitle = this.subtitle;
    boolean locationNameIsEmpty = false;
    boolean tipIsEmpty = false;
    boolean hasLocationName = false;
    boolean hasTip = false;
    boolean hasSubtitle = false;
    boolean notLocationSelected = false;
    boolean subtitleVisible = false;
    boolean tipVisible = false;
    boolean locationAndTipEmpty = false;
    android.graphics.drawable.Drawable iconDrawable = null;
    java.lang.String currentLocationTip = null;
    java.lang.String tipDisplay = null;

    // 0x16 covers name, tip and full refresh, so a change to either string recomputes everything
    // derived from both; the bits above 0x10 set below live only in this local copy and never
    // reach the field.
    if ((dirtyFlags & 0x16L) != 0) {
      // read TextUtils.isEmpty(locationName)
      locationNameIsEmpty = android.text.TextUtils.isEmpty(locationName);
      // read TextUtils.isEmpty(tip)
      tipIsEmpty = android.text.TextUtils.isEmpty(tip);
      if((dirtyFlags & 0x16L) != 0) {
        if(locationNameIsEmpty) {
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x800L;
        }
      }
      // read !TextUtils.isEmpty(locationName)
      hasLocationName = !locationNameIsEmpty;
      // read !TextUtils.isEmpty(tip)
      hasTip = !tipIsEmpty;
      if((dirtyFlags & 0x16L) != 0) {
        if(hasLocationName) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x16L) != 0) {
        if(hasTip) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
    }
    // 0x19 covers subtitle, the selected flag and full refresh, which are the inputs of the
    // subtitle's visibility.
    if ((dirtyFlags & 0x19L) != 0) {
      // read !TextUtils.isEmpty(subtitle)
      hasSubtitle = !android.text.TextUtils.isEmpty(subtitle);
      if((dirtyFlags & 0x19L) != 0) {
        if(hasSubtitle) {
            dirtyFlags |= 0x4000L;
        }
        else {
            dirtyFlags |= 0x2000L;
        }
      }
    }
    // 0x4000 was set just above only when the subtitle is non-empty; otherwise notLocationSelected
    // stays false, which is harmless because subtitleVisible is then false anyway.
    if ((dirtyFlags & 0x4000L) != 0) {
      // read !locationSelected
      notLocationSelected = !locationSelected;
    }
    // Example: name "abc" with an empty tip gives tipVisible true and locationAndTipEmpty false;
    // both empty give false and true, which hides the tip and the clear button and shows the
    // placeholder.
    if ((dirtyFlags & 0x16L) != 0) {
      // read !TextUtils.isEmpty(locationName) ? true : !TextUtils.isEmpty(tip)
      tipVisible = ((hasLocationName) ? (true) : (hasTip));
      // read TextUtils.isEmpty(locationName) ? TextUtils.isEmpty(tip) : false
      locationAndTipEmpty = ((locationNameIsEmpty) ? (tipIsEmpty) : (false));
      if((dirtyFlags & 0x16L) != 0) {
        if(locationAndTipEmpty) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      // nothing entered yet shows the search icon, otherwise the location icon
      iconDrawable = app.binding.checkbox.DrawableUtils.getDrawable(this.iconView.getContext(), ((locationAndTipEmpty) ? (R.drawable.v3_search_location) : (R.drawable.v3_nearby_location_enable)));
    }
    // 0x80 was set only when the tip is empty, so the formatted current-location string is built
    // only when it will replace the tip.
    if ((dirtyFlags & 0x80L) != 0) {
      // read tipView.getResources().getString(R.string.v3_current_location_tip, locationName)
      currentLocationTip = this.tipView.getResources().getString(R.string.v3_current_location_tip, locationName);
    }
    // A non-empty tip is shown as is; otherwise the formatted string from above is used.
    if ((dirtyFlags & 0x16L) != 0) {
      // read !TextUtils.isEmpty(tip) ? tip : currentLocationTip
      tipDisplay = ((hasTip) ? (tip) : (currentLocationTip));
    }
    // The subtitle shows only when it has text and the location is not selected; selecting the
    // location hides it even when it has text.
    if ((dirtyFlags & 0x19L) != 0) {
      // read !TextUtils.isEmpty(subtitle) ? !locationSelected : false
      subtitleVisible = ((hasSubtitle) ? (notLocationSelected) : (false));
    }
    if ((dirtyFlags & 0x16L) != 0) {

      adapters.ImageBindingAdapter.setImage(this.iconView, iconDrawable);
      adapters.TextBindingAdapter.setText(this.tipView, tipDisplay);
      app.ui.view.ViewExtensionsKt.setViewVisible(this.tipView, tipVisible);
      // placeholderView is shown only when both strings are empty; clearButton is shown only
      // when there is a name or a tip to clear.
      app.ui.view.ViewExtensionsKt.setViewVisible(this.placeholderView, locationAndTipEmpty);
      app.ui.view.ViewExtensionsKt.setViewVisible(this.clearButton, !locationAndTipEmpty);
    }
    // The subtitle text changes only on a subtitle change or a full refresh, but its visibility
    // also depends on the selected flag, so that is handled in the separate 0x19 block below.
    if ((dirtyFlags & 0x18L) != 0) {

      adapters.TextBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      app.ui.view.ViewExtensionsKt.setViewVisible(this.subtitleView, subtitleVisible);
    }
    // The check mark's visibility follows the selected flag directly.
    if ((dirtyFlags & 0x11L) != 0) {

      app.ui.view.ViewExtensionsKt.setViewVisible(this.checkView, locationSelected);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): locationSelected
      flag 1 (0x2L): locationName
      flag 2 (0x4L): tip
      flag 3 (0x8L): subtitle
      flag 4 (0x10L): null
      flag 5 (0x20L): !TextUtils.isEmpty(locationName) (false)
      flag 6 (0x40L): !TextUtils.isEmpty(locationName) (true)
      flag 7 (0x80L): !TextUtils.isEmpty(tip) (false)
      flag 8 (0x100L): !TextUtils.isEmpty(tip) (true)
      flag 9 (0x200L): TextUtils.isEmpty(locationName) ? TextUtils.isEmpty(tip) : false (false)
      flag 10 (0x400L): TextUtils.isEmpty(locationName) ? TextUtils.isEmpty(tip) : false (true)
      flag 11 (0x800L): TextUtils.isEmpty(locationName) (false)
      flag 12 (0x1000L): TextUtils.isEmpty(locationName) (true)
      flag 13 (0x2000L): !TextUtils.isEmpty(subtitle) (false)
      flag 14 (0x4000L): !TextUtils.isEmpty(subtitle) (true)
    flag mapping end*/
}
