/*
 * Fills a promotion detail screen from a CarparkPromotionViewModel: the title, the image URL, and
 * a description whose links come from viewModel.links. No LiveData is observed, and the view
 * model's fields are read directly in executeBindings. Later changes to those fields reach the
 * screen only after setViewModel or invalidateAll. Window insets are applied to the root layout,
 * relative to the app bar, only on a full invalidation.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.time.ViewBindings;
import app.mall.CarparkPromotionViewModel;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import java.util.List;

public class PromotionDetailBinding extends PromotionBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The app bar is found by id and stored at index 4, which the constructor passes as the
        // first view argument.
        sViewsWithIds.put(R.id.appBar, 4);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Bit layout: 0x1 means the view model was set and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public PromotionDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PromotionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, because nothing is observed. Bindings 1 to 3 are the image, the
        // title and the description.
        super(bindingComponent, root, 0, (LSAppBar) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.description.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that triggers applyInsets, so invalidateAll both rebinds the
            // content and reapplies the insets.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((CarparkPromotionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CarparkPromotionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are ever registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarparkPromotionViewModel viewModel = this.viewModel;
        java.lang.String viewModelCarparkPromotionDescription = null;
        java.lang.String viewModelCarparkPromotionImgURL = null;
        java.lang.String viewModelCarparkPromotionTitle = null;
        List<LinkConfig> viewModelLinks = null;
        MTRMallCarpark.CarparkPromotion viewModelCarparkPromotion = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // carparkPromotion and links are plain fields, read once per pass rather than
            // observed.
            if (viewModel != null) {
                viewModelCarparkPromotion = viewModel.carparkPromotion;
                viewModelLinks = viewModel.links;
            }

            // A null promotion leaves all three strings null, which clears the title, description
            // and image.
            if (viewModelCarparkPromotion != null) {
                viewModelCarparkPromotionDescription = viewModelCarparkPromotion.description;
                viewModelCarparkPromotionTitle = viewModelCarparkPromotion.title;
                viewModelCarparkPromotionImgURL = viewModelCarparkPromotion.getImageURL();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The description is built from the text together with the link configs rather than
            // set as plain text. links is null when no view model is set.
            LSSpannableStringGenerator.bindLinkConfig(this.description, viewModelCarparkPromotionDescription, viewModelLinks);
            ViewBindings.loadImageWhenLaidOut(this.image, viewModelCarparkPromotionImgURL);
            TextBindingAdapter.bindText(this.title, viewModelCarparkPromotionTitle);
        }
        // Example: a setViewModel call leaves dirtyFlags at 0x1. Since 0x1 & 0x3 is non-zero the
        // content is rebound, but 0x1 & 0x2 is 0, so insets are applied only on the constructor's
        // invalidateAll or a later one.
        if ((dirtyFlags & 0x2L) != 0) {
            WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }
    }
}
