/*
 * Binds the views of an address list item built around a CardView, and offers static inflate
 * methods that build the binding from its layout resource. The three-argument inflate forwards to
 * the four-argument one with the default binding component. That method asks ViewDataBinding to
 * inflate the layout and return the matching binding object as this type.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityAddressBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final LinearLayout row3;
    @NonNull
    public final LinearLayout row4;
    @NonNull
    public final LinearLayout row5;
    @NonNull
    public final LinearLayout row6;
    @NonNull
    public final LinearLayout row7;
    @NonNull
    public final TextView addressText;

    protected MobilityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardRoot, ImageView icon1, ImageView icon2, ImageView icon3,
        LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4,
        LinearLayout row5, LinearLayout row6, LinearLayout row7, TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.addressText = addressText;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the new view to root, while false uses root
     * only for layout parameters.
     */
    @NonNull
    public static MobilityAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MobilityAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic, so its result type is inferred from this return type; a
        // layout whose binding is not this class would fail the implicit cast here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_mobility_address, root,
            attachToRoot, component);
    }
}
