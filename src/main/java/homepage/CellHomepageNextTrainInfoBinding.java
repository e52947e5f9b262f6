package homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for v3_cell_homepage_next_train_info (one direction of a station card): variables title
 * (where the trains go) and address, and the container of the platform rows.
 */
public class CellHomepageNextTrainInfoBinding extends ViewDataBinding {
    public final TextView titleV;
    public final TextView addressV;
    public final LinearLayout railwayPlatformContainer;
    private CharSequence mTitle;
    private CharSequence mAddress;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CellHomepageNextTrainInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CellHomepageNextTrainInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleV = (TextView) bindings[1];
        this.addressV = (TextView) bindings[2];
        this.railwayPlatformContainer = (LinearLayout) bindings[3];
        for (int i = 0; i <= 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        changed();
    }

    public CharSequence getAddress() {
        return mAddress;
    }

    public void setAddress(CharSequence address) {
        mAddress = address;
        changed();
    }

    private void changed() {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
        if (dirtyFlags != 0) {
            titleV.setText(mTitle);
            addressV.setText(mAddress);
            addressV.setVisibility(mAddress == null || mAddress.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
