package app.binding8;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout item_ls_redemption_location: a redemption location row with its opening hours.
 */
public class RedemptionLocationItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hours_text, 1);
        sViewsWithIds.put(R.id.titleText, 2);
    }

    @NonNull
    public final android.widget.TextView hoursText;

    @NonNull
    private final android.widget.TextView titleText;

    @Nullable
    protected Object mLocation;

    private long mDirtyFlags = -1L;

    public RedemptionLocationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RedemptionLocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.hoursText = (android.widget.TextView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RedemptionLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedemptionLocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_ls_redemption_location, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RedemptionLocationItemBinding bind(@NonNull View view) {
        return new RedemptionLocationItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setLocation(@Nullable Object location) {
        this.mLocation = location;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getLocation() {
        return mLocation;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        // The row shows the redemption location's name and its opening hours.
        if (mLocation instanceof RedemptionLocation) {
            titleText.setText(((RedemptionLocation) mLocation).title);
            hoursText.setText(((RedemptionLocation) mLocation).opening_hours);
        }
    }
}
