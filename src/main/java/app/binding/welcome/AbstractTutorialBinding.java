/*
 * Holds typed references to the icon, title and description views of the welcome tutorial item and
 * inflates R.layout.v3_item_welcome_tutorial through data binding. The three-argument inflate
 * passes the default binding component to the four-argument one. The four-argument inflate casts
 * whatever inflateInternal returns to this class, so the binding for that layout must extend it.
 */
package app.binding.welcome;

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

public abstract class AbstractTutorialBinding extends ViewDataBinding {
    //region Fields
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    //endregion Fields

    //region Constructor
    protected AbstractTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description) {
        // The root view and local field count go to ViewDataBinding, and the three child views are
        // kept as final fields that subclasses supply from their own view lookup.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    //endregion Constructor

    //region LayoutInflate
    @NonNull
    public static AbstractTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the tutorial layout into root, attaching it only when attachToRoot
     * is true. If the binding it returns does not extend this class, the cast throws
     * ClassCastException.
     */
    @NonNull
    public static AbstractTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return (AbstractTutorialBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.v3_item_welcome_tutorial, root, attachToRoot, dataBindingComponent);
    }
    //endregion LayoutInflate
}
