/*
 * Binds a mall shop list screen: three filter chips (position, coupon, category), an action bar
 * title, a search input pulled in from another layout, and an overlay that follows a LiveData
 * status from the view model. Setters record a value, set one bit in mDirtyFlags and request a
 * rebind; the status LiveData and the search input report changes through onFieldChange, which
 * sets further bits. executeBindings then snapshots and clears the bits under the lock and updates
 * only the views whose mask overlaps them, and bit 256 from invalidateAll matches every mask, so
 * the first pass writes everything.
 */
package app.binding.carpark;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MallViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.binding.checkbox.DrawableUtils;
import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;

import app.binding.station.SearchInputBase;

public class MallShopListBinding extends MallFilterBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2, the filter container, hosts the included search input layout, whose binding
        // lands at slot 13 of the 15-entry array built by mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"v3_component_filter_search_input"}, new int[]{13}, new int[]{R.layout.v3_component_filter_search_input});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The list is looked up by its id rather than by a binding tag and placed at the last
        // slot, 14.
        sparseIntArray.put(R.id.shopRecyclerView, 14);
    }

    /**
     * The views below are private to this class; the three icons are tinted in executeBindings to
     * match their chip.
     */
    @NonNull
    private final ImageView categoryIcon;

    @NonNull
    private final ImageView couponIcon;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ImageView positionIcon;
    /**
     * One bit per input: 1 overlay status, 2 search input, 4 position, 8 title, 16 coupon, 32
     * category, 64 keyword, 128 view model, 256 full refresh; read and written under
     * synchronized(this) outside the constructor.
     */
    private long mDirtyFlags;

    /**
     * mapBindings walks the inflated root and returns the views and the included binding in slot
     * order for the private constructor.
     */
    public MallShopListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MallShopListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers in the layout; passing 2 reserves observer slot 0
        // for the overlay status LiveData and slot 1 for the search input, matching onFieldChange.
        super(bindingComponent, root, 2, (MTRActionBar) bindings[1], (RoundWrapperView) bindings[3], (TextView) bindings[4], (RoundWrapperView) bindings[6], (TextView) bindings[7], (OverlayWidget) bindings[12], (RoundWrapperView) bindings[9], (TextView) bindings[10], (FrameLayout) bindings[2], (SearchInputBase) bindings[13], (RecyclerView) bindings[14]);
        this.mDirtyFlags = -1L;
        // Each bound view's tag is reset to null once mapBindings has used it to locate the view.
        this.actionBar.setTag((Object) null);
        this.categoryContainer.setTag((Object) null);
        this.categoryText.setTag((Object) null);
        this.positionContainer.setTag((Object) null);
        this.positionText.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.couponIcon = (ImageView) bindings[11];
        this.couponIcon.setTag((Object) null);
        this.categoryIcon = (ImageView) bindings[5];
        this.categoryIcon.setTag((Object) null);
        this.positionIcon = (ImageView) bindings[8];
        this.positionIcon.setTag((Object) null);
        this.overlay.setTag((Object) null);
        this.couponContainer.setTag((Object) null);
        this.couponText.setTag((Object) null);
        this.filterContainer.setTag((Object) null);
        // Registering the search input as a contained binding lets its rebind requests route
        // through this binding.
        setContainedBinding(this.filterSearchInput);
        setRootTag(root);
        // Sets bit 256 so the first executeBindings writes every view, including the overlay's
        // empty-state text and icon.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the bits: 256 is part of every mask in executeBindings, so any
     * pending specific bits are covered anyway. The search input keeps its own flags, so it is
     * invalidated separately.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        this.filterSearchInput.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit or the included search input still has work, so
     * callers see both as one unit.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.filterSearchInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter; the same id is what that setter later passes to
     * notifyPropertyChanged. Unknown ids return false, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (96 == variableId) {
            setPosition((String) variable);
        } else if (122 == variableId) {
            setTitle((String) variable);
        } else if (132 == variableId) {
            setCoupon((String) variable);
        } else if (22 == variableId) {
            setCategory((String) variable);
        } else if (148 == variableId) {
            setKeyword((String) variable);
        } else if (205 != variableId) {
            return false;
        } else {
            setViewModel((MallViewModel) variable);
        }
        return true;
    }

    /**
     * Every setter follows the same steps: store the value, set its dirty bit under the lock,
     * notify observers of the property, then schedule executeBindings. Setting the bit before
     * requesting the rebind ensures the scheduled pass sees it.
     */
    public void setPosition(@Nullable String Position) {
        this.mPosition = Position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    public void setCoupon(@Nullable String Coupon) {
        this.mCoupon = Coupon;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    public void setCategory(@Nullable String Category) {
        this.mCategory = Category;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setKeyword(@Nullable String keyword) {
        this.mKeyword = keyword;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the search input so its LiveData observers follow the same lifecycle
     * as this binding's.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.filterSearchInput.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Observer callbacks arrive with the slot they were registered under: 0 is the overlay status
     * LiveData, 1 the search input, and any other slot is ignored. Returning true makes the caller
     * schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return localFieldId != 1 ? false : onFilterSearchInputChanged((SearchInputBase) object, fieldId);
        }
        return onOverlayStateChanged((LiveData) object, fieldId);
    }

    private boolean onFilterSearchInputChanged(SearchInputBase object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Only fieldId 0 marks bit 1; that bit is in the status mask 0x181, so the next pass reads
     * status.getValue() again.
     */
    private boolean onOverlayStateChanged(LiveData status, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Snapshots and clears mDirtyFlags in one locked step, so a setter running during the pass
     * marks a fresh bit for the next pass instead of being lost. Values are then copied to locals
     * so every view in this pass sees one consistent set.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String Position = this.mPosition;
        String Title = this.mTitle;
        String Coupon = this.mCoupon;
        String Category = this.mCategory;
        String keyword = this.mKeyword;
        MallViewModel ViewModel = this.mViewModel;

        // 0x104 is bit 4 from setPosition plus 256 for a full refresh. Example: setPosition("")
        // makes TextUtils.isEmpty true, so the chip gets the white background resource and the
        // empty-state icon and text colours; any non-empty value switches all three to the
        // selected-state colours.
        long positionFlags = dirtyFlags & 0x104L;
        boolean positionEmpty;
        int positionIconColour;
        int positionTextColour;
        int positionContainerColour;
        if (positionFlags != 0) {
            positionEmpty = TextUtils.isEmpty(Position);
            if (positionFlags != 0) {
                if (positionEmpty) {
                    dirtyFlags |= 335561728L;
                } else {
                    dirtyFlags |= 167780864L;
                }
            }
            if (positionEmpty) {
                positionIconColour = ViewDataBinding.getColorFromResource(this.positionIcon, R.color.v3_color_596C7A);
            } else {
                positionIconColour = ViewDataBinding.getColorFromResource(this.positionIcon, R.color.v3_color_003562);
            }
            if (positionEmpty) {
                positionTextColour = ViewDataBinding.getColorFromResource(this.positionText, R.color.v3_color_2C363D);
            } else {
                positionTextColour = ViewDataBinding.getColorFromResource(this.positionText, R.color.v3_color_003562);
            }
            if (positionEmpty) {
                positionContainerColour = ViewDataBinding.getColorFromResource(this.positionContainer, R.color.white);
            } else {
                positionContainerColour = ViewDataBinding.getColorFromResource(this.positionContainer, R.color.v3_color_DBF4FF);
            }
        } else {
            positionIconColour = 0;
            positionTextColour = 0;
            positionContainerColour = 0;
            positionEmpty = false;
        }

        // Same pattern for coupon under 0x110: setCoupon(null) also counts as empty, so the chip
        // shows the all-coupon label with the empty-state colours.
        long couponFlags = dirtyFlags & 0x110L;
        boolean couponEmpty;
        int couponIconColour;
        int couponTextColour;
        int couponContainerColour;
        if (couponFlags != 0) {
            couponEmpty = TextUtils.isEmpty(Coupon);
            if (couponFlags != 0) {
                if (couponEmpty) {
                    dirtyFlags |= 4316004352L;
                } else {
                    dirtyFlags |= 2158002176L;
                }
            }
            if (couponEmpty) {
                couponContainerColour = ViewDataBinding.getColorFromResource(this.couponContainer, R.color.white);
            } else {
                couponContainerColour = ViewDataBinding.getColorFromResource(this.couponContainer, R.color.v3_color_DBF4FF);
            }
            if (couponEmpty) {
                couponIconColour = ViewDataBinding.getColorFromResource(this.couponIcon, R.color.v3_color_596C7A);
            } else {
                couponIconColour = ViewDataBinding.getColorFromResource(this.couponIcon, R.color.v3_color_003562);
            }
            if (couponEmpty) {
                couponTextColour = ViewDataBinding.getColorFromResource(this.couponText, R.color.v3_color_2C363D);
            } else {
                couponTextColour = ViewDataBinding.getColorFromResource(this.couponText, R.color.v3_color_003562);
            }
        } else {
            couponTextColour = 0;
            couponContainerColour = 0;
            couponIconColour = 0;
            couponEmpty = false;
        }

        long categoryFlags = dirtyFlags & 0x120L;
        boolean categoryEmpty;
        int categoryIconColour;
        int categoryTextColour;
        int categoryContainerColour;
        if (categoryFlags != 0) {
            categoryEmpty = TextUtils.isEmpty(Category);
            if (categoryFlags != 0) {
                if (categoryEmpty) {
                    dirtyFlags |= 1075056640L;
                } else {
                    dirtyFlags |= 537528320L;
                }
            }
            if (categoryEmpty) {
                categoryContainerColour = ViewDataBinding.getColorFromResource(this.categoryContainer, R.color.white);
            } else {
                categoryContainerColour = ViewDataBinding.getColorFromResource(this.categoryContainer, R.color.v3_color_DBF4FF);
            }
            if (categoryEmpty) {
                categoryTextColour = ViewDataBinding.getColorFromResource(this.categoryText, R.color.v3_color_2C363D);
            } else {
                categoryTextColour = ViewDataBinding.getColorFromResource(this.categoryText, R.color.v3_color_003562);
            }
            if (categoryEmpty) {
                categoryIconColour = ViewDataBinding.getColorFromResource(this.categoryIcon, R.color.v3_color_596C7A);
            } else {
                categoryIconColour = ViewDataBinding.getColorFromResource(this.categoryIcon, R.color.v3_color_003562);
            }
        } else {
            categoryTextColour = 0;
            categoryIconColour = 0;
            categoryEmpty = false;
            categoryContainerColour = 0;
        }

        // Keyword uses bit 64, and the status uses bits 1, 128 and 256, so both a new view model
        // and a change in its status LiveData lead to the overlay state being read again.
        long keywordFlags = dirtyFlags & 0x140L;
        long statusFlags = dirtyFlags & 0x181L;
        OverlayState overlayState;
        if (statusFlags != 0) {
            LiveData status;
            if (ViewModel != null) {
                status = ViewModel.getStatus();
            } else {
                status = null;
            }
            // Moves the slot-0 observer to the current status LiveData and drops any earlier one;
            // with no view model, null leaves nothing observed and the overlay gets a null state.
            updateLiveDataRegistration(0, status);
            if (status != null) {
                overlayState = (OverlayState) status.getValue();
            } else {
                overlayState = null;
            }
        } else {
            overlayState = null;
        }

        // Empty values fall back to the "all" labels
        long categoryTextFlags = dirtyFlags & 0x120L;
        // A non-empty category keeps its own text; the null branch runs only when the category
        // bits are clear, and then the text is not written.
        if (categoryTextFlags != 0) {
            if (categoryEmpty) {
                Category = this.categoryText.getResources().getString(R.string.mweshop_all_category);
            }
        } else {
            Category = null;
        }
        long couponTextFlags = dirtyFlags & 0x110L;
        if (couponTextFlags != 0) {
            if (couponEmpty) {
                Coupon = this.couponText.getResources().getString(R.string.v3_mtr_mall_directory_all_coupon);
            }
        } else {
            Coupon = null;
        }
        long positionTextFlags = dirtyFlags & 0x104L;
        if (positionTextFlags != 0) {
            if (positionEmpty) {
                Position = this.positionText.getResources().getString(R.string.v3_mtr_mall_directory_all_position);
            }
        } else {
            Position = null;
        }

        // The title has no fallback: bit 8 or 256 passes the value straight to the action bar,
        // null included.
        if ((dirtyFlags & 0x108L) != 0) {
            this.actionBar.setTitle(Title);
        }
        if (categoryTextFlags != 0) {
            ViewBackgroundAdapter.setBackground(this.categoryContainer, ColorBindingAdapter.toColorDrawable(categoryContainerColour));
            TextBindingAdapter.setText(this.categoryText, Category);
            this.categoryText.setTextColor(categoryTextColour);
            // setImageTintList exists from API 21, so on older builds the icon keeps its default
            // tint while text and background still update.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.categoryIcon.setImageTintList(ColorBindingAdapter.toColorStateList(categoryIconColour));
            }
        }
        if (positionTextFlags != 0) {
            ViewBackgroundAdapter.setBackground(this.positionContainer, ColorBindingAdapter.toColorDrawable(positionContainerColour));
            TextBindingAdapter.setText(this.positionText, Position);
            this.positionText.setTextColor(positionTextColour);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.positionIcon.setImageTintList(ColorBindingAdapter.toColorStateList(positionIconColour));
            }
        }
        if (couponTextFlags != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.couponIcon.setImageTintList(ColorBindingAdapter.toColorStateList(couponIconColour));
            }
            ViewBackgroundAdapter.setBackground(this.couponContainer, ColorBindingAdapter.toColorDrawable(couponContainerColour));
            TextBindingAdapter.setText(this.couponText, Coupon);
            this.couponText.setTextColor(couponTextColour);
        }
        // Empty-state text and icon are fixed resources, so they are set only on a full refresh
        // (256), which happens at construction and after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            OverlayWidget overlayWidget = this.overlay;
            overlayWidget.setEmptyText(overlayWidget.getResources().getString(R.string.v3_blank_page_no_record));
            OverlayWidget overlayWidget2 = this.overlay;
            overlayWidget2.setEmptyDrawable(DrawableUtils.getDrawable(overlayWidget2.getContext(), R.drawable.v3_icon_instant_win_list_empty));
        }
        if (statusFlags != 0) {
            this.overlay.setState(overlayState);
        }
        // Pushes the keyword into the search input binding, which is flushed just below in the
        // same pass.
        if (keywordFlags != 0) {
            this.filterSearchInput.setQuery(keyword);
        }
        // Runs on every pass, whatever the bits, so changes queued in the search input, including
        // the query set above, are applied before this method returns.
        ViewDataBinding.executeBindingsOn(this.filterSearchInput);
    }
}
