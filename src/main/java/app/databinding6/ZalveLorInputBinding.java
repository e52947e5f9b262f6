/*
 * Two-way binds one list entry with a card number field and a date field. The entry's two
 * MutableLiveData values are observed in slots 0 and 1 and written into the inputs. Two inverse
 * listeners copy the user's edits back into the same LiveData. The position sets a label, padded
 * to two digits below 10, and hides the icon at position 1. Dirty bits are 1 card number, 2 date
 * text, 4 item, 8 position and 16 full rebind; bits from 0x20 up record branch choices during a
 * pass.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDatePicker;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel;
import binding.TextBindingAdapter;

import java.text.SimpleDateFormat;

public class ZalveLorInputBinding extends ZalveLorItemBinding2{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ShadowLayout shadowRoot;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags = -1L;

    public ZalveLorInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ZalveLorViewModel.ZalveLorEntry item = this.mItem;
        final int position = this.mPosition;

        String cardNumber = null, dateText = null;
        SimpleDateFormat parseFormat = null;

        // 0x17 covers card number, date text, item or full rebind; a position-only change skips
        // reading the item.
        if ((dirtyFlags & 0x17L) != 0L) {
            // 0x15 is card number, item or full rebind, so a date edit alone does not re-read the
            // card number.
            if ((dirtyFlags & 0x15L) != 0L) {
                // read item.cardNumber
                MutableLiveData<String> vmCardNumber = item != null ? item.getCardNumber() : null;
                updateLiveDataRegistration(0, vmCardNumber);
                if (vmCardNumber != null) {
                    cardNumber = vmCardNumber.getValue();
                }
            }
            // 0x16 is date text, item or full rebind.
            if ((dirtyFlags & 0x16L) != 0L) {
                // read item.dateText
                MutableLiveData<String> vmDateText = item != null ? item.getDateText() : null;
                updateLiveDataRegistration(1, vmDateText);
                if (vmDateText != null) {
                    dateText = vmDateText.getValue();
                }
            }
            // The parse format is not observed, so it is only re-read when the item changes or on
            // a full rebind.
            if ((dirtyFlags & 0x14L) != 0L && item != null) {
                parseFormat = item.getParseFormat();
            }
        }

        boolean isLessThan10 = false;
        int iconVisibility = 0;
        // 0x18 is position or full rebind.
        if ((0x18L & dirtyFlags) != 0L) {
            // Only position 1 hides the icon; every other value, including 0, shows it.
            boolean isFirst = position == 1;
            isLessThan10 = position < 10;

            dirtyFlags |= isFirst ? 0x100L : 0x80L;
            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= isLessThan10 ? 0x40L : 0x20L;
            }
            iconVisibility = isFirst ? View.GONE : View.VISIBLE;
        }

        // Positions below 10 are shown with a leading zero
        String positionText = (dirtyFlags & 0x40L) != 0L ? "0" + position : null;
        // For example, position 7 sets 0x40 and gives "07", while position 12 sets 0x20 and gives
        // "12". Any value below 10 is padded, so -3 becomes "0-3".
        String plainPositionText = (dirtyFlags & 0x20L) != 0L ? "" + position : null;
        // Outside a position pass the label stays null, but it is then never written, because the
        // write uses the same mask.
        if ((0x18L & dirtyFlags) != 0L) {
            if (!isLessThan10) {
                positionText = plainPositionText;
            }
        } else {
            positionText = null;
        }

        if ((0x15L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.input, cardNumber);
        }
        // The text watchers and date selection are installed only on a full rebind. The listener
        // fields are the same objects on every pass.
        if ((0x10L & dirtyFlags) != 0L) {
            TextBindingAdapter.setTextWatcher(this.input, null, null, null, this.codeChangeListener);
            this.dateInput.setCanSelect(true);
            TextBindingAdapter.setTextWatcher(this.dateInput, null, null, null, this.dateChangeListener);
        }
        if ((0x16L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.dateInput, dateText);
        }
        // Receives null when there is no item.
        if ((0x14L & dirtyFlags) != 0L) {
            this.dateInput.setDateFormatForDisplay(parseFormat);
        }
        if ((0x18L & dirtyFlags) != 0L) {
            this.icon.setVisibility(iconVisibility);
            TextBindingAdapter.setText(this.actionText, positionText);
        }
    }

    @Override
    public void setItem(@Nullable ZalveLorViewModel.ZalveLorEntry item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(165);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    /**
     * Slot 0 is the card number LiveData and slot 1 the date text LiveData, matching the
     * registration order in executeBindings.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onCodeChanged((MutableLiveData) object, fieldId);
            case 1:
                return this.onDateChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the LiveData value, marks the card number dirty; other ids
     * request no rebind.
     */
    private boolean onCodeChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onDateChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the date field's current text and stores it in the entry's date LiveData. Nothing
     * happens when the item or its LiveData is null. The store then sets bit 2 through
     * onDateChanged, which writes the text back on the next pass.
     */
    private InverseBindingListener dateChangeListener = new InverseBindingListener() {
        public void onChange() {
            String textDate = TextBindingAdapter.getText(dateInput);
            ZalveLorViewModel.ZalveLorEntry val = item;
            boolean itemNotNull = val != null;
            if (itemNotNull) {
                MutableLiveData<String> vmDateText = val.getDateText();
                if (vmDateText != null) {
                    vmDateText.setValue(textDate);
                }

            }
        }
    };
    /**
     * The same as the date listener, for the card number field and its LiveData, which feeds bit
     * 1.
     */
    private InverseBindingListener codeChangeListener = new InverseBindingListener() {
        public void onChange() {
            String textCode = TextBindingAdapter.getText(input);
            ZalveLorViewModel.ZalveLorEntry val = item;
            boolean itemNotNull = val != null;
            if (itemNotNull) {
                MutableLiveData<String> vmCardNumber = val.getCardNumber();
                if (vmCardNumber != null) {
                    vmCardNumber.setValue(textCode);
                }

            }
        }
    };
    /**
     * Id 38 sets the item and id 165 the position. The position is unboxed from Integer, so
     * passing null for it throws NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (38 == variableId) {
            this.setItem((ZalveLorViewModel.ZalveLorEntry) variable);
        } else if (165 == variableId) {
            this.setPosition((Integer) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    private ZalveLorInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped views are passed to the parent in its parameter order. The root ShadowLayout
        // at index 0 is kept here instead, and the label view sits at index 1.
        super(bindingComponent, root, 2, (EditText) bindings[3], (EditTextWithDatePicker) bindings[4], (ImageView) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[10], (TextView) bindings[6], (TextInputLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[1]);
        this.input.setTag((Object) null);
        this.dateInput.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.shadowRoot = (ShadowLayout) bindings[0];
        this.shadowRoot.setTag((Object) null);
        this.actionText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 5);
        sViewsWithIds.put(R.id.tilCode, 6);
        sViewsWithIds.put(R.id.ll_InputZalveLor, 7);
        sViewsWithIds.put(R.id.tv_ZalveLorNumberError, 8);
        sViewsWithIds.put(R.id.tvDate, 9);
        sViewsWithIds.put(R.id.ll_InputZalveLorDate, 10);
        sViewsWithIds.put(R.id.tilDate, 11);
        sViewsWithIds.put(R.id.tv_ZalveLorDateError, 12);
    }
}
