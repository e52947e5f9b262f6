/*
 * Implements the layout binding by mapping the inflated view tree to fields, keeping a bitmask of
 * what must be rebound, and pushing view-model state into the views. Setters and observable
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings then snapshots and
 * clears the mask, re-reads the view model's free-slot count, validation state, slot count and
 * item list, and updates just the view groups whose bits were set. Each observed value is
 * registered under a local field id from 0 to 3, so its later changes return through
 * onFieldChange.
 */
package app.binding.link;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import ti.ZalveLorAdapter;
import adapters.ColorBindingAdapter;
import adapters.ImageBindingAdapter;
import adapters.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;
import app.binding.checkbox.DrawableUtils;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget.FitContentRecyclerView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel2;

import java.util.List;

public class ZalveLorLayoutBindingImpl extends ZalveLorLayoutBinding {

    /**
     * No included layouts. sViewsWithIds sends views that have an id but no bound value to slots 8
     * to 15 of the bindings array; slots 0 to 7 hold the root and the views that receive bound
     * values.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.ll_scroll_content, 10);
        sViewsWithIds.put(R.id.tv_city_saver_description, 11);
        sViewsWithIds.put(R.id.iv_gift_image, 12);
        sViewsWithIds.put(R.id.ls_add_more, 13);
        sViewsWithIds.put(R.id.bottomBtnSection, 14);
        sViewsWithIds.put(R.id.btnViewRecord, 15);
    }

    /**
     * Bound views used only inside this class, for the add-slot button's background, icon and text
     * colour.
     */
    private final LinearLayout addButtonLayout;
    private final ImageView addIcon;
    private final TextView addText;
    /**
     * Bits: 1 free-slot count, 2 validation state, 4 slot count, 8 item list, 16 uiState, 32
     * viewModel, 64 full invalidate. The starting -1 is replaced by 64 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ZalveLorLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills a 16-slot array from the root; the slot indices are the ones the private
        // constructor reads back.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ZalveLorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, ids 0 to 3. Slot 0 is the root, 1 and 2 the
        // quota texts, 3 the recycler, 7 the footer, and slot 11 becomes tvDescription.
        super(bindingComponent, root, 4, (LSAppBar) bindings[8], (ShadowLayout) bindings[14], (ShadowLayout) bindings[15], (ImageView) bindings[12], (LinearLayout) bindings[10], (ShadowLayout) bindings[13], (FitContentRecyclerView) bindings[3], (RelativeLayout) bindings[0], (ScrollView) bindings[9], (LSFooterActionButton) bindings[7], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[2]);
        this.addButtonLayout = (LinearLayout) bindings[4];
        // Clears the tag each bound view carried for mapBindings.
        this.addButtonLayout.setTag(null);
        this.addIcon = (ImageView) bindings[5];
        this.addIcon.setTag(null);
        this.addText = (TextView) bindings[6];
        this.addText.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        this.footerButton.setTag(null);
        this.tvPageQuotaRemarks.setTag(null);
        this.tvQuotaLimit.setTag(null);
        setRootTag(root);
        // Requests the first pass with every group marked dirty.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits raised after the last pass started.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is inside every group mask in executeBindings (0x61, 0x62, 0x64, 0x78), so the
            // next pass recomputes all groups.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; unknown ids return false and mark nothing.
        switch (localFieldId) {
            case 0:
                return onAddIconChanged((ObservableInt) object, fieldId);
            case 1:
                return onEnabledChanged((LiveData) object, fieldId);
            case 2:
                return onQuotaChanged((ObservableInt) object, fieldId);
            case 3:
                return onPageListChanged((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 is the getFreeSlots() ObservableInt; bit 1 marks the add-button group (mask 0x61).
     * Property ids other than 0 are ignored.
     */
    private boolean onAddIconChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 is getValidationState(); bit 2 marks the footer group (mask 0x62).
     */
    private boolean onEnabledChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 is getSlotCount(); bit 4 marks the remarks text and quota-limit visibility (mask
     * 0x64).
     */
    private boolean onQuotaChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 is getItems(); bit 8 marks the recycler adapter (mask 0x78).
     */
    private boolean onPageListChanged(LiveData pageList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiState(ZalveLorAdapter uiState) {
        // Bit 16 appears in mask 0x78 but not in the other group masks, so a new ui state re-sets
        // only the recycler adapter.
        this.uiState = uiState;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ZalveLorViewModel2 viewModel) {
        // Bit 32 is in every group mask, so a new view model re-reads all four observables and
        // re-registers them.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    // Variable id 4 is the ui state, 205 the view model.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false; a value of the wrong type throws ClassCastException from
        // the cast.
        if (4 == variableId) {
            setUiState((ZalveLorAdapter) variable);
        } else {
            if (205 != variableId) {
                return false;
            }
            setViewModel((ZalveLorViewModel2) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change arriving mid-pass sets fresh
        // bits for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies let one pass work from one pair even if a setter runs meanwhile.
        ZalveLorAdapter uiState = this.uiState;
        ZalveLorViewModel2 viewModel = this.viewModel;
        String quotaRemarksText = null;
        LiveData<Boolean> viewModelFooterEnabled = null;
        int addButtonLayoutColor = 0;
        int quotaLimitVisibility = 0;
        Drawable addIconDrawable = null;
        int addTextColor = 0;
        boolean footerButtonEnabled = false;
        List items = null;
        LiveData viewModelItems = null;
        ObservableInt viewModelRemainingQuota = null;
        ObservableInt viewModelAvailableCount = null;
        if ((dirtyFlags & (0x7fL)) != 0) {
            // 0x61 is invalidate, view model or free-slot count.
            if ((dirtyFlags & (0x61L)) != 0) {
                if (viewModel != null) {
                    viewModelAvailableCount = viewModel.getFreeSlots();
                }
                // Moves field 0's listener onto the current ObservableInt, so later changes reach
                // onAddIconChanged.
                updateRegistration(0, viewModelAvailableCount);
                // A missing view model or count is read as 0, which chooses the disabled look.
                boolean noneAvailable = (viewModelAvailableCount != null ? viewModelAvailableCount.get() : 0) == 0;
                if ((dirtyFlags & (0x61L)) != 0) {
                    if (noneAvailable) {
                        dirtyFlags |= 0x11400L;
                    } else {
                        dirtyFlags |= 0x8a00L;
                    }
                }
                // Example: free slots 0 gives v3_color_E2E7EB, v3_disable_add_icon and
                // v3_color_6F8799 text; free slots 2 gives v3_color_DBF4FF, v3_add_icon and
                // v3_color_003562.
                addButtonLayoutColor = ViewDataBinding.getColorFromResource(this.addButtonLayout, noneAvailable ? R.color.v3_color_E2E7EB : R.color.v3_color_DBF4FF);
                addIconDrawable = noneAvailable ? DrawableUtils.getDrawable(this.addIcon.getContext(), R.drawable.v3_disable_add_icon) : DrawableUtils.getDrawable(this.addIcon.getContext(), R.drawable.v3_add_icon);
                addTextColor = ViewDataBinding.getColorFromResource(this.addText, noneAvailable ? R.color.v3_color_6F8799 : R.color.v3_color_003562);
            }
            if ((dirtyFlags & (0x62L)) != 0) {
                if (viewModel != null) {
                    viewModelFooterEnabled = viewModel.getValidationState();
                }
                updateLiveDataRegistration(1, viewModelFooterEnabled);
                // safeUnbox turns a missing LiveData or a null value into false.
                boolean footerEnabledValue = ViewDataBinding.safeUnbox(viewModelFooterEnabled != null ? viewModelFooterEnabled.getValue() : null);
                if ((dirtyFlags & (0x62L)) != 0) {
                    if (footerEnabledValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // The footer button is enabled only when the observed value is true.
                footerButtonEnabled = footerEnabledValue;
            }
            if ((dirtyFlags & (0x64L)) != 0) {
                if (viewModel != null) {
                    viewModelRemainingQuota = viewModel.getSlotCount();
                }
                updateRegistration(2, viewModelRemainingQuota);
                // A missing view model or count is read as 0.
                int remainingQuota = viewModelRemainingQuota != null ? viewModelRemainingQuota.get() : 0;

                String formattedQuota = viewModel != null ? viewModel.formatTwoDigits(remainingQuota) : null;

                boolean quotaUsedUp = remainingQuota == 0;
                if ((dirtyFlags & (0x64L)) != 0) {
                    if (quotaUsedUp) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // The resource string is followed directly by the formatted count, with no
                // separator added here.
                quotaRemarksText = this.tvPageQuotaRemarks.getResources().getString(R.string.v3_city_saver_page_quota_remarks) + formattedQuota;
                // Example: slot count 0 makes tvQuotaLimit VISIBLE; 3 makes it GONE.
                quotaLimitVisibility = quotaUsedUp ? View.VISIBLE : View.GONE;
            }
            // 0x78 includes the uiState bit, so the adapter is set again with a new ui state even
            // when the list is unchanged.
            if ((dirtyFlags & (0x78L)) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(3, viewModelItems);
                // items stays null with no LiveData, and getValue() may itself return null.
                if (viewModelItems != null) {
                    items = (List) viewModelItems.getValue();
                }
            }
        }
        // The apply phase reuses the compute masks, so views are touched only for groups worked
        // out above.
        if ((dirtyFlags & (0x61L)) != 0) {
            ViewBackgroundAdapter.setBackground(this.addButtonLayout, ColorBindingAdapter.toDrawable(addButtonLayoutColor));
            ImageBindingAdapter.setImageDrawable(this.addIcon, addIconDrawable);
            this.addText.setTextColor(addTextColor);
        }
        if ((dirtyFlags & (0x78L)) != 0) {
            // The ui state goes to the adapter call together with the current list.
            BindingAdapter.setAdapter(this.recyclerView, uiState, items);
        }
        if ((dirtyFlags & (0x62L)) != 0) {
            this.footerButton.setFooterButtonEnabled(footerButtonEnabled);
        }
        if ((dirtyFlags & (0x64L)) != 0) {
            TextBindingAdapter.setText(this.tvPageQuotaRemarks, quotaRemarksText);
            this.tvQuotaLimit.setVisibility(quotaLimitVisibility);
        }
    }
}
