/*
 * Fills the attraction detail views from an AttractionRouteViewModel and forwards the same model
 * to the hero child binding. Setting the model or invalidating records bits in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits, calls only the getters
 * it needs and writes the texts. It also shows or hides the two direction views together. Both
 * child bindings, the hero and the slot-11 include, are invalidated, given the lifecycle owner and
 * executed alongside this one, and a change reported by the hero only re-runs the children.
 */
package app.attraction.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cp.mtrapi.object.Attraction;
import com.fenbetec.mtrmobile.attraction.AttractionRouteViewModel;

import adapters.TextBindingAdapter;

import app.binding8.TwoTextBinding;

public class AttractionDetailBindingImpl extends AttractionDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    // Slot 1 holds two included layouts, placed at slots 10 and 11 of the 24-slot binding array.
    sIncludes.setIncludes(1, new String[] {"view_attraction_detail_hero", "report_problem"}, new int[] {10, 11}, new int[] {com.fenbetec.mtrmobile.R.layout.view_attraction_detail_hero, com.fenbetec.mtrmobile.R.layout.report_problem});
    sViewsWithIds = new SparseIntArray();
    // Maps view ids to binding slots so mapBindings can place these views by id; they become the
    // base-class fields.
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_exitDistanceRemark, 9);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 12);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnHome, 13);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBarTitle, 14);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnShare, 15);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnBookmark, 16);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.scrollview, 17);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rl_cat, 18);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.iv_cat, 19);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_exit, 20);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAddress, 21);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivAddressArrow, 22);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 23);
  }
  /**
   * Bits 0x1 hero changed, 0x2 model replaced, 0x4 full invalidation; higher bits are added inside
   * executeBindings to gate which getters run. Starting at -1 marks everything before
   * invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout llRoot2;
  private final TwoTextBinding mboundView11;
  private final LinearLayout mboundView2;
  private final View mboundView6;
  private final LinearLayout mboundView7;

  public AttractionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private AttractionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, id 0, which onFieldChange treats as the hero binding.
    super(bindingComponent, root, 1
      , (android.widget.RelativeLayout) bindings[12]
      , (android.widget.TextView) bindings[14]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[15]
      , (AttractionHeroBinding) bindings[10]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.LinearLayout) bindings[21]
      , (android.widget.LinearLayout) bindings[23]
      , (android.widget.LinearLayout) bindings[20]
      , (android.view.View) bindings[9]
      , (android.widget.LinearLayout) bindings[18]
      , (android.widget.LinearLayout) bindings[0]
      , (com.fenbetec.mtrmobile.tools.CustomScrollView) bindings[17]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[8]
      );
    // Must follow super, because heroBinding is only assigned there; registering it ties the hero
    // to this binding's rebind cycle.
    setContainedBinding(this.heroBinding);
    this.llRoot2 = (android.widget.LinearLayout) bindings[1];
    this.llRoot2.setTag(null);
    this.mboundView11 = (TwoTextBinding) bindings[11];
    setContainedBinding(this.mboundView11);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView6 = (android.view.View) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.llRoot.setTag(null);
    this.tvAddress.setTag(null);
    this.tvAttractionType.setTag(null);
    this.tvDescription.setTag(null);
    this.tvDirection.setTag(null);
    setRootTag(root);
    // Forces a first bind even without a model, which hides both direction views and sets the
    // address, direction and description texts to empty strings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since a full invalidation already covers the narrower bits.
        mDirtyFlags = 0x4L;
    }
    // Children are invalidated too, so both rebind on the next pass.
    heroBinding.invalidateAll();
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child also counts, because executeBindings always runs both children.
    if (heroBinding.hasPendingBindings()) {
        return true;
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 205 is the id under which the attraction model is set; any other id is reported as not
    // handled.
    if (205 == variableId) {
      setAttraction((com.fenbetec.mtrmobile.attraction.AttractionRouteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAttraction(com.fenbetec.mtrmobile.attraction.AttractionRouteViewModel Attraction) {
    // The hero child is not updated here; it receives the model in executeBindings once bit 0x2 is
    // processed.
    this.mAttraction = Attraction;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded so both children observe the same lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.heroBinding.setLifecycleOwner(lifecycleOwner);
    this.mboundView11.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeroBinding((AttractionHeroBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeroBinding(AttractionHeroBinding HeroBinding, int fieldId) {
    // field id 0 stands for "all properties"
    if (fieldId == 0) {
      synchronized(this) {
          // Only bit 0x1 is set, and it lies outside the 0x6 mask in executeBindings, so a hero
          // change re-runs the children without rewriting this screen's texts.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a setAttraction arriving mid-bind marks fresh bits
      // for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    AttractionRouteViewModel viewModel = mAttraction;
    // 0x6 covers a replaced model or a full invalidation; only these cause the views below to be
    // rewritten.
    long attractionDirty = dirtyFlags & 0x6L;
    boolean hideDirection = true;
    int directionVisibility = View.VISIBLE;
    java.lang.String attractionDescriptionEmpty = null;
    Attraction attraction;
    boolean attractionNotNull;
    java.lang.String attractionType;

    if (attractionDirty != 0L) {
      if (attractionDirty != 0L) {
        dirtyFlags |= 0x100L;
      }
      // read viewModel.attraction
      attraction = (viewModel != null) ? viewModel.attraction : null;
      // read viewModel.attraction != null
      attractionNotNull = attraction != null;
      if ((dirtyFlags & 0x6L) != 0L) {
        if (attractionNotNull) {
          // 0x5240 enables the address, direction and description reads and the empty-direction
          // check below. 0x2820 marks the null path.
          dirtyFlags |= 0x5240L;
        }
        else {
          dirtyFlags |= 0x2820L;
        }
      }
      // read viewModel.attraction.attractionType
      attractionType = (attraction != null) ? attraction.getAttractionType() : null;
    }
    else {
      // With nothing to rewrite, these stay null or false and none of the setters below run.
      attractionNotNull = false;
      attraction = null;
      attractionType = null;
    }
    // Each getter runs only when the non-null branch set its enabling bit, so a null attraction
    // never reaches a getter.
    java.lang.String attractionDescription = ((dirtyFlags & 0x4000L) != 0L && attraction != null) ? attraction.getDescription() : null;
    java.lang.String attractionDirection = ((dirtyFlags & 0x1000L) != 0L && attraction != null) ? attraction.getDirection() : null;
    java.lang.String attractionAddress = ((dirtyFlags & 0x40L) != 0L && attraction != null) ? attraction.getAddress() : null;

    long textDirty = dirtyFlags & 0x6L;
    java.lang.String attractionDirectionEmpty;
    boolean hideWithoutCheck;
    java.lang.String attractionAddressEmpty;
    if (textDirty != 0L) {
      // A null attraction turns address, direction and description into empty strings, while
      // attractionType stays null and is passed on as null.
      attractionAddressEmpty = attractionNotNull ? attractionAddress : "";
      attractionDirectionEmpty = attractionNotNull ? attractionDirection : "";
      attractionDescriptionEmpty = attractionNotNull ? attractionDescription : "";
      if (textDirty != 0L) {
        dirtyFlags |= 0x400L;
      }
      hideWithoutCheck = !attractionNotNull;
    }
    else {
      hideWithoutCheck = false;
      attractionAddressEmpty = null;
      attractionDirectionEmpty = null;
    }
    // read android.text.TextUtils.isEmpty(attraction.direction)
    boolean directionEmpty = (dirtyFlags & 0x200L) != 0L ? TextUtils.isEmpty((attraction != null) ? attraction.getDirection() : attractionDirection) : false;

    long visibilityDirty = dirtyFlags & 0x6L;
    if (visibilityDirty != 0L) {
      // hideDirection starts true, so a null attraction always hides the direction views;
      // otherwise the empty check decides. Example: direction "B2" gives directionEmpty false, so
      // VISIBLE, while direction "" gives true, so GONE.
      if (!hideWithoutCheck) {
        hideDirection = directionEmpty;
      }
      if (visibilityDirty != 0L) {
        dirtyFlags |= hideDirection ? 0x10L : 0x8L;
      }
      if (hideDirection) {
        directionVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Hands the same view model to the hero, which marks its own bit 0x1; executeBindingsOn
      // below then applies it.
      this.heroBinding.setAttraction(viewModel);
      // Both direction views always share one visibility value.
      this.mboundView6.setVisibility(directionVisibility);
      this.mboundView7.setVisibility(directionVisibility);
      TextBindingAdapter.setText(this.tvAddress, attractionAddressEmpty);
      TextBindingAdapter.setText(this.tvAttractionType, attractionType);
      TextBindingAdapter.setText(this.tvDescription, attractionDescriptionEmpty);
      TextBindingAdapter.setText(this.tvDirection, attractionDirectionEmpty);
    }
    // Children run on every pass, including one triggered only by a hero change.
    executeBindingsOn(heroBinding);
    executeBindingsOn(mboundView11);
  }
}
