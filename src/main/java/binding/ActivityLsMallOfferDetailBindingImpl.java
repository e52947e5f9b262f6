package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds activity_ls_mall_offer_detail (root tag layout/activity_ls_mall_offer_detail_0): the views are found by id; the layout has no
 * expressions, so the variables are only kept and a pass clears the dirty flag.
 */
public class ActivityLsMallOfferDetailBindingImpl extends ActivityLsMallOfferDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mall_offer_title, 1);
        sViewsWithIds.put(R.id.mall_offer_details, 2);
        sViewsWithIds.put(R.id.mall_offer_terms, 3);
        sViewsWithIds.put(R.id.mall_offer_call_to_action, 4);
        sViewsWithIds.put(R.id.mall_offer_back_button, 5);
        sViewsWithIds.put(R.id.mall_offer_toolbar_title, 6);
    }

    private long mDirtyFlags = -1L;

    public ActivityLsMallOfferDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLsMallOfferDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[4]
                , new Toolbar((android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[6]));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable viewmodel.MallOfferDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        if (viewModel != null && getLifecycleOwner() != null) {
            viewModel.mallOffer.observe(getLifecycleOwner(), offer -> {
                offerTitle.setText(offer != null ? offer.title : null);
                detailsText.setText(offer != null && offer.promotionDetails != null ? android.text.Html.fromHtml(offer.promotionDetails) : null);
                termsText.setText(offer != null && offer.termsAndConditions != null ? android.text.Html.fromHtml(offer.termsAndConditions) : null);
            });
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
