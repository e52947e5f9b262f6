/*
 * Shows a parking redemption banner, title and description taken from the parkingRedemption
 * LiveData of a CarparkViewModel. setViewModel and the LiveData callback only set dirty bits.
 * executeBindings re-registers slot 0 on the current LiveData, reads its value and pushes the
 * three strings into the views; the image is loaded through ViewBindings.loadImageWhenLaidOut. The
 * browse button is found by id but gets no binding here.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.common.time.ViewBindings;
import app.mall.CarparkViewModel;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallParkingRedemption;

public class ParkingRedemptionBinding extends RedemptionBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * btnBrowse is located by its id and stored at index 4 of the bindings array. The constructor
     * passes that entry on as container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnBrowse, 4);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Bit layout: 0x1 means the redemption LiveData changed, 0x2 the view model was set, and 0x4 a
     * full invalidation. All three bits fall inside the 0x7 mask in executeBindings.
     */
    private long mDirtyFlags = -1;

    public ParkingRedemptionBinding(DataBindingComponent bindingComponent, View root) {
        // Five view slots: 0 root layout, 1 banner image, 2 title, 3 description, 4 the id-mapped
        // button. One local field slot holds the observed LiveData.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ParkingRedemptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        // setTag(null) is called only on views bound by position. The container, found by id, is
        // left alone.
        this.description.setTag(null);
        this.bannerImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only id 220 is accepted because this layout has no adapter variable. Any other id,
        // including 4, returns false.
        if (220 == variableId) {
            setViewModel((CarparkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CarparkViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the parkingRedemption LiveData registered in executeBindings. Other
                // slots return false.
                return onRedemptionChanged((LiveData<MTRMallParkingRedemption>) object, fieldId);
        }
        return false;
    }

    private boolean onRedemptionChanged(LiveData<MTRMallParkingRedemption> RedemptionVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared atomically, so a view-model or LiveData change
            // during binding schedules another pass.
            mDirtyFlags = 0;
        }
        MTRMallParkingRedemption redemption = null;
        java.lang.String redemptionTitle = null;
        java.lang.String redemptionDescription = null;
        java.lang.String redemptionBannerImage = null;
        CarparkViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<MTRMallParkingRedemption> redemptionData = null;

            if (viewModel != null) {
                redemptionData = viewModel.parkingRedemption;
            }
            updateLiveDataRegistration(0, redemptionData);

            if (redemptionData != null) {
                redemption = redemptionData.getValue();
            }

            // If the view model, its LiveData or the value is null, all three strings stay null.
            // The views are then bound with null, which overwrites earlier content.
            if (redemption != null) {
                redemptionTitle = redemption.title;
                redemptionDescription = redemption.description;
                redemptionBannerImage = redemption.getBannerImage();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.description.setText(redemptionDescription);
            ViewBindings.loadImageWhenLaidOut(this.bannerImage, redemptionBannerImage);
            // The title goes through TextBindingAdapter.bindText, while the description uses
            // setText directly.
            TextBindingAdapter.bindText(this.title, redemptionTitle);
        }
    }
}
