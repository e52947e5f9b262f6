/*
 * Binds one row of a history list: an icon and date, amount, status and reference texts, plus the
 * transaction shown and its list position. Both values arrive through abstract bind methods that a
 * subclass implements, and the protected fields are where it can keep them. The static methods
 * inflate the row layout and return it as this type.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;

public abstract class ZalveLorHistoryItemBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView date;

    public final TextView amount;

    public final TextView status;

    public final TextView reference;

    /**
     * Null until a subclass stores the transaction given to bindTransaction.
     */
    protected LSCRMZalveLorResponse.ZalveLorTransaction mTransaction;

    /**
     * Defaults to 0, the same as the first position, so this field cannot tell a row that never
     * got bindPosition apart from row 0.
     */
    protected int mPosition;

    protected ZalveLorHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView date
        , TextView amount
        , TextView status
        , TextView reference
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.date = date;
        this.amount = amount;
        this.status = status;
        this.reference = reference;
    }

    /**
     * Callers pass each row's transaction here; the subclass decides what goes into the four texts
     * and the icon.
     */
    public abstract void bindTransaction(LSCRMZalveLorResponse.ZalveLorTransaction transaction);

    /**
     * Callers pass the row's adapter position; how the position is used is left to the subclass.
     */
    public abstract void bindPosition(int position);

    public static ZalveLorHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // A null component is passed on, and attachToRoot becomes forceAddToContainer.
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }
    
    public static ZalveLorHistoryItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean forceAddToContainer, Object component) {
        // The cast holds only while this layout id produces a ZalveLorHistoryItemBinding
        // subclass.
        return (ZalveLorHistoryItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.v3_cell_city_saver_history_list_item, parent, forceAddToContainer, component);
    }
}
