/*
 * Fills a mall detail screen from MallViewModel: the action bar title, photo, address, hotlines,
 * description, services and nearby station. Nothing is observed, so rebinding happens only after
 * setViewModel (bit 0x1) or invalidateAll (bit 0x2). executeBindings copies the mall's strings and
 * hides each value together with its label when the string is null or empty. It then pushes text
 * and visibility in one block. Click-area and station-icon setup sits in a separate block that
 * runs only on full invalidation.
 */
package app.binding.main;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;

public class MallDetailBinding2 extends MallDetailBinding2Base {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_title has no binding expression, so it is found by id and placed in slot 14, the last
        // of the 15 slots.
        sViewsWithIds.put(R.id.tv_title, 14);
    }

    private long mDirtyFlags = -1L;

    public MallDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MallDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots means no LiveData is watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        this.actionBar.setTag(null);
        this.mallPhotoView.setTag(null);
        this.contentLayout.setTag(null);
        this.addressView.setTag(null);
        this.addressLabel.setTag(null);
        this.customerServiceView.setTag(null);
        this.customerServiceLabel.setTag(null);
        this.descriptionView.setTag(null);
        this.descriptionLabel.setTag(null);
        this.leasingHotlineView.setTag(null);
        this.leasingHotlineLabel.setTag(null);
        this.serviceView.setTag(null);
        this.serviceLabel.setTag(null);
        this.nearbyStationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside both the 0x3 and 0x2 masks, so it runs every block of
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((app.mall.MallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.mall.MallViewModel viewModel) {
        super.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 rebinds texts and visibility but not the setup block guarded by 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(220);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mall.MallViewModel viewModel = mViewModel;
        // 0x3 picks out the view-model and invalidation bits. The higher bits are only ever set on
        // this local copy further down.
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        String vmMallTitle = null;
        String vmMallLeasingHotline = null;
        String vmMallGetService = null;
        String vmMallGetMallPhoto = null;
        String vmMallAddress = null;
        String vmMallCustomerServiceHotline = null;
        String vmMallDescription = null;
        String vmNearbyStation = null;
        int nearbyStationViewVISIBLEGONE = 0;
        int descriptionViewVISIBLEGONE = 0;
        int customerServiceViewVISIBLEGONE = 0;
        int leasingHotlineViewVISIBLEGONE = 0;
        int addressViewVISIBLEGONE = 0;
        int serviceViewVISIBLEGONE = 0;

        if (viewModelDirtyFlags != 0) {
            MTRMall vmMall = null;
            // With a null view model, vmMall stays null, every string is null, and every bound
            // view below is set to GONE.
            if (viewModel != null) {
                vmNearbyStation = viewModel.getNearbyStationName();
                vmMall = viewModel.mall;
            }
            // TextUtils.isEmpty treats null and zero length alike. For example, a null address
            // gives hasAddress false and hides both the address and its label.
            boolean vmNearbyStationIsEmpty = TextUtils.isEmpty(vmNearbyStation);
            String vmMallGetService1 = null;
            if (vmMall != null) {
                vmMallGetService1 = vmMall.getService();
                vmMallLeasingHotline = vmMall.leasingHotline;
                vmMallGetService = vmMall.getService();
                vmMallGetMallPhoto = vmMall.getMallPhoto();
                vmMallAddress = vmMall.address;
                vmMallTitle = vmMall.title;
                vmMallCustomerServiceHotline = vmMall.customerServiceHotline;
                vmMallDescription = vmMall.description;
            }
            boolean hasNearbyStation = !vmNearbyStationIsEmpty;
            boolean hasService = !TextUtils.isEmpty(vmMallGetService1);
            boolean hasLeasingHotline = !TextUtils.isEmpty(vmMallLeasingHotline);
            boolean hasAddress = !TextUtils.isEmpty(vmMallAddress);
            boolean hasCustomerServiceHotline = !TextUtils.isEmpty(vmMallCustomerServiceHotline);
            boolean hasDescription = !TextUtils.isEmpty(vmMallDescription);
            if (viewModelDirtyFlags != 0) {
                // Each pair of bits records the branch taken for one field on the local copy only.
                // For example, hasNearbyStation true adds 0x20 and false adds 0x10, and hasService
                // true adds 0x200 and false adds 0x100.
                dirtyFlags |= hasNearbyStation ? 0x20L : 0x10L;
            }
            nearbyStationViewVISIBLEGONE = hasNearbyStation ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasService ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasLeasingHotline ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasAddress ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasCustomerServiceHotline ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasDescription ? 0x800L : 0x400L;
            }
            // Value and label share one visibility, so a label never shows beside a hidden value.
            // The nearby station has no label and is handled alone above.
            serviceViewVISIBLEGONE = hasService ? View.VISIBLE : View.GONE;
            descriptionViewVISIBLEGONE = hasDescription ? View.VISIBLE : View.GONE;
            customerServiceViewVISIBLEGONE = hasCustomerServiceHotline ? View.VISIBLE : View.GONE;
            leasingHotlineViewVISIBLEGONE = hasLeasingHotline ? View.VISIBLE : View.GONE;
            addressViewVISIBLEGONE = hasAddress ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The title goes to the action bar rather than a text view, and the photo URL goes
            // through loadImageWhenLaidOut.
            this.actionBar.setTitle(vmMallTitle);
            app.common.time.ViewBindings.loadImageWhenLaidOut(this.mallPhotoView, vmMallGetMallPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, vmMallAddress);
            this.addressView.setVisibility(addressViewVISIBLEGONE);
            this.addressLabel.setVisibility(addressViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerServiceView, vmMallCustomerServiceHotline);
            this.customerServiceView.setVisibility(customerServiceViewVISIBLEGONE);
            this.customerServiceLabel.setVisibility(customerServiceViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, vmMallDescription);
            this.descriptionView.setVisibility(descriptionViewVISIBLEGONE);
            this.descriptionLabel.setVisibility(descriptionViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leasingHotlineView, vmMallLeasingHotline);
            this.leasingHotlineView.setVisibility(leasingHotlineViewVISIBLEGONE);
            this.leasingHotlineLabel.setVisibility(leasingHotlineViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceView, vmMallGetService);
            this.serviceView.setVisibility(serviceViewVISIBLEGONE);
            this.serviceLabel.setVisibility(serviceViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nearbyStationView, vmNearbyStation);
            this.nearbyStationView.setVisibility(nearbyStationViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when 0x2 is set, that is at construction and on any later invalidateAll.
            // setViewModel alone (0x1) skips it, since neither call depends on the view model.
            app.common.view.ViewExtensionsKt.setIncreasedClickArea(this.customerServiceView, 10);
            app.common.view.ViewExtensionsKt.setDrawableStart(this.nearbyStationView, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.nearbyStationView.getContext(), com.fenbetec.mtrmobile.R.drawable.v3_icon_mtr_mall_logo), 20);
        }
    }
}
