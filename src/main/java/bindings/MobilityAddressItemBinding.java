package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binding of v3_item_mobility_address, the home, office or saved place row of the bookmark list: delete control,
 * kind icon, name with the line chips below it (two rows) and the drag handle.
 */
public abstract class MobilityAddressItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout delRow;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout llLine;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    protected MobilityAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout delRow,
            ImageView icon3,
            LinearLayout llAddress,
            TextView addressText,
            LinearLayout llLine,
            LinearLayout row1,
            LinearLayout row2,
            LinearLayout row3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delRow = delRow;
        this.icon3 = icon3;
        this.llAddress = llAddress;
        this.addressText = addressText;
        this.llLine = llLine;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
    }

    @NonNull
    public static MobilityAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MobilityAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MobilityAddressItemBinding>inflateInternal(inflater, R.layout.v3_item_mobility_address, root, attachToRoot, component);
    }
}
