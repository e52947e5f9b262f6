/*
 * Abstract binding for a history list item that shows a ZalveLorTransaction through an icon and
 * title, subtitle, date and amount text views. Two variables, the transaction and an int position,
 * are held in protected fields. Their setters are abstract, and the getters return whatever was
 * last stored in those fields. inflate creates the binding from
 * R.layout.v3_cell_city_saver_history_list_item, with the short overload supplying the default
 * component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse.ZalveLorTransaction;

public abstract class ZalveLorHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView amountText;

    protected ZalveLorTransaction mTransaction;

    /**
     * A primitive int, so it starts at 0 rather than null, and getPosition returns 0 until a
     * subclass stores a value.
     */
    protected int mPosition;

    protected ZalveLorHistoryItemBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, ImageView icon, TextView titleText,
                                          TextView subtitleText, TextView dateText,
                                          TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.amountText = amountText;
    }

    public abstract void setTransaction(@Nullable ZalveLorTransaction transaction);

    public abstract void setPosition(int position);

    @NonNull
    public static ZalveLorHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil to the full overload, so adapters
        // creating rows need only the inflater and parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZalveLorHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        return ViewDataBinding.<ZalveLorHistoryItemBinding>inflateInternal(inflater, R.layout.v3_cell_city_saver_history_list_item,
                root, attachToRoot, component);
    }

    /**
     * Returns the stored field directly, the same object and not a copy; it is null until a
     * transaction has been stored.
     */
    public ZalveLorTransaction getTransaction() {
        return mTransaction;
    }

    public int getPosition() {
        return mPosition;
    }
}
