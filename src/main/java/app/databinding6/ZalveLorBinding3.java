/*
 * Binds a transaction row to two variables, an int position and a transaction object, and writes
 * five texts: the position, the transaction number, two formatted dates and a status string. Each
 * setter stores its value in the base-class field, sets its own dirty bit (0x1 for position, 0x2
 * for the transaction; invalidateAll uses 0x4) and requests a rebind. executeBindings copies and
 * clears the flags under the lock, then reads the fields. It adds local bits 0x8 to 0x100 to
 * record which branch each null or zero check took, so dates are formatted and the status string
 * is looked up only when shown. sViewsWithIds is null, so all six slots are found by binding tags.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;

import adapters.TextBindingAdapter;
import app.format.DateFormatter;

import java.util.Date;

public class ZalveLorBinding3 extends ZalveLorBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. mapBindings finds every slot through the tags that the
        // constructor later clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ZalveLorBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and five TextViews at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ZalveLorBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the order 2, 1, 4, 3, 5. The base class decides which field each one
        // fills, and the constructor then clears their tags through those fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zalveLorNoText.setTag(null);
        this.positionText.setTag(null);
        this.purchaseDateText.setTag(null);
        this.registrationDateText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setZalveLor(@Nullable LSCRMZalveLorResponse.ZalveLorTransaction ZalveLor) {
        this.zalveLor = ZalveLor;
        synchronized (this) {
            // Sets only the transaction bit, so the next executeBindings recomputes the four
            // transaction texts and leaves the position text alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks 0x5 and 0x6, so a full invalidation recomputes every text.
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (212 == variableId) {
            // The Integer is unboxed for the int parameter, so passing null here throws
            // NullPointerException. A value that is not an Integer throws ClassCastException.
            setPosition((Integer) variable);
        }
        else if (211 == variableId) {
            setZalveLor((LSCRMZalveLorResponse.ZalveLorTransaction) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = this.position;
        LSCRMZalveLorResponse.ZalveLorTransaction ZalveLor = this.zalveLor;
        java.lang.String positionString = null;
        Date purchaseDateToDate = null;
        java.lang.String statusgetStatusGetString = null;
        java.lang.String applyDateString = null;
        Date applyDateToDate = null;
        int statusgetStatusGetStringR1 = 0;
        java.lang.String CityCardNo = null;
        boolean ZalveLorPurchaseDateNull = false;
        boolean ZalveLorApplyDateNull = false;
        boolean CitySavergetStatusGetR0 = false;

        if ((dirtyFlags & 0x5) != 0) {
            // String concatenation gives the decimal form, so position 3 becomes "3".
            positionString = "" + position;
        }
        if ((dirtyFlags & 0x6) != 0) {
            // With a null transaction every read is skipped. Both dates and the number stay null
            // and the status stays 0, so the dates show "-", the status takes its fallback and the
            // number is passed as null.
            if (ZalveLor != null) {
                // read ZalveLor.purchaseDate
                purchaseDateToDate = ZalveLor.purchaseDate;
                // read ZalveLor.getZalveLorNo()
                CityCardNo = ZalveLor.getZalveLorNo();
                // read ZalveLor.registrationDate
                applyDateToDate = ZalveLor.registrationDate;
                // read ZalveLor.getStatus()
                statusgetStatusGetStringR1 = ZalveLor.getStatus();
            }


            // read (ZalveLor.purchaseDate) != null
            ZalveLorPurchaseDateNull = (purchaseDateToDate) != (null);
            // read (ZalveLor.registrationDate) != null
            ZalveLorApplyDateNull = (applyDateToDate) != (null);
            // read (ZalveLor.getStatus()) != 0
            CitySavergetStatusGetR0 = (statusgetStatusGetStringR1) != (0);
            // Each pair of bits records one test's outcome: 0x100 or 0x80 for the purchase date,
            // 0x40 or 0x20 for the registration date, and 0x10 or 0x8 for the status. The blocks
            // below use these bits to run only the branch that was chosen.
            if((dirtyFlags & 0x6) != 0) {
                if(ZalveLorPurchaseDateNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6) != 0) {
                if(ZalveLorApplyDateNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6) != 0) {
                if(CitySavergetStatusGetR0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        java.lang.String purchaseDateToDateString = null;
        // 0x100 is set only when the purchase date is non-null, so format never receives null
        // here.
        if ((dirtyFlags & 0x100L) != 0) {
            // read (ZalveLor.purchaseDate)
            purchaseDateToDateString = DateFormatter.dateSlashFormat.format(purchaseDateToDate);
        }

        java.lang.String applyDateToDateString = null;
        if ((dirtyFlags & 0x40L) != 0) {
            // read (ZalveLor.registrationDate)
            applyDateToDateString = DateFormatter.dateMinuteSlashFormat.format(applyDateToDate);
        }

        // Guarded by 0x10, which is set only for a non-zero status, so getString is never called
        // with resource id 0.
        if ((dirtyFlags & 0x10L) != 0) {
            // status is a string resource id
            statusgetStatusGetString = getRoot().getContext().getString(statusgetStatusGetStringR1);
        }

        java.lang.String purchaseDateString = null;
        java.lang.String statusgetStatusGet = null;
        // Worked case: a transaction with a purchase date, no registration date and status 0 gives
        // flags 0x2|0x100|0x20|0x8 = 0x12A. The purchase date is formatted, the registration text
        // becomes "-", and the status takes its fallback without a resource lookup.
        if ((dirtyFlags & 0x6) != 0) {
            // read (ZalveLor.getStatus()) != 0 ? getString(ZalveLor.getStatus()) : ""
            statusgetStatusGet = CitySavergetStatusGetR0 ? statusgetStatusGetString : "";
            // read (ZalveLor.registrationDate) != null ? (ZalveLor.registrationDate) : "-"
            applyDateString = ZalveLorApplyDateNull ? applyDateToDateString : "-";
            // read (ZalveLor.purchaseDate) != null ? (ZalveLor.purchaseDate) : "-"
            purchaseDateString = ZalveLorPurchaseDateNull ? purchaseDateToDateString : "-";
        }
        if ((dirtyFlags & 0x6) != 0) {
            // CityCardNo may be null, from either a null transaction or getZalveLorNo, and is
            // passed to the adapter unchanged.
            TextBindingAdapter.setText(this.zalveLorNoText, CityCardNo);
            TextBindingAdapter.setText(this.purchaseDateText, purchaseDateString);
            TextBindingAdapter.setText(this.registrationDateText, applyDateString);
            TextBindingAdapter.setText(this.statusText, statusgetStatusGet);
        }
        if ((dirtyFlags & 0x5) != 0) {
            // Written only when bit 0x1 or 0x4 is set, so a transaction change alone leaves the
            // position text as it was.
            TextBindingAdapter.setText(this.positionText, positionString);
        }
    }

    @Override
    public void setPosition(final int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable routes to this setter.
        notifyPropertyChanged(212);
        super.requestRebind();
    }
}
