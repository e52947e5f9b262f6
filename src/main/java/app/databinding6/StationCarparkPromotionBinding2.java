/*
 * Binds a carpark promotion screen: the promotion supplies the photo URL for the icon, the
 * call-to-action config for the footer button and the title for the subtitle text. Window insets
 * are applied to the container relative to the app bar. setPromotion marks bit 0x1 and schedules a
 * rebind; executeBindings then reads the promotion's fields, passing nulls to the binding adapters
 * when the promotion or its photo is null. No observable is watched, so only setPromotion or
 * invalidateAll triggers a rebind.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StationCarparkPromotionBinding2 extends StationCarparkPromotionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 are the app bar and description text; slots 0 to 3 are the tagged root,
        // icon, subtitle and footer button.
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
    }

    public StationCarparkPromotionBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, cast by position in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StationCarparkPromotionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // These four views carried binding tags; clearing them frees the tags after mapBindings
        // has used them.
        this.footerButton.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; it drives both the promotion block and the
                // insets block.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the only accepted variable id; any other id returns false.
        if (38 == variableId) {
            setPromotion((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPromotion(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion Promotion) {
        this.promotion = Promotion;
        synchronized(this) {
            // Bit 0x1 alone reruns the promotion block but not the insets block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String promotionPhotoUrl = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion promotion = this.promotion;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Photo promotionPhoto = null;
        java.lang.String promotionTitle = null;
        app.cms.link.CallToActionLink promotionInt0getCallToActionConfig = null;

        // Mask 0x3 matches either the promotion bit or the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (promotion != null) {
                    // read promotion.photo
                    promotionPhoto = promotion.photo;
                    // read promotion.getCallToActionConfig()
                    promotionInt0getCallToActionConfig = promotion.getCallToActionConfig();
                    // read promotion.title
                    promotionTitle = promotion.title;
                }


                // A promotion without a photo leaves the URL null, and loadImageSimple receives
                // null.
                if (promotionPhoto != null) {
                    // read promotion.photo.url
                    promotionPhotoUrl = promotionPhoto.url;
                }
        }
        // Example: setPromotion after the first pass gives flags 0x1; 0x1 & 0x3 is nonzero, so
        // footer, icon and subtitle update, while 0x1 & 0x2 is zero and the insets stay as
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {

            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton.bindAction(this.footerButton, promotionInt0getCallToActionConfig);
            binding.ImageBindingAdapter.loadImageSimple(this.icon, promotionPhotoUrl);
            textbinding.TextBindingAdapter.setText(this.subtitleText, promotionTitle);
        }
        // Runs only on the first pass or after invalidateAll, since nothing else sets 0x2.
        if ((dirtyFlags & 0x2L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.container, this.appBar, null);
        }
    }
    /**
     * Overwritten with 0x2 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promotion
        flag 1 (0x2L): null
    flag mapping end*/
}
