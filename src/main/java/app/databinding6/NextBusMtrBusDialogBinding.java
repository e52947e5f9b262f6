/*
 * Binding for a bus dialog with header, content and footer containers, a shadow card, several
 * icons and seven texts. It declares no variables or setters, so callers write to the public views
 * directly after inflating. The two inflate methods differ only in whether the default binding
 * component or a given one is used.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public abstract class NextBusMtrBusDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView etaText;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final ShadowLayout shadowCard;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final ImageView busIcon;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView routeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView stopText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * The order is icons, header and content containers, shadow card, footer container, then the
     * texts, with the bus icon between the stop and ETA texts. Subclasses must keep this order,
     * because the types cannot catch a swap between two TextViews or two ImageViews.
     */
    protected NextBusMtrBusDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, ImageView leftIcon, ImageView rightIcon, ImageView closeIcon, LinearLayout headerContainer
        , LinearLayout contentContainer, ShadowLayout shadowCard, LinearLayout footerContainer, TextView titleText
        , TextView routeText, TextView timeText, TextView stopText, ImageView busIcon, TextView etaText
        , TextView distanceText, TextView statusText, TextView noteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.shadowCard = shadowCard;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
        this.routeText = routeText;
        this.timeText = timeText;
        this.stopText = stopText;
        this.busIcon = busIcon;
        this.etaText = etaText;
        this.distanceText = distanceText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the overload below.
     */
    public static NextBusMtrBusDialogBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, 
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NextBusMtrBusDialogBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot,
            @Nullable final Object _bindingComponent) {
        // Inflates the dialog layout resource; the result's type is inferred from the declared
        // return type.
        return ViewDataBinding.inflateInternal(_inflater, R.layout.v3_next_bus_mtr_bus_dialog, _root, _attachToRoot, _bindingComponent);
    }
}
