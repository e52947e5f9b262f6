package app.databinding6;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout cell_next_bus_transit_eta_fare: a fare row: label, octopus fare and cash fare.
 */
public class CellFareBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_text, 1);
        sViewsWithIds.put(R.id.octopus_view, 2);
        sViewsWithIds.put(R.id.cash_view, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView octopusView;
    @NonNull
    public final android.widget.TextView cashView;
    @NonNull
    public final android.view.View divider;

    @Nullable
    protected String mLabel;
    @Nullable
    protected String mOctopusFare;
    @Nullable
    protected String mCashFare;

    protected boolean mLastRow;

    private long mDirtyFlags = -1L;

    public CellFareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CellFareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.labelText = (android.widget.TextView) bindings[1];
        this.octopusView = (android.widget.TextView) bindings[2];
        this.cashView = (android.widget.TextView) bindings[3];
        this.divider = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static CellFareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellFareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.cell_next_bus_transit_eta_fare, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CellFareBinding bind(@NonNull View view) {
        return new CellFareBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public void setOctopusFare(@Nullable String octopusFare) {
        this.mOctopusFare = octopusFare;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getOctopusFare() {
        return mOctopusFare;
    }

    public void setCashFare(@Nullable String cashFare) {
        this.mCashFare = cashFare;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getCashFare() {
        return mCashFare;
    }

    public void setLastRow(boolean lastRow) {
        this.mLastRow = lastRow;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public boolean getLastRow() {
        return mLastRow;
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
        labelText.setText(mLabel);
        octopusView.setText(mOctopusFare);
        cashView.setText(mCashFare);
        divider.setVisibility(mLastRow ? View.GONE : View.VISIBLE);
    }
}
