/*
 * Binds the mall directory layout: it finds the views once, then keeps three filter chips, the
 * title, the search keyword and an empty-state overlay in step with the values set on it. Each
 * setter stores its value, raises one bit in a shared dirty mask under a lock and schedules a
 * rebind. executeBindings later takes and clears that mask, and it refreshes only the groups of
 * views whose bits are set. The overlay state comes from the view model's LiveData; changes to it
 * come back through onFieldChange as local field 0. The included search input binding is
 * invalidated, given the lifecycle owner and executed together with this binding.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MTRMallDirectoryViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import adapters.ColorConverters;
import adapters.TextViewAdapter;
import adapters.ViewAdapter;
import binding.SearchInputBinding;
import resources.DrawableLoader;

public class MtrMallBindingImpl2 extends MtrMallBinding2 {

    /**
     * These describe how mapBindings fills its 15-slot array. Slot 2 (the frame layout) includes
     * the search input layout, whose binding goes to slot 13. The shop list is found by id and
     * placed in slot 14.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"v3_component_filter_search_input"},
            new int[] {13},
            new int[] {R.layout.v3_component_filter_search_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shopRecyclerView, 14);
    }
    /**
     * These views are only reached from this class; the ImageViews receive the icon tints of the
     * category, position and coupon chips.
     */
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView11;
    private final ImageView mboundView5;
    private final ImageView mboundView8;

    public MtrMallBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is indexed by slot, and the private constructor casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MtrMallBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two field ids handled in onFieldChange: 0 for the
        // view model's state LiveData and 1 for the search input.
        super(bindingComponent, root, 2
            , (MTRActionBar) bindings[1]
            , (RoundWrapperView) bindings[3]
            , (TextView) bindings[4]
            , (RoundWrapperView) bindings[6]
            , (TextView) bindings[7]
            , (OverlayWidget) bindings[12]
            , (RoundWrapperView) bindings[9]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[2]
            , (SearchInputBinding) bindings[13]
            , (RecyclerView) bindings[14]
            );
        // Once mapBindings has located the views, their tags are cleared so that no binding
        // markers are left on them.
        this.actionBar.setTag(null);
        this.categoryWrapper.setTag(null);
        this.categoryText.setTag(null);
        this.positionWrapper.setTag(null);
        this.positionText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.emptyOverlay.setTag(null);
        this.couponWrapper.setTag(null);
        this.couponText.setTag(null);
        this.frameLayout.setTag(null);
        // Registers the included search input as a child binding, so its rebinding is tied to this
        // binding.
        setContainedBinding(this.searchInput);
        setRootTag(root);
        // Runs one full invalidation, so the first executeBindings fills every view, including the
        // constant empty-overlay text and drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the mask instead of OR-ing into it, because 0x100
                // alone makes every group in executeBindings run, since each test mask includes
                // 0x100.
                mDirtyFlags = 0x100L;
        }
        // The child is invalidated as well, so its views are refreshed too when executeBindingsOn
        // runs at the end of the next pass.
        searchInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the read-and-clear in executeBindings, so a bit set by a setter
            // on another thread is either seen here or kept for the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included search input also counts, even when this binding has no
        // dirty bits.
        if (searchInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids as generated in the app's BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and leaves the state unchanged. A known id with a value of
        // the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (105 == variableId) {
            setPosition((String) variable);
        }
        else if (131 == variableId) {
            setTitle((String) variable);
        }
        else if (141 == variableId) {
            setCoupon((String) variable);
        }
        else if (24 == variableId) {
            setCategory((String) variable);
        }
        else if (159 == variableId) {
            setSearchKeyword((String) variable);
        }
        else if (220 == variableId) {
            setViewModel((MTRMallDirectoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MTRMallDirectoryViewModel ViewModel) {
        // Every setter follows the same order. It stores the value, sets its own bit under the
        // lock, notifies listeners with the same id that setVariable uses, and then schedules a
        // rebind. Bits: view model 0x80, search keyword 0x40, category 0x20, coupon 0x10, title
        // 0x8, position 0x4.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setSearchKeyword(@Nullable String SearchKeyword) {
        this.mSearchKeyword = SearchKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setCategory(@Nullable String Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable String Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setCoupon(@Nullable String Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to the search input so that its LiveData observers follow the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        searchInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means the change marked this binding dirty; any other local field id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MutableLiveData<OverlayState>) object, fieldId);
            case 1 :
                return onChangeSearchInput((SearchInputBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the state as changed, with bit 0x1. The executeBindings group masked
     * by 0x181 then reads the new value.
     */
    private boolean onChangeViewModelState(MutableLiveData<OverlayState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x2. No group in executeBindings tests that bit.
     */
    private boolean onChangeSearchInput(SearchInputBinding SearchInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step, so a setter called while the views are
        // updating raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each stored value is read once into a local, so every view in this pass sees the same
        // value even if a setter runs at the same time.
        String position = mPosition;
        String title = mTitle;
        String coupon = mCoupon;
        String category = mCategory;
        String searchKeyword = mSearchKeyword;
        MTRMallDirectoryViewModel viewModel = mViewModel;
        LiveData state = null;
        OverlayState viewModelStateGetValue = null;
        boolean categoryEmpty = false;
        int categoryBackgroundColor = 0;
        int categoryTextColor = 0;
        int categoryIconTint = 0;
        boolean positionEmpty = false;
        int positionIconTint = 0;
        int positionTextColor = 0;
        int positionBackgroundColor = 0;
        boolean couponEmpty = false;
        int couponBackgroundColor = 0;
        int couponIconTint = 0;
        int couponTextColor = 0;
        String positionTextViewCharSequence = null;
        String categoryTextViewCharSequence = null;
        String couponTextViewCharSequence = null;
        String overlayWidgetEmptyOverlayEmpTextString = null;

        // This group runs when the position changed (0x4) or on full invalidation (0x100).
        // Example: after setPosition the mask is 0x4; 0x4 & 0x104 is non-zero, so this group runs,
        // while 0x4 & 0x110 is zero, so the coupon group is skipped.
        if ((dirtyFlags & 0x104L) != 0) {

                // TextUtils.isEmpty treats both null and "" as empty. An empty position shows the
                // all-positions string with the empty-state colours, while a value such as "L2" is
                // shown as it is with the other colour set.
                positionEmpty = TextUtils.isEmpty(position);
            if((dirtyFlags & 0x104L) != 0) {
                if(positionEmpty) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read TextUtils.isEmpty(position) ? @color/v3_color_596C7A : @color/v3_color_003562
                positionIconTint = positionEmpty ? getColorFromResource(mboundView8, R.color.v3_color_596C7A) : getColorFromResource(mboundView8, R.color.v3_color_003562);
                // read TextUtils.isEmpty(position) ? @color/v3_color_2C363D : @color/v3_color_003562
                positionTextColor = positionEmpty ? getColorFromResource(positionText, R.color.v3_color_2C363D) : getColorFromResource(positionText, R.color.v3_color_003562);
                // read TextUtils.isEmpty(position) ? @color/white : @color/v3_color_DBF4FF
                positionBackgroundColor = positionEmpty ? getColorFromResource(positionWrapper, R.color.white) : getColorFromResource(positionWrapper, R.color.v3_color_DBF4FF);
                // read TextUtils.isEmpty(position) ? @string/v3_mtr_mall_directory_all_position : position
                positionTextViewCharSequence = positionEmpty ? positionText.getResources().getString(R.string.v3_mtr_mall_directory_all_position) : position;
        }
        // This group runs when the coupon changed (0x10) or on full invalidation. An empty coupon
        // falls back to the all-coupons string and the empty-state colours.
        if ((dirtyFlags & 0x110L) != 0) {

                couponEmpty = TextUtils.isEmpty(coupon);
            if((dirtyFlags & 0x110L) != 0) {
                if(couponEmpty) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                }
            }


                // read TextUtils.isEmpty(coupon) ? @color/white : @color/v3_color_DBF4FF
                couponBackgroundColor = couponEmpty ? getColorFromResource(couponWrapper, R.color.white) : getColorFromResource(couponWrapper, R.color.v3_color_DBF4FF);
                // read TextUtils.isEmpty(coupon) ? @color/v3_color_596C7A : @color/v3_color_003562
                couponIconTint = couponEmpty ? getColorFromResource(mboundView11, R.color.v3_color_596C7A) : getColorFromResource(mboundView11, R.color.v3_color_003562);
                // read TextUtils.isEmpty(coupon) ? @color/v3_color_2C363D : @color/v3_color_003562
                couponTextColor = couponEmpty ? getColorFromResource(couponText, R.color.v3_color_2C363D) : getColorFromResource(couponText, R.color.v3_color_003562);
                // read TextUtils.isEmpty(coupon) ? @string/v3_mtr_mall_directory_all_coupon : coupon
                couponTextViewCharSequence = couponEmpty ? couponText.getResources().getString(R.string.v3_mtr_mall_directory_all_coupon) : coupon;
        }
        // This group runs when the category changed (0x20) or on full invalidation. An empty
        // category falls back to the all-categories string and the empty-state colours.
        if ((dirtyFlags & 0x120L) != 0) {

                categoryEmpty = TextUtils.isEmpty(category);
            if((dirtyFlags & 0x120L) != 0) {
                if(categoryEmpty) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read TextUtils.isEmpty(category) ? @color/white : @color/v3_color_DBF4FF
                categoryBackgroundColor = categoryEmpty ? getColorFromResource(categoryWrapper, R.color.white) : getColorFromResource(categoryWrapper, R.color.v3_color_DBF4FF);
                // read TextUtils.isEmpty(category) ? @color/v3_color_2C363D : @color/v3_color_003562
                categoryTextColor = categoryEmpty ? getColorFromResource(categoryText, R.color.v3_color_2C363D) : getColorFromResource(categoryText, R.color.v3_color_003562);
                // read TextUtils.isEmpty(category) ? @color/v3_color_596C7A : @color/v3_color_003562
                categoryIconTint = categoryEmpty ? getColorFromResource(mboundView5, R.color.v3_color_596C7A) : getColorFromResource(mboundView5, R.color.v3_color_003562);
                // read TextUtils.isEmpty(category) ? @string/mweshop_all_category : category
                categoryTextViewCharSequence = categoryEmpty ? categoryText.getResources().getString(R.string.mweshop_all_category) : category;
        }
        // The state is reloaded when its LiveData reported a change (0x1), when the view model was
        // replaced (0x80) or on full invalidation. With no view model, state stays null.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    state = viewModel.getState();
                }
            // The state LiveData is registered as local field 0 even when it is null. A non-null
            // LiveData is then observed, and its changes return through onFieldChange.
            updateLiveDataRegistration(0, state);


                // When there is no state, the overlay value stays null and is passed to setState
                // as null.
                if (state != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (OverlayState) state.getValue();
                }
        }
        if ((dirtyFlags & 0x104L) != 0) {

            ViewAdapter.setBackground(this.positionWrapper, ColorConverters.toDrawable(positionBackgroundColor));
            TextViewAdapter.setText(this.positionText, positionTextViewCharSequence);
            this.positionText.setTextColor(positionTextColor);
            // ImageView.setImageTintList requires API 21, so on older devices the chip icons keep
            // their existing tint.
            if (getBuildSdkInt() >= 21) {

                this.mboundView8.setImageTintList(ColorConverters.toColorStateList(positionIconTint));
            }
        }
        // The empty text comes from a fixed resource, so it is only loaded on full invalidation,
        // not on every filter change.
        if ((dirtyFlags & 0x100L) != 0) {
            // read @string/v3_blank_page_no_record
            overlayWidgetEmptyOverlayEmpTextString = emptyOverlay.getResources().getString(R.string.v3_blank_page_no_record);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // The coupon icon tint is guarded by the same API 21 check as the other chip icons.
            if (getBuildSdkInt() >= 21) {

                this.mboundView11.setImageTintList(ColorConverters.toColorStateList(couponIconTint));
            }
            ViewAdapter.setBackground(this.couponWrapper, ColorConverters.toDrawable(couponBackgroundColor));
            TextViewAdapter.setText(this.couponText, couponTextViewCharSequence);
            this.couponText.setTextColor(couponTextColor);
        }
        // The empty-state text and drawable are constants, so they are only set on full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

            this.emptyOverlay.setEmptyText(overlayWidgetEmptyOverlayEmpTextString);
            this.emptyOverlay.setEmptyDrawable(DrawableLoader.getDrawable(emptyOverlay.getContext(), R.drawable.v3_icon_instant_win_list_empty));
        }
        // The overlay is updated under the same mask as the state read above, so it always
        // receives the value just loaded.
        if ((dirtyFlags & 0x181L) != 0) {

            this.emptyOverlay.setState(viewModelStateGetValue);
        }
        // The title is pushed to the action bar only when setTitle ran (0x8) or on full
        // invalidation.
        if ((dirtyFlags & 0x108L) != 0) {

            this.actionBar.setTitle(title);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Like the other chips, the category icon is only tinted on API 21 and above.
            if (getBuildSdkInt() >= 21) {

                this.mboundView5.setImageTintList(ColorConverters.toColorStateList(categoryIconTint));
            }
            ViewAdapter.setBackground(this.categoryWrapper, ColorConverters.toDrawable(categoryBackgroundColor));
            TextViewAdapter.setText(this.categoryText, categoryTextViewCharSequence);
            this.categoryText.setTextColor(categoryTextColor);
        }
        // The keyword is forwarded when setSearchKeyword ran (0x40) or on full invalidation. This
        // marks the child binding dirty before it is executed.
        if ((dirtyFlags & 0x140L) != 0) {

            this.searchInput.setSearchKeyword(searchKeyword);
        }

        // The child's bindings run last, so a keyword passed on in this pass is already applied to
        // the search input views.
        executeBindingsOn(searchInput);
    }
    // Bit set of pending changes; all bits set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
