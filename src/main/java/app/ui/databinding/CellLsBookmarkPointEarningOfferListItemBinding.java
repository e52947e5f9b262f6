package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

import app.common.time.ViewBindings;
import binding.TextBindingAdapter;
import databinding.BookmarkPointEarningOfferItemBinding;

/**
 * The binding DataBinderMapperImpl builds for cell_ls_bookmark_point_earning_offer_list_item: the
 * views come from their binding_N tags; the offer's title and image are bound. Bit 0x1 is the offer
 * variable, 0x2 a full rebind.
 */
public class CellLsBookmarkPointEarningOfferListItemBinding extends BookmarkPointEarningOfferItemBinding {
    private long mDirtyFlags = -1L;

    public CellLsBookmarkPointEarningOfferListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private CellLsBookmarkPointEarningOfferListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[7],
                (FrameLayout) bindings[2],
                (LSImageViewWithBorder) bindings[4],
                (ImageView) bindings[6],
                (LinearLayout) bindings[3],
                (SwipeRevealLayout) bindings[1],
                (TextView) bindings[5]);
        for (int i = 0; i <= 7; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (135 == variableId) {
            setPointEarningOffer((PointEarningOffer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPointEarningOffer(@Nullable PointEarningOffer pointEarningOffer) {
        this.mPointEarningOffer = pointEarningOffer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointEarningOffer offer = mPointEarningOffer;
        String title = null;
        String imageUrl = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (offer != null) {
                title = offer.title;
                imageUrl = offer.getImageURL();
            }
            TextBindingAdapter.setText(this.titleText, title);
            ViewBindings.loadImageSimple(this.offerImage, imageUrl);
        }
    }
}
