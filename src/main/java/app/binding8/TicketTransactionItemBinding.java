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

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout item_ticket_transaction: a ticket transaction row with rail, QR and extra panels.
 */
public class TicketTransactionItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panel_one, 1);
        sViewsWithIds.put(R.id.panel_two, 2);
        sViewsWithIds.put(R.id.panel_three, 3);
        sViewsWithIds.put(R.id.layout_one, 4);
        sViewsWithIds.put(R.id.layout_two, 5);
        sViewsWithIds.put(R.id.layout_three, 6);
        sViewsWithIds.put(R.id.icon_three, 7);
        sViewsWithIds.put(R.id.icon_four, 8);
        sViewsWithIds.put(R.id.icon_six, 9);
        sViewsWithIds.put(R.id.icon_seven, 10);
        sViewsWithIds.put(R.id.icon_nine, 11);
        sViewsWithIds.put(R.id.text_one, 12);
        sViewsWithIds.put(R.id.text_five, 13);
        sViewsWithIds.put(R.id.text_seven, 14);
        sViewsWithIds.put(R.id.text_eight, 15);
        sViewsWithIds.put(R.id.text_nine, 16);
        sViewsWithIds.put(R.id.text_ten, 17);
        sViewsWithIds.put(R.id.text_thirteen, 18);
        sViewsWithIds.put(R.id.text_fourteen, 19);
        sViewsWithIds.put(R.id.text_sixteen, 20);
        sViewsWithIds.put(R.id.text_eighteen, 21);
        sViewsWithIds.put(R.id.text_nineteen, 22);
    }

    @NonNull
    public final android.widget.LinearLayout panelOne;
    @NonNull
    public final android.widget.LinearLayout panelTwo;
    @NonNull
    public final android.widget.LinearLayout panelThree;
    @NonNull
    public final android.widget.LinearLayout layoutOne;
    @NonNull
    public final android.widget.LinearLayout layoutTwo;
    @NonNull
    public final android.widget.LinearLayout layoutThree;
    @NonNull
    public final android.widget.ImageView iconThree;
    @NonNull
    public final android.widget.ImageView iconFour;
    @NonNull
    public final android.widget.ImageView iconSix;
    @NonNull
    public final android.widget.ImageView iconSeven;
    @NonNull
    public final android.widget.ImageView iconNine;
    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    public final android.widget.TextView textFive;
    @NonNull
    public final android.widget.TextView textSeven;
    @NonNull
    public final android.widget.TextView textEight;
    @NonNull
    public final android.widget.TextView textNine;
    @NonNull
    public final android.widget.TextView textTen;
    @NonNull
    public final android.widget.TextView textThirteen;
    @NonNull
    public final android.widget.TextView textFourteen;
    @NonNull
    public final android.widget.TextView textSixteen;
    @NonNull
    public final android.widget.TextView textEighteen;
    @NonNull
    public final android.widget.TextView textNineteen;

    private long mDirtyFlags = -1L;

    public TicketTransactionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private TicketTransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.panelOne = (android.widget.LinearLayout) bindings[1];
        this.panelTwo = (android.widget.LinearLayout) bindings[2];
        this.panelThree = (android.widget.LinearLayout) bindings[3];
        this.layoutOne = (android.widget.LinearLayout) bindings[4];
        this.layoutTwo = (android.widget.LinearLayout) bindings[5];
        this.layoutThree = (android.widget.LinearLayout) bindings[6];
        this.iconThree = (android.widget.ImageView) bindings[7];
        this.iconFour = (android.widget.ImageView) bindings[8];
        this.iconSix = (android.widget.ImageView) bindings[9];
        this.iconSeven = (android.widget.ImageView) bindings[10];
        this.iconNine = (android.widget.ImageView) bindings[11];
        this.textOne = (android.widget.TextView) bindings[12];
        this.textFive = (android.widget.TextView) bindings[13];
        this.textSeven = (android.widget.TextView) bindings[14];
        this.textEight = (android.widget.TextView) bindings[15];
        this.textNine = (android.widget.TextView) bindings[16];
        this.textTen = (android.widget.TextView) bindings[17];
        this.textThirteen = (android.widget.TextView) bindings[18];
        this.textFourteen = (android.widget.TextView) bindings[19];
        this.textSixteen = (android.widget.TextView) bindings[20];
        this.textEighteen = (android.widget.TextView) bindings[21];
        this.textNineteen = (android.widget.TextView) bindings[22];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TicketTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_ticket_transaction, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TicketTransactionItemBinding bind(@NonNull View view) {
        return new TicketTransactionItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
    }
}
