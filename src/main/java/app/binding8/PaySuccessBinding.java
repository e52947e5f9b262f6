package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout v3_activity_pay_success (the ticket purchase success page: route, seat type, total, validity,
 * sales id, the payment card row and its buttons); the views come by id; the layout has no expressions of its own,
 * so a pass only clears the dirty flag.
 */
public class PaySuccessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.closeButton, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.stationsWrapper, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.fromStationText, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.dividerView, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.toStationText, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.toStationNewLineText, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.seatTypeText, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.totalPriceText, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.validUntilText, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.salesIdText, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.savedCardRow, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.paymentIcon, 13);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.savedCardText, 14);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.viewTicketButton, 15);
    }

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.LinearLayout stationsWrapper;
    @NonNull
    public final android.widget.TextView fromStationText;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.TextView toStationText;
    @NonNull
    public final android.widget.TextView toStationNewLineText;
    @NonNull
    public final android.widget.TextView seatTypeText;
    @NonNull
    public final android.widget.TextView totalPriceText;
    @NonNull
    public final android.widget.TextView validUntilText;
    @NonNull
    public final android.widget.TextView salesIdText;
    /** The saved payment card row (icon and text). */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.ImageView paymentIcon;
    @NonNull
    public final android.widget.TextView savedCardText;
    @NonNull
    public final android.widget.Button viewTicketButton;

    private long mDirtyFlags = -1L;

    public PaySuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PaySuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1];
        this.closeButton = (android.widget.ImageView) bindings[2];
        this.stationsWrapper = (android.widget.LinearLayout) bindings[3];
        this.fromStationText = (android.widget.TextView) bindings[4];
        this.dividerView = (android.view.View) bindings[5];
        this.toStationText = (android.widget.TextView) bindings[6];
        this.toStationNewLineText = (android.widget.TextView) bindings[7];
        this.seatTypeText = (android.widget.TextView) bindings[8];
        this.totalPriceText = (android.widget.TextView) bindings[9];
        this.validUntilText = (android.widget.TextView) bindings[10];
        this.salesIdText = (android.widget.TextView) bindings[11];
        this.root = (android.widget.LinearLayout) bindings[12];
        this.paymentIcon = (android.widget.ImageView) bindings[13];
        this.savedCardText = (android.widget.TextView) bindings[14];
        this.viewTicketButton = (android.widget.Button) bindings[15];
        setRootTag(root);
        invalidateAll();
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
    }
}
