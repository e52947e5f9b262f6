/*
 * Fills a history list item with one transaction: its number as title, a purchase date or "-" as
 * subtitle, a registration date or "-" as date, and its status string. Setting the transaction
 * marks bit 0x2 and requests a rebind. executeBindings then reads the fields, picks a date format
 * for each field by whether the app is in English, and writes all four text views together. The
 * position is only stored and no field is observed. A change inside the same transaction object
 * therefore shows only after setTransaction or invalidateAll.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import adapters.TextViewAdapter;
import app.format.DateFormatter;

import java.util.Date;

/**
 * Binds one ZalveLorTransaction to four text rows. Bit 0x2 marks a new transaction and bit 0x4 a
 * full invalidation, and the higher bits are set only inside executeBindings to record branch
 * choices.
 */
public class ZalveLorItemBinding extends ZalveLorHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the status image is found by id; slots 0 to 4 are the root and the text views
        // located by binding tags.
        sViewsWithIds.put(R.id.ivStatus, 5);
    }
    private final ShadowLayout shadowLayout;
    // pending binding flags
    private long mDirtyFlags = -1;

    public ZalveLorItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ZalveLorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone falls inside mask 6, so the next pass rebinds all four rows.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 212 and 211 are the generated ids for position and transaction; any other id returns
        // false.
        if (212 == variableId) {
            setPosition((Integer) variable);
        }
        else if (211 == variableId) {
            setTransaction((LSCRMZalveLorResponse.ZalveLorTransaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransaction(@Nullable LSCRMZalveLorResponse.ZalveLorTransaction transaction) {
        this.mTransaction = transaction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // Stored without a dirty bit or rebind; executeBindings never reads it.
        this.mPosition = position;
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
        LSCRMZalveLorResponse.ZalveLorTransaction transaction = this.mTransaction;
        // 6 covers the new-transaction bit 0x2 and the invalidation bit 0x4.
        long value = dirtyFlags & 6;
        Date zalveLorRegistrationDate;
        boolean hasPurchaseDate;
        boolean hasRegistrationDate;
        boolean hasStatus;
        Date transactionPurchaseDate;
        int zalveLorStatus;
        String zalveLorZalveLorNo;
        if(value != 0) {
            if(transaction != null) {
                transactionPurchaseDate = transaction.purchaseDate;
                zalveLorZalveLorNo = transaction.getZalveLorNo();
                zalveLorRegistrationDate = transaction.registrationDate;
                zalveLorStatus = transaction.getStatus();
            }
            else {
                zalveLorRegistrationDate = null;
                transactionPurchaseDate = null;
                zalveLorZalveLorNo = null;
                // A null transaction counts as status 0, which later shows as an empty string, and
                // as missing dates, which show "-".
                zalveLorStatus = 0;
            }
            hasPurchaseDate = transactionPurchaseDate != null;
            hasRegistrationDate = zalveLorRegistrationDate != null;
            // The status value is passed to getString as a string resource id, with 0 treated as
            // no status.
            hasStatus = zalveLorStatus != 0;
            if(value != 0) {
                if(hasPurchaseDate) {
                    // 0x400 or 0x200 records whether a purchase date exists, 0x10 or 0x8 a
                    // registration date, and 0x40 or 0x20 a status. The steps below branch on
                    // these bits.
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 6) != 0) {
                if(hasRegistrationDate) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 6) != 0) {
                if(hasStatus) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            transactionPurchaseDate = null;
            zalveLorRegistrationDate = null;
            zalveLorZalveLorNo = null;
            zalveLorStatus = 0;
            hasStatus = false;
            hasPurchaseDate = false;
            hasRegistrationDate = false;
        }
        // choose the date formats by app language
        if ((dirtyFlags & 0x410L) != 0) {
            if ((dirtyFlags & 0x400L) != 0) {
                if (AppUtils.isEnglish()) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (AppUtils.isEnglish()) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // getString runs only when 0x40 was set, that is for a non-zero status, so resource id 0
        // is never looked up.
        String zalveLorStatusGetString = (dirtyFlags & 0x40L) != 0 ? getRoot().getContext().getString(zalveLorStatus) : null;
        long bindFlags = dirtyFlags & 6;
        if (bindFlags != 0) {
            if (!hasStatus) {
                // No status binds an empty string rather than null, so the row is cleared on
                // reuse.
                zalveLorStatusGetString = "";
            }
        }
        else {
            zalveLorStatusGetString = null;
        }
        String purchaseDateText;
        String localPurchaseDateText;
        String registrationDateText;
        String englishRegistrationDateText;
        // 0x1980 is the union of the four format bits, so formatting happens only when at least
        // one date exists.
        if ((dirtyFlags & 0x1980L) != 0) {
            if ((dirtyFlags & 0x180L) != 0) {
                if (transaction != null) {
                    transactionPurchaseDate = transaction.purchaseDate;
                }
                // Only one of the two formats runs per pass because 0x100 and 0x80 exclude each
                // other. The date is non-null here because those bits are set only when it exists.
                purchaseDateText = (dirtyFlags & 0x100L) != 0 ? DateFormatter.localDayFormat.format(transactionPurchaseDate) : null;
                localPurchaseDateText = (dirtyFlags & 0x80L) != 0 ? DateFormatter.localWeekFormat.format(transactionPurchaseDate) : null;
            }
            else {
                purchaseDateText = null;
                localPurchaseDateText = null;
            }
            if ((dirtyFlags & 0x1800L) != 0) {
                if (transaction != null) {
                    zalveLorRegistrationDate = transaction.registrationDate;
                }
                registrationDateText = (dirtyFlags & 0x800L) != 0 ? DateFormatter.localLongDateFormat.format(zalveLorRegistrationDate) : null;
                englishRegistrationDateText = (dirtyFlags & 0x1000L) != 0 ? DateFormatter.localMediumDateFormat.format(zalveLorRegistrationDate) : null;
            }
            else {
                registrationDateText = null;
                englishRegistrationDateText = null;
            }
        }
        else {
            registrationDateText = null;
            purchaseDateText = null;
            localPurchaseDateText = null;
            englishRegistrationDateText = null;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // In English purchaseDateText already holds the localDayFormat result; otherwise the
            // localWeekFormat result replaces it.
            if (!AppUtils.isEnglish()) {
                purchaseDateText = localPurchaseDateText;
            }
        }
        else {
            purchaseDateText = null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // In English the localMediumDateFormat result replaces the localLongDateFormat slot,
            // which is null in that case.
            if (AppUtils.isEnglish()) {
                registrationDateText = englishRegistrationDateText;
            }
        }
        else {
            registrationDateText = null;
        }
        String subtitleDate;
        String registrationDate;
        if (bindFlags != 0) {
            // For example, a transaction in English with a purchase date but no registration date
            // shows the localDayFormat date as subtitle and "-" as date.
            subtitleDate = hasPurchaseDate ? purchaseDateText : "-";
            registrationDate = !hasRegistrationDate ? "-" : registrationDateText;
        }
        else {
            subtitleDate = null;
            registrationDate = null;
        }
        if (bindFlags != 0) {
            // All four rows are written together, only on a new transaction or a full
            // invalidation.
            TextViewAdapter.setText(this.titleText, zalveLorZalveLorNo);
            TextViewAdapter.setText(this.subtitleText, subtitleDate);
            TextViewAdapter.setText(this.dateText, registrationDate);
            TextViewAdapter.setText(this.amountText, zalveLorStatusGetString);
        }
    }
}
