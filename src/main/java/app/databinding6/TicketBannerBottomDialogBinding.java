/*
 * Binding for a bottom dialog variant that extends another dialog binding. It passes its six views
 * both to the parent constructor and to its own fields. Static inflate methods create it from the
 * bottom dialog layout, with either the default binding component or a given one.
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

/**
 * Binding for the ticket banner bottom dialog: a shadow card, an icon, left and right containers
 * and two texts. The dialog holds it as TicketBannerDialogBinding (subtitleText = messageText).
 */
public abstract class TicketBannerBottomDialogBinding extends app.binding8.TicketBannerDialogBinding {
    /**
     * Any parent field with the same name is hidden. Java resolves field access by the static
     * type, so code holding this type reads these fields.
     */
    @NonNull
    public final ShadowLayout card;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    protected TicketBannerBottomDialogBinding(Object _bindingComponent, View _root
        , int _localFieldCount, ImageView icon, LinearLayout leftContainer, LinearLayout rightContainer
        , ShadowLayout card, TextView titleText, TextView subtitleText
    ) {
        // The parent receives the views in the same order, so both classes refer to the same six
        // view objects.
        super(_bindingComponent, _root, _localFieldCount, icon, leftContainer, rightContainer, card, titleText, subtitleText);
        this.icon = icon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static TicketBannerBottomDialogBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, 
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TicketBannerBottomDialogBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot,
            @Nullable final Object _bindingComponent) {
        // Inflates the bottom dialog layout; the returned binding is the one the framework creates
        // for that resource.
        return ViewDataBinding.inflateInternal(_inflater, R.layout.v3_ticket_banner_bottom_dialog_fragment, _root, _attachToRoot, _bindingComponent);
    }
}
