/*
 * Binds a DigitalRewardViewModel to a banner cell by observing two of its LiveData values. The
 * offer supplies the banner image and decides whether the banner frame is shown, and a check-in
 * flag picks the title's background drawable. Setter and LiveData callbacks set bits in dirtyFlags
 * (0x1 offer, 0x2 check-in flag, 0x4 view model, 0x8 full invalidation) and request a rebind.
 * executeBindings takes and clears the bits, re-registers the affected observers and updates only
 * the views that depend on the set bits.
 */
package app.databinding.rideoffer;

import android.graphics.drawable.Drawable;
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
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;

import binding.ViewBindingAdapters;
import app.common.time.ViewBindings;
import app.binding.checkbox.DrawableUtils;
import viewmodel2.DigitalRewardViewModel;

public class RideTmlBannerItemBinding extends RideTmlBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * The constructor's invalidateAll replaces the all-ones start value with 0x8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final FrameLayout bannerFrame;

    public RideTmlBannerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with no id map: 0 root layout, 1 banner frame, 2 banner image, 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private RideTmlBannerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull final Object[] bindings) {
        // Two observed LiveData slots: 0 for the offer and 1 for the check-in flag.
        super(bindingComponent, root, 2
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        );
        this.titleText.setTag(null);
        this.bannerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerFrame = (FrameLayout) bindings[1];
        this.bannerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xd and 0xe, so a full invalidation refreshes both the
                // banner and the title background.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 220 routes to setViewModel; every other id returns false.
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((DigitalRewardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DigitalRewardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfferData((LiveData<DigitalRewardOffer>) object, fieldId);
            case 1 :
                return onChangeCheckedIn((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfferData(LiveData<DigitalRewardOffer> OfferData, int fieldId) {
        // Only field id 0, the id a LiveData change reports, sets the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedIn(LiveData<Boolean> CheckedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so changes arriving mid-pass set
        // fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DigitalRewardViewModel viewModel = this.viewModel;
        // 0 equals View.VISIBLE, so the banner frame is shown unless the offer turns out to be
        // missing.
        int viewModelOfferDataVisibility = 0;
        Drawable viewModelCanCheckInDrawable = null;
        // Left unassigned here; every path below assigns it before its use at the banner image.
        String viewModelOfferDataImageURL;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the offer bit, the view model bit and full invalidation, so a change in
            // only the check-in flag (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<DigitalRewardOffer> viewModelOfferData = null;
                if (viewModel != null) {
                    // read viewModel.digitalRewardOffer
                    viewModelOfferData = viewModel.digitalRewardOffer;
                }
                // Re-registering on each pass moves the observer to the current view model's
                // LiveData, or to null when the view model is null.
                updateLiveDataRegistration(0, viewModelOfferData);

                DigitalRewardOffer viewModelOfferDataGet = null;
                if (viewModelOfferData != null) {
                    // read viewModel.digitalRewardOffer.getValue()
                    viewModelOfferDataGet = viewModelOfferData.getValue();
                }
                boolean hasOfferData = viewModelOfferDataGet != null;
                if ((dirtyFlags & 0xdL) != 0) {
                    // These bits are set only on the local copy and lie outside the 0xd and 0xe
                    // masks tested below, so they do not change which views are updated.
                    dirtyFlags |= hasOfferData ? 0x80L : 0x40L;
                }
                // Missing offer data is handled the same way for the URL and the visibility. A
                // LiveData holding null gives hasOfferData false, a null URL and View.GONE for the
                // frame.
                viewModelOfferDataImageURL = viewModelOfferDataGet != null ? viewModelOfferDataGet.getImageURL() : null;
                // the banner is hidden while there is no offer
                if (!hasOfferData) {
                    viewModelOfferDataVisibility = View.GONE;
                }
            } else {
                // Assigned null so the variable is definitely assigned on this path, as Java
                // requires. The banner update below is skipped here anyway, since 0xd is not set.
                viewModelOfferDataImageURL = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> viewModelCanCheckIn = null;
                if (viewModel != null) {
                    // read viewModel.canCheckIn
                    viewModelCanCheckIn = viewModel.canCheckIn;
                }
                // Registered in slot 1 so a later change to the flag reaches onChangeCheckedIn.
                updateLiveDataRegistration(1, viewModelCanCheckIn);

                Boolean viewModelCanCheckInGet = null;
                if (viewModelCanCheckIn != null) {
                    // read viewModel.canCheckIn.getValue()
                    viewModelCanCheckInGet = viewModelCanCheckIn.getValue();
                }
                // Boolean.TRUE.equals treats null and false alike, so a missing value gives false
                // and the grey drawable.
                boolean canCheckIn = Boolean.TRUE.equals(viewModelCanCheckInGet);
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= canCheckIn ? 0x20L : 0x10L;
                }
                // Both drawables are loaded with the title view's context.
                viewModelCanCheckInDrawable = ((canCheckIn) ? (DrawableUtils.getDrawable(this.titleText.getContext(), R.drawable.btn_tml_check_in)) : (DrawableUtils.getDrawable(this.titleText.getContext(), R.drawable.btn_tml_check_in_grey)));
            }
        } else {
            viewModelOfferDataImageURL = null;
        }
        // Only changes in bits 0x2, 0x4 or 0x8 replace the title background.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapters.setBackground(this.titleText, viewModelCanCheckInDrawable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindings.loadImageSimple(this.bannerImage, viewModelOfferDataImageURL);
            // Applied together with the image, so the frame's visibility matches the offer read in
            // the same pass.
            this.bannerFrame.setVisibility(viewModelOfferDataVisibility);
        }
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
}
