/*
 * Holds final references to the toolbar's home button, info button and title text, set once by the
 * protected constructor that LayoutToolbarBindingImpl calls; the constructor takes btnInfo before
 * title.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnHome;

    @NonNull
    public final ImageView btnInfo;

    @NonNull
    public final TextView title;

    protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnHome, ImageView btnInfo, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHome = btnHome;
        this.btnInfo = btnInfo;
        this.title = title;
    }

}
