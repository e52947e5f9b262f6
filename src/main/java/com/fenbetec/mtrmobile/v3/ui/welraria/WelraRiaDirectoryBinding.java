/*
 * Binds a directory screen's views to a title, a tabs-visible flag, search text, a category, a
 * station name and a view model whose state LiveData drives an overlay. Each setter stores its
 * value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. Each of the three chips
 * (search, category, station) switches between an empty look with a placeholder label and a filled
 * look showing the value. The included search-input binding follows this one for lifecycle,
 * invalidation, pending checks and execution.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;
import com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel.WelraRiaDirectoryViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import adapters.ColorStateAdapter;
import adapters.TextBindingAdapter;
import adapters.ViewBindingAdapters;
import bindings.SearchInputBinding;
import resources.DrawableUtils;
import app.common.view.ViewExtensionsKt;

public class WelraRiaDirectoryBinding extends WelraRiaSearchBinding {

    /**
     * The included-layout and id tables are filled in the static block, and mapBindings reads them
     * to fill the 15-slot array that the constructor unpacks.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ImageView categoryIcon;
    private final ImageView searchIcon;
    private final ImageView stationIcon;
    /**
     * Bits still waiting to be applied: 1 is the state LiveData, 2 the included search input, 4
     * title, 8 tabsVisible, 16 searchText, 32 category, 64 stationName, 128 viewModel and 256 a
     * full refresh. The field starts at all ones, and the constructor's invalidateAll narrows it
     * to 256.
     */
    private long mDirtyFlags = -1;

    public WelraRiaDirectoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-entry array indexed by layout slot, and the private constructor
        // casts each slot to its view type, so slot numbers here and in the static block must
        // agree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private WelraRiaDirectoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed to the superclass by position. The count of 2 observed local fields
        // covers id 0 (the state LiveData) and id 1 (the included search input), the two ids that
        // onFieldChange handles.
        super(bindingComponent, root, 2, (MTRActionBar) bindings[1], (RoundWrapperView) bindings[6], (TextView) bindings[7], (OverlayWidget) bindings[12], (RoundWrapperView) bindings[9], (TextView) bindings[10], (FrameLayout) bindings[2], (SearchInputBinding) bindings[13], (RecyclerView) bindings[14], (RoundWrapperView) bindings[3], (TextView) bindings[4]);
        // The tags that mapBindings used to locate views are cleared once the views are captured.
        this.actionBar.setTag(null);
        this.categoryWrapper.setTag(null);
        this.categoryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchIcon = (ImageView) bindings[11];
        this.searchIcon.setTag(null);
        this.stationIcon = (ImageView) bindings[5];
        this.stationIcon.setTag(null);
        this.categoryIcon = (ImageView) bindings[8];
        this.categoryIcon.setTag(null);
        this.overlay.setTag(null);
        this.searchWrapper.setTag(null);
        this.searchTextView.setTag(null);
        this.contentFrame.setTag(null);
        // Links the included search-input binding to this one so that its rebind requests are
        // routed through here.
        setContainedBinding(this.searchInput);
        this.stationWrapper.setTag(null);
        this.stationNameView.setTag(null);
        setRootTag(root);
        // The binding starts from a full refresh so the first executeBindings applies every value,
        // including the fixed overlay texts and the search hint.
        invalidateAll();
    }

    /**
     * Field id 0 is the any-property id, so any change in the included binding marks bit 2, which
     * keeps hasPendingBindings true until the next pass.
     */
    private boolean onSearchInputChanged(SearchInputBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the observed state LiveData posts. It marks bit 1, which is part of mask 385, so
     * the next pass re-reads the state and pushes it to the overlay.
     */
    private boolean onViewModelChanged(MutableLiveData<OverlayState> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setter called during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Values are copied into locals once, so the whole pass works from a single snapshot.
        String title = this.title;
        boolean tabsVisible = this.tabsVisible;
        String searchText = this.searchText;
        String category = this.category;
        String stationName = this.stationName;
        WelraRiaDirectoryViewModel viewModel = this.viewModel;

        boolean searchTextEmpty;
        int searchWrapperBackgroundColor;
        int searchIconImageTint;
        int searchTextViewTextColor;
        // 272 is 256|16, so the search chip is recomputed only on a full refresh or after
        // setSearchText. Both null and "" count as empty under TextUtils.isEmpty.
        if ((dirtyFlags & 272) != 0) {
            searchTextEmpty = TextUtils.isEmpty(searchText);
            if ((dirtyFlags & 272) != 0) {
                if (searchTextEmpty) {
                    dirtyFlags |= 65536L | 16777216L | 268435456L | 1073741824L;
                } else {
                    dirtyFlags |= 32768L | 8388608L | 134217728L | 536870912L;
                }
            }
            // Each color is resolved against its own view's resources. An empty value picks the
            // first palette in each pair and a non-empty value the second.
            searchWrapperBackgroundColor = searchTextEmpty ? ViewDataBinding.getColorFromResource(this.searchWrapper, R.color.white) : ViewDataBinding.getColorFromResource(this.searchWrapper, R.color.v3_color_DBF4FF);
            searchIconImageTint = searchTextEmpty ? ViewDataBinding.getColorFromResource(this.searchIcon, R.color.v3_color_596C7A) : ViewDataBinding.getColorFromResource(this.searchIcon, R.color.v3_color_003562);
            searchTextViewTextColor = searchTextEmpty ? ViewDataBinding.getColorFromResource(this.searchTextView, R.color.v3_color_2C363D) : ViewDataBinding.getColorFromResource(this.searchTextView, R.color.v3_color_003562);
        } else {
            // These zero placeholders are never applied, because the apply step below is guarded
            // by the same mask.
            searchIconImageTint = 0;
            searchTextViewTextColor = 0;
            searchWrapperBackgroundColor = 0;
            searchTextEmpty = false;
        }

        boolean categoryEmpty;
        int categoryIconImageTint;
        int categoryWrapperBackgroundColor;
        int categoryTextViewTextColor;
        // 288 is 256|32, so the category colors are rebuilt only on a full refresh or after
        // setCategory.
        if ((dirtyFlags & 288) != 0) {
            categoryEmpty = TextUtils.isEmpty(category);
            if ((dirtyFlags & 288) != 0) {
                if (categoryEmpty) {
                    dirtyFlags |= 4096L | 16384L | 262144L | 4194304L;
                } else {
                    dirtyFlags |= 2048L | 8192L | 131072L | 2097152L;
                }
            }
            categoryIconImageTint = categoryEmpty ? ViewDataBinding.getColorFromResource(this.categoryIcon, R.color.v3_color_596C7A) : ViewDataBinding.getColorFromResource(this.categoryIcon, R.color.v3_color_003562);
            categoryWrapperBackgroundColor = ViewDataBinding.getColorFromResource(this.categoryWrapper, categoryEmpty ? R.color.white : R.color.v3_color_DBF4FF);
            categoryTextViewTextColor = categoryEmpty ? ViewDataBinding.getColorFromResource(this.categoryText, R.color.v3_color_2C363D) : ViewDataBinding.getColorFromResource(this.categoryText, R.color.v3_color_003562);
        } else {
            categoryTextViewTextColor = 0;
            categoryIconImageTint = 0;
            categoryWrapperBackgroundColor = 0;
            categoryEmpty = false;
        }

        boolean stationNameEmpty;
        int stationWrapperBackgroundColor;
        int stationTextViewTextColor;
        int stationIconImageTint;
        // 320 is 256|64, so the station chip is rebuilt only on a full refresh or after
        // setStationName.
        if ((dirtyFlags & 320) != 0) {
            stationNameEmpty = TextUtils.isEmpty(stationName);
            if ((dirtyFlags & 320) != 0) {
                if (stationNameEmpty) {
                    dirtyFlags |= 1024L | 1048576L | 67108864L | 4294967296L;
                } else {
                    dirtyFlags |= 512L | 524288L | 33554432L | 2147483648L;
                }
            }
            stationTextViewTextColor = stationNameEmpty ? ViewDataBinding.getColorFromResource(this.stationNameView, R.color.v3_color_2C363D) : ViewDataBinding.getColorFromResource(this.stationNameView, R.color.v3_color_003562);
            stationWrapperBackgroundColor = ViewDataBinding.getColorFromResource(this.stationWrapper, stationNameEmpty ? R.color.white : R.color.v3_color_DBF4FF);
            stationIconImageTint = stationNameEmpty ? ViewDataBinding.getColorFromResource(this.stationIcon, R.color.v3_color_596C7A) : ViewDataBinding.getColorFromResource(this.stationIcon, R.color.v3_color_003562);
        } else {
            stationIconImageTint = 0;
            stationTextViewTextColor = 0;
            stationWrapperBackgroundColor = 0;
            stationNameEmpty = false;
        }

        OverlayState state;
        // 385 is 256|128|1, which covers a full refresh, a new view model or a post from the state
        // LiveData. The LiveData is registered under local id 0 so its changes reach
        // onViewModelChanged. A null view model registers null, and the overlay then receives a
        // null state.
        if ((dirtyFlags & 385) != 0) {
            LiveData stateData = viewModel != null ? viewModel.getState() : null;
            updateLiveDataRegistration(0, stateData);
            state = stateData != null ? (OverlayState) stateData.getValue() : null;
        } else {
            state = null;
        }

        // An empty category shows the all-categories string and an empty station shows the
        // all-stations string, while a non-empty value is shown as given. When a mask is off, its
        // label stays null and is never applied.
        String categoryLabel = (dirtyFlags & 288) != 0 ? categoryEmpty ? this.categoryText.getResources().getString(R.string.mweshop_all_category) : category : null;
        String searchLabel = (dirtyFlags & 272) != 0 ? searchTextEmpty ? this.searchTextView.getResources().getString(R.string.mweshop_all_category) : searchText : null;
        String stationLabel = (dirtyFlags & 320) != 0 ? stationNameEmpty ? this.stationNameView.getResources().getString(R.string.shop_all_stations) : stationName : null;

        // 260 is 256|4.
        if ((dirtyFlags & 260) != 0) {
            this.actionBar.setTitle(title);
        }
        if ((dirtyFlags & 288) != 0) {
            ViewBindingAdapters.setBackground(this.categoryWrapper, ColorStateAdapter.convertColorToDrawable(categoryWrapperBackgroundColor));
            TextBindingAdapter.setText(this.categoryText, categoryLabel);
            this.categoryText.setTextColor(categoryTextViewTextColor);
            // setImageTintList exists only from API 21, so on older builds the icon keeps its
            // existing tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.categoryIcon.setImageTintList(ColorStateAdapter.convertColorToColorStateList(categoryIconImageTint));
            }
        }
        if ((dirtyFlags & 272) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.searchIcon.setImageTintList(ColorStateAdapter.convertColorToColorStateList(searchIconImageTint));
            }
            ViewBindingAdapters.setBackground(this.searchWrapper, ColorStateAdapter.convertColorToDrawable(searchWrapperBackgroundColor));
            TextBindingAdapter.setText(this.searchTextView, searchLabel);
            this.searchTextView.setTextColor(searchTextViewTextColor);
        }
        if ((dirtyFlags & 320) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.stationIcon.setImageTintList(ColorStateAdapter.convertColorToColorStateList(stationIconImageTint));
            }
            ViewBindingAdapters.setBackground(this.stationWrapper, ColorStateAdapter.convertColorToDrawable(stationWrapperBackgroundColor));
            TextBindingAdapter.setText(this.stationNameView, stationLabel);
            this.stationNameView.setTextColor(stationTextViewTextColor);
        }
        // This block depends on bit 256 alone, so the empty-state text, the empty drawable and the
        // search hint are set only on a full refresh.
        if ((dirtyFlags & 256) != 0) {
            this.overlay.setEmptyText(this.overlay.getResources().getString(R.string.v3_blank_page_no_record));
            this.overlay.setEmptyDrawable(DrawableUtils.getDrawable(this.overlay.getContext(), R.drawable.v3_icon_instant_win_list_empty));
            this.searchInput.setHint(getRoot().getResources().getString(R.string.v3_search_shop_hint_txt));
        }
        if ((dirtyFlags & 385) != 0) {
            this.overlay.setState(state);
        }
        // 264 is 256|8. Only the station chip's visibility follows tabsVisible.
        if ((dirtyFlags & 264) != 0) {
            ViewExtensionsKt.setVisible(this.stationWrapper, tabsVisible);
        }
        // The included search input is executed on every pass, even when none of this binding's
        // own bits were set.
        ViewDataBinding.executeBindingsOn(this.searchInput);
    }

    @Override
    public void setTabsVisible(boolean tabsVisible) {
        this.tabsVisible = tabsVisible;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setStationName(String stationName) {
        this.stationName = stationName;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public void setViewModel(WelraRiaDirectoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.searchInput.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        // The included binding is invalidated too, so it also performs a full refresh.
        this.searchInput.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onViewModelChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onSearchInputChanged((SearchInputBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean success;
        if (131 == variableId) {
            success = true;
            setTitle((String) variable);
        } else if (182 == variableId) {
            success = true;
            setTabsVisible(((Boolean) variable).booleanValue());
        } else if (141 == variableId) {
            success = true;
            setSearchText((String) variable);
        } else if (24 == variableId) {
            success = true;
            setCategory((String) variable);
        } else if (192 == variableId) {
            success = true;
            setStationName((String) variable);
        } else if (220 != variableId) {
            return false;
        } else {
            success = true;
            setViewModel((WelraRiaDirectoryViewModel) variable);
        }
        return success;
    }

    static {
        // Slot 2 (contentFrame) includes the filter search-input layout, whose binding is stored
        // in slot 13. The recycler is found by its id and stored in slot 14.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"v3_component_filter_search_input"}, new int[]{13}, new int[]{R.layout.v3_component_filter_search_input});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.shopRecyclerView, 14);
    }
}
