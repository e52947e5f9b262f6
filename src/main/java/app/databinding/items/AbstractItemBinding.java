/*
 * Base binding for an item row. It holds final references to a drag placeholder, a ShadowLayout
 * around the icon, the icon image, the name label and an operate button. Subclasses must pass
 * these views in the constructor's parameter order, which need not match the slot order of their
 * id table.
 */
package app.databinding.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class AbstractItemBinding extends ViewDataBinding {
    //region Fields
    @NonNull
    public final View dragPlaceholder;

    @NonNull
    public final ShadowLayout iconContainer;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView operateButton;
    //endregion Fields

    //region Constructor
    protected AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      View dragPlaceholder, ShadowLayout iconContainer,
                                      ImageView iconView, TextView nameView, ImageView operateButton) {
        // Only stores the five views; the superclass keeps the root and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.dragPlaceholder = dragPlaceholder;
        this.iconContainer = iconContainer;
        this.iconView = iconView;
        this.nameView = nameView;
        this.operateButton = operateButton;
    }
    //endregion Constructor
}
