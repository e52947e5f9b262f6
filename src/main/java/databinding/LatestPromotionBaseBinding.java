/*
 * Declares the views and variables for a screen that lists promotions in a RecyclerView inside a
 * root LinearLayout, and inflates its layout through the data binding library. A subclass supplies
 * the setters for the promotion view model and the recycler adapter.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.binding.PromoContentRecyclerAdapter;
import app.lifestyle.viewmodel2.PromotionViewModel;

import com.fenbetec.mtrmobile.R;

public abstract class LatestPromotionBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView promotionList;
    // variables
    protected PromotionViewModel mViewModel;

    protected PromoContentRecyclerAdapter mLatestPromotionModel;


    /**
     * Stores the two views found in the inflated layout; localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected LatestPromotionBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
        @NonNull LinearLayout rootLayout,
        @NonNull RecyclerView promotionList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.promotionList = promotionList;
    }

    public abstract void setViewModel(@Nullable PromotionViewModel viewModel);

    public abstract void setLatestPromotionModel(@Nullable PromoContentRecyclerAdapter latestPromotionModel);


    public static LatestPromotionBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithBindingComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static LatestPromotionBaseBinding inflateWithBindingComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,@Nullable Object sRedirectionComponent) {
        // Inflates fragment_ls_point_earning_latest_promotion with the given component and casts
        // the result to this type.
        return (LatestPromotionBaseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_point_earning_latest_promotion, root, attachToRoot, sRedirectionComponent);
    }
}
