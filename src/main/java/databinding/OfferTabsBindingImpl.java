/*
 * Binds offer data and a page view model to the offer tabs section. The setters mark bit 0x4 or
 * 0x8. The view model's title and short description LiveData are observed as local fields 0 and 1,
 * and their changes arrive through onFieldChange and mark 0x1 or 0x2. executeBindings reads and
 * clears the flags, re-registers observers only when their inputs may have changed, and updates
 * only the views whose mask matches.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;

import java.util.List;

import app.model.loyalty.PrivilegesHolder;
import app.search.binding.PrivilegePromotionPagerAdapter;
import binding.TextBindingAdapter;
import app.lifestyle.viewmodel2.PromotionViewModel;

public class OfferTabsBindingImpl extends OfferTabsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The header, the hero offer layout and the tab dots have ids but no expressions, so they are
    // found through this table at indexes 4 to 6.
    sViewsWithIds.put(R.id.llHeader, 4);
    sViewsWithIds.put(R.id.ll_hero_offer, 5);
    sViewsWithIds.put(R.id.tabDots, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;

  // 0x1: title, 0x2: short description, 0x4: offer data, 0x8: page view model, 0x10: full rebind
  private long dirtyFlags = -1;

  @Override
  public void setOfferData(@Nullable PrivilegesHolder offerData) {
    this.mOfferData = offerData;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  public void setPageViewModel(@Nullable PromotionViewModel pageViewModel) {
    this.mPageViewModel = pageViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the first argument of updateLiveDataRegistration in executeBindings: 0
    // is the title and 1 the short description.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> PageViewModelTitle, int fieldId) {
    // Only field id 0 counts as a change; any other id sets no bit and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> PageViewModelShortDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PrivilegesHolder offerData = mOfferData;
    PromotionViewModel pageViewModel = mPageViewModel;
    PrivilegePromotionPagerAdapter offerDataDetails = null;
    List<PrivilegePromotion> offerDataPrivileges = null;
    java.lang.String pageViewModelShortDescription = null;
    androidx.lifecycle.LiveData<java.lang.String> pageViewModelTitleLiveData = null;
    java.lang.String pageViewModelTitle = null;
    androidx.lifecycle.LiveData<java.lang.String> pageViewModelShortDescriptionLiveData = null;
    // 0x14 combines the offer data bit 0x4 with the full-rebind bit 0x10, so a new view model
    // never reloads the pager.
    if ((dirtyFlags & 0x14L) != 0) {
      if (offerData != null) {
        offerDataDetails = offerData.details;
        offerDataPrivileges = offerData.privileges;
      }
    }
    // 0x1b is the union of the title and subtitle masks, so this block is skipped when only the
    // offer data changed.
    if ((dirtyFlags & 0x1bL) != 0) {
      // 0x19 means full rebind, view model or title change. For example, a title LiveData update
      // sets 0x1, and 0x1 & 0x19 is nonzero, so the title is re-read without touching the
      // subtitle.
      if ((dirtyFlags & 0x19L) != 0) {
        if (pageViewModel != null) {
          pageViewModelTitleLiveData = pageViewModel.title;
        }
        // Swapping view models moves the observer in slot 0 to the new title LiveData; a null one
        // leaves the slot unobserved and the title null.
        updateLiveDataRegistration(0, pageViewModelTitleLiveData);
        if (pageViewModelTitleLiveData != null) {
          pageViewModelTitle = pageViewModelTitleLiveData.getValue();
        }
      }
      // 0x1a mirrors 0x19 for the short description: full rebind, view model, or the subtitle bit
      // 0x2.
      if ((dirtyFlags & 0x1aL) != 0) {
        if (pageViewModel != null) {
          pageViewModelShortDescriptionLiveData = pageViewModel.shortDescription;
        }
        updateLiveDataRegistration(1, pageViewModelShortDescriptionLiveData);
        if (pageViewModelShortDescriptionLiveData != null) {
          pageViewModelShortDescription = pageViewModelShortDescriptionLiveData.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // binding
        TextBindingAdapter.setText(this.subtitleText, pageViewModelShortDescription);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // binding
        TextBindingAdapter.setText(this.titleText, pageViewModelTitle);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // binding
        PrivilegePromotionPagerAdapter.bind(this.offersPager, offerDataDetails, offerDataPrivileges);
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
      // Assigning 0x10 instead of or-ing it is enough, since 0x10 falls inside each of the masks
      // 0x19, 0x1a and 0x14.
      dirtyFlags = 0x10L;
    }
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (92 == variableId) {
        setOfferData((PrivilegesHolder) variable);
      }
      else if (220 == variableId) {
        setPageViewModel((PromotionViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public OfferTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private OfferTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 reserves the two LiveData slots. The title is at index 1, the subtitle
    // at 2, the pager at 3 and the root at 0.
    super(bindingComponent, root, 2
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[5]
      , (com.google.android.material.tabs.TabLayout) bindings[6]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAutoRotateItemViewPager) bindings[3]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.offersPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
