/*
 * Abstract binding for the transit setting cell layout, holding a FrameLayout container, a
 * CardView, three RelativeLayout rows, an icon and a label. It has no variables, so a caller
 * inflates it and then works with these views directly. The short inflate overload fills in the
 * default binding component and delegates to the deprecated one, which inflates
 * R.layout.v3_transit_setting_cell and returns its binding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TransitSettingCellBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CardView card;

    @NonNull
    public final RelativeLayout leftRow;

    @NonNull
    public final RelativeLayout rightRow;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout bottomRow;

    @NonNull
    public final TextView label;

    /**
     * Seven views in a fixed parameter order; a subclass must pass them in that same order,
     * because each one is stored in the field at the matching position.
     */
    protected TransitSettingCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FrameLayout container, CardView card, RelativeLayout leftRow,
                                        RelativeLayout rightRow, ImageView icon,
                                        RelativeLayout bottomRow, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.card = card;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.icon = icon;
        this.bottomRow = bottomRow;
        this.label = label;
    }

    @NonNull
    public static TransitSettingCellBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitSettingCellBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<TransitSettingCellBinding>inflateInternal(inflater, R.layout.v3_transit_setting_cell,
                root, attachToRoot, component);
    }
}
