/*
 * Concrete binding for the mall offer item that writes an offer title into the title view. A
 * setter stores either the MerchantOfferTag item or the compact cell's view model, sets dirty bit
 * 0x1 and requests a rebind. executeBindings later takes and clears the dirty bits under the lock.
 * It resolves the offer from the item first and the view model second, then passes the offer's
 * title to TextBindingAdapter. Only the setters and invalidateAll trigger work.
 */
package app.binding.mall;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferViewHolder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;

/**
 * Shows item.offer.title (or viewModel.offer.title, which the compact offer cell sets) in the title
 * view. Bits: 0x1 item or viewModel set, 0x2 full invalidation. Nothing is
 * observed, so there are no field bits.
 */
public class MallOfferShareBinding extends AbstractMallOfferItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by id go to slots 2, 3 and 4. Slot 0 (the root ShadowLayout) and slot 1 (the
     * title) carry binding tags instead and are found that way.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_image, 2);
        viewsWithIds.put(R.id.lineV, 3);
        viewsWithIds.put(R.id.shareBtn, 4);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2. Any
     * nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;
    private final ShadowLayout shadowLayout;

    public MallOfferShareBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, matching the array indices the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private MallOfferShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (View) bindings[3]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[1]
        );
        this.shadowLayout = (ShadowLayout) bindings[0];
        // Clears the tags that mapBindings used to find these two views.
        this.shadowLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the title is written even if no item or view model is ever
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is replaced. That is
                // harmless: 0x2 lies inside the 0x3 mask, so the full pass still reads both the
                // item and the view model.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 205 is the only id this binding accepts. setViewModel has no id here and is reached only
        // by a direct call.
        if (205 == variableId) {
            setItem((MallMerchantOfferViewHolder.MerchantOfferTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(MallMerchantOfferViewHolder.MerchantOfferTag Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Only setItem notifies listeners of property 205; setViewModel does not.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter that runs during binding
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MallMerchantOfferViewHolder.MerchantOfferTag item = this.mItem;
        String stringJavaLangStringItemOfferTitle = null;
        MTRMallMerchantOffer itemOffer = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The item wins: when both are set, viewModel is ignored. Example: with a null
                // item and viewModel.offer.title "Sale", the title shows "Sale". Setting an item
                // later switches the title to item.offer.title.
                if (item != null) {
                    // read item.offer
                    itemOffer = item.offer;
                } else if (viewModel != null) {
                    // the compact offer cell sets viewModel instead of item
                    itemOffer = viewModel.offer;
                }

                // A null item, view model, offer or title all end with null being passed to
                // setText below.
                if (itemOffer != null) {
                    // read item.offer.title
                    stringJavaLangStringItemOfferTitle = itemOffer.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.title, stringJavaLangStringItemOfferTitle);
        }
    }

}
