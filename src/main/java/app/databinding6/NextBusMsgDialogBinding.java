/*
 * Data-binding base for a bottom dialog layout. It holds an icon, two linear layouts, a shadow
 * container, and message and action texts. The three-argument inflate adds the default binding
 * component, and the four-argument form inflates the dialog layout.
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

public abstract class NextBusMsgDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ShadowLayout shadowContainer;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView actionText;

    /**
     * Arguments arrive in field order; the two LinearLayouts and the two TextViews share types, so
     * swapping them in a subclass call compiles but binds the wrong views.
     */
    protected NextBusMsgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView iconView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout buttonLayout, @NonNull ShadowLayout shadowContainer, @NonNull TextView messageText, @NonNull TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.shadowContainer = shadowContainer;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    @NonNull
    public static NextBusMsgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NextBusMsgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Passes root and attachToRoot through unchanged, so a dialog that inflates into its own
        // container can pass false and add the view later.
        return inflateInternal(inflater, R.layout.v3_next_bus_msg_bottom_dialog, root, attachToRoot, component);
    }
}
