/*
 * Binds the gift detail layout to an LSPhysicalGiftDetailViewModel. The constructor maps the 26
 * views once, and a long of dirty bits records what changed. invalidateAll and setViewModel set
 * bits and request a rebind. executeBindings takes and clears the bits under the object's lock,
 * reads getIsUsage, and picks the used or not-yet-used strings for location and time. setVariable
 * routes generic variable ids to the two typed setters; the selected index is stored but not read
 * while binding.
 */
package app.ui.giftdetail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel;

import bindingadapter.TextBindingAdapter;

/**
 * Binding for the physical gift detail layout. Only locationView and noteText get text from
 * data; every other view is passed to the base class as a plain reference.
 */
public class PhysicalGiftDetailBinding2 extends PhysicalGiftDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the 26-entry array that mapBindings fills; slots 0
     * to 2 have no entry here and are read in the constructor as the root, a text view passed to
     * the base class, and locationView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvStatus, 3);
        sViewsWithIds.put(R.id.llActiveView, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        sViewsWithIds.put(R.id.onClickArea, 6);
        sViewsWithIds.put(R.id.llDSKView, 7);
        sViewsWithIds.put(R.id.rlOCLView, 8);
        sViewsWithIds.put(R.id.rlCollectGiftView, 9);
        sViewsWithIds.put(R.id.llEgvView, 10);
        sViewsWithIds.put(R.id.llRedeemedView, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.llEvoucherRedeemView, 13);
        sViewsWithIds.put(R.id.tv_location, 14);
        sViewsWithIds.put(R.id.tv_merchant, 15);
        sViewsWithIds.put(R.id.ll_eVoucherQRCodeTitle, 16);
        sViewsWithIds.put(R.id.tv_eVoucherQRCodeTitle, 17);
        sViewsWithIds.put(R.id.tv_eVoucherQRCode, 18);
        sViewsWithIds.put(R.id.tv_referenceNo, 19);
        sViewsWithIds.put(R.id.llPhysicalGiftRedeemView, 20);
        sViewsWithIds.put(R.id.vPhysicalGiftSeparator, 21);
        sViewsWithIds.put(R.id.tv_physicalGiftDesc, 22);
        sViewsWithIds.put(R.id.tv_physicalGiftQRCode, 23);
        sViewsWithIds.put(R.id.tv_physicalGiftReferenceNo, 24);
        // A slot number changed here must move together with its cast in the private constructor,
        // or the cast throws ClassCastException or binds the wrong view.
        sViewsWithIds.put(R.id.llProcessingView, 25);
    }

    @NonNull
    private final ShadowLayout shadowLayout;
    @NonNull
    private final TextView locationView;
    /**
     * Pending changes: 0x2 means a new view model and 0x4 means invalidateAll. The value -1 marks
     * everything dirty until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PhysicalGiftDetailBinding2(@Nullable androidx.databinding.DataBindingComponent databindingComponent, @NonNull View root) {
        this(databindingComponent, root, ViewDataBinding.mapBindings(databindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private PhysicalGiftDetailBinding2(androidx.databinding.DataBindingComponent databindingComponent, final View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false.
        super(databindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[21]
        );
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.locationView = (android.widget.TextView) bindings[2];
        this.locationView.setTag(null);
        this.noteText.setTag(null);
        // invalidateAll must come after the view references are assigned, because the first
        // binding pass writes to locationView and noteText.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; a pending 0x2 is dropped, but 0x4 still
                // passes the 0x6 test in executeBindings, so the texts are rebuilt anyway.
                mDirtyFlags = 0x4L;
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
            // Id 183 goes to setSelectedIndex and id 205 to setViewModel; any other id returns
            // false. A value of the wrong type under a known id makes the cast throw
            // ClassCastException.
            if (183 == variableId) {
                setSelectedIndex((Integer) variable);
            }
            else if (205 == variableId) {
                setViewModel((LSPhysicalGiftDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so a new index
        // alone leaves the texts unchanged.
        this.mSelectedIndex = SelectedIndex;
    }

    @Override
    public void setViewModel(@Nullable LSPhysicalGiftDetailViewModel ViewModel) {
        // Bit 0x2 is set before requestRebind so the next executeBindings sees the change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever marks this binding dirty; only setViewModel
        // and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setViewModel on another thread
        // during this pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsUsageRVGetLocationJavaLangObjectJavaLangObjectAndroidViewViewJavaLangObjectAndroidViewViewAndroidViewViewAndroidViewViewAndroidViewViewViewModelG0ApiModelLsGiftDetailIsUsageUiModel = null;
        java.lang.String viewModelIsUsageRVGetTimeJavaLangObjectJavaLangObjectAndroidViewViewJavaLangObjectAndroidViewViewAndroidViewViewAndroidViewViewAndroidViewViewViewModelG0ApiModelLsGiftDetailIsUsageUiModel = null;
        boolean viewModelGetIsUsage = false;
        LSPhysicalGiftDetailViewModel viewModel = this.mViewModel;

        // 0x6 covers both 0x2 and 0x4; for flags 0x4, 0x4 & 0x6 = 0x4, which is nonzero, so the
        // strings are recomputed.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model, getIsUsage stays false and the not-yet-used strings are
                // chosen.
                if (viewModel != null) {
                    // read viewModel.getIsUsage()
                    viewModelGetIsUsage = viewModel.getIsUsage();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelGetIsUsage) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


                // read com.fenbetec.mtrmobile.R.string.v3_reward_detail_redeemed_used_location : com.fenbetec.mtrmobile.R.string.v3_reward_detail_redeemed_location
                viewModelIsUsageRVGetLocationJavaLangObjectJavaLangObjectAndroidViewViewJavaLangObjectAndroidViewViewAndroidViewViewAndroidViewViewAndroidViewViewViewModelG0ApiModelLsGiftDetailIsUsageUiModel = ((viewModelGetIsUsage) ? (locationView.getResources().getString(R.string.v3_reward_detail_redeemed_used_location)) : (locationView.getResources().getString(R.string.v3_reward_detail_redeemed_location)));
                // read com.fenbetec.mtrmobile.R.string.v3_reward_detail_redeemed_used_time : com.fenbetec.mtrmobile.R.string.v3_reward_detail_redeemed_time
                viewModelIsUsageRVGetTimeJavaLangObjectJavaLangObjectAndroidViewViewJavaLangObjectAndroidViewViewAndroidViewViewAndroidViewViewAndroidViewViewViewModelG0ApiModelLsGiftDetailIsUsageUiModel = ((viewModelGetIsUsage) ? (titleText.getResources().getString(R.string.v3_reward_detail_redeemed_used_time)) : (titleText.getResources().getString(R.string.v3_reward_detail_redeemed_time)));
        }
        // Same test as above, so the texts set here are always the strings just computed, never
        // the null initial values.
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.locationView, viewModelIsUsageRVGetLocationJavaLangObjectJavaLangObjectAndroidViewViewJavaLangObjectAndroidViewViewAndroidViewViewAndroidViewViewAndroidViewViewViewModelG0ApiModelLsGiftDetailIsUsageUiModel);
            TextBindingAdapter.setText(this.noteText, viewModelIsUsageRVGetTimeJavaLangObjectJavaLangObjectAndroidViewViewJavaLangObjectAndroidViewViewAndroidViewViewAndroidViewViewAndroidViewViewViewModelG0ApiModelLsGiftDetailIsUsageUiModel);
        }
    }
}
