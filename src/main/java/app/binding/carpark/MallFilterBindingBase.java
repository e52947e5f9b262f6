/*
 * Defines the shared shape of a mall filter screen binding: view references captured once in the
 * constructor and six bindable values that drive them. Subclasses implement the abstract setters,
 * which store into the protected fields and schedule a rebind, while the getters here only read
 * those fields back. Views are handed in through the constructor in a fixed argument order that
 * differs from the field order, so a subclass must match the parameter positions, not the
 * declaration sequence.
 */
package app.binding.carpark;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MallViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.binding.station.SearchInputBase;

public abstract class MallFilterBindingBase extends ViewDataBinding {

    @NonNull
    public final MTRActionBar actionBar;

    @NonNull
    public final RoundWrapperView categoryContainer;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final RoundWrapperView couponContainer;

    @NonNull
    public final TextView couponText;

    @NonNull
    public final FrameLayout filterContainer;

    @NonNull
    public final SearchInputBase filterSearchInput;

    @NonNull
    public final OverlayWidget overlay;

    @NonNull
    public final RoundWrapperView positionContainer;

    @NonNull
    public final TextView positionText;

    @NonNull
    public final RecyclerView shopRecyclerView;

    /**
     * Bindable values are stored here but written only by the subclass setters; a getter returns
     * whatever was last set, null included.
     */
    @Bindable
    protected String mTitle;

    @Bindable
    protected String mPosition;

    @Bindable
    protected String mCoupon;

    @Bindable
    protected String mCategory;

    @Bindable
    protected String mKeyword;

    @Bindable
    protected MallViewModel mViewModel;

    /**
     * Each setter must store its value in the matching field and mark it for the next rebind; null
     * is accepted, and in MallShopListBinding an empty category, coupon or position shows the
     * matching "all" label.
     */
    public abstract void setCategory(@Nullable String category);

    public abstract void setCoupon(@Nullable String coupon);

    public abstract void setKeyword(@Nullable String keyword);

    public abstract void setPosition(@Nullable String position);

    public abstract void setTitle(@Nullable String title);

    public abstract void setViewModel(@Nullable MallViewModel viewModel);

    /**
     * Arguments arrive in layout order (action bar, category, position, overlay, coupon, filter
     * container, search input, list) and are stored unchanged; localFieldCount tells the parent
     * class how many observable slots to reserve.
     */
    protected MallFilterBindingBase(Object bindingComponent, View view, int localFieldCount, MTRActionBar actionBar, RoundWrapperView categoryContainer, TextView categoryText, RoundWrapperView positionContainer, TextView positionText, OverlayWidget overlay, RoundWrapperView couponContainer, TextView couponText, FrameLayout filterContainer, SearchInputBase filterSearchInput, RecyclerView shopRecyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.actionBar = actionBar;
        this.categoryContainer = categoryContainer;
        this.categoryText = categoryText;
        this.positionContainer = positionContainer;
        this.positionText = positionText;
        this.overlay = overlay;
        this.couponContainer = couponContainer;
        this.couponText = couponText;
        this.filterContainer = filterContainer;
        this.filterSearchInput = filterSearchInput;
        this.shopRecyclerView = shopRecyclerView;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCoupon() {
        return mCoupon;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public MallViewModel getViewModel() {
        return mViewModel;
    }
}
