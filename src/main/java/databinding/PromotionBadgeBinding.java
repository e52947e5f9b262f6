/*
 * Base binding for a promotion badge row. It keeps the icon, label and next-button views as public
 * fields for callers to set up directly, and declares no bindable variables.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PromotionBadgeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.ImageView nextButton;

    protected PromotionBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView label
        , android.widget.ImageView nextButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.nextButton = nextButton;
    }
}
